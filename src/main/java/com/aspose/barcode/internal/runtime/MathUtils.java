/*
 * Static numeric helpers for primitive types and the Decimal type: absolute value, ceiling and
 * floor, min and max, sign, rounding and logarithm, plus thin wrappers around java.lang.Math. The
 * integer abs overloads reject the minimum value. The floating-point min and max return NaN when
 * either argument is NaN, and the floating-point signum throws on NaN. Rounding double or Decimal
 * to a nonzero number of decimals goes through Decimal, while rounding a double to a whole number
 * is done here with floor, ceiling and distance comparison. Where a MidpointRounding mode is
 * checked here, only toEven and awayFromZero pass.
 */
package com.aspose.barcode.internal.runtime;

public final class MathUtils {
    /**
     * Both literals carry more digits than a double holds, so they round to the same doubles as
     * Math.PI and Math.E.
     */
    public static final double PI = 3.14159265358979323846264338327950288419716939937510582097494459230;
    public static final double E = 2.71828182845904523536028747135266249775724709369995957496696762772;

    public static Decimal abs(Decimal value) {
        // Negative Decimals are negated. Zero and positive values come back as the same instance.
        if (Decimal.isLess(value, Decimal.fromInt(0))) {
            return Decimal.negate(value);
        } else {
            return value;
        }
    }

    public static double abs(double value) {
        if (value < 0) {
            return -value;
        } else {
            return value;
        }
    }

    public static float abs(float value) {
        if (value < 0) {
            return -value;
        } else {
            return value;
        }
    }

