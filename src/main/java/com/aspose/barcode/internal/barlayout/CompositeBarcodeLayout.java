/*
 * Lays out a main barcode with its codetext and places a supplement barcode to its right, drawn by
 * SupplementTextLayout. reset() must run first. It measures the supplement, lowers the calculated
 * width in the shared parameters by the supplement space, and auto-sizes the main barcode with the
 * supplement width added to the quiet zone. It then builds and resets the supplement layout on the
 * new metrics. getSize() caches the sizes that layout() reads. Both methods return the two widths
 * summed and the larger of the two heights.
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
 * Composition of 2 barcodes on one sheet.
 */
public class CompositeBarcodeLayout implements BarLayoutElement {
    protected TextMeasurer graphics;

    protected BarcodeParameters parameters;

    protected String data;

    protected CodetextParameters codetextParameters;

    protected PlainCodetextRenderer textRenderer;

    protected IntSize contentSize = new IntSize();

    protected IntSize textSize = new IntSize();

    protected BarcodeMetrics barcode;

    protected int[] widths;

    private String fontName;

    private int quietZone;

    private int fontSizeRatio;

    /**
     * Text encoded by the supplement barcode; also measured in reset to widen the quiet zone.
     */
    private String supplementData;

    private String supplementText;

    private CodetextParameters supplementParameters;

    /**
     * Created in reset, so it is null until then.
     */
    private BarLayoutElement supplementLayout;

    /**
     * Last size reported by the supplement, updated by getSize and layout.
     */
    private IntSize supplementSize = new IntSize();

    /**
     * Creates the layout.
     *
     * @param _parameters Barcode parameters.
     * @param
     *        text
     *        Text to draw.
     * @param
     *        codetext
     *        Codetext font.
     * @param
     *        codetextParameters
     *        Codetext parameters.
     * @param
     *        _supplementData
     *        Supplement text.
     * @param
     *        _supplementText
     *        Supplement codetext.
     * @param
     *        _supplementParameters
     *        Supplement codetext parameters.
     * @param
     *        textMeasurer
     *        Graphics for calculation codetext size.
     */
    public CompositeBarcodeLayout(BarcodeParameters _parameters, String text, String codetext,
            CodetextParameters codetextParameters, String _supplementData, String _supplementText,
            CodetextParameters _supplementParameters, TextMeasurer textMeasurer)
    {
        this.parameters = _parameters;
        this.graphics = textMeasurer;
        this.data = text;
        this.fontName = codetext;
        this.textRenderer = new PlainCodetextRenderer(graphics, codetext, codetextParameters);
        this.codetextParameters = codetextParameters;
        this.quietZone = _parameters.getQuietZonesWidthInXDim();
        this.fontSizeRatio = _parameters.getCodeTextParameters().getFontSizeXDimAutoRatio();
        this.parameters = _parameters;
        this.graphics = textMeasurer;
        this.data = text;
        this.textRenderer = new PlainCodetextRenderer(graphics, codetext, codetextParameters);
        this.codetextParameters = codetextParameters;
        this.supplementData = _supplementData;
        this.supplementText = _supplementText;
        this.supplementParameters = _supplementParameters;
    }

    /**
     * One width, equal to the auto-sized base size.
     */
    protected int[] computeModuleWidths() {
        return new int[] { barcode.getBaseSize()};
    }

