/*
 * Pairs a float chord with its contour points and can be built from an integer Contour or from
 * another FloatContour.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.geometry.ShortPoint;

import java.util.ArrayList;
import java.util.List;

public class FloatContour
{
    public FloatChord chord;
    public List<ShortPoint> points;
    public FloatContour(FloatChord chord, List<ShortPoint> points)
    {
        this.chord = chord;
        this.points = points;
    }
    /**
     * Converts the chord to float. The point list is a new list holding the same ShortPoint
     * objects.
     */
    public FloatContour(Contour other) {
        chord = new FloatChord(other.chord);
        points = new ArrayList<>(other.points);
    }
    public FloatContour(FloatContour other) {
        chord = new FloatChord(other.chord);
        points = new ArrayList<>(other.points);
    }
}
