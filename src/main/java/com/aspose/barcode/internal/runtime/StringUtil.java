package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.formatting.NumericFormatter;
import com.aspose.barcode.internal.globalization.CultureContext;
import com.aspose.barcode.internal.globalization.CultureHelper;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.encoding.DecodedText;

@FlagEnumType
public final class StringUtil {

    private StringUtil() {
    }

    public static String unsupported(String feature){
        throw new NotImplementedException();
    }

    public static String valueOf(Object object) {
        if (object == null) {
            return EMPTY;
        } else if (object.getClass() == byte.class) {
            return StringUtil.valueOf((Byte) object);
        }
        return new String(object.toString());
    }

    public static String valueOf(byte b) {
        return new String(new byte[]{b});
    }

    public static String valueOf(char[] value, int startIndex, int length) {
        if (length < 0)
            throw new ArgumentOutOfRangeException("length");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex");
        if (value == null)
            throw new ArgumentNullException("value");
        if (startIndex + (long) length > value.length)
            throw new ArgumentOutOfRangeException("startIndex");

        return new String(value, startIndex, length);
    }

    public static String valueOf(char[] value) {
        if (value == null)
            return EMPTY;

        return new String(value);
    }

    public static String valueOf(byte value, int startIndex, int length) {
        byte[] bytes = {value};

        if (length < 0)
            throw new ArgumentOutOfRangeException("length");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex");
        if (startIndex + length > bytes.length)
            throw new ArgumentOutOfRangeException("startIndex");

        return new String(bytes, startIndex, length);
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String valueOf(Byte value, int startIndex, int length, CodePageEncoding encoding) {
        if (length < 0)
            throw new ArgumentOutOfRangeException("length");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex");
        if (value == null) {
            if (length > 0 || startIndex > 0)
                throw new ArgumentNullException("value");
            else if (encoding == null)
                throw new ArgumentNullException("value");
            return EMPTY;
        }
        byte[] bytes = {value};

        if (startIndex + length > bytes.length)
            throw new ArgumentOutOfRangeException("startIndex");

        return new String(bytes, startIndex, length);
    }

    public static String repeat(char value, int count) {

        if (count < 0)
            throw new ArgumentOutOfRangeException("count");

        if (count == 0)
            return "";

        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            result[i] = value;
        }
        return new String(result);
    }

    public static String remove(String value, int startIndex, int count) {
        if (value == null)
            throw new NullReferenceException();

        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");

        if (startIndex > (value.length() - count))
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");

        return new StringBuilder(value).delete(startIndex, startIndex + count).toString();
    }

    public static String remove(String value, int startIndex) {
        if (value == null)
            throw new NullReferenceException();
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex can not be less than zero");
        if (startIndex >= value.length())
            throw new ArgumentOutOfRangeException("startIndex", "StartIndex must be less than the length of the string");

        return StringUtil.remove(value, startIndex, value.length() - startIndex);
    }

    public static String replace(String value, char oldValue, char newValue) {
        if (value == null)
            throw new NullReferenceException();

        return value.replace(oldValue, newValue);
    }

    public static String replace(String value, String oldValue, String newValue) {
        if (value == null)
            throw new NullReferenceException();

        if (oldValue == null)
            throw new ArgumentNullException("oldValue");

        if (oldValue.length() == 0)
            throw new ArgumentException("oldValue is the empty string.");

        if (value.length() == 0)
            return value;

        if (newValue == null)
            newValue = StringUtil.EMPTY;

        return value.replace(oldValue, newValue);
    }

    public static String format(String format, Object... args) {
        if (format == null)
            throw new ArgumentNullException("format");

        if (args == null)
            throw new ArgumentNullException("args");

        return format((CultureInfo) null, format, args);
    }

    public static String format(CultureInfo cultureInfo, String format, Object... args) {
        DecodedText decodedText = null;
        return formatInto(decodedText, cultureInfo, format, args).toString();
    }

    public static DecodedText formatInto(DecodedText initial, CultureInfo cultureInfo, String format, Object... args) {
        if (cultureInfo == null)
            cultureInfo = CultureHelper.getCurrent();

        if (format == null)
            throw new ArgumentNullException("format");

        if (args == null)
            throw new ArgumentNullException("args");

        DecodedText sb = initial;
        if (sb == null) {
            int inputSize = 0;
            int index = 0;
            for (; index < args.length; index++) {
                Object arg = args[index];
                String argString = (arg instanceof String) ? (String) arg : null;
                if (argString == null)
                    break;
                inputSize += argString.length();
            }
            if (index == args.length)
                sb = new DecodedText(inputSize + format.length());
            else
                sb = new DecodedText();
        }
        int pos = 0;
        char ch;
        int start = pos;
        for (; pos < format.length(); ) {
            ch = format.charAt(pos++);

            if (ch == '{') {
                sb.append(format, start, pos - start - 1);
                if (format.charAt(pos) == '{') {
                    start = pos++;
                } else {
                    int[] index = {0};
                    int[] width = {0};
                    boolean[] leftJustify = {false};
                    String[] fmt = {null};

                    int[] posRef = {pos};
                    int[] indexRef = {index[0]};
                    int[] widthRef = {width[0]};
                    boolean[] leftJustifyRef = {leftJustify[0]};
                    String[] fmtRef = {fmt[0]};

                    parseFormatItem(format, posRef, indexRef, widthRef, leftJustifyRef, fmtRef);

                    pos = posRef[0];
                    index[0] = indexRef[0];
                    width[0] = widthRef[0];
                    leftJustify[0] = leftJustifyRef[0];
                    fmt[0] = fmtRef[0];

                    if (index[0] >= args.length)
                        throw new InvalidFormatException("Index (zero based) must be greater than or equal to zero and less than the size of the argument list.");

                    Object arg = args[index[0]];

                    FormatProvider formatProvider = null;
                    if (cultureInfo != null)
                        formatProvider = (FormatProvider) cultureInfo.getFormat(FORMAT_PROVIDER_TYPE);

                    String argStr;
                    if (arg == null)
                        argStr = EMPTY;
                    else if (formatProvider != null)
                        argStr = formatProvider.format(fmt[0], arg, cultureInfo);
                    else if (isNumeric(arg))
                        argStr = NumericFormatter.format(arg, fmt[0], cultureInfo);
                    else if (arg instanceof Formattable)
                        argStr = ((Formattable) arg).format(fmt[0], cultureInfo);
                    else
                        argStr = arg.toString();

                    if (argStr == null)
                        argStr = EMPTY;

                    if (width[0] > argStr.length()) {
                        char padChar = ' ';
                        int padLen = width[0] - argStr.length();
                        if (leftJustify[0]) {
                            sb.append(argStr);
                            sb.append(padChar, padLen);
                        } else {
                            sb.append(padChar, padLen);
                            sb.append(argStr);
                        }
                    } else {
                        sb.append(argStr);
                    }
                    start = pos;
                }
            } else if (ch == '}' && pos < format.length() && format.charAt(pos) == '}') {
                sb.append(format, start, pos - start - 1);
                start = pos++;
            } else if (ch == '}') {
                throw new InvalidFormatException("Input string was not in a correct format.");
            }
        }

        if (start < format.length()) {
            sb.append(format, start, format.length() - start);
        }

        return sb;
    }

