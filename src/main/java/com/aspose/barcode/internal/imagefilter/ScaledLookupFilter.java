package com.aspose.barcode.internal.imagefilter;

/**
 * Multiplies every pixel value by a factor, capped at 255: with 1.8, 100 becomes 180 and any value
 * from 142 up becomes white.
 */
public class ScaledLookupFilter extends LookupFilter {
    public ScaledLookupFilter(double factor) {
        for (int i = 0; i < lookup.length; i++) {
            // Rounds before capping; a factor below 1 darkens, e.g. 0.5 maps 255 to 128.
            lookup[i] = (byte) Math.min(255, (int) Math.round(i * factor));
        }
    }
}
