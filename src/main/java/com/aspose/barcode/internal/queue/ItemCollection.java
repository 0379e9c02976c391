package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * A list of untyped items.
 */
public class ItemCollection extends ItemList<Object> {
}
