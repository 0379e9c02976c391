package com.aspose.barcode.internal.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.locate.Transform;

import org.junit.Test;

/** Geometry, warping and thresholds the detectors rest on. */
public class ImageRulesTest {

    private static IntPoint p(int x, int y) {
        return new IntPoint(x, y);
    }

    private static FloatPoint f(double x, double y) {
        return new FloatPoint((float) x, (float) y);
    }

    @Test
    public void quadsHoldTheirCornersAroundTheOutline() {
        // corners given around the outline: top left, top right, bottom right, bottom left
        Quad square = new Quad(p(0, 0), p(10, 0), p(10, 10), p(0, 10));
        // A point on a corner, (10,10), counts as inside.
        for (IntPoint in : new IntPoint[] {p(1, 1), p(9, 1), p(9, 9), p(1, 9), p(10, 10)})
            assertTrue(in.getX() + "," + in.getY(), PlaneGeometry.quadContainsPoint(square, in));
        for (IntPoint out : new IntPoint[] {p(11, 5), p(-1, 5), p(5, 11)})
            assertFalse(out.getX() + "," + out.getY(), PlaneGeometry.quadContainsPoint(square, out));
        assertEquals(100, PlaneGeometry.quadArea(square), 0);
        // Trapezoid: (10 + 6) / 2 * 6 = 48.
        assertEquals(48, PlaneGeometry.quadArea(new Quad(p(0, 0), p(10, 0), p(8, 6), p(2, 6))), 0);
        // a float quadrangle and its integer quad are the same shape
        Quadrangle skew = new Quadrangle(p(0, 0), p(10, 2), p(12, 12), p(1, 9));
        Quad skewQuad = new Quad(skew);
        // Shoelace: (0 + 96 + 96 + 0) / 2 = 96.
        assertEquals(96, PlaneGeometry.quadAreaF(skew), 1e-4);
        assertEquals(96, PlaneGeometry.quadArea(skewQuad), 0);
        assertTrue(PlaneGeometry.quadContainsPoint(skewQuad, p(11, 10)));
        assertTrue(PlaneGeometry.quadContainsPointF(new Quadrangle(skewQuad), f(11, 10)));
        // The squares share the 8..10 overlap.
        assertTrue(PlaneGeometry.quadsIntersect(square, new Quad(p(8, 8), p(18, 8), p(18, 18), p(8, 18))));
        assertFalse(PlaneGeometry.quadsIntersect(square, new Quad(p(20, 20), p(30, 20), p(30, 30), p(20, 30))));
    }

    @Test
    public void perspectiveTransformMapsCornersAndSamplesTheGrid() {
        Quadrangle square = new Quadrangle(p(0, 0), p(100, 0), p(100, 100), p(0, 100));
        Quadrangle seen = new Quadrangle();
        seen.topLeft = f(10, 20);
        seen.topRight = f(90, 10);
        seen.bottomRight = f(120, 110);
        seen.bottomLeft = f(5, 90);
        // This maps the unit square's coordinates onto the seen quadrangle, corner i onto corner
        // i.
        ImageWarper.PerspectiveTransform transform = new ImageWarper.PerspectiveTransform(square, seen);
        for (int i = 0; i < 4; i++) {
            FloatPoint corner = transform.transformPoint(square.getCorner(i));
            assertEquals(seen.getCorner(i).getX(), corner.getX(), 1e-3);
            assertEquals(seen.getCorner(i).getY(), corner.getY(), 1e-3);
        }
        // the centre goes to where the diagonals cross, (47.11, 50.36), and back
        FloatPoint centre = transform.transformPoint(f(50, 50));
        assertEquals(47.1125, centre.getX(), 1e-3);
        assertEquals(50.3647, centre.getY(), 1e-3);
        ImageWarper.PerspectiveTransform back = transform.invert();
        assertEquals(50, back.transformPoint(centre).getX(), 1e-3);
        assertEquals(50, back.transformPoint(centre).getY(), 1e-3);

        // a 4x4 checkerboard seen in perspective; sampling the module centres gives it back
        ByteBitmap image = new ByteBitmap(140, 130, (byte) 255);
        for (int y = 0; y < image.height; y++)
            for (int x = 0; x < image.width; x++) {
                // Each pixel is mapped back into the square and painted dark where its 25-unit
                // module has an even x + y.
                FloatPoint u = back.transformPoint(f(x, y));
                if (u.getX() >= 0 && u.getX() < 100 && u.getY() >= 0 && u.getY() < 100 && ((int) (u.getX() / 25) + (int) (u.getY() / 25)) % 2 == 0)
                    image.setValue(x, y, (byte) 0);
            }
        Quadrangle centres = new Quadrangle();
        for (int i = 0; i < 4; i++) {
            FloatPoint c = square.getCorner(i);
            // 12.5 and 87.5 are the centres of the corner modules, so the warp samples each module
            // at its centre.
            centres.copyCornerInto(i, transform.transformPoint(f(c.getX() == 0 ? 12.5 : 87.5, c.getY() == 0 ? 12.5 : 87.5)));
        }
        ByteBitmap grid = ImageWarper.warpNearestToRect(image, new IntSize(4, 4), centres, (byte) 128);
        for (int y = 0; y < 4; y++)
            for (int x = 0; x < 4; x++)
                assertEquals(x + "," + y, (x + y) % 2 == 0 ? 0 : 255, grid.getValue(x, y) & 0xff);
    }

    @Test
    public void thresholdsSplitDarkFromLight() {
        ByteBitmap twoLevel = new ByteBitmap(20, 10, (byte) 200);
        for (int y = 0; y < 10; y++)
            for (int x = 0; x < 8; x++)
                twoLevel.setValue(x, y, (byte) 40);
        // Otsu puts the dark level at or under the threshold
        assertEquals(40, ThresholdBinarizer.otsuThreshold(twoLevel) & 0xff);
        ByteBitmap binary = ThresholdBinarizer.binarizeOtsu(twoLevel);
        assertEquals(0, binary.getValue(7, 5) & 0xff);
        assertEquals(255, binary.getValue(8, 5) & 0xff);

        // bars of 6 px under light that grows from 90 to 250: a dark bar on the right is lighter
        // than a space on the left, so only the local thresholds the QR and region readers use
        // find every bar
        ByteBitmap lit = new ByteBitmap(120, 40);
        for (int y = 0; y < 40; y++)
            for (int x = 0; x < 120; x++)
                lit.setValue(x, y, (byte) (90 + x * 160 / 119 - ((x / 6) % 2 == 0 ? 60 : 0)));
        for (ByteBitmap local : new ByteBitmap[] {ThresholdBinarizer.binarizeAdaptive(lit, 0.05f, 9), ThresholdBinarizer.binarizeWindowedSeven(lit)})
            for (int x = 0; x < 120; x++)
                assertEquals("x " + x, (x / 6) % 2 == 0, (local.getValue(x, 20) & 0xff) < 128);

        // a blank region has no content rows to trim to: it comes back whole
        ByteBitmap trimmed = Transform.trimRows(new ByteBitmap(40, 20, (byte) 255), 4f);
        assertEquals(40, trimmed.width);
        assertEquals(20, trimmed.height);
    }
}
