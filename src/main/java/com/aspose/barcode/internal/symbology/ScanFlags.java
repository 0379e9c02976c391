package com.aspose.barcode.internal.symbology;

class ScanFlags {
    /**
     * Fast mode flag.
     */
    boolean fastMode = false;
    /**
     * check code flag.
     */
    boolean checkCode = true;
    /**
     * trim spaces flag.
     */
    boolean trimSpaces = true;
    boolean inverted = false;
    /**
     * debug log flag.
     */
    boolean debugLog = false;
    /**
     * strict flag.
     */
    boolean strict = true;
    public ScanFlags() {}
    /**
     * Copies all six fields; a new field must be added here too.
     */
    public ScanFlags(ScanFlags flags) {
        this.fastMode = flags.fastMode;
        this.checkCode = flags.checkCode;
        this.trimSpaces = flags.trimSpaces;
        this.inverted = flags.inverted;
        this.debugLog = flags.debugLog;
        this.strict = flags.strict;
    }
}
