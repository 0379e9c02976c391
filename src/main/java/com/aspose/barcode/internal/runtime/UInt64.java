package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberStyles;

import com.aspose.barcode.internal.globalization.NumberFormatInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

/**
 * An unsigned 64-bit number stored in a signed Long. Values of 2^63 and above are held as negative
 * longs and compared by unsigned order.
 */
public class UInt64 extends Number implements Comparable {

    /**
     * Per-radix tables for radixes 2 to 36, indexed directly by radix. Entries 0 and 1 stay zero.
     */
    private static final long[] maxQuotients;
    private static final int[] maxRemainders;
    private static final int[] maxDigitCounts;

    private Long value;

    private static boolean overflowChecked = false;

    public static final String MAX_VALUE_STRING = "18446744073709551615";

    public static UInt64 MAX_VALUE;

    public static UInt64 MIN_VALUE;

    public static UInt64 ONE;

    static {
        // For each radix r, maxQuotients[r] is (2^64-1)/r and maxRemainders[r] is (2^64-1)%r. For
        // radix 10 these are 1844674407370955161 and 5.
        maxQuotients = new long[37];
        maxRemainders = new int[37];
        maxDigitCounts = new int[37];
        for (int i = 2; i <= 36; i++) {
            maxQuotients[i] = divide(new UInt64((long) -1), new UInt64((long) i)).value;
            maxRemainders[i] = (int) remainder(new UInt64((long) -1), new UInt64((long) i)).value.longValue();
            // This is the digit count of Long.MAX_VALUE in radix i, for example 19 for radix 10.
            // parse uses it to skip overflow checks on short inputs.
            maxDigitCounts[i] = Long.toString(Long.MAX_VALUE, i).length();
        }
        // the parse tables above must be filled before these constants are built
        MAX_VALUE = new UInt64(MAX_VALUE_STRING);
        // MIN_VALUE and ONE are still null while the loop above runs. divide and remainder reach
        // them only for divisors of 2^63 or more, which the loop never uses.
        MIN_VALUE = new UInt64((long) 0);
        ONE = new UInt64((long) 1);
    }

    /**
     * @return <jk>byte</jk> value for this <code>UInt64</code>, assuming it was originally signed.
     */
    public byte byteValue() {
        return value.byteValue();
    }

    /**
     * @return <jk>long</jk> value for this <code>UInt64</code>, assuming it was originally signed.
     */
    public long longValue() {
        return value;
    }

    /**
     * @return <jk>short</jk> value for this <code>UInt64</code>, assuming it was originally signed.
     */
    public short shortValue() {
        return value.shortValue();
    }

    /**
     * @return <jk>int</jk> value for this <code>UInt64</code>, assuming it was originally signed.
     */
    public int intValue() {
        return value.intValue();
    }

    /**
     * @return <jk>float</jk> value for this <code>UInt64</code>, assuming it was originally signed.
     */
    public float floatValue() {
        // The conversion goes through the string form, so the unsigned value is kept. For example,
        // a stored -1 yields about 1.8446744E19 rather than -1.
        return Float.parseFloat(this.toString());
    }

    /**
     * @return <jk>double</jk> value for this <code>UInt64</code>, assuming it was originally signed.
     */
    public double doubleValue() {
        return Double.parseDouble(this.toString());
    }

    /**
     * Compares two <jk>long</jk> values as unsigned numbers.
     *
     * @return -1, 0 or 1 as a is less than, equal to or greater than b.
     */
    private static int compareUnsignedValues(long a, long b) {
        // Flipping the sign bit maps unsigned order onto signed order. For example, 0 becomes
        // Long.MIN_VALUE and -1 becomes Long.MAX_VALUE.
        a ^= 0x8000000000000000L;
        b ^= 0x8000000000000000L;
        return a > b ? +1 : (a == b ? 0 : -1);
    }

    public int compareUnsigned(UInt64 value) {
        return compareUnsignedValues(this.value.longValue(), value.value.longValue());
    }

    /**
     * Constructor.
     *
     * @param value The decimal or "0x"-prefixed hexadecimal <jk>String</jk> value.
     */
    public UInt64(String value) {
        // A leading 0x or 0X selects radix 16, and one trailing uppercase L is dropped. Every
        // other string is parsed as decimal.
        if (value.startsWith("0x") || value.startsWith("0X")) {
            value = value.substring(2);
            if (value.endsWith("L"))
                value = value.substring(0, value.length() - 1);
            this.value = parse(value, 16);
        } else {
            this.value = parse(value, 10);
        }
    }

