/*
 * Prepares single rows for the character search in RssDecoderBase: majorityBits collapses a bitmap
 * to one row by column vote, clearEdges forces fixed-width margins to known values, and
 * collectCandidatesFromBytes runs the candidate search on a row with pixel-sum bounds derived from
 * its length.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Arrays;
import java.util.List;

class RssRowScanner
extends RssDecoderBase {

    protected static List<ScoredCell> collectCandidatesFromBytes(byte[] rowBytes, boolean byRows, int[] excludeSymbolIds, int byGroup, float maxWidthError, float maxTotalError) {
        // The bounds are length minus max(int(length/17*1.5), 3) and length plus
        // max(int(length/17), 3), so a 170-byte row gives 155..180; no chord is passed, so
        // positions stay in row coordinates.
        return RssRowScanner.collectCandidates(null, rowBytes, byRows, excludeSymbolIds, byGroup, maxWidthError, maxTotalError, rowBytes.length - MathUtils.max((int)(rowBytes.length / 17.0 * 1.5), 3), rowBytes.length + MathUtils.max((int)(rowBytes.length / 17.0), 3), false);
    }

    /**
     * A column becomes -1 only when more than half its pixels are nonzero, as with 2 of 3 rows;
     * ties and zero-height bitmaps leave 0.
     */
    protected static byte[] majorityBits(ByteBitmap bitmap) {
        byte[] packedBytes = new byte[bitmap.width];
        if (bitmap.height <= 0) {
            return packedBytes;
        }
        int[] sums = new int[bitmap.width];
        byte[] bitmapData = bitmap.data;
        for (int y = 0; y < bitmap.height; y++) {
            for (int x = 0; x < bitmap.width; x++) {
                if (0 != (255 & bitmapData[y * bitmap.width + x])) {
                    sums[x]++;
                }
            }
        }
        for (int i = 0; i < packedBytes.length; i++) {
            if (0.5 < (double)sums[i] / (double)bitmap.height) {
                packedBytes[i] = -1;
            }
        }
        return packedBytes;
    }

    protected static byte[] clearEdges(byte[] rowBytes, boolean byRows) {
        int trailingWidth;
        // Each margin is 0.9 of a seventeenth of the row, rounded and at least 1, so 170 bytes
        // give 9.
        int leadingWidth = trailingWidth = MathUtils.max((int)(rowBytes.length / 17.0 * 0.9 + 0.5), 1);
        return RssRowScanner.clearEdgeRegions(rowBytes, leadingWidth, trailingWidth, byRows);
    }

    protected static byte[] clearEdgeRegions(byte[] rowBytes, int leadingWidth, int trailingWidth, boolean byRows) {
        int i;
        byte[] resultBytes = rowBytes;
        // Only byRows writes into a copy; otherwise the caller's array is changed in place and
        // returned.
        if (byRows) {
            resultBytes = Arrays.copyOf(rowBytes, rowBytes.length);
        }
        int startIndex = leadingWidth;
        if (resultBytes.length <= startIndex) {
            startIndex = resultBytes.length - 1;
        }
        int finishIndex = resultBytes.length - trailingWidth;
        if (finishIndex < 0) {
            finishIndex = 0;
        }
        // Indices 0 through startIndex inclusive are zeroed, which is leadingWidth + 1 bytes; the
        // trailing -1 fill runs afterwards and wins where the two regions overlap on short rows.
        i = 0;
        while (i <= startIndex) {
            resultBytes[i] = 0;
            ++i;
        }
        i = finishIndex;
        while (i < resultBytes.length) {
            resultBytes[i] = -1;
            ++i;
        }
        return resultBytes;
    }
}
