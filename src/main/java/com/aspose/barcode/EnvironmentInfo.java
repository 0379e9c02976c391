/*
 * Exposes the platform newline string and processor count through static methods that delegate to
 * EnvironmentUtils.
 */
package com.aspose.barcode;

public class EnvironmentInfo {
    static public String getNewLine() {
        return com.aspose.barcode.internal.runtime.EnvironmentUtils.getNewLine();
    }

    static public int getProcessorCount() {
        return com.aspose.barcode.internal.runtime.EnvironmentUtils.processorCount();
    }
}
