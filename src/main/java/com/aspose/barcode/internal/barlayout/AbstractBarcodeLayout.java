/*
 * Lays out one barcode together with its codetext label and a supplement element placed to its
 * right, following the reset, getSize and layout steps of BarLayoutElement. reset auto-sizes the
 * bars and font through BarcodeSizer, then builds the widths array and the supplement layout.
 * getSize measures the bars and the label and stores the label metrics. layout draws bars, label
 * and supplement using those stored values. The calls must come in the order reset, getSize,
 * layout: layout reads metrics, which only getSize assigns, and both read layoutBuilder, widths
 * and contentLayout, which only reset assigns.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.codetext.BarLayoutElement;
import com.aspose.barcode.internal.layout.BarcodeMetrics;
import com.aspose.barcode.internal.codetext.BarcodeRenderer;
import com.aspose.barcode.internal.codetext.BarcodeSizer;
import com.aspose.barcode.internal.codetext.CodetextLayout;
import com.aspose.barcode.internal.codetext.Segment;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Subclasses supply the segments between which the label text is drawn; the sizing, bar drawing
 * and supplement placement are shared here.
 */
abstract class AbstractBarcodeLayout implements BarLayoutElement {

    protected final BarcodeParameters parameters;
    /**
     * Reference to measurer
     */
    protected final TextMeasurer graphics;

    /**
     * Sizing result from BarcodeSizer.autoSize, rebuilt on every reset; its line spacing is the
     * horizontal scale applied to the bars, and its height divides the bar width into moduleCount.
     */
    protected BarcodeMetrics layoutBuilder;
    /**
     * Data
     */
    protected final String data;
    /**
     * Text for the label; CodetextLayout treats its first character as the left detail when that
     * flag is set.
     */
    protected final String codetext;
    protected final String detailText;
    /**
     * Built once in the constructor around the same codetextParameters object, so later font
     * changes made through it are seen by every measure and draw.
     */
    protected final CodetextLayout codetextLayout;

    protected IntSize textSize = new IntSize();
    protected IntSize barsSize = new IntSize();

    /*
     *
     * Matric of codetext
     */
    protected BarcodeMetrics metrics;

    /**
     * Widths handed to the bar renderer and measurer; by default a single entry holding the
     * auto-sized base size.
     */
    protected int[] widths;

    protected final CodetextParameters codetextParameters;
    protected BarLayoutElement contentLayout;
    protected String barText;
    protected String altText;
    protected CodetextParameters secondaryParameters;
    protected boolean hasRightDetail;
    protected boolean hasLeftDetail;
    /**
     * Bar width divided by the builder height, recomputed in both getSize and layout before the
     * width is scaled.
     */
    protected int moduleCount;
    protected int fontSizeRatio;

    public AbstractBarcodeLayout(final BarcodeParameters parameters, final String data, String codetext,
            String detailText, CodetextParameters codetextParameters, String barText,
            String altText,
            CodetextParameters secondaryParameters, TextMeasurer graphics) {
        this.parameters = parameters;
        this.graphics = graphics;
        this.data = data;
        this.codetext = codetext;
        this.detailText = detailText;
        this.codetextLayout = new CodetextLayout(graphics, codetext, codetextParameters);
        this.codetextParameters= codetextParameters;
        this.barText = barText;
        this.altText = altText;
        this.secondaryParameters = secondaryParameters;
        // The detail flags and font ratio come from the codetext settings inside parameters, not
        // from the codetextParameters argument.
        this.hasRightDetail = parameters.getCodeTextParameters().hasRightDetail();
        this.hasLeftDetail = parameters.getCodeTextParameters().hasLeftDetail();
        this.fontSizeRatio = parameters.getCodeTextParameters().getFontSizeXDimAutoRatio();
        // Sets the space on the passed codetext parameters object itself, so any other holder of
        // that object sees the zero as well.
        this.codetextParameters.getSpace().setPixels(0.0f);
    }

    protected int[] createWidths() {
        // One entry only, so the renderer receives the whole base size as a single width.
        return new int[] { layoutBuilder.getBaseSize() };
    }

    protected BarLayoutElement createContentLayout() {
        // Built with the current layoutBuilder, so it can only be created after autoSize has run
        // in reset.
        return new SupplementTextLayout(parameters, barText, altText, secondaryParameters, graphics,
                layoutBuilder);
    }

    abstract protected Segment[] createBarSegments();

