/*
 * Turns a grey image into a picture that keeps the source pixels only near edges. detectEdges
 * first calls computeGradient to get each pixel's gradient direction. It calls computeGradient
 * again to get the gradient magnitude of that direction map. suppressNonMaxima then marks pixels
 * whose value differs from at least half of their neighbours. Around each marked pixel it copies
 * the source pixels onto a canvas filled with 0xFF. All methods are static and share no state, and
 * the input bitmap is only read.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Finds edges with Sobel gradients and keeps the source pixels around each edge.
 */
public class EdgeDetector {

    /**
     * Computes the Sobel gradient magnitude of each inner pixel,
     * or its direction in degrees when gradOrAngle is true.
     */
    public static ByteBitmap computeGradient(ByteBitmap mask, boolean gradOrAngle) {
        // computing gradient
        int rows = mask.height;
        int cols = mask.width;
        // Border pixels stay 0xFF because the 3x3 kernels need all eight neighbours.
        ByteBitmap res = new ByteBitmap(cols, rows, (byte) 0xFF);
        // Here x counts rows and y counts columns, so the index is row * cols + column, and the
        // Sobel helpers receive (y, x) to get column then row.
        byte[] data = res.data;
        for (int x = 0; x < rows; x++) {
            for (int y = 0; y < cols; y++) {
                data[x * cols + y] = (byte) 0xFF;
                if ((y <= 0) || (y >= mask.width - 1) || (x <= 0) || (x >= mask.height - 1))
                    continue;
                // sobelX compares the row below with the row above, so it measures change down the
                // image, while sobelY compares the right column with the left one.
                double gx = sobelX(mask, y, x);
                double gy = sobelY(mask, y, x);
                // Each kernel lies in -1020..1020, so the magnitude can reach about 1442, which is
                // beyond a byte; the stored value is whatever toByteWrapped makes of it. In angle
                // mode a pixel whose gradients are both zero keeps 0xFF, which no folded angle in
                // 0..179 equals. When only gy is zero, gx/gy is infinite and atan gives plus or
                // minus 90 degrees, which folds to 90.
                if (!gradOrAngle)
                    data[x * cols + y] = ObjectConverter.toByteWrapped(MathUtils.sqrt((gx * gx) + (gy * gy)), 14);
                else if ((ObjectConverter.toInt(gy, 14) != 0) || (ObjectConverter.toInt(gx, 14) != 0)) {
                    // Direction is folded into 0..179 degrees, and -30 becomes 150.
                    double z = MathUtils.roundHalfEven((Math.atan(gx / gy) * 180.0d) / 3.141592653589793d);
                    double angle = z;
                    if (z < 0.0d) {
                        angle = z + 180.0d;
                    }
                    if (angle >= 180.0d) {
                        angle = 0.0d;
                    }
                    data[x * cols + y] = ObjectConverter.toByteWrapped(angle, 14);
                }
            }
        }
        return res;
    }

    /*
     *  using Sobel algorithm
     */
    public static ByteBitmap detectEdges(ByteBitmap mask) {
        // Gradient magnitude of the angle map, so edges are where direction changes.
        return suppressNonMaxima(mask, computeGradient(computeGradient(mask, true), false));
    }

    private static ByteBitmap suppressNonMaxima(ByteBitmap orig, ByteBitmap edgesDirSqrt) {
        // Counts are read from edgesDirSqrt and marks are written to this separate bitmap, so
        // marking a pixel never changes the counts of its neighbours.
        ByteBitmap edgesDir = new ByteBitmap(edgesDirSqrt);
        for (int x = 0; x < edgesDirSqrt.width; x++) {
            for (int y = 0; y < edgesDirSqrt.height; y++) {
                edgesDir.setValue( x, y, (byte) 0);
                // A pixel is marked when at least 4 of its 8 neighbours differ from it.
                if (hasMixedNeighbors(edgesDirSqrt, x, y)) {
                    edgesDir.setValue( x, y, (byte) 0xff);
                }
            }
        }
        // Overlapping neighbourhoods rewrite the same values taken from orig, so the order in
        // which marked pixels are visited does not change the result.
        ByteBitmap res = new ByteBitmap(edgesDir.width, edgesDir.height, (byte) 0xff);
        for (int x = 0; x < edgesDirSqrt.width; x++)
            for (int y = 0; y < edgesDirSqrt.height; y++)
                if (edgesDir.getValue( x, y) != 0)
                    copyNeighborhood(orig, res, x, y);
        return res;
    }

