/*
 * Matches a measured run of bar widths against a collection of reference rows and returns the
 * reference row that fits. findBestMatch rescales the measurement so its total matches the first
 * reference row's total. It then sums the absolute element-by-element differences against each row
 * and keeps the rows that stay within a threshold. It returns null when no row fits and the single
 * row when one fits. Otherwise it returns the first distinct row whose scale lies within 0.01 of
 * the smallest scale found.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.MathUtils;

class BarPatternMatcher {
    private static final float tolerance = 3;

    public static IntList findBestMatch(IntList matrix, IntListCollection migracodes) {
        // Row 0 is the reference for every row. Its element count over the measured count gives
        // scaleFactor, e.g. 6 reference elements and 6 measured give 1.
        float scaleFactor = (float) migracodes.getList(0).size() / matrix.size();
        // calculate scale ratio for actual barcode
        float scaleRatio = (float) matrix.sum() / migracodes.getList(0).sum() * scaleFactor;

        float[] normalisedPattern = new float[matrix.size()];

        for (int i = 0; i < matrix.size(); i++) {
            normalisedPattern[i] = matrix.getValue(i) / scaleRatio;
        }

        // set permitted deviation
        float deviation = migracodes.getList(0).sum() / tolerance / scaleFactor;

        final ItemList<ScaledMatrix> possibleMatches = new ItemList<ScaledMatrix>();

        for (IntList nonScaledMigraRow : migracodes) {

            float actualDeviation = 0;
            boolean isLegalDeviation = true;
            // Compares only up to the shorter of the two lengths. The sum is cumulative, so a row
            // is rejected as soon as the running total passes the threshold.
            for (int i = 0; i < normalisedPattern.length && i < nonScaledMigraRow.size() && i < normalisedPattern.length; i++) {
                actualDeviation += MathUtils.abs(nonScaledMigraRow.getValue(i) - normalisedPattern[i]);
                if (actualDeviation > deviation) {
                    isLegalDeviation = false;
                    break;
                }
            }

            if (isLegalDeviation) {
                possibleMatches.addItem(new ScaledMatrix(nonScaledMigraRow, actualDeviation, scaleRatio));
            }
        }

        // just return null if no matches found
        if (possibleMatches.size() == 0) {
            return null;
        }
        // just return first match if we have only one
        else if (possibleMatches.size() == 1) {
            return possibleMatches.getItem(0).getBitMatrix();
        }

        // Smallest scale among the candidates that passed. Ties within 0.01 of it are treated as
        // equally good.
        float minScale = Float.MAX_VALUE;
        for (int i = 0; i < possibleMatches.size(); i++) {
            if (possibleMatches.getItem(i).getScaleX() < minScale) {
                minScale = possibleMatches.getItem(i).getScaleX();
            }
        }

        final IntListCollection bestMatches = new IntListCollection();
        for (int i = 0; i < possibleMatches.size(); i++) {
            // Skips rows whose sequence is already collected, so identical reference rows count
            // once. The first of these is returned.
            if (MathUtils.abs(possibleMatches.getItem(i).getScaleX() - minScale) <= 0.01 && !bestMatches.containsSequence(possibleMatches.getItem(i).getBitMatrix())) {
                bestMatches.addList(possibleMatches.getItem(i).getBitMatrix());
            }
        }

        // else there is several and SHOULD be the same without regarding of other
        return bestMatches.getList(0);
    }

}
