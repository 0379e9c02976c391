/*
 * Collects stateless static conversions between the XML layer's value types: booleans, numbers,
 * Decimal, DateValue, Point3D, byte arrays and text. Most methods are one-line calls to
 * ObjectConverter, TextConverter or TypeOperators, so parsing rules, rounding and the handling of
 * bad input are decided in those classes. Several methods share the same body under different
 * names. mapTypeCode stands apart and maps one numeric type code to another.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.interop.TypeOperators;
import com.aspose.barcode.internal.runtime.DateValue;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.Point3D;

class ValueConversions {
    private ValueConversions() {
    }

    /**
     * Does one table lookup and does not follow chains: 35 gives 12, 42 gives 41 and 48 gives 47,
     * while only a second call on 41 or 47 gives 14; codes 31 to 39 all give 12, and any code not
     * listed, negatives included, gives 0.
     */
    public static int mapTypeCode(int typeCode) {
        switch (typeCode) {
            case 10:
                return 1;

            case 11:
                return 12;

            case 30:
                return 29;

            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
                return 12;

            case 41:
                return 14;

            case 42:
                return 41;

            case 43:
                return 40;

            case 45:
            case 46:
            case 50:
                return 44;

            case 47:
                return 14;

            case 48:
                return 47;

            case 49:
                return 40;

            case 51:
                return 50;

            case 52:
                return 47;

            default:
                return 0;
        }
    }

    /**
     * Returns the same reference without a copy or a check; identityText, identityBytes and
     * identityVector do the same for their types.
     */
    public static String identityString(String str) {
        return str;
    }

    /**
     * Encodes data as Base64 text and hands that text to TextConverter.toBytes, so the result is
     * whatever that converter makes of the Base64 string.
     */
    public static byte[] roundTripBytes(byte[] data) {
        return TextConverter.toBytes(ObjectConverter.toBase64String(data));
    }

    public static String bytesToString(byte[] data) {
        return ObjectConverter.toBase64String(data);
    }

    /**
     * The boolean conversions all go through ObjectConverter except boolToString, which builds the
     * lower-case words itself.
     */
    public static Decimal boolToValue(boolean value) {
        return ObjectConverter.toDecimal(value);
    }

    public static double boolToDouble(boolean value) {
        return ObjectConverter.toDouble(value);
    }

    public static float boolToFloat(boolean value) {
        return ObjectConverter.toSingle(value);
    }

    public static int boolToInt(boolean value) {
        return ObjectConverter.toInt32(value);
    }

    public static long boolToLong(boolean value) {
        return ObjectConverter.toInt64(value);
    }

    public static String boolToString(boolean value) {
        return value ? "true" : "false";
    }

    /**
     * copyVector and cloneVector return source.copy(); the other Point3D helpers below build a new
     * Point3D from chosen getters and put 0 in the positions they drop.
     */
    public static Point3D copyVector(Point3D source) {
        return source.copy();
    }

    /**
     * getDay() goes into the third position and the first two become 0; zAxisCopy builds the same
     * value.
     */
    public static Point3D keepZ(Point3D source) {
        return new Point3D(0, 0, source.getDay());
    }

    public static Point3D keepY(Point3D source) {
        return new Point3D(0, source.getMonth(), 0);
    }

    /**
     * Keeps month and day in positions two and three and sets the first to 0; dropXCopy is
     * identical.
     */
    public static Point3D dropX(Point3D source) {
        return new Point3D(0, source.getMonth(), source.getDay());
    }

    public static Point3D keepX(Point3D source) {
        return new Point3D(source.getYear(), 0, 0);
    }

    /**
     * Keeps year and month and sets the third position to 0; dropZCopy builds the same value.
     */
    public static Point3D dropZ(Point3D source) {
        return new Point3D(source.getYear(), source.getMonth(), 0);
    }

    /**
     * Uses the single-argument Point3D constructor with the day of source.toMonthStart().
     */
    public static Point3D wrapSecondary(Point3D source) {
        return new Point3D(source.toMonthStart().getDay());
    }

    public static Point3D cloneVector(Point3D source) {
        return source.copy();
    }

    public static Point3D zAxisCopy(Point3D source) {
        return new Point3D(0, 0, source.getDay());
    }

    public static Point3D yAxisCopy(Point3D source) {
        return new Point3D(0, source.getMonth(), 0);
    }

    public static Point3D dropXCopy(Point3D source) {
        return new Point3D(0, source.getMonth(), source.getDay());
    }

    public static Point3D xAxisCopy(Point3D source) {
        return new Point3D(source.getYear(), 0, 0);
    }

    public static Point3D dropZCopy(Point3D source) {
        return new Point3D(source.getYear(), source.getMonth(), 0);
    }

    /**
     * formatValue and formatRaw both format source.toDateTime() in TextConverter's default form;
     * formatTime is the variant with an explicit pattern.
     */
    public static String formatValue(Point3D source) {
        return TextConverter.format(source.toDateTime());
    }

    public static String formatRaw(Point3D source) {
        return TextConverter.format(source.toDateTime());
    }

    public static String formatDateValue(DateValue value) {
        return TextConverter.format(value.getValue());
    }

    public static String identityOfDate(DateValue value) {
        return formatDateValue(value.getValue());
    }

    /**
     * Compares against zero built with code 9, the same code intToValue passes for int input; the
     * Decimal helpers use 9 for int, 11 for long, 13 for float and 14 for double.
     */
    public static boolean isNotZeroValue(Decimal value) {
        return !Decimal.isEqualTo(value, TypeOperators.convertToDecimal(0, 9));
    }

    public static double valueAsDouble(Decimal value) {
        return ObjectConverter.toDouble(value.getValue());
    }

    public static float valueAsFloat(Decimal value) {
        return ObjectConverter.toSingle(value.getValue());
    }

    public static int valueAsInt(Decimal value) {
        return ObjectConverter.toInt32(value.getValue());
    }

    public static long valueAsLong(Decimal value) {
        return ObjectConverter.toInt64(value.getValue());
    }

    public static String valueAsString(Decimal value) {
        return TextConverter.format(value.getValue());
    }

    /**
     * Plain Java comparison: NaN counts as non-zero, while both 0.0 and -0.0 give false;
     * floatIsNonZero behaves the same way.
     */
    public static boolean doubleIsNonZero(double value) {
        return value != 0;
    }

    public static Decimal doubleToValue(double value) {
        return TypeOperators.convertToDecimal(value, 14);
    }

    public static float doubleToFloat(double value) {
        return ObjectConverter.toSingle(value);
    }

    public static int doubleToInt(double value) {
        return ObjectConverter.toInt32(value);
    }

    public static long doubleToLong(double value) {
        return ObjectConverter.toInt64(value);
    }

    public static String doubleToString(double value) {
        return TextConverter.format(value);
    }

    public static DateValue parseDate(String value) {
        return TextConverter.toDateValue(value);
    }

    /**
     * Parses the text into a DateValue and formats it back, so the result follows
     * TextConverter.format's output form rather than the input's; normalizeText has the same body.
     */
    public static String normalizeDate(String value) {
        return TextConverter.format(TextConverter.toDateValue(value).getValue());
    }

    public static DateValue parseDateValue(String value) {
        return TextConverter.toDateValue(value);
    }

    public static boolean floatIsNonZero(float value) {
        return value != 0;
    }

    public static Decimal floatToValue(float value) {
        return TypeOperators.convertToDecimal(value, 13);
    }

    public static double floatToDouble(float value) {
        return ObjectConverter.toDouble(value);
    }

    public static int floatToInt(float value) {
        return ObjectConverter.toInt32(value);
    }

    public static long floatToLong(float value) {
        return ObjectConverter.toInt64(value);
    }

    public static String floatToString(float value) {
        return TextConverter.format(value);
    }

    /**
     * Treats source.getDay(), widened to double, as a day count for DateValue.fromDays and formats
     * the resulting value.
     */
    public static String formatAsDate(Point3D source) {
        return TextConverter.format(DateValue.fromDays((double) source.getDay()).getValue());
    }

    /**
     * Builds a DateValue from the day, hour, minute and second of source only, so year and month
     * take no part.
     */
    public static String formatFull(Point3D source) {
        return TextConverter.format(new DateValue(source.getDay(), source.getHour(), source.getMinute(), source.getSecond()));
    }

    /**
     * Only source.getMonth() is used, placed in the middle argument with 0 on either side.
     */
    public static String formatZOnly(Point3D source) {
        return TextConverter.format(new DateValue(0, source.getMonth(), 0));
    }

    public static String formatXY(Point3D source) {
        return TextConverter.format(new DateValue(source.getYear(), source.getMonth(), 0));
    }

    /**
     * Reduces source to its year through a temporary Point3D and formats a DateValue made from
     * that point's ticks.
     */
    public static String formatXOnly(Point3D source) {
        return TextConverter.format(new DateValue(new Point3D(source.getYear(), 0, 0).getTicks()));
    }

    /**
     * Formats the bytes with TextConverter.format, unlike bytesToString, which encodes them as
     * Base64 through ObjectConverter.
     */
    public static String bytesToText(byte[] data) {
        return TextConverter.format(data);
    }

    public static byte[] identityBytes(byte[] data) {
        return data;
    }

    public static boolean longIsNonZero(long value) {
        return value != 0;
    }

    public static Decimal longToValue(long value) {
        return TypeOperators.convertToDecimal(value, 11);
    }

    public static double longToDouble(long value) {
        return ObjectConverter.int64ToDouble(value);
    }

    public static float longToFloat(long value) {
        return ObjectConverter.int64ToSingle(value);
    }

    /**
     * Narrowing goes through ObjectConverter.toInt32, so what happens outside the int range is
     * decided there.
     */
    public static int longToInt(long value) {
        return ObjectConverter.toInt32(value);
    }

    public static String longToString(long value) {
        return TextConverter.format(value);
    }

    public static boolean intIsNonZero(int value) {
        return value != 0;
    }

    public static Decimal intToValue(int value) {
        return TypeOperators.convertToDecimal(value, 9);
    }

    public static double intToDouble(int value) {
        return ObjectConverter.toDouble(value);
    }

    public static float intToFloat(int value) {
        return ObjectConverter.toSingle(value);
    }

    /**
     * Widening from int to long is exact for every int value, so no converter is needed.
     */
    public static long intToLong(int value) {
        return value;
    }

    public static String intToString(int value) {
        return TextConverter.format(value);
    }

    public static String valueToText(Decimal value) {
        return TextConverter.format(value.getValue());
    }

    public static String valueToDisplay(Decimal value) {
        return TextConverter.format(value.getValue());
    }

    public static String formatDateTime(DateValue value) {
        return TextConverter.format(value.getValue());
    }

    public static String formatDateTimeCopy(DateValue value) {
        return formatDateTime(value.getValue());
    }

    public static String identityText(String str) {
        return str;
    }

    /**
     * Decodes Base64 text, the reverse of the encoding that bytesToString applies.
     */
    public static byte[] textToBytes(String text) {
        return ObjectConverter.decodeBase64(text);
    }

    public static boolean isTextValid(String value) {
        return TextConverter.isValidText(value);
    }

    /**
     * parseVector and parseVectorB through parseVectorH all hand the text unchanged to
     * TextConverter.toPoint3D.
     */
    public static Point3D parseVector(String value) {
        return TextConverter.toPoint3D(value);
    }

    public static Point3D parseVectorB(String value) {
        return TextConverter.toPoint3D(value);
    }

    public static DateValue parseDateFromText(String value) {
        return TextConverter.toDateValue(value);
    }

    public static Decimal parseValue(String value) {
        return TextConverter.toDecimal(value);
    }

    public static double parseDouble(String value) {
        return TextConverter.toDouble(value);
    }

    public static String normalizeText(String value) {
        return TextConverter.format(TextConverter.toDateValue(value).getValue());
    }

    public static float parseFloat(String value) {
        return TextConverter.toSingle(value);
    }

    public static Point3D parseVectorC(String value) {
        return TextConverter.toPoint3D(value);
    }

    public static Point3D parseVectorD(String value) {
        return TextConverter.toPoint3D(value);
    }

    public static Point3D parseVectorE(String value) {
        return TextConverter.toPoint3D(value);
    }

    public static Point3D parseVectorF(String value) {
        return TextConverter.toPoint3D(value);
    }

    public static Point3D parseVectorG(String value) {
        return TextConverter.toPoint3D(value);
    }

    public static byte[] parseBytes(String value) {
        return TextConverter.toBytes(value);
    }

    public static int parseInt(String text) {
        return TextConverter.toInt32(text);
    }

    public static long parseLong(String value) {
        return TextConverter.toInt64(value);
    }

    public static Point3D identityVector(Point3D source) {
        return source;
    }

    /**
     * Unlike formatValue, passes the explicit pattern "HH:mm:ssZ" to TextConverter.format.
     */
    public static String formatTime(Point3D source) {
        return TextConverter.format(source.toDateTime(), "HH:mm:ssZ");
    }

    public static Decimal parseValueB(String value) {
        return TextConverter.toDecimal(value);
    }

    public static Decimal parseValueC(String value) {
        return TextConverter.toDecimal(value);
    }

    public static Point3D parseVectorH(String value) {
        return TextConverter.toPoint3D(value);
    }

    /**
     * Reads the text through TextConverter.toRawNumber and converts it with code 10;
     * parseScaledValue uses toRawValue with code 12, and parseScaledInt uses toRawInt with code 8.
     */
    public static long parseScaledLong(String text) {
        return TypeOperators.convertToInt64(TextConverter.toRawNumber(text), 10);
    }

    public static Decimal parseScaledValue(String text) {
        return TypeOperators.convertToDecimal(TextConverter.toRawValue(text), 12);
    }

    public static int parseScaledInt(String text) {
        return TypeOperators.convertToInt32(TextConverter.toRawInt(text), 8);
    }

    public static DateValue parseDateText(String value) {
        return TextConverter.toDateValue(value);
    }
}