    /**
     * Creates layout of supplement barcode.
     *
     * @return The supplement barcode layout.
     */
    protected BarLayoutElement createSupplementLayout() {
        // The supplement receives the main barcode's metrics, so this must be called after auto
        // sizing.
        return new SupplementTextLayout(parameters, supplementData, supplementText, supplementParameters, graphics, barcode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset() {
        // Measures the supplement with module width 1 and the wide-to-narrow ratio rounded to an
        // integer; a ratio of 2.5 becomes 3.
        int suppWidth = BarcodeRenderer.measureBarcodeText(supplementData, 1, ObjectConverter.convertToInt(Double.valueOf(MathUtils.roundAwayFromZero(parameters.getWideNarrowRatio())), 14), new int[0], parameters.getFilledBars()).getWidth();
        // Lowers the width left for the main barcode by the supplement space in the shared
        // parameters, before auto sizing with the quiet zone plus the supplement width.
        parameters.setCalculatedBarCodeWidth(parameters.getCalculatedBarCodeWidth() - parameters.getSupplementSpace());
        // Auto size
        barcode = BarcodeSizer.autoSize(this.parameters, this.graphics, this.codetextParameters, this.fontName, this.data, "", false, false, 1, this.fontSizeRatio, this.quietZone + suppWidth);
        textRenderer.setFont(barcode.getFont());

        widths = computeModuleWidths();

        // Created only after the metrics and widths exist, then reset at once so its own widths
        // come from them.
        supplementLayout = createSupplementLayout();
        supplementLayout.reset();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IntSize layout(GraphicsContext graphics, IntPoint at) {
        // Bars are drawn at the line-spacing scale, so the start x is divided by the spacing.
        graphics.setScale(barcode.getLineSpacing());
        int offset = at.getY();

        // Text above pushes the main bars down by the text height cached by getSize.
        if (codetextParameters.getLocation().getValue() == CodeLocation.ABOVE.getValue())
                offset += textSize.getHeight();

        contentSize = BarcodeRenderer.drawBarcode(graphics, new IntPoint(ObjectConverter.convertToInt(Double.valueOf(MathUtils.roundAwayFromZero((at.getX() + parameters.getPadding().getLeft().getPx()) / barcode.getLineSpacing())), 14), offset), data, barcode, widths);
        // Turns scaled units back into pixels, rounding up.
        contentSize.setWidth(ObjectConverter.convertToInt(Double.valueOf(MathUtils.ceiling(contentSize.getWidth() * barcode.getLineSpacing())), 14)); // calculate exact barcode width
        graphics.setScale(1);

        // The main codetext's rectangle spans only the main bars, so the supplement is left out of
        // its placement.
        textRenderer.draw(graphics, new IntRect(at.getX() + parameters.getPadding().getLeft().getPx(), at.getY(), contentSize.getWidth(), contentSize.getHeight() + textSize.getHeight()));

        IntSize barBarcodeSize = new IntSize(contentSize.getWidth() + parameters.getPadding().getLeft().getPx() + parameters.getPadding().getRight().getPx(), contentSize.getHeight() + textSize.getHeight());
        // The supplement starts right after the padded main block, at the same top y.
        supplementSize = supplementLayout.layout(graphics, new IntPoint(at.getX() + barBarcodeSize.getWidth(), at.getY()));

        // For example, a 200x80 main block and a 60x70 supplement give 260x80.
        return new IntSize(barBarcodeSize.getWidth() + supplementSize.getWidth(), MathUtils.max(barBarcodeSize.getHeight(), supplementSize.getHeight()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IntSize getSize() {
        contentSize = BarcodeRenderer.measureBarcode(data, barcode, widths);
        contentSize.setWidth(ObjectConverter.convertToInt(Double.valueOf(MathUtils.roundAwayFromZero(contentSize.getWidth() * barcode.getLineSpacing())), 14)); // calculate exact barcode width
        textSize = textRenderer.measure(contentSize.getWidth());

        IntSize barSize = new IntSize(contentSize.getWidth() + parameters.getPadding().getLeft().getPx() + parameters.getPadding().getRight().getPx(), contentSize.getHeight() + textSize.getHeight());
        // The supplement's own getSize caches its text size for its later layout call.
        supplementSize = supplementLayout.getSize();

        return new IntSize(barSize.getWidth() + supplementSize.getWidth(), MathUtils.max(barSize.getHeight(), supplementSize.getHeight()));
    }
}
