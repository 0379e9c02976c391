package com.aspose.barcode.internal.hough;

import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.collections.FastList;
import com.aspose.barcode.internal.lines.LineSegment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Finds straight edge segments with a Hough transform: thinned Sobel edges vote for the lines
 * near their gradient direction, and each strong line is cut into the runs of edge pixels that
 * actually lie on it.
 */
public class HoughLineDetector {
    /**
     * One bin per degree: bin t is the normal angle pi * t / 180.
     */
    private static final int ANGLE_BINS = 180;
    // Each edge pixel votes for the angles within this many bins of its gradient direction.
    private static final int VOTE_SPREAD = 3;
    // A pixel supports a line when it lies this close to it and its direction agrees.
    private static final double MAX_DISTANCE = 1.5;
    /**
     * A pixel whose gradient bin lies more than this many bins (degrees) from the line angle never
     * supports it.
     */
    private static final int MAX_DIRECTION_BINS = 10;
    /**
     * Largest step along the line, in pixels, allowed between neighbouring pixels of one run.
     */
    private static final double MAX_GAP = 5;
    /**
     * Peaks left after this many segments are not examined.
     */
    private static final int MAX_SEGMENTS = 500;

    /**
     * Written by findEdges on every detect call and read until detect returns.
     */
    private float[] gradX;
    private float[] gradY;

    /**
     * Segments of at least max(10, 30 * scale) pixels, with angles in [0, pi) and the line
     * offset x cos(a) + y sin(a) of their normal form.
     */
    public FastList<LineSegment> detect(FloatBitmap image, double scale) {
        FastList<LineSegment> result = new FastList<LineSegment>();
        int w = image.width;
        int h = image.height;
        // The 3x3 Sobel kernel needs at least one interior pixel, so smaller images give no
        // segments.
        if (w < 3 || h < 3) {
            return result;
        }
        // With scale 0.2 the minimum stays 10; with scale 2 it is 60.
        double minLength = Math.max(10.0, 30.0 * scale);
        int[] edges = findEdges(image);
        int count = edges.length;
        if (count == 0) {
            return result;
        }

        double[] cos = new double[ANGLE_BINS];
        double[] sin = new double[ANGLE_BINS];
        for (int t = 0; t < ANGLE_BINS; t++) {
            cos[t] = Math.cos(Math.PI * t / ANGLE_BINS);
            sin[t] = Math.sin(Math.PI * t / ANGLE_BINS);
        }
        // |rho| cannot exceed the diagonal: 300 x 400 gives maxRho 500, 1001 rho bins, and index
        // round(rho) + 500.
        int maxRho = (int) Math.ceil(Math.sqrt((double) w * w + (double) h * h));
        int rhoBins = 2 * maxRho + 1;
        int[] acc = new int[ANGLE_BINS * rhoBins];
        int[] dirBin = new int[count];
        for (int i = 0; i < count; i++) {
            int p = edges[i];
            dirBin[i] = directionBin(gradX[p], gradY[p]);
            vote(acc, p % w, p / w, dirBin[i], cos, sin, maxRho, rhoBins, 1);
        }

        // Candidate peaks: bins that are local maxima, strongest first.
        int minVotes = (int) Math.max(8, minLength * 0.5);
        // minVotes is half the minimum length, at least 8: a minimum length of 60 needs 30 votes.
        List<long[]> peaks = new ArrayList<long[]>();
        for (int t = 0; t < ANGLE_BINS; t++) {
            // The outer rho bins are skipped so that isLocalMax can read r - 1 and r + 1 without
            // bounds checks.
            for (int r = 1; r < rhoBins - 1; r++) {
                int v = acc[t * rhoBins + r];
                if (v >= minVotes && isLocalMax(acc, t, r, rhoBins)) {
                    // Stored as {votes, angle bin, rho bin} so that a single list sorts by votes.
                    peaks.add(new long[] { v, t, r });
                }
            }
        }
        // Descending by votes; the stable list sort keeps scan order among equal counts.
        peaks.sort((a, b) -> Long.compare(b[0], a[0]));

        boolean[] used = new boolean[count];
        for (long[] peak : peaks) {
            if (result.size() >= MAX_SEGMENTS) {
                break;
            }
            int t = (int) peak[1];
            int r = (int) peak[2];
            // Votes taken by earlier segments are gone, so a weakened peak is skipped.
            if (acc[t * rhoBins + r] < minVotes) {
                continue;
            }
            // Turns the bin index back into a signed offset.
            double rho = r - maxRho;
            List<Integer> support = new ArrayList<Integer>();
            for (int i = 0; i < count; i++) {
                // A pixel serves at most one segment, and its direction must lie within
                // MAX_DIRECTION_BINS of the peak, wrapping at 180.
                if (used[i] || binDistance(dirBin[i], t) > MAX_DIRECTION_BINS) {
                    continue;
                }
                int p = edges[i];
                double d = (p % w) * cos[t] + (p / w) * sin[t] - rho;
                if (Math.abs(d) <= MAX_DISTANCE) {
                    support.add(i);
                }
            }
            // Only the longest gap-free run becomes a segment; the other supporting pixels stay
            // free for later peaks.
            int[] run = longestRun(support, edges, w, cos[t], sin[t]);
            if (run == null) {
                acc[t * rhoBins + r] = 0;
                continue;
            }
            LineSegment segment = fitSegment(support, run[0], run[1], edges, w, t, cos[t], sin[t]);
            // A segment that is too short is dropped, and its pixels stay unused.
            if (segment.getLength() < minLength) {
                acc[t * rhoBins + r] = 0;
                continue;
            }
            // Removing the run's votes weakens every peak that shared these pixels, so the check
            // above skips duplicates of this line.
            for (int k = run[0]; k <= run[1]; k++) {
                int i = support.get(k);
                used[i] = true;
                int p = edges[i];
                vote(acc, p % w, p / w, dirBin[i], cos, sin, maxRho, rhoBins, -1);
            }
            result.add(segment);
        }
        return result;
    }

