package com.aspose.barcode.internal.drawing;

import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.BarCodeGraphics;
import com.aspose.barcode.ImageQualityMode;
import com.aspose.barcode.TextAlign;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.StrokePen;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 Graphics surface that draws nothing and only tracks the extent of the shapes put on it.

 */
public class MeasuringCanvas implements BarCodeGraphics {

    /**
     The drawing surface extent along the X axis.

     */
    private float extentX;

    /**
     Gets the drawing surface extent along the X axis.

     @return The drawing surface extent along the X axis.
     */
    public float getExtentX() {
        // Begins at 0, so the extent is never below 0 unless a caller sets it lower.
        return extentX;
    }

    /**
     Sets the drawing surface extent along the X axis.

     @param value The drawing surface extent along the X axis.
     */
    public void setExtentX(float value) {
        // Nothing is checked here. The fills only ever raise the value, so a lower value set here
        // becomes the start of later measurement.
        extentX = value;
    }

    /**
     The drawing surface extent along the Y axis.

     */
    private float extentY;

    /**
     Gets the drawing surface extent along the Y axis.

     @return The drawing surface extent along the Y axis.
     */
    public float getExtentY() {
        // Like the X extent, this is the largest bottom edge or vertex Y seen since it was last
        // set, starting at 0.
        return extentY;
    }

    /**
     Sets the drawing surface extent along the Y axis.

     @param value The drawing surface extent along the Y axis.
     */
    public void setExtentY(float value) {
        extentY = value;
    }

    /**
     Gets the current translation along X axis.

     @return The current translation along X axis.
     */
    @Override
    public float getClipLeft() {
        // This surface only measures. Every method that draws, transforms or queries state throws,
        // so callers may only fill shapes or draw IntRect rectangles on it.
        throw new UnsupportedOperationException();
    }

    /**
     Gets the current translation along Y axis.

     @return The current translation along Y axis.
     */
    @Override
    public float getClipTop() {
        throw new UnsupportedOperationException();
    }

    /**
     Gets the size of the surface.

     @return The size of the surface.
     */
    @Override
    public IntSize getRenderBounds() {
        // No size is fixed in advance; the measured size is read through getExtentX and
        // getExtentY.
        throw new UnsupportedOperationException();
    }

    /**
     Gets the quality mode of images drawn on the surface.

     @return The quality mode of images drawn on the surface.
     */
    @Override
    public ImageQualityMode getImageQuality() {
        throw new UnsupportedOperationException();
    }

    /**
     Sets the quality mode of images drawn on the surface.

     @param value The quality mode of images drawn on the surface.
     */
    public void setImageQualityMode(int value) {
        throw new UnsupportedOperationException();
    }

    /**
     Returns a new solid brush.

     @param argb Argb color.
     */
    @Override
    public SolidBrush createBrush(int argb) {
        // Fully qualified because the imported SolidBrush is com.aspose.barcode.SolidBrush; this
        // returns the drawing package's class of the same simple name.
        return new com.aspose.barcode.internal.drawing.SolidBrush(argb);
    }

    /**
     Returns a new stroke pen.

     @param argb Argb color.
     @param strokeWidth Width of the stroke.
     */
    @Override
    public StrokePen createPen(int argb, float strokeWidth) {
        return new Pen(argb, strokeWidth);
    }

    /**
     Resets all the transform parameters to zero.

     */
    public void reset() {
        // Throws even though the transform is never used, so this reset cannot clear the extents.
        // Call setExtentX and setExtentY with 0 instead.
        throw new UnsupportedOperationException();
    }

    /**
     Draws a line on a surface.

     @param strokePen A stroke pen.
     @param pt1 Starting point.
     @param pt2 End point.
     */
    @Override
    public void strokeLine(StrokePen strokePen, PointF pt1, PointF pt2) {
        // Lines are refused rather than measured, so a caller that strokes lines gets an exception
        // instead of an extent that leaves them out.
        throw new UnsupportedOperationException();
    }

    /**
     Draws a line on a surface.

     @param strokePen A stroke pen.
     @param pt1 Starting point.
     @param pt2 End point.
     */
    @Override
    public void strokeLine(StrokePen strokePen, Point pt1, Point pt2) {
        throw new UnsupportedOperationException();
    }

    /**
     Draws a rectangle on a surface.

     @param strokePen A stroke pen.
     @param rect A rectangle.
     */
    @Override
    public void strokeRect(StrokePen strokePen, FloatRect rect) {
        // Only the IntRect form, strokeShape, is measured; stroking a FloatRect throws.
        throw new UnsupportedOperationException();
    }

