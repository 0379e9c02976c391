/*
 * Wraps normalized argument text in a TypedToken. createValue then places evaluate's token in a
 * TypedTokenValue; the function reports type code 28 and priority 0.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.runtime.TypedValue;

class TypedFunction extends ScalarFunction
{
    @Override
    public int getPriority()
    {
        return 0;
    }

    @Override
    public int getTypeCode()
    {
        return 28;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(TypedValue.class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        return new TypedToken(normalize(args));
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        // The cast holds because evaluate in this class returns a new TypedToken on every call.
        return new TypedTokenValue((TypedToken)evaluate(args, context, parseContext));
    }
}