    /**
     * Sobel gradients, then edge pixels: local maxima of the magnitude across the edge that reach
     * a fifth of the strongest edge (and at least 16 grey levels).
     */
    private int[] findEdges(FloatBitmap image) {
        int w = image.width;
        int h = image.height;
        float[] d = image.data;
        gradX = new float[w * h];
        gradY = new float[w * h];
        float[] mag = new float[w * h];
        float maxMag = 0;
        // The one-pixel border keeps zero gradient and magnitude and never becomes an edge.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int p = y * w + x;
                // gx is the right column minus the left, weighted 1, 2, 1; gy is the bottom row
                // minus the top.
                float gx = (d[p - w + 1] + 2 * d[p + 1] + d[p + w + 1]) - (d[p - w - 1] + 2 * d[p - 1] + d[p + w - 1]);
                float gy = (d[p + w - 1] + 2 * d[p + w] + d[p + w + 1]) - (d[p - w - 1] + 2 * d[p - w] + d[p - w + 1]);
                gradX[p] = gx;
                gradY[p] = gy;
                mag[p] = (float) Math.sqrt(gx * gx + gy * gy);
                if (mag[p] > maxMag) {
                    maxMag = mag[p];
                }
            }
        }
        // A strongest magnitude of 400 gives a threshold of 80; at 80 or below the threshold stays
        // 16.
        float threshold = Math.max(16f, maxMag * 0.2f);
        int[] edges = new int[w * h];
        int count = 0;
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int p = y * w + x;
                float m = mag[p];
                if (m < threshold) {
                    continue;
                }
                // Neighbours across the edge, along the gradient rounded to 45 degrees.
                double a = Math.atan2(gradY[p], gradX[p]);
                // Rounding the cos and sin of the gradient angle picks one of the eight
                // neighbours; since p is interior, q1 and q2 stay inside the image.
                int dx = (int) Math.round(Math.cos(a));
                int dy = (int) Math.round(Math.sin(a));
                int q1 = p + dy * w + dx;
                int q2 = p - dy * w - dx;
                // >= on one side and > on the other keeps only one pixel of a two-pixel plateau.
                if (m >= mag[q1] && m > mag[q2]) {
                    edges[count++] = p;
                }
            }
        }
        return Arrays.copyOf(edges, count);
    }

    /**
     * The angle bin of the line normal, which is the gradient direction folded into [0, pi).
     */
    private static int directionBin(float gx, float gy) {
        // Gradients a and a + pi share a bin, and an angle that rounds to 180 wraps to bin 0.
        double a = Math.atan2(gy, gx);
        if (a < 0) {
            a += Math.PI;
        }
        int bin = (int) Math.round(a * ANGLE_BINS / Math.PI);
        return bin % ANGLE_BINS;
    }

    /**
     * Adds delta (1 or -1) to the 2 * VOTE_SPREAD + 1 bins around the direction bin, so a vote of
     * -1 exactly undoes an earlier vote of 1.
     */
    private static void vote(int[] acc, int x, int y, int bin, double[] cos, double[] sin, int maxRho, int rhoBins, int delta) {
        for (int k = -VOTE_SPREAD; k <= VOTE_SPREAD; k++) {
            // Bins wrap around: the normal at angle a + pi describes the same lines as at a, and
            // x cos + y sin at the wrapped bin already gives the matching offset.
            int t = (bin + k + ANGLE_BINS) % ANGLE_BINS;
            double rho = x * cos[t] + y * sin[t];
            int r = (int) Math.round(rho) + maxRho;
            if (r >= 0 && r < rhoBins) {
                acc[t * rhoBins + r] += delta;
            }
        }
    }

    /**
     * Compares the bin with its eight neighbours, with the angle wrapping at 180; r must lie in
     * 1..rhoBins-2.
     */
    private static boolean isLocalMax(int[] acc, int t, int r, int rhoBins) {
        int v = acc[t * rhoBins + r];
        for (int dt = -1; dt <= 1; dt++) {
            int tt = (t + dt + ANGLE_BINS) % ANGLE_BINS;
            for (int dr = -1; dr <= 1; dr++) {
                if (dt == 0 && dr == 0) {
                    continue;
                }
                int u = acc[tt * rhoBins + r + dr];
                // Ties go to the first bin in scan order.
                if (u > v || (u == v && (dt < 0 || (dt == 0 && dr < 0)))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Circular distance between bins: 2 and 178 are 4 apart.
     */
    private static int binDistance(int a, int b) {
        int d = Math.abs(a - b) % ANGLE_BINS;
        return Math.min(d, ANGLE_BINS - d);
    }

    /**
     * Sorts the supporting pixels along the line and returns the first and last index of the
     * longest stretch without a gap above MAX_GAP, or null for no support.
     */
    private static int[] longestRun(List<Integer> support, int[] edges, int w, double cos, double sin) {
        if (support.isEmpty()) {
            return null;
        }
        // Sorts support in place; detect and fitSegment rely on this order for the run indices.
        support.sort((a, b) -> Double.compare(along(edges[a], w, cos, sin), along(edges[b], w, cos, sin)));
        int bestStart = 0;
        int bestEnd = 0;
        int start = 0;
        // The extra pass at k == size closes the last run.
        for (int k = 1; k <= support.size(); k++) {
            boolean breaks = k == support.size()
                    || along(edges[support.get(k)], w, cos, sin) - along(edges[support.get(k - 1)], w, cos, sin) > MAX_GAP;
            if (breaks) {
                double len = along(edges[support.get(k - 1)], w, cos, sin) - along(edges[support.get(start)], w, cos, sin);
                double best = along(edges[support.get(bestEnd)], w, cos, sin) - along(edges[support.get(bestStart)], w, cos, sin);
                // Only a strictly longer run wins, so the earliest of equal runs stays; if every
                // run is a single pixel the result is (0, 0).
                if (len > best) {
                    bestStart = start;
                    bestEnd = k - 1;
                }
                start = k;
            }
        }
        return new int[] { bestStart, bestEnd };
    }

    /**
     * The position along the line, which is the projection onto (-sin, cos), perpendicular to the
     * normal (cos, sin).
     */
    private static double along(int p, int w, double cos, double sin) {
        return -(p % w) * sin + (p / w) * cos;
    }

    /**
     * Least-squares offset of the run for the peak angle; the ends are the outermost pixels
     * projected onto that line, and the thickness is the spread of the pixels across it.
     */
    private static LineSegment fitSegment(List<Integer> support, int from, int to, int[] edges, int w, int t, double cos, double sin) {
        int n = to - from + 1;
        double sum = 0;
        double sumSq = 0;
        for (int k = from; k <= to; k++) {
            int p = edges[support.get(k)];
            double d = (p % w) * cos + (p / w) * sin;
            sum += d;
            sumSq += d * d;
        }
        // For a fixed angle the mean offset is the least-squares rho. Spread is the standard
        // deviation, clamped at 0 in case rounding makes the variance negative.
        double rho = sum / n;
        double spread = Math.sqrt(Math.max(0, sumSq / n - rho * rho));
        // Support is sorted along the line, so t0 <= t1 and the length is never negative.
        double t0 = along(edges[support.get(from)], w, cos, sin);
        double t1 = along(edges[support.get(to)], w, cos, sin);

        LineSegment seg = new LineSegment();
        // Points on the line: (rho cos - s sin, rho sin + s cos) for position s along it.
        seg.setX1(rho * cos - t0 * sin);
        seg.setY1(rho * sin + t0 * cos);
        seg.setX2(rho * cos - t1 * sin);
        seg.setY2(rho * sin + t1 * cos);
        seg.setMidX((seg.getX1() + seg.getX2()) * 0.5);
        seg.setMidY((seg.getY1() + seg.getY2()) * 0.5);
        // atan2 returns values in (-pi, pi]; folding maps pi to 0, so the angle lies in [0, pi).
        double direction = Math.atan2(seg.getY2() - seg.getY1(), seg.getX2() - seg.getX1());
        if (direction < 0) {
            direction += Math.PI;
        }
        if (direction >= Math.PI) {
            direction -= Math.PI;
        }
        seg.setAngle(direction);
        seg.setOffset(rho);
        seg.setLength(t1 - t0);
        seg.setWeight(n);
        // 40 supporting pixels over a length of 39 give a score of 1.0.
        seg.setScore(t1 - t0 > 0 ? n / (t1 - t0 + 1) : n);
        // A spread of 0.5 gives a thickness of 2.
        seg.setThickness(1 + 2 * spread);
        return seg;
    }
}
