/*
 * Converts primitive values to and from byte arrays by delegating to NumberCodec, always in
 * little-endian order because LITTLE_ENDIAN is a fixed true constant. Reader methods take a byte
 * index and pass index << 3, which is index*8, as the position to NumberCodec; only readBoolean
 * reads value[index] directly. Some narrower overloads truncate the value before encoding.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.binary.NumberCodec;

/**
 * <p>
 * Converts base data types to and from arrays of bytes.
 * 
 * 
 */
public class BitConverter {
    
    /**
     * <p>
     * Indicates the byte order ("endianness") in which data is stored in this computer
     * architecture.
     * 
     * 
     */
    public static final boolean LITTLE_ENDIAN = true;
    
    public static int readUInt16(byte[] value, int index) {
        // The mask widens the signed 16-bit result to unsigned, so a stored -1 becomes 65535.
        return NumberCodec.readInt16(value, index << 3, LITTLE_ENDIAN) & 0xFFFF;
    }
    
    public static long readUInt32(byte[] value, int index) {
        // The long mask keeps all 32 bits unsigned, so a stored -1 becomes 4294967295.
        return NumberCodec.readInt32(value, index << 3, LITTLE_ENDIAN) & 0xFFFFFFFFL;
    }
    
    public static long readInt64(byte[] value, int index) {
        return NumberCodec.readInt64(value, index << 3, LITTLE_ENDIAN);
    }
    
    public static int readInt32(byte[] value, int index) {
        return NumberCodec.readInt32(value, index << 3, LITTLE_ENDIAN);
    }
    
    public static int readInt32Signed(byte[] value, int index) {
        return NumberCodec.readInt32(value, index << 3, LITTLE_ENDIAN);
    }
    
    public static int toInt32(byte[] value, int index) {
        return readInt32Signed(value, index);
    }

    public static long toInt64(byte[] value, int index) {
        return readInt64(value, index);
    }

    public static long readLong(byte[] value, int index) {
        return NumberCodec.readInt64(value, index << 3, LITTLE_ENDIAN);
    }
    
    public static boolean readBoolean(byte[] value, int index) {
        return value[index] != 0;
    }
    
    public static char readChar(byte[] value, int index) {
        return (char) NumberCodec.readInt16(value, index << 3, LITTLE_ENDIAN);
    }
    
    public static float readSingle(byte[] value, int index) {
        return NumberCodec.readSingle(value, index << 3, LITTLE_ENDIAN);
    }
    
    public static double readDouble(byte[] value, int index) {
        return NumberCodec.readDouble(value, index << 3, LITTLE_ENDIAN);
    }
    
    public static byte[] getBytes(byte value) {
        return new byte[] { value };
    }
    
    public static byte[] getBytes(double value) {
        return NumberCodec.toBytes(value, LITTLE_ENDIAN);
    }
    
    public static byte[] getBytes(float value) {
        return NumberCodec.toBytes(value, LITTLE_ENDIAN);
    }
    
    public static byte[] getBytes(short value) {
        return NumberCodec.toBytes(value, LITTLE_ENDIAN);
    }
    
    public static byte[] getBytes(int value) {
        // Only the low 16 bits are encoded, as a short, so 0x12345678 is written as 0x5678;
        // getBytesInt32 encodes all 32 bits.
        return NumberCodec.toBytes((short) (value & 0xFFFF), LITTLE_ENDIAN);
    }
    
    public static byte[] getBytesInt32(int value) {
        return NumberCodec.toBytes(value, LITTLE_ENDIAN);
    }
    
    public static byte[] getBytes(long value) {
        // Only the low 32 bits are encoded, as an int; getBytesInt64 keeps all 64.
        return NumberCodec.toBytes((int) (value & 0xFFFFFFFFL), LITTLE_ENDIAN);
    }
    
    public static byte[] getBytesInt64(long value) {
        return NumberCodec.toBytes(value, LITTLE_ENDIAN);
    }
    
    public static byte[] getBytesUInt64(long value) {
        return NumberCodec.toBytes(value, LITTLE_ENDIAN);
    }
    
    public static String toString(byte[] value) {
        return toString(value, 0);
    }
    
    public static String toString(byte[] value, int startIndex) {
        return toString(value, startIndex, value.length - startIndex);
    }
    
    public static String toString(byte[] value, int startIndex, int length) {
        byte[] tmp = new byte[length];
        // The requested slice is copied first, so an out-of-range startIndex or length throws from
        // System.arraycopy; the slice is then formatted with a hyphen separator.
        System.arraycopy(value, startIndex, tmp, 0, length);
        return NumberCodec.format(tmp, NumberCodec.Style.DEFAULT, NumberCodec.Separator.HYPHEN, false, NumberCodec.Mode.DEFAULT);
    }
    
    /**
     * <p>
     * Reinterprets the bits of a 64-bit integer as a double.
     */
    public static double toDouble(long value) {
        // Round-trips through the little-endian bytes of the long, so encoding and decoding use
        // the same byte order.
        return BitConverter.readDouble(BitConverter.getBytesInt64(value), 0);
    }
    
    public static long toInt64(double value) {
    	return BitConverter.readLong(BitConverter.getBytes(value), 0);
    }
}
