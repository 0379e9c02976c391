package com.aspose.barcode.internal.metadatamodel;

/**
 * Type record linked up to its module and down to its members; each kind parser sets one is* flag
 * and leaves the others false.
 */
public class TypeInfo extends Member {
    public String namespaceName;
    public com.aspose.barcode.internal.metadatamodel.ModuleInfo module;
    public com.aspose.barcode.internal.metadatamodel.Member[] members;
    public com.aspose.barcode.internal.metadatamodel.AttributeInfo[] attributes;
    public String[] typeParameters;
    public boolean isClass;
    public boolean isStructure;
    public boolean isInterface;
    public boolean isEnumeration;
    public boolean isDelegate;
}
