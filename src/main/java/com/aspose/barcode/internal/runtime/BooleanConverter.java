/*
 * Compares, tests, parses and formats boolean values using the fixed strings "True" and "False".
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.globalization.CultureData;

/**
 * <p>
 * Represents a Boolean (<b>bool</b> in C#) value.
 * 
 * 
 */
@FlagEnumType
public final class BooleanConverter {

	public static final String FALSE_STRING = "False";

    public static final String TRUE_STRING = "True";

	public static int compare(boolean x, boolean y) {
		if (x == y) {
			return 0;
		}
		// false sorts before true.
		return !x ? -1 : 1;
	}

    public static int compare(boolean x, Object value) {
        if(value == null){
            // A null object ranks below any boolean, so the result is 1.
            return 1;
        }
        // Only the exact Boolean class is accepted; any other type throws ArgumentException.
        if (value.getClass() == Boolean.class) {
            boolean y = ObjectConverter.toBoolean(value);
            if (x && !y){
                return 1;
            }
            return x == y ? 0 : -1;
        }
        throw new ArgumentException("Object is not a Boolean.");
    }

	public static boolean equals(boolean x, boolean y) {
		return x == y;
	}

    public static boolean equals(boolean x, Object value) {
        // Null or non-Boolean values give false instead of an exception.
        if (value == null || value.getClass() != Boolean.class) {
            return false;
        }
        return ObjectConverter.toBoolean(value) == x;
    }

	public static int toInt32(boolean b) {
		return b ? 1 : 0;
	}

    public static int getHashSeed() {
        return 3;
    }

	public static boolean parse(String s) {
		if (s == null) {
			throw new ArgumentNullException("value");
		}
        s = StringUtil.trim(s);
		// The trimmed text is matched against TRUE_STRING, then FALSE_STRING, through
		// StringUtil.compare with the invariant culture; anything else throws
		// InvalidFormatException.
		if (StringUtil.compare(s, TRUE_STRING, true, CultureData.getInvariantCulture()) == 0) {
			return true;
		}
		if (StringUtil.compare(s, FALSE_STRING, true, CultureData.getInvariantCulture()) == 0) {
			return false;
		}
		throw new InvalidFormatException("Value is not equivalent to either TrueString or FalseString.");
	}

	public static boolean tryParse(String value, boolean[] result) {
		// result[0] is cleared first so that it reads false whenever the method returns false;
		// null input returns without calling parse.
		result[0] = false;
		if (value == null) {
			return false;
		}
		value = StringUtil.trim(value);
		try {
			result[0] = parse(value);
			return true;
		} catch (InvalidFormatException e) {
			return false;
		}
	}

	public static String toString(boolean b) {
		return !b ? FALSE_STRING : TRUE_STRING;
	}

	public static String toString(boolean b, CultureInfo provider) {
		// The provider is ignored, so the output matches toString(b).
		return toString(b);
	}
}
