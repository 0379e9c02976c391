package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

/**
 * Provides helper methods of string analysis, formatting and parsing.
 */
public class StringHelper {
	
    /**
     * Concatenates objects using separator specified.
     *
     * @param separator The separator to place between concatenated parts.
     * @param values The objects to concatenate.
     * @return The string consisted with parts and separators.
     */
    public static String joinObjects(String separator, Object... values) {
        return join(new ItemList<Object>(values), separator);
    }

    /**
     * Concatenates objects using separator specified.
     *
     * @param items The items to concatenate.
     * @param separator The separator to place between concatenated parts.
     * @return The string consisted with parts and separators.
     */
    public static String join(ByteCollection<Object> items, String separator) {
        // Trimming is always on here, so blank parts are dropped and the rest are trimmed.
        return joinTrimmed(items, separator, true);
    }

    /**
     * Concatenates non-null items; when trimming, parts are trimmed and blank ones skipped.
     */
    public static String joinTrimmed(ByteCollection items, String separator, boolean trim) {

        DecodedText result = new DecodedText();
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            // Null items are always skipped, whatever the trim flag.
            if (item == null) {
                continue;
            }
            String toAdd = item.toString();

            if (trim) {
                toAdd = StringUtil.trim(toAdd);
                // With trimming, items that are blank after trimming are dropped, so no doubled
                // separators appear for them.
                if (StringUtil.equal(toAdd, StringUtil.EMPTY))
                    continue;
            }

            result.append(toAdd).append(separator);
        }

