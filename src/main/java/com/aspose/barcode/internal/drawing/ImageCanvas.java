/*
 * Draws images and a background fill into the bitmap of one ImageBuffer, and measures text with a
 * TextPaint. create builds the canvas over the target's bitmap, so every draw call changes that
 * buffer's pixels.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

//android.graphics.Canvas
public class ImageCanvas {

    private Canvas canvas;
    private ImageBuffer target;

    private ImageCanvas(ImageBuffer target) {
        this.target = target;
        this.canvas = new Canvas(target.getBitmap());
    }

    /**
     * getTextBounds gives the tight pixel box of the glyphs, not the advance width.
     */
    public FloatSize measureText(String text, TextPaint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        return new FloatSize(bounds.width(), bounds.height());
    }

    public FloatSize measureWrappedText(String text, TextPaint paint, Rect rect) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        float[] measuredWidth = new float[1];
        // breakText measures how much of the text fits in rect.width() and writes that width into
        // measuredWidth[0].
        paint.breakText(text.toCharArray(), 0, text.length(), rect.width(), measuredWidth);
        float width = measuredWidth[0];
        // A zero-width rect or an overshoot falls back to the full single-line width. Otherwise
        // text longer than the rect is laid out at the fitted width and wraps, which raises the
        // returned height.
        if (rect.width() == 0 || width > rect.width()) {
            width = (int) paint.measureText(text);
        }
        StaticLayout textLayout = new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        return new FloatSize(textLayout.getWidth(), textLayout.getHeight());
    }

    public static ImageCanvas create(ImageBuffer target) {
        return  new ImageCanvas(target);
    }

    public void fillBackground(ArgbColor color) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color.getArgb());
        // Alpha is set after the colour, so the fill is always half transparent whatever alpha the
        // colour had.
        paint.setAlpha(128);
        canvas.drawRect(0.0f, 0.0f, target.getWidth(), target.getHeight(), paint);
    }

    public void drawImage (ImageBuffer image, IntRect rect) {
        // A null source rectangle means the whole bitmap is scaled into rect.
        canvas.drawBitmap(image.getBitmap(), null, rect.getRect(), null);
    }

    public void drawImageAt (ImageBuffer image, int x, int y, int width, int height) {
        drawImage(image, new IntRect(x, y, width, height));
    }

    /**
     * Draws the rect part of the source at x and y, keeping its width and height.
     */
    public void drawImageInRect(ImageBuffer image, int x, int y, IntRect rect) {
      canvas.drawBitmap(image.getBitmap(), rect.getRect(), new Rect(x, y, x + rect.getWidth(), y + rect.getHeight()), null);
    }
}
