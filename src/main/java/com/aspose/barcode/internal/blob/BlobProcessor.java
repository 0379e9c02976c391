package com.aspose.barcode.internal.blob;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.geometry.Quad;
import com.aspose.barcode.internal.geometry.ShortPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Static methods for processing blobs in supplied images
 */
public class BlobProcessor {
    /**
     * Removes all blobs smaller than a given pel pixel size from a bitmap image.
     * @param image Bitmap to process
     * @param size Minimal size in pel pixels for a blob to be left over, or -1 to use the dominant blob size.
     * @param checker Checker to check for termination requests
     * @return Processed image
     */
    public static ByteBitmap removeSmallBlobs(ByteBitmap image, int size, TerminationCheck checker) {
        // 0 turns filtering off and returns the input itself, not a copy.
        if (size == 0) {
            return image;
        }

        CountMap blobSizes = new CountMap();
        List blobs = new ArrayList();
        ByteBitmap result = new ByteBitmap(image);
        int h = result.height;
        int w = result.width;

        // Collect blob sizes, rounded up to the next multiple of 10
        for (int i = 1; i < h - 1; i++) {
            checker.checkTerminated(true);
            for (int j = 1; j < w - 1; j++) {
                if ((result.getValue(j, i) & 0xFF) == 0xFF) {
                    List blob = traceRegion(result, ShortPoint.of(j, i), (byte)0xFF, checker).region;
                    blobs.add(blob);
                    int k = blob.size();
                    // Rounds up to the next multiple of 10, e.g. 23 becomes 30 and 30 becomes 40.
                    k = k - k % 10 + 10;
                    if (!(blobSizes.containsKey(k))) {
                        blobSizes.add(k, 0);
                    }
                    blobSizes.set(k, (int)blobSizes.get(k) + 1);
                }
            }
        }

        // Find dominant blob size
        if (size == -1) {
            int max = 0;
            size = -1;
            Iterator it = blobSizes.getKeys().iterator();
            while (it.hasNext()) {
                int n = (int)it.next();
                // Buckets of 10 or less, blobs under 10 pels, are ignored when choosing the
                // dominant size.
                if (n > 10) {
                    if (max < (int)blobSizes.get(n)) {
                        size = n;
                        max = (int)blobSizes.get(size);
                    }
                }
            }
            // The threshold is the bucket above the dominant one; if no bucket qualifies, size
            // stays -1 and becomes 9.
            size += 10;
        }

        // Clear all blobs smaller than the determined minimal size
        Iterator it = blobs.iterator();
        while (it.hasNext()) {
            checker.checkTerminated(true);
            List blob = (List)it.next();
            // Only the copy is changed; surviving blobs keep the 0xFE mark left by tracing.
            if (blob.size() < size) {
                Iterator it2 = blob.iterator();
                while (it2.hasNext()) {
                    ShortPoint point = (ShortPoint)it2.next();
                    result.setValue(point, (byte)0x00);
                }
            }
        }

        return result;
    }

    /**
     * Keeps only the foreground regions that touch the top or bottom row; all other foreground pels are cleared.
     * @param image Bitmap to process.
     * @param areaInPels Array parameter that receives the number of cleared pels.
     * @param checker Check to regularly check for termination requests.
     * @return Processed image
     */
    public static ByteBitmap clearMarkers(ByteBitmap image, int[] areaInPels, TerminationCheck checker) {
        checker.checkTerminated(true);
        ByteBitmap result = new ByteBitmap(image);
        int h = result.height;
        int w = result.width;
        byte[] layer = result.data;

        // Mark the regions touching the top and bottom rows
        for (short i = 1; i < w - 1; i++) {
            checker.checkTerminated(true);
            visitPixel(result, i, (short)0, (byte)0xFF, checker);
            visitPixel(result, i, (short)(h - 1), (byte)0xFF, checker);
        }

        // The caller supplies an array of at least one element to receive the count.
        areaInPels[0] = 0;
        // Clear unmarked foreground pels and turn marked pels back into foreground
        for (int i = 0; i < h; i++) {
            checker.checkTerminated(true);
            for (int j = 0; j < w; j++) {
                byte value = layer[i * w + j];
                if ((value & 0xFF) == 0xFF) { // unmarked
                    layer[i * w + j] = 0x00;
                    areaInPels[0]++;
                }
                if ((value & 0xFF) == 0xFE) { // temporary mark
                    layer[i * w + j] = (byte)0xFF;
                }
            }
        }

        return result;
    }

    /**
     * Find all regions of a given pel value in an image
     * @param image Image
     * @param border Pel value of the regions to trace
     * @param checker Check to regularly check for termination requests
     * @return A list of traced regions
     */
    public static List<BlobPair> findRegions(ByteBitmap image, byte border, TerminationCheck checker)
    {
        byte b = border;
        // Each seed is traced on the copy, which marks its pels 0xFE, so every region is reported
        // once and the input image is left untouched.
        List nucleus = new ArrayList();
        ByteBitmap result = new ByteBitmap(image);
        int h = result.height;
        int w = result.width;

        for (int i = 1; i < h - 1; i++) {
            checker.checkTerminated(true);
            for (int j = 1; j < w - 1; j++) {
                if ((result.getValue(j, i) & 0xFF) == (b & 0xFF)) {
                    nucleus.add(traceRegion(result, ShortPoint.of(j, i), border, checker));
                }
            }
        }
        return nucleus;
    }

