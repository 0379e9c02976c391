package com.aspose.barcode;

import android.graphics.Point;

import com.aspose.barcode.generation.CodeLocation;

/**
 CodablockFBarcode image class.
 Represents barcode image consisting of barcodes and text layer.
 **/
public class CodablockFBarcode extends BarcodeImageBase {
    public CodablockFBarcode(BarCode barcode, BarcodeGenerator generator) {
        super(barcode, generator);
        // getPadding() is used as the module aspect ratio in calculateModuleHeight.
        aspectRatio = barcode.getPadding();
    }

    /**
     Draws bars and spacing between bars.
     @param graphics The instance of BarCodeGraphics.
     **/
    @Override
    public void drawBars(BarCodeGraphics graphics) {
        // The rows themselves, then the lines, which are placed in image coordinates (bars origin
        // plus row offsets), so the shift to the bars origin is undone for them.
        super.drawBars(graphics);
        graphics.translate(-getLayout().getMarginLeft(), -getLayout().getMarginTop());
        char[] charArray = com.aspose.barcode.internal.runtime.StringUtil.toCharArray(getCodeText());
        int rowCount = 0;
        for (char item : charArray) {
            if (item == '\n') {
                rowCount++;
            }
        }
        // n data rows have n - 1 newlines, so n + 1 lines are drawn, e.g. 4 lines for 3 rows.
        rowCount += 2; // plus the top and bottom lines
        float top = getLayout().getMarginTop();

        // shift the lines when the code text is drawn above the bars
        if (getSettings().getCodeLocation() == CodeLocation.ABOVE) {
            top += getLayout().getCorner().getHeight() - getLayout().getMode() * (rowCount - 1);
        }

        float left = 0;
        float right = 0;
        float[] tempLeft = new float[] { left };
        float[] tempRight = new float[] { right };
        computeLineEdges(tempLeft, tempRight);
        left = tempLeft[0];
        right = tempRight[0];

        // Lines use the back color at one module width; the pen is disposed in finally even if
        // drawing throws.
        StrokePen pen = graphics.createPen(getSettings().getBackColor(), getLayout().getFlags());

        try {
            float top_t; 
            for (int row = 0; row < rowCount; row++) {
                float x1 = left;
                float x2 = right;
                top_t = top + row * getLayout().getMode();

                // Inner lines are inset 11 modules on each side, e.g. 22 px for a 2 px module; the
                // outer lines span the full width.
                if (row != 0 && row != rowCount - 1) // if not the top or bottom row
                {
                    x1 = x1 + (float) (getLayout().getFlags() * 11);
                    x2 = x2 - (float) (getLayout().getFlags() * 11);
                }
                graphics.strokeLine(pen,
                        new Point(com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Float.valueOf(x1), 13), com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Float.valueOf(top_t), 13)),
                        new Point(com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Float.valueOf(x2), 13), com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Float.valueOf(top_t), 13)));
            }
        } finally {
            if (pen != null)
                pen.dispose();
        }
    }

    private void computeLineEdges(float[] lineLeftCord, float[] lineRightCord) {
        // if the left coordinate is not in the integer, then there's some space between pixels that the horizontal line should not cover
        // we need to add 1 to the left coordinate in this case
        lineLeftCord[0] = getLayout().getMarginLeft();

        // Fractional part of the left edge: 10.3 moves left to 11, while exactly 10.0 keeps left
        // and pulls right in by 1.
        float left_frac = lineLeftCord[0] - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(lineLeftCord[0], 13);

        float epsilon = 0.00001f;

        if (left_frac > epsilon) {
            lineLeftCord[0] = lineLeftCord[0] + 1;
        }

        lineRightCord[0] = getLayout().getCorner().getWidth() + lineLeftCord[0];
        if (left_frac < epsilon) {
            lineRightCord[0] = lineRightCord[0] - 1;
        }
    }

    @Override
    protected void calculateModuleHeight() {
        // A near-zero ratio falls back to YDimension; otherwise XDimension times the ratio,
        // truncated to whole pixels.
        if (aspectRatio < 1.e-07f) {
            getLayout().setMode(com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getYDimension())), 13));
        } else {
            getLayout().setMode(com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Float.valueOf(UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getXDimension() * aspectRatio)), 13));
            if (getLayout().getMode() < 1)
                throw new BarCodeException("AspectRatio of module is incorrected. Increase the value of AspectRatio or xDimension, please.");
        }

        // Applied after the check, so the ratio branch always yields at least 4 px.
        getLayout().setMode(getLayout().getMode() * 4);
    }
    private final float aspectRatio;
}
