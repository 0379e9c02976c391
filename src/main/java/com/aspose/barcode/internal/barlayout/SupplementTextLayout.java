/*
 * Lays out a supplement barcode and its codetext to the right of a main barcode, reusing the main
 * barcode's metrics with narrower modules. reset() fills the module widths, getSize() measures and
 * caches the bar and text sizes, and layout() reads the cached text size to place the bars. A
 * supplement space sits before the bars and the right padding after them. Null or empty text
 * yields only the right padding in width, zero height, and nothing drawn.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.BarLayoutElement;
import com.aspose.barcode.internal.codetext.BarcodeRenderer;
import com.aspose.barcode.internal.codetext.CodetextRenderer;
import com.aspose.barcode.internal.codetext.PlainCodetextRenderer;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.layout.BarcodeMetrics;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Created by CompositeBarcodeLayout with that layout's metrics.
 */
class SupplementTextLayout implements BarLayoutElement {
    protected final TextMeasurer graphics;

    protected final BarcodeParameters parameters;

    protected final String text;

    protected final CodetextParameters codetextParameters;

    protected final CodetextRenderer textRenderer;

    /**
     * Bar area size from the last measurement or drawing.
     */
    protected IntSize size = new IntSize();

    /**
     * Set by getSize; layout reads it, so getSize must come first.
     */
    protected IntSize textSize = new IntSize();

    /**
     * The main barcode's metrics, shared rather than computed here.
     */
    protected final BarcodeMetrics barcode;

    protected int[] widths;

    /**
     * Creates the layout.
     *
     * @param barcodeParameters Barcode parameters.
     * @param _text Text to draw.
     * @param codetext Codetext font.
     * @param codetextParameters Codetext parameters.
     * @param textMeasurer Graphics for calculation codetext size.
     * @param barcode Barcode.
     */
    public SupplementTextLayout(BarcodeParameters barcodeParameters, String _text, String codetext,
            CodetextParameters codetextParameters, TextMeasurer textMeasurer, BarcodeMetrics barcode)
    {
        this.parameters = barcodeParameters;
        this.graphics = textMeasurer;
        this.text = _text;
        this.textRenderer = new PlainCodetextRenderer(graphics, codetext, codetextParameters);
        this.codetextParameters = codetextParameters;
        this.barcode = barcode;
    }

    protected int[] computeModuleWidths() {
        // Modules are 0.8 of the main base size; a base size of 10 gives 8.
        return new int[] { ObjectConverter.convertToInt(barcode.getBaseSize() * 0.8F, 13)};
    }

    /**
     * Resets the instance.
     */
    @Override
    public void reset() {
        // Must run before getSize or layout, since widths stays null until then.
        widths = computeModuleWidths();
    }

    /**
     * Draws the layout on the image.
     *
     * @param graphics Image context.
     * @param at Point on image to draw given entity.
     * @return Size of layout.
     */
    @Override
    public IntSize layout(GraphicsContext graphics, IntPoint at) {
        // Nothing is drawn for missing text, yet the right padding is still reserved.
        if (StringUtil.isNullOrEmpty(text)) {
            return new IntSize(parameters.getPadding().getRight().getPx(), 0);
        }
        int offset = at.getY();

        // Text above moves the bars down by the height measured in getSize.
        if (codetextParameters.getLocation() == CodeLocation.ABOVE)
                offset += textSize.getHeight();

        // No scale is set here, so bars start at at.x plus the supplement space.
        size = BarcodeRenderer.drawBarcode(graphics, new IntPoint(at.getX() + parameters.getSupplementSpace(), offset), text, barcode, widths);

        // Width counts the supplement space and right padding; 40 bar pixels, space 9 and padding
        // 10 give 59.
        IntSize barSize = new IntSize(size.getWidth() + parameters.getSupplementSpace() + parameters.getPadding().getRight().getPx(), size.getHeight() + textSize.getHeight());

        // The text rectangle lines up with the bars and spans bars plus text.
        textRenderer.draw(graphics, new IntRect(at.getX() + parameters.getSupplementSpace(), at.getY(), size.getWidth(), size.getHeight() + textSize.getHeight()));
        return new IntSize(barSize.getWidth(), barSize.getHeight());
    }

    /**
     * Gets size of layout.
     *
     * @return Size of layout.
     */
    @Override
    public IntSize getSize() {
        if (StringUtil.isNullOrEmpty(text)) {
            return new IntSize(parameters.getPadding().getRight().getPx(), 0);
        }
        size = BarcodeRenderer.measureBarcode(text, barcode, widths);
        // The text is measured against the supplement bar width.
        textSize = textRenderer.measure(size.getWidth());

        IntSize barSize = new IntSize(size.getWidth() + parameters.getSupplementSpace() + parameters.getPadding().getRight().getPx(), size.getHeight() + textSize.getHeight());

        return new IntSize(barSize.getWidth(), barSize.getHeight());
    }
}
