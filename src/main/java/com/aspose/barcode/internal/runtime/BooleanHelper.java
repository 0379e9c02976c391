package com.aspose.barcode.internal.runtime;

/**
 * Boolean helpers: the .NET text "True"/"False", parsing and hashing.
 */
public final class BooleanHelper {
    public static final String TRUE_STRING = "True";
    public static final String FALSE_STRING = "False";

    private BooleanHelper() {
    }

    public static String format(Boolean value) {
        // Unboxing a null Boolean throws NullPointerException.
        return value ? TRUE_STRING : FALSE_STRING;
    }

    /**
     * Accepts "True" or "False" in any case, with surrounding white space; anything else throws
     * InvalidFormatException and null throws ArgumentNullException.
     */
    public static boolean parse(String value) {
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        // trim drops leading and trailing characters up to the space, so " true\n" parses.
        String trimmed = value.trim();
        if (trimmed.equalsIgnoreCase(TRUE_STRING)) {
            return true;
        }
        if (trimmed.equalsIgnoreCase(FALSE_STRING)) {
            return false;
        }
        throw new InvalidFormatException("String was not recognized as a valid Boolean.");
    }

    public static int getHashCode(boolean value) {
        // Returns 1 and 0, not Boolean.hashCode's 1231 and 1237.
        return value ? 1 : 0;
    }

    public static int hashBoolean(boolean value) {
        return getHashCode(value);
    }
}
