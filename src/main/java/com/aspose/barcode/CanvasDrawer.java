/*
 * Implements BarCodeGraphics on an Android Canvas that a subclass supplies through createCanvas.
 * ensureCanvas creates that canvas on first use, and every drawing call, transform and clip query
 * goes through it, so translations and rotations build up on one canvas until releaseCanvas drops
 * it and the next call makes a fresh one. The interface overloads cast SolidBrush to
 * FixedValueSource and StrokePen to StrokeStyle and forward to typed overloads of the same name,
 * which build Android Paint objects and draw. Brushes and pens passed in should therefore come
 * from createBrush and createPen, which return exactly those two types.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;

/**
 * Base {@link BarCodeGraphics} implementation that draws on an Android {@link Canvas}.
 * Subclasses provide the canvas and the image dimensions.
 */
abstract class CanvasDrawer implements BarCodeGraphics {

    private final FloatPoint resolution;
    /**
     * Set once in the constructor and returned unchanged by getImageQuality.
     */
    private final ImageQualityMode imageQualityMode;
    /**
     * Created lazily by ensureCanvas; null before the first drawing call and after releaseCanvas.
     */
    private Canvas canvas;

    protected abstract Canvas createCanvas();

    @Override
    public abstract IntSize getRenderBounds();

    protected CanvasDrawer(FloatPoint resolution, ImageQualityMode imageQualityMode) {
        this.resolution = resolution;
        this.imageQualityMode = imageQualityMode;
    }

    @Override
    public void translate(float x, float y) {
        // Adds to the canvas matrix, so it shifts every later drawing call and also the values
        // from getClipLeft and getClipTop.
        ensureCanvas().translate(x, y);
    }

    @Override
    public void rotate(float angle) {
        ensureCanvas().rotate(angle);
    }

    @Override
    public float getClipLeft() {
        // Clip bounds come back in the current canvas coordinates, so after translate(10, 0) on an
        // unclipped canvas the left edge reads -10 rather than 0.
        return ensureCanvas().getClipBounds().left;
    }

    @Override
    public float getClipTop() {
        return ensureCanvas().getClipBounds().top;
    }

    @Override
    public ImageQualityMode getImageQuality() {
        return this.imageQualityMode;
    }

    protected abstract int getWidth();

    protected abstract int getHeight();

    public void releaseCanvas() {
        // Only the reference is cleared; the next drawing call asks createCanvas for a new canvas,
        // so earlier translations and rotations no longer apply.
        if (this.canvas != null) {
            this.canvas = null;
        }
    }

    @Override
    public void fillBackground(int imageQualityMode) {
        final Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(imageQualityMode);
        // Alpha is forced to 255, so even a translucent color covers the area fully.
        p.setAlpha(255);
        // The area runs from 0,0 to getWidth, getHeight in current canvas coordinates, so a prior
        // translate or rotate moves the filled area as well.
        ensureCanvas().drawRect(0,0,(float)getWidth(),(float)getHeight(),p);
    }

    @Override
    public SolidBrush createBrush(int argb) {
        return new FixedValueSource(argb);
    }

    @Override
    public StrokePen createPen(int argb, float strokeWidth) {
        return new StrokeStyle(argb, strokeWidth);
    }

    /**
     * Needs at least one point, since an empty array fails at points[0]; the path follows the
     * points in order and the last lineTo returns to the first point to close the shape.
     */
    public void drawPolygon(FixedValueSource brush, Point[] points) {

        final Paint p = new Paint();
        p.setColor(brush.getValue());
        p.setStyle(Paint.Style.FILL);

        final Path path = new Path();
        path.reset();
        path.moveTo(points[0].x, points[0].y);

        for (int i = 1; i < points.length; i++) {
            path.lineTo(points[i].x, points[i].y);
        }

        path.lineTo(points[0].x, points[0].y);

        ensureCanvas().drawPath(path, p);
    }

