package com.aspose.barcode.internal.metadatamodel;

/**
 * Constructor member; parameters and attributes come from ExecutableMember's fields.
 */
public class ConstructorMember extends ExecutableMember {
}
