/*
 * Holds one module's base and entry-point addresses, name, version marker, memory size and file
 * name. The constructor sets every field, only getters are offered, and toString returns the file
 * name.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.core.IntPtr;

public class ProcessModule {
    private IntPtr baseAddress = new IntPtr(0);
    private IntPtr entryPointAddress = new IntPtr(0);
    private String moduleName;
    private Marker versionInfo;
    private int memorySize;
    private String fileName;

    public ProcessModule(IntPtr baseAddress, IntPtr entryPointAddress, String moduleName, Marker versionInfo, int memorySize, String fileName) {
        this.baseAddress = baseAddress;
        this.entryPointAddress = entryPointAddress;
        this.moduleName = moduleName;
        this.versionInfo = versionInfo;
        this.memorySize = memorySize;
        this.fileName = fileName;
    }

	public IntPtr getBaseAddress() {
		return baseAddress;
	}


    public IntPtr getEntryPointAddress() {
    	return entryPointAddress;
	}


    public String getModuleName() {
		return moduleName;
	}

	public Marker getVersionInfo() {
		return versionInfo;
	}

	public int getMemorySize() {
		return memorySize;
	}

	public String getFileName() {
		return fileName;
	}

    /**
     * Returns the file name alone, so the text is null when the constructor was given a null file
     * name.
     */
    @Override
    public String toString() {
    	return getFileName();
    }
}
