package com.aspose.barcode.internal.blob;

import com.aspose.barcode.internal.geometry.ShortPoint;

import java.util.List;

/**
 * <p>Pair container for a list of coordinates within a blob and a list of its boundary coordinates.
 */
public class BlobPair {
    /**
     * Coordinates of all pels in the blob, plus the adjacent in-bounds pels outside it; both are
     * left null for an empty pair.
     */
    public List<ShortPoint> region;
    public List<ShortPoint> boundary;
}
