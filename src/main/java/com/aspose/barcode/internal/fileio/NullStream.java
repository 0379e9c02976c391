/*
 * Stream that holds no data. It reports read, write and seek support, accepts writes and length
 * changes with no effect, and always reads as empty at position 0. setPosition is the one
 * operation that throws, even though canSeek returns true, while seek simply returns 0.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.NotSupportedException;

class NullStream extends BaseStream
{
    public NullStream()
    {
    }

    @Override
    public boolean canRead()
    {
        return true;
    }

    @Override
    public boolean canSeek()
    {
        return true;
    }

    @Override
    public boolean canWrite()
    {
        return true;
    }

    @Override
    public long getLength()
    {
        return 0;
    }

    @Override
    public long getPosition()
    {
        return 0;
    }

    @Override
    public void setPosition(long value)
    {
        throw new NotSupportedException("The NullStream does not support setPosition operation.");
    }

    @Override
    public void flush() 
    { 
    }

    @Override
    public int read(byte[] array, int offset, int count)
    {
        // Returns zero bytes read for any request, which callers take as the end of the stream.
        return 0;
    }

    @Override
    public int readByte()
    {
        // -1 marks the end of the stream for single-byte reads.
        return -1;
    }

    @Override
    public long seek(long offset, int origin)
    {
        return 0;
    }

    @Override
    public void setLength(long value)
    {
    }

    @Override
    public void write(byte[] array, int offset, int count)
    {
    }

    @Override
    public void writeByte(byte value)
    {
    }

    public byte[] toByteArray()
    {
    	// Returns a new empty array on each call.
    	return new byte[0];
    }
}