    private static final TypeInfo FORMAT_PROVIDER_TYPE = ObjectConverter.getTypeInfo(FormatProvider.class);


    private static boolean isNumeric(Object object) {
        boolean res = false;
        if ((object instanceof Byte) || (object instanceof Short) || (object instanceof Integer)
                || (object instanceof java.lang.Long) || (object instanceof java.lang.Double) || (object instanceof java.lang.Float)
                || (object instanceof Decimal))
            res = true;

        return res;
    }

    private static void parseFormatItem(String format, int[] pos, int[] index, int[] width, boolean[] leftJustify, String[] fmt) {
        int start;
        int formatLength = format.length();

        index[0] = parseInt(format, pos);
        if (index[0] < 0)
            throw new InvalidFormatException("Input string was not in a correct format.");

        if (pos[0] < formatLength && format.charAt(pos[0]) == ',') {
            pos[0]++;
            while (pos[0] < formatLength && CharHelper.isWhiteSpace(format.charAt(pos[0])))
                pos[0]++;

            start = pos[0];
            fmt[0] = StringUtil.substring(format, start, pos[0] - start);

            leftJustify[0] = false;
            if (pos[0] < formatLength && format.charAt(pos[0]) == '-') {
                leftJustify[0] = true;
                pos[0]++;
            }

            width[0] = parseInt(format, pos);
            if (width[0] < 0)
                throw new InvalidFormatException("Input string was not in a correct format.");
        } else {
            width[0] = 0;
            leftJustify[0] = false;
            fmt[0] = EMPTY;
        }

        if (pos[0] < formatLength && format.charAt(pos[0]) == ':') {
            start = ++pos[0];
            while (pos[0] < formatLength && format.charAt(pos[0]) != '}')
                pos[0]++;

            fmt[0] = StringUtil.concat(fmt[0], StringUtil.substring(format, start, pos[0] - start));
        } else {
            fmt[0] = null;
        }

        if (pos[0] >= formatLength || format.charAt(pos[0]++) != '}')
            throw new InvalidFormatException("Input string was not in a correct format.");
    }

    private static int parseInt(String format, int[] pos) {
        int p = pos[0];
        int n = 0;
        char c;
        int formatLength = format.length();
        while (p < formatLength) {
            c = format.charAt(p);
            if (c < '0' || '9' < c)
                break;
            n = (n * 10) + c - '0';
            p++;
        }

        if (p == pos[0] || p == formatLength)
            return -1;

        pos[0] = p;
        return n;
    }

    public static void getChars(String str, int sourceIndex, char[] destination, int destinationIndex, int count) {
        if (str == null)
            throw new NullReferenceException();

        if (destination == null)
            throw new ArgumentNullException("destination");

        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException("sourceIndex", "Cannot be negative");

        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException("destinationIndex", "Cannot be negative.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Cannot be negative.");

        if (sourceIndex > (str.length() - count))
            throw new ArgumentOutOfRangeException("sourceIndex", "sourceIndex + count > Length");

        if (destinationIndex > (destination.length - count))
            throw new ArgumentOutOfRangeException("destinationIndex", "destinationIndex + count > destination.Length");

        str.getChars(sourceIndex, sourceIndex + count, destination, destinationIndex);
        return;
    }

    public static String insert(String str, int index, String value) {
        String result = "";
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        if ((index < 0) || (index > str.length()))
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be less than or equal to length of string.");

        if (value.length() == 0)
            return str;

        if (str.length() == 0)
            return value;

        StringBuilder builder = new StringBuilder(str);
        builder.insert(index, value);

        result = builder.toString();
        return result;
    }

    public static int indexOfAny(String str, char[] anyOf) {
        if (str == null)
            throw new NullReferenceException();

        if (anyOf == null)
            throw new ArgumentNullException();

        if (str.length() == 0)
            return -1;

        return indexOfAny(str, anyOf, 0);

    }

    public static int indexOfAny(String str, char[] anyOf, int startIndex) {
        if (str == null)
            throw new NullReferenceException();

        if (anyOf == null)
            throw new ArgumentNullException();

        if ((startIndex < 0) || (startIndex > str.length()))
            throw new ArgumentOutOfRangeException();

        if (StringUtil.isNullOrEmpty(str) || (anyOf == null) || (anyOf.length == 0) || (startIndex > str.length()))
            return -1;

        return indexOfAny(str, anyOf, startIndex, str.length() - startIndex);
    }

    public static int indexOfAny(String str, char[] anyOf, int startIndex, int count) {
        if (str == null)
            throw new NullReferenceException();

        if (anyOf == null)
            throw new ArgumentNullException();

        if ((startIndex < 0) || (startIndex > str.length()))
            throw new ArgumentOutOfRangeException();

        if ((count < 0) || (startIndex > (str.length() - count)))
            throw new ArgumentOutOfRangeException("count", "Count cannot be negative, and startIndex + count must be less than length of the string.");

        int endIndexPlusOne = startIndex + count;
        int endIndex = endIndexPlusOne - 1;
        int anyLength = anyOf.length;
        int anyLengthMinusOne = anyLength - 1;

        for (int i = startIndex; i < endIndexPlusOne; i++) {
            char ch = str.charAt(i);
            for (int j = 0; j < anyLength; j++) {
                if (anyOf[j] == ch) {
                    if (i >= endIndex || j >= anyLengthMinusOne || !Character.isHighSurrogate(ch))
                        return i;

                    if (anyOf[j + 1] == str.charAt(i + 1))
                        return i;
                }
            }
        }
        return -1;
    }