    public void fillRect(FixedValueSource brush, FloatRect rect) {
        final Paint p = new Paint();
        p.setColor(brush.getValue());
        p.setStyle(Paint.Style.FILL);
        ensureCanvas().drawRect(rect.toRectF(), p);
    }

    public void fillShape(FixedValueSource brush, IntRect rect) {
        final Paint p = new Paint();
        p.setColor(brush.getValue());
        p.setStyle(Paint.Style.FILL);
        ensureCanvas().drawRect(rect.getNativeRect(), p);
    }

    public void strokeRect(StrokeStyle pen, FloatRect rect) {
        // FloatRect gives left, top, width and height, so right and bottom are left plus width and
        // top plus height: a rect at 10, 20 sized 30 by 5 strokes from 10, 20 to 40, 25.
        ensureCanvas().drawRect(rect.getLeft(), rect.getTop(), rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight(),
                pen.getPaint());
    }

    public void strokeRectXYWH(StrokeStyle pen, float x, float y, float width, float height) {
        ensureCanvas().drawRect(x, y, x+width, y+height, pen.getPaint());
    }

    public void strokeShape(StrokeStyle pen, IntRect rect) {
        ensureCanvas().drawRect(rect.getRect(), pen.getPaint());
    }

    public void fillOval(FixedValueSource brush, FloatRect rect) {
        final Paint p = new Paint();
        p.setColor(brush.getValue());
        p.setStyle(Paint.Style.FILL);
        ensureCanvas().drawOval(rect.toRectF(), p);
    }

    public void strokeLine(StrokeStyle pen, PointF start, PointF end) {
        ensureCanvas().drawLine(start.x, start.y, end.x, end.y, pen.getPaint());
    }

    public void strokeLine(StrokeStyle pen, Point start, Point end) {
        ensureCanvas().drawLine(start.x, start.y, end.x, end.y, pen.getPaint());
    }

    /**
     * Prefer to use {@link #drawText(String, TextPaint, FixedValueSource, FloatRect, TextAlign)} to
     * specify the text area and alignment.
     */
    public void drawText(String s, TextPaint font, FixedValueSource brush, float x, float y) {
        drawText(s ,font, brush, new PointF(x, y));
    }

