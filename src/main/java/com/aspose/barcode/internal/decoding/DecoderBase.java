package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.Color2;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Provider;
import com.aspose.barcode.internal.drawing.ArgbColor;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.Arrays;

abstract class DecoderBase extends AbstractBitmapFilter {
    static {
        ObjectConverter.registerProvider(Color2.class, new Provider() {
            public Color2 create() {
                return new Color2();
            }

            @Override
            public Object get() {
                return create();
            }
        });
    }

    /**
     * Returns an array of length 2^exponent, or the input itself when it is already that long or
     * longer. Example: 3 values with exponent 2 give [v0, v1, v2, -1].
     */
    protected static int[] growArray(int[] values, int exponent) {
        int size = (int) MathUtils.pow(2.0, exponent);
        int[] result = values;
        if (values.length < size) {
            result = new int[size];

            NetArray.copyRange(NetArray.wrap(values), 0, NetArray.wrap(result), 0, values.length);

            result = Arrays.copyOf(result, result.length);
            // Entries beyond the original values are marked as unused
            for (int index = values.length; index < result.length; ++index) {
                result[index] = -1;
            }

            result = Arrays.copyOf(result, result.length);
        }

        return result;
    }

    /**
     * Builds exactly 2^exponent blocks: leading entries copy the colors, and any extra slots get
     * white. If colors is longer, it is cut off at the size.
     */
    protected static Color2[] resizeBlocks(ArgbColor[] colors, int exponent) {
        int size = (int) MathUtils.pow(2.0, exponent);
        Color2[] result = new Color2[size];
        int copyCount = MathUtils.min(colors.length, result.length);
        int index = 0;
        for (;;) {
            if (index >= copyCount) {
                // The fill starts at colors.length, so when colors is longer than result this loop
                // does nothing.
                for (int fillIndex = colors.length; fillIndex < result.length; ++fillIndex) {
                    result[fillIndex] = Color2.white().copy();
                }

                return result;
            }

            result[index] = new Color2(colors[index].copy());
            ++index;
        }
    }

    protected BitmapRegions source;

    public DecoderBase(BitmapRegions source, DecodeSettings settings, TerminationCheck terminationCheck) {
        super(settings, terminationCheck);

        this.source = source;
    }

    @Override
    public int getType() {
        // Reports the region count of the source as the type value.
        return source.getRegionCount();
    }
}
