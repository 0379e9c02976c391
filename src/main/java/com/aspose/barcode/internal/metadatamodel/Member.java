package com.aspose.barcode.internal.metadatamodel;

/**
 * Common member data; flags holds the integer Attributes XML value.
 */
public class Member {
    public String name;
    public String javaName;
    public TypeInfo declaringType;
    public int flags;
}
