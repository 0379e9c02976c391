package com.aspose.barcode;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;

/**
 * Interface for drawing barcode.
 * All BarcodeImage implementations could use this interface or its implementations
 * as output target and call methods of this interface to draw barcode image.
 *
 */
public interface BarCodeGraphics {

	/**
	 * Clip offsets are reported in the coordinates of the current transform.
	 */
	float getClipLeft();

	float getClipTop();

	/**
	 * Size of the surface being drawn on.
	 */
	IntSize getRenderBounds();

	ImageQualityMode getImageQuality();

	/**
	 * The brush and pen returned here are the only types that the drawing methods of the same
	 * implementation are sure to accept.
	 */
	SolidBrush createBrush(int color);

	/**
	 * The width is in pixels of the target and not in the settings unit.
	 */
	StrokePen createPen(int color, float strokeWidth);

	/**
	 * Translates target so new start point will be ( x , y ) for subsequent
	 * drawing operations.
	 * <p>
	 * This method adds to the current translation.
	 *
	 * @param x The distance to move the origin along the x-axis
	 * @param y The distance to move the origin along the y-axis
	 */
	void translate(float x, float y);

	/**
	 * Rotates target angle degrees clockwise about the origin for subsequent
	 * drawing operations.
	 * <p>
	 * This method adds to the current rotation.
	 *
	 * @param angle The angle of rotation.
	 */
	void rotate(float angle);

	/**
	 * Fills an entire target context with specified argb color info.
	 *
	 * @param canvasHolder The fill color.
	 */
	void fillBackground(int canvasHolder);

	/**
	 * Fills the polygon given by an array of points with the specified SolidBrush.
	 *
	 * @param b       The brush.
	 * @param ptArray Points array.
	 */
	void drawPolygon(SolidBrush b, Point[] ptArray);

	/**
	 * Fills a rectangle with the specified SolidBrush.
	 *
	 * @param b         The brush.
	 * @param rect Rect with four float coordinates.
	 */
	void fillRect(SolidBrush b, FloatRect rect);

	/**
	 * Fills a rectangle with the specified SolidBrush.
	 *
	 * @param b         The brush.
	 * @param rect IntRect.
	 */
	void fillShape(SolidBrush b, IntRect rect);

	/**
	 * Draws the outline of a rectangle with the specified StrokePen.
	 *
	 * @param p         The pen.
	 * @param rect Rect with four float coordinates.
	 */
	void strokeRect(StrokePen p, FloatRect rect);

	/**
	 * Draws the outline of a rectangle with the specified StrokePen.
	 *
	 * @param p         The pen.
	 * @param rect IntRect.
	 */
	void strokeShape(StrokePen p, IntRect rect);

	/**
	 * Fills the ellipse bounded by the given rectangle with the specified SolidBrush.
	 *
	 * @param b         The brush.
	 * @param rect Rect with coordinates.
	 */
	void fillOval(SolidBrush b, FloatRect rect);

	/**
	 * Draws a line connecting two points specified by the coordinate pairs.
	 *
	 * @param p   The pen.
	 * @param pt1 Start point.
	 * @param pt2 End point.
	 */
	void strokeLine(StrokePen p, PointF pt1, PointF pt2);

	/**
	 * Draws a line connecting two points specified by the coordinate pairs.
	 *
	 * @param p   The pen.
	 * @param pt1 Start point.
	 * @param pt2 End point.
	 */
	void strokeLine(StrokePen p, Point pt1, Point pt2);

	/**
	 * Draws string beginning at the specified location with the specified brush and TextPaint.
	 * The brush determines the color of the drawn string.
	 *
	 * @param s     The string.
	 * @param f     The TextPaint.
	 * @param brush The brush.
	 * @param left  The left.
	 * @param top   The top.
	 */
	void drawText(String s, TextPaint f, SolidBrush brush, float left, float top);

	/**
	 * Draws string beginning at the specified location with the specified brush and TextPaint.
	 * The brush determines the color of the drawn string.
	 *
	 * @param s     The string.
	 * @param f     The TextPaint.
	 * @param brush The brush.
	 * @param pt1   Start point.
	 */
	void drawText(String s, TextPaint f, SolidBrush brush, PointF pt1);

	/**
	 * Draws string in the specified rectangle with the specified brush and TextPaint.
	 * The brush determines the color of the drawn string.
	 *
	 * @param s     The string.
	 * @param f     The TextPaint.
	 * @param brush The brush.
	 * @param rect  The rect with four float coordinates.
	 */
	void drawText(String s, TextPaint f, SolidBrush brush, FloatRect rect);

	/**
	 * Draws string in the specified rectangle with the specified brush, TextPaint and alignment.
	 * The brush determines the color of the drawn string.
	 *
	 * @param s     The string.
	 * @param f     The TextPaint.
	 * @param brush The brush.
	 * @param rect  The rect with four float coordinates.
	 * @param alignPt Text alignment.
	 */
	void drawText(String s, TextPaint f, SolidBrush brush, FloatRect rect, TextAlign alignPt);
}
