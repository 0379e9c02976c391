package com.aspose.barcode.internal.metadatamodel;

/**
 * Module record; assembly points back to the Assembly that lists it.
 */
public class ModuleInfo {
    public Assembly assembly;
    public String name;
    public String scopeName;
    public TypeInfo[] types;
}
