/*
 * Lays out a stacked symbol whose rows run down the image, with a filled block above the first
 * row, one below the last, and a separator line inside each row boundary. computeModuleWidths
 * gives each row's height from the newline count in data. getSize measures the content through
 * BarcodeRenderer and adds left and right quiet zones plus padding. layout shifts the inherited
 * drawing right by the left quiet zone before painting the blocks and separators, and it reads
 * contentSize and textSize, which getSize assigns.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.BarcodeRenderer;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Code 16K vertical stacked barcode layout
 */
public class Code16KLayout extends BarcodeTextLayout
{
    /**
     * Left and right quiet-zone multipliers, read once from the Code16K parameters; each is scaled
     * by barcode height and line spacing wherever a pixel width is needed.
     */
    private final int quietZoneLeftCoef;
    private final int quietZoneRightCoef;

    public Code16KLayout(BarcodeParameters parameters, String data, String text, CodetextParameters textParameters,
                         TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, textMeasurer);

        quietZoneLeftCoef = parameters.getCode16K().getQuietZoneLeftCoef();
        quietZoneRightCoef = parameters.getCode16K().getQuietZoneRightCoef();
    }

    @Override
    public IntSize getSize()
    {
        // Content width is scaled by line spacing. Example: measured width 100, spacing 1.0,
        // height 2, both coefficients 10 and padding 5 and 5 give 100 + 40 + 10 = 150 pixels.
        contentSize = BarcodeRenderer.measureBarcode(data, barcode, widths);
        contentSize.setWidth(ObjectConverter.toInt(
                MathUtils.roundAwayFromZero(contentSize.getWidth() * barcode.getLineSpacing()), 14));
        textSize = textRenderer.measure(contentSize.getWidth());

        return new IntSize(contentSize.getWidth() +
                ObjectConverter.toInt(MathUtils.roundAwayFromZero(barcode.getHeight() * barcode.getLineSpacing() *
                        (quietZoneLeftCoef + quietZoneRightCoef)), 14) +
                 parameters.getPadding().getLeft().getPx() + parameters.getPadding().getRight().getPx(),
                contentSize.getHeight() + textSize.getHeight());
    }

    @Override
    public IntSize layout(GraphicsContext g, IntPoint position)
    {
        IntSize size = super.layout(g, new IntPoint(
                position.getX() + ObjectConverter.toInt(
                    MathUtils.roundAwayFromZero(barcode.getHeight() * quietZoneLeftCoef * barcode.getLineSpacing()), 14),
            position.getY()));

        // y starts at the top edge of the top bar.
        int y = position.getY();

        if (codetextParameters.getLocation().getValue() == CodeLocation.ABOVE.getValue())
        {
            y += textSize.getHeight();
        }

        SolidBrush br = g.createColor(barcode.getOffsetX());
        try
        {
            int borderX = position.getX() + parameters.getPadding().getLeft().getPx() + ObjectConverter.toInt(
                    MathUtils.ceiling((double) (barcode.getHeight() * quietZoneLeftCoef * barcode.getLineSpacing())), 14);

            int barcodeHalfSepWidth = contentSize.getWidth();

            // draw surrounding blocks
            g.fillRect(br, new FloatRect(position.getX() + parameters.getPadding().getLeft().getPx(),
                    y, (barcodeHalfSepWidth + (barcode.getHeight() * barcode.getLineSpacing() *
                    (quietZoneLeftCoef + quietZoneRightCoef))), barcode.getHeight()));

            // draw separator lines
            for (int i = 0; i + 1 < widths.length; i++)
            {
                // Each row's height already includes one height unit at its end, so the separator
                // covers the last barcode.getHeight() pixels of the row, indented one height unit
                // past the left quiet zone.
                y += widths[i];

                g.fillRect(br, new FloatRect(borderX + barcode.getHeight(), y - barcode.getHeight(),
                        (barcodeHalfSepWidth - barcode.getHeight() - 1), barcode.getHeight()));
            }

            // The last row's trailing height unit is covered by the bottom block instead of a
            // separator, which is why the loop stops one row early.
            y += widths[widths.length - 1];

            g.fillRect(br, new FloatRect(position.getX() + parameters.getPadding().getLeft().getPx(),
                    y - barcode.getHeight(), (barcodeHalfSepWidth + (barcode.getHeight() * barcode.getLineSpacing() *
                    (quietZoneLeftCoef + quietZoneRightCoef))), barcode.getHeight()));
        }
        finally
        {
            if (br != null)
            {
                br.dispose();
            }
        }

        return new IntSize(size.getWidth() + Math.round(barcode.getHeight() * barcode.getLineSpacing() *
                (quietZoneLeftCoef + quietZoneRightCoef)), size.getHeight() + textSize.getHeight());
    }

    @Override
    protected int[] computeModuleWidths()
    {
        // x is the height unit that every row carries for its separator or border block.
        int x = barcode.getHeight();
        int rows = 1;

        // rows is one more than the number of newline characters, so data without newlines gives a
        // single row.
        for (char ch : StringUtil.toCharArray(data)) {
            if (ch == '\n') {
                rows++;
            }
        }

        int charWidth = ObjectConverter.toInt(
                MathUtils.roundAwayFromZero(barcode.getHeight() * parameters.getCode16K().getAspectRatio()), 14);

        if (parameters.getAutoSizeMode() != AutoSizeMode.NONE)
        {
            // Auto-sizing splits the base size among the rows after reserving one unit per row
            // plus one for the top block. Example: base size 100, three rows and x 2 give (100 -
            // 8) / 3 = 30.
            charWidth = (barcode.getBaseSize() - (1 + rows) * x) / rows;
        }

        int[] wd = new int[rows];
        // The first row carries two units (top block plus its own separator) and the others one;
        // with charWidth 30 and x 2 this gives 34, 32, 32.
        wd[0] = charWidth + x * 2;

        for (int i = 1; i < rows; i++)
        {
            wd[i] = charWidth + x;
        }

        if (parameters.getAutoSizeMode() != AutoSizeMode.NONE)
        {
            int sum = 0;
            for (int i = 0; i < rows; i++)
            {
                sum += wd[i];
            }

            // Only one pixel is added to or removed from the first row, so a larger remainder
            // stays; in the example the sum 98 becomes 99.
            if (sum < barcode.getBaseSize())
            {
                wd[0]++;
            }
            else if (sum > barcode.getBaseSize())
            {
                wd[0]--;
            }
        }

        return wd;
    }
}