    /**
     * Locate all image patches of a given pel value, resorting to bounding quads
     * @param image Image to process
     * @param border Pel value of the regions to trace
     * @param checker Check to regularly check for termination requests
     * @return List of blob bounding quads
     */
    public static List<Quad> findBlobs(ByteBitmap image, byte border, TerminationCheck checker) {
        List regions = findRegions(image, border, checker);
        List quads = new ArrayList(regions.size());

        Iterator it = regions.iterator();
        while (it.hasNext()) {
            checker.checkTerminated(true);
            BlobPair pair = (BlobPair)it.next();
            Quad bounds = computeBounds(pair.region);
            if (bounds != null) quads.add(bounds);
        }
        return quads;
    }

    /**
     * Uses Lee algorithm to trace the boundaries of a region at pivot.
     * @param image Bitmap to process
     * @param pivot Start coordinate to search.
     * @param border Pel value of the region
     * @param checker Check to regularly check for termination requests
     * @return Pair of traced coordinates and corresponding boundary
     */
    public static BlobPair traceRegion(ByteBitmap image, ShortPoint pivot, byte border, TerminationCheck checker) {
        // Out-of-bounds, already marked, or inverse-valued seeds give an empty pair with null
        // lists.
        if (!isInBounds(image, pivot) || matchesValue(image, pivot, border)) {
            return new BlobPair();
        }
        return floodFill(image, pivot, border, checker);
    }

    /**
     * Checks whether a coordinate holds the inverse of a pel value or a temporary mark.
     * @param image Image to search
     * @param point Coordinate to compare
     * @param value Value to compare
     * @return true or false
     */
    private static boolean matchesValue(ByteBitmap image, ShortPoint point, byte value) {
        byte v = image.getValue(point);
        // The int 0xFF - prim(value) is compared with a sign-extended byte, so it can only match
        // when the difference is below 0x80.
        return v == 0xFF - prim(value) || prim(v) == 0xFE;
    }

