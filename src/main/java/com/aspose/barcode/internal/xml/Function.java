package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * A schema datatype: it normalizes the white space of a lexical value, then parses it. kind selects
 * the white-space handling: 0 preserve, 1 replace, 2 collapse.
 */
abstract class Function
{
    /**
     * This is 0, preserve, unless a subclass constructor sets it. ScalarFunction and
     * ComparableFunction set 2.
     */
    protected int kind;

    public abstract int getTypeCode();

    public abstract TypeInfo getResultType();

    public abstract int getPriority();

    public abstract Object evaluate(String args, XmlContext context, ParseContext parseContext);

    abstract CloneableBase createValue(String args, XmlContext context, ParseContext parseContext);

    String normalize(String value)
    {
        return normalizeSpace(value, kind);
    }

    /**
     * Mode 1 turns tabs, carriage returns and line feeds into spaces; mode 2 also trims the ends
     * and folds each run of spaces into one. Any other mode leaves the text as it is.
     */
    static String normalizeSpace(String value, int mode)
    {
        // Null comes back as null. Mode 0 and unknown modes return the same string.
        if (value == null || (mode != 1 && mode != 2))
            return value;
        StringBuilder sb = new StringBuilder(value.length());
        boolean pendingSpace = false;
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            boolean space = c == ' ' || c == '\t' || c == '\n' || c == '\r';
            if (mode == 1)
            {
                // Example: mode 1 turns "a\tb\n" into "a b ", keeping the length.
                sb.append(space ? ' ' : c);
            }
            else if (space)
            {
                // A space is pending only after some text, so leading white space is dropped.
                // Trailing white space is dropped because a space is written only before the next
                // character. Example: mode 2 turns "  a \t b  " into "a b".
                pendingSpace = sb.length() > 0;
            }
            else
            {
                if (pendingSpace)
                    sb.append(' ');
                pendingSpace = false;
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
