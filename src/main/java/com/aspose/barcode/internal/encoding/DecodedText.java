/*
 * A growable char buffer with StringBuilder-style append, insert, remove and replace calls, capped
 * at maxCapacity. The text lives in chars[0..length), and the array may be longer. toString builds
 * a String once and caches it. Before writing, mutating methods call ensureCapacity, which
 * reallocates when needed and drops that cache. Growth at least doubles the array, and overload
 * names such as append and insert only forward to the typed appendX and insertX methods.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.annotations.MethodDescription;
import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.IndexOutOfRangeException;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.NullReferenceException;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Arrays;

@ArrayMarker
public final class DecodedText
{
	/**
	 * Count of valid chars at the front of chars; entries past it are leftovers and are ignored.
	 */
	private int length;
	/**
	 * Backing array; its length is the current capacity and may exceed length.
	 */
	private char[] chars;
	/**
	 * String form of the current content, or null once a change has made it stale; toString
	 * refills it.
	 */
	private String cachedString;
	/**
	 * Upper bound enforced by ensureCapacity and setLength; it is Integer.MAX_VALUE unless the
	 * two-int constructor sets it.
	 */
	private int maxCapacity;
	private static final int DEFAULT_CAPACITY = 16;

	/**
	 * Copies length chars of value from startIndex into a new buffer of at least capacity chars,
	 * with no upper bound.
	 */
	public DecodedText(String value, int startIndex, int length, int capacity)
	{
		this(value, startIndex, length, capacity, Integer.MAX_VALUE);
	}

	/**
	 * Validates before allocating. A null value is treated as empty, so only startIndex 0 with
	 * length 0 passes the range check for it.
	 */
	private DecodedText(String value, int startIndex, int length, int capacity, int maxCapacity)
	{
		if (null == value)
			value = "";

		if (startIndex < 0)
			throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(startIndex), "StartIndex cannot be less than zero.");
		if (length < 0)
			throw new ArgumentOutOfRangeException("length", Integer.valueOf(length), "Length cannot be less than zero.");
		if (capacity < 0)
			throw new ArgumentOutOfRangeException("capacity", Integer.valueOf(capacity), "capacity must be greater than zero.");
		if (maxCapacity < 1)
			throw new ArgumentOutOfRangeException("maxCapacity", "maxCapacity is less than one.");
		if (capacity > maxCapacity)
			throw new ArgumentOutOfRangeException("capacity", "Capacity exceeds maximum capacity.");
		// Written as a subtraction so startIndex + length cannot overflow; e.g. value "abc" with
		// startIndex 2 and length 2 gives 2 > 1 and throws.
		if (startIndex > value.length() - length)
			throw new ArgumentOutOfRangeException("startIndex", Integer.valueOf(startIndex), "StartIndex and length must refer to a location within the string.");

		// A zero capacity falls back to the default unless the maximum is smaller
		if (capacity == 0)
		{
			// With a maximum of 16 or less, the buffer starts as an empty array with an empty
			// cached string, and getCapacity then reports the maximum.
			if (maxCapacity > DEFAULT_CAPACITY)
				capacity = DEFAULT_CAPACITY;
			else
			{
				chars = new char[0];
				cachedString = StringUtil.EMPTY;
			}
		}
		this.maxCapacity = maxCapacity;
		// The array gets the larger of length and capacity; e.g. ("abcdef", 0, 6, 4) gets 6 slots,
		// and ("abc", 0, 3, 0) with the default maximum gets 16.
		if (chars == null)
			chars = new char[length > capacity ? length : capacity];
		if (length > 0)
			writeString(0, value, startIndex, length);
		this.length = length;
	}

	public DecodedText()
	{
		this(null);
	}

	public DecodedText(int capacity)
	{
		this(StringUtil.EMPTY, 0, 0, capacity);
	}

	public DecodedText(int capacity, int maxCapacity)
	{
		this(StringUtil.EMPTY, 0, 0, capacity, maxCapacity);
	}

	/**
	 * Adopts a copy of value's chars as the whole buffer, so capacity equals length and value
	 * itself stays cached until the first change.
	 */
	public DecodedText(String value)
	{
		if (value == null)
			value = StringUtil.EMPTY;
		this.length = value.length();
		this.chars = value.toCharArray();
		cachedString = value;
		maxCapacity = Integer.MAX_VALUE;
	}

	public DecodedText(String value, int capacity)
	{
		// A null value becomes an empty buffer of the given capacity instead of throwing.
		this(value == null ? "" : value, 0, value == null ? 0 : value.length(), capacity);
	}

	public int getCapacity()
	{
		// An empty array reports the default 16, or a smaller maximum, rather than zero.
		if (chars.length == 0)
			return Math.min(maxCapacity, DEFAULT_CAPACITY);

		return chars.length;
	}

	/**
	 * Only grows, because ensureCapacity never shrinks the array and growth doubles; on a 16-char
	 * array, setCapacity(20) yields 32 slots, not 20.
	 */
	public void setCapacity(int capacity)
	{
		if (capacity < length)
			throw new ArgumentException("Capacity must be larger than length");
		if (capacity > maxCapacity)
			throw new ArgumentOutOfRangeException("value", "Should be less than or equal to MaxCapacity");

		ensureCapacity(capacity);
	}

	public int getLength()
	{
		return length;
	}

	/**
	 * Shrinking only moves length, and ensureCapacity with a smaller size just drops the cache.
	 * Growing pads with '\0' chars through appendRepeatedChar.
	 */
	public void setLength(int newLength)
	{
		if (newLength < 0 || newLength > maxCapacity)
			throw new ArgumentOutOfRangeException();

		if (newLength == this.length)
			return;

		if (newLength < this.length)
		{
			ensureCapacity(newLength);
			this.length = newLength;
		}
		else
			appendRepeatedChar('\0', newLength - this.length);
	}

	@MethodDescription(description = "Chars")
	public char charAt(int index)
	{
		if (index >= length || index < 0)
		{
			throw new IndexOutOfRangeException();
		}

		return this.chars[index];
	}

	@MethodDescription(description = "Chars")
	public void setCharAt(int index, char value)
	{
		if (index >= length || index < 0)
		{
			throw new IndexOutOfRangeException();
		}

		// A non-null cache would go stale after the write, so it is dropped first; ensureCapacity
		// at the current length reallocates nothing.
		if (this.cachedString != null)
		{
			ensureCapacity(this.length);
		}
		writeChar(index, value);
	}

	@Override
	public String toString()
	{
		if (this.length == 0)
			return StringUtil.EMPTY;
		if (this.cachedString == null)
			this.cachedString = this.chars.length == this.length ? new String(this.chars) : new String(this.chars, 0, this.length);
		return this.cachedString;
	}

	public String substring(int index, int count)
	{
		if ((index < 0) || (count < 0) || (index > this.length - count))
		{
			throw new ArgumentOutOfRangeException();
		}

		String str = toString();
		// The full range returns the cached string itself rather than a copy.
		if ((index == 0) && (count == this.length))
		{
			return str;
		}

		return StringUtil.substring(str, index, count);
	}

	/**
	 * Compares by building, and caching, both strings; a null argument is unequal rather than an
	 * error.
	 */
	public boolean contentEquals(DecodedText other)
	{
		if (other == null)
		{
			return false;
		}

		if (this.length == other.getLength() && StringUtil.areEqual(toString(), other.toString()))
		{
			return true;
		}
		return false;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;

		if ((o == null) || (getClass() != o.getClass()))
			return false;

		return contentEquals((DecodedText) o);
	}

	@Override
	public int hashCode()
	{
		// Mixes length with the string hash, so texts with the same length and string hash alike.
		int result = this.length;
		result = 31 * result + toString().hashCode();

		return result;
	}

	/**
	 * Closes the gap by copying the tail left over the removed range; e.g. "abcdef" remove(1, 2)
	 * copies "def" to index 1, giving "adef" with length 4. index == length with count 0 passes
	 * and changes no text.
	 */
	public DecodedText remove(int index, int count)
	{
		if ((index >= 0) && (count >= 0) && (index <= this.length - count))
		{
			if (this.cachedString != null)
			{
				ensureCapacity(this.length);
			}

			if (this.length - (index + count) > 0)
			{
				writeChars(index, this.chars, index + count, this.length - (index + count));
			}

			this.length -= count;

			return this;
		}

		throw new ArgumentOutOfRangeException();
	}

	public DecodedText replaceChar(char oldChar, char newChar)
	{
		return replaceCharRange(oldChar, newChar, 0, this.length);
	}

	public DecodedText replaceCharRange(char oldChar, char newChar, int startIndex, int count)
	{
		if ((startIndex > this.length - count) || (startIndex < 0) || (count < 0))
		{
			throw new ArgumentOutOfRangeException();
		}

		// ensureCapacity with the current array size never reallocates; it only drops the stale
		// cache.
		if (this.cachedString != null)
			this.ensureCapacity(this.chars.length);
		for (int i = startIndex; i < startIndex + count; i++)
			if (this.chars[i] == oldChar)
				writeChar(i, newChar);

		return this;
	}

	public DecodedText replaceString(String oldStr, String newStr)
	{
		return replaceStringRange(oldStr, newStr, 0, this.length);
	}

	/**
	 * Replaces within a copied window only, then splices the result back, so a match crossing the
	 * window edges is not found.
	 */
	public DecodedText replaceStringRange(String oldStr, String newStr, int startIndex, int count)
	{
		if (oldStr == null)
		{
			throw new ArgumentNullException("The old value cannot be null.");
		}

		if ((startIndex < 0) || (count < 0) || (startIndex > this.length - count))
		{
			throw new ArgumentOutOfRangeException();
		}

		if (oldStr.length() == 0)
		{
			throw new ArgumentException("The old value cannot be zero length.");
		}

		char[] sub = new char[count];
		System.arraycopy(this.chars, startIndex, sub, 0, count);
		String subStr = new String(sub);
		String replaced = StringUtil.replace(subStr, oldStr, newStr);
		// No match leaves the buffer and its cache untouched.
		if (StringUtil.areEqual(replaced, subStr))
		{
			return this;
		}

		// The final length is the replaced window plus the chars outside it. The tail after the
		// window moves left or right by the size difference before the new window is written over.
		ensureCapacity(replaced.length() + (this.length - count));
		if (replaced.length() < count)
		{
			writeChars(startIndex + replaced.length(), this.chars, startIndex + count, this.length - startIndex - count);
		}
		else if (replaced.length() > count)
		{
			// arraycopy copies overlapping ranges as if through a temporary array, so moving the
			// tail right cannot overwrite itself. E.g. "aXb" replacing "X" with "YZ" in range (1,
			// 1) moves "b" to index 3 and writes "YZ" at 1, giving "aYZb" with length 4.
			shiftChars(startIndex + replaced.length(), this.chars, startIndex + count, this.length - startIndex - count);
		}

		writeString(startIndex, replaced, 0, replaced.length());

		this.length = (replaced.length() + (this.length - count));

		return this;
	}

	public DecodedText appendChars(char[] value)
	{
		if (value == null)
			return this;
		int newLength = this.length + value.length;
		// ensureCapacity is skipped only when there is room and no cache to drop.
		if ((this.cachedString != null) || (this.chars.length < newLength))
			ensureCapacity(newLength);
		writeChars(this.length, value, 0, value.length);
		this.length = newLength;
		return this;
	}

	public DecodedText appendString(String value)
	{
		if (value == null)
			return this;
		// When empty, adopt the string's characters directly
		if ((this.length == 0) && (value.length() < this.maxCapacity) && (value.length() > this.chars.length))
		{
			// Only taken when the string is longer than the current array and below maxCapacity.
			// The new array is exactly value's length and value becomes the cache, so the next
			// toString needs no copy.
			this.length = value.length();
			this.chars = value.toCharArray();
			this.cachedString = value;
		}
		else
		{
			// Otherwise the chars are copied in after the current content.
			int newLength = this.length + value.length();
			if ((this.cachedString != null) || (this.chars.length < newLength))
				ensureCapacity(newLength);
			writeString(this.length, value, 0, value.length());
			this.length = newLength;
		}
		return this;
	}

	// The StringBuilder names of the calls above.

	public DecodedText append(String value)
	{
		// Java resolves append("x") to this overload rather than the varargs format one, because
		// varargs methods are tried last, so braces in a plain string are copied as text.
		return appendString(value);
	}

	public DecodedText append(char value)
	{
		return appendChar(value);
	}

	public DecodedText append(char[] value)
	{
		return appendChars(value);
	}

	/**
	 * Appends count chars of value from index (not up to an end index).
	 */
	public DecodedText append(String value, int index, int count)
	{
		return appendString(value, index, count);
	}

	public DecodedText append(char value, int count)
	{
		return appendRepeatedChar(value, count);
	}

	/**
	 * Appends the format with its {0}-style items filled in.
	 */
	public DecodedText append(String format, Object... args)
	{
		return appendFormat(format, args);
	}

	public DecodedText appendNumber(int value)
	{
		return appendInt(value);
	}

	public DecodedText insert(int index, String value)
	{
		return insertString(index, value);
	}

	public DecodedText replace(String oldStr, String newStr)
	{
		return replaceString(oldStr, newStr);
	}

	public int length()
	{
		return getLength();
	}

	public DecodedText appendBoolean(boolean value)
	{
		return appendString(Boolean.toString(value));
	}

	public DecodedText appendText(Decimal value)
	{
		return appendString(value.toString());
	}

	public DecodedText appendDouble(double value)
	{
		return appendString(Double.toString(value));
	}

	public DecodedText appendShort(short value)
	{
		return appendString(Short.toString(value));
	}

	public DecodedText appendInt(int value)
	{
		return appendString(Integer.toString(value));
	}

	public DecodedText appendLong(long value)
	{
		return appendString(Long.toString(value));
	}

	public DecodedText appendObject(Object value)
	{
		// A null object appends nothing rather than the text "null".
		if (value == null)
			return this;
		return appendString(value.toString());
	}

	public DecodedText appendByte(byte value)
	{
		return appendString(Byte.toString(value));
	}

	public DecodedText appendFloat(float value)
	{
		return appendString(FloatHelper.format(value));
	}

	public DecodedText appendChar(char value)
	{
		int newLength = this.length + 1;
		if ((this.cachedString != null) || (this.chars.length < newLength))
			ensureCapacity(newLength);
		writeChar(this.length, value);
		this.length = newLength;

		return this;
	}

	public DecodedText appendRepeatedChar(char value, int count)
	{
		if (count < 0)
			throw new ArgumentOutOfRangeException();
		// Room for all count chars is reserved once, so each write in the loop fits; count 0 still
		// drops the cache.
		ensureCapacity(this.length + count);
		for (int i = 0; i < count; i++)
			writeChar(this.length++, value);
		return this;
	}

	public DecodedText appendChars(char[] value, int index, int count)
	{
		// A null array is accepted only for the empty range (0, 0).
		if (value == null)
			if ((index == 0) && (count == 0))
				return this;
			else
				throw new ArgumentNullException("value");

		// Bounds are checked by subtraction so index + count cannot overflow.
		if ((count < 0) || (index < 0) || (index > value.length - count))
			throw new ArgumentOutOfRangeException();

		int newLength = this.length + count;
		ensureCapacity(newLength);
		writeChars(this.length, value, index, count);
		this.length = newLength;

		return this;
	}

	public DecodedText appendString(String value, int index, int count)
	{
		// A null value throws only when both index and count are non-zero; e.g. (null, 0, 5)
		// appends nothing.
		if (value == null)
			if ((index != 0) && (count != 0))
				throw new ArgumentNullException("value");
			else
				return this;

		if ((count < 0) || (index < 0) || (index > value.length() - count))
			throw new ArgumentOutOfRangeException();

		int newLength = this.length + count;
		if ((this.cachedString != null) || (this.chars.length < newLength))
			ensureCapacity(newLength);
		writeString(this.length, value, index, count);
		this.length = newLength;

		return this;
	}

	public DecodedText appendFormat(String format, Object... args)
	{
		return appendFormat((CultureInfo) null, format, args);
	}

	public static DecodedText appendFormat(DecodedText target, CultureInfo culture, String format, Object... args)
	{
		if (target == null)
			throw new NullReferenceException();

		if (culture == CultureData.getDefaultCulture())
			return target.appendFormat(format, args);
		throw new NotImplementedException();
	}

	public static DecodedText appendFormat(DecodedText target, String format, Object... args)
	{
		if (target == null)
			throw new NullReferenceException();
		if ((format == null) || (args == null))
			throw new ArgumentNullException(format == null ? "format" : "args");
		return target.appendFormat(format, args);
	}

	public static DecodedText replaceString(DecodedText target, String oldStr, String newStr)
	{
		if (target == null)
		{
			throw new NullReferenceException();
		}

		if (oldStr == null)
		{
			throw new ArgumentNullException("oldStr");
		}

		if ("".equals(oldStr))
		{
			throw new ArgumentException("oldStr");
		}

		if (newStr == null)
		{
			newStr = "";
		}

		return target.replaceString(oldStr, newStr);
	}

	public DecodedText appendFormat(CultureInfo culture, String format, Object... args)
	{
		// StringUtil.formatInto writes the formatted text straight into this buffer, and culture
		// may be null here.
		StringUtil.formatInto(this, culture, format, args);
		return this;
	}

	public DecodedText insertChars(int index, char[] value)
	{
		return insertString(index, new String(value));
	}

	public DecodedText insertString(int index, String value)
	{
		// index may equal length, which appends at the end.
		if ((index > this.length) || (index < 0))
			throw new ArgumentOutOfRangeException();
		// Null or empty input returns before ensureCapacity, so the cache is kept.
		if ((value == null) || (value.length() == 0))
			return this;
		ensureCapacity(this.length + value.length());
		// The tail moves right by the inserted length before the new text fills the gap; e.g. "ad"
		// insertString(1, "bc") moves "d" to index 3 and writes "bc" at 1, giving "abcd".
		shiftChars(index + value.length(), this.chars, index, this.length - index);
		writeString(index, value, 0, value.length());
		this.length += value.length();
		return this;
	}

	public DecodedText insertBoolean(int index, boolean value)
	{
		return insertString(index, Boolean.toString(value));
	}

	public DecodedText insertChar(int index, char value)
	{
		if ((index > this.length) || (index < 0))
			throw new ArgumentOutOfRangeException("index");
		ensureCapacity(this.length + 1);
		shiftChars(index + 1, this.chars, index, this.length - index);
		writeChar(index, value);
		this.length += 1;
		return this;
	}

	public DecodedText insertText(int index, Decimal value)
	{
		return insertString(index, value.toString());
	}

	public DecodedText insertDouble(int index, double value)
	{
		return insertString(index, Double.toString(value));
	}

	public DecodedText insertShort(int index, short value)
	{
		return insertString(index, Short.toString(value));
	}

	public DecodedText insertInt(int index, int value)
	{
		return insertString(index, Integer.toString(value));
	}

	public DecodedText insertLong(int index, long value)
	{
		return insertString(index, Long.toString(value));
	}

	public DecodedText insertObject(int index, Object value)
	{
		return insertString(index, value.toString());
	}

	public DecodedText insertByte(int index, byte value)
	{
		return insertString(index, Byte.toString(value));
	}

	public DecodedText insertFloat(int index, float value)
	{
		return insertString(index, FloatHelper.format(value));
	}

	public DecodedText insertRepeated(int index, String value, int count)
	{
		if (count < 0)
			throw new ArgumentOutOfRangeException();

		if ((value == null) || StringUtil.areEqual(value, StringUtil.EMPTY))
			return this;
		// Each copy goes in at the same index, so the result holds value repeated count times
		// there, and the tail is shifted once per copy.
		for (int i = 0; i < count; i++)
			insertString(index, value);
		return this;
	}

	public DecodedText insertChars(int index, char[] value, int startIndex, int count)
	{
		// As in appendChars, null passes only with startIndex 0 and count 0.
		if (value == null)
			if ((startIndex == 0) && (count == 0))
				return this;
			else
				throw new ArgumentNullException("value");
		if ((count < 0) || (startIndex < 0) || (startIndex > value.length - count))
			throw new ArgumentOutOfRangeException();

		return insertString(index, StringUtil.fromCharRange(value, startIndex, count));
	}

	// Grows the buffer (at least doubling) and always drops the cached string
	private void ensureCapacity(int capacity)
	{
		// A request that already fits keeps the current array, which is why callers use this just
		// to invalidate the cache.
		if (capacity > this.chars.length)
		{
			int newLength = this.chars.length;
			if (capacity > newLength)
			{
				// An array under 16 is first raised to 16 and then doubled, so an empty buffer's
				// first growth gives 32 slots. A 16-slot array asked for 40 gives 40; asked for
				// 20, it gives 32.
				if (newLength < DEFAULT_CAPACITY)
					newLength = DEFAULT_CAPACITY;
				newLength <<= 1;
				if (capacity > newLength)
					newLength = capacity;
				// Doubling past the int range turns negative, so the size is clamped to
				// Integer.MAX_VALUE.
				if ((newLength >= Integer.MAX_VALUE) || (newLength < 0))
					newLength = Integer.MAX_VALUE;
				// A doubled size over the maximum is cut back to it when the request itself fits;
				// only a request above maxCapacity throws.
				if ((newLength > this.maxCapacity) && (capacity <= this.maxCapacity))
					newLength = this.maxCapacity;
				if (newLength > this.maxCapacity)
					throw new ArgumentOutOfRangeException("size", "capacity was less than the current size.");
			}
			char[] oldChars = this.chars;
			this.chars = new char[newLength];
			// Only the first length chars are carried into the new array.
			if (this.length > 0)
				writeChars(0, oldChars, 0, this.length);
		}
		this.cachedString = null;
	}

	/**
	 * Reads straight from the buffer, so no cached string is built; the range checks use
	 * subtraction, and negative values are caught by the sign check after them.
	 */
	public void copyTo(int index, char[] destination, int destIndex, int count)
	{
		if (destination == null)
		{
			throw new ArgumentNullException("destination");
		}

		if (getLength() - count < index || destination.length - count < destIndex)
		{
			throw new ArgumentOutOfRangeException();
		}

		if (index < 0 || destIndex < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException();
		}

		for (int i = 0; i < count; i++)
		{
			destination[destIndex + i] = this.chars[index + i];
		}
	}

	private void writeString(int index, String value, int startIndex, int count)
	{
		// toCharArray copies the whole string even when only count chars are needed.
		writeChars(index, value.toCharArray(), startIndex, count);
	}

	private void writeChars(int index, char[] value, int startIndex, int count)
	{
		// System.arraycopy handles overlapping source and destination, which remove and
		// replaceStringRange rely on when value is this.chars.
		System.arraycopy(value, startIndex, this.chars, index, count);
	}

	private void shiftChars(int index, char[] value, int startIndex, int count)
	{
		// The same copy as writeChars, used for moving the tail within this.chars, where
		// arraycopy's overlap handling matters.
		System.arraycopy(value, startIndex, this.chars, index, count);
	}

	private void writeChar(int index, char value)
	{
		// Writes one slot without touching length or the cache; callers update length and drop the
		// cache themselves.
		if (index > this.chars.length)
			throw new ArgumentOutOfRangeException("idx");
		this.chars[index] = value;
	}
}
