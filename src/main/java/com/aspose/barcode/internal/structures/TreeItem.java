package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.runtime.Equatable;

/**
 * Tree structure item.
 */
interface TreeItem<T> extends Equatable<com.aspose.barcode.internal.structures.TreeItem<T>>, Enumerable<T> {
    /**
     * Indicate that this item is root in structure.
     */
    boolean isRoot();

    /**
     * Attach item to parent tree structure.
     */
    TreeItem<T> attach(TreeItem<T> parent);

    /**
     * Detach item from parent tree structure.
     */
    TreeItem<T> detach(TreeItem<T> parent);
}
