/*
 * Holds a chain of points together with its edge map, a count and the Bresenham line between each
 * pair of consecutive points; the constructor builds these lines once from the given list.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.lists.DistanceList;

import java.util.List;

public class PointChain {
    public List<IntPoint> points;
    public CountMap<Integer, EdgeSegment> edges;
    public DistanceList distances;
    public int count;

    public PointChain(List<IntPoint> points, CountMap<Integer, EdgeSegment> edges, int count) {
        this.points = points;
        this.edges = edges;
        this.count = count;
        this.distances = buildDistances(points);
    }

    public static DistanceList buildDistances(List<IntPoint> pts) {
        DistanceList result = new DistanceList();
        // n points give n - 1 lines, and a list of zero or one point gives an empty result.
        for (int i = 0; i < pts.size() - 1; i++) {
            result.add((ByteCollection) BresenhamSampler.bresenhamLine(pts.get(i), pts.get(i + 1)));
        }
        return result;
    }
}
