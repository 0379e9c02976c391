/*
 * Turns raw text into a DateValue through the inherited prepareValue followed by
 * TextConverter.toDateValue, and evaluate returns createValue's result unchanged. It declares
 * DateValue as result type and an arity of 1, and reports itself as not scalar, literal or
 * constant.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.interop.TypeOperators;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.DateValue;
import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * Same as DayTimeDurationFunction apart from type code 53, so change the two together.
 */
class YearMonthDurationFunction extends TimeSpanFunction {
    @Override
    public int getTypeCode() {
        return 53;
    }

    @Override
    public TypeInfo getResultType() {
        return TypeOperators.typeOf(DateValue.class);
    }

    @Override
    public Object evaluate(String raw, XmlContext context, ParseContext parseContext) {
        // Each call parses again; no value is kept between evaluations.
        return createValue(raw, context, parseContext);
    }

    @Override
    CloneableBase createValue(String raw, XmlContext context, ParseContext parseContext) {
        return TextConverter.toDateValue(prepareValue(raw));
    }

    @Override
    public boolean isScalar() {
        return false;
    }

    @Override
    public boolean isLiteral() {
        return false;
    }

    @Override
    public boolean isConstant() {
        return false;
    }

    @Override
    public int getArity() {
        return 1;
    }
}
