package com.aspose.barcode.internal.metadatamodel;

/**
 * Method member adding a return type name and type parameter names.
 */
public class MethodMember extends ExecutableMember {
    public String returnType;
    public String[] typeParameters;
}
