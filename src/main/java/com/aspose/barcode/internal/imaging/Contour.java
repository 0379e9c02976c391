/*
 * Pairs a chord with the list of contour points it belongs to.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.geometry.ShortPoint;

import java.util.ArrayList;
import java.util.List;

public class Contour
{
    public Chord chord;
    public List<ShortPoint> points;
    public Contour(Chord chord, List<ShortPoint> points) {
        this.chord = chord;
        this.points = points;
    }
    /**
     * Copies the chord and the list, but the list still holds the same ShortPoint objects.
     */
    public Contour(Contour other) {
        chord = new Chord(other.chord);
        points = new ArrayList<>(other.points);
    }
}
