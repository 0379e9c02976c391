package com.aspose.barcode;

/**
 * Facts about the platform the library runs on.
 */
public final class PlatformInfo {
    private PlatformInfo() {
    }

    /** Size of a native pointer in bytes: 8 on a 64-bit runtime, else 4. */
    public static int getPointerSize() {
        // When this property is missing, the os.arch name decides instead.
        String model = System.getProperty("sun.arch.data.model");
        if (model != null) {
            return "64".equals(model) ? 8 : 4;
        }
        String arch = System.getProperty("os.arch", "");
        // Any architecture name containing "64", such as aarch64, counts as 64-bit.
        return arch.contains("64") ? 8 : 4;
    }

    /** The platform's line separator: both callers put it between the lines of a message. */
    public static String getPlatformName() {
        return System.lineSeparator();
    }
}
