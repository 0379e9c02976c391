/*
 * Converts boxed values between booleans, characters, signed and unsigned integers of 8 to 64
 * bits, floats, Decimal, DateTime and strings; it also formats integers in bases 2, 8, 10 and 16
 * and encodes Base64. Each toX(Object, CultureInfo) dispatcher finds the exact runtime class
 * through kindOf, casts the value and calls the matching toX overload, and classes it does not
 * know go to the Convertible interface. Unsigned 16- and 32-bit results are widened to int and
 * long. convertTo and convertToCode choose a target TypeInfo, and convertWith walks the targets in
 * type-code order, calling the same dispatchers.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.NumberStyles;

import com.aspose.barcode.internal.codec.Base64Decoder;
import com.aspose.barcode.internal.conversion.TypeHelper;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.globalization.CultureContext;

/**
 * All members are static, and apart from the public base64Alphabet array there is no shared state
 * between calls.
 */
public class ObjectConverter {
    private static final int groupChars = 4;
    private static final int groupBytes = 3;
    private static final int lineBytes = 57;
    /**
     * Maps each 6-bit value from 0 to 63 to its output character as an ASCII byte. encodeGroup and
     * toBase64Bytes index it directly, so it must keep exactly 64 entries. The '=' pad character
     * is written separately and is not in the table.
     */
    public static byte[] base64Alphabet =
    {
        'A','B','C','D','E','F','G','H','I','J','K','L','M',
        'N','O','P','Q','R','S','T','U','V','W','X','Y','Z',
        'a','b','c','d','e','f','g','h','i','j','k','l','m',
        'n','o','p','q','r','s','t','u','v','w','x','y','z',
        '0','1','2','3','4','5','6','7','8','9','+','/',
    };

    /**
     * Matches on exact class equality, so a subclass of a listed type is not recognized and falls
     * through to ObjectClass, which the dispatchers hand to Convertible. The value must be
     * non-null, and every caller in this class checks for null before calling.
     */
    private static ClassKind kindOf(Object value) {
        for (ClassKind kind : ClassKind.all()) {
            if (kind.javaType.equals(value.getClass()))
                return kind;
        }
        return ClassKind.ObjectClass;
    }

    private static void fail() {
        throw new NotImplementedException();
    }

    /**
     * Null gives false without inspection. Numeric kinds map zero to false and anything else to
     * true, Character and DateTime throw TypeMismatchException, and strings go to
     * BooleanHelper.parse. The default branch casts to Convertible, so an unlisted class that does
     * not implement it fails with ClassCastException.
     */
    public static boolean toBoolean(Object value, CultureInfo culture) {
        if (value == null) return false;
        switch (kindOf(value)) {
            case BooleanClass:
                return toBoolean((Boolean) value);
            case CharClass:
                return toBoolean((Character) value);
            case ByteClass:
                return toBoolean((Byte) value);
            case ShortClass:
                return toBoolean((Short) value);
            case IntClass:
                return toBoolean((Integer) value);
            case LongClass:
                return toBoolean((Long) value);
            case FloatClass:
                return toBoolean((Float) value);
            case DoubleClass:
                return toBoolean((Double) value);
            case DecimalClass:
                return toBoolean((Decimal) value);
            case DateTimeClass:
                return toBoolean((DateTime) value);
            case StringClass:
                return toBoolean((String) value, culture);
            default:
                return ((Convertible)value).toBoolean(culture);
        }
    }

    public static boolean toBoolean(Boolean value) {
        return value;
    }

    public static boolean toBoolean(Byte value) {
        return value != 0;
    }

    public static boolean toBoolean(Character character) {
        throw new TypeMismatchException("Invalid cast from \'Character\' to \'Boolean\'.");
    }

    public static boolean toBoolean(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Boolean\'.");
    }

    public static boolean toBoolean(Short value) {
        return value != 0;
    }

    public static boolean toBoolean(Integer value) {
        return value != 0;
    }

    public static boolean toBoolean(Long value) {
        return value != 0;
    }

    /**
     * Null gives false. Otherwise BooleanHelper.parse decides, and anything it throws for
     * unrecognized text propagates to the caller.
     */
    public static boolean toBoolean(String value) {
        if (value == null) return false;
        return BooleanHelper.parse(value);
    }

    /**
     * Float and Double use Java comparison with 0, so NaN counts as true, while both 0.0 and -0.0
     * count as false.
     */
    public static boolean toBoolean(Float value) {
        return value != 0;
    }

    public static boolean toBoolean(Double value) {
        return value != 0;
    }

    /**
     * Compares with Decimal.ZERO through valueEquals, so the result depends on the numeric value
     * rather than on object identity.
     */
    public static boolean toBoolean(Decimal value) {
        return !value.valueEquals(Decimal.ZERO);
    }

    public static boolean toBoolean(Object value) {
        return toBoolean(value, CultureContext.current());
    }

    /**
     * The culture argument is not passed on. The string goes to BooleanHelper.parse exactly as in
     * the one-argument overload.
     */
    public static boolean toBoolean(String value, CultureInfo culture) {
        if (value == null) return false;
        return BooleanHelper.parse(value);
    }