    /**
     * Prefer to use {@link #drawText(String, TextPaint, FixedValueSource, FloatRect, TextAlign)} to
     * specify the text area and alignment.
     */
    public void drawText(String s, TextPaint font, FixedValueSource brush, PointF point) {
        // Setting the color changes the caller's TextPaint, which keeps this color after the call.
        font.setColor(brush.getValue());

        // Lines wrap at the full canvas width, not at the space remaining right of point.x.
        StaticLayout layout = new StaticLayout(s, font, ensureCanvas().getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // The translation is undone after drawing so later calls are not offset by the text
        // position.
        ensureCanvas().translate(point.x, point.y);
        layout.draw(ensureCanvas());
        ensureCanvas().translate(-point.x, -point.y);
    }

    /**
     * Draw text to a specified area with a default alignment.
     */
    public void drawText(String s, TextPaint font, FixedValueSource brush, FloatRect rectangle) {
        drawText(s, font, brush, rectangle.copy(), new TextAlign());
    }

    public void drawText(String s, TextPaint font, FixedValueSource brush, FloatRect rectangle, TextAlign textAlign) {

        final Layout.Alignment alignment = toLayoutAlignment(textAlign);
        font.setColor(brush.getValue());

        // The wrap width is the rectangle width cast to int, so 120.9 wraps at 120; the rectangle
        // height is not used and the text starts at the rectangle top.
        final StaticLayout layout = new StaticLayout(s, font, (int) rectangle.getWidth(), alignment, 1.0f, 0.0f, false);

        final float transX = rectangle.getLeft();
        final float transY = rectangle.getTop();

        // The layout draws at the canvas origin, so the canvas is moved to the rectangle corner
        // and moved back afterwards.
        ensureCanvas().translate(transX, transY);
        layout.draw(ensureCanvas());
        ensureCanvas().translate(-transX, -transY);
    }

    private static Layout.Alignment toLayoutAlignment(TextAlign textAlign) {
        Layout.Alignment result;
        // Only the horizontal value is read; RIGHT maps to ALIGN_OPPOSITE, which right-aligns
        // left-to-right text, and LEFT or any other code falls to ALIGN_NORMAL.
        switch (textAlign.getX()) {
            case TextAlignmentConstants.CENTER: result = Layout.Alignment.ALIGN_CENTER; break;
            case TextAlignmentConstants.RIGHT: result = Layout.Alignment.ALIGN_OPPOSITE; break;
            default: result = Layout.Alignment.ALIGN_NORMAL; break;
        }
        return result;
    }

    /**
     * Draws a bitmap; the second rectangle selects the source region, the first one the target.
     */
    public void drawBitmap(Bitmap bitmap, Rect r0, Rect r1) {
        // Android takes the source rectangle before the destination, hence r1 before r0; a null
        // source draws the whole bitmap.
        ensureCanvas().drawBitmap(bitmap, r1, r0, new Paint());
    }

    private Canvas ensureCanvas() {
        if (this.canvas == null) {
            this.canvas = createCanvas();
        }
        return this.canvas;
    }

	@Override
	public void drawPolygon(SolidBrush b, Point[] ptArray) {
		// castTo turns the interface brush into the FixedValueSource that createBrush makes; each
		// overload below follows the same cast-and-forward pattern.
		drawPolygon(ObjectConverter.castTo(b, FixedValueSource.class), ptArray);
	}

	@Override
	public void fillRect(SolidBrush b, FloatRect rect) {
		fillRect(ObjectConverter.castTo(b, FixedValueSource.class), rect.copy());
	}

	@Override
	public void fillShape(SolidBrush b, IntRect rect) {
		fillShape(ObjectConverter.castTo(b, FixedValueSource.class), rect.copy());
	}

	@Override
	public void strokeRect(StrokePen p, FloatRect rect) {
		strokeRect(ObjectConverter.castTo(p, StrokeStyle.class), rect.copy());
	}

	@Override
	public void strokeShape(StrokePen p, IntRect rect) {
		strokeShape(ObjectConverter.castTo(p, StrokeStyle.class), rect.copy());
	}

	@Override
	public void fillOval(SolidBrush b, FloatRect rect) {
		fillOval(ObjectConverter.castTo(b, FixedValueSource.class), rect.copy());
	}

	@Override
	public void strokeLine(StrokePen p, PointF pt1, PointF pt2) {
		strokeLine(ObjectConverter.castTo(p, StrokeStyle.class), pt1, pt2);
	}

	@Override
	public void strokeLine(StrokePen p, Point pt1, Point pt2) {
		strokeLine(ObjectConverter.castTo(p, StrokeStyle.class), pt1, pt2);
	}

	@Override
	public void drawText(String s, TextPaint f, SolidBrush brush, float left, float top) {
		drawText(s, f, ObjectConverter.castTo(brush, FixedValueSource.class), left, top);
	}

	@Override
	public void drawText(String s, TextPaint f, SolidBrush brush, PointF pt1) {
		drawText(s, f, ObjectConverter.castTo(brush, FixedValueSource.class), pt1);
	}

	@Override
	public void drawText(String s, TextPaint f, SolidBrush brush, FloatRect rect) {
		drawText(s, f, ObjectConverter.castTo(brush, FixedValueSource.class), rect.copy());
	}

	@Override
	public void drawText(String s, TextPaint f, SolidBrush brush, FloatRect rect, TextAlign textAlign) {
		drawText(s, f, ObjectConverter.castTo(brush, FixedValueSource.class), rect.copy(), textAlign);
	}
}
