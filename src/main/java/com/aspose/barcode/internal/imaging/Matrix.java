package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Class to have some matrix operation
 */
class Matrix {

    private static class Dimensions {
        public int maxRow = 0;
        public int maxCol = 0;
    }

    private static final double EPSILON = 1e-10;

    /**
     * Returns the last valid row and column indexes, not the counts; m[0] sets the column count
     * for every row, so a null or empty matrix throws here and is reported as an
     * ArgumentNullException.
     */
    private static Dimensions dimensionsOf(double[][] m) {
        final Dimensions d = new Dimensions();
        d.maxRow =(m.length - 1);
        d.maxCol =(m[0].length - 1);
        return d;
    }

    /**
     * Add two matrices
     *
     * @param m1 The fist matrix
     * @param m2 The second matrix
     *
     * @return The result matrix
     *
     * @throws ArgumentException If any of two matrices is not suitable for addition operator.
     * @throws ArgumentNullException If any of two matrices is null.
     */
    public static double[][] add(double[][] m1, double[][] m2) {
        int maxRow1;
        int maxCol1;
        int maxRow2;
        int maxCol2;

        try {
            Dimensions d = Matrix.dimensionsOf(m1);
            maxRow1 = d.maxRow;
            maxCol1 = d.maxCol;
            d = Matrix.dimensionsOf(m2);
            maxRow2 = d.maxRow;
            maxCol2 = d.maxCol;
        } catch (RuntimeException NullRefEx) {
            throw new ArgumentNullException("To do this operation, matrix can not be null");
        }
        if (maxRow1 == maxRow2 && maxCol1 == maxCol2) {
            double[][] result = new double[maxRow1 + 1][maxCol1 + 1];
            for (int r = 0; r <= maxRow1; r++) {
                for (int c = 0; c <= maxCol1; c++) {
                    result[r][c] = m1[r][c] + m2[r][c];
                }
            }
            return result;
        } else {
            throw new ArgumentOutOfRangeException("Dimension of the two matrices not suitable for this operation !");
        }
    }

    /**
     * Subtract two matrices
     *
     * @param m1 The fist matrix
     * @param m2 The second matrix
     * @return The result matrix
     *
     * @throws ArgumentException If any of two matrices is not suitable for subtraction operator.
     * @throws ArgumentNullException If any of two matrices is null.
     */
    public static double[][] subtract(double[][] m1, double[][] m2) {
        int maxRow1;
        int maxCol1;
        int maxRow2;
        int maxCol2;

        try {
            Dimensions d = Matrix.dimensionsOf(m1);
            maxRow1 = d.maxRow;
            maxCol1 = d.maxCol;
            d = Matrix.dimensionsOf(m2);
            maxRow2 = d.maxRow;
            maxCol2 = d.maxCol;
        } catch (RuntimeException NullRefEx) {
            throw new ArgumentNullException("To do this operation, matrix can not be null");
        }
        if (maxRow1 == maxRow2 && maxCol1 == maxCol2) {
            double[][] result = new double[maxRow1 + 1][maxCol1 + 1];
            for (int r = 0; r <= maxRow1; r++) {
                for (int c = 0; c <= maxCol1; c++) {
                    result[r][c] = m1[r][c] - m2[r][c];
                }
            }
            return result;
        } else {
            throw new ArgumentOutOfRangeException("Dimension of the two matrices not suitable for this operation !");
        }
    }

    /**
     * Multiply two matrices
     *
     * @param m1 The fist matrix
     * @param m2 The second matrix
     * @return The result matrix
     *
     * @throws ArgumentException If any of two matrices is not suitable for multiply operator.
     * @throws ArgumentNullException If any of two matrices is null.
     */
    public static double[][] multiply(double[][] m1, double[][] m2) {
        double[][] result;
        double sum = 0.0;
        int maxRow1;
        int maxCol1;
        int maxRow2;
        int maxCol2;

        try {
            Dimensions d = Matrix.dimensionsOf(m1);
            maxRow1 = d.maxRow;
            maxCol1 = d.maxCol;
            d = Matrix.dimensionsOf(m2);
            maxRow2 = d.maxRow;
            maxCol2 = d.maxCol;
        } catch (RuntimeException NullRefEx) {
            throw new ArgumentNullException("To do this operation, matrix can not be null");
        }
        // A product needs the column count of m1 to match the row count of m2; the result is (rows
        // of m1) by (columns of m2).
        if (maxCol1 == maxRow2) {
            result = new double[maxRow1 + 1][maxCol2 + 1];
            for (int r = 0; r <= maxRow1; r++) {
                for (int c = 0; c <= maxCol2; c++) {
                    for (int i = 0; i <= maxCol1; i++) {
                        sum += m1[r][i] * m2[i][c];
                    }
                    result[r][c] = sum;
                    sum = 0.0;
                }
            }
        } else {
            throw new ArgumentOutOfRangeException("Dimension of the two matrices not suitable for this operation !");
        }
        return result;
    }

