/*
 * Parses a PAK archive. The header is a three-character magic, eight version bytes and an entry
 * count. Each entry follows as a name length, a UTF-8 name, a compressed size and the compressed
 * bytes. readPak inflates every entry. findEntry inflates only the first entry whose name matches
 * and steps over the others. Both methods depend on the stream being positioned at the archive's
 * start, and both consume it as they go. readEntry stages the compressed bytes in memory before
 * decompressing them, so the decompressor never reads past the current entry.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.compression.CompressionStream;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.fileio.MemoryStream;
import com.aspose.barcode.internal.fileio.Stream;
import com.aspose.barcode.internal.runtime.BitConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PakReader {

    public static List<PakEntry> readPak(Stream in) {
        byte[] magicBuffer = new byte[PakFormat.MAGIC.length()];
        in.read(magicBuffer, 0, PakFormat.MAGIC.length());
        String magic = CodePageEncoding.asciiInstance().getString(magicBuffer);
        if (!StringUtil.areEqual(PakFormat.MAGIC, magic)) {
            // A mismatched magic stops parsing before any further bytes are read.
            throw new java.lang.IllegalArgumentException("unknown format");
        }

        byte[] versionBuffer = new byte[8];
        // The version bytes are read only to advance the stream to the entry count.
        in.read(versionBuffer, 0, 8);

        List<PakEntry> result = new ArrayList<PakEntry>();
        byte[] countBuffer = new byte[4];
        in.read(countBuffer, 0, 4);
        int count = BitConverter.toInt32(countBuffer, 0);

        // A zero or negative count skips the loop and yields an empty list.
        for (int i = 0; i < count; i++) {
            byte[] nameSizeBuffer = new byte[4];
            in.read(nameSizeBuffer, 0, 4);
            int nameSize = BitConverter.toInt32(nameSizeBuffer, 0);
            // A negative name size makes this allocation throw NegativeArraySizeException.
            byte[] nameBuffer = new byte[nameSize];
            in.read(nameBuffer, 0, nameSize);
            String name = CodePageEncoding.utf8Instance().getString(nameBuffer);
            byte[] bufSize = new byte[4];
            in.read(bufSize, 0, 4);
            int size = BitConverter.toInt32(bufSize, 0);
            MemoryStream entry = readEntry(in, size);
            result.add(new PakEntry(name, entry));
        }

        return result;
    }

    public static PakEntry findEntry(Stream in, String name) {
        byte[] magicBuffer = new byte[PakFormat.MAGIC.length()];
        in.read(magicBuffer, 0, PakFormat.MAGIC.length());
        String magic = CodePageEncoding.asciiInstance().getString(magicBuffer);
        if (!StringUtil.areEqual(PakFormat.MAGIC, magic)) {
            throw new java.lang.IllegalArgumentException("unknown format");
        }

        byte[] versionBuffer = new byte[8];
        in.read(versionBuffer, 0, 8);

        byte[] countBuffer = new byte[4];
        in.read(countBuffer, 0, 4);
        int count = BitConverter.toInt32(countBuffer, 0);

        for (int i = 0; i < count; i++) {
            byte[] nameSizeBuffer = new byte[4];
            in.read(nameSizeBuffer, 0, 4);
            int nameSize = BitConverter.toInt32(nameSizeBuffer, 0);
            byte[] nameBuffer = new byte[nameSize];
            in.read(nameBuffer, 0, nameSize);
            String entryName = CodePageEncoding.utf8Instance().getString(nameBuffer);
            byte[] bufSize = new byte[4];
            in.read(bufSize, 0, 4);
            int size = BitConverter.toInt32(bufSize, 0);
            // Only this entry is inflated. Names are compared exactly, so a name differing only in
            // case does not match.
            if (StringUtil.areEqual(name, entryName)) {
                MemoryStream entryData = readEntry(in, size);
                return new PakEntry(entryName, entryData);
            } else {
                // Moves past this entry's compressed bytes so the next iteration starts at the
                // following header.
                skipEntry(in, size);
            }
        }

        // Reaching here means no entry carried the requested name.
        return null;
    }

    private static MemoryStream readEntry(Stream in, int size) {
        MemoryStream buffer = new MemoryStream(size);
        // Copies exactly size bytes, or throws if the input ends early, so the decompressor sees
        // this entry alone.
        copyBytes(in, buffer, size);
        buffer.setPosition(0L);
        MemoryStream entry = new MemoryStream(size);
        try {
            copyDecompressed(buffer, entry);
        } finally {
            buffer.close();
        }
        // Rewinds the result so callers read the decompressed data from its first byte.
        entry.setPosition(0L);
        return entry;
    }

    private static void skipEntry(Stream in, int size) {
        in.seek(size, 1);
    }

    private static void copyDecompressed(Stream src, Stream dst) {
        Stream decompressorStream = new CompressionStream(src, 1, true);
        try {
            byte[] buffer = new byte[65536];
            int bytesRead;
            // Reads in 64 KiB chunks until the decompressor returns zero or less. The finally
            // block closes the decompressor even if a write fails.
            while ((bytesRead = decompressorStream.read(buffer, 0, buffer.length)) > 0) {
                dst.write(buffer, 0, bytesRead);
            }
        } finally {
            decompressorStream.close();
        }
    }

    static void copyAll(Stream src, Stream dst) {
        // Uses the full stream length as both the byte target and the buffer size, without regard
        // to the current position.
        int bytesLeft = (int) src.getLength();
        byte[] buffer = new byte[bytesLeft];
        int bytesRead = 0;

        while ((bytesRead = src.read(buffer, 0, bytesLeft)) > 0) {

            dst.write(buffer, 0, bytesRead);
            bytesLeft -= bytesRead;
            if (bytesLeft <= 0) {
                break;
            }
        }

        if (bytesLeft > 0) {
            throw new java.lang.IllegalArgumentException("input stream length less then Count");
        }
    }

    static void copyBytes(Stream src, Stream dst, int size) {
        int bytesLeft = size;
        byte[] buffer = new byte[size];
        int bytesRead = 0;

        // Each read asks for at most bytesLeft bytes. For size 10, reads returning 6 and then 4
        // bring bytesLeft to 0 and exit the loop.
        while ((bytesRead = src.read(buffer, 0, bytesLeft)) > 0) {

            dst.write(buffer, 0, bytesRead);
            bytesLeft -= bytesRead;
            if (bytesLeft <= 0) {
                break;
            }
        }

        // If the source ends early, for example after 6 of 10 bytes, bytesLeft stays at 4 and the
        // copy fails.
        if (bytesLeft > 0) {
            throw new java.lang.IllegalArgumentException("input stream length less then Count");
        }
    }
}
