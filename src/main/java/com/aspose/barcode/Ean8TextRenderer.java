/*
 * Draws EAN-8 human-readable text as two groups laid over rectangles filled with the bar brush at
 * the image bottom. The first group is four characters; the second is three plus the text
 * provider's display text. Positions are multiples of getFlags(): 3 guard modules, 28 per half,
 * the right half at 36, and 67 in all.
 */
package com.aspose.barcode;

import android.graphics.PointF;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;

public class Ean8TextRenderer extends BarcodeImageBase {
    public Ean8TextRenderer(BarCode barCode, BarcodeText text) {
        super(barCode, new Ean8Encoder(text));
    }

    @Override
    protected float drawText(BarCodeGraphics bitmapGraphics, FloatRect barcodeImageRect,
                             int barcodeImageHeight, SolidBrush textBrush, SolidBrush barcodeBrush) {
        String first_data = StringUtil.substring(getDisplayText(), 0, 4);
        String second_data = StringUtil.concat(new String[]{StringUtil.substring(getDisplayText(), 4, 3),
                getTextProvider().getDisplayText()});

        FloatSize textSize = measureText("0000", 10000f, getSettings().getTextPaint()).copy();
        float textHeight = textSize.getHeight();

        // NONE returns the measured height without drawing anything.
        if (getSettings().getCodeLocation() == CodeLocation.NONE) {
            return textHeight;
        }

        BarcodeBounds layout = getLayout();

        // ABOVE puts the text at the rectangle's top; otherwise it sits one text height, less 2,
        // above the image bottom.
        float y = getSettings().getCodeLocation() == CodeLocation.ABOVE ? barcodeImageRect.getTop() : barcodeImageHeight
                - textSize.getHeight() + 2;
        float correction = 0;

        // Centres each group in its 28-module half when the half is wider, so getFlags() 2 and a
        // four-zero width of 40 give (56 - 40) / 2 = 8.
        if ((layout.getFlags() * 28) > textSize.getWidth()) {
            correction = ((layout.getFlags() * 28) - textSize.getWidth()) / 2;
        }

        // Anti-alias mode widens the first rectangle and narrows the second by one pixel and
        // enlarges the centre strip, as the EAN-13 renderer does.
        boolean subtractalpha = bitmapGraphics.getImageQuality() == ImageQualityMode.ANTI_ALIAS;

        bitmapGraphics.fillRect(barcodeBrush, new FloatRect(layout.getFlags() * 3, barcodeImageHeight - textSize.getHeight() + 2,
                (layout.getFlags() * 28) + (subtractalpha ? 1 : 0), textSize.getHeight() - 2));  // first

        bitmapGraphics.fillRect(barcodeBrush, new FloatRect(layout.getFlags() * 36, barcodeImageHeight - textSize.getHeight() + 2,
                (layout.getFlags() * 28) - (subtractalpha ? 1 : 0), textSize.getHeight() - 2));  // last

        bitmapGraphics.fillRect(barcodeBrush, new FloatRect(0 - (subtractalpha ? 1 : 0), barcodeImageHeight
                - textSize.getHeight() / 2, (layout.getFlags() * 67) + (subtractalpha ? 2 : 0), textSize.getHeight() / 2
                + (subtractalpha ? 1 : 0)));  // center

        float x1 = layout.getFlags() * 3 + correction, x2 = layout.getFlags() * 36 + correction;

        bitmapGraphics.drawText(first_data, getSettings().getTextPaint(), textBrush, new PointF(x1, y));
        bitmapGraphics.drawText(second_data, getSettings().getTextPaint(), textBrush, new PointF(x2, y));

        return textHeight;
    }

    @Override
    protected void calculateModuleHeight() {
        super.calculateModuleHeight();
        calculateCaptionOffset();
    }
}