    /**
     * Constructor.
     *
     * @param l <jk>long</jk> value for this <code>UInt64</code>.
     */
    public UInt64(long l) {
        value = l;
    }

    /**
     * Constructor.
     *
     * @param i <jk>int</jk> value for this <code>UInt64</code>.
     */
    public UInt64(int i) {
        value = new Long(i);
    }

    /**
     * Constructor.
     *
     * @param l <jk>long</jk> value for this <code>UInt64</code>.
     */
    public UInt64(Long l) {
        value = l;
    }

    /**
     * Returns false for null and true for the same instance. Otherwise it compares the stored Long
     * values.
     */
    public boolean isEqualTo(UInt64 u) {
        if (TypeOperations.areReferenceEqual(null, u))
            return false;
        if (!TypeOperations.areReferenceEqual(this, u))
            return this.value.equals(u.value);
        return true;
    }

    public boolean equals(Object obj) {
        if (TypeOperations.areReferenceEqual(null, obj))
            return false;
        if (!TypeOperations.areReferenceEqual(this, obj)) {
            // The object's exact runtime type must resolve to UInt64's type info. Otherwise the
            // result is false, even when the number is equal.
            if (TypeOperations.getType(obj) != com.aspose.barcode.internal.conversion.TypeResolver.getTypeInfo(UInt64.class))
                return false;
            else
                return this.isEqualTo((UInt64) obj);
        }
        return true;
    }

    /**
     * Hashcode.
     */
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Returns the type code for this System.UInt64.
     *
     * @return The type code of System.UInt64.
     */
    public int getTypeCode() {
        return 12;
    }

    public static String toDecimalString(UInt64 value) {
        return UInt64.toUnsignedString(value.longValue());
    }

    /**
     * To String.
     */
    @Override
    public String toString() {
        return NumberFormatter.formatUInt64(null, this, NumberFormatInfo.getCurrentInfo());
    }

    public String format(CultureInfo provider) {
        return NumberFormatter.formatUInt64(null, this, NumberFormatInfo.getInstance(provider));
    }

    /**
     * To String.
     *
     * @param format String
     */
    public String format(String format) {
        return NumberFormatter.formatUInt64(format, this, NumberFormatInfo.getCurrentInfo());
    }

    public String format(String format, CultureInfo provider) {
        return NumberFormatter.formatUInt64(format, this, NumberFormatInfo.getInstance(provider));
    }

    /**
     * Checks whether appending a digit to the accumulated value would exceed the unsigned range.
     *
     * @param radix radix
     */
    private static boolean isOverflow(long val, int digit, int radix) {
        // A negative accumulator already exceeds 2^63, so one more digit always overflows.
        if (val >= 0) {
            if (val < maxQuotients[radix])
                return false;
            if (val > maxQuotients[radix]) {
                return true;
            } else {
                // At exactly the maximum quotient, the new digit may not exceed the remainder. For
                // radix 10, 1844674407370955161 followed by 5 is allowed, but followed by 6
                // overflows.
                return (digit > maxRemainders[radix]);
            }
        }
        return true;
    }

    public static long parse(String s, int radix) {
        // An empty string throws OverflowException rather than returning zero.
        if (s.length() == 0) {
            throw new OverflowException("empty string");
        }

        // The first max+1 digits cannot overflow, so the check starts at index max+1. For radix
        // 10, the first 19 digits are taken without checks.
        int max = maxDigitCounts[radix] - 1;

        long result = 0;
        for (int i = 0; i < s.length(); i++) {
            char digitChar = s.charAt(i);
            // Any character that is not a digit in the radix, including a sign or whitespace,
            // throws OverflowException.
            int digit = digitValue(digitChar, radix);
            if (digit == -1) {
                throw new OverflowException(s);
            }
            if (i > max) {
                if (isOverflow(result, digit, radix)) {
                    throw new OverflowException("Too large for unsigned long: " + s);
                }
            }
            result = (result * radix) + digit;
        }
        return result;
    }

