/*
 * Converts normalized duration text to a DateValue, orders two DateValues, and uses prepareValue
 * to check which duration fields the type code allows. The class itself reports type code 17, so
 * neither field check in prepareValue fires unless getTypeCode returns 53 or 54.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.DateValue;
import com.aspose.barcode.internal.runtime.TypeInfo;

class TimeSpanFunction extends FunctionBase
{
    TimeSpanFunction()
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
        return 17;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(DateValue.class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        return createValue(args, context, parseContext);
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        return TextConverter.toDateValue(normalize(args));
    }

    @Override
    int compare(Object a, Object b)
    {
        // Only two bare DateValue operands are compared, with the sign of DateValue.compare
        // reduced to -1, 0 or 1. Any other pair gives 2.
        if (a instanceof DateValue && b instanceof DateValue)
        {
            int value = DateValue.compare(((DateValue)a).getValue(), ((DateValue)b).getValue());
            if (value < 0) return -1;
            if (value > 0) return 1;
            return 0;
        }
        return 2;
    }

    /**
     * Normalizes the text of a duration and checks that it uses only the fields its type allows:
     * years and months for type code 53, days and a time for type code 54.
     */
    String prepareValue(String raw)
    {
        String text = normalize(raw);
        // A null result from normalize is returned as null before any index is taken.
        if (text == null)
            return null;
        // Only the text before the first 'T' is treated as the date part, so an M after the T,
        // which marks minutes, is not taken for months.
        int t = text.indexOf('T');
        String datePart = t < 0 ? text : text.substring(0, t);
        // For type 53, "P1Y2M" passes, while "P1D" or any text with a T throws. For type 54,
        // "P1DT5M" passes because its M follows the T, while "P1M" throws.
        if (getTypeCode() == 53 && (t >= 0 || datePart.indexOf('D') >= 0))
            throw new XmlException("The duration '" + raw + "' may only have years and months.");
        if (getTypeCode() == 54 && (datePart.indexOf('Y') >= 0 || datePart.indexOf('M') >= 0))
            throw new XmlException("The duration '" + raw + "' may only have days and a time.");
        return text;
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
        return false;
    }

    @Override
    public int getArity()
    {
        return 1;
    }
}
