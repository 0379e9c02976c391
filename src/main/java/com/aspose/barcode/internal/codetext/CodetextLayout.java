/*
 * Measures and draws a codetext label around bar segments. The main text goes into the gaps
 * between segments, an optional left detail (the codetext's first character) goes before the first
 * segment, and optional right detail text goes after the last. measure fills layoutResult and
 * textSize, and drawLabeled reads textSize to place the text, so measure has to run before
 * drawing; layout runs both in that order. Nothing is measured or drawn when the location is NONE
 * or the codetext is null or empty. Segment positions are offsets from the left edge of the
 * drawing rectangle.
 */
package com.aspose.barcode.internal.codetext;

import android.text.TextPaint;

import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.layout.BarcodeMetrics;

/**
 * Provides layout routines for codetext and supplement codetext
 */
public class CodetextLayout {

    /**
     * Reference to measurer
     */
    private final TextMeasurer measurer;

    /**
     * Codetext
     */
    private final String codetext;

    /**
     * Parameters of codetext
     */
    private final CodetextParameters parameters;

    /**
     * Matric of codetext
     */
    private BarcodeMetrics layoutResult;

    /**
     * Size of text
     */
    private IntSize textSize = new IntSize();

    /**
     *
     * Inits instance
     *
     * @param aMeasurer
     * Measurer
     *
     * @param aCodetext
     * Codetext
     *
     * @param aParameters
     * Parameters
     *
     */
    public CodetextLayout(TextMeasurer aMeasurer, String aCodetext,
            CodetextParameters aParameters) {
        measurer = aMeasurer;
        codetext = aCodetext;
        parameters = aParameters;
    }

    /**
     *
     * Measures codetext and supplements in codetext block
     *
     * @param aWidth
     * Width of block
     *
     * @param aHasRightDetail
     * Has Detail
     *
     * @param aHasLeftDetail
     * Has Left Detail
     *
     * @return Metric
     */
    public BarcodeMetrics measure(int aWidth, boolean aHasRightDetail,
            boolean aHasLeftDetail) {
        // Passes an empty detail text, so a right detail is measured as an empty string here.
        return measure(aWidth, aHasRightDetail, aHasLeftDetail, "");
    }

    /**
     *
     * Measures codetext and supplements in codetext block
     *
     * @param aWidth
     * Width of block
     *
     * @param aHasRightDetail
     * Has Detail
     *
     * @param aHasLeftDetail
     * Has Left Detail
     *
     * @param aDetailText
     * detail text
     *
     */
    public BarcodeMetrics measure(int aWidth, boolean aHasRightDetail, boolean aHasLeftDetail,
            String aDetailText) {
        // A new metrics object on each call; its zero size is what callers get when no label is
        // shown.
        layoutResult = new BarcodeMetrics();
        layoutResult.setSize(new IntSize(0, 0));

        if (parameters.getLocation() == CodeLocation.NONE
                || StringUtil.isNullOrEmpty(codetext)) {
            return layoutResult;
        }

        // The left detail is the first character of the codetext, and its width is kept in the
        // metrics width.
        if (aHasLeftDetail) {
            IntSize size = measureText(StringUtil.substring(codetext, 0, 1), aWidth, parameters
                    .getFont().getFont());
            layoutResult.setWidth(size.getWidth());
        }

        // The right detail width is stored through setHeight, and AbstractBarcodeLayout reads it
        // from getHeight when it adds it to the block width.
        if (aHasRightDetail) {
            IntSize size = measureText(aDetailText, aWidth, parameters.getFont()
                    .getFont());
            layoutResult.setHeight(size.getWidth());
        }

        // textSize keeps the full text height for drawing, while the reported height is scaled by
        // 0.7 and rounded up; for example, 20 gives 14 and 15 gives 10.5, which becomes 11.
        textSize = measureText(codetext, aWidth, parameters.getFont()
                .getFont());
        layoutResult.setSize(new IntSize(textSize.getWidth(), ObjectConverter.toInt(
                Double.valueOf(MathUtils.ceiling(textSize.getHeight() * 0.7f)),
                14)));
        return layoutResult;
    }

    /**
     *
     * Draw codetext
     *
     * @param f
     * Graphics
     *
     * @param aRect
     * Rect
     *
     * @param aBarSegments
     * Bar segments
     *
     * @param aHasRightDetail
     * Has Right Detail
     *
     * @param aHasLeftDetail
     * Has Left Detail
     *
     */
    public void draw(GraphicsContext f, IntRect aRect, Segment[] aBarSegments,
            boolean aHasRightDetail, boolean aHasLeftDetail) {
        drawLabeled(f, aRect, aBarSegments, aHasRightDetail, aHasLeftDetail,
                "");
    }

