/*
 * Renders a barcode, its captions, a diagonal label and a border into an Android ARGB_8888 Bitmap,
 * optionally rotated. The constructor does all layout once. It turns the requested barcode size
 * into the unrotated size that fits it after rotation and stores that in the parameters'
 * calculated width and height. layoutContent then subtracts borders, paddings and captions and
 * measures the code element into canvasSize, and the bitmap is sized as the rotated bounds of that
 * canvas. getBitmap draws lazily and redraws only when the parameters' state hash changes, always
 * at the sizes fixed by the constructor.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.StrokePen;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.TextRenderingHint;
import com.aspose.barcode.internal.codetext.BarLayoutElement;
import com.aspose.barcode.internal.codetext.CodetextRenderer;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.ArgbColor;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.geometry.PointRotation;
import com.aspose.barcode.internal.render.AntiAliasMode;
import com.aspose.barcode.internal.render.BitmapRenderer;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.drawing.DashStyle;

class BarcodeImageRenderer implements ResourceHandle {

    public BarcodeImageRenderer(BaseGenerationParameters parameters, CodetextRenderer captionAboveRenderer,
            CodetextRenderer captionBelowRenderer, BarLayoutElement codeRenderer) {
        this.parameters = parameters;
        this.captionAboveRenderer = captionAboveRenderer;
        this.captionBelowRenderer = captionBelowRenderer;
        this.codeRenderer = codeRenderer;

        // The calculated width and height (what layout reads) become the size that, turned by the
        // angle, fills the requested bounds; the caller's width and height stay as set. A result
        // of zero or less keeps the current value.
        FloatSize rotated = computeRotatedSize(parameters);

        parameters.getBarcode().setCalculatedBarCodeWidth(rotated.getWidth() > 0
                ? ObjectConverter.toInt(MathUtils.roundAwayFromZero(rotated.getWidth()), 14) : parameters.getBarcode().getCalculatedBarCodeWidth());
        parameters.getBarcode().setCalculatedBarCodeHeight(rotated.getHeight() > 0
                ? ObjectConverter.toInt(MathUtils.roundAwayFromZero(rotated.getHeight()), 14) : parameters.getBarcode().getCalculatedBarCodeHeight());

        // layoutContent reads the calculated sizes just set, so it must run after them; its result
        // becomes canvasSize, which computeRotatedBounds then turns into imageSize.
        layoutContent().copyTo(canvasSize);
        imageSize = computeRotatedBounds(canvasSize);
    }

    /**
     * Folds the rotation angle into 0..90 degrees before solving, since a rectangle's bounding box
     * is the same at a, a+180 and 180-a. For example, -30 becomes 150 and then 30, 270 becomes 90,
     * and exactly 180 becomes 0. The requested width and height are read in pixels.
     */
    private FloatSize computeRotatedSize(BaseGenerationParameters parameters) {
        float ang = parameters.getRotationAngle();
        float w = parameters.getBarcode().getBarCodeWidth().getPixels();
        float h = parameters.getBarcode().getBarCodeHeight().getPixels();
        while (ang < 0) {
            ang = ang + 180;
        }
        while (ang > 180) {
            ang = ang - 180;
        }
        if (ang > 90) {
            ang = 180 - ang;
        }

        return PointRotation.solveOffset(ang, new FloatSize(w, h));
    }

    /**
     * Draws only when no bitmap exists yet or the parameters' state hash differs from the one
     * stored after the last finished draw; otherwise the same Bitmap object is returned. The
     * empty-codetext check runs only on a redraw and before a new Bitmap is allocated, so that
     * throw leaves the previous bitmap in place.
     */
    public Bitmap getBitmap() {
        if (bitmap == null || cachedStateHash != parameters.getStateHash()) {
            if (StringUtil.isNullOrEmpty(this.parameters.getBarcode().getCodeText()))
                throw new BarCodeException("Codetext can't be empty.");

            this.bitmap = Bitmap.createBitmap(this.imageSize.getWidth(), this.imageSize.getHeight(),
                    Bitmap.Config.ARGB_8888);

            {
                // The output resolution is passed as both the horizontal and the vertical dpi. The
                // renderer is disposed in finally even when drawing fails.
                BitmapRenderer renderer = new BitmapRenderer(this.bitmap,
                        new FloatPoint(parameters.getResolution(), parameters.getResolution()), AntiAliasMode.DEFAULT,
                        TextRenderingHint.ANTI_ALIAS);
                try {
                    this.drawAll(renderer);
                } finally {
                    if (renderer != null)
                        renderer.dispose();
                }
            }

            // Stored only after drawAll returns, so if drawing throws, the next call redraws
            // instead of returning the partly drawn bitmap.
            cachedStateHash = parameters.getStateHash();
        }
        return this.bitmap;
    }

    /**
     * Drawing order is fixed: background, caption above, code element, diagonal label, caption
     * below, and last the border, which paints over the content edges. After the rotation step,
     * all positions are canvas coordinates.
     */
    private void drawAll(GraphicsContext graphics) {
        graphics.fillBackground(parameters.getBackColor());

        // rotate the whole content around the image center
        if (parameters.getRotationAngle() != 0) {
            // Moves the origin to the image centre, rotates, then shifts back by half the canvas
            // so the canvas centre lands on the image centre. Because imageSize is the rotated
            // bounds of canvasSize, the turned canvas stays within the bitmap.
            graphics.translate((float) imageSize.getWidth() / 2, (float) imageSize.getHeight() / 2);
            graphics.rotate(parameters.getRotationAngle());
            graphics.translate(-(float) canvasSize.getWidth() / 2, -(float) canvasSize.getHeight() / 2);
        }

        if (parameters.getCaptionAbove().getVisible() && !StringUtil.isNullOrEmpty(parameters.getCaptionAbove().getText())) {
            // The caption above spans the canvas width between the left and right border strips.
            // It starts just under the top border and is as tall as layoutContent measured it.
            IntRect aboveBounds = new IntRect(this.parameters.getBorder().getWidthPx(),
                    this.parameters.getBorder().getWidthPx(),
                    this.canvasSize.getWidth() - 2 * this.parameters.getBorder().getWidthPx(),
                    this.captionAboveSize.getHeight());
            this.captionAboveRenderer.draw(graphics, aboveBounds.copy());
        }

        // The code element starts below the top border, the caption above and the top padding;
        // horizontally, only the border width is added here.
        IntPoint origin = new IntPoint(this.parameters.getBorder().getWidthPx(),
                this.parameters.getBorder().getWidthPx() + this.captionAboveSize.getHeight()
                +  this.parameters.getBarcode().getPadding().getTop().getPx());

        // The size returned here, not contentSize, sets the area the diagonal label is fitted to.
        IntSize labelSize = this.codeRenderer.layout(graphics, origin);

        drawRotatedCaption(graphics, origin, labelSize, parameters.getLabel());

        if (parameters.getCaptionBelow().getVisible() && !StringUtil.isNullOrEmpty(parameters.getCaptionBelow().getText())) {
            // contentSize already includes the top and bottom padding, so the caption below starts
            // right after the bottom padding.
            IntRect captionBelowBounds = new IntRect(this.parameters.getBorder().getWidthPx(),
                    this.parameters.getBorder().getWidthPx() + this.captionAboveSize.getHeight() + this.contentSize.getHeight(),
                    this.canvasSize.getWidth() - 2 * this.parameters.getBorder().getWidthPx(),
                    this.captionBelowSize.getHeight());
            this.captionBelowRenderer.draw(graphics, captionBelowBounds.copy());
        }

        drawBorder(graphics);
    }

    /**
     * Draws the label text along the diagonal of labelSize and leaves the transform as it found
     * it. The target text width is 0.8 times that diagonal, e.g. 300 by 400 gives 500 and so 400.
     * The code-text font is measured once and its size is scaled in proportion, so a 12 px font
     * measuring 240 wide becomes 12 × 400 / 240 = 20 px.
     */
    private void drawRotatedCaption(GraphicsContext graphics, IntPoint origin, IntSize labelSize, String label) {
        if (StringUtil.isNullOrEmpty(label))
            return;

        TextMeasurer measurer = new com.aspose.barcode.ResolutionTextMeasurer(parameters.getResolution(), parameters.getResolution());
        try {
            // The foreground colour with its alpha set to 200 of 255 is used for the second pass
            // of the text.
            int color = ArgbColor.withAlpha(200, parameters.getBarcode().getForeColor()).getArgb();
            float desiredHeigh = (ObjectConverter.toInt(MathUtils.sqrt(labelSize.getWidth() * labelSize.getWidth()
                    + labelSize.getHeight() * labelSize.getHeight()), 14)) * 0.8f;

            FloatSize firstTextSize = measurer.measureText(label, desiredHeigh * 5,
                    this.parameters.getBarcode().getCodeTextParameters().getFont().getFont());
            float newFontSize = this.parameters.getBarcode().getCodeTextParameters().getFont().getSize().getPixels() * desiredHeigh / firstTextSize.getWidth();

            FontUnit labelFont = new FontUnit(
                    this.parameters.getBarcode().getCodeTextParameters().getFont().getFamilyName(), newFontSize, GraphicsUnit.PIXEL, this.parameters.getResolution(),
                    this.parameters.getBarcode().getCodeTextParameters().getFont().getStyle());

            FloatSize textSize = measurer.measureText(label, desiredHeigh, labelFont.getFont());

            // 57.29577951308232 is 180/π, so this is the diagonal's angle to the horizontal in
            // degrees: 300 by 400 gives 90 − 36.87 = 53.13.
            float angle = 90f
                    - (float) (57.29577951308232 * MathUtils.atan((double) labelSize.getWidth() / labelSize.getHeight()));

            // These three transform steps are undone in exact reverse order after drawing, which
            // returns the transform to what drawAll set up for the caption below and the border.
            graphics.translate((origin.getX() + labelSize.getWidth()) / 2f,
                    (origin.getY() + labelSize.getHeight()) / 2f);
            graphics.rotate(angle);
            graphics.translate((origin.getX() - textSize.getWidth()) / 2f, (origin.getY() - textSize.getHeight()) / 2f);

            // The text is drawn twice at the same spot, first in the background colour and then in
            // the translucent foreground colour over it.
            graphics.drawTextAt(label, labelFont.getFont(), graphics.createColor(this.parameters.getBackColor()), 0, 0);
            graphics.drawTextAt(label, labelFont.getFont(), graphics.createColor(color), 0, 0);

            graphics.translate((-origin.getX() + textSize.getWidth()) / 2f,
                    (-origin.getY() + textSize.getHeight()) / 2f);
            graphics.rotate(-angle);
            graphics.translate(-(origin.getX() + labelSize.getWidth()) / 2f,
                    -(origin.getY() + labelSize.getHeight()) / 2f);
        } finally {
            // The measurer is released in finally, even if measuring or drawing throws.
            if (measurer != null)
                measurer.release();
        }
    }

    private IntSize layoutContent() {
        // Captions are first measured against the calculated width inside the borders, as
        // contentSize is filled only further below, and again against contentSize once it is.
        int widthInsideBorders = this.parameters.getBarcode().getCalculatedBarCodeWidth() - 2 * this.parameters.getBorder().getWidthPx();
        this.captionAboveRenderer.measure(widthInsideBorders).copyTo(this.captionAboveSize);
        this.captionBelowRenderer.measure(widthInsideBorders).copyTo(this.captionBelowSize);
        // The calculated sizes shrink by both borders, the paddings and, for the height, the
        // caption heights. For example, 400 by 300 with border 2, paddings of 10 and two captions
        // of 20 gives height 300 − (4 + 10 + 10 + 20 + 20) = 236 and width 400 − (4 + 10 + 10) =
        // 376. A second call would subtract again; the constructor is the only caller.
        this.parameters.getBarcode().setCalculatedBarCodeHeight(this.parameters.getBarcode().getCalculatedBarCodeHeight()
                - (2 * this.parameters.getBorder().getWidthPx() + this.parameters.getBarcode().getPadding().getTop().getPx()
                + this.parameters.getBarcode().getPadding().getBottom().getPx()
                + this.captionAboveSize.getHeight() + this.captionBelowSize.getHeight()));
        this.parameters.getBarcode()
                .setCalculatedBarCodeWidth(this.parameters.getBarcode().getCalculatedBarCodeWidth()
                        - (2 * this.parameters.getBorder().getWidthPx()
                        + this.parameters.getBarcode().getPadding().getLeft().getPx()
                        + this.parameters.getBarcode().getPadding().getRight().getPx()));

        // The code element is reset only after the calculated sizes were reduced, and its size is
        // read after the reset; the vertical paddings are then added back to the height.
        this.codeRenderer.reset();
        this.codeRenderer.getSize().copyTo(this.contentSize);
        this.contentSize.setHeight(this.contentSize.getHeight()
                + (parameters.getBarcode().getPadding().getTop().getPx()
                + parameters.getBarcode().getPadding().getBottom().getPx()));
        this.captionAboveRenderer.measure(this.contentSize.getWidth()).copyTo(this.captionAboveSize);
        this.captionBelowRenderer.measure(this.contentSize.getWidth()).copyTo(this.captionBelowSize);

        // Canvas size is the content plus a border on each side, with the caption heights stacked
        // above and below. Continuing the example, a content size of 376 by 256 (padding included)
        // with captions of 20 gives 380 by 300.
        return new IntSize(this.contentSize.getWidth() + 2 * this.parameters.getBorder().getWidthPx(),
                this.contentSize.getHeight() + this.captionAboveSize.getHeight() + this.captionBelowSize.getHeight()
                + 2 * this.parameters.getBorder().getWidthPx());
    }

    /**
     * Solid borders are four filled strips along the canvas edges, each a border width thick and
     * overlapping at the corners. Other dash styles stroke one rectangle. Since the stroke
     * straddles its path, that rectangle is inset by half the pen width, rounded half-even at the
     * left and top and up at the right and bottom. A width of 5 gives an inset of 2 and a size of
     * canvas minus 5.
     */
    private void drawBorder(GraphicsContext graphics) {
        if (!this.parameters.getBorder().getVisible())
            return;

        if (this.parameters.getBorder().getDashStyle() == BorderDashStyle.SOLID) {
            SolidBrush brush = graphics.createColor(this.parameters.getBorder().getColor());
            try {
                graphics.fillIntRect(brush,
                        new IntRect(0, 0, this.parameters.getBorder().getWidthPx(), this.canvasSize.getHeight()));
                graphics.fillIntRect(brush,
                        new IntRect(0, 0, this.canvasSize.getWidth(), this.parameters.getBorder().getWidthPx()));
                graphics.fillIntRect(brush,
                        new IntRect(this.canvasSize.getWidth() - this.parameters.getBorder().getWidthPx(), 0,
                                this.parameters.getBorder().getWidthPx(), this.canvasSize.getHeight()));
                graphics.fillIntRect(brush,
                        new IntRect(0, this.canvasSize.getHeight() - this.parameters.getBorder().getWidthPx(),
                                this.canvasSize.getWidth(), this.parameters.getBorder().getWidthPx()));
            } finally {
                if (brush != null)
                    brush.dispose();
            }
        } else {
            StrokePen pen = graphics.createPen(this.parameters.getBorder().getColor(),
                    this.parameters.getBorder().getWidthPx());
            try {
                pen.setDashStyle(DashStyle.fromBorderDashStyle(this.parameters.getBorder().getDashStyle()));
                graphics.drawIntRect(pen, new IntRect(
                        ObjectConverter.toInt(MathUtils.roundHalfEven(pen.getStrokeWidth() / 2f), 14),
                        ObjectConverter.toInt(MathUtils.roundHalfEven(pen.getStrokeWidth() / 2f), 14),
                        this.canvasSize.getWidth()
                                - ObjectConverter.toInt(MathUtils.roundHalfEven(pen.getStrokeWidth() / 2f), 14)
                                - ObjectConverter.toInt(MathUtils.ceiling(pen.getStrokeWidth() / 2f), 14),
                        this.canvasSize.getHeight()
                                - ObjectConverter.toInt(MathUtils.roundHalfEven(pen.getStrokeWidth() / 2f), 14)
                                - ObjectConverter.toInt(MathUtils.ceiling(pen.getStrokeWidth() / 2f), 14)));
            } finally {
                if (pen != null)
                    pen.dispose();
            }
        }
    }

    /**
     * Bounds of the canvas turned by the rotation angle, with each side rounded to a whole pixel;
     * the result becomes the bitmap size.
     */
    private IntSize computeRotatedBounds(IntSize source) {
        final FloatSize rotated = PointRotation.rotate(this.parameters.getRotationAngle(),
                new FloatSize(source.getWidth(), source.getHeight()));
        return new IntSize(ObjectConverter.toInt(MathUtils.roundAwayFromZero(rotated.getWidth()), 14),
                ObjectConverter.toInt(MathUtils.roundAwayFromZero(rotated.getHeight()), 14));
    }

    private final BaseGenerationParameters parameters;
    private final CodetextRenderer captionAboveRenderer;
    private final CodetextRenderer captionBelowRenderer;
    private final BarLayoutElement codeRenderer;
    /**
     * Unrotated size of everything drawn: content, captions and borders.
     */
    final IntSize canvasSize = new IntSize();
    /**
     * Bitmap size, the rotated bounds of canvasSize.
     */
    IntSize imageSize = new IntSize();
    private IntSize contentSize = new IntSize();
    private IntSize captionAboveSize = new IntSize();
    private IntSize captionBelowSize = new IntSize();
    private Bitmap bitmap;
    /**
     * Parameters' state hash at the last finished draw.
     */
    private int cachedStateHash;

    @Override
    public void dispose() {
        throw new NotImplementedException();
    }
}
