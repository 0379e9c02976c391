package com.aspose.barcode.internal.symbology;

/**
 * The scan settings used to handle barcode processing.
 */
class ScanOptions {
    /**
     * The value, that indicates whether symbol string checksum should be
     * validated.
     */
    public boolean validateChecksum = true;

    /**
     * The value, that indicates whether symbol string checksum digits should be
     * used to find real barcode value.
     */
    public boolean searchInverse = true;

    /**
     * The maximal symbol string length that is used during scan for decoding
     * operation.
     */
    public int maxLength = 5;

    /**
     * The minimal symbol string length that is used during scan for decoding
     * operation.
     */
    public int minLength = 1;

    /**
     * Value that indicates that checkDigit must be used.
     */
    public boolean useCheckDigit = true;

    /**
     * Value that indicates that extended set text transformation should be
     * applied.
     */
    public boolean allowExtended = true;

    /**
     * The analysis scale factor.
     */
    public float scale = 1;

    /**
     * Value that indicates that full scan should be performed within appropriate lines.
     */
    public boolean fullScan = false;

    /** Scan lines are read from their start. */
    public boolean fromStart = true;

    /** Scan lines are also read from their end. */
    public boolean fromEnd = true;

    /** Scan lines are also read after short runs are merged away. */
    public boolean forward = true;

    /** Distance in pixels between parallel scan lines. */
    public int step = 1;

    /** The step is chosen from the size of each scanned region instead. */
    public boolean adaptive = true;

    /** More than one barcode may be found on a line. */
    public boolean allowMultiple = true;

    /** Fast (coarse) scan mode. */
    public boolean fastMode = true;

    /** Extra size in pixels allowed around a group when it is extended. */
    public float margin = 0;

    /** Groups are also extended along their edges. */
    public boolean extendedSearch = false;

    /** Quality settings handed down from the reader. */
    public boolean detectScanGap = false;
    public boolean saltAndPaperFiltering = false;
    public boolean wipedBarsRestoration = false;

    /**
     * Creates new settings instance with default values.
     */
    public ScanOptions() {
    }

    /**
     * Copies every field; a new field must be added here too.
     */
    public ScanOptions(ScanOptions settings) {
        this.validateChecksum = settings.validateChecksum;
        this.searchInverse = settings.searchInverse;
        this.minLength = settings.minLength;
        this.maxLength = settings.maxLength;
        this.useCheckDigit = settings.useCheckDigit;
        this.allowExtended = settings.allowExtended;
        this.scale = settings.scale;
        this.fullScan = settings.fullScan;
        this.fromStart = settings.fromStart;
        this.fromEnd = settings.fromEnd;
        this.forward = settings.forward;
        this.step = settings.step;
        this.adaptive = settings.adaptive;
        this.allowMultiple = settings.allowMultiple;
        this.fastMode = settings.fastMode;
        this.margin = settings.margin;
        this.extendedSearch = settings.extendedSearch;
        this.detectScanGap = settings.detectScanGap;
        this.saltAndPaperFiltering = settings.saltAndPaperFiltering;
        this.wipedBarsRestoration = settings.wipedBarsRestoration;
    }

    public ScanOptions copy() {
        return new ScanOptions(this);
    }

    /**
     * maxLength, scale and fullScan keep their defaults of 5, 1 and false.
     */
    public static ScanOptions ofFlags(boolean flag, int minLen, boolean useCheck, boolean exteded, boolean inv) {
        ScanOptions result = new ScanOptions();
        result.validateChecksum = flag;
        result.minLength = minLen;
        result.useCheckDigit = useCheck;
        result.allowExtended = exteded;
        result.searchInverse = inv;
       return result;
    }

    /**
     * The second argument sets searchInverse; every other field keeps its default.
     */
    public static ScanOptions ofPair(boolean flag, boolean decasedGray) {
        ScanOptions result = new ScanOptions();
        result.validateChecksum = flag;
        result.searchInverse = decasedGray;
        return result;
    }
}
