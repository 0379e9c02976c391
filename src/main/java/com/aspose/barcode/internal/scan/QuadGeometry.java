/*
 * Builds the geometry for unwarping a quadrilateral region of a bitmap into an upright square.
 * copyQuad turns a Quad into a Quadrangle with newly created corner points. axisAlignedQuad sizes
 * a target square at the origin from two of the quad's edges. buildTransform warps the image onto
 * that square and packages the bitmap, the source quad and the transform together.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detection.DetectionContext;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.grid.Quad;

public class QuadGeometry {

    public static Quadrangle copyQuad(Quad quad) {
        Quadrangle oquad = new Quadrangle();
        oquad.topLeft = new FloatPoint(quad.topLeft.getX(), quad.topLeft.getY());
        oquad.topRight = new FloatPoint(quad.topRight.getX(), quad.topRight.getY());
        oquad.bottomRight = new FloatPoint(quad.bottomRight.getX(), quad.bottomRight.getY());
        oquad.bottomLeft = new FloatPoint(quad.bottomLeft.getX(), quad.bottomLeft.getY());
        return oquad;
    }

    public static Quadrangle axisAlignedQuad(Quad quad) {
        // The side is the longer of the left edge (top-left to bottom-left) and the top edge
        // (top-left to top-right), and the other two edges are ignored. Left 30 and top 40 give
        // corners (0,0), (40,0), (40,40), (0,40).
        float width = MathUtils.max((float) PlaneGeometry.distanceF(new FloatPoint(quad.topLeft.getX(), quad.topLeft.getY()), new FloatPoint(quad.bottomLeft.getX(), quad.bottomLeft.getY()))
                , (float) PlaneGeometry.distanceF(new FloatPoint(quad.topLeft.getX(), quad.topLeft.getY()), new FloatPoint(quad.topRight.getX(), quad.topRight.getY())));
        Quadrangle oquad = new Quadrangle();
        oquad.topLeft = new FloatPoint(0.0F, 0.0F);
        oquad.topRight = new FloatPoint(width, 0.0F);
        oquad.bottomRight = new FloatPoint(width, width);
        oquad.bottomLeft = new FloatPoint(0.0F, width);
        return oquad;
    }

    public static DetectionContext buildTransform(ByteBitmap img, Quadrangle srcQuad, Quadrangle oquad) {

        // The target square is passed first and the source quad second.
        ImageWarper.PerspectiveTransform transform = new ImageWarper.PerspectiveTransform(oquad, srcQuad);
        // Each output dimension is the bottom-right coordinate converted with toInt plus one, so
        // that the corner coordinate itself lies inside the bitmap.
        ByteBitmap unwarped = ImageWarper.warpBilinear(img,
                new IntSize(ObjectConverter.toInt(oquad.bottomRight.getX(), 13) + 1, ObjectConverter.toInt(oquad.bottomRight.getY(), 13) + 1),
                transform, (byte) 0xff);
        unwarped = new ByteBitmap(unwarped);
        return new DetectionContext(unwarped, srcQuad, transform);
    }
}
