package com.aspose.barcode.internal.locator;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.datamatrix.BarcodeEdgeDetector;
import com.aspose.barcode.internal.datamatrix.Candidate;
import com.aspose.barcode.internal.datamatrix.EdgeSide;
import com.aspose.barcode.internal.datamatrix.Fitter;
import com.aspose.barcode.internal.datamatrix.Paths;
import com.aspose.barcode.internal.datamatrix.SearchRegion;
import com.aspose.barcode.internal.imaging.FloatContour;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.spatial.SpatialIndex;

/**
 * Builds the search region of a Data Matrix candidate from its L-shaped finder and fits its sides,
 * corners and module sizes to the image.
 */
public class SearchRegionFactory {

    /**
     * The region fitted from the candidate's own two sides.
     */
    public static SearchRegion create(Candidate candidate, ByteBitmap bitmap) {
        SearchRegion region = fromCandidate(candidate);
        // The sides are traced and the bounds set before fit checks the sides against them.
        measure(region, bitmap);
        fit(region, bitmap);
        return region;
    }

    /**
     * Like create, but first lengthens each side with the edges of the index that continue it, for
     * finder sides that the contour tracing broke into pieces.
     */
    public static SearchRegion createWithFinder(Candidate candidate, ByteBitmap bitmap, SpatialIndex<EdgeSide> index) {
        SearchRegion region = fromCandidate(candidate);
        // The search radii of the extension grow with the module sizes, so they are measured first.
        measure(region, bitmap);
        // The extended sides move the ends, so the corner is placed again and the bounds are
        // redone before fitting.
        Fitter.refineEdges(region, index);
        Fitter.applyCorner(region);
        BarcodeEdgeDetector.updateBounds(region, bitmap, false);
        fit(region, bitmap);
        return region;
    }

    /**
     * The candidate's corner is the origin. The finder puts endA and endB in counter-clockwise
     * order around it, so side A is the vertical side of an upright, unmirrored symbol.
     */
    protected static SearchRegion fromCandidate(Candidate candidate) {
        SearchRegion region = new SearchRegion();
        // The values are copied into the region's own points, so the region does not hold the
        // candidate's point objects.
        PlaneGeometry.toFloatPoint(candidate.corner).copyTo(region.origin);
        PlaneGeometry.toFloatPoint(candidate.endA).copyTo(region.verticalEnd);
        PlaneGeometry.toFloatPoint(candidate.endB).copyTo(region.horizontalEnd);
        // This is the fourth corner, opposite the origin, not the origin itself.
        PlaneGeometry.toFloatPoint(Paths.cornerOf(candidate)).copyTo(region.corner);
        region.firstPath = new FloatContour(candidate.sideA);
        region.secondPath = new FloatContour(candidate.sideB);
        return region;
    }

    /**
     * Module sizes from the thickness of the solid sides, then from the timing sides where they
     * give an estimate.
     */
    protected static void measure(SearchRegion region, ByteBitmap bitmap) {
        Fitter.traceSidesDefault(region, bitmap);
        // The bounds follow the traced sides, so they are updated only after tracing.
        BarcodeEdgeDetector.updateBounds(region, bitmap, false);
    }

    /**
     * Moves the far ends of the finder to where its solid sides stop, then places the fourth
     * corner on the two timing sides. The side chains are not snapped to a fitted line
     * (Fitter.normalizeSides, fitSides): that takes inner chords of the chain and shortens the
     * sides.
     */
    protected static void fit(SearchRegion region, ByteBitmap bitmap) {
        Fitter.checkSidesDefault(region, bitmap);
        // The corner depends on the far ends, so it is placed after checkSidesDefault has moved
        // them.
        Fitter.applyCorner(region);
        BarcodeEdgeDetector.alignCorners(region, bitmap, false);
    }
}
