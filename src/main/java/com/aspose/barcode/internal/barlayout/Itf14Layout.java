/*
 * Draws a bar layout with quiet zones on both sides and an optional border whose shape comes from
 * the ITF border type. The border is either horizontal bands only or a full frame, drawn over the
 * edge of the bars or outside them. The constructor turns the border type and thickness into extra
 * width and height, and getSize and layout add those extras and the quiet zones to the inherited
 * size. layout shifts the inherited drawing by half of each extra before painting the border. For
 * the outside border types, drawBody draws only the text, in a rectangle that also covers both
 * bands.
 */
package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * I2of5/ITF14 layout
 */
public class Itf14Layout extends BarcodeTextLayout
{
    /**
     * Width added beyond the inherited size: both quiet zones plus borderLeftWidth. It is
     * recomputed in getSize and in layout and read by drawBorder, so layout must assign it before
     * calling drawBorder.
     */
    private int borderHorizontalExtra = 0;
    private final int quietZoneCoef;
    /**
     * Twice the border thickness for FRAME and FRAME_OUT, otherwise zero; half of it is the left
     * offset of the bars.
     */
    private int borderLeftWidth = 0;
    /**
     * Twice the border thickness for BAR_OUT and FRAME_OUT, otherwise zero; half of it is the
     * downward offset of the bars, and the other half is room for the bottom band.
     */
    private int borderTopHeight = 0;

    public Itf14Layout(BarcodeParameters parameters, String data, String text, CodetextParameters textParameters,
                       TextMeasurer textMeasurer)
    {
        super(parameters, data, text, textParameters, textMeasurer);

        quietZoneCoef = parameters.getITF().getQuietZoneCoef();

        // With no border type or zero thickness, both border extras stay zero.
        if (this.parameters.getITF().getItfBorderType() == ITF14BorderType.NONE
                || this.parameters.getITF().getItfBorderThickness().getPx() == 0)
        {
            return;
        }

        borderLeftWidth += (this.parameters.getITF().getItfBorderType() == ITF14BorderType.FRAME
                || this.parameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT)
                ? this.parameters.getITF().getItfBorderThickness().getPx() * 2
                : 0;

        borderTopHeight = (this.parameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT
                || this.parameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT)
                ? this.parameters.getITF().getItfBorderThickness().getPx() * 2
                : 0;

        // In auto-size modes the border space is taken out of the calculated width and height
        // stored on the parameters object, which this constructor changes in place.
        if (this.parameters.getAutoSizeMode() != AutoSizeMode.NONE)
        {
            this.parameters.setCalculatedBarCodeWidth(
                    this.parameters.getCalculatedBarCodeWidth() - borderLeftWidth);

            this.parameters.setCalculatedBarCodeHeight(
                    this.parameters.getCalculatedBarCodeHeight() - borderTopHeight);
        }
    }

    @Override
    public IntSize layout(GraphicsContext g, IntPoint position)
    {
        // Example: height 2, quiet-zone coefficient 10, spacing 1 and FRAME_OUT with thickness 3
        // move the inherited drawing 3 + 20 = 23 pixels right and 3 pixels down.
        IntSize size = super.layout(g, new IntPoint(
                borderLeftWidth / 2 + position.getX() + ObjectConverter.toInt(
                    MathUtils.roundAwayFromZero(barcode.getHeight() * quietZoneCoef * barcode.getLineSpacing()), 14),
             position.getY() + borderTopHeight / 2));

        // With the same numbers, 40 for the two quiet zones plus 6 for the frame give 46 extra
        // pixels, and the height grows by 6.
        borderHorizontalExtra = ObjectConverter.toInt(
                MathUtils.roundAwayFromZero(barcode.getHeight() * quietZoneCoef * 2 * barcode.getLineSpacing()), 14);
        borderHorizontalExtra += borderLeftWidth;

        drawBorder(g, position.copy());

        return new IntSize(size.getWidth() + borderHorizontalExtra, size.getHeight() + borderTopHeight);
    }

    @Override
    public IntSize getSize()
    {
        IntSize size = super.getSize();

        borderHorizontalExtra = ObjectConverter.toInt(
                MathUtils.roundAwayFromZero(barcode.getHeight() * quietZoneCoef * 2 * barcode.getLineSpacing()), 14);
        borderHorizontalExtra += borderLeftWidth;

        return new IntSize(size.getWidth() + borderHorizontalExtra, size.getHeight() + borderTopHeight);
    }

