/*
 * Finds region outlines in a bitmap. The steps are: binarize the bitmap, mark every border pixel
 * of a non-background region as CANDIDATE, then walk from each remaining candidate seed to a
 * neighbouring candidate until no step is left. Every pixel walked is marked TRACED. The bitmap
 * itself carries all of this state, so collectCandidates must run before tracing, and each pixel
 * can join at most one contour. The termination checker is called between stages, once per seed
 * and once per scanned row.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.geometry.ShortPoint;
import com.aspose.barcode.internal.runtime.EnumBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Traces the contours of non-background regions in a thresholded bitmap.
 */
public class ContourTracer {

    /**
     * Pixel states held in the bitmap. BACKGROUND is background (it reads as -1 as a signed byte).
     * EMPTY is a non-background pixel not yet classified. CANDIDATE is an edge pixel waiting to be
     * traced. TRACED is a pixel already placed on a contour.
     */
    protected static final byte BACKGROUND = (byte) 0xff;
    protected static final byte EMPTY = (byte) 0x00;
    protected static final byte CANDIDATE = (byte) 0x01;
    protected static final byte TRACED = (byte) 0x02;

    // Neighbour offsets probed in order for each direction of the previous step;
    // each entry holds the direction taken when stepping to that neighbour.
    protected static Step[] NEIGHBORS_UP = new Step[] {
            new Step(Direction.LEFT, (short)-1, (short)+1),
            new Step(Direction.LEFT, (short)-1, (short) 0),
            new Step(Direction.UP, (short)-1, (short)-1),
            new Step(Direction.UP, (short) 0, (short)-1),
            new Step(Direction.RIGHT, (short)+1, (short)-1),
            new Step(Direction.RIGHT, (short)+1, (short) 0),
            new Step(Direction.DOWN, (short)+1, (short)+1),
            new Step(Direction.DOWN, (short) 0, (short)+1),
    };

    /**
     * Each table lists the same eight neighbours in clockwise order, with y growing downward. Each
     * starts at the neighbour behind and to the left of the travel direction, so this one starts
     * two entries further round than NEIGHBORS_UP, at (-1,-1).
     */
    protected static Step[] NEIGHBORS_RIGHT = new Step[] {
            new Step(Direction.UP, (short)-1, (short)-1),
            new Step(Direction.UP, (short) 0, (short)-1),
            new Step(Direction.RIGHT, (short)+1, (short)-1),
            new Step(Direction.RIGHT, (short)+1, (short) 0),
            new Step(Direction.DOWN, (short)+1, (short)+1),
            new Step(Direction.DOWN, (short) 0, (short)+1),
            new Step(Direction.LEFT, (short)-1, (short)+1),
            new Step(Direction.LEFT, (short)-1, (short) 0),
    };

    protected static Step[] NEIGHBORS_DOWN = new Step[] {
            new Step(Direction.RIGHT, (short)+1, (short)-1),
            new Step(Direction.RIGHT, (short)+1, (short) 0),
            new Step(Direction.DOWN, (short)+1, (short)+1),
            new Step(Direction.DOWN, (short) 0, (short)+1),
            new Step(Direction.LEFT, (short)-1, (short)+1),
            new Step(Direction.LEFT, (short)-1, (short) 0),
            new Step(Direction.UP, (short)-1, (short)-1),
            new Step(Direction.UP, (short) 0, (short)-1),
    };

    protected static Step[] NEIGHBORS_LEFT = new Step[] {
            new Step(Direction.DOWN, (short)+1, (short)+1),
            new Step(Direction.DOWN, (short) 0, (short)+1),
            new Step(Direction.LEFT, (short)-1, (short)+1),
            new Step(Direction.LEFT, (short)-1, (short) 0),
            new Step(Direction.UP, (short)-1, (short)-1),
            new Step(Direction.UP, (short) 0, (short)-1),
            new Step(Direction.RIGHT, (short)+1, (short)-1),
            new Step(Direction.RIGHT, (short)+1, (short) 0),
    };

    /**
     * Detects contours of objects in a 2D grayscale image
     * @param binarizable Image source of the finder
     * @return List of contours; each contour contains a list of its points in the original image.
     */
    public static List<List<ShortPoint>> findContours(ByteBitmap binarizable, TerminationCheck checker) {
        checker.checkTerminated(true);
        // With copy set to false, the tracer writes its state marks straight into the bitmap
        // returned by the binarizer.
        ByteBitmap thresholded = ThresholdBinarizer.binarizeWithCallback(binarizable, checker);
        checker.checkTerminated(true);
        return findContours(thresholded, false, checker);
    }

    /**
     * Detects contours of objects in a 2D grayscale image
     * @param bitmap Image source of the finder
     * @param copy If true, a copy of the input bitmap will be used, preserving the original image when the
     *             finder adds information to the bitmap.
     * @return List of contours; each contour contains a list of its points in the original image.
     */
    public static List<List<ShortPoint>> findContours(ByteBitmap bitmap, boolean copy, TerminationCheck checker) {
        ByteBitmap workbitmap = bitmap;
        // Without a copy, the caller's bitmap is left holding CANDIDATE and TRACED marks in place
        // of EMPTY.
        if (copy) workbitmap = new ByteBitmap(bitmap);

        checker.checkTerminated(true);
        List<ShortPoint> candidates = collectCandidates(workbitmap, checker);
        checker.checkTerminated(true);

        return traceFromSeeds(workbitmap, candidates, checker);
    }

