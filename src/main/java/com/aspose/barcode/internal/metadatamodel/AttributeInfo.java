/*
 * A named attribute attached to an assembly, type or member.
 */
package com.aspose.barcode.internal.metadatamodel;

public class AttributeInfo {
    public String name;
}
