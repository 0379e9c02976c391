package com.aspose.barcode.internal.collections;

/**
 * A table of untyped keys and values kept in insertion order.
 */
public class NetDictionary extends Hashtable {
}