    protected static List<List<ShortPoint>> traceFromSeeds(ByteBitmap bitmap, List<ShortPoint> seeds, TerminationCheck checker) {
        List<List<ShortPoint>> contours = new ArrayList<>();
        byte[] data = bitmap.data;
        for (int i = 0; i < seeds.size(); ++i) {
            checker.checkTerminated(true);
            ShortPoint p = seeds.get(i);
            int index = p.row * bitmap.width + p.column;
            // Seeds come in row-major order. A seed swallowed by an earlier contour is already
            // TRACED and is skipped here, so it does not start a second contour.
            if (CANDIDATE != data[index]) continue;
            List<ShortPoint> contour = traceContour(bitmap, p.column, p.row);
            if (contour.size() <= 0) continue;
            contours.add(contour);
        }
        return contours;
    }

    /**
     * Marks the seed as TRACED and walks one way from it. If the seed still touches a candidate,
     * it reverses the list and walks the other way. For example, a first walk [s,a,b] becomes
     * [b,a,s], then [b,a,s,c,d], so the points run end to end through the seed.
     */
    protected static List<ShortPoint> traceContour(ByteBitmap bitmap, short x, short y) {
        List<ShortPoint> contour = new ArrayList<>();
        // verify the seed point
        if (CANDIDATE != (bitmap.getValue(x, y) & 0xff)) return contour;

        // mark the seed as traced and start tracing to the right
        bitmap.setValue(x, y, TRACED);
        contour.add(new ShortPoint(x, y));

        extendContour(contour, Direction.RIGHT, bitmap);

        // if the seed still has untraced neighbours, trace the other way from it
        if (hasUntracedNeighbor(contour.get(0), bitmap)) {
            Collections.reverse(contour);
            extendContour(contour, Direction.LEFT, bitmap);
        }
        return contour;
    }

    /** Follows the contour from its last point, marking each step as traced, until no further step is found.
     */
    protected static void extendContour(List<ShortPoint> contour, byte direction, ByteBitmap bitmap) {
        // The loop always ends: each step turns one CANDIDATE into TRACED, and only CANDIDATE
        // pixels are accepted. The direction of each step picks the neighbour table for the next
        // step.
        while (true) {
            Step s = findNextStep(contour.get(contour.size() - 1), direction, bitmap);
            if (null == s) return;
            direction = s.direction;
            contour.add(new ShortPoint(s.x, s.y));
            bitmap.setValue(s.x, s.y, TRACED);
        }
    }

    /**
     * Checks the 3x3 block around the point. The centre is already TRACED, so only the neighbours
     * can match.
     */
    protected static boolean hasUntracedNeighbor(ShortPoint pd, ByteBitmap bitmap) {
        short cx = pd.column;
        short cy = pd.row;
        byte[] data = bitmap.data;
        // On the image border, getOrDefault makes cells outside the image read as BACKGROUND.
        // Interior points index the array directly because all nine cells lie inside the image.
        if (cx == 0 || cx == bitmap.width - 1 || cy == 0 || cy == bitmap.height - 1) {
            for (int y = cy - 1; y <= cy + 1; ++y) {
                for (int x = cx - 1; x <= cx + 1; ++x) {
                    if (CANDIDATE == bitmap.getOrDefault(x, y, BACKGROUND)) return true;
                }
            }
            return false;
        }
        for (int y = cy - 1; y <= cy + 1; ++y) {
            for (int x = cx - 1; x <= cx + 1; ++x) {
                if (CANDIDATE == data[y * bitmap.width + x]) return true;
            }
        }
        return false;
    }

    /**
     * Returns, in absolute coordinates, the first neighbour in the direction's table that is a
     * CANDIDATE and shares a background cell with the current point. It returns null if there is
     * none. For example, moving RIGHT from (5,5) probes (4,4), then (5,4), then (6,4), then (6,5),
     * and so on.
     */
    protected static Step findNextStep(ShortPoint cdnext, byte direction, ByteBitmap bitmap) {
        Step rv = null;
        Step[] checks = null;
        switch (direction) {
            case Direction.UP: checks = NEIGHBORS_UP; break;
            case Direction.RIGHT: checks = NEIGHBORS_RIGHT; break;
            case Direction.DOWN: checks = NEIGHBORS_DOWN; break;
            case Direction.LEFT: checks = NEIGHBORS_LEFT; break;
            // An unknown direction falls back to the UP ordering.
            default: checks = NEIGHBORS_UP; break;
        }

        short cx = cdnext.column;
        short cy = cdnext.row;
        byte[] data = bitmap.data;

        if (cx == 0 || cx == bitmap.width - 1 || cy == 0 || cy == bitmap.height - 1) {
            for (int i = 0; i < checks.length; ++i) {
                Step p = checks[i];
                int x = cx + p.x;
                int y = cy + p.y;
                // Off-image neighbours read as BACKGROUND, so they are never taken as a step.
                if (CANDIDATE != bitmap.getOrDefault(x, y, BACKGROUND)) continue;
                // make sure the step stays next to background
                if (!hasBackgroundNear(bitmap, cx, cy, x, y)) continue;

                rv = new Step(p.direction, (short) x, (short) y);
                break;
            }
            return rv;
        }
        for (int i = 0; i < checks.length; ++i) {
            Step p = checks[i];
            int x = cx + p.x;
            int y = cy + p.y;
            if (CANDIDATE != data[y * bitmap.width + x]) continue;
            if (!hasBackgroundNear(bitmap, cx, cy, x, y)) continue;

            rv = new Step(p.direction, (short) x, (short) y);
            break;
        }
        return rv;
    }