    /**
     * Bytes go through toCharUnsigned, so the dispatcher maps (byte) -1 to character 255, while
     * the public toChar(Byte) would reject it. Integer kinds accept only 0 to 65535, and strings
     * must be exactly one character. Floating, Decimal, Boolean and DateTime inputs throw
     * TypeMismatchException.
     */
    public static char toChar(Object value, CultureInfo culture) {
        if (value == null) return (char) 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toChar((Boolean) value);
            case CharClass:
                return toChar((Character) value);
            case ByteClass:
                return toCharUnsigned((Byte) value);
            case ShortClass:
                return toChar((Short) value);
            case IntClass:
                return toChar((Integer) value);
            case LongClass:
                return toChar((Long) value);
            case FloatClass:
                return toChar((Float) value);
            case DoubleClass:
                return toChar((Double) value);
            case DecimalClass:
                return toChar((Decimal) value);
            case DateTimeClass:
                return toChar((DateTime) value);
            case StringClass:
                return toChar((String) value, culture);
        default:
                return ((Convertible)value).toChar(culture);
        }
    }

    public static char toChar(Boolean value) {
        throw new TypeMismatchException("Invalid cast from \'Boolean\' to \'Char\'.");
    }

    public static char toChar(Character character) {
        return character;
    }

    /**
     * Rejects negative bytes instead of reinterpreting them, so only 0 to 127 succeed.
     * toCharUnsigned, by contrast, accepts the full 0 to 255 range of bit patterns.
     */
    public static char toChar(Byte value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for a character.");
        }
        return (char) value.byteValue();
    }

    /**
     * Masks with 0xFF so the byte is read as unsigned before the cast. (byte) -1 becomes 255, not
     * the 65535 that a plain sign-extending cast would give.
     */
    public static char toCharUnsigned(Byte value) {
        return (char) (value & 0xFF);
    }

    /**
     * Every non-negative short fits in a char, so only the lower bound needs checking.
     */
    public static char toChar(Short value) {
        if (value < 0)
            throw new OverflowException("Value was either too large or too small for a character.");
        return (char) value.shortValue();
    }

    /**
     * 65535 is the largest char value, so inputs of -1 or 65536 throw OverflowException.
     */
    public static char toChar(Integer value) {
        if (value < 0 || value > 65535)
            throw new OverflowException("Value was either too large or too small for a character.");
        return (char) value.intValue();
    }

    public static char toChar(Long value) {
        if (value < 0 || value > 65535)
            throw new OverflowException("Value was either too large or too small for a character.");
        return (char) value.longValue();
    }

    /**
     * Null throws ArgumentNullException. Any length other than one, including the empty string,
     * throws InvalidFormatException; otherwise the single character is returned.
     */
    public static char toChar(String value) {
        if (value == null) throw new ArgumentNullException("value");
        if (value.length() != 1) throw new InvalidFormatException();
        return value.charAt(0);
    }

    public static char toChar(Float value) {
        throw new TypeMismatchException("Invalid cast from \'Float\' to \'Char\'.");
    }

    public static char toChar(Double value) {
        throw new TypeMismatchException("Invalid cast from \'Double\' to \'Char\'.");
    }

    public static char toChar(Decimal value) {
        throw new TypeMismatchException("Invalid cast from \'Decimal\' to \'Char\'.");
    }

    public static char toChar(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Char\'.");
    }

    /**
     * This null test matches the dispatcher's own test, so both paths give character 0 for null.
     */
    public static char toChar(Object value) {
        if (value == null) return (char) 0;
        return toChar(value, CultureContext.current());
    }

    /**
     * The culture is not consulted. Only the length rule decides, and it throws with an explicit
     * message when the length is wrong.
     */
    public static char toChar(String value, CultureInfo culture) {
        if (value == null) throw new ArgumentNullException("value");
        if (value.length() != 1)
            throw new InvalidFormatException("String must be exactly one character long.");
        return value.charAt(0);
    }

    /**
     * Routes through toSByte(Object, CultureInfo), so the signed range checks apply.
     */
    public static byte toSByte(Object value) {
        return toSByte(value, CultureContext.current());
    }

    /**
     * Routes through toByte(Object, CultureInfo), so the unsigned range checks apply.
     */
    public static byte toByte(Object value) {
        return toByte(value, CultureContext.current());
    }

    /**
     * Bytes go through toSByteSigned, so the dispatcher accepts every byte as already signed,
     * whereas toSByte(Byte) refuses negatives. Doubles and Decimals are first rounded half to even
     * by toInt32 and then range-checked. Strings are parsed with NumberStyles.INTEGER and the
     * given culture.
     */
    public static byte toSByte(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toSByte((Boolean) value);
            case CharClass:
                return toSByte((Character) value);
            case ByteClass:
                return toSByteSigned((Byte) value);
            case ShortClass:
                return toSByte((Short) value);
            case IntClass:
                return toSByte((Integer) value);
            case LongClass:
                return toSByte((Long) value);
            case FloatClass:
                return toSByte((Float) value);
            case DoubleClass:
                return toSByte((Double) value);
            case DecimalClass:
                return toSByte((Decimal) value);
            case DateTimeClass:
                return toSByte((DateTime) value);
            case StringClass:
                return toSByte((String) value, culture);
        default:
                return ((Convertible)value).toSByte(culture);
        }
    }

    public static byte toSByte(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    /**
     * Reads the byte as unsigned (value & 0xFF), so any negative byte appears as 128 to 255 and is
     * refused. For example, (byte) -1 is read as 255 and throws OverflowException. Only 0 to 127
     * pass.
     */
    public static byte toSByte(Byte value) {
        if ((value & 0xFF) > 127) {
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        }
        return value;
    }

    public static byte toSByteSigned(Byte value) {
        return value;
    }

    /**
     * Chars are unsigned, so only the upper bound of 127 can be exceeded.
     */
    public static byte toSByte(Character character) {
        if (character > 127)
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        return (byte) ((char) character);
    }

    public static byte toSByte(Short value) {
        if (value < -128 || value > 127)
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        return (byte) value.shortValue();
    }

    public static byte toSByte(Integer value) {
        if (value < -128 || value > 127)
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        return (byte) value.intValue();
    }

    public static byte toSByte(Long value) {
        if (value < -128 || value > 127)
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        return (byte) value.longValue();
    }

    public static byte toSByteUnsigned(Long value) {
        // The long holds an unsigned 64-bit value: the unsigned compare refuses all above 127,
        // the bit patterns of 2^63 and above included.
        if (Int64Helper.compare(value.longValue(), 127L) > 0)
            throw new OverflowException("Value was either too large or too small for a signed byte.");
        return (byte) value.longValue();
    }

    /**
     * Widens to double so that float inputs follow the same rounding and range rules as doubles.
     */
    public static byte toSByte(Float value) {
        return toSByte((Double) (double) value);
    }

    /**
     * Rounds before checking the range. 126.5 rounds to 126 and passes, while 127.5 rounds to 128,
     * because 127 is odd, and throws OverflowException. Values beyond the int range throw from
     * toInt32 instead.
     */
    public static byte toSByte(Double value) {
        return toSByte(toInt32(value));
    }

    public static byte toSByte(Decimal value) {
        return toSByte(toInt32(value));
    }

    /**
     * Null gives 0 here, while toSByte(String, CultureInfo) throws ArgumentNullException for null.
     * The dispatcher never reaches either overload with null.
     */
    public static byte toSByte(String value) {
        if (value == null) return 0;
        return toSByte(value, CultureContext.current());
    }

    public static byte toSByte(String value, CultureInfo culture) {
        if (value == null) throw new ArgumentNullException("value");
        return SByteHelper.parse(value, NumberStyles.INTEGER, culture);
    }

    /**
     * checkBase validates the base and strips a hex prefix through the one-element array, and the
     * text is then parsed as an int. Outside base 10 the accepted range is 0 to 255, and the bits
     * wrap into the signed byte: 'ff' in base 16 gives -1. In base 10 the range is -128 to 127, so
     * '200' throws OverflowException. Text the int parser rejects becomes InvalidFormatException.
     */
    public static byte parseSByte(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        int v;
        try {
            v = Integer.parseInt(text, radix);
        } catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }
        if (((radix != 10 && v <= 255) || (v >= -128 && v <= 127)))
            return (byte) v;
        throw new OverflowException("Value was either too large or too small for a signed byte.");
    }

    public static byte toSByte(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'SByte\'.");
    }

    /**
     * Unlike toSByte, the dispatcher returns bytes unchanged through toByte(Byte), so the bit
     * pattern is kept whatever its sign. Other integer kinds must lie in 0 to 255. Floating and
     * Decimal values are first rounded half to even by toInt32.
     */
    public static byte toByte(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toByte((Boolean) value);
            case CharClass:
                return toByte((Character) value);
            case ByteClass:
                return toByte((Byte) value);
            case ShortClass:
                return toByte((Short) value);
            case IntClass:
                return toByte((Integer) value);
            case LongClass:
                return toByte((Long) value);
            case FloatClass:
                return toByte((Float) value);
            case DoubleClass:
                return toByte((Double) value);
            case DecimalClass:
                return toByte((Decimal) value);
            case DateTimeClass:
                return toByte((DateTime) value);
            case StringClass:
                return toByte((String) value, culture);
        default:
                return ((Convertible)value).toByte(culture);
        }
    }

    public static byte toByte(Boolean value) {
        return (byte) (value ? 1 : 0);
    }

    /**
     * Passes the byte's bits through untouched. toByteChecked is the variant that refuses negative
     * values.
     */
    public static byte toByte(Byte value) {
        return value;
    }

    public static byte toByteChecked(Byte value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        }
        return value;
    }

    /**
     * Accepts characters 0 to 255 and returns them as unsigned byte bits, so character 200 comes
     * back as the Java byte -56.
     */
    public static byte toByte(Character character) {
        if (character > 255)
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        return (byte) (((char) character) & 0xFF);
    }

    /**
     * The check keeps 0 to 255, and the cast stores 128 to 255 as negative Java bytes; for
     * example, 255 becomes -1.
     */
    public static byte toByte(Short value) {
        if (value < 0 || value > 255)
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        return (byte)(value & 0xFF);
    }

    public static byte toByte(Integer value) {
        if (value < 0 || value > 255)
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        return (byte)(value & 0xFF);
    }

    public static byte toByte(Long value) {
        if (value < 0 || value > 255)
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        return (byte)(value.longValue() & 0xFF);
    }

    public static byte toByte(Float value) {
        return toByte((Double) (double) value);
    }

    /**
     * Rounds half to even through toInt32 and then range-checks. 254.5 gives 254, while 255.5
     * gives 256, which overflows.
     */
    public static byte toByte(Double value) {
        return toByte(toInt32(value));
    }

    public static byte toByte(Decimal value) {
        return toByte(toInt32(value));
    }

    public static byte toByte(String value) {
        return toByte(value, CultureContext.current());
    }

    /**
     * Null gives 0. The parse result is masked to its low eight bits before the cast.
     */
    public static byte toByte(String value, CultureInfo culture) {
        if (value == null) return 0;
        return (byte) (ByteHelper.parse(value, culture) & 0xFF);
    }

    public static byte toByte(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Byte\'.");
    }

    /**
     * Unlike parseSByte and parseInt16, the 0 to 255 range applies in every base, and checkBase
     * already refuses a leading minus outside base 10. For example, 'ff' in base 16 gives 255,
     * returned as the Java byte -1, while '100000000' in base 2 gives 256 and throws
     * OverflowException.
     */
    public static byte parseByte(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        int v;
        try {
            v = parseInt32Text(text, radix);
        } catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }
        if ((v < 0 || v > 255))
            throw new OverflowException("Value was either too large or too small for an unsigned byte.");
        return (byte) v;
    }

    public static short toInt16(Object value) {
        return toInt16(value, CultureContext.current());
    }

    /**
     * Bytes go through the unsigned toInt16(Byte), so (byte) -1 gives 255, not -1. Other kinds
     * range-check against -32768 to 32767, floating values are rounded half to even through
     * toInt32, and strings are parsed with NumberStyles.INTEGER.
     */
    public static short toInt16(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toInt16((Boolean) value);
            case CharClass:
                return toInt16((Character) value);
            case ByteClass:
                return toInt16((Byte) value);
            case ShortClass:
                return toInt16((Short) value);
            case IntClass:
                return toInt16((Integer) value);
            case LongClass:
                return toInt16((Long) value);
            case FloatClass:
                return toInt16((Float) value);
            case DoubleClass:
                return toInt16((Double) value);
            case DecimalClass:
                return toInt16((Decimal) value);
            case DateTimeClass:
                return toInt16((DateTime) value);
            case StringClass:
                return toInt16((String) value, culture);
        default:
                return ((Convertible)value).toInt16(culture);
        }
    }

    public static short toInt16(Boolean value) {
        return (short) (value ? 1 : 0);
    }

    /**
     * Chars from 32768 upward would turn negative in a short, so they are refused with
     * OverflowException.
     */
    public static short toInt16(Character character) {
        if (character > 32767)
            throw new OverflowException("Value was either too large or too small for an Int16.");
        return (short) ((char) character);
    }

    /**
     * Masks the byte to 0 to 255. toInt16Signed keeps the sign instead and gives -1 for the same
     * input.
     */
    public static short toInt16(Byte value) {
        return (short)(value & 0xFF);
    }

    public static short toInt16Signed(Byte value) {
        return (short)((byte) value);
    }

    public static short toInt16(Integer value) {
        if (value < -32768 || value > 32767)
            throw new OverflowException("Value was either too large or too small for an Int16.");
        return value.shortValue();
    }

    public static short toInt16(Short value) {
        return value;
    }

    public static short toInt16(Long value) {
        if (value < -32768 || value > 32767)
            throw new OverflowException("Value was either too large or too small for an Int16.");
        return value.shortValue();
    }

    public static short toInt16Checked(Long value) {
        // The long holds an unsigned 64-bit value: the unsigned compare refuses all above 32767.
        if (Int64Helper.compare(value.longValue(), 32767L) > 0)
            throw new OverflowException("Value was either too large or too small for an Int16.");
        return (short) value.longValue();
    }

    public static short toInt16(Float value) {
        return toInt16((Double) (double) value);
    }

    /**
     * Rounds half to even through toInt32 before the range check, so 32767.5 rounds to 32768 and
     * overflows.
     */
    public static short toInt16(Double value) {
        return toInt16(toInt32(value));
    }

    public static short toInt16(Decimal value) {
        return toInt16(toInt32(value));
    }

    public static short toInt16(String value) {
        return toInt16(value, CultureContext.current());
    }

    /**
     * Null gives 0. Otherwise Int16Helper parses the text with NumberStyles.INTEGER under the
     * given culture.
     */
    public static short toInt16(String value, CultureInfo culture) {
        if (value == null) return 0;
        return Int16Helper.parse(value, NumberStyles.INTEGER, culture);
    }

    /**
     * Outside base 10, any value up to 65535 is accepted and wraps into the short's bits: 'ffff'
     * in base 16 gives -1 and '8000' gives -32768. In base 10 the range is -32768 to 32767. Text
     * beyond the int range fails inside the int parser and so surfaces as InvalidFormatException.
     */
    public static short parseInt16(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        int v;
        try {
            v = parseInt32Text(text, radix);
        } catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }
        if (((radix != 10 && v <= 65535) || (v >= -32768 && v <= 32767)))
            return (short) v;
        throw new OverflowException("Value was either too large or too small for an Int16.");
    }

    public static short toInt16(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Int16\'.");
    }

    public static int toUInt16(Object value) {
        return toUInt16(value, CultureContext.current());
    }

    /**
     * UInt16 results come back as an int in 0 to 65535. Bytes are read as unsigned, characters
     * pass through whole, and negative integers throw OverflowException. Floating and Decimal
     * inputs are rounded half to even by toInt32 before the check.
     */
    public static int toUInt16(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toUInt16((Boolean) value);
            case CharClass:
                return toUInt16((Character) value);
            case ByteClass:
                return toUInt16((Byte) value);
            case ShortClass:
                return toUInt16((Short) value);
            case IntClass:
                return toUInt16((Integer) value);
            case LongClass:
                return toUInt16((Long) value);
            case FloatClass:
                return toUInt16((Float) value);
            case DoubleClass:
                return toUInt16((Double) value);
            case DecimalClass:
                return toUInt16((Decimal) value);
            case DateTimeClass:
                return toUInt16((DateTime) value);
            case StringClass:
                return toUInt16((String) value, culture);
        default:
                return ((Convertible)value).toUInt16(culture);
        }
    }

    public static int toUInt16(Boolean value) {
        return value ? 1 : 0;
    }

    /**
     * Every char already lies in 0 to 65535, so no check is needed.
     */
    public static int toUInt16(Character character) {
        return (char) character;
    }

    public static int toUInt16(Byte value) {
        return (value & 0xFF);
    }

    /**
     * Refuses negative bytes rather than reading them as 128 to 255, which is what toUInt16(Byte)
     * does.
     */
    public static int toUInt16Checked(Byte value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        }
        return value;
    }

    /**
     * Any non-negative short lies within 0 to 32767, so only negative values need to be refused.
     */
    public static int toUInt16(Short value) {
        if (value < 0)
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        return value.intValue();
    }

    public static int toUInt16(Integer value) {
        if (value < 0 || value > 65535)
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        return value.intValue();
    }

    public static int toUInt16(Long value) {
        if (value < 0 || value > 65535)
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        return value.intValue();
    }

    public static int toUInt16(Float value) {
        return toUInt16((Double) (double) value);
    }

    /**
     * toInt32 rounds half to even first: 0.5 gives 0, 1.5 gives 2, and 65535.5 gives 65536, which
     * overflows.
     */
    public static int toUInt16(Double value) {
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(Decimal value) {
        return toUInt16(toInt32(value));
    }

    public static int toUInt16(String value) {
        return toUInt16(value, CultureContext.current());
    }

    /**
     * Null gives 0. Otherwise the text is parsed by Int16Utils.parseWithStyleAndProvider with
     * NumberStyles.INTEGER.
     */
    public static int toUInt16(String value, CultureInfo culture) {
        if (value == null) return 0;
        return Int16Utils.parseWithStyleAndProvider(value, NumberStyles.INTEGER, culture);
    }

    public static int toUInt16(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'UInt16\'.");
    }

    /**
     * The 0 to 65535 range applies in every base, so 'ffff' in base 16 gives 65535. checkBase
     * blocks a leading minus outside base 10, and negative base-10 values fail the range check.
     */
    public static int parseUInt16(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        int v;
        try {
            v = parseInt32Text(text, radix);
        } catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }
        if (v < 0 || v > 65535)
            throw new OverflowException("Value was either too large or too small for a UInt16.");
        return v;
    }

    public static int toInt32(Object value) {
        return toInt32(value, CultureContext.current());
    }

    /**
     * Bytes are read as unsigned, characters give their code point, and Boolean gives 1 or 0.
     * Longs are range-checked, Float widens to double, and Double and Decimal go through the
     * rounding in toInt32(Double). DateTime throws TypeMismatchException, and strings are parsed
     * with NumberStyles.INTEGER.
     */
    public static int toInt32(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toInt32((Boolean) value);
            case CharClass:
                return toInt32((Character) value);
            case ByteClass:
                return toInt32((Byte) value);
            case ShortClass:
                return toInt32((Short) value);
            case IntClass:
                return toInt32((Integer) value);
            case LongClass:
                return toInt32((Long) value);
            case FloatClass:
                return toInt32((Float) value);
            case DoubleClass:
                return toInt32((Double) value);
            case DecimalClass:
                return toInt32((Decimal) value);
            case DateTimeClass:
                return toInt32((DateTime) value);
            case StringClass:
                return toInt32((String) value, culture);
        default:
                return ((Convertible)value).toInt32(culture);
        }
    }

    public static int toInt32(Boolean value) {
        return value ? 1 : 0;
    }

    public static int toInt32(Character character) {
        return (char) character;
    }

    public static int toInt32(Byte value) {
        return (value & 0xFF);
    }

    public static int toInt32Signed(Byte value) {
        return (int)((byte) value);
    }

    public static int toInt32(Short value) {
        return value.intValue();
    }

    public static int toInt32(Integer value) {
        return value.intValue();
    }

    /**
     * Longs outside the int range throw OverflowException. Longs inside it are narrowed without
     * any change in value.
     */
    public static int toInt32(Long value) {
        if (value < -2147483648 || value > 2147483647)
            throw new OverflowException("Value was either too large or too small for an Int32.");
        return value.intValue();
    }

    public static int toInt32(Float value) {
        return toInt32((Double) (double) value);
    }

    // Rounds to the nearest integer, ties to even.
    public static int toInt32(Double value) {
        // intValue truncates toward zero, so dbl holds the fraction with the sign of the input.
        // For example, 2.5 gives i = 2 and dbl = 0.5; 2 is even, so the result stays 2. 3.5 is
        // bumped from 3 to 4. The bound 2147483647.5 is excluded because 2147483647 is odd and
        // would be bumped past the int range. 2147483647.4 still returns 2147483647.
        if (value >= 0) {
            if (value < 2147483647.5) {
                int i = value.intValue();
                double dbl = value - i;
                if (dbl > 0.5 || (dbl == 0.5 && (i&1) != 0))
                    i++;
                return i;
            }
        }
        else {
            // Mirror of the positive branch. -2.5 truncates to -2 with dbl = -0.5, and -2 is even,
            // so it stays. -3.5 truncates to -3 and steps down to -4. -2147483648.5 is allowed
            // because it rounds to the even -2147483648. NaN fails both comparisons and reaches
            // the OverflowException.
            if (value >= -2147483648.5) {
                int i = value.intValue();
                double dbl = value - i;
                if (dbl < -0.5 || (dbl == -0.5 && (i&1) != 0))
                    i--;
                return i;
            }
        }
        throw new OverflowException("Value was either too large or too small for an Int32.");
    }

    /**
     * Decimal goes through a double first, so digits beyond double precision are lost before the
     * rounding step.
     */
    public static int toInt32(Decimal value) {
        return toInt32(Decimal.toDouble(value));
    }

    public static int toInt32(String value) {
        return toInt32(value, CultureContext.current());
    }

    /**
     * Null gives 0. Non-null text is parsed by Int32Helper with NumberStyles.INTEGER under the
     * given culture.
     */
    public static int toInt32(String value, CultureInfo culture) {
        if (value == null) return 0;
        return Int32Helper.parse(value, NumberStyles.INTEGER, culture);
    }

    /**
     * Base-16 text goes to Int32Helper with its own style argument, after checkBase has dropped
     * any '+' and '0x'. Bases 2, 8 and 10 go to Integer.parseInt through parseInt32Text. A
     * NumberFormatException from the parse becomes InvalidFormatException.
     */
    public static int parseInt32(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        try {
            if (radix == 16)
                return Int32Helper.parse(text, 515);
            return parseInt32Text(text, radix);
        } catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }
    }

    /**
     * Takes the text in a one-element array so it can hand a trimmed string back to the caller.
     * The checks run in order: the base must be 2, 8, 10 or 16, the text must not be empty, and a
     * leading minus is allowed only in base 10. In base 16, a '+' is stripped before the '0x' or
     * '0X' prefix, so '+0x1F' becomes '1F' while '0x+1F' becomes '+1F'. Every caller returns 0 for
     * null text before calling.
     */
    private static void checkBase(String[] text, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");

        if (text[0].equals(""))
            throw new ArgumentOutOfRangeException("value");

        // Only base 10 numbers may be negative
        if ((radix != 10) && (text[0].startsWith("-")))
            throw new ArgumentException("value");

        if (radix == 16) {
            // hex numbers might start with 0x or 0X
            if (text[0].startsWith("+"))
                text[0] = text[0].substring(1);
            if (text[0].startsWith("0X") || text[0].startsWith("0x"))
                text[0] = text[0].substring(2);
        }
    }

    public static int toInt32(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Int32\'.");
    }

    public static long toUInt32(Object value) {
        return toUInt32(value, CultureContext.current());
    }

    /**
     * UInt32 results come back as a long in 0 to 4294967295. Bytes are read as unsigned, and
     * negative shorts, ints and longs throw OverflowException. Double values use their own
     * half-to-even rounding over the unsigned range rather than toInt32.
     */
    public static long toUInt32(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toUInt32((Boolean) value);
            case CharClass:
                return toUInt32((Character) value);
            case ByteClass:
                return toUInt32((Byte) value);
            case ShortClass:
                return toUInt32((Short) value);
            case IntClass:
                return toUInt32((Integer) value);
            case LongClass:
                return toUInt32((Long) value);
            case FloatClass:
                return toUInt32((Float) value);
            case DoubleClass:
                return toUInt32((Double) value);
            case DecimalClass:
                return toUInt32((Decimal) value);
            case DateTimeClass:
                return toUInt32((DateTime) value);
            case StringClass:
                return toUInt32((String) value, culture);
        default:
                return ((Convertible)value).toUInt32(culture);
        }
    }

    public static long toUInt32(Boolean value) {
        return value ? 1 : 0;
    }

    public static long toUInt32(Character character) {
        return (char) character;
    }

    public static long toUInt32(Byte value) {
        return (long) (value & 0xFF);
    }

    public static long toUInt32Checked(Byte value) {
        if (value < 0) {
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        }
        return (long) value;
    }

    public static long toUInt32(Short value) {
        if (value < 0)
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        return value;
    }

    /**
     * Every non-negative int fits, so the value is widened to long unchanged.
     */
    public static long toUInt32(Integer value) {
        if (value < 0)
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        return value.intValue();
    }

    /**
     * 4294967295 is the largest unsigned 32-bit value, so 4294967296 or -1 throws
     * OverflowException.
     */
    public static long toUInt32(Long value) {
        if (value < 0 || value > 4294967295l)
            throw new OverflowException("Value was either too large or too small for a UInt32.");
        return value.longValue();
    }

    public static long toUInt32(Float value) {
        return toUInt32((Double) (double) value);
    }

    /**
     * Accepts values from -0.5 up to, but not including, 4294967295.5, and rounds half to even.
     * longValue truncates toward zero and dbl is the remaining fraction: 6.5 gives i = 6 and dbl =
     * 0.5, and 6 is even, so the result is 6, while 7.5 gives 8. At -0.5 the truncation gives 0
     * with dbl = -0.5, which never triggers the increment, so the result is 0. NaN fails the range
     * test and throws.
     */
    public static long toUInt32(Double value) {
        if (value >= -0.5 && value < 4294967295.5) {
            long i = value.longValue();
            double dbl = value - (i & 0xFFFFFFFFl);
            if (dbl > 0.5 || (dbl == 0.5 && ((i&0xFFFFFFFFl)&1) != 0))
                i++;
            return i;
        }
        throw new OverflowException("Value was either too large or too small for a UInt32.");
    }

    public static long toUInt32(Decimal value) {
        // Decimal is converted through a double before the unsigned rounding in toUInt32(Double).
        return toUInt32(Decimal.toDouble(value));
    }

    public static long toUInt32(String value) {
        return toUInt32(value, CultureContext.current());
    }

    /**
     * Null gives 0. Otherwise UInt32Helper parses the text with NumberStyles.INTEGER and the given
     * culture.
     */
    public static long toUInt32(String value, CultureInfo culture) {
        if (value == null) return 0;
        return UInt32Helper.parse(value, NumberStyles.INTEGER, culture);
    }

    public static long toUInt32(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'UInt32\'.");
    }

    /**
     * A leading minus reaches the explicit test only in base 10, because checkBase refuses it in
     * other bases, and it throws OverflowException. The overflow for values above 4294967295 is
     * thrown inside the try but is not a NumberFormatException, so it passes through unchanged.
     * For example, 'ffffffff' in base 16 gives 4294967295, while '100000000' throws.
     */
    public static long parseUInt32(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        if (text.startsWith("-"))
            throw new OverflowException();
        try {
            if (text.startsWith("+"))
                text = text.substring(1);
            // Parsed as a long, then range-checked so values above 4294967295 overflow.
            long v = Long.parseLong(text, radix);
            if (v > 4294967295l)
                throw new OverflowException("Value was either too large or too small for a UInt32.");
            return v;
        } catch (NumberFormatException ex) {
            throw new InvalidFormatException(ex.getMessage());
        }
    }

    /**
     * Removes one leading '+' before calling Integer.parseInt, so '+12' parses as 12.
     */
    private static int parseInt32Text(String text, int radix) {
        if (text.startsWith("+"))
            text = text.substring(1);
        return Integer.parseInt(text, radix);
    }

    /**
     * Applies the same single '+' stripping before calling Long.parseLong.
     */
    private static long parseInt64Text(String text, int radix) {
        if (text.startsWith("+"))
            text = text.substring(1);
        return Long.parseLong(text, radix);
    }

    public static long toInt64(Object value) {
        return toInt64(value, CultureContext.current());
    }

    /**
     * Bytes are read as unsigned, characters give their code point, Boolean gives 1 or 0, and
     * smaller integers are widened. Double and Float go through a range check and MathUtils.round.
     * Decimal and String inputs are first compared with the long limits as Decimal values, so
     * out-of-range input throws OverflowException before any narrowing.
     */
    public static long toInt64(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toInt64((Boolean) value);
            case CharClass:
                return toInt64((Character) value);
            case ByteClass:
                return toInt64((Byte) value);
            case ShortClass:
                return toInt64((Short) value);
            case IntClass:
                return toInt64((Integer) value);
            case LongClass:
                return toInt64((Long) value);
            case FloatClass:
                return toInt64((Float) value);
            case DoubleClass:
                return toInt64((Double) value);
            case DecimalClass:
                return toInt64((Decimal) value);
            case DateTimeClass:
                return toInt64((DateTime) value);
            case StringClass:
                return toInt64((String) value, culture);
        default:
                return ((Convertible)value).toInt64(culture);
        }
    }

    public static long toInt64(Boolean value) {
        return value ? 1 : 0;
    }

    public static long toInt64(Character character) {
        return (char) character;
    }

    public static long toInt64(Byte value) {
        return (long) (value & 0xFF);
    }

    public static long toInt64Signed(Byte value) {
        return (long)((byte) value);
    }

    public static long toInt64(Short value) {
        return value.longValue();
    }

    public static long toInt64(Integer value) {
        return value.longValue();
    }

    public static long toInt64(Long value) {
        return value.longValue();
    }

    /**
     * The compare treats the long as an unsigned 64-bit value, as in toSByteUnsigned, so any bit
     * pattern with the top bit set exceeds 9223372036854775807 and throws OverflowException. All
     * other values pass unchanged.
     */
    public static long toInt64Checked(Long value) {
        if (Int64Helper.compare(value.longValue(), 9223372036854775807l) > 0)
            throw new OverflowException();
        return value.longValue();
    }

    public static long toInt64(Float value) {
        return toInt64((Double) (double) value);
    }

    /**
     * Rejects magnitudes above the long limit, written as a double literal. It then rounds with
     * MathUtils.round and narrows the rounded double to long.
     */
    public static long toInt64(Double value) {
        if (value > 9223372036854775807.0 || value < -9223372036854775807.0)
            throw new OverflowException();
        return Double.valueOf(MathUtils.round(value.doubleValue())).longValue();
    }

    /**
     * Null gives 0. The bounds are checked as Decimal values, so a huge Decimal is refused before
     * it is turned into a double. The conversion itself then runs through a double and
     * toInt64(Double).
     */
    public static long toInt64(Decimal value) {
        if (value == null) return 0;
        if (Decimal.compare(value, Decimal.valueOf(9223372036854775807l)) > 0
                || Decimal.compare(value, Decimal.valueOf(-9223372036854775808l)) < 0)
            throw new OverflowException();
        return toInt64(Decimal.toDouble(value));
    }

    /**
     * Null gives 0. Decimal.parse reads the text for a range check against the long limits before
     * the culture overload parses it for the result.
     */
    public static long toInt64(String value) {
        if (value == null) return 0;
        Decimal d1 = Decimal.parse(value);
        if (Decimal.compare(d1, Decimal.valueOf(9223372036854775807l)) > 0
                || Decimal.compare(d1, Decimal.valueOf(-9223372036854775808l)) < 0)
            throw new OverflowException();
        return toInt64(value, CultureContext.current());
    }

    /**
     * The Decimal range check comes first, so text beyond the long range throws OverflowException.
     * Only then does Int64Helper parse the text with NumberStyles.INTEGER and the culture. Text
     * that Decimal.parse itself rejects fails at that first step.
     */
    public static long toInt64(String value, CultureInfo culture) {
        if (value == null) return 0;
        Decimal d1 = Decimal.parse(value);
        if (Decimal.compare(d1, Decimal.valueOf(9223372036854775807l)) > 0
                || Decimal.compare(d1, Decimal.valueOf(-9223372036854775808l)) < 0)
            throw new OverflowException();
        return Int64Helper.parse(value, NumberStyles.INTEGER, culture);
    }

    public static long toInt64(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Int64\'.");
    }

    /**
     * Only base 16 gets the unsigned retry. In bases 2, 8 and 10, text beyond the signed long
     * range becomes InvalidFormatException carrying the parser's message.
     */
    public static long parseInt64(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        try {
            return Long.parseLong(text, radix);
        } catch (NumberFormatException ex) {
            // Hex text with the top bit set is read as the bit pattern of a negative long.
            if (radix == 16) {
                try {
                    return Long.parseUnsignedLong(text, 16);
                }
                catch (NumberFormatException ex2) {}
            }
            throw new InvalidFormatException(ex.getMessage());
        }
    }

    public static long toUInt64(Object value) {
        return toUInt64(value, CultureContext.current());
    }

    /**
     * Results come back as a long holding the unsigned bits. Negative integer, Double and Decimal
     * inputs throw OverflowException. Non-negative values go through the matching toInt64
     * overload, so Double and Decimal inputs above the signed long range are refused there as
     * well.
     */
    public static long toUInt64(Object value, CultureInfo culture) {
        if (value == null) return 0;
        switch (kindOf(value)) {
            case BooleanClass:
                return toUInt64((Boolean) value);
            case CharClass:
                return toUInt64((Character) value);
            case ByteClass:
                return toUInt64((Byte) value);
            case ShortClass:
                return toUInt64((Short) value);
            case IntClass:
                return toUInt64((Integer) value);
            case LongClass:
                return toUInt64((Long) value);
            case FloatClass:
                return toUInt64((Float) value);
            case DoubleClass:
                return toUInt64((Double) value);
            case DecimalClass:
                return toUInt64((Decimal) value);
            case DateTimeClass:
                return toUInt64((DateTime) value);
            case StringClass:
                return toUInt64((String) value, culture);
        default:
                return ((Convertible)value).toUInt64(culture);
        }
    }

    public static long toUInt64(Boolean value) {
        return toInt64(value);
    }

    public static long toUInt64(Character character) {
        return toInt64(character);
    }

    /**
     * Masks to 0 to 255 before widening, so (byte) -1 gives 255.
     */
    public static long toUInt64(Byte value) {
        return toInt64((value & 0xFF));
    }

    /**
     * Refuses negative bytes before widening. Non-negative bytes pass through toInt64(Byte)
     * unchanged.
     */
    public static long toUInt64Checked(Byte value) {
        if (value < 0)
            throw new OverflowException();
        return toInt64(value);
    }

    public static long toUInt64(Short value) {
        if (value < 0)
            throw new OverflowException();
        return toInt64(value);
    }

    public static long toUInt64(Integer value) {
        if (value < 0)
            throw new OverflowException();
        return toInt64(value);
    }

    /**
     * Negative longs are refused, so the result lies in 0 to 9223372036854775807. toUInt64Raw
     * skips the check and keeps the bit pattern.
     */
    public static long toUInt64(Long value) {
        if (value < 0)
            throw new OverflowException();
        return toInt64(value.longValue()) & 0xFFFFFFFFFFFFFFFFl;
    }

    public static long toUInt64Raw(Long value) {
        return value.longValue();
    }

    public static long toUInt64(Float value) {
        return toUInt64((Double) (double) value);
    }

    /**
     * Negative values throw here, and toInt64(Double) then rejects values above the signed long
     * limit. The accepted range therefore ends at the signed limit, not at the full unsigned span.
     */
    public static long toUInt64(Double value) {
        if (value < 0)
            throw new OverflowException();
        return toInt64(value);
    }

    public static long toUInt64(Decimal value) {
        if (Decimal.compare(value, Decimal.ZERO) < 0)
            throw new OverflowException();
        return toInt64(value) & 0xFFFFFFFFFFFFFFFFl;
    }

    /**
     * Null gives 0. Otherwise the text goes to Int64Helper.parse with the current culture and no
     * explicit style.
     */
    public static long toUInt64(String value) {
        return (value == null) ? 0 : Int64Helper.parse(value, CultureContext.current());
    }

    public static long toUInt64(String value, CultureInfo culture) {
        return (value == null) ? 0 : Int64Helper.parse(value, NumberStyles.INTEGER, culture);
    }

    public static long toUInt64(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'UInt64\'.");
    }

    /**
     * Long.parseLong runs first. When it fails, base-16 text is retried through Int64Helper with
     * its own style argument, and base-10 text through the one-argument Int64Helper.parse. If a
     * retry fails, its exception is discarded and the original message is reported as
     * InvalidFormatException. Bases 2 and 8 get no retry.
     */
    public static long parseUInt64(String text, int radix) {
        if (text == null) return 0;
        String[] value = new String[] { text };
        checkBase(value, radix);
        text = value[0];
        try {
            return Long.parseLong(text, radix);
        } catch (NumberFormatException ex) {
            if (radix == 16) {
                try {
                    return Int64Helper.parse(text, 515);
                }
                catch (RuntimeException ex2) {}
                throw new InvalidFormatException(ex.getMessage());
            }
            if (radix == 10) {
                try {
                    return Int64Helper.parse(text);
                }
                catch (RuntimeException ex2) {}
                throw new InvalidFormatException(ex.getMessage());
            }
            throw new InvalidFormatException(ex.getMessage());
        }
    }

    public static float toSingle(Object value) {
        return toSingle(value, CultureContext.current());
    }

    /**
     * Bytes are read as unsigned, and characters throw TypeMismatchException, unlike toInt32,
     * which accepts them. Integer and Long values are cast, so precision beyond 24 bits is lost:
     * 16777217 becomes 16777216.0. Strings go to FloatHelper with a fixed style argument and the
     * culture.
     */
    public static float toSingle(Object value, CultureInfo culture) {
        if (value == null) {
            return 0;
        }
        switch (kindOf(value)) {
        case BooleanClass:
            return toSingle((Boolean)value);
        case CharClass:
            return toSingle((Character)value);
        case ByteClass:
            return toSingle((Byte)value);
        case ShortClass:
            return toSingle((Short)value);
        case IntClass:
            return toSingle((Integer)value);
        case LongClass:
            return toSingle((Long)value);
        case FloatClass:
            return toSingle((Float)value);
        case DoubleClass:
            return toSingle((Double)value);
        case DecimalClass:
            return toSingle((Decimal)value);
        case DateTimeClass:
            return toSingle((DateTime)value);
        case StringClass:
            return toSingle((String)value, culture);
        default:
            return ((Convertible)value).toSingle(culture);
        }
    }

    public static float toSingle(Byte value) {
        return (float) (value & 0xFF);
    }

    /**
     * Keeps the sign, so (byte) -1 gives -1.0, whereas toSingle(Byte) gives 255.0.
     */
    public static float toSingleSigned(Byte value) {
        return (float)((byte) value);
    }

    public static float toSingle(Character character) {
        throw new TypeMismatchException("Invalid cast from \'Character\' to \'Single\'.");
    }

    public static float toSingle(Short value) {
        return (float) value;
    }

    public static float toSingle(Integer value) {
        return (float) value;
    }

    public static float toSingle(Long value) {
        return (float) value;
    }

    public static float toSingle(Float value) {
        return value;
    }

    /**
     * Narrows to the nearest float. Values beyond the float range become infinity.
     */
    public static float toSingle(Double value) {
        return value.floatValue();
    }

    public static float toSingle(Decimal value) {
        return Decimal.toFloat(value);
    }

    public static float toSingle(String value) {
        return toSingle(value, CultureContext.current());
    }

    /**
     * Null gives 0. Otherwise FloatHelper receives the text together with a fixed numeric style
     * argument and the culture.
     */
    public static float toSingle(String value, CultureInfo culture) {
        if (value == null) {
            return 0;
        }
        return FloatHelper.parse(value, 231, culture);
    }

    public static float toSingle(Boolean value) {
        return value ? (float)1.0 : (float)0.0;
    }

    public static float toSingle(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Single\'.");
    }

    public static double toDouble(Object value) {
        return toDouble(value, CultureContext.current());
    }

    /**
     * Follows the same routing as toSingle but returns a double. Characters and DateTime throw
     * TypeMismatchException, Boolean gives 1 or 0, and strings are parsed by DoubleHelper with a
     * fixed style argument and the given culture.
     */
    public static double toDouble(Object value, CultureInfo culture) {
        if (value == null) {
            return 0;
        }
        switch (kindOf(value)) {
        case BooleanClass:
            return toDouble((Boolean)value);
        case CharClass:
            return toDouble((Character)value);
        case ByteClass:
            // The dispatcher uses the unsigned path, so (byte) -1 gives 255.0.
            return toDoubleUnsigned((Byte)value);
        case ShortClass:
            return toDouble((Short)value);
        case IntClass:
            return toDouble((Integer)value);
        case LongClass:
            return toDouble((Long)value);
        case FloatClass:
            return toDouble((Float)value);
        case DoubleClass:
            return toDouble((Double)value);
        case DecimalClass:
            return toDouble((Decimal)value);
        case DateTimeClass:
            return toDouble((DateTime)value);
        case StringClass:
            return toDouble((String)value, culture);
        default:
            return ((Convertible)value).toDouble(culture);
        }
    }

    public static double toDoubleUnsigned(Byte value) {
        return (double) (value & 0xFF);
    }

    public static double toDoubleSigned(Byte value) {
        return (double) (byte) value;
    }

    public static double toDouble(Short value) {
        return (double) value;
    }

    public static double toDouble(Character character) {
        throw new TypeMismatchException("Invalid cast from \'Character\' to \'Double\'.");
    }

    public static double toDouble(Integer value) {
        return (double) value;
    }

    /**
     * A long has more significant bits than a double can hold, so values above 2 to the 53rd power
     * may be rounded to a nearby representable double.
     */
    public static double toDouble(Long value) {
        return (double) value.longValue();
    }

    public static double toDouble(Float value) {
        return (double) value;
    }

    public static double toDouble(Double value) {
        return value;
    }

    public static double toDouble(Decimal value) {
        return Decimal.toDouble(value);
    }

    /**
     * Null gives 0. Otherwise DoubleHelper parses the text with the current culture and no
     * explicit style, unlike the culture overload.
     */
    public static double toDouble(String value) {
        if (value == null) {
            return 0;
        }
        return DoubleHelper.parse(value, CultureContext.current());
    }

    public static double toDouble(String value, CultureInfo culture) {
        if (value == null) {
            return 0;
        }
        return DoubleHelper.parse(value, 231, culture);
    }

    public static double toDouble(Boolean value) {
        return value ? 1 : 0;
    }

    public static double toDouble(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Double\'.");
    }

    /**
     * Null gives Decimal.ZERO. Longs go through toDecimalLong, and characters and DateTime throw
     * TypeMismatchException. Strings are parsed by Decimal.parse with a fixed style argument and
     * the culture.
     */
    public static Decimal toDecimal(Object value, CultureInfo culture) {
        if (value == null) {
            return Decimal.ZERO;
        }
        switch (kindOf(value)) {
        case BooleanClass:
            return toDecimal((Boolean)value);
        case CharClass:
            return toDecimal((Character)value);
        case ByteClass:
            return toDecimal((Byte)value);
        case ShortClass:
            return toDecimal((Short)value);
        case IntClass:
            return toDecimal((Integer)value);
        case LongClass:
            return toDecimalLong((Long)value);
        case FloatClass:
            return toDecimal((Float)value);
        case DoubleClass:
            return toDecimal((Double)value);
        case DecimalClass:
            return toDecimal((Decimal)value);
        case DateTimeClass:
            return toDecimal((DateTime)value);
        case StringClass:
            return toDecimal((String)value, culture);
        default:
            return ((Convertible)value).toDecimal(culture);
        }
    }

    public static Decimal toDecimal(Boolean value) {
        return Decimal.fromInt(value ? 1 : 0);
    }

    /**
     * Casts to byte and builds the value with Decimal.fromByte. toDecimalSigned passes the same
     * bits to Decimal.fromSByte instead.
     */
    public static Decimal toDecimal(Byte value) {
        return Decimal.fromByte((byte) value);
    }

    public static Decimal toDecimalSigned(Byte value) {
        return Decimal.fromSByte((byte) value);
    }

    public static Decimal toDecimal(Short value) {
        return Decimal.fromShort(value.shortValue());
    }

    public static Decimal toDecimal(Character character) {
        throw new TypeMismatchException("Invalid cast from \'Character\' to \'Decimal\'.");
    }

    public static Decimal toDecimal(DateTime value) {
        throw new TypeMismatchException("Invalid cast from \'DateTime\' to \'Decimal\'.");
    }

    public static Decimal toDecimal(Integer value) {
        return Decimal.fromInt(value.intValue());
    }

    public static Decimal toDecimalLong(Long value) {
        return Decimal.fromLong(value.longValue());
    }

    public static Decimal toDecimal(Float value) {
        return Decimal.valueOf((float) value);
    }

    public static Decimal toDecimal(Double value) {
        return Decimal.valueOf((double) value);
    }

    public static Decimal toDecimal(Decimal value) {
        return value;
    }

    public static Decimal toDecimal(String value) {
        if (value == null) {
            return Decimal.ZERO;
        }
        return Decimal.parse(value, CultureContext.current());
    }

    /**
     * This null test matches the dispatcher's own test, so both paths give Decimal.ZERO for null.
     */
    public static Decimal toDecimal(Object value) {
        if (value != null) {
            return toDecimal(value, CultureContext.current());
        }
        return Decimal.ZERO;
    }

    public static Decimal toDecimal(String value, CultureInfo culture) {
        if (value == null) {
            return Decimal.ZERO;
        }
        return Decimal.parse(value, 111, culture);
    }

    public static DateTime toDateTime(DateTime value) {
        return value;
    }

    public static DateTime toDateTime(Object value) {
        return toDateTime(value, CultureContext.current());
    }

    /**
     * Null gives DateTime.DEFAULT.copy(), while the string overloads return new DateTime(0L) for
     * null. Every numeric, Boolean and Character input throws TypeMismatchException. Only
     * DateTime, String and Convertible values can produce a result.
     */
    public static DateTime toDateTime(Object value, CultureInfo IFormatProvider) {
        if (value == null) {
            return DateTime.DEFAULT.copy();
        }
        switch (kindOf(value)) {
        case BooleanClass:
            return toDateTime((Boolean)value);
        case CharClass:
            return toDateTime((Character)value);
        case ByteClass:
            return toDateTime((Byte)value);
        case ShortClass:
            return toDateTime((Short)value);
        case IntClass:
            return toDateTime((Integer)value);
        case LongClass:
            return toDateTimeLong((Long)value);
        case FloatClass:
            return toDateTime((Float)value);
        case DoubleClass:
            return toDateTime((Double)value);
        case DecimalClass:
            return toDateTime((Decimal)value);
        case DateTimeClass:
            return toDateTime((DateTime)value);
        case StringClass:
            // The culture passed in is used to parse strings.
            return toDateTime((String)value, IFormatProvider);
        default:
            return ((Convertible)value).toDateTime(IFormatProvider);
        }
    }

    /**
     * Null gives a DateTime built from 0. Other text is parsed with the current culture, and parse
     * failures propagate from DateTime.parse.
     */
    public static DateTime toDateTime(String value) {
        if (value == null) {
            return new DateTime(0L);
        }
        return DateTime.parse(value, CultureContext.current());
    }

    public static DateTime toDateTime(String value, CultureInfo IFormatProvider) {
        if (value == null) {
            return new DateTime(0L);
        }
        return DateTime.parse(value, IFormatProvider);
    }

    public static DateTime toDateTime(Byte value) {
        throw new TypeMismatchException("Invalid cast from \'Byte\' to \'DateTime\'.");
    }

    public static DateTime toDateTime(Short value) {
        throw new TypeMismatchException("Invalid cast from \'Short\' to \'DateTime\'.");
    }

    public static DateTime toDateTime(Integer value) {
        throw new TypeMismatchException("Invalid cast from \'Integer\' to \'DateTime\'.");
    }

    public static DateTime toDateTimeLong(Long value) {
        throw new TypeMismatchException("Invalid cast from \'Long\' to \'DateTime\'.");
    }

    public static DateTime toDateTime(Boolean value) {
        throw new TypeMismatchException("Invalid cast from \'Boolean\' to \'DateTime\'.");
    }

    public static DateTime toDateTime(Character character) {
        throw new TypeMismatchException("Invalid cast from \'Character\' to \'DateTime\'.");
    }

    public static DateTime toDateTime(Float value) {
        throw new TypeMismatchException("Invalid cast from \'Float\' to \'DateTime\'.");
    }

    public static DateTime toDateTime(Double value) {
        throw new TypeMismatchException("Invalid cast from \'Double\' to \'DateTime\'.");
    }

    public static DateTime toDateTime(Decimal value) {
        throw new TypeMismatchException("Invalid cast from \'Decimal\' to \'DateTime\'.");
    }

    /**
     * Passes a null culture, so the per-type formatters receive null rather than the current
     * culture.
     */
    public static String toText(Object value) {
        return toText(value, (CultureInfo) null);
    }

    /**
     * Null gives StringUtil.EMPTY, and the known kinds use their own toText overload. Any other
     * object is tried first as Convertible, then as Formattable with a null format string, and
     * finally formatted with its own toString.
     */
    public static String toText(Object value, CultureInfo c) {
        if (value == null) {
            return StringUtil.EMPTY;
        }
        switch (kindOf(value)) {
        case BooleanClass:
            return toText((Boolean)value, c);
        case CharClass:
            return toText((Character)value, c);
        case ByteClass:
            return toText((Byte)value, c);
        case ShortClass:
            return toText((Short)value, c);
        case IntClass:
            return toText((Integer)value, c);
        case LongClass:
            return toText((Long)value, c);
        case FloatClass:
            return toText((Float)value, c);
        case DoubleClass:
            return toText((Double)value, c);
        case DecimalClass:
            return toText((Decimal)value, c);
        case DateTimeClass:
            return toText((DateTime)value, c);
        case StringClass:
            return toText((String)value, c);
        default:
            {
                Convertible convertible = TypeHelper.castTo(value, Convertible.class);
                if (convertible != null) {
                    return convertible.toText(c);
                }
                Formattable formattable = TypeHelper.castTo(value, Formattable.class);
                if (formattable != null) {
                    return formattable.format((String) null, c);
                }
                return value != null ? value.toString() : StringUtil.EMPTY;
            }
        }
    }

    /**
     * Formats an int in base 2, 8, 10 or 16. Outside base 10, negative values are written as
     * their two's-complement bits, so -5 in base 16 gives "fffffffb".
     */
    public static String toTextBase(int value, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");

        String result = radix == 10 ? Integer.toString(value, radix) : Integer.toUnsignedString(value, radix);
        return result;
    }

    /**
     * Both Boolean overloads ignore any culture and format the value with BooleanHelper.format.
     */
    public static String toText(Boolean value) {
        return BooleanHelper.format(value);
    }

    public static String toText(Boolean value, CultureInfo IFormatProvider) {
        return BooleanHelper.format(value);
    }

    public static String toText(Character character) {
        return Character.toString((char) character);
    }

    public static String toText(Character character, CultureInfo IFormatProvider) {
        return Character.toString((char) character);
    }

    public static String toText(Byte value) {
        // Formats the unsigned value, so (byte) -1 gives "255". toTextSigned uses the second byte
        // helper instead.
        return toText((Integer) (value & 0xFF), CultureContext.current());
    }

    public static String toTextSigned(Byte value) {
        return toTextSigned(value, CultureContext.current());
    }

    /**
     * Masks the byte to 0 to 255 before formatting, so (byte) -1 gives 'ff' in base 16 and '255'
     * in base 10, and the result never starts with a minus sign.
     */
    public static String toTextBase(byte value, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");

        String result = Integer.toString(value & 0x000000FF, radix);
        // Only base 10 numbers may be negative
        if ((radix != 10) && (result.startsWith("-")))
            result = result.substring(1);
        return result;
    }

    public static String toTextBase(short value, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");

        String result = Integer.toString(value, radix);
        // Only base 10 numbers may be negative
        if ((radix != 10) && (result.startsWith("-")))
            result = result.substring(1);
        return result;
    }

    /**
     * Works like the int version: base 10 keeps the sign, and other bases write the unsigned bits.
     * For example, -1 gives 'ffffffffffffffff' in base 16 and sixty-four ones in base 2.
     */
    public static String toTextBase(long value, int radix) {
        if (radix != 2 && radix != 8 && radix != 10 && radix != 16)
            throw new ArgumentException("Invalid Base.");

        String result = radix == 10 ? Long.toString(value, radix) : Long.toUnsignedString(value, radix);
        return result;
    }

    /**
     * Formats the byte with ByteHelper under the culture. The dispatcher reaches this overload,
     * while the one-argument toText(Byte) widens the value to an int first.
     */
    public static String toText(Byte value, CultureInfo culture) {
        return ByteHelper.format(value.byteValue(), culture);
    }

    /**
     * Formats the same byte bits through SByteHelper instead of ByteHelper.
     */
    public static String toTextSigned(Byte value, CultureInfo culture) {
        return SByteHelper.format(value.byteValue(), culture);
    }

    public static String toText(Short value) {
        return toText(value, CultureContext.current());
    }

    public static String toText(Short value, CultureInfo culture) {
        return Int16Helper.format(value.shortValue(), culture);
    }

    public static String toText(Integer value) {
        return toText(value, CultureContext.current());
    }

    public static String toText(Integer value, CultureInfo culture) {
        return Int32Helper.format(value.intValue(), culture);
    }

    public static String toText(Long value) {
        return toText(value, CultureContext.current());
    }

    public static String toText(Long value, CultureInfo culture) {
        return Int64Helper.format(value.longValue(), culture);
    }

    public static String toText(Float value) {
        return toText(value, CultureContext.current());
    }

    /**
     * Widens to double and formats through DoubleHelper, exactly as a Double value would be
     * formatted.
     */
    public static String toText(Float value, CultureInfo culture) {
        return toText((Double) (double) value, culture);
    }

    public static String toText(Double value) {
        return toText(value, CultureContext.current());
    }

    public static String toText(Double value, CultureInfo culture) {
        return DoubleHelper.format(value.doubleValue(), culture);
    }

    public static String toText(Decimal value) {
        return toText(value, CultureContext.current());
    }

    public static String toText(Decimal value, CultureInfo culture) {
        return value.format((String) null, culture);
    }

    public static String toText(DateTime value) {
        return toText(value, CultureContext.current());
    }

    public static String toText(DateTime value, CultureInfo culture) {
        return value.format((String) null, culture);
    }

    public static String toText(String value) {
        return value;
    }

    public static String toText(String value, CultureInfo culture) {
        return value;
    }

    /**
     * A null result from Base64Decoder.decode is treated as bad input and raised as
     * InvalidFormatException. Otherwise the decoded array is returned.
     */
    public static byte[] decodeBase64(String value) throws InvalidFormatException {
        byte[] bytes = Base64Decoder.decode(value);
        if (bytes == null) {
            throw new InvalidFormatException("The string contains invalid characters");
        }
        return bytes;
    }

    /**
     * Builds a string from length characters starting at index i, then decodes it the same way as
     * the string overload.
     */
    public static byte[] decodeBase64(char[] inArray, int i, int length) {
        return decodeBase64(StringUtil.fromChars(inArray, i, length));
    }

    /**
     * Null throws ArgumentNullException. The codes agree with typeForCode, so
     * typeForCode(typeCodeOf(v)) names v's own class for each listed kind; Byte, Short, Integer
     * and Long report 6, 7, 9 and 11. Every ClassKind constant has a case, so the default branch
     * is reached only if a constant is added without one.
     */
    public static int typeCodeOf(Object value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        switch (kindOf(value)) {
        case BooleanClass:
            return 3;
        case CharClass:
            return 4;
        case ByteClass:
            return 6;
        case ShortClass:
            return 7;
        case IntClass:
            return 9;
        case LongClass:
            return 11;
        case FloatClass:
            return 13;
        case DoubleClass:
            return 14;
        case DecimalClass:
            return 15;
        case DateTimeClass:
            return 16;
        case StringClass:
            return 18;
        case ObjectClass:
            return 1;
        default:
            throw new NotImplementedException();
        }
    }

    public static int notSupported(byte[] inArray, int offsetIn, int length, char[] outArray, int offsetOut) {
        throw new NotImplementedException();
    }

    public static int notSupported(byte[] inArray, int offsetIn, int length, char[] outArray, int offsetOut, int toLength) {
        throw new NotImplementedException();
    }

    /**
     * Null throws ArgumentNullException. Otherwise the whole array is encoded on a single line
     * with no line breaks.
     */
    public static String toBase64String(byte[] inArray) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        return toBase64String(inArray, 0, inArray.length);
    }

    /**
     * The range test compares offset with the array length minus length, so it cannot overflow int
     * the way offset + length could. For example, offset 2 and length 3 on a 4-byte array gives 2
     * > 1, which throws. An empty range gives an empty string, because toBase64Bytes returns a
     * zero-length array.
     */
    public static String toBase64String(byte[] inArray, int offset, int length) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        if (offset < 0 || length < 0) {
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
        }
        if (offset > inArray.length - length) {
            throw new ArgumentOutOfRangeException("offset + length > array.Length");
        }
        byte[] bytes = toBase64Bytes(inArray, offset, length);
        return CodePageEncoding.asciiInstance().getString(bytes);
    }

    /**
     * Packs three bytes into four 6-bit indices. For 'Man' (77, 97, 110): 77 >> 2 = 19 gives 'T';
     * the low two bits of 77 shifted up (16) joined with 97 >> 4 (6) give 22, 'W'; the low four
     * bits of 97 shifted up (4) joined with 110 >> 6 (1) give 5, 'F'; and 110 & 0x3f = 46 gives
     * 'u'. The bytes are masked with 0xFF first so that negative Java bytes do not sign-extend
     * into the shifts.
     */
    static void encodeGroup(byte[] source, int sourceIndex, int sourceLength, byte[] dest, int destIndex) {
        byte[] alphabet = base64Alphabet;
        int b0 = source[sourceIndex] & 0xFF;
        int b1 = source[sourceIndex + 1] & 0xFF;
        int b2 = source[sourceIndex + 2] & 0xFF;
        dest[destIndex + 0] = alphabet[b0 >> 2];
        dest[destIndex + 1] = alphabet[(b0 << 4 & 0x30) | (b1 >> 4)];
        dest[destIndex + 2] = alphabet[(b1 << 2 & 0x3c) | (b2 >> 6)];
        dest[destIndex + 3] = alphabet[b2 & 0x3f];
    }

    /**
     * The output size is rounded up to whole groups: for 5 bytes, ((5 + 2) / 3) * 4 = 8. Full
     * groups are encoded by encodeGroup, and one or two leftover bytes are then finished by hand
     * with '=' padding. A length of zero gives an empty array.
     */
    public static byte[] toBase64Bytes(byte[] inArray, int offset, int length)
    {
        int numOfGroups = length / groupBytes;
        int numOfLeftChars = length % groupBytes;
        byte[] outArray = new byte[length != 0 ? ((length + 2) / groupBytes) * groupChars : 0];

        int j = 0;
        for (int i = 0; i < numOfGroups; ++i) {
            encodeGroup(inArray, offset, groupBytes, outArray, j);
            offset += groupBytes;
            j += groupChars;
        }
        byte[] alphabet = base64Alphabet;
        switch (numOfLeftChars) {
        // One leftover byte yields two characters followed by '=='. For example, 77 alone gives
        // 'T', then its low two bits shifted up (16) give 'Q', so the output is 'TQ=='.
        case 1:
            int b0 = inArray[offset] & 0xFF;
            outArray[j + 0] = alphabet[(b0 >> 2)];
            outArray[j + 1] = alphabet[(b0 << 4 & 0x30)];
            outArray[j + 2] = (byte)'=';
            outArray[j + 3] = (byte)'=';
            break;
        // Two leftover bytes yield three characters and one '='. The third index uses only the low
        // four bits of the second byte, shifted up by two.
        case 2:
            b0 = inArray[offset] & 0xFF;
            int b1 = inArray[offset + 1] & 0xFF;
            outArray[j + 0] = alphabet[(b0 >> 2)];
            outArray[j + 1] = alphabet[((b0 << 4 & 0x30) | (b1 >> 4))];
            outArray[j + 2] = alphabet[(b1 << 2 & 0x3C)];
            outArray[j + 3] = (byte)'=';
            break;
        }
        return outArray;
    }

    /**
     * An options value of 1 selects line-wrapped output. Any other value encodes everything on a
     * single line.
     */
    public static String toBase64String(byte[] inArray, int options) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        return toBase64String(inArray, 0, inArray.length, options);
    }

    public static String toBase64String(byte[] inArray, int offset, int length, int options) {
        if (inArray == null) {
            throw new ArgumentNullException("inArray");
        }
        if (offset < 0 || length < 0) {
            throw new ArgumentOutOfRangeException("offset < 0 || length < 0");
        }
        if (offset > inArray.length - length) {
            throw new ArgumentOutOfRangeException("offset + length > array.Length");
        }
        // An empty range returns at once, so toBase64Lines is only ever reached with at least one
        // byte and always has something to trim or append.
        if (length == 0) {
            return StringUtil.EMPTY;
        }
        if (options == 1) {
            return toBase64Lines(inArray, offset, length).toString();
        }
        return CodePageEncoding.asciiInstance().getString(toBase64Bytes(inArray, offset, length));
    }

    /**
     * Each full line encodes 57 input bytes as 76 characters, followed by a CR LF pair. When the
     * length is an exact multiple of 57, the number of characters given by
     * EnvironmentUtils.newLine is deleted from the end. Otherwise the 1 to 56 remaining bytes are
     * appended as a final line with no terminator. For example, 60 bytes give one 76-character
     * line, the separator, and 4 characters for the last 3 bytes.
     */
    static StringBuilder toBase64Lines(byte[] inArray, int offset, int length)
    {
        StringBuilder sb = new StringBuilder();
        int lines = length / lineBytes;
        int left = length % lineBytes;
        for (int i = 0; i < lines; i++) {
            byte[] bytes = toBase64Bytes(inArray, offset, lineBytes);
            sb.append(CodePageEncoding.asciiInstance().getString(bytes));
            sb.append("\r\n");
            offset += lineBytes;
        }
        if (left == 0) {
            int newLineLength = EnvironmentUtils.newLine.length();
            sb.delete(sb.length() - newLineLength, sb.length());
        }
        else {
            byte[] bytes = toBase64Bytes(inArray, offset, left);
            sb.append(CodePageEncoding.asciiInstance().getString(bytes));
        }
        return sb;
    }

    /**
     * A null target is refused only when there is a value; a null value with a null target returns
     * null through convertWith. DateTime targets use the current date-time format and all other
     * targets use the number format. Targets that match no branch return the value unchanged,
     * because is_return is true.
     */
    public static Object convertTo(Object value, TypeInfo conversionType) {
        if (value != null && conversionType == null) {
            throw new ArgumentNullException("conversionType");
        }
        CultureContext context = CultureContext.current();
        CultureInfo c = null;
        if (conversionType == TypeHelper.getTypeInfo(DateTime.class)) {
            c = context.getDateTimeFormat();
        }
        else {
            c = context.getNumberFormat();
        }
        return convertWith(value, conversionType, c, true);
    }

    /**
     * The code is resolved by typeForCode first, so an unknown code throws ArgumentException.
     * Codes 0 and 17 give a null target, which convertWith refuses with TypeMismatchException for
     * a non-null value and answers with null for a null value.
     */
    public static Object convertToCode(Object value, int typeCode) {
        CultureContext context = CultureContext.current();
        CultureInfo c = null;
        TypeInfo conversionType = typeForCode(typeCode);
        if (conversionType == TypeHelper.getTypeInfo(DateTime.class)) {
            c = context.getDateTimeFormat();
        }
        else {
            c = context.getNumberFormat();
        }
        Object result = convertWith(value, conversionType, c, true);
        return result;
    }

    /**
     * The culture is passed straight to convertWith, without choosing between the date-time and
     * number formats.
     */
    public static Object convertTo(Object value, TypeInfo conversionType, CultureInfo culture) {
        if (value != null && conversionType == null) {
            throw new ArgumentNullException("conversionType");
        }
        Object result = convertWith(value, conversionType, culture, true);
        return result;
    }

    /**
     * Signed and unsigned codes share one Java type: 5/6 map to Byte, 7/8 to Short, 9/10 to
     * Integer and 11/12 to Long.
     */
    private static TypeInfo typeForCode(int typeCode) {
        switch (typeCode) {
        // Codes 0 and 17 have no target type and return null. Callers must cope with the null
        // target.
        case 0:
        case 17:
            return null;
        case 1:
            return TypeHelper.getTypeInfo(Object.class);
        case 2:
            return TypeHelper.getTypeInfo(SharedInstance.class);
        case 3:
            return TypeHelper.getTypeInfo(Boolean.class);
        case 4:
            return TypeHelper.getTypeInfo(Character.class);
        case 5:
        case 6:
            return TypeHelper.getTypeInfo(Byte.class);
        case 7:
        case 8:
            return TypeHelper.getTypeInfo(Short.class);
        case 9:
        case 10:
            return TypeHelper.getTypeInfo(Integer.class);
        case 11:
        case 12:
            return TypeHelper.getTypeInfo(Long.class);
        case 13:
            return TypeHelper.getTypeInfo(Float.class);
        case 14:
            return TypeHelper.getTypeInfo(Double.class);
        case 15:
            return TypeHelper.getTypeInfo(Decimal.class);
        case 16:
            return TypeHelper.getTypeInfo(DateTime.class);
        case 18:
            return TypeHelper.getTypeInfo(String.class);
        default:
            throw new ArgumentException("typeCode");
        }
    }

    /**
     * The order of checks matters. Null values, a missing target and an exact type match are
     * settled first, and the target is then compared by identity with typeForCode results in
     * rising code order. Because typeForCode performs the same class lookup for 5 and 6, 7 and 8,
     * 9 and 10, and 11 and 12, the lower code's branch comes first for each pair. A target that
     * matches nothing is returned unchanged when is_return is true, which every caller here
     * passes.
     */
    private static Object convertWith(Object value, TypeInfo conversionType, CultureInfo culture, boolean is_return) {
        if (value == null) {
            // A value-type target cannot hold null, so asking for one throws. A reference target,
            // or no target at all, yields null.
            if (conversionType != null && conversionType.isValueType()) {
                throw new TypeMismatchException("Null object can not be converted to a value type.");
            }
            return null;
        }
        if (conversionType == null) {
            throw new TypeMismatchException("Cannot cast to destination type.");
        }
        if (TypeHelper.getTypeInfo(value.getClass()) == conversionType) {
            return value;
        }
        if (conversionType == null) {
            throw new ArgumentNullException();
        }
        // An Object target accepts any value as it is.
        if (conversionType == typeForCode(1)) {
            return value;
        }
        // Code 2 names SharedInstance, which has no conversion here, so a request for it always
        // throws.
        if (conversionType == typeForCode(2)) {
            throw new TypeMismatchException("Cannot cast to DBNull, it\'s not IConvertible");
        }
        if (conversionType == typeForCode(3)) {
            return toBoolean(value, culture);
        }
        if (conversionType == typeForCode(4)) {
            return toChar(value, culture);
        }
        if (conversionType == typeForCode(5)) {
            return toSByte(value, culture);
        }
        if (conversionType == typeForCode(6)) {
            return toByte(value, culture);
        }
        if (conversionType == typeForCode(7)) {
            return toInt16(value, culture);
        }
        if (conversionType == typeForCode(8)) {
            return toUInt16(value, culture);
        }
        if (conversionType == typeForCode(9)) {
            return toInt32(value, culture);
        }
        if (conversionType == typeForCode(10)) {
            return toUInt32(value, culture);
        }
        if (conversionType == typeForCode(11)) {
            return toInt64(value, culture);
        }
        if (conversionType == typeForCode(12)) {
            return toUInt64(value, culture);
        }
        if (conversionType == typeForCode(13)) {
            return toSingle(value, culture);
        }
        if (conversionType == typeForCode(14)) {
            return toDouble(value, culture);
        }
        if (conversionType == typeForCode(15)) {
            return toDecimal(value, culture);
        }
        if (conversionType == typeForCode(16)) {
            return toDateTime(value, culture);
        }
        if (conversionType == typeForCode(18)) {
            return toText(value, culture);
        }
        if (is_return) {
            return value;
        }
        throw new TypeMismatchException("Value is not a convertible object: " + TypeHelper.getTypeInfo(value.getClass())
                .toString() + " to " + conversionType.getClassName());
    }

    /**
     * Each constant pairs with the Java class that kindOf compares against. Matching is by exact
     * class, so the order in which kindOf visits the constants does not change the result.
     */
    private static enum ClassKind
    {
        BooleanClass(Boolean.class),
        CharClass(Character.class),
        ByteClass(Byte.class),
        ShortClass(Short.class),
        IntClass(Integer.class),
        LongClass(Long.class),
        FloatClass(Float.class),
        DoubleClass(Double.class),
        DecimalClass(Decimal.class),
        StringClass(String.class),
        DateTimeClass(DateTime.class),
        ObjectClass(Object.class);

        private final Class<?> javaType;

        /**
         * Returns a copy of the constants array, so a caller that changes the returned array
         * cannot disturb later lookups in kindOf.
         */
        public static ClassKind[] all() {
            return values().clone();
        }

        /**
         * Looks up a constant by its exact name. Enum.valueOf throws IllegalArgumentException for
         * a name that matches no constant.
         */
        public static ClassKind fromName(java.lang.String name) {
            return Enum.valueOf(ClassKind.class, name);
        }

        private ClassKind(Class<?> javaType) {
            this.javaType = javaType;
        }
    }

    // The operations above under other names callers use.

    public static String toBaseString(int value, int radix) {
        // Delegates to toTextBase(int, int), so any base other than 2, 8, 10 or 16 throws
        // ArgumentException.
        return toTextBase(value, radix);
    }

    /**
     * Plain widening cast, so longs above 2 to the 53rd power lose low bits: 9007199254740993
     * gives 9007199254740992.0.
     */
    public static double int64ToDouble(long value) {
        return (double) value;
    }

    /**
     * Rounds to the nearest float, which keeps 24 significant bits, so 33554435 becomes
     * 33554436.0.
     */
    public static float int64ToSingle(long value) {
        return (float) value;
    }
}
