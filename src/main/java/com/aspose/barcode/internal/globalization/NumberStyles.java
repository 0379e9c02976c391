/*
 * Defines the bit flags that select which parts of a numeric string parsing accepts. Each single
 * flag is a distinct power of two from 1 to 512, and named combinations of them follow. The static
 * block registers each name with its value through the base class.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

@TypeMarker
@ArrayMarker
public final class NumberStyles extends EnumBase {

    public static final int NONE = 0;
    public static final int ALLOW_LEADING_WHITE = 1;
    public static final int ALLOW_TRAILING_WHITE = 2;
    public static final int ALLOW_LEADING_SIGN = 4;
    public static final int ALLOW_TRAILING_SIGN = 8;
    public static final int ALLOW_PARENTHESES = 16;
    public static final int ALLOW_DECIMAL_POINT = 32;
    public static final int ALLOW_THOUSANDS = 64;
    public static final int ALLOW_EXPONENT = 128;
    public static final int ALLOW_CURRENCY_SYMBOL = 256;
    public static final int ALLOW_HEX_SPECIFIER = 512;
    /**
     * Composites are ORs of single flags: INTEGER 7 is 1|2|4, HEX_NUMBER 515 is 512|2|1, and
     * NUMBER 111 adds 64, 32 and 8 to INTEGER. FLOAT 167 adds 128 and 32 to INTEGER, CURRENCY 383
     * is every flag from 1 to 256 except 128, and ANY 511 adds 128 to that.
     */
    public static final int INTEGER = 7;
    public static final int HEX_NUMBER = 515;
    public static final int NUMBER = 111;
    public static final int FLOAT = 167;
    public static final int CURRENCY = 383;
    public static final int ANY = 511;

    static {
        // Each registered name pairs with the constant of the same meaning and value, so adding a
        // flag means updating both lists.
        register(new FlagsInfo(NumberStyles.class, Integer.class) {

            {
                add("None", 0L);
                add("AllowLeadingWhite", 1L);
                add("AllowTrailingWhite", 2L);
                add("AllowLeadingSign", 4L);
                add("AllowTrailingSign", 8L);
                add("AllowParentheses", 16L);
                add("AllowDecimalPoint", 32L);
                add("AllowThousands", 64L);
                add("AllowExponent", 128L);
                add("AllowCurrencySymbol", 256L);
                add("AllowHexSpecifier", 512L);
                add("Integer", 7L);
                add("HexNumber", 515L);
                add("Number", 111L);
                add("Float", 167L);
                add("Currency", 383L);
                add("Any", 511L);
            }
        });
    }
}
