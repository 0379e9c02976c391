/*
 * A scan cluster that also keeps two lists of corner points. Built from a plain cluster, the lists
 * take their points from the region's corners. Built from another PointSideCandidate, both lists
 * are copied point by point, so the two objects share no points.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.IntPoint;

import java.util.ArrayList;
import java.util.List;

class PointSideCandidate
extends ScanCluster {
    /**
     * Both lists start empty when the no-argument or type-and-length constructor is used.
     */
    public List<IntPoint> leftPoints = new ArrayList();
    public List<IntPoint> rightPoints = new ArrayList();

    protected List<IntPoint> copyPoints(List<IntPoint> source) {
        List result = new ArrayList();
        for (int i = 0; i < source.size(); ++i) {
            result.add(source.get(i).copy());
        }
        return result;
    }

    public PointSideCandidate() {
    }

    public PointSideCandidate(SingleDecodeType type, int length) {
        super(type, length);
    }

    public PointSideCandidate(ScanCluster source) {
        super(source);
        this.leftPoints = new ArrayList();
        // The left list gets topLeft followed by bottomRight, and the right list gets topRight
        // followed by bottomLeft, each as a copy of the region's point.
        this.leftPoints.add(source.region.topLeft.copy());
        this.leftPoints.add(source.region.bottomRight.copy());
        this.rightPoints = new ArrayList();
        this.rightPoints.add(source.region.topRight.copy());
        this.rightPoints.add(source.region.bottomLeft.copy());
    }

    public PointSideCandidate(PointSideCandidate source) {
        super(source);
        // copyPoints copies each point with copy(), so moving a point in the copy leaves the
        // source's points as they were.
        this.leftPoints = this.copyPoints(source.leftPoints);
        this.rightPoints = this.copyPoints(source.rightPoints);
    }
}
