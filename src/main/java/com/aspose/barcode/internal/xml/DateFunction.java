/*
 * Parses a date from normalized text into a Point3D using the fixed pattern yyyy-MM-dd, and orders
 * two such values. It uses mask flagMid and arity 1.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.Point3D;
import com.aspose.barcode.internal.runtime.TypeInfo;

class DateFunction extends FunctionBase
{
    DateFunction()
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
        return 20;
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
        // Only the yyyy-MM-dd layout is requested here; null is passed as the third argument of
        // Point3D.parse.
        return Point3D.parse(normalize(args), "yyyy-MM-dd", null);
    }

    @Override
    int compare(Object a, Object b)
    {
        // Operands are not unwrapped, so only two bare Point3D values are compared. The sign of
        // Point3D.compare is reduced to -1, 0 or 1, and any other pair gives 2.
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
    public int getArity()
    {
        return 1;
    }
}
