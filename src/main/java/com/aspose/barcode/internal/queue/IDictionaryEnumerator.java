/*
 * Enumerator that also exposes a dictionary entry with its key and value.
 */
package com.aspose.barcode.internal.queue;

public interface IDictionaryEnumerator<T> extends NetEnumerator<T> {

    DictionaryEntry getEntry();

    Object getKey();

    Object getValue();
}
