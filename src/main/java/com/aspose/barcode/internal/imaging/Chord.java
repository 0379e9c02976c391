/*
 * Holds an integer segment as a start and an end point. Points are read and written by index (0 is
 * start, 1 is end), and the constructors build it from coordinates, from copied points, or by
 * rounding a FloatChord.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.IntPoint;

public class Chord {
    public IntPoint start;
    public IntPoint end;

    public IntPoint getPoint(int i) {
        switch (i) {
            case 0: return start;
            case 1: return end;
            // Any index other than 0 or 1 returns a fresh origin point instead of throwing, so
            // writes to the returned point are lost.
            default: return new IntPoint();
        }
    }

    public void setPoint(int i, IntPoint p) {
        switch (i) {
            case 0: start = p; break;
            // Indices other than 0 or 1 are ignored without error.
            case 1: end = p; break;
        }
    }

    public int pointCount() {
        return 2;
    }

    public Chord() {
        start = new IntPoint();
        end = new IntPoint();
    }

    public Chord(FloatChord chord) {
        // Rounds each float coordinate by adding 0.5 and truncating toward zero: 2.6 becomes 3 and
        // 2.4 becomes 2, while -2.6 becomes -2 because the truncation goes toward zero.
        start = new IntPoint((int) (chord.start.getX() + 0.5f), (int) (chord.start.getY() + 0.5f));
        end = new IntPoint((int) (chord.end.getX() + 0.5f), (int) (chord.end.getY() + 0.5f));
    }

    public Chord(Chord rhs) {
        // The points are copied, so changing this chord later does not move the points of rhs.
        start = rhs.start.copy();
        end = rhs.end.copy();
    }

    public Chord(IntPoint start, IntPoint end) {
        this.start = start.copy();
        this.end = end.copy();
    }

    public Chord(int x1, int y1, int x2, int y2) {
        start = new IntPoint(x1, y1);
        end = new IntPoint(x2, y2);
    }
}
