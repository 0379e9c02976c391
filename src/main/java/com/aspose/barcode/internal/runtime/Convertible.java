package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * A value that converts itself to the base types, using the provider's culture where text is
 * involved.
 */
public interface Convertible {

    /**
     * Each conversion uses the provider only where text is involved; which conversions fail is up
     * to the implementing type.
     */
    boolean toBoolean(CultureInfo provider);

    char toChar(CultureInfo provider);

    /** A signed byte. */
    byte toSByte(CultureInfo provider);

    /** An unsigned byte. */
    byte toByte(CultureInfo provider);

    short toInt16(CultureInfo provider);

    /** An unsigned 16-bit value. */
    int toUInt16(CultureInfo provider);

    /**
     * toByte holds its unsigned value in a signed byte, so 200 reads back as -56 unless masked
     * with 0xFF. toUInt16 and toUInt32 widen to the next Java type instead.
     */
    int toInt32(CultureInfo provider);

    /** An unsigned 32-bit value. */
    long toUInt32(CultureInfo provider);

    /**
     * toUInt64 values above Long.MAX_VALUE come back negative; Long.compareUnsigned and
     * Long.toUnsignedString read them correctly.
     */
    long toInt64(CultureInfo provider);

    /** An unsigned 64-bit value in the bits of a long. */
    long toUInt64(CultureInfo provider);

    float toSingle(CultureInfo provider);

    double toDouble(CultureInfo provider);

    Decimal toDecimal(CultureInfo provider);

    DateTime toDateTime(CultureInfo provider);

    String toText(CultureInfo provider);
}
