/*
 * Static helpers for float values: an ordering and equality in which NaN counts as a value,
 * hashing, infinity and NaN tests, parsing and formatting. Parsing goes to SingleParser.
 * Formatting goes to NumberFormatter with either the current NumberFormatInfo or one taken from a
 * given CultureInfo. The tryParse overloads wrap parse and turn any exception into a false result.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.numbers.NumberFormatter;
import com.aspose.barcode.internal.numbers.SingleParser;

@FlagEnumType
public final class FloatHelper {

	public static final float NEGATIVE_MAX = -3.4028235E38f;
	/**
	 * Smallest positive subnormal float, the same value as Float.MIN_VALUE.
	 */
	public static final float EPSILON = 1.401298E-45f;
	public static final float MAX_VALUE = 3.4028235E38f;
	/**
	 * In Java, float division by zero yields infinity or NaN instead of throwing, so these
	 * constants are computed when the class loads.
	 */
	public static final float POSITIVE_INFINITY = 1f / 0f;
	public static final float NEGATIVE_INFINITY = -1f / 0f;
	public static final float NAN = 0f / 0f;

	/**
	 * NaN sorts below every other value, negative infinity included, and two NaNs compare equal.
	 * For example, compare(1f, NaN) returns 1 and compare(NaN, -Infinity) returns -1, where plain
	 * float comparison would call neither greater.
	 */
	public static int compare(float a, float b) {
		if (isPositiveInfinity(a) && isPositiveInfinity(b)) {
			return 0;
		}
		else if (isNegativeInfinity(a) && isNegativeInfinity(b)) {
			return 0;
		}
		else if (isNaN(b)) {
			return isNaN(a) ? 0 : 1;
		}
		else if (isNaN(a) && !isNaN(b)) {
			return -1;
		}
		else if (a > b) {
			return 1;
		}
		else if (a < b) {
			return -1;
		}
		else {
			return 0;
		}
	}

	public static int compare(float a, Object b) {
		// A null object sorts below any float. After that only a boxed Float is accepted, and the
		// same ordering as compare(float, float) applies.
		if (b == null) {
			return 1;
		}
		else if (b.getClass() != Float.class) {
			throw new ArgumentException("Value is not a System.Single");
		}
		float fla = ObjectConverter.toSingle(b);
		if (isPositiveInfinity(a) && isPositiveInfinity(fla)) {
			return 0;
		}
		else if (isNegativeInfinity(a) && isNegativeInfinity(fla)) {
			return 0;
		}
		else if (isNaN(fla)) {
			return isNaN(a) ? 0 : 1;
		}
		else if (isNaN(a) && !isNaN(fla)) {
			return -1;
		}
		else if (a > fla) {
			return 1;
		}
		else if (a < fla) {
			return -1;
		}
		else {
			return 0;
		}
	}

	public static boolean areEqual(float a, float b) {
		// Plain == makes NaN unequal to itself, so NaN is checked separately; 0f and -0f are equal
		// through ==.
		return b == a ? true : isNaN(b) && isNaN(a);
	}

	public static boolean areEqual(float a, Object b) {
		// Requires exactly the Float class, so a Double holding the same number gives false.
		if (b == null || b.getClass() != Float.class) {
			return false;
		}
		return areEqual(a, ObjectConverter.toSingle(b));
	}

	public static int getHashCode(float value) {
		return Float.valueOf(value).hashCode();
	}

	public static int getTypeCode() {
		return 13;
	}

	public static boolean isInfinity(float value) {
		return value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY;
	}

	public static boolean isNaN(float value) {
		return Float.isNaN(value);
	}

	public static boolean isNegativeInfinity(float value) {
		return value == Float.NEGATIVE_INFINITY;
	}

	public static boolean isPositiveInfinity(float value) {
		return value == Float.POSITIVE_INFINITY;
	}

	public static float parse(String s) {
		return SingleParser.parse(s);
	}

	public static float parse(String s, int styles) {
		return SingleParser.parse(s, styles);
	}

	public static float parse(String s, CultureInfo provider) {
		return SingleParser.parse(s, provider);
	}

	public static float parse(String s, int styles, CultureInfo provider) {
		return SingleParser.parse(s, styles, provider);
	}

	public static String format(float value) {
		// This overload passes the "G" format, while the CultureInfo-only overload passes a null
		// format string.
		return NumberFormatter.format("G", value, NumberFormatInfo.getCurrent());
	}

	public static String format(float value, CultureInfo provider) {
		return NumberFormatter.format(null, value, NumberFormatInfo.getInstance(provider));
	}

	public static String format(float value, String format) {
		return NumberFormatter.format(format, value, NumberFormatInfo.getCurrent());
	}

	public static String format(float value, String format, CultureInfo provider) {
		return NumberFormatter.format(format, value, NumberFormatInfo.getInstance(provider));
	}

	/**
	 * result must have at least one element. It receives the parsed value, or 0 when parse throws
	 * for any reason.
	 */
	public static boolean tryParse(String s, int style, CultureInfo provider, float[] result) {
		try {
			result[0] = parse(s, style, provider);
			return true;
		}
		catch (Exception ex) {
			result[0] = 0;
			return false;
		}
	}

	public static boolean tryParse(String s, float[] result) {
		// Uses the fixed style flag value 231 and the current NumberFormatInfo.
		return tryParse(s, 231, NumberFormatInfo.getCurrent(), result);
	}

}
