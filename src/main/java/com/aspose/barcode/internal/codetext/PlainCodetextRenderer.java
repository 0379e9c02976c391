/*
 * Measures and draws a single codetext string in one rectangle, without bar segments or detail
 * text. measure reports the text size with the configured space added to its height. draw places
 * the text by alignment horizontally and by location vertically; it measures the text again on its
 * own and does not depend on an earlier measure call. Both return early, with a zero size or no
 * drawing, when the location is NONE or the codetext is null or empty.
 */
package com.aspose.barcode.internal.codetext;

import android.text.TextPaint;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Concrete implementation of CodetextRenderer
 */
public class PlainCodetextRenderer implements CodetextRenderer {

    private final TextMeasurer graphics;
    private final String codetext;
    private final CodetextParameters parameters;

    /**
     * Result of the last measure call; draw does not read it.
     */
    private IntSize textSize = new IntSize();

    /**
     * Inits instance
     *
     * @param graphics Reference to graphics
     * @param codetext Text to draw
     * @param parameters Parameters
     */
    public PlainCodetextRenderer(TextMeasurer graphics, final String codetext,
            final CodetextParameters parameters) {
        this.graphics = graphics;
        this.codetext = codetext;
        this.parameters = parameters;
    }

    /**
     * Sets the font setting
     * @param font The font setting
     */
    public void setFont(FontUnit font) {
        // Changes the shared parameters object, so any other holder of the same parameters sees
        // the new font.
        this.parameters.setFont(font);
    }

    @Override
    public IntSize measure(int aWidth) {
        textSize = new IntSize(0, 0);
        if (parameters.getLocation() == CodeLocation.NONE
                || StringUtil.isNullOrEmpty(codetext)) {
            return textSize;
        }

        final IntSize size = measureText(codetext,
                aWidth, parameters.getFont().getFont());
        // The space counts only in the height; for example, text of 11 by 14 with a space of 4 is
        // reported as 11 by 18.
        textSize = new IntSize(size.getWidth(), size.getHeight()
                + parameters.getSpace().getPx());

        return textSize;
    }

    @Override
    public void draw(GraphicsContext f, IntRect aRect) {
        if (parameters.getLocation() == CodeLocation.NONE
                || StringUtil.isNullOrEmpty(codetext)) {
            return;
        }

        final SolidBrush foreColor = f.createColor(parameters
                .getColor());
        // The brush is disposed in finally, so it is released even when alignText throws for lack
        // of room.
        try {
            f.drawTextInRect(
                            codetext,
                            parameters.getFont().getFont(),
                            foreColor,
                            FloatRect.fromIntRect(alignText(aRect)));
        } finally {
            if (foreColor != null) {
                foreColor.dispose();
            }
        }
    }

    private IntSize measureText(String aText, float aWidth, TextPaint aFont) {
        final FloatSize size = graphics.measureText(aText, aWidth, aFont);
        // Both dimensions are rounded up; for example, 10.2 by 14.0 becomes 11 by 14.
        return new IntSize(ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(size.getWidth())), 14), ObjectConverter
                .toInt(Double.valueOf(MathUtils.ceiling(size
                        .getHeight())), 14));
    }

    private IntRect alignText(IntRect aRect) {
        IntSize size = measureText(codetext, aRect.getWidth(), parameters.getFont().getFont());

        // Text height plus space must fit in the rectangle height: text 14 with space 4 needs 18,
        // so a rectangle 16 high throws and one 18 high passes.
        if (size.getHeight() + parameters.getSpace().getPx() > aRect.getHeight()) {
            throw new BarCodeException(StringUtil.format("Can't render codetext '{0}': not enough space", new Object[]{codetext}));
        }

        int x = aRect.getLeft();
        // CENTER shifts by half the leftover width and RIGHT by all of it, while other alignments
        // keep the left edge; for example, a 50-wide box with 20-wide text gives offsets of 15 and
        // 30.
        switch (parameters.getAlignment()) {
        case CENTER:
            x += (aRect.getWidth() - size.getWidth()) / 2;
            break;

        case RIGHT:
            x += aRect.getWidth() - size.getWidth();
            break;
        }


        int y = aRect.getTop();
        // ABOVE keeps the top, while other locations bottom-align; for example, top 0, height 30
        // and text height 14 give y 16. The space affects only the fit check, not the position.
        switch (parameters.getLocation()) {
        case BELOW:
            y += aRect.getHeight() - size.getHeight();
            break;

        case ABOVE:
            break;
        default:
            y += aRect.getHeight() - size.getHeight();
            break;
        }

        return new IntRect(x, y, size.getWidth(), size.getHeight());
    }
}
