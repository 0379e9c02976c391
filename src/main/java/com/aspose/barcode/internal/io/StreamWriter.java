package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.fileio.MemoryBuffer;
import com.aspose.barcode.internal.fileio.SeekableStream;

import java.io.OutputStream;

/**
 * The base class for writing objects to streams.
 */
public abstract class StreamWriter {

    private OutputStream output;

    /**
     * Creates a new exemplar for a specified stream.
     *
     * @param output Stream for writing.
     */
    public StreamWriter(OutputStream output) {
        this.output = output;
    }

    /**
     * Writes an object to a stream.
     *
     * @param outputStream A stream to write.
     */
    public abstract void writeTo(SeekableStream outputStream);

    /**
     * Writes an object (data).
     */
    public void write() {
        // The object is built in memory first and copied to the output only if writeTo returns
        // normally.
        MemoryBuffer output = new MemoryBuffer();
        try {
            writeTo(output);
            StreamUtils.writeTo(output, this.output);
        }
        finally {
            output.dispose();
            // After a write the output reference is dropped, so write() cannot be called again.
            this.output = null;
        }
    }
}
