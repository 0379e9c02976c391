package com.aspose.barcode.internal.metadatamodel;

/**
 * Event member holding its parsed methods and its attribute list.
 */
public class EventMember extends Member {
    public MethodMember[] methods;
    public AttributeInfo[] attributes;
}
