/*
 * Generates straight scan lines, as Chord start and end points, along which a region or quad is
 * sampled. buildScanLines picks one of four direction generators from the region kind and uses the
 * region group as line spacing. Each generator first clips the rectangle to the bitmap, then lays
 * parallel lines across it. The other helpers derive lines from a Quad or reverse existing lines.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cluster.Region;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanLineBuilder {

    /**
     * kind 3 gives NW-SE diagonals, 2 gives SW-NE diagonals, 1 gives vertical lines and any other
     * value gives horizontal lines; group is the pixel spacing between neighbouring lines.
     */
    public static List<Chord> buildScanLines(ByteBitmap image, Region region) {
        List<Chord> result = null;

        switch (region.kind) {
            case 3:
                result = diagonalLines(image, region.bounds.copy(), region.group);
                break;

            case 2:
                result = antiDiagonalLines(image, region.bounds.copy(), region.group);
                break;

            case 1:
                result = verticalLines(image, region.bounds.copy(), region.group);
                break;

            default:
                result = horizontalLines(image, region.bounds.copy(), region.group);
                break;
        }

        return result;
    }

    /**
     * Spawn horizontal scan lines clipped to the region and image bounds.
     */
    public static List<Chord> horizontalLines(ByteBitmap image, IntRect region, int step) {
        // One line every step rows from the top of the clipped bounds, each spanning the full
        // width with inclusive end points. Bounds at (10,20) sized 30x7 with step 3 give rows 20,
        // 23 and 26, from x 10 to 39. Expects a positive step.
        List<Chord> result = new ArrayList<>();
        IntRect bounds = ImageOps.clipRectToBitmap(image, region.copy()).copy();

        for (int y = 0; y < bounds.getHeight(); y += step) {
            IntPoint a = new IntPoint(bounds.getX(), y + bounds.getY());
            IntPoint b = new IntPoint(bounds.getRight() - 1, y + bounds.getY());
            result.add(new Chord(a, b));
        }

        return result;
    }

    /**
     * Spawn vertical scan lines clipped to the region and image bounds.
     */
    public static List<Chord> verticalLines(ByteBitmap image, IntRect region, int step) {
        // Column counterpart of horizontalLines: one line every step columns, running from the top
        // row to the bottom row inclusive.
        List<Chord> result = new ArrayList<>();
        IntRect bounds = ImageOps.clipRectToBitmap(image, region.copy()).copy();

        for (int x = 0; x < bounds.getWidth(); x += step) {
            IntPoint a = new IntPoint(bounds.getX() + x, bounds.getY());
            IntPoint b = new IntPoint(bounds.getX() + x, bounds.getBottom() - 1);
            result.add(new Chord(a, b));
        }

        return result;
    }

    /**
     * Spawn diagonal (NW-&gt;SE) scan lines that stay inside the image bounds.
     */
    public static List<Chord> diagonalLines(ByteBitmap image, IntRect region, int step) {
        List<Chord> result = new ArrayList<>();
        IntRect view = ImageOps.clipRectToBitmap(image, region.copy()).copy();

        // Lines start on the top and left edges and run at 45 degrees until they reach a side.
        // reach is the distance moved along each axis, and lines with reach below 3 are dropped. A
        // 10x6 view at the origin with step 4 yields (0,0)-(5,5), (4,0)-(9,5) and (0,1)-(4,5).
        for (int x = 0; x < view.getWidth(); x += step) {
            IntPoint a = new IntPoint(view.getX() + x, view.getY());
            int reach = MathUtils.min(
                    view.getWidth() - 1 - x,
                    view.getHeight() - 1);
            if (reach < 3) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + reach, a.getY() + reach);
            result.add(new Chord(a, b));
        }

        // Starts at row 1, because the line from the top-left corner was already emitted by the
        // top-edge loop.
        for (int y = 1; y < view.getHeight(); y += step) {
            IntPoint a = new IntPoint(view.getX(), view.getY() + y);
            int reach = MathUtils.min(
                    view.getWidth() - 1,
                    view.getHeight() - 1 - y);
            if (reach < 3) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + reach, a.getY() + reach);
            result.add(new Chord(a, b));
        }

        return result;
    }

    /**
     * Spawn anti-diagonal (SW-&gt;NE) scan lines that stay inside the image bounds.
     */
    public static List<Chord> antiDiagonalLines(ByteBitmap image, IntRect region, int step) {
        List<Chord> result = new ArrayList<>();
        IntRect bounds = ImageOps.clipRectToBitmap(image, region.copy()).copy();

        // Mirror of diagonalLines: lines start on the bottom edge and move up and to the right.
        for (int x = 0; x < bounds.getWidth(); x += step) {
            IntPoint a = new IntPoint(bounds.getX() + x, bounds.getBottom() - 1);
            int reach = MathUtils.min(
                    bounds.getWidth() - 1 - x,
                    bounds.getHeight() - 1);
            if (reach < 3) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + reach, a.getY() - reach);
            result.add(new Chord(a, b));
        }

        // Left-edge starts stop before the bottom row, which the bottom-edge loop covers from x 0;
        // reach is capped by y, so the end point never rises above the top edge.
        for (int y = 0; y < bounds.getHeight() - 1; y += step) {
            IntPoint a = new IntPoint(bounds.getX(), bounds.getY() + y);
            int reach = MathUtils.min(
                    bounds.getWidth() - 1,
                    y);
            if (reach < 3) {
                continue;
            }
            IntPoint b = new IntPoint(a.getX() + reach, a.getY() - reach);
            result.add(new Chord(a, b));
        }

        return result;
    }

    /**
     * Copies the corners into a new quad in the order bottom-left, bottom-right, top-left, top-right.
     */
    public static Quad cloneCorners(Quad quad) {
        return new Quad(
                quad.bottomLeft.copy(),
                quad.bottomRight.copy(),
                quad.topLeft.copy(),
                quad.topRight.copy());
    }

    /**
     * Copies the segments with their start and end points swapped.
     */
    public static List<Chord> copySegments(List<Chord> items) {
        // Each new chord takes the source end as its start and the source start as its end.
        List<Chord> result = new ArrayList<>(items.size());
        for (int i = 0; i < items.size(); i++) {
            result.add(new Chord(items.get(i).end, items.get(i).start));
        }
        return result;
    }

    /**
     * Generate cross-diagonal segments across the quad interior.
     *
     * @param quad source rectangle
     * @param step sampling step
     * @return diagonal segments pairing the sides
     */
    public static List<Chord> pairEdgePoints(Quad quad, int step) {
        // Rasterizes both diagonals, top-left to bottom-right and top-right to bottom-left, then
        // steps through the longer one and maps each index proportionally onto the shorter one,
        // clamped to its last point; equal lengths use the first branch. With 10 and 5 points and
        // step 2, indices 0,2,4,6,8 pair with 0,1,2,3,4.
        List<Chord> result = new ArrayList<>();
        List<IntPoint> first = BresenhamSampler.bresenhamLine(quad.topLeft.copy(), quad.bottomRight.copy());
        List<IntPoint> second = BresenhamSampler.bresenhamLine(quad.topRight.copy(), quad.bottomLeft.copy());
        if (second.size() <= first.size()) {
            double factor = (double) second.size() / first.size();
            for (int i = 0; i < first.size() - 1; i += step) {
                int j = (int) (i * factor + 0.5);
                j = ((second.size() > j) ? j : (second.size() - 1));
                Chord seg = new Chord(first.get(i), second.get(j));
                result.add(seg);
            }
        } else {
            double factor = (double) first.size() / second.size();
            for (int j = 0; j < second.size() - 1; j += step) {
                int i = (int) (j * factor + 0.5);
                i = ((first.size() > i) ? i : (first.size() - 1));
                Chord seg = new Chord(first.get(i), second.get(j));
                result.add(seg);
            }
        }
        // The loops stop before the last point, so the two diagonal end points are joined here
        // when each diagonal has more than one point.
        if (1 < first.size() && 1 < second.size()) {
            result.add(new Chord(first.get(first.size() - 1), second.get(second.size() - 1)));
        }
        return result;
    }
}
