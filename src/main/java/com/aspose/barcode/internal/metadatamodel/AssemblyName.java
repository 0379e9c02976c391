/*
 * Assembly identity; findSameAssembly compares all three fields to merge duplicates.
 */
package com.aspose.barcode.internal.metadatamodel;

import com.aspose.barcode.internal.runtime.Version;

public class AssemblyName {
    public String name;
    public String publicKeyToken;
    public Version version;
}
