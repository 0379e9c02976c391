/*
 * Keeps bytes in a growable in-memory array behind the BaseStream interface, with a logical length
 * kept apart from the array's capacity and a cursor that may sit past the end. Writes that run
 * past capacity go through ensureCapacity, which reallocates with setCapacity. Writes that leave a
 * gap after seeking beyond the end fill the gap with zeros. readBits and getRemainingBits add a
 * bit cursor, bitIndex, inside the byte at position, so bit reads share the byte cursor with read,
 * readByte and seek.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.fileio.BaseStream;
import com.aspose.barcode.internal.fileio.FileException;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayCopy;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.ObjectDisposedException;

import java.util.Arrays;

public class ExpandableMemoryStream extends BaseStream
{

	private final int origin;
	private final boolean exposable;
	/**
	 * Logical end of the data; capacity is the array size, and position may exceed length after a
	 * seek.
	 */
	private int length;
	private int capacity;
	private byte[] buffer;
	private boolean writable;
	private boolean expandable;
	private int position;
	private boolean open;
	/**
	 * Count of bits of buffer[position] already consumed by readBits; only readBits changes it,
	 * and it stays between 0 and 7 between calls.
	 */
	private int bitIndex;
	private final static int MaxLength = 0x7FFFFFFF;

	/**
	 * Starts with an empty array, so the first write grows it to at least 256 bytes.
	 */
	public ExpandableMemoryStream()
	{
		this(0);
	}

	public ExpandableMemoryStream(int capacity)
	{
		if ((capacity < 0))
			throw new ArgumentOutOfRangeException("capacity");

		buffer = new byte[capacity];
		this.capacity = capacity;
		expandable = true;
		writable = true;
		exposable = true;
		origin = 0;
		open = true;
	}

	/**
	 * Wraps the caller's array as it stands; expandable stays false, so any write needing more
	 * room fails in setCapacity.
	 */
	public ExpandableMemoryStream(byte[] buffer, boolean writable)
	{
		if ((buffer == null))
			throw new ArgumentNullException("buffer");

		this.buffer = buffer;
		this.length = this.capacity = buffer.length;
		this.writable = writable;
		exposable = false;
		origin = 0;
		open = true;
	}

	public ExpandableMemoryStream(byte[] buffer)
	{
		this(buffer, true);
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
		return writable;
	}

	/**
	 * Returns true only when a new array was allocated, which callers use to skip zero-filling
	 * because a fresh Java array is already zeroed.
	 */
	private boolean ensureCapacity(int value)
	{
		if ((value < 0))
		{
			throw new FileException("IO.IO_StreamTooLong");
		}
		if ((value > capacity))
		{
			// Grows to the larger of the request, 256 and double the old capacity: capacity 100
			// and value 150 give 256, while capacity 300 and value 310 give 600.
			int newCapacity = value;
			if ((newCapacity < 256))
				newCapacity = 256;

			if ((newCapacity < (capacity * 2)))
				newCapacity = capacity * 2;

			setCapacity(newCapacity);
			return true;
		}

		return false;
	}

	@Override
	public void flush()
	{

	}

	public void setCapacity(int value)
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		if ((value != capacity))
		{
			if (!expandable)
			{
				throw new NotSupportedException("NotSupported_MemStreamNotExpandable");
			}
			if ((value < length))
			{
				throw new ArgumentOutOfRangeException("value");
			}
			// A capacity of zero drops the array entirely instead of keeping a zero-length one.
			if ((value > 0))
			{
				byte[] newBuffer = new byte[value];
				if ((length > 0))
					ArrayCopy.copy(NetArray.wrap(buffer), 0, NetArray.wrap(newBuffer), 0, length);

				buffer = newBuffer;
			}
			else
			{
				buffer = null;
			}
			capacity = value;
		}
	}

	@Override
	public long getLength()
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		return length-origin;
	}

	@Override
	public long getPosition()
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		return position-origin;
	}

	@Override
	public void setPosition(long value)
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		if ((value < 0))
		{
			throw new ArgumentOutOfRangeException("value");
		}
		if ((value > MaxLength))
			throw new ArgumentOutOfRangeException("value");

		position = origin + (int)value;
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		if ((buffer == null))
		{
			throw new ArgumentNullException("buffer");
		}
		if ((offset < 0))
		{
			throw new ArgumentOutOfRangeException("offset");
		}
		if ((count < 0))
		{
			throw new ArgumentOutOfRangeException("count");
		}
		if ((buffer.length - offset < count))
		{
			throw new ArgumentException("Argument_InvalidOffLen");
		}

		int n = length - position;
		if ((n > count))
		{
			n = count;
		}
		if ((n <= 0))
		{
			return 0;
		}
		// Copies of up to 8 bytes use a plain loop, and larger ones use ArrayCopy.
		if ((n <= 8))
		{
			int byteCount = n;
			while (--byteCount >= 0)
				buffer[offset + byteCount] = this.buffer[position + byteCount];
		}
		else
			ArrayCopy.copy(NetArray.wrap(this.buffer), position, NetArray.wrap(buffer), offset, n);

		position += n;

		return n;
	}

	@Override
	public int readByte()
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		if ((position >= length))
		{
			return -1;
		}
		return buffer[position++] & 0xFF;
	}

	@Override
	public long seek(long offset, int loc)
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		if (offset > MaxLength)
			throw new ArgumentOutOfRangeException("offset");

		switch (loc)
		{
			case 0: // from the beginning
			{
				if ((offset < 0))
					throw new FileException("IO.IO_SeekBeforeBegin");

				position = origin + (int)offset;
				break;
			}
			case 1: // from the current position
			{
				if (( position+ offset < origin ))
					throw new FileException("IO.IO_SeekBeforeBegin");

				position += (int)offset;
				break;
			}
			case 2: // from the end
			{
				if ((length + offset < origin))
					throw new FileException("IO.IO_SeekBeforeBegin");

				position = length + (int)offset;
				break;
			}
			default:
			{
				throw new ArgumentException("Argument_InvalidSeekOrigin");
			}
		}

		// Returns the absolute index rather than subtracting origin as getPosition does; the two
		// agree here because every constructor sets origin to 0.
		return position;
	}

	@Override
	public void setLength(long value)
	{
		if (!writable)
		{
			throw new NotSupportedException();
		}
		if (value > MaxLength)
			throw new ArgumentOutOfRangeException("value");

		if ((value < 0) || (value > ( MaxLength - origin)))
		{
			throw new ArgumentOutOfRangeException("value");
		}
		int newLength = origin + (int)value;
		boolean allocatedNewArray = ensureCapacity(newLength);
		// When the array is reused, bytes between the old and new length may still hold data from
		// before a shrink, so they are cleared first.
		if (( !allocatedNewArray &&  (newLength > length)))
		{
			Arrays.fill(this.buffer, length, newLength, (byte)(0));
		}
		length = newLength;
		// Clamps the cursor so it never points past a shortened stream.
		if (( position> newLength))
		{
			position = newLength;
		}

	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		if (!writable)
		{
			throw new NotSupportedException();
		}
		if ((buffer == null))
		{
			throw new ArgumentNullException("buffer");
		}
		if ((offset < 0))
		{
			throw new ArgumentOutOfRangeException("offset");
		}
		if ((count < 0))
		{
			throw new ArgumentOutOfRangeException("count");
		}
		if ((buffer.length - offset < count))
		{
			throw new ArgumentException("Argument_InvalidOffLen");
		}

		int newPosition = position + count;
		if ((newPosition < 0))
		{
			throw new FileException("IO.IO_StreamTooLong");
		}
		if ((newPosition > length))
		{
			// A gap exists when the cursor was moved past the end: with length 4, position 10 and
			// count 2, bytes 4 to 11 are zeroed, then bytes 10 and 11 are overwritten with the
			// data.
			boolean mustZero = (position > length);
			if (newPosition > capacity )
			{
				if (ensureCapacity(newPosition))
					mustZero = false;
			}
			if (( mustZero))
				Arrays.fill(this.buffer, length, newPosition, (byte)(0));

			length = newPosition;
		}
		if (( count <= 8))
		{
			int byteCount = count;
			while (--byteCount >= 0)
				this.buffer[position + byteCount] = buffer[offset + byteCount];
		}
		else
			ArrayCopy.copy(NetArray.wrap(buffer), offset, NetArray.wrap(this.buffer), position, count);

		position = newPosition;

	}

	@Override
	public void writeByte(byte value)
	{
		if (!open)
		{
			throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
		}
		if (!writable)
		{
			throw new NotSupportedException();
		}
		if ((position >= length))
		{
			int newLength = position + 1;
			boolean mustZero = (position > length);
			// Uses >= where write uses >, but ensureCapacity reallocates only when newLength
			// exceeds capacity, so equality does not allocate.
			if ((newLength >= capacity))
			{
				if (ensureCapacity(newLength))
				{
					mustZero = false;
				}
			}
			if (( mustZero))
			{
				// Clears only the gap up to position, because the byte at position is written
				// next.
				Arrays.fill(buffer, length, position, (byte)(0));
			}
			length = newLength;
		}
		buffer[position++] = value;

	}

	// Reads the given number of bits, most significant bit first
	public int readBits(int bits) {

		if (bits == 0)
			return 0;

		int val = 0;

		// Finishes the partly read byte first: with bitIndex 3 and bits 2, left is 5 and shift is
		// 3, so the mask 0x18 picks the next two bits.
		if (bitIndex > 0) {
			int left = 8 - bitIndex;
			int av = bits < left ? bits : left;
			int shift = left - av;
			int mask = (255 >> (8 - av)) << shift;
			val = (buffer[position] & 0xff & mask) >> shift;
			bits -= av;
			bitIndex += av;
			// Moves to the next byte once all 8 bits are used, so the code below always starts on
			// a byte boundary.
			if (bitIndex == 8) {
				bitIndex = 0;
				position++;
			}
		}

		if (bits > 0) {
			// Whole bytes are appended most significant first, shifting val left by 8 each time.
			while (bits >= 8) {
				int byteVal = buffer[position] & 0xff;
				val = (val << 8) | (byteVal & 0xff);
				position++;
				bits -= 8;
			}
			if (bits > 0) {
				// read the partial last bits
				int shift = 8 - bits;
				// Takes the top bits of the next byte without advancing position: reading 12 bits
				// from 0xAB 0xCD gives 0xABC with bitIndex 4, and a following readBits(4) returns
				// 0xD and moves to the next byte.
				int mask = (255 >> shift) << shift;
				int byteVal = buffer[position] & 0xff & mask;
				val = (val << bits) | (byteVal >> shift);
				bitIndex += bits;
			}
		}

		return val;
	}


	// Number of bits left from the current bit position to the last non-zero byte
	public long getRemainingBits() {
		int pos = 0;
		// Scans back from the array's end for the last byte that is nonzero or inside the logical
		// length, so zero bytes past length are not counted.
		for (int i = buffer.length - 1; i >= 0; --i) {
			if ((buffer[i] & 0xff) > 0 || i < this.getLength()) {
				pos = i;
				break;
			}
		}
		// With that byte at index 6, position 2 and bitIndex 3, the result is 8 * 5 - 3 = 37.
		return 8 * (pos + 1 - this.position) - this.bitIndex;
	}
}
