package com.aspose.barcode.internal.metadatamodel;

/**
 * Field member; typeName comes from the required FieldType XML attribute.
 */
public class FieldMember extends Member {
    public String typeName;
}
