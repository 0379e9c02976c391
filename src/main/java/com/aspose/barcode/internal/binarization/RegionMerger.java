/*
 * Turns filtered candidates into scan regions. detectRegions first maps each candidate's bounding
 * rectangle into image pixels and pads it according to its angle. It then groups linked candidates
 * into united rectangles and finally widens regions that cover most of a small frame to the whole
 * frame. groupCandidates sets visited on the candidates it consumes, so it relies on the flags
 * being clear when it starts.
 */
package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Comparator;
import java.util.List;

class RegionMerger {
    /**
     * Smallest rectangle covering both, built from the minimum top-left and the maximum right and
     * bottom.
     */
    public static IntRect unite(IntRect first, IntRect second) {
        int top = MathUtils.min(first.getY(), second.getY());
        int left = MathUtils.min(first.getX(), second.getX());
        int right = MathUtils.max(first.getRight(), second.getRight());
        int bottom = MathUtils.max(first.getBottom(), second.getBottom());
        return new IntRect(left, top, right - left, bottom - top);
    }

    /**
     * Sorts the candidates by box area, marks linked pairs in a symmetric matrix, and then
     * collects each connected group with a queue into one region. The region's scale is the
     * highest confidence in the group.
     */
    public static ItemList<ScanOptions> groupCandidates(List<Candidate> candidates) {
        ItemList sorted = new ItemList();
        sorted.addAll(candidates);
        sorted.sort(new AreaComparator());
        sorted.trimToSize();

        boolean[][] linked = new boolean[sorted.size()][sorted.size()];

        int i;
        Candidate candidate;
        Candidate other;
        for (i = 0; i < sorted.size(); ++i) {
            candidate = (Candidate) sorted.getItem(i);
            ScanOptions options = new ScanOptions();
            options.threshold = candidate.geometry.contrast;
            options.step = candidate.density;
            candidate.bounds.copyTo(options.region);
            options.inverted = candidate.fixed;
            options.scale = candidate.geometry.confidence;

            for (int j = i + 1; j < sorted.size(); ++j) {
                other = (Candidate) sorted.getItem(j);
                // Link candidates of equal density and close angle whose joint box is not much larger than both
                if (options.step == other.density && !(0.39269908169872414 <= (float) PlaneGeometry.angleDifference(options.threshold, other.geometry.contrast))) {
                    IntRect united = unite(options.region, other.bounds);

                    // Example: two 10 by 10 boxes side by side unite to 20 by 10 = 200, which is
                    // within 1.2 * 200 = 240, so they link; with a 20-pixel gap the union is 400
                    // and they do not.
                    if ((float) (options.region.getWidth() * options.region.getHeight() + other.bounds.getWidth() * other.bounds.getHeight()) * 1.2 < (float) (united.getWidth() * united.getHeight())) {
                        continue;
                    }

                    linked[i][j] = true;
                    linked[j][i] = true;
                }
            }
        }

        ItemList merged = new ItemList();

        for (i = 0; i < sorted.size(); ++i) {
            candidate = (Candidate) sorted.getItem(i);
            if (!candidate.visited) {
                ScanOptions region = new ScanOptions();
                region.threshold = candidate.geometry.contrast;
                region.step = candidate.density;
                candidate.bounds.copyTo(region.region);
                region.inverted = candidate.fixed;
                region.scale = candidate.geometry.confidence;
                candidate.visited = true;
                // A fixed candidate becomes its own region without checking its links.
                if (region.inverted) {
                    merged.add(region);
                } else {
                    // Collect every transitively linked candidate into one region
                    ItemList queue = new ItemList();
                    queue.addItem(Integer.valueOf(i));

                    // queue grows while it is being read, so the loop runs until no unvisited
                    // linked candidate remains.
                    for (int head = 0; head < queue.size(); ++head) {
                        int index = (Integer) queue.getItem(head);

                        for (int j = 0; j < sorted.size(); ++j) {
                            other = (Candidate) sorted.getItem(j);
                            // Fixed candidates are never absorbed into another group, even when
                            // linked.
                            if (!other.visited && !other.fixed && linked[index][j]) {
                                queue.addItem(Integer.valueOf(j));
                                region.region = unite(region.region, other.bounds);
                                if (other.geometry.confidence > region.scale) {
                                    region.scale = other.geometry.confidence;
                                }

                                other.visited = true;
                            }
                        }
                    }

                    merged.add(region);
                }
            }
        }

        return merged;
    }

