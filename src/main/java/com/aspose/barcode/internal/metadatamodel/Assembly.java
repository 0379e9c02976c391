/*
 * Parsed assembly record: name, modules and attribute list, filled by AssemblyHandler.
 */
package com.aspose.barcode.internal.metadatamodel;

public class Assembly {
    public AssemblyName assemblyName;
    public ModuleInfo[] modules;
    public AttributeInfo[] attributes;
}
