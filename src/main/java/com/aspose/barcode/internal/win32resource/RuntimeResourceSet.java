/*
 * Reads a .NET binary resource file completely into memory, then fills the inherited table with
 * each name and its decoded value. Both constructors buffer the bytes through readAll. read then
 * walks the header, the type names, the alignment padding, the name hashes and the name positions.
 * For each resource it jumps to the name entry and then to the data. readValue picks a decoder by
 * type code, with readString, readDecimal and read7BitInt as helpers. All numbers are
 * little-endian, because readAll sets that byte order.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.fileio.BaseStream;
import com.aspose.barcode.internal.fileio.FileAccess;
import com.aspose.barcode.internal.fileio.FileHandle;
import com.aspose.barcode.internal.fileio.FileMode;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.NotSupportedException;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The resources of a binary ".resources" file (format version 2): strings, primitive values,
 * decimals and byte arrays or streams. Values of other types cannot be read.
 */
public class RuntimeResourceSet extends ResourceSetBase {
    private static final int MAGIC = 0xBEEFCACE;

    public RuntimeResourceSet(BaseStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // The stream is read from its current position to its end and is not closed here.
        read(readAll(stream));
    }

    public RuntimeResourceSet(String fileName) {
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        // The handle is closed in finally, so it is released even when parsing throws.
        FileHandle file = new FileHandle(fileName, FileMode.Open, FileAccess.READ);
        try {
            read(readAll(file));
        } finally {
            file.close();
        }
    }

    private static ByteBuffer readAll(BaseStream stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        int count;
        // Reading stops at the first call that returns 0 or less.
        while ((count = stream.read(buffer, 0, buffer.length)) > 0) {
            bytes.write(buffer, 0, count);
        }
        return ByteBuffer.wrap(bytes.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
    }

    private void read(ByteBuffer in) {
        // The first 12 bytes hold the magic number, the header version and the skip length, so
        // anything shorter is rejected.
        if (in.remaining() < 12 || in.getInt() != MAGIC) {
            throw new ArgumentException("Stream is not a valid resource file.");
        }
        in.getInt();                          // header version
        // This byte count lets the reader and set type names be passed over without parsing them.
        int skip = in.getInt();               // reader and set type names
        in.position(in.position() + skip);
        int version = in.getInt();
        if (version != 2) {
            throw new NotSupportedException("Resource file version " + version + " cannot be read.");
        }
        int count = in.getInt();
        int typeCount = in.getInt();
        // Type names are read only to move past them. readValue uses fixed type codes, and any
        // code it does not handle throws.
        for (int i = 0; i < typeCount; i++) {
            readString(in);
        }
        // The name hashes start at an 8-byte boundary; the gap is filled with "PAD".
        while ((in.position() & 7) != 0) {
            in.get();
        }
        // The hashes are skipped, since lookups go through the table map instead.
        in.position(in.position() + 4 * count);   // name hashes
        int[] namePositions = new int[count];
        for (int i = 0; i < count; i++) {
            namePositions[i] = in.getInt();
        }
        // Data offsets are relative to this absolute position, and name positions are relative to
        // nameStart.
        int dataStart = in.getInt();
        int nameStart = in.position();
        for (int i = 0; i < count; i++) {
            // For example, nameStart 200 with a name position of 16 gives position 216. The length
            // prefix counts UTF-16LE bytes, so a name of three characters has a length of 6.
            in.position(nameStart + namePositions[i]);
            int length = read7BitInt(in);
            byte[] name = new byte[length];
            in.get(name);
            String key = new String(name, StandardCharsets.UTF_16LE);
            int dataOffset = in.getInt();
            in.position(dataStart + dataOffset);
            // A repeated name replaces the earlier value but keeps the first insertion order of
            // the LinkedHashMap.
            table.put(key, readValue(in, key));
        }
    }

    private static Object readValue(ByteBuffer in, String name) {
        int type = read7BitInt(in);
        switch (type) {
            case 0:
                return null;
            case 1:
                return readString(in);
            case 2:
                return in.get() != 0;
            case 3:
                return in.getChar();
            case 4:
                // The unsigned byte is widened to short, so 200 stays 200. Code 5 below returns
                // the signed byte.
                return (short) (in.get() & 0xFF);
            case 5:
                return in.get();
            case 6:
                return in.getShort();
            case 7:
                // The unsigned 16-bit value is returned as an int, so 0xFFFF gives 65535.
                return in.getShort() & 0xFFFF;
            case 8:
                return in.getInt();
            case 9:
                // The unsigned 32-bit value is returned as a long, so -1 gives 4294967295.
                return in.getInt() & 0xFFFFFFFFL;
            case 10:
            // Both 64-bit codes return the raw long that was read.
            case 11:
                return in.getLong();
            case 12:
                return in.getFloat();
            case 13:
                return in.getDouble();
            case 14:
                return readDecimal(in);
            // Both codes are an int length followed by that many bytes. The result is returned as
            // a byte[], which getResourceFile wraps in a stream.
            case 0x20:
            case 0x21:
                byte[] data = new byte[in.getInt()];
                in.get(data);
                return data;
            default:
                throw new NotSupportedException("Resource '" + name + "' has a type (code " + type + ") that cannot be read.");
        }
    }

    /**
     * Low, middle and high 32 bits of the unscaled value, then flags holding the scale in bits
     * 16..23 and the sign in bit 31.
     */
    private static BigDecimal readDecimal(ByteBuffer in) {
        long lo = in.getInt() & 0xFFFFFFFFL;
        long mid = in.getInt() & 0xFFFFFFFFL;
        long hi = in.getInt() & 0xFFFFFFFFL;
        int flags = in.getInt();
        // Worked example with lo 1, mid 0, hi 0 and flags 0x00020000: the unscaled value is 1 at
        // scale 2, giving 0.01. With bit 31 of flags also set, the result is -0.01.
        BigInteger unscaled = BigInteger.valueOf(hi).shiftLeft(64).or(BigInteger.valueOf(mid).shiftLeft(32)).or(BigInteger.valueOf(lo));
        BigDecimal value = new BigDecimal(unscaled, (flags >> 16) & 0xFF);
        return flags < 0 ? value.negate() : value;
    }

    private static String readString(ByteBuffer in) {
        byte[] bytes = new byte[read7BitInt(in)];
        in.get(bytes);
        // Here the 7-bit length counts UTF-8 bytes, whereas resource names are UTF-16LE.
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * An int written 7 bits per byte, low bits first; a set top bit means another byte follows.
     */
    private static int read7BitInt(ByteBuffer in) {
        int value = 0;
        // At most five bytes are read. For example, the bytes 0x96 0x01 give 0x16 | (1 << 7) =
        // 150.
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = in.get();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        // This is reached only when all five bytes have their top bit set.
        throw new ArgumentException("Bad 7-bit encoded integer in the resource file.");
    }
}