    @Override
    protected void drawBody(GraphicsContext g, IntPoint position)
    {
        if (parameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT
                || parameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT)
        {
            // The rectangle starts one thickness above position and is two thicknesses taller than
            // content plus text, so it spans both outside bands.
            textRenderer.draw(g, new IntRect(position.getX() + parameters.getPadding().getLeft().getPx(),
                    position.getY() - parameters.getITF().getItfBorderThickness().getPx(),
                    contentSize.getWidth(),
                    contentSize.getHeight() + textSize.getHeight() +
                        2 * parameters.getITF().getItfBorderThickness().getPx()));
        }
        else
        {
            super.drawBody(g, position);
        }
    }

    private void drawBorder(GraphicsContext g, IntPoint position)
    {
        if (parameters.getITF().getItfBorderType() == ITF14BorderType.NONE
                || parameters.getITF().getItfBorderThickness().getPx() == 0)
        {
            return;
        }

        // top is the upper edge of the border. For the outside types, layout moved the bars one
        // thickness down, so bottom falls one thickness above their lower edge.
        int top = position.getY();

        if (codetextParameters.getLocation().getValue() == CodeLocation.ABOVE.getValue())
        {
            top += textSize.getHeight();
        }

        int bottom = top + contentSize.getHeight();

        // Outside types put the bottom band just below the bars, and inside types put it over
        // their last thickness pixels. Example: position y 0, thickness 4, content height 100.
        // With BAR_OUT the bars span 4 to 104 and the bands 0 to 4 and 104 to 108; with BAR the
        // bars span 0 to 100 and the bands 0 to 4 and 96 to 100.
        int y =
        (parameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT
                || parameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT)
                    ? (bottom + parameters.getITF().getItfBorderThickness().getPx())
                    : bottom - parameters.getITF().getItfBorderThickness().getPx();

        SolidBrush br = g.createColor(barcode.getOffsetX());
        try
        {
            if (parameters.getITF().getItfBorderType() == ITF14BorderType.BAR
                    || parameters.getITF().getItfBorderType() == ITF14BorderType.BAR_OUT)
            {
                // draw upper and bottom bar
                g.fillRect(br, new FloatRect(position.getX() + parameters.getPadding().getLeft().getPx(), top,
                        contentSize.getWidth() + borderHorizontalExtra,
                        parameters.getITF().getItfBorderThickness().getPx()));

                g.fillRect(br, new FloatRect(position.getX() + parameters.getPadding().getLeft().getPx(), y,
                        contentSize.getWidth() + borderHorizontalExtra,
                        parameters.getITF().getItfBorderThickness().getPx()));
            }

            // Frames draw both side lines, reaching from top down to the lower edge of the bottom
            // band, plus the same two bands as the bar types.
            if (parameters.getITF().getItfBorderType() == ITF14BorderType.FRAME
                    || parameters.getITF().getItfBorderType() == ITF14BorderType.FRAME_OUT)
            {
                // draw side lines
                g.fillRect(br, new FloatRect(position.getX() + parameters.getPadding().getLeft().getPx(), top,
                                parameters.getITF().getItfBorderThickness().getPx(), y - top
                                + parameters.getITF().getItfBorderThickness().getPx()));

                // The right side line ends flush with the right end of the horizontal bands,
                // starting one thickness in from it.
                g.fillRect(br, new FloatRect(
                        position.getX() + parameters.getPadding().getLeft().getPx() + contentSize.getWidth()
                                + borderHorizontalExtra - parameters.getITF().getItfBorderThickness().getPx(), top,
                        parameters.getITF().getItfBorderThickness().getPx(),
                        y - top + parameters.getITF().getItfBorderThickness().getPx()));


                // draw upper and bottom bar
                g.fillRect(br, new FloatRect(position.getX() + parameters.getPadding().getLeft().getPx(), top,
                        contentSize.getWidth() + borderHorizontalExtra,
                        parameters.getITF().getItfBorderThickness().getPx()));

                g.fillRect(br, new FloatRect(position.getX() + parameters.getPadding().getLeft().getPx(), y,
                        contentSize.getWidth() + borderHorizontalExtra,
                        parameters.getITF().getItfBorderThickness().getPx()));
            }

        }
        finally
        {
            if (br != null)
            {
                br.dispose();
            }
        }
    }
}
