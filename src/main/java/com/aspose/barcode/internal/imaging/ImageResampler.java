/*
 * Three ways to resize a row-major ByteBitmap to targetSize: bilinear blending of four source
 * pixels, nearest-pixel lookup, and a box over the source area each target pixel covers, read from
 * an IntegralImage. Each method allocates a fresh bitmap and fills it pixel by pixel, only reading
 * the input. A target pixel maps back to source coordinates by multiplying its column and row by a
 * width and a height ratio.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.MathUtils;

public class ImageResampler {
    public static ByteBitmap resampleBilinear(ByteBitmap input, IntSize targetSize) {
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        int sourceWidth = input.width;
        int sourceHeight = input.height;
        ByteBitmap result = new ByteBitmap(targetSize.getWidth(), targetSize.getHeight());
        byte[] resultData = result.data;
        byte[] inputData = input.data;
        // The ratios use width - 1 and height - 1 so the sampled position stays below the last
        // column and row and the +1 neighbours exist; width 5 to 8 gives 0.5, and column 7 maps to
        // 3.5, blending columns 3 and 4.
        double widthRatio = (double) (input.width - 1) / targetWidth;
        double heightRatio = (double) (input.height - 1) / targetHeight;
        for (int row = 0; row < targetHeight; row++) {
            for (int column = 0; column < targetWidth; column++) {
                double sourceX = widthRatio * column;
                double sourceY = heightRatio * row;
                int leftOffset = (int) sourceX;
                int topOffset = (int) sourceY;
                double horizontalWeight = sourceX - leftOffset;
                double verticalWeight = sourceY - topOffset;
                int pixelOffset = (topOffset * sourceWidth) + leftOffset;
                double topLeft = inputData[pixelOffset] & 255;
                double topRight = inputData[pixelOffset + 1] & 255;
                double bottomLeft = inputData[pixelOffset + sourceWidth] & 255;
                double bottomRight = inputData[pixelOffset + sourceWidth + 1] & 255;
                double inverseHorizontal = 1.0d - horizontalWeight;
                double inverseVertical = 1.0d - verticalWeight;
                // The three parts add up to the four-corner weighting, whose weights sum to 1, so
                // the value stays within 0..255 before the byte cast truncates it.
                double topInterpolation = (topLeft * inverseHorizontal * inverseVertical) + (topRight * horizontalWeight * inverseVertical);
                double bottomInterpolation = bottomLeft * verticalWeight * inverseHorizontal;
                resultData[(row * targetWidth) + column] = (byte) (bottomInterpolation + topInterpolation + (bottomRight * horizontalWeight * verticalWeight));
            }
        }
        return result;
    }

    public static ByteBitmap resampleNearest(ByteBitmap input, IntSize targetSize) {
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();
        ByteBitmap result = new ByteBitmap(targetSize.getWidth(), targetSize.getHeight());
        // The ratio is full width over target width and column * ratio is truncated, so scaling
        // width 3 to 2 makes column 1 read source column 1.
        float widthRatio = (float) input.width / targetWidth;
        float heightRatio = (float) input.height / targetHeight;
        byte[] inputData = input.data;
        byte[] resultData = result.data;
        int sourceWidth = input.width;
        int resultWidth = result.width;
        int maxX = input.width - 1;
        int maxY = input.height - 1;
        for (int row = 0; row < targetHeight; row++) {
            for (int column = 0; column < targetWidth; column++) {
                int sourceX = (int) (column * widthRatio);
                int sourceY = (int) (row * heightRatio);
                // Clamping keeps the index inside the bitmap even if the float product reaches the
                // edge.
                if (maxX < sourceX) {
                    sourceX = maxX;
                }
                if (maxY < sourceY) {
                    sourceY = maxY;
                }
                resultData[(row * resultWidth) + column] = inputData[(sourceY * sourceWidth) + sourceX];
            }
        }
        return result;
    }

    public static ByteBitmap resampleArea(ByteBitmap input, IntSize targetSize) {
        ByteBitmap result = new ByteBitmap(targetSize.getWidth(), targetSize.getHeight());
        IntegralImage integralImage = new IntegralImage(input);
        float widthScale = (float) input.width / result.width;
        float heightScale = (float) input.height / result.height;
        // The box extent is scale - 1 rounded at .51 and never negative: scale 3 gives 2 (start to
        // start + 2), scale 1.4 gives 0 (one pixel), and upscaling gives 0.
        int sampleExtentX = MathUtils.max((int) ((widthScale - 1.0f) + 0.51d), 0);
        int sampleExtentY = MathUtils.max((int) ((heightScale - 1.0f) + 0.51d), 0);
        int maxX = input.width - 1;
        int maxY = input.height - 1;
        byte[] resultData = result.data;
        for (int row = 0; row < result.height; row++) {
            for (int column = 0; column < result.width; column++) {
                int startX = (int) (column * widthScale);
                int startY = (int) (row * heightScale);
                if (maxX < startX) {
                    startX = maxX;
                }
                if (maxY < startY) {
                    startY = maxY;
                }
                // End corners are clamped after the start, so boxes at the right and bottom edges
                // shrink instead of leaving the image.
                int endX = startX + sampleExtentX;
                int endY = startY + sampleExtentY;
                if (maxY < endY) {
                    endY = maxY;
                }
                if (maxX < endX) {
                    endX = maxX;
                }
                // The boxSum result is rounded by adding 0.5 and truncating, then capped at 255
                // before narrowing to a byte.
                int value = (int) (integralImage.boxSum(startX, startY, endX, endY) + 0.5f);
                if (255 < value) {
                    value = 255;
                }
                resultData[(row * result.width) + column] = (byte) value;
            }
        }
        return result;
    }
}
