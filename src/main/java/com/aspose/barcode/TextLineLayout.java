/*
 * Draws a barcode image through BarcodeImageBase with a Code16KEncoder, fixing a row height and
 * drawing horizontal lines in the background colour across the symbol. calculateModuleHeight
 * stores the row height in pixels through getLayout().setMode. drawBorder reads that height back
 * with getMode to space one line at each row boundary, so the lines depend on the stored height.
 */
package com.aspose.barcode;

import android.graphics.Point;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Barcode image that draws horizontal lines around and between the text rows.
 */
public class TextLineLayout extends BarcodeImageBase
{

    /**
     * Initializes new instance of TextLineLayout class.
     * @param generator     BarCode object
     * @param codeText      Code text to format
     */
    public TextLineLayout(BarCode generator, BarcodeText codeText)
    {
        super(generator, new Code16KEncoder(codeText));
    }

    /**
     * Calculates module height for linear barcodes
     */
    @Override
    protected void calculateModuleHeight()
    {
        // Bar height is converted to inches using the configured unit and the vertical DPI.
        float codeHeight = UnitConverter.toInches(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getBarHeight());
        // holds only when codeHeight is NaN; otherwise a fixed 0.35 inch height is used
        if (!(codeHeight < (0.4f)) && !(codeHeight > (0.3f)))
            getLayout().setMode(ObjectConverter.toInt((Float)UnitConverter.toPixels(GraphicsUnit.INCH, getSettings().getResolution().getDpiY(), codeHeight), 13));
        else
            getLayout().setMode(ObjectConverter.toInt((Float)UnitConverter.toPixels(GraphicsUnit.INCH, getSettings().getResolution().getDpiY(), ((0.35f))), 13));
    }

    @Override
    protected void drawBorder(BarCodeGraphics g)
    {
        // Gives one line per row boundary: a text with 2 newlines has 3 rows and gets 4 lines, for
        // the top, the two gaps and the bottom.
        int rowCount = 0;
        for (char ch : StringUtil.toCharArray(getCodeText()))
        {
            if (ch == '\n')
                rowCount++;
        }
        rowCount += 2;
        float y0 = getLayout().getMarginTop();
        if (getSettings().getCodeLocation() == CodeLocation.ABOVE)
        {
            // With the text above, the lines are shifted down so that their span of (rowCount - 1)
            // row heights ends at the corner height below the top margin.
            y0 += getLayout().getCorner().getHeight() - (getLayout().getMode() * (rowCount - 1));
        }
        // The pen is disposed in the finally block even when a stroke throws.
        StrokePen p = g.createPen(getSettings().getBackColor(), 1.0f);
        try
        {
            for (int i = 0; i < rowCount; i++)
            {
                float y = y0 + i * getLayout().getMode();
                float x0 = getLayout().getMarginLeft() + 1;
                // Inner lines run from one pixel inside the left margin across the corner width,
                // minus one pixel.
                float x1 = x0 + getLayout().getCorner().getWidth() - 1;
                // The outer lines are widened by the skew. They start at half the skew, clamped to
                // at most the left margin less 10 and to no less than 0, and they end half the
                // skew further right.
                if (i == 0 || i == rowCount - 1)
                {
                    x0 = getLayout().getSkewY() / 2;
                    if (getLayout().getMarginLeft() - x0 > getLayout().getCorner().getWidth() / 3.0f)
                        x0 = (2.0f * getLayout().getCorner().getWidth()) / 3;
                    if (x0 > getLayout().getMarginLeft())
                        x0 = getLayout().getMarginLeft() - 10;
                    if (x0 < 0)
                        x0 = 0;
                    x1 += getLayout().getSkewY() / 2;
                }
                g.strokeLine(p, new Point(ObjectConverter.toInt(x0, 13), ObjectConverter.toInt(y, 13)), new Point(ObjectConverter.toInt(x1, 13), ObjectConverter.toInt(y, 13)));
            }

        }
		finally{if (p != null)p.dispose();}
    }

}
