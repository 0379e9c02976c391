package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

/**
 * Maps every pixel value through a 256-entry lookup table.
 */
public abstract class LookupFilter {

    /** New pixel value for a given byte. */
    public byte[] lookup = new byte[256];

    /**
     * Apply filter to ByteBitmap.
     *
     * @param e1
     *            the source bitmap
     * @param modifyInput
     *            when true, the result is written to a new bitmap; otherwise
     *            the source bitmap is changed in place
     * @return the filtered bitmap
     */
    public ByteBitmap apply(ByteBitmap e1, boolean modifyInput) {
        // Starts as the source itself, so with modifyInput false the input's pixels are
        // overwritten in place.
        ByteBitmap e2 = e1;

        if (modifyInput) {
            e2 = new ByteBitmap(e1.width, e1.height);
        }

        for (int i = 0; i < e2.data.length; ++i) {
            // The 0xff mask turns the signed byte into an index 0..255; without it values above
            // 127 would give a negative index.
            e2.data[i] = lookup[e1.data[i] & 0xff];
        }

        return e2;
    }

    /**
     * Apply filter to byte array.
     *
     * @param data
     *            the source data
     * @param modifyInput
     *            when true, the result is written to a new array; otherwise
     *            the source array is changed in place
     * @return the filtered data
     */
    public byte[] apply(byte[] data, boolean modifyInput) {
        byte[] newData = data;

        if (modifyInput) {
            // Only with modifyInput true is a fresh array allocated; otherwise the caller's array
            // is rewritten.
            newData = new byte[data.length];
        }

        for (int i = 0; i < data.length; ++i) {
            newData[i] = lookup[data[i] & 0xff];
        }

        return newData;
    }
}
