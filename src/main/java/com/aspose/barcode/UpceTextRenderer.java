package com.aspose.barcode;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;

/**
 * UPC-E symbology renderer.
 */
public class UpceTextRenderer extends BarcodeImageBase {
    /**
     * Initializes a new instance of the {@link UpceTextRenderer} class.
     *
     * @param parent        Parent barcode instance
     * @param providers    Text providers module
     */
    public UpceTextRenderer(BarCode parent, com.aspose.barcode.internal.symbology3.BarcodeText providers) {
        super(parent, new UpceEncoder(providers));
    }

    @Override
    protected void adjustLayout() {
        // The left margin computed here equals the negative x at which drawText places the prefix,
        // so the prefix starts at the margin's left edge. E.g. a six-digit width of 60 gives 65 /
        // 6 + 2, about 12.8.
        if (getSettings().getCodeLocation() != CodeLocation.NONE) {
            // calculate real distances between numbers
            FloatSize size = measureText("000000", 10000.0f, getSettings().getTextPaint()).copy();

            // calculate offset
            float offset = ((size.getWidth() + 5) / 6) + 2;

            // Six digits plus the prefix: the left margin must fit one sixth of the group width
            // plus 2 px.
            if (getLayout().getSkewY() < offset)
                getLayout().setSkewY(offset);

            // The same size object is reused for a single digit's width, which sets the minimum
            // right margin for the suffix.
            measureText("0", 10000.0f, getSettings().getTextPaint()).copyTo(size);
            if (getLayout().getOffsetX() < size.getWidth())
                getLayout().setOffsetX(size.getWidth());
        }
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
        // prefix and suffix text parts
        String prefixStr = com.aspose.barcode.internal.runtime.CharHelper.toString(getDisplayText().charAt(0));
        // Character 0 of the display text is the prefix and the six digits start at position 1;
        // the suffix comes from the text provider.
        String suffixStr = getTextProvider().getDisplayText();
        String numbStr = com.aspose.barcode.internal.runtime.StringUtil
                .substring(getDisplayText(), 1, 6);

        //calculate main numbers measure
        FloatSize textSize = measureText("000000", 10000.0f, getSettings().getTextPaint()).copy();

        float displayedHeight = textSize.getHeight();
        if (getSettings().getCodeLocation() == CodeLocation.NONE)
            return displayedHeight;

        // Below the bars, the text top and the cleared area under it both start 2 px below height
        // minus the text height.
        float y = 0;
        // calculate text vertical position
        if (getSettings().getCodeLocation() == CodeLocation.ABOVE)
            y = bounds.getTop();
        else
            y = height - textSize.getHeight() + 2;

        //print prefix
        im.drawText(prefixStr, getSettings().getTextPaint(), textBrush, (-textSize.getWidth() - 5) / 6 - 2, y);

        BarcodeBounds position = getLayout();

        // calculate offset of numbers
        float offset = 0; // by default it is zero(aligned at propper size)
        // The six digits span 42 modules.
        float barsWidth = 7 * 6 * position.getFlags();
        // E.g. 42 modules of 2 px give 84, and text 60 px wide gets an offset of 12.
        if (barsWidth > textSize.getWidth())
            offset = (barsWidth - textSize.getWidth()) / 2;

        // 1 in anti-alias mode
        boolean anti = im.getImageQuality() == ImageQualityMode.ANTI_ALIAS;
        int add = anti ? 1 : 0;

        // area under the digits
        im.fillRect(barBrush,
                new FloatRect(3 * position.getFlags(), height - textSize.getHeight() + 2,
                        7 * 6 * position.getFlags() + add, textSize.getHeight() - 2));

        // lower band across the symbol
        im.fillRect(barBrush,
                new FloatRect(0l - add, height - textSize.getHeight() / 2,
                        51 * position.getFlags() + 2 * add, (textSize.getHeight() / 2) + add));

        // print text numbers
        im.drawText(numbStr, getSettings().getTextPaint(), textBrush, 3 * position.getFlags() + offset, y);

        // print suffix
        im.drawText(suffixStr, getSettings().getTextPaint(), textBrush, 51 * position.getFlags() + 2, y);

        return displayedHeight;
    }

    @Override
    protected void calculateModuleHeight() {
        super.calculateModuleHeight();
        calculateCaptionOffset();
    }
}
