package com.aspose.barcode.internal.metadatamodel;

/**
 * Base for members with zero-based ordered parameters and an attribute list.
 */
public class ExecutableMember extends Member {
    public ParameterInfo[] parameters;
    public AttributeInfo[] attributes;
}
