/*
 * Builds a new FloatRect from an existing one. offset moves the left and top by x and y. inflate
 * adds x and y to the width and height, leaving left and top unchanged.
 */
package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.drawing.FloatRect;

public class RectangleUtils {

    public static FloatRect offset(FloatRect rc, float x, float y) {
        return new FloatRect(rc.getLeft() + x, rc.getTop() + y, rc.getWidth(), rc.getHeight());
    }

    public static FloatRect inflate(FloatRect rc, float x, float y) {
        return new FloatRect(rc.getLeft(), rc.getTop(), rc.getWidth() + x, rc.getHeight() + y);
    }
}
