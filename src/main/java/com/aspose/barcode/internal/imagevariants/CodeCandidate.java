/*
 * Holds one located or decoded symbol: its outline quad, codeword values, text, index range, label
 * and found and inverted flags. It returns the quad as its region, so candidates can be clustered
 * as segments.
 */
package com.aspose.barcode.internal.imagevariants;

import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.List;

public class CodeCandidate implements Segment {
    public Quad symbology = null;
    public List<Integer> values = new ArrayList<Integer>();
    public String text = "";
    public int startIndex = -1;
    public String label = "";
    public int endIndex = -1;
    public boolean found = false;
    public boolean inverted = false;

    @Override
    public com.aspose.barcode.internal.imaging.Quad getRegion() {
        return this.symbology;
    }
}
