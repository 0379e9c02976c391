/*
 * Turns arrays of boxed symbol codes into strings, casting each code to one char, and copies
 * inclusive sub-ranges of such arrays; toText delegates to prefixToText with the whole length.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.StringUtil;

class BarTextUtils {
    public static String toText(Integer[] source) {
        return prefixToText(source, source.length);
    }

    /**
     * Copies source[start..end] with both ends included, so start 2 and end 4 gives 3 elements; an
     * empty source, a negative start or an end before start yields an empty array.
     */
    public static Integer[] sliceArray(Integer[] source, int start, int end) {
        Integer[] result = new Integer[0];
        if (source.length <= 0) {
            return result;
        }
        if (start < 0) {
            return result;
        }
        int size = end - start + 1;
        if (size <= 0) {
            return result;
        }
        result = new Integer[size];
        int k = 0;
        for (int i = start; i <= end; i++) {
            result[k] = source[i];
            k++;
        }
        return result;
    }

    public static String sliceToText(Integer[] source, int start, int end) {
        String temp = "";
        if (source.length <= 0) {
            return temp;
        }
        if (start < 0) {
            return temp;
        }
        int size = end - start + 1;
        if (size <= 0) {
            return temp;
        }
        char[] m = new char[size];
        int k = 0;
        for (int i = start; i <= end; i++) {
            // The char cast keeps only the low 16 bits of each code.
            m[k] = (char) source[i].intValue();
            k++;
        }
        temp = StringUtil.fromChars(m);
        return temp;
    }

    /**
     * Converts the first size codes; an empty source gives an empty string whatever size is.
     */
    public static String prefixToText(Integer[] source, int size) {
        String temp = "";
        if (source.length <= 0) {
            return temp;
        }
        char[] m = new char[size];
        for (int i = 0; i < m.length; i++) {
            m[i] = (char) source[i].intValue();
        }
        temp = StringUtil.fromChars(m);
        return temp;
    }
}
