/*
 * Parses a boolean from normalized argument text. evaluate delegates to createValue, so both
 * return the same kind of Wrapper around TextConverter.toBoolean's result.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.TypeInfo;

class BooleanFunction extends FunctionBase
{
    BooleanFunction()
    {
        super();
        this.kind = 2;
    }

    @Override
    int getMask()
    {
        return flagLow;
    }

    @Override
    public int getPriority()
    {
        // Priority follows the shared FunctionOptions.useStringTypes switch: 12 when it is on, as
        // FunctionBase gives, and 0 when it is off.
        return FunctionOptions.useStringTypes ? 12 : 0;
    }

    @Override
    public int getTypeCode()
    {
        return 13;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(boolean.class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        // Callers of evaluate receive the Wrapper itself, not a bare Boolean, so they must unwrap
        // it to get the value.
        return createValue(args, context, parseContext);
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        return new Wrapper<>(TextConverter.toBoolean(normalize(args)));
    }

    @Override
    public boolean isScalar()
    {
        return false;
    }

    @Override
    public boolean isLiteral()
    {
        return true;
    }

    @Override
    public boolean isConstant()
    {
        return false;
    }

    @Override
    public int getArity()
    {
        return 2;
    }
}
