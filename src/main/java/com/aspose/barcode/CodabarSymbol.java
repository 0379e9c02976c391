/*
 * Names the four Codabar symbols A to D as short constants equal to their character codes. It
 * registers the same pairs with EnumHelper, which both lookup methods use to convert between a
 * name and its value.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.system.EnumHelper;
import com.aspose.barcode.internal.system.EnumHelper.SimpleInfo;

/**
 * Codabar symbol type
 */
public final class CodabarSymbol {
    /**
     * "A" = 65
     */
    public static final short A = 65;
    /**
     * "B" = 66
     */
    public static final short B = 66;
    /**
     * "C" = 67
     */
    public static final short C = 67;
    /**
     * "D" = 68
     */
    public static final short D = 68;

    private CodabarSymbol() {
    }

    static {
        // Runs once when the class is initialized, so the pairs are registered before either
        // lookup method can execute.
        EnumHelper.register(new SimpleInfo(CodabarSymbol.class, Short.class) {
            
            {
                {
                    addValue("A", 65L);
                    addValue("B", 66L);
                    addValue("C", 67L);
                    addValue("D", 68L);
                }
            }
        });
    }

    /**
     * Returns Codabar symbol name
     *
     * @param codabarSymbol symbol integer value
     * @return symbol string name
     */
    public static String getCodabarSymbolName(short codabarSymbol) {
        // Registration is checked first, so an unregistered value such as 69 throws instead of
        // returning a name.
        if (EnumHelper.isDefined(ObjectConverter.getTypeInfo(CodabarSymbol.class), codabarSymbol)) {
            return EnumHelper.getName(CodabarSymbol.class, codabarSymbol);
        }
        throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
    }

    /**
     * Returns Codabar symbol integer value
     *
     * @param codabarSymbol symbol name
     * @return symbol integer value
     */
    public static short getCodabarSymbolValue(String codabarSymbol) {
        try {
            // The returned object is cast to int and then narrowed to short, so "B" yields 66.
            return (short) (int) (EnumHelper.getValue(CodabarSymbol.class, codabarSymbol));
        } catch (ArgumentException ex0) {
            // An ArgumentException from EnumHelper is reported with the passed name, while any
            // other exception keeps only its message.
            throw new IllegalArgumentException("Passed incorrect value \"" + codabarSymbol + "\"");
        } catch (Exception ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
    }
}