    /**
     * Pixels on the outer ring are never marked, which keeps all eight neighbour reads inside the
     * bitmap.
     */
    private static boolean hasMixedNeighbors(ByteBitmap mask, int x, int y) {
        if (mask == null)
            throw new BarCodeRecognitionException("Null bitmap excpetion");
        if (x <= 0 || x >= mask.width - 1 || y <= 0 || y >= mask.height - 1)
            return false;
        int countMixed = 0;
        byte cur = mask.getValue( x, y);
        if ((mask.getValue( x - 1, y) & 0xff) != (cur & 0xff)) countMixed++;
        if ((mask.getValue( x - 1, y - 1) & 0xff) != (cur & 0xff)) countMixed++;
        if ((mask.getValue( x - 1, y + 1) & 0xff) != (cur & 0xff)) countMixed++;
        if ((mask.getValue( x + 1, y) & 0xff) != (cur & 0xff)) countMixed++;
        if ((mask.getValue( x + 1, y - 1) & 0xff) != (cur & 0xff)) countMixed++;
        if ((mask.getValue( x + 1, y + 1) & 0xff) != (cur & 0xff)) countMixed++;
        if ((mask.getValue( x, y - 1) & 0xff) != (cur & 0xff)) countMixed++;
        if ((mask.getValue( x, y + 1) & 0xff) != (cur & 0xff)) countMixed++;
        return countMixed >= 4;
    }

    private static void copyNeighborhood(ByteBitmap input, ByteBitmap output, int x, int y) {
        int neighborhoog_size = 3;
        output.setValue( x, y, input.getValue( x, y));
        // Near the border only the centre pixel is copied. The loops cover -3..2, which is
        // asymmetric.
        if (x <= neighborhoog_size || x >= input.width - neighborhoog_size || y <= neighborhoog_size || y >= input.height - neighborhoog_size)
            return;
        for (int i = -neighborhoog_size; i < neighborhoog_size; i++)
            for (int j = -neighborhoog_size; j < neighborhoog_size; j++)
                output.setValue( x + i, y + j, input.getValue( x + i, y + j));

    }

    /**
     * Row y-1 gets weights -1, -2, -1 and row y+1 gets +1, +2, +1, so a flat area gives 0. An
     * all-0 row above an all-255 row below gives 4 * 255 = 1020.
     */
    private static int sobelX(ByteBitmap mask, int x, int y) {
        int result = 0;
        result += -1 * (mask.getValue( x - 1, y - 1) & 0xff); //top left
        result += -2 * (mask.getValue( x + 0, y - 1) & 0xff); //top middle
        result += -1 * (mask.getValue( x + 1, y - 1) & 0xff); //top right
        result += 1 * (mask.getValue( x - 1, y + 1) & 0xff);
        result += 2 * (mask.getValue( x + 0, y + 1) & 0xff);
        result += 1 * (mask.getValue( x + 1, y + 1) & 0xff);
        return result;
    }

    /**
     * Column x-1 gets weights -1, -2, -1 and column x+1 gets +1, +2, +1, so the result ranges from
     * -1020 to 1020.
     */
    private static int sobelY(ByteBitmap mask, int x, int y) {
        int result = 0;
        result += -1 * (mask.getValue( x - 1, y - 1) & 0xff);
        result += -2 * (mask.getValue( x - 1, y + 0) & 0xff);
        result += -1 * (mask.getValue( x - 1, y + 1) & 0xff);
        result += 1 * (mask.getValue( x + 1, y - 1) & 0xff);
        result += 2 * (mask.getValue( x + 1, y + 0) & 0xff);
        result += 1 * (mask.getValue( x + 1, y + 1) & 0xff);
        return result;
    }
}
