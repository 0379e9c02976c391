package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.PixelSource;
import com.aspose.barcode.internal.decoding.PixelSourceIterable;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds bull's-eye centre patterns: along each scanned line, a dark run flanked on both sides by
 * alternating runs of the same width, 4 on each side for a compact symbol and 6 for a full one.
 * Line hits on the same centre are merged and the merged centre is checked across the line.
 */
public class PatternScanner {
    // A run may differ from the mean run by half a module, or one pixel for tiny modules.
    private static final float RUN_TOLERANCE = 0.5f;

    private final ByteBitmap image;
    private final int threshold;
    private final TerminationCheck terminationCheck;
    private final float tolerance;

    /**
     * tolerance is how far, as a share of the pattern's width, the two halves beside the centre
     * run may differ.
     */
    public PatternScanner(ByteBitmap image, int threshold, TerminationCheck terminationCheck, float tolerance) {
        this.image = image;
        this.threshold = threshold;
        this.terminationCheck = terminationCheck;
        this.tolerance = tolerance;
    }

    /**
     * Returns the confirmed patterns; the rank of each is the number of lines that crossed it.
     */
    public List<LinePattern> scan(PixelSourceIterable lines) {
        List<LinePattern> hits = new ArrayList<LinePattern>();
        PixelSource line = lines.getSource();
        while (line != null) {
            // Termination is checked once per line.
            this.terminationCheck.checkTerminated(true);
            int[] runs = line.getRuns(this.threshold).toIntArray();
            // Runs alternate light and dark from the colour of the line's first pixel, so dark
            // runs have odd indexes when it is light, even ones when it is dark.
            int firstDark = isLight(line.getStart().getX(), line.getStart().getY()) ? 1 : 0;
            for (int c = firstDark; c < runs.length; c += 2) {
                // Both sizes are tried; a hit is kept only when the column through its centre shows
                // the same rings, which drops the off-centre matches along a line of equal runs.
                for (int k = 6; k >= 4; k -= 2) {
                    if (!matchAt(runs, c, k)) {
                        continue;
                    }
                    // The span leaves out the outer ring, whose runs may be longer.
                    LinePattern pattern = new LinePattern(line.getRuns(this.threshold), c - k + 1, c + k - 1, line);
                    if (null == verticalCenter(pattern.getCenter().getX(), pattern.getCenter().getY(), k)) {
                        continue;
                    }
                    pattern.setOffset(k == 6 ? LinePattern.Mode.REGULAR : LinePattern.Mode.COMPACT);
                    hits.add(pattern);
                }
            }
            // hasNext is asked before each further line is fetched.
            line = lines.hasNext() ? lines.getSource() : null;
        }
        return merge(hits);
    }

    /**
     * The 2k+1 runs centred on run c form the rings (see ringsMatch), and the rings on either
     * side of the centre add up to nearly the same length.
     */
    private boolean matchAt(int[] runs, int c, int k) {
        // The pattern needs k runs on each side of the centre run within the line.
        if (c - k < 0 || c + k >= runs.length || !ringsMatch(runs, c - k, c + k)) {
            return false;
        }
        int total = 0;
        int left = 0;
        int right = 0;
        // Each half adds the k - 1 rings between the centre run and the outer ring.
        for (int i = 1; i < k; i++) {
            left += runs[c - i];
            right += runs[c + i];
        }
        for (int i = c - k + 1; i < c + k; i++) {
            total += runs[i];
        }
        // With tolerance 0.1 and a total of 70, the halves may differ by up to 8 pixels (7 + 1).
        return Math.abs(left - right) <= this.tolerance * total + 1;
    }

