/*
 * Float version of Chord: a start and an end point read and written by index 0 or 1. It can be
 * built from a Chord, from copied points or from raw coordinates.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.FloatPoint;

public class FloatChord {
    public FloatPoint start;
    public FloatPoint end;

    public FloatPoint getPoint(int i) {
        switch (i) {
            case 0: return start;
            case 1: return end;
            // Any other index returns a new origin point, so writes to it are lost.
            default: return new FloatPoint(0.0f, 0.0f);
        }
    }

    public void setPoint(int i, FloatPoint p) {
        switch (i) {
            case 0: start = p; break;
            // Indices other than 0 or 1 are ignored.
            case 1: end = p; break;
        }
    }

    public int pointCount() {
        return 2;
    }


    /**
     * Unlike Chord(), this leaves start and end null. Passing such an instance to
     * FloatChord(FloatChord) throws NullPointerException.
     */
    public FloatChord() {
    }

    public FloatChord(Chord other) {
        // Builds new float points from the chord's integer coordinates. Unlike the conversion the
        // other way, no rounding is applied.
        start = new FloatPoint(other.start.getX(), other.start.getY());
        end = new FloatPoint(other.end.getX(), other.end.getY());
    }

    public FloatChord(FloatChord other) {
        start = other.start.copy();
        end = other.end.copy();
    }

    public FloatChord(FloatPoint start, FloatPoint end) {
        this.start = start.copy();
        this.end = end.copy();
    }

    public FloatChord(float x1, float y1, float x2, float y2) {
        start = new FloatPoint(x1, y1);
        end = new FloatPoint(x2, y2);
    }
}