    /**
     * Succeeds only if there is a background cell next to both the next point and the current
     * point (|dx| and |dy| at most 1). This keeps the walk on the region's boundary rather than
     * across its inside. For current (5,5) and next (6,5), only cells with x in 5..6 and y in 4..6
     * qualify. Cells outside the image count as background, so walks along the image edge pass.
     */
    protected static boolean hasBackgroundNear(ByteBitmap bitmap, int cx, int cy, int nx, int ny) {
        byte[] data = bitmap.data;
        if (nx == 0 || nx == bitmap.width - 1 || ny == 0 || ny == bitmap.height - 1) {
            for (int y = ny - 1; y <= ny + 1; ++y)
                for (int x = nx - 1; x <= nx + 1; ++x)
                    if (BACKGROUND == bitmap.getOrDefault(x, y, BACKGROUND)) {
                        int dx = cx - x;
                        int dy = cy - y;
                        if (dx < 2 && -2 < dx && dy < 2 && -2 < dy) return true;
                    }
            return false;
        }
        for (int y = ny - 1; y <= ny + 1; ++y)
            for (int x = nx - 1; x <= nx + 1; ++x)
                if (BACKGROUND == data[y * bitmap.width + x]) {
                    int dx = cx - x;
                    int dy = cy - y;
                    if (dx < 2 && -2 < dx && dy < 2 && -2 < dy) return true;
                }
        return false;
    }

    /**
     * Scans in row-major order and returns the points it marked, which later serve as seeds in
     * that order.
     */
    protected static List<ShortPoint> collectCandidates(ByteBitmap bitmap, TerminationCheck checker) {
        List<ShortPoint> dest = new ArrayList<>();
        byte[] data = bitmap.data;
        for (int y = 0; y < bitmap.height; ++y) {
            checker.checkTerminated(true);
            for (int x = 0; x < bitmap.width; ++x) {
                int idx = y * bitmap.width + x;
                // Skips background and pixels already marked.
                if (EMPTY != data[idx]) continue;
                if (isEdgePixel(bitmap, x, y)) {
                    // if the point is EMPTY and lies on an edge, then we set it as CANDIDATE and
                    // collect it for traversal.
                    data[idx] = CANDIDATE;
                    dest.add(new ShortPoint((short) x, (short) y));
                }
            }
        }
        return dest;
    }

    /**
     * A pixel on the image border is always an edge. Elsewhere it is an edge only if its west,
     * east, north or south neighbour is background (-1); background touching it only diagonally
     * does not count.
     */
    protected static boolean isEdgePixel(ByteBitmap bitmap, int x, int y) {
        if (0 == x || x == bitmap.width - 1 || 0 == y || y == bitmap.height - 1) return true;
        byte[] data = bitmap.data;
        if (data[y * bitmap.width + x - 1] == -1) return true; // W
        if (data[(y - 0) * bitmap.width + x + 1] == -1) return true; // E
        if (data[(y - 1) * bitmap.width + x] == -1) return true; // N
        if (data[(y + 1) * bitmap.width + x] == -1) return true; // S
        return false;
    }

    /**
     * Used both as a relative offset in the neighbour tables and as the absolute target returned
     * by findNextStep.
     */
    protected static class Step {
        public byte direction;
        public short x;
        public short y;
        public Step(byte direction, short x, short y) {
            this.direction = direction;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Travel directions numbered clockwise from UP. The static block registers a name for each
     * value with EnumBase, and the private constructor stops instances from being made.
     */
    protected static final class Direction extends EnumBase {
        public static final byte UP = (byte) 0;
        public static final byte RIGHT = (byte) 1;
        public static final byte DOWN = (byte) 2;
        public static final byte LEFT = (byte) 3;

        static {
            EnumBase.register(new EnumBase.SimpleInfo(ContourTracer.Direction.class, Byte.class) {
                {
                    addValue("Up", 0L);
                    addValue("Right", 1L);
                    addValue("Down", 2L);
                    addValue("Left", 3L);
                }
            });
        }

        private Direction() {
        }
    }
}
