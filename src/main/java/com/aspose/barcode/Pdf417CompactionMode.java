package com.aspose.barcode;

/**
 * PDF417 compaction modes.
 */
public enum Pdf417CompactionMode {
    /** Picks the compaction from the text. */
    AUTO(0),
    /** Text compaction. */
    TEXT(1),
    /** Numeric compaction. */
    NUMERIC(2),
    /** Byte compaction. */
    BINARY(3);

    /**
     * Integer form of the mode: 0 AUTO, 1 TEXT, 2 NUMERIC, 3 BINARY.
     */
    private final int value;

    Pdf417CompactionMode(int value) {
        this.value = value;
    }

    /** Returns the integer value of the constant. */
    public int getValue() {
        return value;
    }
}