    /**
     Draws a rectangle on a surface.

     @param strokePen A stroke pen.
     @param rect A rectangle.
     */
    @Override
    public void strokeShape(StrokePen strokePen, IntRect rect) {
        // Only the right and bottom edges count, so the extent grows but never shrinks. Shapes
        // lying at negative coordinates leave it unchanged.
        setExtentX(MathUtils.max(getExtentX(), rect.getRight()));
        // The pen width is not added, so a thick stroke reaching past the right or bottom edge is
        // not counted.
        setExtentY(MathUtils.max(getExtentY(), rect.getBottom()));
    }

    /**
     Draws a text line on a surface.

     @param str A text string.
     @param font A font.
     @param solidBrush A solid brush.
     @param location Start corner of a prospective bounding rectangle the text string is inscribed into.
     */
    @Override
    public void drawText(String str, TextPaint font, SolidBrush solidBrush, PointF location) {
        // Text has no measurable bounds here, so every drawText overload throws.
        throw new UnsupportedOperationException();
    }

    /**
     Draws a text line on a surface.

     @param str A text string.
     @param font A font.
     @param solidBrush A solid brush.
     @param x X coordinate of start corner of a prospective bounding rectangle the text string is inscribed into.
     @param y Y coordinate of start corner of a prospective bounding rectangle the text string is inscribed into.
     */
    @Override
    public void drawText(String str, TextPaint font, SolidBrush solidBrush, float x, float y) {
        throw new UnsupportedOperationException();
    }

    /**
     Draws a text line on a surface.

     @param str A text string.
     @param font A font.
     @param solidBrush A solid brush.
     @param layoutRectangle Bounding rectangle the text string is inscribed into.
     */
    @Override
    public void drawText(String str, TextPaint font, SolidBrush solidBrush, FloatRect layoutRectangle) {
        throw new UnsupportedOperationException();
    }

    /**
     Draws a text line on a surface.

     @param str A text string.
     @param font A font.
     @param solidBrush A solid brush.
     @param layoutRectangle Bounding rectangle the text string is inscribed into.
     @param layoutAnchor Anchor point the text is rotated around.
     */
    @Override
    public void drawText(String str, TextPaint font, SolidBrush solidBrush, FloatRect layoutRectangle, TextAlign layoutAnchor) {
        throw new UnsupportedOperationException();
    }

    /**
     Fills the area bounded by a rectangle.

     @param solidBrush A solid brush.
     @param rect A rectangle.
     */
    @Override
    public void fillOval(SolidBrush solidBrush, FloatRect rect) {
        // Works the same way as the other fills: the extent is the largest right and bottom edge
        // seen so far. Nothing is drawn.
        setExtentX(Math.max(getExtentX(), rect.getRight()));
        // An oval touches the right and bottom edges of its bounding rectangle, so those edges are
        // its exact extent. Math.max gives NaN if either value is NaN, and the extent then stays
        // NaN through every later fill.
        setExtentY(Math.max(getExtentY(), rect.getBottom()));
    }

    /**
     Fills a polygon on a surface.

     @param solidBrush A solid brush.
     @param points An array of vertices defining the polygon.
     */
    @Override
    public void drawPolygon(SolidBrush solidBrush, Point[] points) {
        // Vertex coordinates are compared as ints and widened to float. An empty array leaves the
        // extent unchanged, and a null array throws.
        for (int i = 0; i < points.length; i++) {
            // A null element throws here, after the earlier vertices have already raised the
            // extents.
            setExtentX(Math.max(getExtentX(), points[i].x));
            setExtentY(Math.max(getExtentY(), points[i].y));
        }
    }

    /**
     Fills a rectangle on a surface.

     @param solidBrush A solid brush.
     @param rect A rectangle.
     */
    @Override
    public void fillRect(SolidBrush solidBrush, FloatRect rect) {
        // Only the right and bottom edges raise the extent; the left and top edges are never read.
        setExtentX(MathUtils.max(getExtentX(), rect.getRight()));
        setExtentY(MathUtils.max(getExtentY(), rect.getBottom()));
    }

    /**
     Fills a rectangle on a surface.

     @param solidBrush A solid brush.
     @param rect A rectangle.
     */
    @Override
    public void fillShape(SolidBrush solidBrush, IntRect rect) {
        // Converts the rect to a FloatRect and passes it on, so int and float rectangles grow the
        // extent by the same rule.
        this.fillRect(solidBrush, FloatRect.fromIntRect(rect).copy());
    }

    /**
     Rotates the coordinate system.

     @param angle Rotation angle.
     */
    @Override
    public void rotate(float angle) {
        // Rotation and translation are refused, so every coordinate the fills receive is compared
        // as given, in surface units.
        throw new UnsupportedOperationException();
    }

    /**
     Translates the coordinate system.

     @param dx Translation along X axis.
     @param dy Translation along Y axis.
     */
    @Override
    public void translate(float dx, float dy) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void fillBackground(int argb) {
        // The background covers what is already there and adds nothing to the extent.
    }
}