    /**
     *
     * Draw codetext
     * @param f
     * Graphics
     *
     * @param aRect
     * Rect
     *
     * @param aBarSegments
     * Bar segments
     *
     * @param aHasRightDetail
     * Has Right Detail
     *
     * @param aHasLeftDetail
     * Has Left Detail
     *
     * @param aDetailText
     * detail text
     */
    public void drawLabeled(GraphicsContext f, IntRect aRect,
            Segment[] aBarSegments, boolean aHasRightDetail, boolean aHasLeftDetail,
            String aDetailText) {

        // Same early exit as measure, so no brushes are created when nothing is shown.
        if (parameters.getLocation() == CodeLocation.NONE
                || StringUtil.isNullOrEmpty(codetext)) {
            return;
        }

        final SolidBrush foreColor = f.createColor(parameters
                .getColor());
        try {
            final SolidBrush backColor = f.createColor(parameters
                    .getBackColor());
            // The inner finally disposes the background brush before the outer finally disposes
            // the foreground brush, even when drawing throws.
            try {
                int left = aRect.getX(), top = aRect.getTop();
                // ABOVE keeps the rectangle top, while BELOW and every other location align the
                // text's bottom with the rectangle's bottom, using textSize from the last measure.
                // For example, top 0, height 60 and text height 14 give 46.
                switch (parameters.getLocation()) {
                case BELOW:
                    top += aRect.getHeight() - textSize.getHeight();
                    break;

                case ABOVE:
                    break;

                default:
                    top += aRect.getHeight() - textSize.getHeight();
                    break;
                }

                String drawingText = codetext;
                // Reads the first segment, so at least one segment is required. The character is
                // measured with an unbounded width so it is not wrapped, its background is filled
                // just left of the first segment start, and the text box is shifted 3 pixels left
                // and 1 down.
                if (aHasLeftDetail) {
                    IntSize size = measureText(
                            StringUtil.substring(codetext, 0, 1),
                            0x7fffffff, parameters.getFont().getFont());

                    f.fillIntRect(backColor,
                            new IntRect(left + aBarSegments[0].getStart()
                                    - size.getWidth(), top, size.getWidth(),
                                    textSize.getHeight()));

                    f.drawTextInRect(StringUtil
                                    .substring(codetext, 0, 1), parameters.getFont().getFont(),
                            foreColor, FloatRect
                                    .fromIntRect(alignText(
                                            StringUtil.substring(codetext, 0, 1),
                                            new IntRect(left + aBarSegments[0].getStart()
                                                    - size.getWidth() - 3, top + 1,
                                                    size.getWidth() + 1, textSize.getHeight())))
                    );

                    // The main text then leaves out the character already drawn as the left
                    // detail.
                    drawingText = StringUtil.substringFrom(codetext, 1);
                }

                // With two segments, the whole remaining text goes into the gap between the end of
                // the first and the start of the second. Segment counts other than 2 or 3 draw no
                // main text, though the details are still drawn.
                if (aBarSegments.length == 2) {
                    f.fillIntRect(backColor, new IntRect(left
                            + aBarSegments[0].getEnd(), top, aBarSegments[1]
                            .getStart()
                            - aBarSegments[0].getEnd(), textSize.getHeight()));
                    f.drawTextInRect(
                            drawingText,
                            parameters.getFont().getFont(),
                            foreColor,
                            FloatRect.fromIntRect(alignText(
                                    drawingText, new IntRect(left + aBarSegments[0].getEnd(), top, aBarSegments[1].getStart() - aBarSegments[0].getEnd(),
                                            textSize.getHeight()))));
                } else if (aBarSegments.length == 3) {
                    // With three segments, both gaps get a background and the text is split at
                    // half its length, with the first half in the first gap. For example, "123456"
                    // becomes "123" and "456", and "12345" becomes "12" and "345".
                    f.fillIntRect(backColor, new IntRect(left
                            + aBarSegments[0].getEnd(), top, aBarSegments[1]
                            .getStart()
                            - aBarSegments[0].getEnd(), textSize.getHeight()));
                    f.fillIntRect(backColor, new IntRect(left
                            + aBarSegments[1].getEnd(), top, aBarSegments[2]
                            .getStart()
                            - aBarSegments[1].getEnd(), textSize.getHeight()));

                    String c1 = StringUtil.substring(drawingText, 0,
                            drawingText.length() / 2);
                    f.drawTextInRect(
                            c1,
                            parameters.getFont().getFont(),
                            foreColor,
                            FloatRect.fromIntRect(alignText(
                                    c1,
                                    new IntRect(
                                            left + aBarSegments[0].getEnd(),
                                            top + 1,
                                            aBarSegments[1].getStart()
                                                    - aBarSegments[0].getEnd(),
                                            textSize.getHeight()))));

                    String c2 = StringUtil.substringFrom(drawingText,
                            drawingText.length() / 2);

                    f.drawTextInRect(
                            c2,
                            parameters.getFont().getFont(),
                            foreColor,
                            FloatRect.fromIntRect(alignText(
                                    c2,
                                    new IntRect(
                                            left + aBarSegments[1].getEnd(),
                                            top + 1,
                                            aBarSegments[2].getStart()
                                                    - aBarSegments[1].getEnd(),
                                            textSize.getHeight()))));
                }

                // Drawn from the end of the last segment, in a box as wide as the detail measured
                // with an unbounded width; this also requires at least one segment.
                if (aHasRightDetail) {
                    IntSize size = measureText(aDetailText, 0x7fffffff, parameters
                            .getFont().getFont());
                    f.fillIntRect(backColor, new IntRect(left
                            + aBarSegments[aBarSegments.length - 1].getEnd(),
                            top, size.getWidth(), textSize.getHeight()));
                    f.drawTextInRect(
                            aDetailText,
                            parameters.getFont().getFont(),
                            foreColor,
                            FloatRect.fromIntRect(alignText(
                                    aDetailText,
                                    new IntRect(
                                            left
                                                    + aBarSegments[aBarSegments.length - 1]
                                                            .getEnd(),
                                            top + 1, size.getWidth() + 1,
                                            textSize.getHeight()))));
                }

            } finally {
                if (backColor != null) {
                    backColor.dispose();
                }
            }
        } finally {
            if (foreColor != null) {
                foreColor.dispose();
            }
        }
    }