    public static int abs(int value) {
        // Negating Integer.MIN_VALUE overflows back to itself, since +2147483648 does not fit in
        // an int, so that value is rejected with OverflowException.
        if (value == Integer.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        if (value < 0) {
            return -value;
        } else {
            return value;
        }
    }

    public static long abs(long value) {
        if (value == Long.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        if (value < 0) {
            return -value;
        } else {
            return value;
        }
    }

    @ComplianceMarker(compliant = false)
    public static byte abs(byte value) {
        // The cast would turn -(-128), which is 128, back into -128, hence the explicit check.
        if (value == Byte.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        if (value < 0) {
            return (byte) -value;
        } else {
            return value;
        }
    }

    public static short abs(short value) {
        if (value == Short.MIN_VALUE) {
            throw new OverflowException("Value is too small.");
        }
        if (value < 0) {
            return (short) -value;
        } else {
            return value;
        }
    }

    public static Decimal ceiling(Decimal value) {
        // Rounds up by taking the floor and adding one unless the value was already whole. For 2.3
        // the floor is 2, giving 3; for -2.3 the floor is -3, giving -2.
        Decimal floor = floor(value);
        if (Decimal.isNotEqual(floor, value)) {
            floor = Decimal.increment(floor);
        }
        return floor;
    }

    public static double ceiling(double value) {
        // Infinity and NaN are passed through before floor, so the +1 step never touches them.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }

        double floor = floor(value);
        if (floor != value) {
            floor += 1;
        }

        return floor;
    }

    public static double floor(double value) {
        return java.lang.Math.floor(value);
    }

    public static int divRem(int value, int second, int[] remainder) {
        // Java's % and / truncate toward zero, so divRem(-7, 2, r) returns -3 and stores -1 in
        // r[0]. r must have at least one slot, and a second argument of 0 throws
        // ArithmeticException.
        remainder[0] = value % second;
        return value / second;
    }

    public static double logarithm(double value, double log) {
        // Base 1 would mean dividing by log(1), which is zero, so NaN is returned at once.
        // Otherwise logarithm(8, 2) is log 8 over log 2, which is about 3.
        if (log == 1) {
            return Double.NaN;
        }

        double result = log(value) / log(log);
        // A -0.0 quotient, for example from value 1 with a base below 1, compares equal to 0.0 and
        // is returned as positive zero.
        if (result == 0.0) {
            return 0.0;
        }

        return result;
    }

    public static byte max(byte value1, byte value2) {

        // Compares as unsigned bytes: (byte) -1 counts as 255, so max((byte) -1, (byte) 1) returns
        // -1.
        if ((value1 & 0xff) > (value2 & 0xff)) {
            return value1;
        }

        return value2;
    }

    public static Decimal max(Decimal value1, Decimal value2) {
        if (Decimal.isGreater(value1, value2)) {
            return value1;
        } else {
            return value2;
        }
    }

    public static double max(double value1, double value2) {
        // NaN in either position wins, so for NaN the result never depends on argument order.
        if (DoubleUtils.isNaN(value1) || DoubleUtils.isNaN(value2)) {
            return Double.NaN;
        }

        if (value1 > value2) {
            return value1;
        }

        return value2;
    }

    /**
     * Rounds to the nearest integer, a half to the even neighbour: 2.5 gives 2, 3.5 gives 4.
     */
    public static double roundHalfEven(double value) {
        // Math.rint already resolves halves to the even neighbour, so no extra tie handling is
        // needed.
        return Math.rint(value);
    }

    /**
     * Rounds to the nearest integer, a half away from zero: 2.5 gives 3, -2.5 gives -3.
     */
    public static double roundAwayFromZero(double value) {
        // Mirrors negatives through floor, so -2.4 gives -floor(2.9), which is -2, matching the
        // positive side.
        return value < 0 ? -Math.floor(-value + 0.5) : Math.floor(value + 0.5);
    }

    public static double maxDouble(double value1, double value2) {
        return max(value1, value2);
    }

    public static float max(float value1, float value2) {
        if (FloatHelper.isNaN(value1) || FloatHelper.isNaN(value2)) {
            return Float.NaN;
        }

        if (value1 > value2) {
            return value1;
        }

        return value2;
    }

    public static int max(int value1, int value2) {
        if (value1 > value2) {
            return value1;
        }

        return value2;
    }

    public static long max(long value1, long value2) {
        if (value1 > value2) {
            return value1;
        }

        return value2;
    }

    public static short max(short value1, short value2) {
        if (value1 > value2) {
            return value1;
        }

        return value2;
    }

    public static byte min(byte value1, byte value2) {

        // Unsigned like max: min((byte) -1, (byte) 1) returns 1, since 255 is larger. minSigned
        // below gives -1 for the same pair.
        if ((value1 & 0xff) < (value2 & 0xff)) {
            return value1;
        }

        return value2;
    }

    public static Decimal min(Decimal value1, Decimal value2) {
        if (Decimal.isLess(value1, value2)) {
            return value1;
        } else {
            return value2;
        }
    }

    @ComplianceMarker(compliant = false)
    public static byte minSigned(byte value1, byte value2) {
        if (value1 < value2) {
            return value1;
        }

        return value2;
    }

    public static double min(double value1, double value2) {
        if (DoubleUtils.isNaN(value1) || DoubleUtils.isNaN(value2)) {
            return Double.NaN;
        }

        if (value1 < value2) {
            return value1;
        }

        return value2;
    }


    public static float min(float value1, float value2) {
        if (FloatHelper.isNaN(value1) || FloatHelper.isNaN(value2)) {
            return Float.NaN;
        }

        if (value1 < value2) {
            return value1;
        }

        return value2;
    }
    public static int min(int value1, int value2) {
        if (value1 < value2) {
            return value1;
        }

        return value2;
    }

    public static long min(long value1, long value2) {
        if (value1 < value2) {
            return value1;
        }

        return value2;
    }

    public static short min(short value1, short value2) {
        if (value1 < value2) {
            return value1;
        }

        return value2;
    }

    

    /**
     * Banker's rounding to an integer: a fraction above one half rounds up, and a fraction of
     * exactly one half rounds up only when the floor is odd, so the result is even.
     */
    public static Decimal roundHalfEven(Decimal value) {

        Decimal floor = Decimal.floor(value);
        Decimal remainder = Decimal.subtract(value, floor);

        if (Decimal.isEqual(remainder, new Decimal("0.5"))) {

            // Parity test: halve the floor and take the fractional part. Floor 3 gives 1.5 with
            // part 0.5, doubled to 1.0, so 3.5 steps up to 4. Floor 2 gives 1.0 with part 0, so
            // 2.5 stays 2.
            Decimal mod = Decimal.divide(floor, new Decimal("2.0"));
            Decimal modFloor = Decimal.floor(mod);

            Decimal even = Decimal.multiply(new Decimal("2.0"), Decimal.subtract(mod, modFloor));

            if (Decimal.isNotEqual(even, new Decimal("0.0"))) {
                floor = Decimal.increment(floor);
            }

        } else if (Decimal.isGreater(remainder, new Decimal("0.5"))) {
            floor = Decimal.increment(floor);
        }

        return floor;
    }

    public static Decimal round(Decimal value, int decimals) {
        return Decimal.round(value, decimals);
    }

    public static Decimal round(Decimal value, short mode) {
        // Any other mode value is rejected with an ArgumentException naming "mode", whose text
        // includes the mode's registered name from EnumBase.
        if (mode != MidpointRounding.toEven &&
            mode != MidpointRounding.awayFromZero) {
            throw new ArgumentException(StringUtil.concat(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
        }

        if (mode == MidpointRounding.toEven) {
            return roundHalfEven(value);
        } else {
            return roundAwayFromZero(value);
        }
    }

    static Decimal roundAwayFromZero(Decimal d) {

        Decimal rounded = Decimal.floor(d);
        Decimal remainder = Decimal.subtract(d, rounded);
        // Non-negative floors round up from a remainder of exactly 0.5, but negative floors need
        // more than 0.5. So 2.5 (floor 2, remainder 0.5) becomes 3, and -2.5 (floor -3, remainder
        // 0.5) stays -3. -2.4 (floor -3, remainder 0.6) becomes -2.
        if (Decimal.isGreaterOrEqual(rounded, Decimal.fromInt(0)) && Decimal.isGreaterOrEqual(remainder, new Decimal("0.5"))) {
            rounded = Decimal.increment(rounded);
        }

        else if (Decimal.isLess(rounded, Decimal.fromInt(0)) && Decimal.isGreater(remainder, new Decimal("0.5"))) {
            rounded = Decimal.increment(rounded);
        }

        return rounded;
    }

    public static Decimal round(Decimal value, int decimals, short mode) {
        // The mode is not checked here; Decimal.round receives it as given.
        return Decimal.round(value, decimals, mode);
    }

    // Rounds to the nearest integer; a value exactly halfway goes to the even neighbour.
    public static double round(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }

        // Zero of either sign is returned as given, skipping the floor and ceiling work.
        if (value == 0.0) {
            return value;
        }

        double rnd = floor(value);
        double ds = ceiling(value);

        // Equal distances mean an exact half, or a whole number where both distances are zero; an
        // odd floor then picks the ceiling. 2.5 has floor 2, which is even, and gives 2. 3.5 has
        // floor 3, which is odd, and gives 4. -2.5 has floor -3; -3 % 2 is -1, whose abs is 1, so
        // it gives -2.
        if (abs(ds - value) == abs(rnd - value)) {
            return (abs(rnd % 2.0) == 1.0) ? ds : rnd;
        }

        // Otherwise the nearer neighbour wins: 2.7 is 0.3 from 3 and 0.7 from 2, giving 3.
        return abs(ds - value) > abs(rnd - value) ? rnd : ds;
    }

    public static double round(double value, int decimals) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }
        // A decimals value outside 0..15 throws before any rounding. A value of 0 uses the
        // whole-number rounding above instead of Decimal.
        if ((decimals < 0) || (decimals > 15)) {
            throw new ArgumentOutOfRangeException("Value is too small or too big.");
        }
        if (decimals == 0) {
            return round(value);
        }
        return roundViaDecimal(value, decimals, MidpointRounding.toEven);
    }

    public static double round(double value, short mode) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }
        if (mode != MidpointRounding.toEven &&
            mode != MidpointRounding.awayFromZero) {
            throw new ArgumentException(StringUtil.concat(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
        }

        if (mode == MidpointRounding.toEven) {
            return round(value);
        } else {
            // Rounds away from zero to whole numbers. 2.5 gives floor(3.0), which is 3, and -2.5
            // gives ceiling(-3.0), which is -3; zero takes the ceiling branch.
            return (value > 0.0) ? floor(value + 0.5) :
                    ceiling(value - 0.5);
        }


    }

    public static double round(double value, int decimals, short mode) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }
        if ((mode != MidpointRounding.toEven) &&
                (mode != MidpointRounding.awayFromZero)) {
            throw new ArgumentException(StringUtil.concat(new String[]{"The value '", EnumBase.getName(MidpointRounding.class, mode), "' is not valid for this usage of the type MidpointRounding."}), "mode");
        }
        // decimals is not range-checked here. A nonzero count goes straight to Decimal.round with
        // the given mode.
        if (decimals == 0) {
            return round(value, mode);
        }
        return roundViaDecimal(value, decimals, mode);
    }

