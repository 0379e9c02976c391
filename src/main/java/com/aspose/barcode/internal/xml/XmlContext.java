package com.aspose.barcode.internal.xml;

/**
 * The name table of a document: equal strings are stored once.
 */
public interface XmlContext {
    /**
     * Returns the stored instance equal to the given string, storing it first if needed.
     */
    String intern(String value);
}
