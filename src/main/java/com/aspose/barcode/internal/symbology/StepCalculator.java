/*
 * Picks a sampling step for candidate scans from the longer of a group's two edge lengths. The
 * step is always at least 1.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.runtime.MathUtils;

class StepCalculator {
    public static int computeStep(int necrasresh, int resh, float j) {
        int res = 1;
        // With resh 200 and necrasresh 40 the step is 5. A j between 0 and 30 (exclusive) divides
        // it to 3.33, which floors to 3.
        double st = (double) resh / necrasresh;
        if (0 < j && j < 30) st /= 1.5;
        res = (int) MathUtils.floor(st);
        if (res < 1) res = 1;

        return res;
    }

    public static int computeStepForCandidate(int necrasresh, RegionGroup g) {
        double maxresh = MathUtils.max(
                BresenhamSampler.lineLength(g.leftEdge.start, g.leftEdge.end), BresenhamSampler
                        .lineLength(g.rightEdge.start, g.rightEdge.end));
        return computeStep(necrasresh, (int) maxresh, g.spacing);
    }
}
