/*
 * Draws the human-readable digits of an EAN-13 symbol: a lone first digit left of the bars, then
 * two groups laid over rectangles filled with the bar brush. Widths come from measuring six zeros
 * in the text paint. adjustLayout reserves left space equal to the offset drawText uses for the
 * lone digit.
 */
package com.aspose.barcode;

import android.graphics.PointF;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;

public class Ean13TextRenderer extends BarcodeImageBase {
    public Ean13TextRenderer(BarCode barCode, BarcodeText text) {
        super(barCode, new Ean13Encoder(text));
    }

    public Ean13TextRenderer(BarCode barCode, BarcodeGenerator encoder) {
        super(barCode, encoder);
    }

    @Override
    protected float drawText(BarCodeGraphics bitmapGraphics, FloatRect barcodeImageRect,
                             int barcodeImageHeight, SolidBrush textBrush, SolidBrush barBrush) {
        // Takes one, six and five characters from positions 0, 1 and 7 of the display text, and
        // appends the text provider's display text to the third group.
        String d1 = StringUtil.substring(getDisplayText(), 0, 1), d2 = StringUtil.substring(getDisplayText(), 1, 6),
                d3 = StringUtil.concat(new String[]{StringUtil.substring(getDisplayText(), 7, 5), getTextProvider()
                        .getDisplayText()});
        FloatSize textSize = measureText("000000", 10000f, getSettings().getTextPaint()).copy();
        float textHeight = textSize.getHeight();

        // NONE still returns the measured height, so callers get the same value whether or not
        // text is drawn.
        if (getSettings().getCodeLocation() == CodeLocation.NONE) {
            return textHeight;
        }

        // Places the first digit left of the origin: a six-digit width of 60 gives (-65)/6 - 2,
        // about -12.8, the negative of the value adjustLayout reserves.
        float xPos = (-textSize.getWidth() - 5) / 6 - 2;
        float yPos = getSettings().getCodeLocation() == CodeLocation.ABOVE ? barcodeImageRect.getTop() : barcodeImageHeight
                - textSize.getHeight() + 2;

        bitmapGraphics.drawText(d1, getSettings().getTextPaint(), textBrush, new PointF(xPos, yPos));
        BarcodeBounds b = getLayout();
        float correction = 0;

        // Multiples of getFlags() follow EAN-13 module positions: 3 guard modules, 42 per half,
        // the right half at 50, and 95 in all. A group narrower than its half is centred, so
        // getFlags() 2 and width 60 give (84 - 60) / 2 = 12.
        if (b.getFlags() * 42 > textSize.getWidth()) {
            correction = (b.getFlags() * 42 - textSize.getWidth()) / 2;
        }

        // In anti-alias mode the first rectangle grows by 1 and the second shrinks by 1. The
        // centre strip starts at -1 and grows 2 wider and 1 higher.
        boolean subtractalpha = bitmapGraphics.getImageQuality() == ImageQualityMode.ANTI_ALIAS;

        bitmapGraphics.fillRect(barBrush, new FloatRect(b.getFlags() * 3, barcodeImageHeight - textSize.getHeight() + 2,
                b.getFlags() * 42 + (subtractalpha ? 1 : 0), textSize.getHeight() - 2));  // first

        bitmapGraphics.fillRect(barBrush, new FloatRect(b.getFlags() * 50, barcodeImageHeight - textSize.getHeight() + 2,
                b.getFlags() * 42 - (subtractalpha ? 1 : 0), textSize.getHeight() - 2));  // last

        bitmapGraphics.fillRect(barBrush, new FloatRect(0 - (subtractalpha ? 1 : 0), barcodeImageHeight
                - textSize.getHeight() / 2, b.getFlags() * 95 + (subtractalpha ? 2 : 0), textSize.getHeight() / 2
                + (subtractalpha ? 1 : 0)));  // center

        float x1 = b.getFlags() * 3 + correction, x2 = b.getFlags() * 50 + correction;

        bitmapGraphics.drawText(d2, getSettings().getTextPaint(), textBrush, new PointF(x1, yPos));
        bitmapGraphics.drawText(d3, getSettings().getTextPaint(), textBrush, new PointF(x2, yPos));

        return textHeight;
    }

    @Override
    protected void adjustLayout() {
        if (getSettings().getCodeLocation() != CodeLocation.NONE) {
            // Raises the layout's skew Y to at least the first digit's left overhang and never
            // lowers a larger value.
            float textState = 2 + (5 + measureText("000000", 10000f, getSettings().getTextPaint()).copy().getWidth()) / 6;

            if (getLayout().getSkewY() < textState) {
                getLayout().setSkewY(textState);
            }
        }
    }

    @Override
    protected void calculateModuleHeight() {
        super.calculateModuleHeight();
        calculateCaptionOffset();
    }
}
