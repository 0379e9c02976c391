package com.aspose.barcode.internal.metadatamodel;

/**
 * Parameter record; position is its zero-based index among the owner's parameters.
 */
public class ParameterInfo {
    public String typeName;
    public ExecutableMember owner;
    public String name;
    public int position;
    public int flags;
}
