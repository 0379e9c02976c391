package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.decoding.BitMatrix;

/**
 * Scores a module matrix sampled on a trial grid.
 */
public class ScoreCalculator {
    /**
     * Mean length, in samples, of the runs of equal modules along every row and column of the
     * width by height matrix. Random module data gives about 2; a grid sampled finer than the
     * symbol's modules gives longer runs, about the number of samples per module. The matrix is
     * indexed (row, column).
     */
    public static float computeScore(int width, int height, BitMatrix matrix) {
        int runs = 0;
        for (int y = 0; y < height; y++) {
            // Each row starts one run, and every change of value starts another.
            runs++;
            for (int x = 1; x < width; x++) {
                if (matrix.get(y, x) != matrix.get(y, x - 1)) {
                    runs++;
                }
            }
        }
        for (int x = 0; x < width; x++) {
            runs++;
            for (int y = 1; y < height; y++) {
                if (matrix.get(y, x) != matrix.get(y - 1, x)) {
                    runs++;
                }
            }
        }
        // Reached only when width and height are both 0 or less.
        if (runs == 0) {
            return 0;
        }
        // Every module is counted once along its row and once along its column, hence 2 x width x
        // height. Example: a uniform 10 x 10 matrix has 20 runs and scores 10; a checkerboard has
        // 200 runs and scores 1.
        return 2.0f * width * height / runs;
    }
}
