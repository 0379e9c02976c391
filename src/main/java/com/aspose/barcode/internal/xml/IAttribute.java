package com.aspose.barcode.internal.xml;

/**
 * Marks the nodes that are attributes of an element.
 */
public interface IAttribute {
}
