/*
 * Shared base for bitmap decoders built on AbstractBitmapFilter: it holds the BitmapRegions source
 * and reports its region count as the type. Its static helpers pad int and colour arrays to a
 * power-of-two length. Loading the class registers a Provider with ObjectConverter so ArgbValue
 * instances can be created on request.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ArgbValue;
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
        ObjectConverter.registerProvider(ArgbValue.class, new Provider() {
            public ArgbValue create() {
                return new ArgbValue();
            }

            @Override
            public Object get() {
                return create();
            }
        });
    }

    /**
     * Pads values to 2^exponent entries, filling new slots with -1, e.g. {5, 7} with exponent 2
     * gives {5, 7, -1, -1}; an array already that long is returned itself, not shortened.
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
     * Builds 2^exponent entries: the first wrap copies of colors, extra slots each get their own
     * copy of white, and surplus colours are left out, e.g. five colours with exponent 2 keep the
     * first four.
     */
    protected static ArgbValue[] resizeBlocks(ArgbColor[] colors, int exponent) {
        int size = (int) MathUtils.pow(2.0, exponent);
        ArgbValue[] result = new ArgbValue[size];
        int copyCount = MathUtils.min(colors.length, result.length);
        int index = 0;
        for (;;) {
            if (index >= copyCount) {
                for (int fillIndex = colors.length; fillIndex < result.length; ++fillIndex) {
                    result[fillIndex] = ArgbValue.white().copy();
                }

                return result;
            }

            result[index] = new ArgbValue(colors[index].copy());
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
        return source.getRegionCount();
    }
}
