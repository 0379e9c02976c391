/*
 * Parses a byte from normalized text and orders two byte values. evaluate and createValue both
 * yield a Wrapper around TextConverter.toByte's result.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.runtime.TypeOperations;

class ByteFunction extends ComparableFunction
{
    @Override
    public int getTypeCode()
    {
        return 46;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(byte.class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        return createValue(args, context, parseContext);
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        return new Wrapper<>(TextConverter.toByte(normalize(args)));
    }

    @Override
    int compare(Object a, Object b)
    {
        // Operands may arrive wrapped, as createValue produces them, so both are unwrapped before
        // the type test.
        a = unwrap(a);
        b = unwrap(b);

        if (a instanceof Byte && b instanceof Byte)
        {
            if (TypeOperations.areEqual(((Byte)a).byteValue(), ((Byte)b).byteValue()))
                return 0;
            if (((Byte)a).byteValue() < ((Byte)b).byteValue())
                return -1;
            else
                return 1;
        }
        // If either operand is not a Byte after unwrapping, the result is 2, the value
        // FunctionBase.compare returns for every pair. Two Bytes give -1, 0 or 1.
        return 2;
    }
}