    /**
     * Scales the grid rectangle up to image pixels and clips it. Example: x 10 and right 30 at
     * scale 4 in a 100-wide image give left 40 and right min(120, 99) = 99, so the width is 59.
     */
    public static void fitBounds(Candidate candidate, int width, int height) {
        int scale = candidate.scale;
        IntRect rect = candidate.geometry.boundingRect;
        int top = MathUtils.max(rect.getY() * scale, 0);
        int left = MathUtils.max(rect.getX() * scale, 0);
        int right = MathUtils.min(rect.getRight() * scale, width - 1);
        int bottom = MathUtils.min(rect.getBottom() * scale, height - 1);
        candidate.bounds = new IntRect(left, top, right - left, bottom - top);
    }

    public static void fitAllBounds(List<Candidate> candidates, int width, int height) {
        for (int i = 0; i < candidates.size(); ++i) {
            Candidate candidate = candidates.get(i);
            fitBounds(candidate, width, height);
        }
    }

    /**
     * Fixed candidates are left unchanged. Non-diagonal candidates whose endAngle/startAngle is
     * below 0.5 are also left unchanged.
     */
    public static void adjustEdges(List<Candidate> candidates, int width, int height) {
        for (int i = 0; i < candidates.size(); ++i) {
            Candidate candidate = candidates.get(i);
            if (!candidate.fixed) {
                // Diagonal regions grow on every side
                if (MathUtils.min((float) PlaneGeometry.angleDifference(candidate.geometry.contrast, 0.7853981633974483), (float) PlaneGeometry.angleDifference(candidate.geometry.contrast, -0.7853981633974483)) < 0.39269908169872414) {
                    int margin = candidate.scale * 2;
                    IntRect rect = candidate.bounds;
                    int top = MathUtils.max(rect.getY() - margin, 0);
                    int left = MathUtils.max(rect.getX() - margin, 0);
                    int right = MathUtils.min(rect.getRight() + margin, width - 1);
                    int bottom = MathUtils.min(rect.getBottom() + margin, height - 1);
                    candidate.bounds = new IntRect(left, top, right - left, bottom - top);
                } else if (!(candidate.geometry.endAngle / candidate.geometry.startAngle < 0.5)) {
                    // Other regions grow along one axis only, chosen by their angle
                    if ((float) PlaneGeometry.angleDifference(candidate.geometry.contrast, 0.0) < (float) PlaneGeometry.angleDifference(candidate.geometry.contrast, 1.5707963267948966)) {
                        int margin = candidate.scale * 2;
                        IntRect rect = candidate.bounds;
                        int top = MathUtils.max(rect.getY() - margin, 0);
                        // This branch clamps to height rather than height - 1.
                        int bottom = MathUtils.min(rect.getBottom() + margin, height);
                        int left = rect.getX();
                        int right = rect.getRight();
                        candidate.bounds = new IntRect(left, top, right - left, bottom - top);
                    } else {
                        int margin = candidate.scale * 2;
                        IntRect rect = candidate.bounds;
                        int left = MathUtils.max(rect.getX() - margin, 0);
                        int right = MathUtils.min(rect.getRight() + margin, width);
                        int top = rect.getY();
                        int bottom = rect.getBottom();
                        candidate.bounds = new IntRect(left, top, right - left, bottom - top);
                    }
                }
            }
        }

    }

    /**
     * Frames larger than 1.5 million pixels are returned as they are. Example: in 640 by 480
     * (307200), a 500 by 400 region (200000) reaches 65% (199680) and becomes the whole frame.
     */
    public static ItemList<ScanOptions> clampToFrame(ItemList<ScanOptions> regions, int width, int height) {
        float frameArea = width * height;
        if (1500000.0f < frameArea) {
            return regions;
        } else {
            for (int i = 0; i < regions.size(); ++i) {
                ScanOptions region = regions.get(i);
                if (frameArea * 0.65f <= region.region.getWidth() * region.region.getHeight()) {
                    region.region = new IntRect(0, 0, width, height);
                }
            }

            return regions;
        }
    }

    public static ItemList<ScanOptions> detectRegions(List<Candidate> candidates, int width, int height) {
        fitAllBounds(candidates, width, height);
        adjustEdges(candidates, width, height);
        return clampToFrame(groupCandidates(candidates), width, height);
    }

    /**
     * Orders candidates by width times height of bounds.
     */
    public static class AreaComparator implements Comparator {
        public int compareArea(Candidate first, Candidate second) {
            return BigIntegerConverter.compare(first.bounds.getWidth() * first.bounds.getHeight(), second.bounds.getWidth() * second.bounds.getHeight());
        }

        @Override
        public int compare(Object o, Object o1) {
            return compareArea((Candidate) o, (Candidate) o1);
        }
    }
}
