package com.aspose.barcode.internal.render;

import android.graphics.Point;
import android.graphics.PointF;

import com.aspose.barcode.TextAlign;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.StrokePen;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.ResourceHandle;

/**
 * <p>
 * Acts as uniform graphics interface for different bitmap targets.
 */
public interface GraphicsContext extends ResourceHandle {

    float getClipLeft();

    float getClipTop();

    IntSize getSize();

    AntiAliasMode getAntiAliasMode();

    SolidBrush createColor(int argb);

    /**
     * The pen type that is returned must match what the same implementation's drawing methods
     * expect.
     */
    StrokePen createPen(int argbColor, float width);

    /**
     * Translates canvas.
     *
     * @param xOffset Horizontal offset.
     * @param yOffset Vertical offset.
     */
    void translate(float xOffset, float yOffset);

    /**
     * Rotates canvas by angle.
     *
     * @param angle Rotation angle in degrees.
     */
    void rotate(float angle);

    /**
     * Fill the whole canvas.
     *
     * @param argb Background fill color.
     */
    void fillBackground(int argb);

    /**
     * Points are taken in order and joined into a filled shape; the canvas renderer needs at least
     * one point.
     */
    void fillPolygon(SolidBrush brush, Point[] points);

    /**
     * Fill a rectangular area.
     *
     * @param rect  Rectangle coordinates.
     * @param brush A filling brush.
     */
    void fillRect(SolidBrush brush, FloatRect rect);

    /**
     * Fill a rectangular area.
     *
     * @param rect  Rectangle coordinates.
     * @param brush A filling brush.
     */
    void fillIntRect(SolidBrush brush, IntRect rect);

	/**
     * Draws rectangular outline.
     *
     * @param pen        A pen used to draw.
     * @param rect       Rectangle coordinates.
     */
    void drawRect(StrokePen pen, FloatRect rect);

	/**
     * Draws rectangular outline.
     *
     * @param pen        A pen used to draw.
     * @param rect       Rectangle coordinates.
     */
    void drawIntRect(StrokePen pen, IntRect rect);

    void fillOval(SolidBrush brush, FloatRect rect);

    /**
     * Draws a line in the canvas.
     *
     * @param pen   A pen used to draw.
     * @param start Starting point.
     * @param end   Ending point.
     */
    void drawLine(StrokePen pen, PointF start, PointF end);

	/**
     * Draws a line in the canvas.
     *
     * @param pen   A pen used to draw.
     * @param start Starting point.
     * @param end   Ending point.
     */
    void drawLineInt(StrokePen pen, Point start, Point end);

    void drawText(String str, android.text.TextPaint font, SolidBrush brush, PointF location);

    void drawTextAt(String str, android.text.TextPaint font, SolidBrush brush, float x, float y);

    void drawTextInRect(String str, android.text.TextPaint font, SolidBrush brush, FloatRect rect);
    
    /**
     * Draws text in the rectangular area.
     *
     * @param str       A text drawn.
     * @param font      A paint used to draw text.
     * @param brush     A brush used to draw text.
     * @param rect      The rectangle where text will be drawn.
     * @param alignment Text alignment.
     */
    void drawTextInRectAligned(String str, android.text.TextPaint font, SolidBrush brush, FloatRect rect, TextAlign alignment);

    /**
     * Set scale to apply to fonts and rectangles
     *
     * @param value Horizontal scale factor.
     */
    void setScale(float value);

}
