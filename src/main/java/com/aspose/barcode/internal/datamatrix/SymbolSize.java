/*
 * Maps measured symbol dimensions to the allowed square sizes, the odd sides 7 to 47. of accepts
 * only an exact square match. nearest and nearestAll score each allowed size by Euclidean distance
 * from the measured width and height and skip sizes farther than max_distance_ on either axis.
 * They return the closest size, or every match ordered closest first.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.runtime.DoubleUtils;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.Comparator;

public class SymbolSize {
    public int width;
    public int height;

    /**
     * An index into this table is what the protected constructor takes; width and height are both
     * set from it, so every instance is square.
     */
    private static int[] SIZES = new int[]{7, 9, 11, 13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35, 37, 39, 41, 43, 45,
            47};

    protected SymbolSize(int size_index_) {
        this.width = SIZES[size_index_];
        this.height = SIZES[size_index_];
    }

    /**
     * Returns null for a non-square request or a side not in SIZES; of(9, 9) gives a 9x9 size and
     * of(9, 11) gives null.
     */
    public static SymbolSize of(int width_, int height_) {
        if (width_ != height_) {
            return null;
        }

        for (int i = 0; i < SIZES.length; i++) {
            if (width_ == SIZES[i]) {
                return new SymbolSize(i);
            }
        }

        return null;
    }

    /**
     * With 10.4 x 9.8 and max 1.5, size 9 gives dx 1.4, dy 0.8, distance about 1.61, while size 11
     * gives 0.6 and 1.2, about 1.34, so 11 wins. On equal distances the smaller size stays,
     * because only a strictly smaller distance replaces it.
     */
    public static Pair<SymbolSize, Double> nearest(double width_, double height_, double max_distance_) {
        Pair<Integer, Double> nearest = null;
        for (int i = 0; i < SIZES.length; i++) {
            Pair<Integer, Double> candidate = candidate(width_, height_, i, max_distance_);
            if (null == candidate) {
                continue;
            }

            if (null == nearest) {
                nearest = candidate;
            }

            if (candidate.second < nearest.second) {
                nearest = candidate;
            }
        }

        return new Pair<SymbolSize, Double>(new SymbolSize(nearest.first), nearest.second);
    }

    public static ItemList<Pair<SymbolSize, Double>> nearestAll(
            double width_,
            double height_,
            double max_distance_) {
        ItemList<Pair<SymbolSize, Double>> all = new ItemList<Pair<SymbolSize, Double>>();
        for (int i = 0; i < SIZES.length; i++) {
            Pair<Integer, Double> candidate = candidate(width_, height_, i, max_distance_);
            if (null == candidate) {
                continue;
            }

            all.addItem(new Pair<SymbolSize, Double>(new SymbolSize(candidate.first), candidate.second));
        }

        // Sorting ascending by distance puts the closest size first.
        all.sort(new DistanceComparator());

        return all;
    }

    private static Pair<Integer, Double> candidate(
            double width_,
            double height_,
            int index_,
            double max_distance_) {
        double reference_size = SIZES[index_];

        double dx = MathUtils.abs(width_ - SIZES[index_]);
        double dy = MathUtils.abs(height_ - reference_size);

        // A size is rejected when either axis is off by more than max_distance_; a difference
        // exactly equal to it is kept.
        if (max_distance_ < MathUtils.max(dx, dy)) {
            return null;
        }

        double distance = MathUtils.sqrt(dx * dx + dy * dy);
        return new Pair<Integer, Double>(index_, distance);
    }

    private static class DistanceComparator implements Comparator {

        public final int compareDistance(Pair<SymbolSize, Double> left, Pair<SymbolSize, Double> right) {
            return DoubleUtils.compare(left.second.doubleValue(), right.second.doubleValue());
        }

        @Override
        public int compare(Object o1, Object o2) {
            // Both arguments must be Pair<SymbolSize, Double>, or the casts throw
            // ClassCastException.
            return compareDistance((Pair<SymbolSize, Double>) o1, (Pair<SymbolSize, Double>) o2);
        }
    }

}