    private static int digitValue(char c, int radix) {
        switch (radix) {
            case 16:
                if (c >= '0' && c <= '9') {
                    return c - '0';
                }
                if (c >= 'A' && c <= 'F') {
                    return 10 + (c - 'A');
                }
                if (c >= 'a' && c <= 'f') {
                    return 10 + (c - 'a');
                }
                break;
            case 10:
                if (c >= '0' && c <= '9') {
                    return c - '0';
                }
                break;
            case 8:
                if (c >= '0' && c <= '7') {
                    return c - '0';
                }
                break;

        }
        // Radixes other than 8, 10 and 16 fall back to Character.digit, which returns -1 for
        // invalid characters.
        return Character.digit(c, radix);
    }

    public static UInt64 parse(String value) {
        // These overloads parse as signed Int64 first and then convert the result to UInt64. Here,
        // a value too large for Int64 is parsed again as an unsigned decimal.
        try {
            return NumberFormatter.toUInt64(Int64Parser.parse(value));
        } catch (OverflowException ex) {
            return new UInt64(parse(value.trim(), 10));
        }
    }

    public static UInt64 parseWithStyle(String value, int style) {
        return NumberFormatter.toUInt64(Int64Parser.parse(value, style));
    }

    public static UInt64 parse(String value, CultureInfo provider) {
        return NumberFormatter.toUInt64(Int64Parser.parse(value, provider));
    }

    public static UInt64 parse(String value, int style, CultureInfo provider) {
        return NumberFormatter.toUInt64(Int64Parser.parse(value, style, provider));
    }

    public static boolean tryParse(String value, UInt64[] result) {
        return tryParse(value, NumberStyles.INTEGER, NumberFormatInfo.getCurrentInfo(), result);
    }

    public static boolean tryParse(String value, int style, CultureInfo provider, UInt64[] result) {
        try {
            result[0] = parse(value, style, provider);
            return true;
        } catch (SystemException ex) {
            return false;
        }
    }

    public static UInt64 increment(UInt64 value) {
        // These checks run only when overflowChecked is true. It is false and never changed here,
        // so the arithmetic wraps modulo 2^64.
        if (overflowChecked && isGreater(value, subtract(MAX_VALUE, ONE)))
            throw new OverflowException("Owerflow: op_Increment");
        return new UInt64(value.value + 1L);
    }

    //bitwise operations
    public static UInt64 bitwiseAnd(UInt64 left, UInt64 right) {
        return new UInt64(left.value & right.value);
    }

    public static UInt64 bitwiseOr(UInt64 left, UInt64 right) {
        return new UInt64(left.value | right.value);
    }

    public static UInt64 bitwiseXor(UInt64 left, UInt64 right) {
        return new UInt64(left.value ^ right.value);
    }

    public static UInt64 add(UInt64 left, UInt64 right) {
        final UInt64 result = new UInt64(left.value + right.value);
        if (overflowChecked &&
                (isGreater(left, MIN_VALUE)) && (isGreater(right, MIN_VALUE)) &&
                (isLess(result, left) || isLess(result, right)))
            throw new OverflowException("Owerflow: op_Addition");
        return result;
    }

    public static UInt64 subtract(UInt64 left, UInt64 right) {
        if (overflowChecked && isLess(left, right))
            throw new OverflowException("Underflow: op_Subtraction");
        return new UInt64(left.value - right.value);
    }

    public static UInt64 multiply(UInt64 left, UInt64 right) {
        // A zero factor returns early. This also keeps the divide by right below from dividing by
        // zero.
        if (compareUnsignedValues(left.value, MIN_VALUE.value) == 0 ||
                compareUnsignedValues(right.value, MIN_VALUE.value) == 0)
            return MIN_VALUE;
        final long l = left.value * right.value;
        // When overflow checks are on, the product is divided back by right. A result different
        // from left means the multiplication wrapped.
        final UInt64 result = divide(new UInt64(l), right);
        if (overflowChecked && (valueNotEquals(left, result)))
            throw new OverflowException("Owerflow: op_Multiply");
        return new UInt64(l);
    }

