package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.numbers.Int64Parser;
import com.aspose.barcode.internal.numbers.NumberFormatter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * A decimal number of up to 28 fractional digits, as .NET's decimal: sums and products are exact,
 * quotients are rounded to 28 significant places past the integer part, and conversions to
 * integer types cut the fraction toward zero and throw OverflowException when out of range.
 */
public final class Decimal extends Wrapper<Decimal> implements Comparable<Decimal>, Formattable {
    private static final int MAX_SCALE = 28;
    /**
     * This is the largest magnitude allowed; the constructor rejects anything above it, before any
     * rounding of the scale.
     */
    private static final BigDecimal MAX = new BigDecimal("79228162514264337593543950335");

    public static final Decimal ZERO = new Decimal(BigDecimal.ZERO);
    public static final Decimal ONE = new Decimal(BigDecimal.ONE);

    private BigDecimal value;

    public Decimal(String text) {
        this(new BigDecimal(text));
    }

    private Decimal(BigDecimal value) {
        if (value.abs().compareTo(MAX) > 0) {
            throw new OverflowException("Value was either too large or too small for a Decimal.");
        }
        // More than 28 fractional digits are rounded half to even at the 28th. A smaller scale is
        // kept as is, so 1.50 stays 1.50 and formatting still shows its trailing zero.
        this.value = value.scale() > MAX_SCALE ? value.setScale(MAX_SCALE, RoundingMode.HALF_EVEN) : value;
    }

    /**
     * The exact value.
     */
    public BigDecimal toBigDecimal() {
        return value;
    }

    @Override
    public Decimal getValue() {
        return this;
    }

    public Decimal copy() {
        return new Decimal(value);
    }

