package com.aspose.barcode.internal.imaging;

/**
 * Holder for least-squares linear fitting implementation
 */
class LeastSquares {
    /**
     * Solve AX = b
     */
    public static double[][] solve(double[][] A, double[][] b) {
        double[][] A1 = Matrix.transpose(A);
        return Matrix.multiply(Matrix.multiply(Matrix.inverse(Matrix.multiply(A1, A)), A1), b);
    }
}
