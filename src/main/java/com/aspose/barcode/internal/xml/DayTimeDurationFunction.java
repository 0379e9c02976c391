/*
 * Turns a raw text value into a DateValue: the text first goes through the inherited prepareValue
 * and is then parsed by TextConverter.toDateValue, and evaluate returns that result. It reports
 * type code 54, DateValue as result type and one argument, and is neither scalar, literal nor
 * constant.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.interop.TypeOperators;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.DateValue;
import com.aspose.barcode.internal.runtime.TypeInfo;

class DayTimeDurationFunction extends TimeSpanFunction {
    @Override
    public int getTypeCode() {
        return 54;
    }

    @Override
    public TypeInfo getResultType() {
        return TypeOperators.typeOf(DateValue.class);
    }

    @Override
    public Object evaluate(String raw, XmlContext context, ParseContext parseContext) {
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
