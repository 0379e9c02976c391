/*
 * Implements the shared drawing operations for Android canvas targets: subclasses only supply a
 * Canvas and its size, and every primitive goes through the lazily created canvas. Shape, line and
 * text-rectangle coordinates first pass through a horizontal scale set by setScale, which
 * multiplies x positions and widths and leaves y positions and heights as given. Fills build a
 * fresh FILL Paint from the brush value, while outlines and lines take the Paint held by a
 * StrokeStyle. Text is laid out with StaticLayout and drawn after temporarily shifting the canvas
 * origin.
 */
package com.aspose.barcode.internal.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;

import com.aspose.barcode.BitmapDrawer;
import com.aspose.barcode.FixedValueSource;
import com.aspose.barcode.TextAlign;
import com.aspose.barcode.FloatPoint;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.StrokePen;
import com.aspose.barcode.StrokeStyle;
import com.aspose.barcode.TextRenderingHint;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;

/**
 * <p>
 * Provides common drawing infrastructure
 */
abstract class CanvasRenderer implements BitmapDrawer, GraphicsContext {

    /**
     * Graphics object
     */
    private Canvas canvas;

    /**
     * Destination barcode
     */
    private final FloatPoint barcode;

    /**
     * Antialiasing mode
     */
    private final AntiAliasMode mode;

    /**
     * Text rendering hint
     */
    private final TextRenderingHint hint;

    /**
     * Scale to apply to fonts and rectangles
     */
    private float scale = 1.0f;

    /**
     * Initializes a new instance of the {@link CanvasRenderer} class.
     *
     * @param barcode Barcode to render to.
     * @param mode    Antialiasing mode.
     * @param hint    Typography setting.
     */
    protected CanvasRenderer(FloatPoint barcode, AntiAliasMode mode, TextRenderingHint hint) {
        this.barcode = barcode;
        this.mode = mode;
        this.hint = hint;
    }

    @Override
    public void setScale(float value) {
        // Affects only calls made afterwards, and nothing already drawn is rescaled; a value of 1
        // leaves coordinates unchanged.
        scale = value;
    }

    /**
     * Translates canvas.
     *
     * @param xOffset Horizontal offset.
     * @param yOffset Vertical offset.
     */
    @Override
    public void translate(float xOffset, float yOffset) {
        // Offsets are applied unscaled and add to any earlier translation until dispose causes a
        // new canvas to be made.
        getCanvas().translate(xOffset, yOffset);
    }

    @Override
    public void rotate(float angle) {
        // Rotates in degrees about the current origin, so a preceding translate chooses the pivot.
        getCanvas().rotate(angle);
    }

    @Override
    public float getClipLeft() {
        // Clip bounds are reported in the current transformed coordinates, so a preceding
        // translate shifts the result.
        return getCanvas().getClipBounds().left;
    }

    @Override
    public float getClipTop() {
        return getCanvas().getClipBounds().top;
    }

    @Override
    public AntiAliasMode getAntiAliasMode() {
        return mode;
    }

    @Override
    public void dispose() {
        // Only drops the reference; the next drawing call makes a new canvas through createCanvas,
        // which starts with no translation or rotation.
        if (canvas != null) {
            canvas = null;
        }
    }