    private static double roundViaDecimal(double value, int decimals, short mode) {
        return Decimal.toDouble(Decimal.round(Decimal.fromDouble(value), decimals, mode));
    }

    public static double truncate(double value) {
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            return value;
        }

        // Cuts the fraction toward zero: 2.7 floors to 2, and -2.7 takes the ceiling, -2. Zero of
        // either sign is returned as is.
        if (value > 0) {
            return floor(value);
        } else if (value < 0) {
            return ceiling(value);
        } else {
            return value;
        }
    }

    public static Decimal truncate(Decimal d) {
        return Decimal.truncate(d);
    }

    public static Decimal floor(Decimal d) {
        return Decimal.floor(d);
    }

    public static int signum(Decimal value) {
        // Two comparisons against a fresh Decimal zero decide 1 or 0. Everything else, being
        // smaller, gives -1.
        if (Decimal.isGreater(value, Decimal.fromInt(0))) return 1;
        if (Decimal.isEqual(value, Decimal.fromInt(0))) return 0;
        return -1;
    }

    public static int signum(double value) {
        // NaN has no sign, so it throws NetArithmeticException instead of returning a value. -0.0
        // equals 0 and gives 0.
        if (DoubleUtils.isNaN(value)) {
            throw new NetArithmeticException("NAN");
        }

        if (value > 0) {
            return 1;
        }

        if (value == 0) {
            return 0;
        }

        return -1;
    }

    public static int signum(float value) {

        if (FloatHelper.isNaN(value)) {
            throw new NetArithmeticException("NAN");
        }

        if (value > 0) {
            return 1;
        }

        if (value == 0) {
            return 0;
        }

        return -1;
    }

    public static int signum(int value) {
        if (value > 0) {
            return 1;
        }

        if (value == 0) {
            return 0;
        }

        return -1;
    }

    public static int signum(long value) {
        if (value > 0) {
            return 1;
        }

        if (value == 0) {
            return 0;
        }

        return -1;
    }

    @ComplianceMarker(compliant = false)
    public static int signum(byte value) {
        if (value > 0) {
            return 1;
        }

        if (value == 0) {
            return 0;
        }

        return -1;
    }

    public static int signum(short value) {
        if (value > 0) {
            return 1;
        }

        if (value == 0) {
            return 0;
        }

        return -1;
    }

    public static double sin(double x) {
        // The trigonometric, exponential, logarithm and root wrappers add no checks, except pow.
        // NaN, infinity and domain errors therefore follow java.lang.Math.
        return java.lang.Math.sin(x);
    }

    public static double cos(double x) {
        return java.lang.Math.cos(x);
    }

    public static double tan(double x) {
        return java.lang.Math.tan(x);
    }

    public static double sinh(double x) {
        return java.lang.Math.sinh(x);
    }

    public static double acos(double a) {
        return java.lang.Math.acos(a);
    }

    public static double asin(double a) {
        return java.lang.Math.asin(a);
    }

    public static double atan(double a) {
        return (java.lang.Math.atan(a));
    }

    public static double atan2(double a, double b) {
        return (java.lang.Math.atan2(a, b));
    }

    public static double exp(double a) {
        return (java.lang.Math.exp(a));
    }

    public static double log(double a) {
        return (java.lang.Math.log(a));
    }

    public static double log10(double a) {
        return (java.lang.Math.log10(a));
    }

    public static double pow(double a, double b) {
        // A NaN base gives NaN even for an exponent of 0, where java.lang.Math.pow would return
        // 1.0.
        if (DoubleUtils.isNaN(a)) {
            return Double.NaN;
        }

        return (java.lang.Math.pow(a, b));
    }

    public static double sqrt(double a) {
        return (java.lang.Math.sqrt(a));
    }


}