    /**
     * The runs inside from..to lie near their mean; the outer dark ring at from and to is at
     * least that wide, since it may join dark modules of the mode message beside it.
     */
    private static boolean ringsMatch(int[] runs, int from, int to) {
        int total = 0;
        for (int i = from + 1; i < to; i++) {
            total += runs[i];
        }
        // The mean is taken over the to - from - 1 inner runs only. With from 0 and to 8, that is
        // 7 runs.
        float mean = total / (float) (to - from - 1);
        // A mean of 6 allows 3 pixels either way. A mean of 1.5 still allows 1.
        float allowed = Math.max(1.0f, mean * RUN_TOLERANCE);
        for (int i = from; i <= to; i++) {
            // A zero-length run never matches. The outer runs are only checked for being too
            // short.
            if (runs[i] == 0 || mean - runs[i] > allowed || (i != from && i != to && runs[i] - mean > allowed)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Groups hits of one mode whose centres lie within two modules of each other, keeps the
     * middle hit of each group with the group's size as rank and its mean centre as estimate,
     * and drops groups whose centre does not show the same pattern down the column.
     */
    private List<LinePattern> merge(List<LinePattern> hits) {
        List<List<LinePattern>> groups = new ArrayList<List<LinePattern>>();
        for (LinePattern hit : hits) {
            List<LinePattern> home = null;
            for (List<LinePattern> group : groups) {
                // A hit is compared with the last hit of each group, so a group can follow a
                // centre across lines. The first group in reach takes it.
                LinePattern last = group.get(group.size() - 1);
                // Two modules, at least two pixels.
                float limit = 2 * Math.max(last.getModuleSize(), 1.0f);
                int dx = last.getCenter().getX() - hit.getCenter().getX();
                int dy = last.getCenter().getY() - hit.getCenter().getY();
                if (last.getOffset() == hit.getOffset() && dx * dx + dy * dy <= limit * limit) {
                    home = group;
                    break;
                }
            }
            if (home == null) {
                home = new ArrayList<LinePattern>();
                groups.add(home);
            }
            home.add(hit);
        }

        List<LinePattern> result = new ArrayList<LinePattern>();
        for (List<LinePattern> group : groups) {
            float sx = 0;
            float sy = 0;
            for (LinePattern p : group) {
                sx += p.getCenter().getX();
                sy += p.getCenter().getY();
            }
            // The middle hit in scan order represents the group.
            LinePattern best = group.get(group.size() / 2);
            int k = best.getOffset() == LinePattern.Mode.REGULAR ? 6 : 4;
            // The mean centre is rounded to a pixel.
            int x = Math.round(sx / group.size());
            int y = Math.round(sy / group.size());
            int[] column = verticalCenter(x, y, k);
            if (column == null) {
                continue;
            }
            best.setRank(group.size());
            // The estimate takes the mean x and the middle of the centre run down the column.
            best.setEstimate(x, column[0]);
            result.add(best);
        }
        return result;
    }

    /**
     * Checks the column through (x, y): a dark centre run and k alternating runs of similar width
     * above and below it. Returns the middle of the centre run, or null.
     */
    private int[] verticalCenter(int x, int y, int k) {
        if (x < 0 || x >= this.image.width || y < 0 || y >= this.image.height || isLight(x, y)) {
            return null;
        }
        // k + 1 runs each way: the part of the centre run, then k rings.
        int[] up = runsFrom(x, y, -1, k + 1);
        int[] down = runsFrom(x, y, 1, k + 1);
        if (up == null || down == null) {
            return null;
        }
        int[] runs = new int[2 * k + 1];
        for (int i = 1; i <= k; i++) {
            runs[k - i] = up[i];
            runs[k + i] = down[i];
        }
        // Both walks count (x, y), hence the -1. up[0] = 3 and down[0] = 4 give 6.
        runs[k] = up[0] + down[0] - 1;
        if (!ringsMatch(runs, 0, 2 * k)) {
            return null;
        }
        // With y = 20 and up[0] = 3, the centre run starts at row 18. A length of 6 puts its
        // middle at 21.
        int top = y - up[0] + 1;
        return new int[] { top + runs[k] / 2 };
    }

    /**
     * Lengths of the first count runs met walking from (x, y) in direction dy, the first one
     * holding (x, y); null when the image ends before the last run begins.
     */
    private int[] runsFrom(int x, int y, int dy, int count) {
        int[] runs = new int[count];
        int index = 0;
        boolean light = isLight(x, y);
        for (int yy = y; yy >= 0 && yy < this.image.height; yy += dy) {
            boolean l = isLight(x, yy);
            if (l != light) {
                light = l;
                // The walk returns on entering the run after the last, so the last run is
                // complete.
                if (++index == count) {
                    return runs;
                }
            }
            runs[index]++;
        }
        // When the image ends inside the last run, that run is kept at the length seen so far.
        return index == count - 1 ? runs : null;
    }

    private boolean isLight(int x, int y) {
        // A value at or above the threshold counts as light.
        return (this.image.getValue(x, y) & 0xFF) >= this.threshold;
    }
}