    public static UInt64 divide(UInt64 left, UInt64 right) {
        // A zero divisor throws OverflowException.
        if (right.isEqualTo(MIN_VALUE))
            throw new OverflowException("Division by zero");
        final long a = left.value;
        final long b = right.value;

        if (b < 0)
            // b >= 2^63, so the result must be either 0 or 1.
            return compareUnsignedValues(a, b) < 0 ? MIN_VALUE : ONE;

        if (a >= 0)
            // Both a and b are < 2^63, so we can use signed division
            return new UInt64(a / b);

        // q = a / b is in the range [0, 2^63), so compute it using
        // unsigned shift and signed division
        final long q = (a >>> 1) / b << 1;

        // Estimate t = a % b = a - q * b by using wraparound arithmetic.
        // Since q might be one too small, add one to it if t is still at least b
        final long t = a - q * b;
        return new UInt64(q + (compareUnsignedValues(t, b) >= 0 ? 1 : 0));
    }

    public static UInt64 remainder(UInt64 left, UInt64 right) {
        if (right.isEqualTo(MIN_VALUE))
            throw new OverflowException("Division by zero");
        final long a = left.value;
        final long b = right.value;

        if (b < 0) // b >= 2^63
            return compareUnsignedValues(a, b) < 0 ? new UInt64(a) : new UInt64(a - b);

        if (a >= 0) // Both a and b are < 2^63, so we can use signed remainder
            return new UInt64(a % b);

        // First, estimate q = a / b by using unsigned shift and
        // signed division; then compute t = a - q * b by using
        // wraparound arithmetic
        final long q = (a >>> 1) / b << 1;
        final long t = a - q * b;

        // The estimate q can be one less than the correct quotient,
        // so subtract b once more if t is still at least b
        return new UInt64(t - (compareUnsignedValues(t, b) >= 0 ? b : 0));
    }

    public static UInt64 shiftRight(UInt64 value, int bits) {
        return new UInt64(value.value >>> bits);
    }

    public static UInt64 shiftLeft(UInt64 value, int bits) {
        return new UInt64(value.value << bits);
    }

    public static boolean valueEquals(UInt64 left, UInt64 right) {
        return left.value.equals(right.value);
    }

    public static boolean valueNotEquals(UInt64 left, UInt64 right) {
        return !left.value.equals(right.value);
    }

    public static boolean isGreater(UInt64 left, UInt64 right) {
        return compareUnsignedValues(left.value, right.value) > 0;
    }

    public static boolean isLess(UInt64 left, UInt64 right) {
        return compareUnsignedValues(left.value, right.value) < 0;
    }

    public static boolean isGreaterOrEqual(UInt64 left, UInt64 right) {
        return compareUnsignedValues(left.value, right.value) >= 0;
    }

    public static boolean isLessOrEqual(UInt64 left, UInt64 right) {
        return compareUnsignedValues(left.value, right.value) <= 0;
    }

    public byte[] toBytes() {
        // Byte order is whatever BitConverter.getBytes produces. fromBytes reads the value back
        // from offset 0 with BitConverter.toInt64.
        return BitConverter.getBytes(value);
    }

    public static UInt64 fromBytes(byte[] input) {
        return new UInt64(BitConverter.toInt64(input, 0));
    }

    /**
     * Return the Long in string format assuming it was a unsigned long.
     *
     * @param i the Long to convert.
     * @return the String as unsigned long format.
     */
    private static String toUnsignedString(long i) {
        // Values below 2^63 print directly. Otherwise the low 63 bits are added digit by digit to
        // the decimal digits of 2^63.
        long val = i & Long.MAX_VALUE;
        if (i == val) {
            return String.valueOf(val);
        }

        // add the low 63 bits digit by digit to the decimal digits of 2^63
        final char[] buff = "-9223372036854775808".toCharArray();
        // The minus sign slot becomes a leading zero to hold any carry out of the top digit.
        buff[0] = '0';
        int charPos = buff.length - 1;
        while ((val != 0) && (charPos != 0)) {
            buff[charPos] = (char) (buff[charPos] + (val % 10));
            if (buff[charPos] > '9') {
                buff[charPos] -= 10;
                buff[charPos - 1]++;
            }
            val /= 10;
            charPos--;
        }
        if (buff[1] > '9') {
            buff[1] -= 10;
            buff[0]++;
        }

        // The offset is 1 when no carry reached the lead digit, which drops the leading zero, and
        // 0 when a carry made it 1. For example, 2^64-1 yields "18446744073709551615".
        int offset = '1' - buff[0];
        return new String(buff, offset, buff.length - offset);
    }

    @Override
    public int compareTo(Object paramObject) {
        // A non-UInt64 argument throws ClassCastException.
        return compareUnsigned((UInt64) paramObject);
    }
}
