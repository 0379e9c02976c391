/*
 * Candidate is one possible symbol region from PatternLocator. It stores a copy of the bounding
 * rectangle, a copy of the guard run lengths, the four corners of that rectangle and a values list
 * that starts empty.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.grid.Quad;

class Candidate {
    public IntRect bounds = new IntRect();
    public Quad corners;
    public int[] runs;
    public IntList values;

    public Candidate(IntRect rect, int[] runLengths) {
        this.bounds = new IntRect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight());
        this.runs = new int[runLengths.length];

        for(int index = 0; index < runLengths.length; ++index) {
            this.runs[index] = runLengths[index];
        }

        // Corners are ordered top-left, top-right, bottom-left, bottom-right, with right = left +
        // width and bottom = top + height; e.g. a rect at (10,20) of size 30×5 gives (10,20),
        // (40,20), (10,25), (40,25). PatternLocator.mergeCandidates later changes bounds without
        // touching corners.
        this.corners = new Quad(new IntPoint(this.bounds.getLeft(), this.bounds.getTop()), new IntPoint(this.bounds.getLeft() + this.bounds.getWidth(), this.bounds.getTop()), new IntPoint(this.bounds.getLeft(), this.bounds.getTop() + this.bounds.getHeight()), new IntPoint(this.bounds.getLeft() + this.bounds.getWidth(), this.bounds.getTop() + this.bounds.getHeight()));
        this.values = new IntList();
    }
}
