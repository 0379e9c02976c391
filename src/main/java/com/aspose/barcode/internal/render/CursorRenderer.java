/*
 * Measures how far a sequence of drawing calls reaches without producing pixels: the fill calls
 * and the integer outline rectangle raise posX and posY to the largest right and bottom edges
 * seen. Both start at zero and drawing calls only raise them, so negative coordinates never lower
 * them, and a caller reusing an instance resets them through the setters. createColor and
 * createPen return standalone brush and pen objects that need no canvas.
 */
package com.aspose.barcode.internal.render;

import android.graphics.Point;
import android.graphics.PointF;

import com.aspose.barcode.TextAlign;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.StrokePen;
import com.aspose.barcode.internal.drawing.Pen;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NotImplementedException;

/**
* Tracks the extent of drawn primitives without rendering them
*/
class CursorRenderer implements GraphicsContext {
    /**
     * Rightmost x-position reached
     */
    private float posX;
    /**
     * Bottommost y-position reached
     */
    private float posY;

    public float getPosX() {
        return posX;
    }

    /**
     * Public so a caller can reset the extent before measuring again, since drawing calls only
     * ever increase it.
     */
    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    @Override
    public float getClipLeft() {
        throw new NotImplementedException();
    }

    @Override
    public float getClipTop() {
        throw new NotImplementedException();
    }

    @Override
    public IntSize getSize() {
        throw new NotImplementedException();
    }

    @Override
    public AntiAliasMode getAntiAliasMode() {
        throw new NotImplementedException();
    }

    @Override
    public void fillBackground(int color) {
        throw new NotImplementedException();
    }

    @Override
    public SolidBrush createColor(int argb) {
        // Returns the internal.drawing brush type; no drawing state is touched.
        return new com.aspose.barcode.internal.drawing.SolidBrush(argb);
    }

    @Override
    public StrokePen createPen(int argbColor, float width) {
        return new Pen(argbColor, width);
    }

    @Override
    public void dispose() {
        throw new NotImplementedException();
    }

    @Override
    public void setScale(float value) {
        throw new NotImplementedException();
    }

    @Override
    public void drawLine(StrokePen pen, PointF start, PointF end) {
        throw new NotImplementedException();
    }

    @Override
    public void drawLineInt(StrokePen pen, Point start, Point end) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRect(final StrokePen pen, FloatRect rect) {
        throw new NotImplementedException();
    }

    @Override
    public void drawIntRect(final StrokePen pen, final IntRect rect) {
        // Uses the rectangle's right and bottom edges: after a fill reaching 40 and 12, a
        // rectangle with right 30 and bottom 20 leaves posX 40 and posY 20. Pen width is not
        // added.
        setPosX(MathUtils.max(getPosX(), (float) rect.getRight()));
        setPosY(MathUtils.max(getPosY(), (float) rect.getBottom()));
    }

    @Override
    public void drawText(final String str, android.text.TextPaint font, SolidBrush brush, PointF location) {
        throw new NotImplementedException();
    }

    @Override
    public void drawTextAt(final String str, android.text.TextPaint font, SolidBrush brush, float x, float y) {
        throw new NotImplementedException();
    }

    @Override
    public void drawTextInRect(final String str, android.text.TextPaint font, SolidBrush brush, FloatRect rect) {
        throw new NotImplementedException();
    }

    @Override
    public void drawTextInRectAligned(final String text, android.text.TextPaint font, SolidBrush brush, FloatRect rect, TextAlign alignment) {
        throw new NotImplementedException();
    }

    @Override
    public void fillOval(SolidBrush brush, FloatRect rect) {
        // The oval's bounding rectangle serves as its extent.
        setPosX(MathUtils.max(getPosX(), rect.getRight()));
        setPosY(MathUtils.max(getPosY(), rect.getBottom()));
    }

    @Override
    public void fillPolygon(SolidBrush brush, android.graphics.Point[] points) {
        // Each vertex is compared in turn with no horizontal scale applied; an empty array leaves
        // both values unchanged.
        for (int i = 0; i < points.length; i++) {
            setPosX(MathUtils.max(getPosX(), (float) points[i].x));
            setPosY(MathUtils.max(getPosY(), (float) points[i].y));
        }
    }

    @Override
    public void fillRect(SolidBrush brush, FloatRect rect) {
        setPosX(MathUtils.max(getPosX(), rect.getRight()));
        setPosY(MathUtils.max(getPosY(), rect.getBottom()));
    }

	@Override
	public void fillIntRect(SolidBrush brush, final IntRect rect) {
		// Converts the rectangle to a FloatRect and delegates, so integer and float rectangles
		// follow the same extent rule.
		fillRect(brush, FloatRect.fromIntRect(rect).copy());
	}

	@Override
	public void rotate(float angle) {
		throw new NotImplementedException();
		
	}

	@Override
	public void translate(float dx, float dy) {
		throw new NotImplementedException();
		
	}
}
