package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * Casts of boxed numbers to other number types and type objects; the type code says which box
 * the value is (see ObjectConverter).
 */
public final class TypeOperators {

    private TypeOperators() {
    }

    public static TypeInfo typeOf(Class<?> type) {
        return ObjectConverter.getTypeInfo(type);
    }

    /**
     * These methods forward unchanged; the range and rounding rules of each cast are those of
     * ObjectConverter's toNumeric, toLong and toInt.
     */
    public static Decimal convertToDecimal(Object value, int typeCode) {
        return ObjectConverter.toNumeric(value, typeCode);
    }

    public static long convertToInt64(Object value, int typeCode) {
        return ObjectConverter.toLong(value, typeCode);
    }

    public static int convertToInt32(Object value, int typeCode) {
        return ObjectConverter.toInt(value, typeCode);
    }
}