    @Override
    public void reset() {
        // Measures the supplement bars at module width 1. A width of zero means there is no
        // supplement, and only a positive width reserves supplement space below.
        final int supplementSize = BarcodeRenderer.measureBarcodeText(
                barText, 1,
                ObjectConverter.toInt(Double.valueOf(MathUtils
                        .roundAwayFromZero(parameters
                                .getWideNarrowRatio())), 14),
                new int[0], parameters.getFilledBars()).getWidth();
        // Works on the value currently stored in parameters, so every reset that has a supplement
        // lowers the stored calculated width by the supplement space before auto-sizing.
        parameters.setCalculatedBarCodeWidth(parameters.getCalculatedBarCodeWidth()
        		- (supplementSize > 0 ? parameters.getSupplementSpace() : 0));
        layoutBuilder = BarcodeSizer.autoSize(parameters, graphics,
                codetextParameters, codetext, data, detailText, hasRightDetail,
                hasLeftDetail, 0.7f, fontSizeRatio, supplementSize);
        // Applies the auto-sized font to the shared codetext parameters, so the measure in getSize
        // and the drawing in layout use it.
        codetextLayout.setFont(layoutBuilder.getFont());
        widths = createWidths();
        contentLayout = createContentLayout();
        // The supplement element is reset here as well, so a single reset prepares the whole tree
        // before getSize.
        contentLayout.reset();
    }

    @Override
    public IntSize layout(GraphicsContext f, IntPoint aPos) {
        // Bars are drawn under a scale equal to the line spacing. The bar x position is therefore
        // divided by it below, and the scale is set back to 1 before the label is drawn in plain
        // pixels.
        f.setScale(layoutBuilder.getLineSpacing());

        int y2 = aPos.getY();
        // With the label above, the bars start below the text block height measured in getSize.
        if (codetextParameters.getLocation().getValue() == CodeLocation.ABOVE.getValue()) {
            y2 += metrics.getSize().getHeight();
        }

        barsSize = BarcodeRenderer.drawBarcode(f,
                new IntPoint(ObjectConverter.toInt(Double.valueOf(MathUtils
                        .roundAwayFromZero((aPos.getX()
                                + metrics.getWidth() + parameters.getPadding()
                                .getLeft().getPx())
                                / layoutBuilder.getLineSpacing())), 14),
                y2), data, layoutBuilder, widths);
        moduleCount = barsSize.getWidth() / layoutBuilder.getHeight();
        // Converts the drawn bar width back to unscaled pixels, rounding up; for example, 151 at
        // spacing 0.5 gives 75.5, which becomes 76.
        barsSize.setWidth(ObjectConverter.toInt(Double.valueOf(MathUtils
                .ceiling(barsSize.getWidth() * layoutBuilder.getLineSpacing())), 14));

        f.setScale(1f);

        // The label rectangle starts after the left padding and the left detail width, and spans
        // the bars plus the text height, so drawLabeled can put the text at its top or bottom
        // edge.
        codetextLayout
                .drawLabeled(
                        f,
                        new IntRect(
                                aPos.getX()
                                        + parameters.getPadding().getLeft().getPx()
                                        + metrics.getWidth(),
                                aPos.getY(), barsSize.getWidth(),
                                barsSize.getHeight()
                                        + metrics.getSize().getHeight()),
                        createBarSegments(), hasRightDetail,
                        hasLeftDetail, detailText);

        // Block width adds padding, the left detail width (metrics width) and the right detail
        // width, which CodetextLayout.measure keeps in the metrics height. For example, bars 100,
        // padding 5, left 8 and right 12 give 125.
        final IntSize bcsize = new IntSize(barsSize.getWidth()
                + parameters.getPadding().getLeft().getPx() + metrics.getWidth()
                + metrics.getHeight(),
                barsSize.getHeight() + metrics.getSize().getHeight());

        // The supplement is placed at the same top edge, directly right of the barcode block. The
        // result sums both widths and takes the taller of the two heights.
        textSize = contentLayout.layout(f, new IntPoint(aPos.getX()
                + bcsize.getWidth(), aPos.getY()));

        return new IntSize(bcsize.getWidth() + textSize.getWidth(),
                MathUtils.max(bcsize.getHeight(), textSize.getHeight()));
    }

    @Override
    public IntSize getSize() {
        // Measures the bars unscaled, then scales by line spacing with round-away-from-zero; for
        // example, 201 at 0.5 gives 100.5, which becomes 101.
        barsSize = BarcodeRenderer.measureBarcode(data, layoutBuilder,
                widths);
        moduleCount = barsSize.getWidth() / layoutBuilder.getHeight();
        barsSize.setWidth(ObjectConverter.toInt(Double.valueOf(MathUtils
                .roundAwayFromZero(barsSize.getWidth()
                        * layoutBuilder.getLineSpacing())), 14));
        // Stores the metrics that layout later reads; the width handed in is the already scaled
        // bar width.
        metrics = codetextLayout.measure(barsSize.getWidth(),
                hasRightDetail, hasLeftDetail, detailText);

        // Here the detail widths are added unscaled, as in layout.
        final IntSize bcsize = new IntSize(barsSize.getWidth()
                + parameters.getPadding().getLeft().getPx()
                + metrics.getWidth() + metrics.getHeight(),
                barsSize.getHeight() + metrics.getSize().getHeight());

        // The supplement must already have been reset, which reset guarantees, before its size is
        // read here.
        textSize = contentLayout.getSize();
        return new IntSize(bcsize.getWidth() + textSize.getWidth(),
                MathUtils.max(bcsize.getHeight(), textSize.getHeight()));

    }

}