    public static int lastIndexOfAny(String str, char[] anyOf) {
        if (str == null)
            throw new NullReferenceException();

        if (anyOf == null)
            throw new ArgumentNullException();

        if (str.length() == 0)
            return -1;
        
        for (int i = str.length() - 1; i >= 0; i--) {
            for (int j = 0; j < anyOf.length; j++) {
                if (str.charAt(i) == anyOf[j])
                    return i;
            }
        }
        return -1;
    }

    public static String trim(String str) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.trim(str, WHITESPACE);
    }

    public static String trim(String str, char... anyOf) {
        if (str == null)
            throw new NullReferenceException();

        if ((anyOf == null) || (anyOf.length == 0))
            return StringUtil.trim(str);

        if (str.length() == 0)
            return EMPTY;

        int start = 0;
        int end = str.length();

        while (start < end && StringUtil.containsChar(anyOf, str.charAt(start)))
            start++;

        while (start < end && StringUtil.containsChar(anyOf, str.charAt(end - 1)))
            end--;

        return (start <= 0 && end >= str.length()) ? str : str.substring(start, end);
    }

    public static String trimStart(String str, char... anyOf) {
        if (str == null)
            throw new NullReferenceException();

        if (str.length() == 0)
            return EMPTY;

        int startPosition = 0;
        int endPosition = str.length();

        if ((anyOf != null) && (anyOf.length != 0)) {
            while (startPosition < endPosition && StringUtil.containsChar(anyOf, str.charAt(startPosition)))
                ++startPosition;
        } else {
            startPosition = indexOfNonWhitespace(str, 0, str.length(), 1);
        }
        return startPosition > 0 ? str.substring(startPosition) : str;
    }

    public static String trimEnd(String str, char... anyOf) {

        if (str == null)
            throw new NullReferenceException();

        if (str.length() == 0)
            return EMPTY;

        int startPosition = 0;
        int endPosition = str.length();

        if ((anyOf != null) && (anyOf.length != 0)) {
            while (startPosition < endPosition && StringUtil.containsChar(anyOf, str.charAt(endPosition - 1)))
                --endPosition;
        } else {
            endPosition = indexOfNonWhitespace(str, str.length() - 1, -1, -1);
            ++endPosition;
        }
        return endPosition < str.length() ? str.substring(startPosition, endPosition) : str;

    }

    private static int indexOfNonWhitespace(String str, int startPosition, int endPosition, int step) {
        for (int i = startPosition; i != endPosition; i += step) {
            char ch = str.charAt(i);
            if (ch < '\u0085') {
                if (ch != ' ' && (ch < 9 || ch > 13))
                    return i;
            } else if (ch != '\u00a0' && ch != '\ufeff' && ch != '\u3000' && ch != '\u0085' && ch != '\u1680' &&
                    ch != '\u2028' && ch != '\u2029' && (ch < '\u2000' || ch > '\u200b'))
                return i;
        }
        return endPosition;
    }

    static final char[] WHITESPACE = new char[]{'\u0009', '\n', '\u000b', '\u000c', '\r', ' ', '\u0085', '\u00A0',
            '\u1680', '\u2000', '\u2001', '\u2002', '\u2003', '\u2004', '\u2005', '\u2006', '\u2007', '\u2008',
            '\u2009', '\u200a', '\u200b', '\u2028', '\u2029', '\u3000', '\ufeff'};

    private static boolean containsChar(char[] separators, char value) {
        for (int i = 0; i < separators.length; i++) {
            if (separators[i] == value)
                return true;
        }
        return false;
    }

    public static String join(String separator, String[] value) {
        if (value == null)
            throw new ArgumentNullException("value");
        if (separator == null)
            separator = "";

        StringBuilder sb = new StringBuilder();
        boolean first = true;

        for (String str : value) {
            if (first) first = false;
            else sb.append(separator);

            if (str != null)
                sb.append(str);
        }

        return sb.toString();
    }

    public static String join(String separator, String[] value, int startIndex, int count) {
        if (value == null)
            throw new ArgumentNullException("value");
        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "< 0");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "< 0");
        if (startIndex > value.length - count)
            throw new ArgumentOutOfRangeException("startIndex", "startIndex + count > value.length");

        if (startIndex == value.length)
            return EMPTY;

        if (separator == null)
            separator = EMPTY;

        String str = EMPTY;
        boolean first = true;
        for (int i = startIndex; i < startIndex + count; i++) {
            String temp = value[i];
            if (temp == null)
                temp = EMPTY;

            if (first) {
                first = false;
                str = StringUtil.copy(temp);
            } else
                str = StringUtil.concat(str, separator, temp);
        }

        return str;
    }

    public static String[] split(String str, char separator) {
        if (str == null)
            throw new NullReferenceException();

        int[] separators = new int[str.length()];
        int sepcnt = 0;
        int i = 0;
        for (i = 0; i < str.length(); i++) {
            if (str.charAt(i) == separator) {
                separators[sepcnt++] = i;
            }
        }

        String[] arr = new String[sepcnt + 1];
        if (sepcnt == 0) {
            arr[0] = str;
            return arr;
        }

        int arrIdx = 0;
        int start = 0;
        int pos = 0;
        for (i = 0; i < sepcnt; i++) {
            pos = separators[i];
            arr[arrIdx++] = str.substring(start, pos);
            start = pos + 1;
        }

        arr[arrIdx] = str.substring(start, str.length());
        return arr;
    }

    public static String[] split(String str) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.split(str, (char[]) null);
    }

    public static String[] split(String str, String[] separator, int options) {
        if (str == null)
            throw new NullReferenceException();

        return splitStrings(str, separator, Integer.MAX_VALUE, options);
    }

    public static String[] splitStrings(String str, String[] separator, int count, int options) {
        if (str == null)
            throw new NullReferenceException();

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");

        if ((options != 0 && options != 1))
            throw new ArgumentException(StringUtil.concat("Illegal enum value: ", options, "."));

        if (count <= 1)
            return (count == 0) ? new String[0] : new String[]{str};

        boolean removeEmpty = ((options & 1) != 0);

        if ((separator == null) || (separator.length == 0))
            return splitCharsCore(str, (char[]) null, count, removeEmpty);

        if (str.length() == 0 && removeEmpty)
            return new String[0];

        int separatorIndex = 0;
        int currentIndex = 0;
        int nextSeparatorPosition = 0;
        int arrIndex = 0;
        ItemList<String> tempList = new ItemList<String>();

        while (currentIndex < str.length()) {
            separatorIndex = -1;
            nextSeparatorPosition = Integer.MAX_VALUE;

            int i = 0;
            for (i = 0; i < separator.length; i++) {
                String sep = separator[i];
                if (sep == null || sep.length() == 0)
                    continue;

                int position = StringUtil.indexOf(str, sep, currentIndex, str.length() - currentIndex, (short) 4);
                if ((position >= 0) && (position < nextSeparatorPosition)) {
                    separatorIndex = i;
                    nextSeparatorPosition = position;
                }
            }

            if (separatorIndex == -1)
                break;

            if (nextSeparatorPosition != currentIndex || !removeEmpty) {
                if (tempList.size() == (count - 1))
                    break;
                tempList.add(StringUtil.substring(str, currentIndex, nextSeparatorPosition - currentIndex));
            }
            currentIndex = nextSeparatorPosition + separator[separatorIndex].length();
            arrIndex++;
        }

        if (arrIndex == 0)
            return new String[]{str};

        if (removeEmpty && arrIndex != 0 && currentIndex == str.length() && tempList.size() == 0)
            return new String[0];

        if (!removeEmpty || currentIndex != str.length())
            tempList.add(StringUtil.substring(str, currentIndex));

        String[] value = new String[0];
        return tempList.toArray(value);
    }

    public static String[] split(String str, char... separator) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.splitChars(str, separator, Integer.MAX_VALUE, 0);
    }

    public static String[] splitChars(String str, char[] separator, int count, int options) {
        if (str == null)
            throw new NullReferenceException();

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Count cannot be less than zero.");

        if ((options != 0 && options != 1))
            throw new ArgumentException(StringUtil.concat("Illegal enum value: ", options, "."));

        if ((str.length() == 0) && ((options & 1) != 0))
            return new String[0];

        if (count <= 1)
            return (count == 0) ? new String[0] : new String[]{str};

        boolean removeEmpty = (options != 0);
        return splitCharsCore(str, separator, count, removeEmpty);
    }

    private static String[] splitCharsCore(String str, char[] separator, int count, boolean removeEmpty) {
        if ((separator == null) || (separator.length == 0))
            separator = WHITESPACE;

        int[] separators = new int[str.length()];
        int sepcnt = 0;
        int i;
        int j;
        for (i = 0; i < str.length(); i++) {
            for (j = 0; j < separator.length; j++) {
                if (str.charAt(i) == separator[j]) {
                    separators[sepcnt++] = i;
                    break;
                }
            }
        }

        if ((sepcnt == str.length()) && removeEmpty)
            return new String[0];

        j = (count != Integer.MAX_VALUE && (count < sepcnt)) ? count : sepcnt;
        String[] arr = new String[j + 1]; //One more for the end of string
        if (sepcnt == 0) {
            arr[0] = str;
            return arr;
        }

        int arrIdx = 0;
        int start = 0;
        int pos = 0;
        for (i = 0; i < j && ((count == Integer.MAX_VALUE) || i < count - 1); i++) {
            pos = separators[i];
            String value = str.substring(start, pos);
            if (!value.equals(StringUtil.EMPTY) || !removeEmpty)
                arr[arrIdx++] = value;

            start = pos + 1;
        }

        String value = str.substring(start, str.length());
        if (!removeEmpty || !value.equals(StringUtil.EMPTY)) {
            if (removeEmpty && value.length() > 0)
                value = trimLeadingMatch(value, separator);
            arr[arrIdx] = value;
        }

        if ((arr.length > count) && !removeEmpty) {
            String[] bigArr = arr;
            arr = new String[count];
            NetArray.copyRange(NetArray.wrap((Object) bigArr), 0, NetArray.wrap((Object) arr), 0, count);
        }

        if (removeEmpty) {
            int cnt = 0;
            i = 0;
            int[] emptyIndexes = new int[arr.length];
            for (String str1 : arr) {
                if ((str1 != null) && !str1.equals(StringUtil.EMPTY))
                    emptyIndexes[cnt++] = i;
                i++;
            }

            if (cnt > 0) {
                String[] tempArr = new String[cnt];
                for (i = 0; i < cnt; i++) {
                    tempArr[i] = arr[emptyIndexes[i]];
                }

                if (cnt < count && StringUtil.indexOfAny(tempArr[cnt - 1], separator) != -1) {
                    if (cnt == 1)
                        return splitCharsCore(tempArr[cnt - 1], separator, count, removeEmpty);
                    else {
                        String[] newArr = splitCharsCore(tempArr[cnt - 1], separator, count - cnt, removeEmpty);
                        String[] grownArr = new String[(cnt - 1) + newArr.length];
                        System.arraycopy(tempArr, 0, grownArr, 0, cnt - 1);
                        tempArr = grownArr;
                        for (i = 0; i < newArr.length; i++) {
                            tempArr[(cnt - 1) + i] = newArr[i];
                        }
                    }
                }

                arr = tempArr;
            } else
                arr = new String[0];
        }
        return arr;
    }

    private static String trimLeadingMatch(String str, char[] separator) {
        String newStr = str;
        while (indexOfAny(newStr, separator) == 0) {
            newStr = substring(newStr, 1);
        }
        return newStr;
    }

    public static String[] split(String str, char[] separator, int count) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.splitChars(str, separator, count, 0);
    }

    public static String[] split(String str, char[] separator, short options) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.splitChars(str, separator, Integer.MAX_VALUE, options);
    }

    public static String concat(String str0, String str1) {
        if (str0 == null)
            str0 = "";

        if (str1 == null)
            str1 = "";

        return str0 + str1;
    }

    public static String concat(String str0, char value) {
        if (str0 == null)
            str0 = "";

        return str0 + value;
    }

    public static String concat(String str0, int value) {
        if (str0 == null)
            str0 = "";

        return str0 + value;
    }

    public static String concat(String str0, StringBuilder value) {
        if (str0 == null)
            str0 = "";

        return str0 + value;
    }

    public static String concat(String str0, Object value) {
        if (str0 == null)
            str0 = "";

        return str0 + value;
    }

    public static String toLowerInvariant(String str) {
        if (str == null)
            throw new NullReferenceException();

        return toLower(str, CultureContext.getInvariant());
    }

    public static boolean startsWith(String str, String value) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        return CultureContext.getCurrent().getComparer().startsWith(str, value, 0L);
    }

    public static boolean startsWith(String str, String value, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        switch (comparisonType) {
            case 0:
                return CultureContext.getCurrent().getComparer().startsWith(str, value, 0L);
            case 1:
                return CultureContext.getCurrent().getComparer().startsWith(str, value, 1L);
            case 2:
                return CultureContext.getInvariant().getComparer().startsWith(str, value, 0L);
            case 3:
                return CultureContext.getInvariant().getComparer().startsWith(str, value, 1L);
            case 4:
                return CultureContext.getCurrent().getComparer().startsWith(str, value, 1073741824L);
            case 5:
                return CultureContext.getCurrent().getComparer().startsWith(str, value, 268435456L);
            default:
                String entry = StringUtil.format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(entry, "comparisonType");
        }
    }

    public static boolean startsWith(String str, String value, boolean ignoreCase, CultureContext cultureContext) {
        if (str == null)
            throw new NullReferenceException();

        CultureContext culture = cultureContext;
        if (culture == null)
            culture = CultureContext.getCurrent();

        return culture.getComparer().startsWith(str, value, (ignoreCase) ? 1L : 0L);
    }

    public static boolean endsWith(String str, String value, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        switch (comparisonType) {
            case 0:
                return CultureContext.getCurrent().getComparer().endsWith(str, value, 0L);
            case 1:
                return CultureContext.getCurrent().getComparer().endsWith(str, value, 1L);
            case 2:
                return CultureContext.getInvariant().getComparer().endsWith(str, value, 0L);
            case 3:
                return CultureContext.getInvariant().getComparer().endsWith(str, value, 1L);
            case 4:
                return CultureContext.getCurrent().getComparer().endsWith(str, value, 1073741824L);
            case 5:
                return CultureContext.getCurrent().getComparer().endsWith(str, value, 268435456L);
            default:
                throw new ArgumentException(StringUtil.format("Invalid value '{0}' for StringComparison", comparisonType), "comparisonType");
        }
    }

    public static boolean endsWith(String str, String value, boolean ignoreCase, CultureContext cultureContext) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        CultureContext culture = cultureContext;
        if (culture == null)
            culture = CultureContext.getCurrent();

        return culture.getComparer().endsWith(str, value, (ignoreCase) ? 1L : 0L);
    }

    public static boolean endsWith(String str, String value) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        return CultureContext.getCurrent().getComparer().endsWith(str, value, 0L);
    }

    public static String toLower(String str) {
        if (str == null)
            throw new NullReferenceException();

        return toLower(str, CultureContext.getCurrent());
    }

    public static String toLower(String str, CultureContext culture) {
        if (str == null)
            throw new NullReferenceException();

        if (culture == null)
            throw new ArgumentNullException("culture");
        return str.toLowerCase(CultureContext.getLocale(culture));
    }

    //region internal helpers
    private static String repeatChars(int count, char character) throws IndexOutOfBoundsException {
        if (count < 0)
            throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + count);

        final char[] buf = new char[count];
        for (int i = 0; i < buf.length; i++)
            buf[i] = character;
        return new String(buf);
    }

    //endregion

    public static String padRight(String str, int totalWidth, char paddingChar) {
        if (str == null)
            throw new NullReferenceException();

        if (totalWidth < 0)
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");

        if (str == null)
            return null;

        final int paddingSize = totalWidth - str.length();

        if (paddingSize <= 0)
            return str;
        else {
            return str.concat(repeatChars(paddingSize, paddingChar));
        }
    }

    public static String padLeft(String str, int totalWidth, char paddingChar) {
        if (str == null)
            throw new NullReferenceException();

        if (totalWidth < 0)
            throw new ArgumentOutOfRangeException("totalWidth", "< 0");

        if (str == null)
            return null;

        final int paddingSize = totalWidth - str.length();

        if (paddingSize <= 0)
            return str;
        else {
            return repeatChars(paddingSize, paddingChar).concat(str);
        }
    }

    public static String padLeft(String str, int totalWidth) {
        if (str == null)
            throw new NullReferenceException();

        return padLeft(str, totalWidth, ' ');
    }

    public static String copy(String str) {
        if (str == null)
            throw new ArgumentNullException("str");

        int length = str.length();
        return new String(str.toCharArray(), 0, length);
    }

    public static int lastIndexOf(String str, String value) {
        if (str == null)
            throw new NullReferenceException();

        return lastIndexOf(str, value, str.length() - 1, str.length());
    }

    public static int lastIndexOf(String str, String value, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        if (str.length() == 0)
            return (value.length() == 0) ? 0 : -1;
        return lastIndexOf(str, value, str.length() - 1, str.length(), comparisonType);
    }

    public static int lastIndexOf(String str, String value, int startIndex, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        return lastIndexOf(str, value, startIndex, startIndex + 1, comparisonType);
    }

    public static int lastIndexOf(String str, String value, int startIndex) {
        if (str == null)
            throw new NullReferenceException();

        int count = startIndex;
        if (count < str.length())
            count++;

        return lastIndexOf(str, value, startIndex, count);
    }

    public static int lastIndexOf(String str, String value, int startIndex, int count) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");


        if (str.length() == 0)
            return (value.length() == 0) ? 0 : -1;

        if ((startIndex < -1) || (startIndex > str.length()))
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || > this.Length");

        if ((count < 0) || (count > str.length()))
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");

        if (startIndex - count + 1 < 0)
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");

        if (value.length() == 0)
            return Math.min(str.length() - 1, startIndex);

        if (startIndex == 0 && str.length() == 0)
            return -1;

        if ((str.length() == 0) && (value.length() > 0))
            return -1;

        if (count == 0)
            return -1;

        if (startIndex == str.length())
            startIndex--;

        return CultureContext.getCurrent().getComparer().lastIndexOf(str, value, startIndex, count);
    }

    public static int lastIndexOf(String str, char value) {
        if (str == null)
            throw new NullReferenceException();

        if (str.length() == 0)
            return -1;

        return lastIndexOf(str, value, str.length() - 1, str.length());
    }

    public static int lastIndexOf(String str, char value, int startIndex) {
        if (str == null)
            throw new NullReferenceException();

        return lastIndexOf(str, value, startIndex, startIndex + 1);
    }

    public static int lastIndexOf(String str, char value, int startIndex, int count) {
        if (str == null)
            throw new NullReferenceException();

        if (str.length() == 0)
            return -1;

        if ((startIndex < 0) || (startIndex >= str.length()))
            throw new ArgumentOutOfRangeException("startIndex", "< 0 || >= this.Length");

        if ((count < 0) || (count > str.length()))
            throw new ArgumentOutOfRangeException("count", "< 0 || > this.Length");

        if ((startIndex - count + 1) < 0)
            throw new ArgumentOutOfRangeException("startIndex - count + 1 < 0");

        final int str_startIndex = startIndex - count + 1;
        int lastIndex = str.substring(str_startIndex, startIndex + 1).lastIndexOf(value, count - 1);
        return (lastIndex >= 0) ? (lastIndex += str_startIndex) : lastIndex;
    }

    public static int lastIndexOf(String str, String value, int startIndex, int count, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        if (str.length() == 0) {
            return (value.length() == 0) ? 0 : -1;
        }

        if ((comparisonType < 0) || (comparisonType > 5))
            throw new ArgumentException("comparisonType");

        if (value.length() == 0)
            return Math.min(str.length() - 1, startIndex);

        if ((startIndex < 0) || (startIndex > str.length()))
            throw new ArgumentOutOfRangeException("startIndex");

        if ((count < 0) || (startIndex < (count - 1)))
            throw new ArgumentOutOfRangeException("count");

        switch (comparisonType) {
            case 0:
                return CultureContext.getCurrent().getComparer().lastIndexOf(str, value, startIndex, count, 0L);
            case 1:
                return CultureContext.getCurrent().getComparer().lastIndexOf(str, value, startIndex, count, 1L);
            case 2:
                return CultureContext.getInvariant().getComparer().lastIndexOf(str, value, startIndex, count, 0L);
            case 3:
                return CultureContext.getInvariant().getComparer().lastIndexOf(str, value, startIndex, count, 1L);
            case 4:
                return CultureContext.getInvariant().getComparer().lastIndexOf(str, value, startIndex, count, 1073741824L);
            case 5:
                return CultureContext.getInvariant().getComparer().lastIndexOf(str, value, startIndex, count, 268435456L);
            default:
                String entry = StringUtil.format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(entry, "comparisonType");
        }
    }

    public static boolean equals(String str, String obj) {
        return (str == obj) || (str != null && obj != null && str.equals(obj));
    }

    public static boolean equals(String str, Object obj) {
        return (str == obj) || (str != null && obj != null && str.equals(obj));
    }

    public static boolean equalsWith(String str, String value, short comparisonType) {
        return (str == value) || (str != null && value != null && StringUtil.compare(str, value, comparisonType) == 0);
    }

    public static int compare(String strA, String strB) {
        return CultureContext.getCurrent().getComparer().compare(strA, strB, 0L);
    }

    public static int compare(String strA, String strB, boolean ignoreCase) {
        return CultureContext.getCurrent().getComparer().compare(strA, strB, (ignoreCase) ? 1L : 0L);
    }

    public static int compare(String strA, String strB, boolean ignoreCase, CultureContext cultureContext) {
        if (cultureContext == null)
            throw new ArgumentNullException("culture");

        return cultureContext.getComparer().compare(strA, strB, (ignoreCase) ? 1L : 0L);
    }

    public static int compare(String str, int indexA, String str1, int indexB, int length) {
        return StringUtil.compare(str, indexA, str1, indexB, length, false, CultureContext.getCurrent());
    }

    public static int compare(String str, int indexA, String str1, int indexB, int length, boolean ignoreCase) {
        return StringUtil.compare(str, indexA, str1, indexB, length, ignoreCase, CultureContext.getCurrent());
    }

    public static int compare(String str, int indexA, String str1, int indexB, int length, boolean ignoreCase, CultureContext cultureInfo) {
        if (cultureInfo == null)
            throw new ArgumentNullException("culture");
        if (length == 0)
            return 0;

        if (str == null) {
            return (str1 == null) ? 0 : -1;
        }
        if (str1 == null)
            return 1;

        if ((indexA > str.length()) || (indexB > str1.length()) || (indexA < 0) || (indexB < 0) || (length < 0))
            throw new ArgumentException();

        long flags = (ignoreCase) ? 1L : 0L;
        int len1 = length;
        int len2 = length;
        if (length > (str.length() - indexA))
            len1 = str.length() - indexA;
        if (length > (str1.length() - indexB))
            len2 = str1.length() - indexB;

        return cultureInfo.getComparer().compareRange(str, indexA, len1, str1, indexB, len2, flags);
    }

    public static int compare(String strA, String strB, short comparisonType) {
        switch (comparisonType) {
            case 0:
                return StringUtil.compare(strA, strB, false, CultureContext.getCurrent());
            case 1:
                return StringUtil.compare(strA, strB, true, CultureContext.getCurrent());
            case 2:
                return StringUtil.compare(strA, strB, false, CultureContext.getInvariant());
            case 3:
                return StringUtil.compare(strA, strB, true, CultureContext.getInvariant());
            case 4:
                return StringUtil.compareOrdinal(strA, strB);
            case 5:
                return StringUtil.compareIgnoreCase(strA, strB);
            default:
                String entry = StringUtil.format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(entry + "\r\nParameter name: comparisonType");
        }
    }

    public static int compare(String strA, int indexA, String strB, int indexB, int length, short comparisonType) {
        switch (comparisonType) {
            case 0:
                return StringUtil.compare(strA, indexA, strB, indexB, length, false, CultureContext.getCurrent());
            case 1:
                return StringUtil.compare(strA, indexA, strB, indexB, length, true, CultureContext.getCurrent());
            case 2:
                return StringUtil.compare(strA, indexA, strB, indexB, length, false, CultureContext.getInvariant());
            case 3:
                return StringUtil.compare(strA, indexA, strB, indexB, length, true, CultureContext.getInvariant());
            case 4:
                return StringUtil.compareOrdinal(strA, indexA, strB, indexB, length);
            case 5:
                return StringUtil.compareIgnoreCase(strA, indexA, strB, indexB, length);
            default:
                String entry = StringUtil.format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(entry + "\r\nParameter name: comparisonType");
        }
    }

    public static int compare(String strA, String strB, CultureContext cultureContext, long cultureFormat) {
        if (cultureContext == null)
            throw new ArgumentNullException("culture");
        return cultureContext.getComparer().compare(strA, strB, cultureFormat);
    }

    public static int compare(String str, int indexA, String str1, int indexB, int length, CultureContext cultureContext, long cultureFormat) {
        if (cultureContext == null)
            throw new ArgumentNullException("culture");
        int len1 = length;
        int len2 = length;
        if (length > (str.length() - indexA))
            len1 = str.length() - indexA;
        if (length > (str1.length() - indexB))
            len2 = str1.length() - indexB;
        return cultureContext.getComparer().compareRange(str, indexA, len1, str1, indexB, len2, cultureFormat);
    }

    public static int compareOrdinal(String strA, String strB) {
        if ((strA == null) && (strB == null)) {
            return 0;
        }

        if (strA == null)
            return -1;
        if (strB == null)
            return 1;
        return strA.compareTo(strB);
    }

    public static int compareOrdinal(String str, int indexA, String str1, int indexB, int length) {
        if ((indexA > str.length()) || (indexB > str1.length()) || (indexA < 0) || (indexB < 0) || (length < 0))
            throw new ArgumentException();

        return str.substring(indexA, Math.min(indexA + length, str.length())).compareTo(str1.substring(indexB, Math.min(indexB + length, str1.length())));
    }

    private static int compareIgnoreCase(String strA, String strB) {
        return strA.compareToIgnoreCase(strB);
    }

    private static int compareIgnoreCase(String str, int indexA, String str1, int indexB, int length) {
        if ((indexA > str.length()) || (indexB > str1.length()) || (indexA < 0) || (indexB < 0) || (length < 0))
            throw new ArgumentException();

        return str.substring(indexA, Math.min(indexA + length, str.length())).compareToIgnoreCase(str1.substring(indexB, Math.min(indexB + length, str1.length())));
    }

    public static int indexOf(String str, String value) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        if (value.length() == 0)
            return 0;

        if (str.length() == 0)
            return -1;

        return CultureContext.getCurrent().getComparer().indexOf(str, value, 0, str.length(), 1073741824L);
    }

    public static int indexOf(String str, String value, int startIndex) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.indexOf(str, value, startIndex, str.length() - startIndex);
    }

    public static int indexOf(String str, char value) {
        if (str == null)
            throw new NullReferenceException();
        return StringUtil.indexOf(str, value, 0);
    }

    public static int indexOf(String str, char value, int startIndex) {
        if (str == null)
            throw new NullReferenceException();

        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "< 0");

        if (startIndex > str.length())
            throw new ArgumentOutOfRangeException("startIndex", "startIndex > this.length");

        if ((startIndex == 0 && str.length() == 0) || (startIndex == str.length()))
            return -1;

        return str.indexOf(value, startIndex);
    }

    public static int indexOf(String str, char value, int startIndex, int count) {
        if (str == null)
            throw new NullReferenceException();

        if ((startIndex < 0) || (startIndex > str.length()))
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative and must be< 0");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "< 0");

        if (startIndex > (str.length() - count))
            throw new ArgumentOutOfRangeException("count", "startIndex + count > this.length");

        if ((startIndex == 0 && str.length() == 0) || (startIndex == str.length()) || count == 0)
            return -1;

        int index = str.indexOf(value, startIndex);
        return index >= (startIndex + count) ? -1 : index;
    }

    public static int indexOf(String str, String value, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.indexOf(str, value, 0, str.length(), comparisonType);
    }

    public static int indexOf(String str, String value, int startIndex, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.indexOf(str, value, startIndex, str.length() - startIndex, comparisonType);
    }

    public static int indexOf(String str, String value, int startIndex, int count) {
        if (str == null)
            throw new NullReferenceException();

        if (value == null)
            throw new ArgumentNullException("value");

        if ((startIndex < 0) || (startIndex > str.length()))
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative, and should not exceed length of string.");

        if ((count < 0) || startIndex > (str.length() - count))
            throw new ArgumentOutOfRangeException("count", "Cannot be negative, and should point to location in string.");

        if (value.length() == 0)
            return startIndex;

        if (startIndex == 0 && str.length() == 0)
            return -1;

        if (count == 0)
            return -1;

        return CultureContext.getCurrent().getComparer().indexOf(str, value, startIndex, count);
    }

    public static int indexOf(String str, String value, int startIndex, int count, short comparisonType) {
        if (str == null)
            throw new NullReferenceException();

        switch (comparisonType) {
            case 0:
                return CultureContext.getCurrent().getComparer().indexOf(str, value, startIndex, count, 0L);
            case 1:
                return CultureContext.getCurrent().getComparer().indexOf(str, value, startIndex, count, 1L);
            case 2:
                return CultureContext.getInvariant().getComparer().indexOf(str, value, startIndex, count, 0L);
            case 3:
                return CultureContext.getInvariant().getComparer().indexOf(str, value, startIndex, count, 1L);
            case 4:
                return CultureContext.getInvariant().getComparer().indexOf(str, value, startIndex, count, 1073741824L);
            case 5:
                return CultureContext.getInvariant().getComparer().indexOf(str, value, startIndex, count, 268435456L);
            default:
                String entry = StringUtil.format("Invalid value '{0}' for StringComparison", comparisonType);
                throw new ArgumentException(entry, "comparisonType");
        }
    }

    public static boolean contains(String str, String value) {
        if (str == null)
            throw new NullReferenceException();

        return StringUtil.indexOf(str, value) != -1;
    }

    public static String intern(String str) {
        if (str == null)
            throw new ArgumentNullException("str");

        String match = new String(str).intern();
        return match;
    }

    public static String substring(String str, int startIndex) {
        if (str == null)
            throw new NullReferenceException();

        if (startIndex == 0)
            return str;
        if (startIndex < 0 || startIndex > str.length())
            throw new ArgumentOutOfRangeException("startIndex");

        String substring = str.substring(startIndex);
        return substring;
    }

    public static String substring(String str, int startIndex, int length) {
        if (str == null)
            throw new NullReferenceException();

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "Cannot be negative.");

        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "Cannot be negative.");

        if (startIndex > str.length())
            throw new ArgumentOutOfRangeException("startIndex", "Cannot exceed length of string.");

        if (startIndex > (str.length() - length))
            throw new ArgumentOutOfRangeException("length", "startIndex + length cannot exceed length of string.");

        if (startIndex == 0 && length == str.length())
            return str;
        String substring = str.substring(startIndex, startIndex + length);
        return substring;
    }

    public static char[] toCharArray(String str) {
        if (str == null)
            throw new NullReferenceException();

        return toCharArray(str, 0, str.length());
    }

    public static char[] toCharArray(String str, int startIndex, int length) {
        if (str == null)
            throw new NullReferenceException();

        if (startIndex < 0)
            throw new ArgumentOutOfRangeException("startIndex", "< 0");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length", "< 0");

        if (startIndex > str.length() - length)
            throw new ArgumentOutOfRangeException("startIndex", "Must be greater than the length of the string.");

        char[] array = new char[length];
        NetArray.copyRange(NetArray.wrap(str.toCharArray()), startIndex, NetArray.wrap(array), 0, length);

        return array;
    }

    public static String identity(String str) {
        if (str == null)
            throw new NullReferenceException();

        return str;
    }

    public static String toUpper(String str) {
        if (str == null)
            throw new NullReferenceException();

        return toUpper(str, CultureContext.getCurrent());
    }

    public static String toUpper(String str, CultureContext culture) {
        if (str == null)
            throw new NullReferenceException();

        if (culture == null)
            throw new ArgumentNullException("culture");
        return str.toUpperCase(CultureContext.getLocale(culture));
    }

    public static String toUpperInvariant(String str) {
        if (str == null)
            throw new NullReferenceException();

        return toUpper(str, CultureContext.getInvariant());
    }

    public static char charAt(String str, int index) {

        if (str == null)
            throw new ArgumentNullException("str");

        if ((index < 0) || (index >= str.length()))
            throw new IndexOutOfRangeException();

        return str.charAt(index);
    }

    private static String[] toStrings(Object[] strs){
        String[] res = new String[strs.length];
        for (int i = 0, length = strs.length; i < length; i++) {
            res[i] = strs[i] == null ? StringUtil.EMPTY :  strs[i].toString();
        }
        return res;
    }

    private static StringBuilder concatBuilder(String[] strs) {
        int length = 0;
        for (String str : strs)
            if (str != null)
                length += str.length();
        StringBuilder result = new StringBuilder(length);
        for (String str : strs)
            if (str != null)
                result.append(str);
        return result;
    }

    public static String concat(String... strs){
        if (strs == null)
            return null;
        else
        if (strs.length == 0)
            return "";
        return concatBuilder(strs).toString();
    }

    public static String concat(Object... strs){
        if (strs == null)
            return null;
        else
        if (strs.length == 0)
            return "";
        return concatBuilder(toStrings(strs)).toString();
    }

    public static String EMPTY = "";

    // The operations above under other names callers use.

    public static final String EMPTY_STRING = "";
    public static final String Empty = "";
    public static final String empty = "";
    /** The parameter named when a destination array is too short. */
    public static final String PARAM_NAME = "destinationArray";
    /** The text that stands for a character an encoding cannot represent. */
    public static final String defaultReplacement = "?";

    /**
     * Ordinal equality where two nulls are equal.
     */
    public static <T> boolean isEqual(T a, T b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean areEqual(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equal(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalText(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalsText(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean matchesText(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean stringEquals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isEqualTo(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equalsWithComparison(String a, String b, short comparisonType) {
        return equalsWith(a, b, comparisonType);
    }

    /**
     * Equality of file paths: ignoring case on Windows, exact elsewhere.
     */
    public static boolean pathEquals(String a, String b) {
        if (a == null || b == null) {
            return a == b;
        }
        return EnvironmentUtils.isWindows ? a.equalsIgnoreCase(b) : a.equals(b);
    }

    public static boolean isEmpty(String value) {
        return isNullOrEmpty(value);
    }

    public static int indexOfChar(String str, char value) {
        return indexOf(str, value);
    }

    public static int indexOfSubstring(String str, String value, short comparisonType) {
        return indexOf(str, value, comparisonType);
    }

    public static String fromChars(char[] value) {
        return valueOf(value);
    }

    public static String fromChars(char[] value, int startIndex, int length) {
        return valueOf(value, startIndex, length);
    }

    public static String fromCharRange(char[] value, int startIndex, int length) {
        return valueOf(value, startIndex, length);
    }

    public static String substringFrom(String str, int startIndex) {
        return substring(str, startIndex);
    }

    public static String substringAt(String str, int startIndex, int length) {
        return substring(str, startIndex, length);
    }

    /**
     * Cuts length characters out at startIndex (VinDecoder drops the leading 'I' with it).
     */
    public static String slice(String str, int startIndex, int length) {
        return remove(str, startIndex, length);
    }

    public static String insertAt(String str, int index, String value) {
        return insert(str, index, value);
    }

    public static String removeRange(String str, int startIndex, int count) {
        return remove(str, startIndex, count);
    }

    public static String deleteRange(String str, int startIndex, int count) {
        return remove(str, startIndex, count);
    }

    public static String trimChars(String str, char[] trimChars) {
        return trim(str, trimChars);
    }

    public static String pad(String str, int totalWidth, char paddingChar) {
        return padLeft(str, totalWidth, paddingChar);
    }

    public static String repeatChar(char value, int count) {
        return repeat(value, count);
    }

    public static String append(String str, char value) {
        return concat(str, value);
    }

    public static String appendChar(String str, char value) {
        return concat(str, value);
    }

    public static String appendRepeated(String str, int count, char value) {
        return concat(str, repeat(value, count));
    }

    public static String formatWithProvider(CultureInfo provider, String format, Object... args) {
        return format(provider, format, args);
    }

    public static String concatPair(String a, String b) {
        return concat(a, b);
    }

    public static String concatAll(String... parts) {
        return concat(parts);
    }

    public static String concatAll(Object... parts) {
        return concat(parts);
    }

    public static String concatObjects(Object[] parts) {
        return concat(parts);
    }

    public static String concatValues(Object[] parts) {
        return concat(parts);
    }

    /**
     * The string with the character at index replaced.
     */
    public static String setChar(String str, int index, char value) {
        if (index < 0 || index >= str.length()) {
            throw new IndexOutOfRangeException();
        }
        return str.substring(0, index) + value + str.substring(index + 1);
    }

    /**
     * The UTF-16 little-endian bytes of the text.
     */
    public static byte[] encodeUnicode(String str) {
        return str.getBytes(java.nio.charset.StandardCharsets.UTF_16LE);
    }

    /**
     * Splits at "\r\n", "\n" or "\r"; empty lines, also a last one, are kept.
     */
    public static String[] splitLines(String str) {
        return str.split("\\r\\n|\\n|\\r", -1);
    }

    /**
     * Splits a command line at white space outside double quotes; the quotes are dropped.
     */
    public static String[] splitArgs(String commandLine) {
        java.util.List<String> args = new java.util.ArrayList<String>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean inArg = false;
        for (int i = 0; i < commandLine.length(); i++) {
            char c = commandLine.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                inArg = true;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (inArg) {
                    args.add(current.toString());
                    current.setLength(0);
                    inArg = false;
                }
            } else {
                current.append(c);
                inArg = true;
            }
        }
        if (inArg) {
            args.add(current.toString());
        }
        return args.toArray(new String[0]);
    }
}