    /**
     * Calculate the determinant of a square matrix.
     *
     * @param m Matrix to calculate determinant.
     * @return Determinant of the matrix.
     *
     * @throws ArgumentException If the matrix is not suitable for the determinant operator.
     * @throws ArgumentNullException If the matrix is null.
     */
    public static double determinant(double[][] m) {

        int maxRow;
        int maxCol;
        int n;
        double determinant = 1.0;
        double[][] m1;

        try {
            // The rows are cloned because the elimination below works in place and must leave the
            // caller's matrix unchanged.
            m1 = new double[m.length][];
            for (int k = 0; k < m1.length; k++) {
                m1[k] = m[k].clone();
            }
            Dimensions d = Matrix.dimensionsOf(m);
            maxRow = d.maxRow;
            maxCol = d.maxCol;
        } catch (RuntimeException NullRefEx) {
            throw new ArgumentNullException("To do this operation, matrix can not be null");
        }
        if (maxRow == maxCol) {
            n = maxRow;
        } else {
            throw new ArgumentException("To do this operation, matrix must be a square matrix !");
        }
        for (int i = 0; i <= n; i++) {
            // On a zero pivot, the row is searched for a nonzero entry and that column is swapped
            // in, which flips the sign; if none is found, the determinant is 0.
            if (m1[i][i] == 0.0) {
                int j = i;
                while ((j<n) && (m1[i][j] == 0.0)) {
                    j++;
                }
                if (m1[i][j] == 0.0) {
                    return 0.0;
                }
                for (int k = i; k <= n; k++) {
                    final double old = m1[k][j];
                    m1[k][j] = m1[k][i];
                    m1[k][i] = old;
                }
                determinant = -determinant;
            }
            double Mi1 = m1[i][i];
            determinant = determinant * Mi1;
            if (i < n) {
                for (int r = i + 1; r <= n; r++) {
                    for (int c = i + 1; c <= n; c++) {
                        // Gaussian elimination below the pivot; the determinant ends as the
                        // product of the pivots, with signs from the swaps.
                        m1[r][c] = m1[r][c] - (m1[r][i] * (m1[i][c] / Mi1));
                    }
                }
            }
        }
        return determinant;
    }


    /**
     * Find inverse of a square matrix.
     *
     * @param m Matrix to find inverse.
     * @return Inverse of the matrix.
     *
     * @throws ArgumentException If the matrix is not suitable for the inverse operator.
     * @throws ArgumentNullException If the matrix is null.
     */
    public static double[][] inverse(double[][] m) {
        int maxRow;
        int maxCol;
        int n;
        double[][] m1;

        try {
            Dimensions d = Matrix.dimensionsOf(m);
            maxRow = d.maxRow;
            maxCol = d.maxCol;
            m1 = new double[m.length][];
            for (int k = 0; k < m1.length; k++) {
                m1[k] = new double[m[k].length];
                System.arraycopy(m[k], 0, m1[k], 0, m1[k].length);
            }
        } catch (RuntimeException ArgNullEx) {
            throw new ArgumentNullException("To do this operation, matrix can not be null");
        }
        if (maxRow == maxCol) {
            n = maxRow;
        } else {
            throw new ArgumentException("To do this operation, matrix must be a square matrix !");
        }

        // An exact zero is required here, so nearly singular matrices pass and may give large
        // values.
        if (Matrix.determinant(m) == 0.0) {
            throw new ArgumentException("Determinent of matrix equals zero, inverse can't be found !");
        }

        double[][] result = new double[n + 1][n + 1];
        for (int i = 0; i <= n; i++) {
            for (int r = 0; r <= n; r++) {
                result[r][i] = 0.0;
            }
            result[i][i] = 1.0;
        }
        // Gauss-Jordan elimination by column operations on a copy, applied in step to the
        // identity, which turns into the inverse.
        for (int i = 0; i <= n; i++) {
            // A pivot below EPSILON is fixed by adding a later column with a usable entry in that
            // row before scaling.
            if (MathUtils.abs(m1[i][i]) < EPSILON) {

                for (int k = i + 1; k <= n; k++) {
                    if ((k != i) && (MathUtils.abs(m1[i][k]) > EPSILON)) {
                        for (int r = 0; r <= n; r++) {
                            m1[r][i] = m1[r][i] + m1[r][k];
                            result[r][i] = result[r][i] + result[r][k];
                        }
                        break;
                    }
                }
            }

            double Mi = 1 / m1[i][i];
            for (int r = 0; r <= n; r++) {
                m1[r][i] = Mi * m1[r][i];
                result[r][i] = Mi * result[r][i];
            }
            for (int k = 0; k <= n; k++) {
                if (k != i) {
                    Mi = m1[i][k];
                    for (int r = 0; r <= n; r++) {
                        m1[r][k] = m1[r][k] - Mi * m1[r][i];
                        result[r][k] = result[r][k] - Mi * result[r][i];
                    }
                }
            }
        }
        return result;
    }

    /**
     * Find the transpose of a matrix.
     *
     * @param m Matrix to find transpose.
     * @return Transpose of the matrix.
     * 
     * @throws ArgumentNullException If the matrix is null.
     */
    public static double[][] transpose(double[][] m) {
        int maxRow;
        int maxCol;

        try {
            Dimensions d = Matrix.dimensionsOf(m);
            maxRow = d.maxRow;
            maxCol = d.maxCol;
        } catch (RuntimeException NullRefEx) {
            throw new ArgumentNullException("To do this operation, matrix can not be null");
        }
        double[][] result = new double[maxCol + 1][maxRow + 1];
        for (int r = 0; r <= maxRow; r++) {
            for (int c = 0; c <= maxCol; c++) {
                result[c][r] = m[r][c];
            }
        }
        return result;
    }
}
