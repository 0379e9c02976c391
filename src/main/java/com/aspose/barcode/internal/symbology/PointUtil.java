/*
 * Moves regions onto a sampled line. For each region, the start and end x values are passed to a
 * sampler, the two points it returns overwrite startPoint and endPoint, and center and size are
 * recomputed. Regions are changed in place through copyTo; no new regions are created.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.LineSampler;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.BresenhamSampler;

import java.util.List;

class PointUtil {
    public static void transformPoints(final List<Region> list, final IntPoint lineStart, final IntPoint lineEnd) {
        for (int i = 0; i < list.size(); ++i) {
            final Region region = list.get(i);
            // Both x values are read into the array before either point is overwritten, so
            // updating startPoint cannot alter the x used for endPoint.
            final IntPoint[] pointsAlongLine = BresenhamSampler.pointsAlongLine(lineStart, lineEnd, new int[] { region.startPoint.getX(), region.endPoint.getX() });
            pointsAlongLine[0].copyTo(region.startPoint);
            pointsAlongLine[1].copyTo(region.endPoint);
            updateCenterAndRadius(region);
        }
    }

    public static void transformPointsByAngle(final List<Region> list, final IntPoint lineStart, final IntPoint lineEnd, final int angle) {
        for (int i = 0; i < list.size(); ++i) {
            final Region region = list.get(i);
            // Same as transformPoints, but the points come from LineSampler.pointsAtSteps with the
            // given angle.
            final IntPoint[] sampleAlongLine = LineSampler.pointsAtSteps(lineStart, lineEnd, angle, new int[] { region.startPoint.getX(), region.endPoint.getX() });
            sampleAlongLine[0].copyTo(region.startPoint);
            sampleAlongLine[1].copyTo(region.endPoint);
            updateCenterAndRadius(region);
        }
    }

    public static void updateCenterAndRadius(final Region region) {
        // The centre is the integer-truncated midpoint, and size is the distance plus 1. For start
        // (0,0) and end (3,4), the centre is (1,2) and the size is 6.
        region.center = new IntPoint((region.startPoint.getX() + region.endPoint.getX()) / 2, (region.startPoint.getY() + region.endPoint.getY()) / 2);
        region.size = (float)PlaneGeometry.distance(region.startPoint, region.endPoint) + 1.0f;
    }
}
