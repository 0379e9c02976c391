package com.aspose.barcode.internal.runtime;

/**
 * String concatenation as the + operator does it: null parts count as empty.
 */
public final class JavaUtil {

    private JavaUtil() {
    }

    public static String replacementForPlusOperator(String[] parts) {
        StringBuilder result = new StringBuilder();
        for (String part : parts) {
            // A null part adds nothing, so {"a", null, "b"} gives "ab". A null array throws.
            if (part != null) {
                result.append(part);
            }
        }
        return result.toString();
    }
}