        // An empty result means every item was null, or blank after trimming, and the method then
        // returns an empty string.
        if (result.length() != 0) {
            // Each part is followed by one separator, so removing the last separator.length()
            // characters leaves parts joined without a trailing one; for example "a,b," becomes
            // "a,b" with separator ",".
            result.remove(result.length() - separator.length(), separator.length());
            return result.toString();
        } else
            return StringUtil.EMPTY;
    }

    /**
     * Splits this string object with a given separators.
     *
     * @param s The string to split.
     * @param separator The separator of substrings.
     * @return The substrings.
     */
    public static ItemList<String> split(String s, char separator) {
        ItemList<String> split = new ItemList<String>();
        // The split uses a single separator character, and the extra argument is passed through
        // unchanged.
        split.addRange(StringUtil.split(s, new char[]{separator}, (short)1));
        return split;
    }

    /**
     * Replaces a null or blank string with an empty string.
     *
     * @param value The string to process.
     * @return Empty string if passed value was null or blank, otherwise passed value.
     */
    public static String blankToEmpty(String value) {
        return defaultIfBlank(value, StringUtil.EMPTY);
    }

    /**
     * Gets the passed value or default if value is empty or null.
     *
     * @param value        The value to check for empty.
     * @param defaultValue The value to get out instead.
     * @return The initial value if it is not null or if specified result
     * otherwise
     */
    public static String defaultIfBlank(String value, final String defaultValue) {
        if (value == null) {
            value = StringUtil.EMPTY;
        }
        // The original untrimmed value is returned when it is not blank; only the blankness test
        // uses the trimmed form.
        return StringUtil.equal(StringUtil.trim(value), StringUtil.EMPTY) ? defaultValue : value;
    }

    /**
     * Repeats string given number of times.
     *
     * @param value  The string to repeat.
     * @param number The number of times to repeat.
     * @return The string consisted of repetition.
     */
    public static String repeat(String value, int number) {
        DecodedText result = new DecodedText();
        // A zero or negative count runs no iterations and gives an empty string.
        for (int i = 0; i < number; i++) {
            result.append(value);
        }

        return result.toString();
    }

    /**
     * Reverse original string.
     * @param value Original String.
     * @return reversed string.
     */
    public static String reverse(String value) {
        // A null or empty input is returned as it is, so null stays null.
        if(StringUtil.isEmpty(value)) {
            return value;
        }
        String res = StringUtil.EMPTY;
        for(int i = value.length()-1; i >= 0; i--) {
            res += value.charAt(i);
        }
        return res;
    }

    /**
     * Appends s to sb[0] the given number of times. The one-element array lets the caller see the
     * new string.
     */
    public static void appendLines(String[] sb, String s, int lines) {
        for (int i = 0; i < lines; i++) {
            // sb[0] holds the text being built and must not be null. A newline is written before
            // each line except when the text is still empty; for example, two lines of "x" on
            // empty text give "x\nx".
            if (!sb[0].equals(""))
                sb[0] += '\n' + s;
            else
                sb[0] += s;
        }
    }
    /**
     * The following forward to StringUtil under the names some callers use here.
     */
    public static final String EMPTY = StringUtil.EMPTY;

    public static String trim(String value) {
        return StringUtil.trim(value);
    }

    public static boolean contains(String value, String part) {
        return StringUtil.contains(value, part);
    }

    public static String[] split(String value, char[] separators) {
        return StringUtil.split(value, separators);
    }

    public static String concat(Object... values) {
        return StringUtil.concat(values);
    }

    public static String concatStrings(String... values) {
        return StringUtil.concat((Object[]) values);
    }

    public static boolean areEqual(String a, String b) {
        return StringUtil.areEqual(a, b);
    }

    public static String format(String format, Object... args) {
        return StringUtil.format(format, args);
    }

    public static String fromChars(char[] value) {
        return StringUtil.fromChars(value);
    }

    public static String repeat(char value, int count) {
        return StringUtil.repeat(value, count);
    }

    /**
     * Same as appendLines, under the names the stacked encoders call.
     */
    public static void addLines(String[] sb, String s, int lines) {
        appendLines(sb, s, lines);
    }

    public static void appendRepeated(String[] sb, String s, int lines) {
        appendLines(sb, s, lines);
    }

    /**
     * Method will check if string is valid integer and in range.
     *
     * @param str                 string for validation.
     * @param minInclusiveInteger integer describing minimum accepted value.
     * @param maxInclusiveInteger integer describing maximum accepted value.
     * @return boolean true if string is integer and in range.
     */
    public static boolean isIntInRange(String str, int minInclusiveInteger, int maxInclusiveInteger) {
        try {
            // Any parse failure, including null, non-numeric or out-of-int-range text, gives false
            // instead of throwing.
            int parsedInt = Integer.parseInt(str);
            if ((parsedInt >= minInclusiveInteger) && (parsedInt <= maxInclusiveInteger))
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static Integer parseInteger(String str) {
        // Null or empty text gives null, but other text that does not parse throws
        // NumberFormatException.
        return str != null && !str.isEmpty() ? Integer.valueOf(str) : null;
    }

    public static Float parseFloat(String str) {
        return str != null && !str.isEmpty() ? Float.valueOf(str) : null;
    }


    public static Boolean parseBoolean(String str) {
        // Boolean.valueOf gives false for any text other than "true" in any case, so this never
        // throws.
        return str != null && !str.isEmpty() ? Boolean.valueOf(str) : null;
    }

    public static boolean anyNotEmpty(String... strings) {
        for (String str : strings) {
            if (str != null && !str.isEmpty())
                return true;
        }
        return false;
    }

    public static boolean allNotEmpty(String... strings) {
        for (String str : strings) {
            if (str == null || str.isEmpty())
                return false;
        }
        return true;
    }

    public static boolean allNonNull(Integer... integers) {
        for (Integer integer : integers) {
            if (integer == null)
                return false;
        }
        return true;
    }

    public static boolean isNotEmpty(String string) {
        return string != null && !string.isEmpty();
    }

    public static <T> boolean isNotEmptyArray(T[] array) {
        return array != null && array.length > 0;
    }

    public static boolean equalsIgnoreCaseSafe(String str1, String str2) {
        // This is false whenever str1 is null or empty, even when both strings are equal.
        return str1 != null && !str1.isEmpty() && str2 != null && str2.equalsIgnoreCase(str1);
    }

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static String removeWhitespace(String str) {
        // This throws on null input. Every regex whitespace character is removed, not only spaces.
        return str.replaceAll("\\s", "");
    }
}
