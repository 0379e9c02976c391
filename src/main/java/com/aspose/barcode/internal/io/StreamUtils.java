/*
 * Copies bytes between plain Java streams and SeekableStream or MemoryBuffer in chunks of
 * BUFFER_SIZE bytes. The read helpers fill a new or given MemoryBuffer and rewind it to position 0
 * so callers read from the start. writeFrom copies from a chosen offset and then puts the source
 * back at its earlier position. readWith and writeWith simply run a StreamReader or StreamWriter;
 * each of these buffers through a MemoryBuffer and drops its stream afterwards, so it serves a
 * single call.
 */
package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.fileio.FileException;
import com.aspose.barcode.internal.fileio.MemoryBuffer;
import com.aspose.barcode.internal.fileio.SeekableStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {

    public static final int BUFFER_SIZE = 64 * 1024;

    public static MemoryBuffer readBuffer(InputStream srcStream) {
        MemoryBuffer ms = new MemoryBuffer();
        readInto(srcStream, ms);
        return ms;
    }

    public static void readInto(InputStream srcStream, MemoryBuffer dstStream) {
        if (srcStream == null)
            throw new NullPointerException("srcStream");
        if (dstStream == null)
            throw new NullPointerException("dstStream");

        byte[] buffer = new byte[BUFFER_SIZE];
        for (;;) {
            int count;
            try {
                count = srcStream.read(buffer, 0, buffer.length);
            }
            catch (IOException e) {
                // FileException is thrown without a throws clause, so callers get an unchecked
                // exception instead of IOException.
                throw new FileException("exception", e);
            }

            // A read returning 0 or -1 ends the copy.
            if (count <= 0)
                break;
            dstStream.write(buffer, 0, count);
        }

        dstStream.seek(0);
    }

    public static MemoryBuffer readBufferFrom(SeekableStream srcStream) {
        if (srcStream == null)
            throw new NullPointerException("srcStream");

        MemoryBuffer ms = new MemoryBuffer();
        byte[] buffer = new byte[BUFFER_SIZE];
        for (;;) {
            int count = srcStream.read(buffer, 0, buffer.length);
            if (count <= 0)
                break;
            ms.write(buffer, 0, count);
        }

        ms.seek(0);

        return ms;
    }

    public static void writeTo(SeekableStream srcStream, OutputStream dstStream) {
        writeFrom(srcStream, dstStream, 0);
    }

    public static void writeFrom(SeekableStream srcStream, OutputStream dstStream, long srcOffset) {
        if (srcStream == null)
            throw new NullPointerException("srcStream");
        if (dstStream == null)
            throw new NullPointerException("dstStream");

        long oldPosition = srcStream.position();
        srcStream.seek(srcOffset);
        byte[] buffer = new byte[BUFFER_SIZE];
        for (;;) {
            int count = srcStream.read(buffer, 0, buffer.length);
            // Unlike the reads above, only a count of exactly 0 ends this loop.
            if (count == 0)
                break;
            try {
                dstStream.write(buffer, 0, count);
            }
            catch (IOException e) {
                throw new FileException("exception", e);
            }
        }

        srcStream.seek(oldPosition);
    }

    public static <T> T readWith(StreamReader<T> reader) {
        return reader.read();
    }

    public static void writeWith(StreamWriter writer) {
        writer.write();
    }
}
