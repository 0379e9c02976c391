package com.aspose.barcode;

import android.text.TextPaint;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntRect;

/**
 * UPC-A symbology renderer.
 */
public class UpcaTextRenderer extends BarcodeImageBase {
    /**
     * Initializes a new instance of the {@link UpcaTextRenderer} class.
     *
     * @param parent        Parent barcode instance
     * @param textProviders Text providers module
     */
    public UpcaTextRenderer(BarCode parent, com.aspose.barcode.internal.symbology3.BarcodeText textProviders) {
        super(parent, new UpcaEncoder(textProviders));
    }

    /**
     * Draws text.
     *
     * @param im        BarCode graphics instance.
     * @param bounds    Bounds.
     * @param height    Height of the image itself.
     * @param textBrush Text brush.
     * @param barBrush  Bar drawing brush.
     * @return Height of the displayed text.
     */
    @Override
    protected float drawText(BarCodeGraphics im, FloatRect bounds, int height, SolidBrush textBrush, SolidBrush barBrush) {
        // Each six-digit half spans 35 modules.
        final float time = 35f; // width of a digit group in modules

        // E.g. a display text of "012345678905" gives "0", "12345" and "67890"; the last character
        // is not drawn from here.
        String prefixStr = com.aspose.barcode.internal.runtime.StringUtil.substring(getDisplayText(), 0, 1);
        String numberStr1 = com.aspose.barcode.internal.runtime.StringUtil.substring(getDisplayText(), 1, 5);
        String numberStr2 = com.aspose.barcode.internal.runtime.StringUtil.substring(getDisplayText(), 6, 5);
        // The suffix comes from the text provider and is drawn right of the symbol.
        String suffixStr = getTextProvider().getDisplayText();

        TextPaint tp = getSettings().getTextPaint();

        // The five-digit width centres each group, and the single-digit width places the prefix
        // left of the symbol.
        FloatSize textSize = measureText("00000", 10000.0f, tp).copy();
        FloatSize zeroSize = measureText("0", 1000.0f, tp).copy();
        float displayedHeight = textSize.getHeight();

        // The text height is still returned when no caption is drawn.
        if (getSettings().getCodeLocation() == CodeLocation.NONE)
            return displayedHeight;

        BarcodeBounds barcodeBounds = getLayout();

        float barHeight = 0;

        float y = 0;
        if (getSettings().getCodeLocation() == CodeLocation.ABOVE)
            y = bounds.getTop();
        else
            y = height - textSize.getHeight();

        // calculate offset of numbers
        float offset = 0; // by default it is zero(aligned at propper size)
        // The digits are centred inside the bar span, e.g. 35 modules of 2 px with text of 50 px
        // gives an offset of 10.
        float barsWidth = time * barcodeBounds.getFlags();
        // When the text is wider than the bars, the offset stays 0 and the digits start at the
        // group's first module.
        if (barsWidth > textSize.getWidth())
            offset = (barsWidth - textSize.getWidth()) / 2;

        //render text like all only center

        //prefix
        im.drawText(prefixStr, tp, textBrush, -zeroSize.getWidth(), y);

        // left bars
        boolean anti = im.getImageQuality() == ImageQualityMode.ANTI_ALIAS;
        // Anti-aliasing widens the filled rectangles by one pixel so no seams show.
        int add = anti ? 1 : 0;
        // Rounds half up, e.g. a text height of 13.6 gives 14.
        int txtWholeHeight = com.aspose.barcode.internal.conversion.ObjectConverter.toInt(textSize.getHeight() + 0.5f, 13);
        barHeight = height - txtWholeHeight;

        // The left and right fills start at modules 10 and 50 and hide the bars under the digit
        // text.
        im.fillShape(barBrush,
                new IntRect(10 * barcodeBounds.getFlags(), (int) barHeight, 35 * barcodeBounds.getFlags() + add, txtWholeHeight));

        //right bars
        im.fillShape(barBrush,
                new IntRect(50 * barcodeBounds.getFlags() - add, (int) barHeight, 35 * barcodeBounds.getFlags(), txtWholeHeight));

        // middle bars
        barHeight = height - textSize.getHeight() / 2;
        // Covers the lower half of the text band across all 95 modules, widened by add on both
        // sides.
        im.fillShape(barBrush,
                new IntRect(0 - add, com.aspose.barcode.internal.conversion.ObjectConverter.toInt((barHeight + 0.5f), 13), 95 * barcodeBounds.getFlags() + 2 * add,
                        com.aspose.barcode.internal.conversion.ObjectConverter.toInt(textSize.getHeight() / 2 + 0.5f, 13) + add));

        // numbers and checksum
        float pos1 = 10 * barcodeBounds.getFlags() + offset;
        // The same centring offset applies to both groups, so they stay symmetric about the
        // middle.
        float pos2 = 50 * barcodeBounds.getFlags() + offset;
        // The suffix goes 2 px right of the 95-module symbol.
        float pos3 = 95 * barcodeBounds.getFlags() + 2;

        im.drawText(numberStr1, tp, textBrush, pos1, y);
        im.drawText(numberStr2, tp, textBrush, pos2, y);
        im.drawText(suffixStr, tp, textBrush, pos3, y);

        //return height
        return displayedHeight;
    }

    /**
     * Adjusts the barcode layout.
     */
    @Override
    protected void adjustLayout() {
        // Both the skew and the offset are only ever raised to the minimum here, never lowered.
        if (getSettings().getCodeLocation() != CodeLocation.NONE) {
            // calculate real distances between numbers
            FloatSize size = measureText("0", 1000.0f, getSettings().getTextPaint()).copy();

            // calculate offset
            float offset = size.getWidth() + 2;

            // layout correction
            if (getLayout().getSkewY() < size.getWidth())
                getLayout().setSkewY(size.getWidth());

            // The margins must fit one digit plus 2 px so the prefix and suffix are not clipped.
            if (getLayout().getOffsetX() < offset)
                getLayout().setOffsetX(offset);
        }
    }

    /**
     * Calculates module height.
     */
    @Override
    protected void calculateModuleHeight() {
        super.calculateModuleHeight();
        // Layout is recalculated after the base module height.
        calculateCaptionOffset();
    }
}
