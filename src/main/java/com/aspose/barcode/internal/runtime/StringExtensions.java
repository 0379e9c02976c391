/*
 * Static string helpers that hold no state. Every method passes its arguments unchanged to one
 * StringUtil call and returns that result, so null handling, index checks and exceptions are all
 * StringUtil's.
 */
package com.aspose.barcode.internal.runtime;

/**
 * String operations with .NET semantics; each is StringUtil's operation of the same meaning.
 */
public final class StringExtensions {

    /**
     * The private constructor keeps the class from being instantiated; only the static methods are
     * used.
     */
    private StringExtensions() {
    }

    public static boolean areEqual(String a, String b) {
        return StringUtil.areEqual(a, b);
    }

    public static String concat(String a, String b) {
        return StringUtil.concat(a, b);
    }

    public static String concat(String a, char b) {
        return StringUtil.concat(a, b);
    }

    public static String concat(String a, Object b) {
        return StringUtil.concat(a, b);
    }

    /**
     * When all arguments are strings, Java picks this overload over the Object... one below. Two
     * strings go to the two-argument concat(String, String) instead.
     */
    public static String concat(String... parts) {
        return StringUtil.concat(parts);
    }

    public static String concat(Object... parts) {
        return StringUtil.concat(parts);
    }

    public static boolean startsWith(String str, String value) {
        return StringUtil.startsWith(str, value);
    }

    public static boolean endsWith(String str, String value) {
        return StringUtil.endsWith(str, value);
    }

    public static String format(String format, Object... args) {
        return StringUtil.format(format, args);
    }

    public static String insert(String str, int index, String value) {
        return StringUtil.insert(str, index, value);
    }

    public static boolean isNullOrEmpty(String value) {
        return StringUtil.isNullOrEmpty(value);
    }

    public static String remove(String str, int startIndex, int count) {
        return StringUtil.remove(str, startIndex, count);
    }

    public static String replace(String str, String oldValue, String newValue) {
        return StringUtil.replace(str, oldValue, newValue);
    }

    public static String substring(String str, int startIndex, int length) {
        return StringUtil.substring(str, startIndex, length);
    }

    /**
     * Takes the text from startIndex to the end through StringUtil's two-argument substring. The
     * three-argument substring above takes length characters instead.
     */
    public static String substringFrom(String str, int startIndex) {
        return StringUtil.substring(str, startIndex);
    }

    public static char[] toCharArray(String str) {
        return StringUtil.toCharArray(str);
    }
}
