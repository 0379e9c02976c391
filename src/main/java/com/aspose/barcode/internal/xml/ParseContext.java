package com.aspose.barcode.internal.xml;

/**
 * Resolves namespaces while a value is parsed.
 */
public interface ParseContext {
    /**
     * The prefix bound to the namespace URI, or null when none is.
     */
    String lookupPrefix(String namespaceUri);
}
