package com.aspose.barcode.internal.dictionary;

import com.aspose.barcode.internal.queue.NetArrayList;

/**
 * A list of strings reached by index.
 */
public class StringCollection extends NetArrayList {
}
