/*
 * Implements a seekable stream over a byte array. length marks the end of the data, and position
 * may run past it. Reads stop at length, and a write past it fills the gap with zeros. Only
 * streams built empty or with a capacity may grow the array, doubling it or more. Disposing closes
 * the stream: later access through checkOpen throws, and the can* queries report false.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.ObjectDisposedException;

import java.util.Arrays;

/**
 * A stream over a byte array. Built empty or with a capacity it grows on write; built over a
 * caller's array it keeps that array and cannot grow past it.
 */
public class MemoryStream extends SeekableStream
{
	/**
	 * Capacity may exceed length; bytes beyond length are not part of the data.
	 */
	private byte[] buffer;
	private int length;
	/**
	 * May exceed length after setPosition or seek; read and write handle that case.
	 */
	private int position;
	private boolean expandable;
	private boolean writable;
	private boolean open = true;

	public MemoryStream()
	{
		this(0);
	}

	public MemoryStream(int capacity)
	{
		if (capacity < 0)
			throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
		buffer = new byte[capacity];
		expandable = true;
		writable = true;
	}

	public MemoryStream(byte[] data)
	{
		this(data, true);
	}

	public MemoryStream(byte[] data, boolean writable)
	{
		if (data == null)
			throw new ArgumentNullException("buffer");
		// The caller's array is used directly and expandable stays false, so writes past its size
		// throw.
		buffer = data;
		length = data.length;
		this.writable = writable;
	}

	private void checkOpen()
	{
		if (!open)
			throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
	}

	@Override
	public boolean canRead()
	{
		return open;
	}

	@Override
	public boolean canSeek()
	{
		return open;
	}

	@Override
	public boolean canWrite()
	{
		return open && writable;
	}

	@Override
	public long getLength()
	{
		checkOpen();
		return length;
	}

	@Override
	public long getPosition()
	{
		checkOpen();
		return position;
	}

	@Override
	public void setPosition(long value)
	{
		checkOpen();
		// Positions beyond length are allowed here; only int overflow and negatives are rejected.
		if (value < 0 || value > Integer.MAX_VALUE)
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		position = (int)value;
	}

	@Override
	public void flush()
	{
	}

	@Override
	public int read(byte[] array, int offset, int count)
	{
		if (array == null)
			throw new ArgumentNullException("buffer");
		if (offset < 0 || count < 0)
			throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
		if (array.length - offset < count)
			throw new ArgumentException("Offset and length were out of bounds for the array.");
		checkOpen();
		// Zero or negative when position is at or past length, and then nothing is read. For
		// example, length 10, position 7, count 5 copies 3 bytes.
		int n = Math.min(length - position, count);
		if (n <= 0)
			return 0;
		System.arraycopy(buffer, position, array, offset, n);
		position += n;
		return n;
	}

	@Override
	public int readByte()
	{
		checkOpen();
		return position < length ? buffer[position++] & 0xFF : -1;
	}

	@Override
	public long seek(long offset, int origin)
	{
		checkOpen();
		long target;
		switch (origin)
		{
			case SeekOrigin.Begin:
				target = offset;
				break;
			case SeekOrigin.Current:
				target = position + offset;
				break;
			case SeekOrigin.End:
				target = length + offset;
				break;
			default:
				throw new ArgumentException("Invalid seek origin.");
		}
		// A negative target is refused here. setPosition then rejects targets above
		// Integer.MAX_VALUE.
		if (target < 0)
			throw new FileException("An attempt was made to move the position before the beginning of the stream.");
		setPosition(target);
		return position;
	}

	@Override
	public void setLength(long value)
	{
		checkOpen();
		if (!writable)
			throw new NotSupportedException("Stream does not support writing.");
		if (value < 0 || value > Integer.MAX_VALUE)
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		int newLength = (int)value;
		ensureCapacity(newLength);
		// The array may hold old bytes past length from before a shrink, so growth zeroes them.
		if (newLength > length)
			Arrays.fill(buffer, length, newLength, (byte)0);
		length = newLength;
		// Shrinking keeps position inside the data.
		if (position > newLength)
			position = newLength;
	}

	@Override
	public void write(byte[] array, int offset, int count)
	{
		if (array == null)
			throw new ArgumentNullException("buffer");
		if (offset < 0 || count < 0)
			throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
		if (array.length - offset < count)
			throw new ArgumentException("Offset and length were out of bounds for the array.");
		checkOpen();
		if (!writable)
			throw new NotSupportedException("Stream does not support writing.");
		int end = position + count;
		// position + count overflowed int, so the stream would exceed array limits.
		if (end < 0)
			throw new FileException("Stream was too long.");
		ensureCapacity(end);
		// A position moved past the end leaves a gap that reads back as zeros.
		if (position > length)
			Arrays.fill(buffer, length, position, (byte)0);
		System.arraycopy(array, offset, buffer, position, count);
		position = end;
		if (end > length)
			length = end;
	}

	@Override
	public void writeByte(byte value)
	{
		write(new byte[]{value}, 0, 1);
	}

	private void ensureCapacity(int needed)
	{
		if (needed <= buffer.length)
			return;
		if (!expandable)
			throw new NotSupportedException("Memory stream is not expandable.");
		// Grows to at least 256 and at least double. Capacity 100 needing 150 gives max(150, 256,
		// 200) = 256.
		int capacity = Math.max(Math.max(needed, 256), buffer.length * 2);
		buffer = Arrays.copyOf(buffer, capacity);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// Clearing writable and expandable too makes canWrite report false after disposal.
		open = false;
		writable = false;
		expandable = false;
		super.dispose(disposing);
	}
}
