package com.aspose.barcode.internal.metadatamodel;

/**
 * Property member whose accessors are its Method children in document order.
 */
public class PropertyMember extends Member {
    public MethodMember[] accessors;
    public AttributeInfo[] attributes;
}
