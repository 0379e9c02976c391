/*
 * Lays out one barcode with its codetext and draws it. reset() must run first: it auto-sizes the
 * barcode metrics, gives the chosen font to the text renderer and fills the module widths.
 * getSize() measures the bars and the text and stores them in contentSize and textSize. layout()
 * then reads textSize to place the bars, draws them at a scale equal to the line spacing, and
 * draws the text through drawBody. Subclasses change the result by overriding computeModuleWidths
 * and drawBody.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.BarLayoutElement;
import com.aspose.barcode.internal.codetext.BarcodeRenderer;
import com.aspose.barcode.internal.codetext.BarcodeSizer;
import com.aspose.barcode.internal.codetext.PlainCodetextRenderer;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.layout.BarcodeMetrics;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Default layout of a barcode with its codetext.
 */
public class BarcodeTextLayout implements BarLayoutElement {
    protected final TextMeasurer graphics;

    protected final BarcodeParameters parameters;

    protected final String data;

    protected final CodetextParameters codetextParameters;

    protected final PlainCodetextRenderer textRenderer;

    /**
     * Size of the bar area in pixels, overwritten by both getSize and layout.
     */
    protected IntSize contentSize = new IntSize();

    /**
     * Set only by getSize, so getSize must run before layout for bars below text to be shifted by
     * the right amount.
     */
    protected IntSize textSize = new IntSize();

    /**
     * Metrics from auto sizing; null until reset runs.
     */
    protected BarcodeMetrics barcode;

    /**
     * Module widths handed to BarcodeRenderer for measuring and drawing.
     */
    protected int[] widths;

    private String fontName;

    private int quietZone;

    private int fontSizeRatio;

    /**
     * Creates the layout.
     *
     * @param barcodeParameters Barcode parameters.
     * @param text Text to draw.
     * @param codetext Codetext font.
     * @param codetextParameters Codetext parameters.
     * @param textMeasurer Graphics for calculation codetext size.
     */
    public BarcodeTextLayout(BarcodeParameters barcodeParameters, String text, String codetext,
            CodetextParameters codetextParameters, TextMeasurer textMeasurer)
    {
        this.parameters = barcodeParameters;
        this.graphics = textMeasurer;
        this.data = text;
        this.fontName = codetext;
        this.textRenderer = new PlainCodetextRenderer(graphics, codetext, codetextParameters);
        this.codetextParameters = codetextParameters;
        this.quietZone = barcodeParameters.getQuietZonesWidthInXDim();
        this.fontSizeRatio = barcodeParameters.getCodeTextParameters().getFontSizeXDimAutoRatio();
    }

    /**
     * Returns one width, the base size from the metrics, so reset must have set barcode first.
     */
    protected int[] computeModuleWidths() {
        return new int[] { barcode.getBaseSize()};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {
        // Auto size
        barcode = BarcodeSizer.autoSize(this.parameters, this.graphics, this.codetextParameters, this.fontName, this.data, "", false, false, 1, this.fontSizeRatio, this.quietZone);
        // The font picked by auto sizing must reach the renderer before getSize measures the text
        // with it.
        textRenderer.setFont(barcode.getFont());

        widths = computeModuleWidths();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IntSize layout(GraphicsContext graphics, IntPoint at) {
        // Drawing happens at a scale of the line spacing, so the start x is divided by it. With
        // at.x 0, left padding 10 and spacing 2, the bars start at 5 scaled units, which is pixel
        // 10.
        graphics.setScale(barcode.getLineSpacing());
        int offset = at.getY();
        // When the text is above, the bars start below the measured text height.
        if (codetextParameters.getLocation().getValue() == CodeLocation.ABOVE.getValue())
                offset += textSize.getHeight();
        contentSize = BarcodeRenderer.drawBarcode(graphics, new IntPoint(ObjectConverter.convertToInt(Double.valueOf(MathUtils.roundAwayFromZero((at.getX() + parameters.getPadding().getLeft().getPx()) / barcode.getLineSpacing())), 14), offset), data, barcode, widths);
        // The drawn width is in scaled units, so it is multiplied back by the line spacing and
        // rounded up. For example, 95 units at 1.5 gives 142.5, which becomes 143 pixels.
        contentSize.setWidth(ObjectConverter.convertToInt(Double.valueOf(MathUtils.ceiling(contentSize.getWidth() * barcode.getLineSpacing())), 14)); // calculate exact barcode width
        // The scale is restored so the text and the next element are drawn in plain pixels.
        graphics.setScale(1);
        drawBody(graphics, at);
        // Width adds left and right padding to the bars; height stacks bars and text.
        return new IntSize(contentSize.getWidth() + parameters.getPadding().getLeft().getPx() + parameters.getPadding().getRight().getPx(), contentSize.getHeight() + textSize.getHeight());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IntSize getSize() {
        // Measures without drawing and caches contentSize and textSize for layout.
        contentSize = BarcodeRenderer.measureBarcode(data, barcode, widths);
        contentSize.setWidth(ObjectConverter.convertToInt(Double.valueOf(MathUtils.roundAwayFromZero(contentSize.getWidth() * barcode.getLineSpacing())), 14)); // calculate exact barcode width
        // The bar width is passed as the width the text is measured against.
        textSize = textRenderer.measure(contentSize.getWidth());
        return new IntSize(contentSize.getWidth() + parameters.getPadding().getLeft().getPx() + parameters.getPadding().getRight().getPx(), contentSize.getHeight() + textSize.getHeight());
    }

    /**
     * The text rectangle covers the bars plus the text height from at.y, so the renderer can place
     * the text above or below the bars.
     */
    protected void drawBody(GraphicsContext graphics, IntPoint at) {
        textRenderer.draw(graphics, new IntRect(at.getX() + parameters.getPadding().getLeft().getPx(), at.getY(), contentSize.getWidth(), contentSize.getHeight() + textSize.getHeight()));
    }
}
