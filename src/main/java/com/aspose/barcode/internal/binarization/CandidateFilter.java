package com.aspose.barcode.internal.binarization;

import java.util.ArrayList;
import java.util.List;

/**
 * Drops candidates found again by another detection pass: a candidate whose box, in full image
 * pixels, lies mostly inside the box of a larger candidate is removed.
 */
public class CandidateFilter {
    // A box sharing at least this part of its area with a larger box is a duplicate.
    private static final float MAX_COVERED = 0.8f;

    /**
     * Keeps the input order of the surviving candidates.
     */
    public static List<Candidate> filter(List<Candidate> candidates) {
        int n = candidates.size();
        int[][] boxes = new int[n][];
        Integer[] order = new Integer[n];
        for (int i = 0; i < n; i++) {
            Candidate c = candidates.get(i);
            int s = c.scale;
            int left = c.geometry.boundingRect.getX() * s;
            int top = c.geometry.boundingRect.getY() * s;
            boxes[i] = new int[] { left, top, left + c.geometry.boundingRect.getWidth() * s, top + c.geometry.boundingRect.getHeight() * s };
            order[i] = i;
        }
        java.util.Arrays.sort(order, (a, b) -> Long.compare(area(boxes[b]), area(boxes[a])));

        boolean[] keep = new boolean[n];
        List<Integer> kept = new ArrayList<Integer>();
        for (int i : order) {
            long own = area(boxes[i]);
            boolean duplicate = false;
            for (int k : kept) {
                if (overlap(boxes[i], boxes[k]) >= MAX_COVERED * own) {
                    duplicate = true;
                    break;
                }
            }
            if (!duplicate) {
                keep[i] = true;
                kept.add(i);
            }
        }

        List<Candidate> result = new ArrayList<Candidate>();
        for (int i = 0; i < n; i++) {
            if (keep[i]) {
                result.add(candidates.get(i));
            }
        }
        return result;
    }

    private static long area(int[] box) {
        return (long) Math.max(0, box[2] - box[0]) * Math.max(0, box[3] - box[1]);
    }

    private static long overlap(int[] a, int[] b) {
        long w = Math.min(a[2], b[2]) - Math.max(a[0], b[0]);
        long h = Math.min(a[3], b[3]) - Math.max(a[1], b[1]);
        return w > 0 && h > 0 ? w * h : 0;
    }
}
