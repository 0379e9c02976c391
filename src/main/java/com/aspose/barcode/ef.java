package com.aspose.barcode;

public class ef {
    /**
     * Static pass-through.
     */
    static public String a() {
        return com.aspose.barcode.internal.runtime.EnvironmentUtils.getNewLine();
    }

    static public int b() {
        return com.aspose.barcode.internal.runtime.EnvironmentUtils.processorCount();
    }
}