    @Override
    public void fillBackground(int argbColor) {

        android.graphics.Paint paint = new android.graphics.Paint();

        paint.setStyle(android.graphics.Paint.Style.FILL);

        // setting color and opacity
        paint.setColor(argbColor);
        // Forces full opacity after setColor, so 0x80FF0000 paints as opaque 0xFFFF0000; the
        // rectangle covers 0,0 to width,height in the current canvas coordinates and is not
        // scaled.
        paint.setAlpha(255);

        getCanvas().drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public SolidBrush createColor(int argb) {
        return new FixedValueSource(argb);
    }

    @Override
    public StrokePen createPen(int argbColor, float width) {
        return new StrokeStyle(argbColor, width);
    }

    @Override
    public void fillPolygon(SolidBrush brush, Point[] points) {
        // Points are scaled horizontally before the path is built; an empty array fails at index
        // 0.
        Point[] scaledPoints = scalePoints(points);
        Paint paint = new Paint();
        paint.setColor(brush.getValue());
        paint.setStyle(Paint.Style.FILL);

        Path path = new Path();
        path.reset();
        path.moveTo(scaledPoints[0].x, scaledPoints[0].y); // used for first
        // point
        for (int i = 1; i < scaledPoints.length; i++) {

			path.lineTo(scaledPoints[i].x, scaledPoints[i].y);
		}
        // Returning to the first point makes the path outline the whole polygon.
        path.lineTo(scaledPoints[0].x, scaledPoints[0].y); // repeat first point
        getCanvas().drawPath(path, paint);
    }

    @Override
    public void fillRect(SolidBrush brush, FloatRect rect) {
        Paint paint = new Paint();
        paint.setColor(brush.getValue());
        paint.setStyle(Paint.Style.FILL);
        // With scale 2, a rectangle at left 3 and width 4 becomes left 6 and width 8, with top and
        // height unchanged.
        getCanvas().drawRect(scaleRectF(rect).toRectF(), paint);
    }

    @Override
    public void fillIntRect(SolidBrush brush, IntRect rect) {
        Paint paint = new Paint();
        paint.setColor(brush.getValue());
        paint.setStyle(Paint.Style.FILL);
        // The integer rectangle is scaled with rounding in scaleRect before it is converted to an
        // Android Rect.
        getCanvas().drawRect(scaleRect(rect).getNativeRect(), paint);
    }

    @Override
    public void drawRect(final StrokePen pen, FloatRect rect) {
        final StrokeStyle s = (StrokeStyle) pen;
        final FloatRect scaled = scaleRectF(rect);
        // Canvas.drawRect takes right and bottom edges, so they are rebuilt as left plus width and
        // top plus height after scaling.
        getCanvas().drawRect(scaled.getLeft(), scaled.getTop(), scaled.getLeft() + scaled.getWidth(),
                scaled.getTop() + scaled.getHeight(), s.getPaint());
    }

    @Override
    public void drawIntRect(final StrokePen pen, final IntRect rect) {
        final StrokeStyle s = (StrokeStyle) pen;
        getCanvas().drawRect(scaleRect(rect).getRect(), s.getPaint());
    }

    @Override
    public void fillOval(SolidBrush brush, FloatRect rect) {
        Paint paint = new Paint();
        paint.setColor(brush.getValue());
        paint.setStyle(Paint.Style.FILL);
        // The oval fills the horizontally scaled rectangle, so at scale 2 a circle becomes an
        // ellipse twice as wide.
        getCanvas().drawOval(scaleRectF(rect).toRectF(), paint);
    }

    @Override
    public void drawLine(final StrokePen pen, PointF start, PointF end) {
        final StrokeStyle s = (StrokeStyle) pen;
        final PointF scaledStart = scalePointF(start);
        final PointF scaledEnd = scalePointF(end);
        // Only the x coordinates are scaled; the stroke width comes unchanged from the pen's
        // Paint.
        getCanvas().drawLine(scaledStart.x, scaledStart.y, scaledEnd.x, scaledEnd.y, s.getPaint());
    }

    @Override
    public void drawLineInt(final StrokePen pen, Point start, Point end) {
        final StrokeStyle s = (StrokeStyle) pen;
        final Point scaledStart = scalePoint(start);
        final Point scaledEnd = scalePoint(end);
        getCanvas().drawLine(scaledStart.x, scaledStart.y, scaledEnd.x, scaledEnd.y, s.getPaint());
    }

    @Override
    public void drawTextAt(final String str, final android.text.TextPaint font, final SolidBrush brush, final float x, final float y) {
        // x and y are passed on without scaling.
        drawText(str, font, brush, new PointF(x, y));
    }

    @Override
    public void drawText(final String str, final android.text.TextPaint font, final SolidBrush brush, final PointF location) {

        // Sets the color on the caller's paint, and it stays set after return.
        font.setColor(brush.getValue());

        // The layout width is the full canvas width, so long text wraps there; neither location
        // nor font size is scaled.
        StaticLayout sl = new StaticLayout(str, font, getCanvas().getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        getCanvas().translate(location.x, location.y); // getting the X and Y and translating the canvas
        sl.draw(getCanvas());
        // Undoing the shift restores the previous origin, so later drawing is not offset.
        getCanvas().translate(-location.x, -location.y);// translating it back
    }

    @Override
    public void drawTextInRect(final String str, android.text.TextPaint textPaint, SolidBrush textBrush, FloatRect layoutRect) {
        // The rectangle is scaled once, in drawTextInRectAligned.
        // The brush must be a FixedValueSource.
        drawTextInRectAligned(str, textPaint, (FixedValueSource) textBrush, layoutRect, new TextAlign());
    }

    @Override
    public void drawTextInRectAligned(final String str, final android.text.TextPaint font, final SolidBrush brush, final FloatRect rect, final TextAlign alignment) {
        // The rectangle is scaled only here: at scale 2 a width of 50.7 becomes 101.4, and the
        // layout width below is truncated to 101.
        final FloatRect scaledRect = scaleRectF(rect);

        Layout.Alignment a = toLayoutAlignment(alignment);

        font.setColor(brush.getValue());

        StaticLayout sl = new StaticLayout(str, font, (int) scaledRect.getWidth(), a, 1.0f, 0.0f, false);

        getCanvas().translate(scaledRect.getLeft(), scaledRect.getTop());
        sl.draw(getCanvas());
        getCanvas().translate(-scaledRect.getLeft(), -scaledRect.getTop());
    }

    private static Layout.Alignment toLayoutAlignment(final TextAlign alignment) {
        // Any x other than 0, 1 or 2 keeps ALIGN_NORMAL; ALIGN_OPPOSITE aligns left-to-right text
        // to the right edge.
        Layout.Alignment a = Layout.Alignment.ALIGN_NORMAL;
        switch (alignment.getX()) {
            case 0:
                a = Layout.Alignment.ALIGN_NORMAL;
                break;
            case 1:
                a = Layout.Alignment.ALIGN_CENTER;
                break;
            case 2:
                a = Layout.Alignment.ALIGN_OPPOSITE;
                break;
        }// ALIGN_NORMAL என்பது alignment.LEFT
        // (0), ALIGN_CENTER என்பது CENTER(1)
        return a;
    }

    @Override
    public void drawBitmap(final Bitmap bitmap, Rect destRect, Rect srcRect) {
    	
        // Canvas.drawBitmap takes the source before the destination, so the arguments are swapped;
        // a null srcRect draws the whole bitmap into destRect, and destRect is not scaled.
        getCanvas().drawBitmap(bitmap, srcRect, destRect, new Paint());
    }

    private Canvas getCanvas() {
        // Every drawing operation goes through here, so the first call and the first call after
        // dispose create the canvas.
        if (canvas == null) {
            canvas = createCanvas();
        }
        return canvas;
    }

    /**
     * Called by getCanvas when no canvas is held.
     */
    protected abstract Canvas createCanvas();

    /**
     * <p>
     * Gets the canvas size
     */
    @Override
    public abstract IntSize getSize();

    /**
     * <p>
     * Gets width of the canvas
     */
    protected abstract int getWidth();

    /**
     * <p>
     * Gets height of the canvas
     */
    protected abstract int getHeight();

    /**
     * Scale rectangle according to current scale.
     *
     * @param rect Rectangle to scale.
     * @return Scaled rectangle.
     */
    private IntRect scaleRect(final IntRect rect) {
        // At scale 1.5, left 3 and width 5 become 5 and 8, because 4.5 and 7.5 round up.
        return new IntRect(Math.round(rect.getLeft() * scale), rect.getTop(), Math.round(rect.getWidth() * scale),
                rect.getHeight());
    }

    /**
     * Scale rectangle according to current scale.
     *
     * @param rect Rectangle to scale.
     * @return Scaled rectangle.
     */
    private FloatRect scaleRectF(final FloatRect rect) {
        return new FloatRect(rect.getLeft() * scale, rect.getTop(), rect.getWidth() * scale, rect.getHeight());
    }

    /**
     * Scale point according to current scale.
     *
     * @param point The point to scale.
     * @return Scaled point.
     */
    private Point scalePoint(Point point) {
        // Math.round on a float returns an int, which fits Point's int fields; y passes through
        // unchanged.
        return new Point(Math.round(point.x * scale), point.y);
    }

    /**
     * Scale point according to current scale.
     *
     * @param point The point to scale.
     * @return Scaled point.
     */
    private PointF scalePointF(PointF point) {
        return new PointF(point.x * scale, point.y);
    }

    /**
     * Scale points according to current scale.
     *
     * @param points The points to scale.
     * @return Scaled points.
     */
    private Point[] scalePoints(Point[] points) {
        // Fills a new array with new Points, so the caller's points are not modified.
        Point[] scaled = new Point[points.length];
        for (int i = 0; i < points.length; i++) {
            scaled[i] = scalePoint(points[i]);
        }
        return scaled;
    }
}
