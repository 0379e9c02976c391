/*
 * Converts normalized text to a Decimal and orders two Decimals. It carries the mask flagHigh
 * (4088) and priority 12, and evaluate returns the same object that createValue builds.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.TypeInfo;

class DecimalFunction extends FunctionBase
{
    DecimalFunction()
    {
        super();
        this.kind = 2;
    }

    @Override
    int getMask()
    {
        return flagHigh;
    }

    @Override
    public int getPriority()
    {
        return 12;
    }

    @Override
    public int getTypeCode()
    {
        return 14;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(Decimal.class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        return createValue(args, context, parseContext);
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        // The converted Decimal is returned as it is, with no Wrapper around it as the
        // primitive-valued functions use.
        return TextConverter.toDecimal(normalize(args));
    }

    @Override
    int compare(Object a, Object b)
    {
        // Decimals are compared without unwrap, so a Decimal inside a Wrapper gives 2. Otherwise
        // the sign of Decimal.compare becomes -1, 0 or 1.
        if (a instanceof Decimal && b instanceof Decimal)
        {
            int value = Decimal.compare(((Decimal)a), ((Decimal)b));
            if (value < 0) return -1;
            if (value > 0) return 1;
            return 0;
        }

        return 2;
    }

    @Override
    public boolean isScalar()
    {
        return false;
    }

    @Override
    public boolean isLiteral()
    {
        return false;
    }

    @Override
    public boolean isConstant()
    {
        return true;
    }

    @Override
    public int getArity()
    {
        return 2;
    }
}
