package com.aspose.barcode.internal.collections;

import java.util.Iterator;

/**
 * A keyed collection whose entries can be walked as DictionaryEntry objects.
 */
public interface IDictionary {

    /**
     * Each element is a DictionaryEntry; the raw Iterator leaves the cast to the caller.
     */
    Iterator entries();
}
