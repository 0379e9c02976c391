package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.fileio.MemoryBuffer;
import com.aspose.barcode.internal.fileio.SeekableStream;

import java.io.InputStream;

/**
 * The base class for reading objects from streams.
 */
public abstract class StreamReader<T> {

    private InputStream input;

    /**
     * Creates a new exemplar for a specified stream.
     * @param input Stream for reading.
     */
    public StreamReader(InputStream input) {
        // The stream is held only until the first read; read() then clears it.
        this.input = input;
    }

    /**
     * Reads object from stream.
     * @return An object of a certain type.
     */
    public abstract T readFrom(SeekableStream stream);

    /**
     * Reads a result object.
     * @return An object of a certain type.
     */
    public T read() {
        // The whole input is copied into memory first, so readFrom can seek freely.
        MemoryBuffer seekableInput = StreamUtils.readBuffer(this.input);
        try {
            return readFrom(seekableInput);
        }
        finally {
            seekableInput.dispose();
            // Clearing the reference makes read() single-use; a second call passes null to
            // readBuffer, which throws NullPointerException.
            this.input = null;
        }
    }
}
