/*
 * Converts normalized text to a Point3D through TextConverter.toPoint3D rather than a fixed
 * pattern, and orders two Point3D values. evaluate simply returns createValue's result, so both
 * give the same object type.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.Point3D;
import com.aspose.barcode.internal.runtime.TypeInfo;

class DateValueFunction extends FunctionBase
{
    DateValueFunction()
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
    public int getPriority()
    {
        return 0;
    }

    @Override
    public int getTypeCode()
    {
        return 18;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(Point3D.class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        return createValue(args, context, parseContext);
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        // No date pattern is passed, unlike DateFunction; the accepted text is whatever
        // TextConverter.toPoint3D takes.
        return TextConverter.toPoint3D(normalize(args));
    }

    @Override
    int compare(Object a, Object b)
    {
        // Only two bare Point3D operands are ordered, with the sign of Point3D.compare reduced to
        // -1, 0 or 1. Wrapped or mixed operands give 2.
        if (a instanceof Point3D && b instanceof Point3D)
        {
            int value = Point3D.compare(((Point3D)a).getValue(), ((Point3D)b).getValue());
            if (value < 0) return -1;
            if (value > 0) return 1;
            return 0;
        }
        return 2;
    }

    @Override
    public boolean isScalar()
    {
        // Scalar, literal and constant all report false here, and arity is 1, whereas
        // DecimalFunction reports constant and arity 2.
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
        return false;
    }

    @Override
    public int getArity()
    {
        return 1;
    }
}
