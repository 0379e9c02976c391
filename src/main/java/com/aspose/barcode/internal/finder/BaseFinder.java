package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.PixelSourceIterable;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.Collections;
import java.util.List;

/**
 * Base of the finders of centre patterns: the image, the binarization threshold (config) and the
 * termination check they share.
 */
public abstract class BaseFinder {
    protected final ByteBitmap image;
    protected final int config;
    protected final TerminationCheck terminationCheck;

    protected BaseFinder(ByteBitmap image, int config, TerminationCheck terminationCheck) {
        this.image = image;
        this.config = config;
        this.terminationCheck = terminationCheck;
    }

    public abstract List<LinePattern> findResults(PixelSourceIterable source);

    /**
     * Orders the results by rank, best first, and merges patterns whose centres lie within one
     * module of a better one into it.
     */
    protected void postProcess(List<LinePattern> results) {
        // Highest rank first, so each kept pattern absorbs the weaker ones after it.
        Collections.sort(results, (a, b) -> Integer.compare(b.getRank(), a.getRank()));
        for (int i = 0; i < results.size(); i++) {
            LinePattern kept = results.get(i);
            // Walking j backwards keeps the unvisited indexes valid when one is removed.
            for (int j = results.size() - 1; j > i; j--) {
                LinePattern other = results.get(j);
                int dx = kept.getCenter().getX() - other.getCenter().getX();
                int dy = kept.getCenter().getY() - other.getCenter().getY();
                // The radius is at least one pixel. A module of 3.5 merges centres up to 3.5
                // pixels apart, 12.25 squared.
                float limit = Math.max(kept.getModuleSize(), 1.0f);
                // Only patterns of the same mode merge, and their ranks add up.
                if (dx * dx + dy * dy <= limit * limit && kept.getOffset() == other.getOffset()) {
                    kept.setRank(kept.getRank() + other.getRank());
                    results.remove(j);
                }
            }
        }
    }
}