    /**
     * Render a whole codetext
     *
     * @param f
     * Graphics
     *
     * @param aPos
     * Position of Codetext
     *
     * @param aSize
     * Width of block
     *
     * @param aBarSegments
     * Segment
     *
     * @param aHasRightDetail
     * Has Right Detail
     *
     * @param aHasLeftDetail
     * Has Left Detail
     *
     */
    public IntSize layout(GraphicsContext f, IntPoint aPos, int aSize,
            Segment[] aBarSegments, boolean aHasRightDetail, boolean aHasLeftDetail) {
        return layout(f, aPos, aSize, aBarSegments, aHasRightDetail, aHasLeftDetail,
                "");
    }

    /**
     * Render a whole codetext
     *
     * @param f
     * Graphics
     *
     * @param aPos
     * Position of Codetext
     *
     * @param aSize
     * Width of block
     *
     * @param aBarSegments
     * Segment
     *
     * @param aHasRightDetail
     * Has Right Detail
     *
     * @param aHasLeftDetail
     * Has Left Detail
     *
     * @param aDetailText
     * Detail text
     */
    public IntSize layout(GraphicsContext f, IntPoint aPos, int aSize,
            Segment[] aBarSegments, boolean aHasRightDetail, boolean aHasLeftDetail,
            String aDetailText) {
        // Measuring first refreshes textSize and layoutResult, which the drawing and the returned
        // size read. The drawing rectangle is the measured label size placed at aPos.
        measure(aSize, aHasRightDetail, aHasLeftDetail);
        drawLabeled(f, new IntRect(aPos.getX(), aPos.getY(),
                        layoutResult.getSize().getWidth(),
                        layoutResult.getSize().getHeight()),
                aBarSegments, aHasRightDetail, aHasLeftDetail, aDetailText);

        return layoutResult.getSize();
    }

    /**
     *
     * Measure text
     *
     * @param aText
     * Text for measure
     *
     * @param aWidth
     * Width of value
     *
     * @param aFont
     * Font for measure
     *
     * @return Size of strint
     */
    private IntSize measureText(String aText, float aWidth, TextPaint aFont) {
        // Both dimensions are rounded up to whole pixels; for example, 10.2 by 14.0 becomes 11 by
        // 14.
        final FloatSize aSize = measurer.measureText(aText, aWidth, aFont);
        return new IntSize(ObjectConverter.toInt(Double.valueOf(MathUtils.ceiling(aSize.getWidth())), 14), ObjectConverter
                .toInt(Double.valueOf(MathUtils.ceiling(aSize
                        .getHeight())), 14));
    }

    private IntRect alignText(String aText, IntRect aRect) {
        // Measured within the box width, so the returned rectangle has the text's own size and the
        // box's top.
        IntSize size = measureText(aText, aRect.getWidth(), parameters.getFont().getFont());
        int x = aRect.getLeft();
        // CENTER shifts by half the leftover width, RIGHT by all of it, and any other alignment
        // keeps the left edge. For example, a box 50 wide and text 20 wide give offsets of 15 and
        // 30; text wider than the box gives a negative offset.
        switch (parameters.getAlignment()) {
        case CENTER:
            x += (aRect.getWidth() - size.getWidth()) / 2;
            break;

        case RIGHT:
            x += aRect.getWidth() - size.getWidth();
            break;
        }

        return new IntRect(x, aRect.getTop(), size.getWidth(), size.getHeight());
    }

    /**
     * Set the font parameters
     *
     * @param anUnit of FontUnit
     */

    public void setFont(FontUnit anUnit) {
        // Changes the shared parameters object; AbstractBarcodeLayout.reset uses this to apply the
        // auto-sized font, and every later measure and draw uses that font.
        parameters.setFont(anUnit);
    }
}
