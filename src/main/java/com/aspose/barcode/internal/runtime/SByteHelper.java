/*
 * Static helpers for signed 8-bit values: ordering, equality, hashing, parsing through SByteParser
 * and formatting through NumberFormatter. tryParse wraps parse and turns any exception into false,
 * with 0 in the result slot.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberStyles;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.numbers.NumberFormatter;
import com.aspose.barcode.internal.numbers.SByteParser;

@FlagEnumType
public final class SByteHelper
{
	public static final byte MIN_VALUE = -128;
	public static final byte MAX_VALUE = 127;

	

	public static int compare(byte a, byte b) {
		// Bytes widen to int before subtraction, so the result cannot overflow and lies between
		// -255 and 255; for example, compare(-128, 127) is -255.
		return a - b;
	}

	public static int compare(byte a, Object b) {
		// A null object sorts below any byte, and anything other than a boxed Byte throws
		// ArgumentException.
		if (b == null) {
			return 1;
		}
		else if (b.getClass() != Byte.class) {
			throw new ArgumentException("Object must be of type System.SByte");
		}
		return a - ObjectConverter.toByte(b);
	}

	public static boolean areEqual(byte a, byte b) {
		return a == b;
	}

	public static boolean areEqual(byte a, Object b) {
		if ((b == null) || (b.getClass() != Byte.class)) {
			return false;
		}
		return ObjectConverter.toByte(b) == a;
	}

	public static int getHashCode(byte value) {
		// Copies the value into the second byte, so 1 gives 1 ^ 256 = 257. Sign extension makes -1
		// give -1 ^ -256 = 255.
		return value ^ (value << 8);
	}

	public static int getTypeCode() {
		return 5;
	}

	public static byte parse(String s) {
		return SByteParser.parse(s);
	}

	public static byte parse(String s, int styles) {
		return SByteParser.parse(s, styles);
	}

	public static byte parse(String s, CultureInfo provider) {
		return SByteParser.parse(s, provider);
	}

	public static byte parse(String s, int styles, CultureInfo provider) {
		return SByteParser.parse(s, styles, provider);
	}

	public static String format(byte value) {
		return NumberFormatter.format(null, value, NumberFormatInfo.getCurrent());
	}

	public static String format(byte value, CultureInfo provider) {
		// The overloads with a provider pass the CultureInfo itself, while the others pass the
		// current NumberFormatInfo.
		return NumberFormatter.format(null, value, provider);
	}

	public static String format(byte value, String format) {
		return NumberFormatter.format(format, value, NumberFormatInfo.getCurrent());
	}

	public static String format(byte value, String format, CultureInfo provider) {
		return NumberFormatter.format(format, value, provider);
	}

	/**
	 * result must have at least one element.
	 */
	public static boolean tryParse(String s, int style, CultureInfo provider, byte[] result) {
		try {
			result[0] = parse(s, style, provider);
			return true;
		}
		catch (Exception ex) {
			result[0] = 0;
			return false;
		}
	}

	public static boolean tryParse(String s, byte[] result) {
		return tryParse(s, NumberStyles.INTEGER, NumberFormatInfo.getCurrent(), result);
	}

}