    /**
     * Lee search to locate a blob.
     * @param image Image to search
     * @param pivot Starting coordinate
     * @param value Pel value of the region
     * @param checker Check to regularly check for termination requests
     * @return Pair of traced coordinates and corresponding boundary
     */
    private static BlobPair floodFill(ByteBitmap image, ShortPoint pivot, byte value, TerminationCheck checker) {
        List front = new ArrayList();
        front.add(pivot.copy());
        // Pels are marked 0xFE when enqueued, so none is visited twice.
        image.setValue(pivot.column, pivot.row, (byte)0xFE);

        List ns; // active front
        List region = new ArrayList();
        region.add(pivot.copy());
        List boundary = new ArrayList();

        // Breadth-first expansion one ring at a time; it ends when a ring adds no new pels.
        while (true) {
            checker.checkTerminated(true);

            // One run
            ns = new ArrayList();
            Iterator it = front.iterator();
            while (it.hasNext()) {
                ShortPoint point = (ShortPoint)it.next();
                short x = point.column;
                short y = point.row;

                enqueueNeighbor(image, (short)(x - 1), y, ns, boundary, value);
                enqueueNeighbor(image, (short)(x + 1), y, ns, boundary, value);
                enqueueNeighbor(image, x, (short)(y - 1), ns, boundary, value);
                enqueueNeighbor(image, x, (short)(y + 1), ns, boundary, value);
            }

            // Exit if no work left
            if (ns.size() == 0) {
               BlobPair result = new BlobPair();
               result.region = region;
               result.boundary = boundary;
               return result;
            }

            // Next run
            try {
                region.addAll(ns);
                front = ns;
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Inspect and enqueue valid neighbors
     * @param image Image
     * @param x Coordinate on x axis
     * @param y Coordinate on y axis
     * @param front Active front
     * @param boundary Current boundary
     * @param border Pel value of the region
     */
    private static void enqueueNeighbor(ByteBitmap image, short x, short y, List<ShortPoint> front, List<ShortPoint> boundary, byte border) {
        ShortPoint n = new ShortPoint(x, y);
        if (isInBounds(image, n)) {
            if (image.getValue(n) == border) {
                image.setValue(n, (byte)0xFE); // temporary
                front.add(n);
            } else {
                // Marked neighbours belong to the region. Other non-matching pels are boundary and
                // can be added more than once.
                if (prim(image.getValue(n)) != 0xFE) {
                    boundary.add(n);
                }
            }
        }
    }

    /**
     * Flood-fills the region at a pixel if it has the given value and is not marked yet.
     * @param image Image reference
     * @param x Coordinate on x axis
     * @param y Coordinate on y axis
     * @param border Pel value of the region
     * @param checker Checker
     */
    private static void visitPixel(ByteBitmap image, short x, short y, byte border, TerminationCheck checker)
    {
        // Out-of-range coordinates are ignored, so callers may pass edge rows and columns
        // directly.
        if (x < 0 || x > image.width - 1) {
            return;
        }
        if (y < 0 || y > image.height - 1) {
            return;
        }

        byte o = image.getValue(x, y);
        boolean isChecked = (o & 0xFF) == ((byte)(0xFF - prim(border)) & 0xFF);
        boolean inFlow = (o & 0xFF) == (border & 0xFF);
        boolean isChecked2 = (o & 0xFF) == 0xFE;
        if (isChecked || isChecked2 || !inFlow) {
            return;
        }

        floodFill(image, new ShortPoint(x, y), border, checker);
    }

    /**
     * Checks bounds for a pair-point
     * @param image Image
     * @param p Point
     * @return true or false
     */
    private static boolean isInBounds(ByteBitmap image, ShortPoint p) {
        return (p.column >= 0 && p.column < image.width && p.row >= 0 && p.row < image.height);
    }

    /**
     * Find bounding box for a list of coordinates.
     * @param region Coordinates of the region
     * @return Bounding quad
     */
    public static Quad computeBounds(List<ShortPoint> region) {
        // An empty BlobPair carries a null region, which gives no quad.
        if (region == null) {
            return null;
        }
        IntPoint N = new IntPoint(Short.MAX_VALUE, Short.MAX_VALUE);
        // Extremes are tracked per axis only: W has the largest column, E the largest row, N the
        // smallest column, S the smallest row.
        IntPoint W = new IntPoint(0, 0);
        IntPoint S = new IntPoint(Short.MAX_VALUE, Short.MAX_VALUE);
        IntPoint E = new IntPoint(0, 0);

        for (int i = 0; i < region.size(); i++) {
            ShortPoint point = region.get(i);
            if (W.getX() < (int)point.column) {
                W = point.toPoint();
            }
            if (E.getY() < (int)point.row) {
                E = point.toPoint();
            }

            if (N.getX() > (int)point.column) {
                N = point.toPoint();
            }
            if (S.getY() > (int)point.row) {
                S = point.toPoint();
            }
        }

        Quad result = new Quad();
        // The first corner is the midpoint of the column and row extremes.
        result.topLeft = new IntPoint((N.getX() + W.getX()) / 2, (S.getY() + E.getY()) / 2);
        result.topRight = N;
        result.bottomRight = W;
        result.bottomLeft = S;
        result.center = E;
        result.count = region.size();

        return result;
    }

    public static ByteBitmap fillSparsePixels(ByteBitmap bitmap, TerminationCheck checker)
    {
        // Replace marked pels by the average of their four neighbours
        checker.checkTerminated(true);
        ByteBitmap canvas = new ByteBitmap(bitmap);
        // Here y runs over columns and x over rows, matching getValue(column, row).
        for (int y = 0; y < bitmap.width; y++)
        {
            checker.checkTerminated(true);
            for (int x = 0; x < bitmap.height; x++)
            {
                // Values 0xFD and above count as marked. Values are read from the copy but
                // neighbours from the original, so fills never feed into each other.
                boolean isWeakPoint = (canvas.getValue(y, x) & 0xFF) >= 0xFD;
                if (isWeakPoint)
                {
                    byte[] h = new byte[1];
                    boolean isDead = averageNeighbors(bitmap, y, x, h);
                    byte c = h[0];
                    if (!isDead) {
                        canvas.setValue(y, x, c);
                    }
                }
            }
        }
        return canvas;
    }

    private static boolean averageNeighbors(ByteBitmap bitmap, int v, int u, byte[] c)
    {
        c[0] = (byte)0xFF;
        // Pels on the border or next to another marked pel keep their value, and a true result
        // means no change.
        if (v <= 0 || v >= bitmap.width - 1 || u <= 0 || u >= bitmap.height - 1) {
            return true; // on the image border
        }

        if ((bitmap.getValue(v - 1, u) & 0xFF) >= 0xFD) {
            return true; // neighbour is marked as well
        }
        if ((bitmap.getValue(v + 1, u) & 0xFF) >= 0xFD) {
            return true; // neighbour is marked as well
        }
        if ((bitmap.getValue(v, u - 1) & 0xFF) >= 0xFD) {
            return true; // neighbour is marked as well
        }
        if ((bitmap.getValue(v, u + 1) & 0xFF) >= 0xFD) {
            return true; // neighbour is marked as well
        }

        // Each neighbour is divided by 4 before summing, so the sum stays at most 252 and fits in
        // a byte, at the cost of truncation, e.g. 10,10,10,10 gives 8.
        c[0] = (byte)((0xFF&bitmap.getValue(v - 1, u)) / 4 + (0xFF&bitmap.getValue(v + 1, u)) / 4
                + (0xFF&bitmap.getValue(v, u + 1)) / 4 + (0xFF&bitmap.getValue(v, u - 1)) / 4);
        return false;
    }

    private static int prim(byte a) {
        return a & 0xFF;
    }

}
