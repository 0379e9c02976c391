/*
 * Holds the defaults that typed functions override piecemeal. Text is normalized and returned or
 * kept in a StringValue, comparison gives 2, and character counting returns the string length.
 * Flags are tested against getMask, and one shared instance is handed out by getInstance.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;

class FunctionBase extends Function
{
    static FunctionBase instance = new FunctionBase();

    public static FunctionBase getInstance()
    {
        return instance;
    }

    protected FunctionBase()
    {
    }

    @Override
    public int getTypeCode()
    {
        return 10;
    }

    public boolean isScalar()
    {
        return false;
    }

    public boolean isLiteral()
    {
        return false;
    }

    public boolean isConstant()
    {
        return false;
    }

    public int getArity()
    {
        return 0;
    }

    @Override
    public TypeInfo getResultType()
    {
        // The shared FunctionOptions.useStringTypes switch picks String over Object as the
        // reported result type.
        return FunctionOptions.useStringTypes ? ObjectConverter.getTypeInfo(String.class) : ObjectConverter.getTypeInfo(Object.class);
    }

    @Override
    public int getPriority()
    {
        return 12;
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        return normalize(args);
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        return new StringValue(normalize(args));
    }

    String[] splitArgs(String args, XmlContext context)
    {
        // Whitespace is first normalized by normalizeSpace with argument 2; the result is then
        // split on single spaces.
        return StringUtil.split(normalizeSpace(args, 2), separators);
    }

    protected static Object unwrap(Object obj)
    {
        // Wrapper values are opened to their contents. Anything else, null included, is returned
        // unchanged.
        if (obj instanceof Wrapper<?>)
            return ((Wrapper<?>) obj).getValue();
        return obj;
    }

    boolean hasFlag(TypeFlag flag)
    {
        // True when the mask and the flag value share any bit. For example, mask flagLow (40)
        // against a flag value of 8 gives 40 & 8 = 8, so the result is true.
        return (getMask() & flag.getValue()) != 0;
    }

    int compare(Object a, Object b)
    {
        return 2;
    }

    int countChars(String s)
    {
        return s.length();
    }

    int getMask()
    {
        return TypeFlag.DEFAULT;
    }

    static char[] separators = new char[]{' '};

    static int flagLow = 40;
    static int flagHigh = 4088;
    static int flagMid = 1016;
    static int flagMask = 63;
}
