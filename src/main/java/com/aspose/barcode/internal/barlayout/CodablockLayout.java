/*
 * Draws the Codablock frame over the rows rendered by the base text layout and computes the height
 * of each row. computeModuleWidths gives one entry per line of data. layout walks those entries
 * downward, drawing a full-width bar at the top, an inset separator at the end of every row but
 * the last, and a full-width bar at the bottom.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

public class CodablockLayout extends BarcodeTextLayout {

    /**
     * Multiplier, together with the bar height and line spacing, for how far each separator is
     * inset from both sides.
     */
    private int textHeight = 12;

    public CodablockLayout(BarcodeParameters parameters, String data,
            String codetext, CodetextParameters codetextParameters, TextMeasurer graphics) {
        super(parameters, data, codetext, codetextParameters, graphics);
    }

    @Override
    public IntSize layout(GraphicsContext f1, IntPoint d1) {
        final IntSize i = super.layout(f1, d1);
        int y = d1.getY();

        // Skips past the text block so the frame starts where the rows start.
        if (codetextParameters.getLocation().getValue() == CodeLocation.ABOVE.getValue()) {
            y += textSize.getHeight();
        }

        final SolidBrush solidBrush = f1.createColor(barcode.getOffsetX());
        try {
            int x = d1.getX() + parameters.getPadding().getLeft().getPx();
            int width = contentSize.getWidth();
            // Top bar, inset one pixel on each side of the content width.
            f1.fillRect(solidBrush,
                    new FloatRect(1 + x, y, width - 2, barcode.getHeight()));

            // horizontal inset of the separator lines between rows
            final int boundOffset = ObjectConverter.toInt(MathUtils
                    .roundHalfEven((barcode.getHeight() * textHeight) * barcode.getLineSpacing()), 14);
            // Each entry covers a row plus one bar thickness, so the separator fills the last bar
            // height of its row. The final entry is handled after the loop as a full-width bottom
            // bar.
            for (int i1 = 0; i1 + 1 < widths.length; i1++) {
                y += widths[i1];
                f1.fillRect(solidBrush,
                        new FloatRect(x + boundOffset, y - barcode.getHeight(), width - 2 * boundOffset, barcode
                                .getHeight()));
            }
            y += widths[widths.length - 1];
            f1.fillRect(solidBrush,
                    new FloatRect(1 + x,
                            y - barcode.getHeight(), width - 2, barcode.getHeight()));
        } finally {
            if (solidBrush != null) {
                solidBrush.dispose();
            }
        }

        return i;
    }

    @Override
    protected int[] computeModuleWidths() {
        int height = barcode.getHeight();
        int width = ObjectConverter.toInt(Double.valueOf(MathUtils.roundAwayFromZero(
                barcode.getHeight() * parameters.getCodablock().getAspectRatio())), 14);
        // Rows are counted as newlines plus one: data without a newline gives 1 row, and "A\nB"
        // gives 2.
        int codeHeight = 1;
        char[] chars = StringUtil.toCharArray(data);
        for (char c1 : chars) {
            if (c1 == '\n') {
                codeHeight++;
            }
        }

        // With auto-sizing, the aspect-ratio width is replaced by the base size, minus one bar
        // height per row and one more, shared evenly across rows with integer division.
        if (parameters.getAutoSizeMode() != AutoSizeMode.NONE) {
            width = (barcode.getBaseSize() - (1 + codeHeight) * height)
                    / codeHeight;
        }

        final int[] result = new int[codeHeight];
        // The first row also carries the top bar, so it gets two bar heights while the other rows
        // get one.
        result[0] = (width + height * 2);

        for (int i = 1; i < codeHeight; i++) {
            result[i] = width + height;
        }

        // Hands the integer-division remainder to the first row so the entries add up to the base
        // size. For example, base 100, height 2 and 3 rows give width 30 and entries 34, 32, 32
        // (sum 98); the first then becomes 36.
        if (parameters.getAutoSizeMode() != AutoSizeMode.NONE) {
            int sum = 0;
            for (int i1 = 0; i1 < codeHeight; i1++) {
                sum += result[i1];
            }
            result[0] += (barcode.getBaseSize() - sum);
        }

        return result;
    }

}
