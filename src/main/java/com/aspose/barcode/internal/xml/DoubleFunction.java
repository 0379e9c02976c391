/*
 * Parses a double from normalized text, wraps it, and orders two doubles. It reports scalar,
 * literal and constant all as true, with mask flagMid and arity 2.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.runtime.TypeOperations;

class DoubleFunction extends FunctionBase
{
    DoubleFunction()
    {
        super();
        this.kind = 2;
    }

    @Override
    int getMask()
    {
        return flagMid;
    }

    @Override
    public boolean isScalar()
    {
        return true;
    }

    @Override
    public boolean isLiteral()
    {
        return true;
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

    @Override
    public int getTypeCode()
    {
        return 16;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(double.class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        return createValue(args, context, parseContext);
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        // The double is boxed and placed in a Wrapper because createValue must return a
        // CloneableBase.
        return new Wrapper<>(TextConverter.toDouble(normalize(args)));
    }

    @Override
    int compare(Object a, Object b)
    {
        // Unwrapping lets values built by createValue be compared. Without it, the instanceof
        // Double test would fail and every pair would give 2.
        a = unwrap(a);
        b = unwrap(b);
        if (a instanceof Double && b instanceof Double)
        {
            // TypeOperations.areEqual decides equality first. When it rejects a pair, a < b gives
            // -1, and anything else gives 1, a NaN operand included.
            if (TypeOperations.areEqual(((Double)a).doubleValue(), ((Double)b).doubleValue()))
                return 0;
            if ((Double)a < (Double)b)
                return -1;
            else
                return 1;
        }
        return 2;
    }
}
