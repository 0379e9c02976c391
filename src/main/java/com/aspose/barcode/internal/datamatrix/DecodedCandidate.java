/*
 * Holds one decoded symbol: its text, its bounding polygon, and the reversed and ascii flags set
 * by the decoding methods.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.numerics.Polygon;

class DecodedCandidate
{
    /**
     * Leaves points null, so code that reads points needs one of the other constructors.
     */
    public DecodedCandidate(String text) {
        this.text = text;
    }
    public DecodedCandidate(String text, Polygon quad)
    {
        this.text = text;
        points =  new Polygon(quad);
    }
    public DecodedCandidate(DecodedCandidate candidate)
    {
        points = new Polygon(candidate.points);
        text = candidate.text;
        reversed = candidate.reversed;
        ascii = candidate.ascii;
    }

    public Polygon points = null;

    public String text;

    public boolean reversed = false;

    public boolean ascii = false;

}