    @Override
    public Decimal Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Decimal target) {
        // BigDecimal is immutable, so source and target may share the same instance.
        target.value = value;
    }

    public static Decimal valueOf(int value) {
        return new Decimal(BigDecimal.valueOf(value));
    }

    public static Decimal valueOf(long value) {
        return new Decimal(BigDecimal.valueOf(value));
    }

    /**
     * The float's value to 7 significant digits, as .NET converts it.
     */
    public static Decimal valueOf(float value) {
        checkFinite(value);
        // new BigDecimal(float) holds the exact binary value, so 0.1f would be
        // 0.100000001490116... Rounding to 7 digits and stripping zeros leaves 0.1.
        return new Decimal(new BigDecimal(value).round(new MathContext(7, RoundingMode.HALF_EVEN)).stripTrailingZeros());
    }

    /**
     * The double's value to 15 significant digits, as .NET converts it.
     */
    public static Decimal valueOf(double value) {
        checkFinite(value);
        // This keeps 15 significant digits, so 0.1 becomes 0.1 rather than its 55-digit binary
        // expansion.
        return new Decimal(new BigDecimal(value).round(new MathContext(15, RoundingMode.HALF_EVEN)).stripTrailingZeros());
    }

    private static void checkFinite(double value) {
        // NaN and the infinities have no decimal value and throw the same OverflowException as
        // out-of-range values.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new OverflowException("Value was either too large or too small for a Decimal.");
        }
    }

    public static Decimal fromInt(int value) {
        return valueOf(value);
    }

    public static Decimal fromLong(long value) {
        return valueOf(value);
    }

    public static Decimal fromShort(short value) {
        return valueOf(value);
    }

    /** The byte read as unsigned, 0..255. */
    public static Decimal fromByte(byte value) {
        // The mask reads the byte as unsigned: (byte) -1 gives 255.
        return valueOf(value & 0xFF);
    }

    /** The byte read as signed, -128..127. */
    public static Decimal fromSByte(byte value) {
        return valueOf(value);
    }

    public static Decimal fromChar(char value) {
        return valueOf((int) value);
    }

    /** An unsigned 16-bit value held in an int. */
    public static Decimal fromUInt16(int value) {
        return valueOf(value & 0xFFFF);
    }

    /** An unsigned 32-bit value held in a long. */
    public static Decimal fromUInt32(long value) {
        // -1L gives 4294967295.
        return valueOf(value & 0xFFFFFFFFL);
    }

    /** An unsigned 64-bit value held in a long. */
    public static Decimal fromUInt64(long value) {
        // The sign bit counts as 2^63, so -1L gives 18446744073709551615.
        return new Decimal(new BigDecimal(new BigInteger(Long.toUnsignedString(value))));
    }

    public static Decimal fromFloat(float value) {
        return valueOf(value);
    }

    public static Decimal fromDouble(double value) {
        return valueOf(value);
    }

    /**
     * Parses a number in the current culture with optional sign, group separators, decimal point
     * and white space.
     */
    public static Decimal parse(String text) {
        return parse(text, 111, null);
    }

    public static Decimal parse(String text, CultureInfo provider) {
        return parse(text, 111, provider);
    }

    /**
     * The style is a set of .NET NumberStyles flags.
     */
    public static Decimal parse(String text, int style, CultureInfo provider) {
        return new Decimal(Int64Parser.parseNumber(text, style, provider));
    }

    public static Decimal add(Decimal a, Decimal b) {
        return new Decimal(a.value.add(b.value));
    }

    public static Decimal subtract(Decimal a, Decimal b) {
        return new Decimal(a.value.subtract(b.value));
    }

    public static Decimal multiply(Decimal a, Decimal b) {
        return new Decimal(a.value.multiply(b.value));
    }

    /**
     * a / b; a zero divisor throws ArithmeticException.
     */
    public static Decimal divide(Decimal a, Decimal b) {
        if (b.value.signum() == 0) {
            throw new ArithmeticException("Attempted to divide by zero.");
        }
        // The quotient is cut to 28 fractional places, then trailing zeros are stripped. 1/4 gives
        // 0.25, not 0.2500...0, and 1/3 gives 28 threes.
        return new Decimal(a.value.divide(b.value, MAX_SCALE, RoundingMode.HALF_EVEN).stripTrailingZeros());
    }

    public static Decimal negate(Decimal value) {
        return new Decimal(value.value.negate());
    }

    public static Decimal increment(Decimal value) {
        return new Decimal(value.value.add(BigDecimal.ONE));
    }

    /**
     * The largest integer not above the value.
     */
    public static Decimal floor(Decimal value) {
        return new Decimal(value.value.setScale(0, RoundingMode.FLOOR));
    }

    /**
     * The integer part; the fraction is cut toward zero.
     */
    public static Decimal truncate(Decimal value) {
        return new Decimal(value.value.setScale(0, RoundingMode.DOWN));
    }

    /**
     * Rounds to the given decimals, a half to the even neighbour.
     */
    public static Decimal round(Decimal value, int decimals) {
        return round(value, decimals, MidpointRounding.toEven);
    }

    /**
     * Rounds to the given decimals; mode is a MidpointRounding value for halves.
     */
    public static Decimal round(Decimal value, int decimals, short mode) {
        if (decimals < 0 || decimals > MAX_SCALE) {
            throw new ArgumentOutOfRangeException("decimals", "Decimal can only round to between 0 and 28 digits of precision.");
        }
        // The same instance is returned without padding, so rounding 1.5 to 3 decimals stays 1.5,
        // not 1.500.
        if (value.value.scale() <= decimals) {
            return value;
        }
        // Any mode other than awayFromZero rounds halves to even. HALF_UP moves halves away from
        // zero, so -2.5 becomes -3.
        RoundingMode rounding = mode == MidpointRounding.awayFromZero ? RoundingMode.HALF_UP : RoundingMode.HALF_EVEN;
        return new Decimal(value.value.setScale(decimals, rounding));
    }

    public static int compare(Decimal a, Decimal b) {
        return a.value.compareTo(b.value);
    }

    @Override
    public int compareTo(Decimal other) {
        return compare(this, other);
    }

    public static boolean isEqual(Decimal a, Decimal b) {
        return compare(a, b) == 0;
    }

    public static boolean areEqual(Decimal a, Decimal b) {
        return compare(a, b) == 0;
    }

    public static boolean isEqualTo(Decimal a, Decimal b) {
        return compare(a, b) == 0;
    }

    public static boolean isNotEqual(Decimal a, Decimal b) {
        return compare(a, b) != 0;
    }

    public static boolean isGreater(Decimal a, Decimal b) {
        return compare(a, b) > 0;
    }

    public static boolean greaterThan(Decimal a, Decimal b) {
        return compare(a, b) > 0;
    }

    public static boolean isGreaterOrEqual(Decimal a, Decimal b) {
        return compare(a, b) >= 0;
    }

    public static boolean greaterThanOrEqual(Decimal a, Decimal b) {
        return compare(a, b) >= 0;
    }

    public static boolean isLess(Decimal a, Decimal b) {
        return compare(a, b) < 0;
    }

    public static boolean lessThan(Decimal a, Decimal b) {
        return compare(a, b) < 0;
    }

    public static boolean lessThanOrEqual(Decimal a, Decimal b) {
        return compare(a, b) <= 0;
    }

    /**
     * Equal numbers, whatever their scale: 1.0 equals 1.
     */
    public boolean valueEquals(Decimal other) {
        return other != null && value.compareTo(other.value) == 0;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Decimal && valueEquals((Decimal) obj);
    }

    @Override
    public int hashCode() {
        // This hashes the double so that 1.0 and 1, which equals treats as equal, also share a
        // hash.
        return Double.hashCode(value.doubleValue());
    }

    public static double toDouble(Decimal value) {
        return value.value.doubleValue();
    }

    public static float toFloat(Decimal value) {
        return value.value.floatValue();
    }

    /**
     * The integer part, checked against min..max.
     */
    private static long integral(Decimal value, long min, long max) {
        // The fraction is cut toward zero before the range check. So -0.9 becomes 0 and passes an
        // unsigned range, and 255.9 passes toByte as 255.
        BigInteger whole = value.value.setScale(0, RoundingMode.DOWN).toBigInteger();
        if (whole.compareTo(BigInteger.valueOf(min)) < 0 || whole.compareTo(BigInteger.valueOf(max)) > 0) {
            throw new OverflowException("Value was either too large or too small for the target type.");
        }
        return whole.longValue();
    }

    /** An unsigned byte, 0..255. */
    public static byte toByte(Decimal value) {
        return (byte) integral(value, 0, 255);
    }

    /** A signed byte, -128..127. */
    public static byte toByteWrapped(Decimal value) {
        return (byte) integral(value, Byte.MIN_VALUE, Byte.MAX_VALUE);
    }

    public static short toShort(Decimal value) {
        return (short) integral(value, Short.MIN_VALUE, Short.MAX_VALUE);
    }

    /** An unsigned 16-bit value, 0..65535. */
    public static int toIntMasked(Decimal value) {
        return (int) integral(value, 0, 65535);
    }

    public static int toInt(Decimal value) {
        return (int) integral(value, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /** An unsigned 32-bit value, 0..4294967295, in the low bits of an int. */
    public static int toUnsignedInt(Decimal value) {
        // Values above Integer.MAX_VALUE come back negative with the same low 32 bits: 4294967295
        // gives -1.
        return (int) integral(value, 0, 4294967295L);
    }

    public static long toLong(Decimal value) {
        return integral(value, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /** An unsigned 64-bit value in the bits of a long. */
    public static long toLongChecked(Decimal value) {
        BigInteger whole = value.value.setScale(0, RoundingMode.DOWN).toBigInteger();
        // Negatives and anything above 2^64 - 1 throw. From 2^63 up, longValue returns the low 64
        // bits as a negative long.
        if (whole.signum() < 0 || whole.bitLength() > 64) {
            throw new OverflowException("Value was either too large or too small for a UInt64.");
        }
        return whole.longValue();
    }

    public static char toChar(Decimal value) {
        return (char) integral(value, 0, 65535);
    }

    /**
     * The value in the current culture's general format.
     */
    @Override
    public String toString() {
        return format(null, null);
    }

    /**
     * The value in a .NET numeric format; "G" or null keeps every digit of the value, trailing
     * zeros included.
     */
    @Override
    public String format(String format, CultureInfo provider) {
        return NumberFormatter.formatDecimal(format, value, provider);
    }
}
