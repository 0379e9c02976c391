package com.aspose.barcode.internal.randomaccess;

import com.aspose.barcode.internal.fileio.FileException;
import com.aspose.barcode.internal.runtime.NotSupportedException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file read and written at any position. I/O errors surface as FileException. The buffer size
 * is a hint only: reads and writes go straight to the file, so flushBuffer has nothing pending
 * beyond the system's own buffers, which it forces out.
 */
public class BufferedRandomAccessFile {
    private final RandomAccessFile file;
    private boolean closed;
    private boolean readOnly;

    public BufferedRandomAccessFile(String path, String mode) {
        this(new File(path), mode);
    }

    /**
     * mode is "r" to read or "rw" to read and write, creating the file when missing.
     */
    public BufferedRandomAccessFile(File file, String mode) {
        try {
            // A mode other than r, rw, rws or rwd makes RandomAccessFile throw
            // IllegalArgumentException, which is not wrapped in FileException.
            this.file = new RandomAccessFile(file, mode);
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
        // Only the exact mode "r" starts read-only. If setReadOnly(false) is called on such a
        // file, writes reach the file and fail there as FileException.
        this.readOnly = "r".equals(mode);
    }

    public BufferedRandomAccessFile(File file, String mode, int bufferSize) {
        this(file, mode);
    }

    /**
     * After setReadOnly(true) every write throws NotSupportedException.
     */
    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    /**
     * Reads up to count bytes into array at offset; the number read, or -1 at the end of the file.
     */
    public int readBytes(byte[] array, int offset, int count) {
        try {
            // A count of 0 returns 0 rather than -1, even at the end of the file.
            return file.read(array, offset, count);
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    /**
     * The next byte, 0 to 255, or -1 at the end of the file.
     */
    public int readSingleByte() {
        try {
            return file.read();
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public void write(byte value) {
        checkWritable();
        try {
            file.write(value);
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public void write(byte[] array, int offset, int count) {
        checkWritable();
        try {
            file.write(array, offset, count);
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public long getFilePosition() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public void setFilePosition(long position) {
        try {
            // Seeking past the end does not change the length. A negative position fails as
            // FileException.
            file.seek(position);
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public long getFileLength() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public void setFileLength(long length) {
        checkWritable();
        try {
            // Shrinking below the current position moves the position to the new end.
            file.setLength(length);
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public void flushBuffer() {
        // A read-only file has no writes to force out, so sync is skipped.
        if (readOnly) {
            return;
        }
        try {
            file.getFD().sync();
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public void closeFile() {
        if (closed) {
            return;
        }
        // The file is marked closed before close runs, so a close that throws is not attempted
        // again by a second call.
        closed = true;
        try {
            file.close();
        } catch (IOException e) {
            throw new FileException(e.getMessage(), e);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    private void checkWritable() {
        if (readOnly) {
            throw new NotSupportedException("Stream does not support writing.");
        }
    }
}
