/*
 * Builds QR extended codetext from the element list held by the base builder. The add methods
 * append FNC1 markers, group separators or plain text, and getExtendedCodetext walks the list in
 * order, formatting each element by its runtime type. Plain text is escaped so that backslashes
 * and a literal <FNC1> are not read as markers. ECI elements become a backslash and a six-digit
 * number, and FNC1 elements become <FNC1> tokens. Where needsPrefix marks a position, plain and
 * FNC1 output is preceded by \000000.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.conversion.ValueConverter;

public class QrExtCodetextBuilder extends ExtCodetextBuilder
{
    /**
     * The element is not read. The result is "<FNC1>", or "\000000<FNC1>" when format is true.
     */
    String formatFirstPosition(CodetextElement element, boolean format)
    {
        String prefix = "";
        if (format)
        {
            prefix = StringUtil.concat(prefix, "\\000000");
        }
        return StringUtil.concat(prefix, "<FNC1>");
    }

    /**
     * For the value "12" this gives "<FNC1>(12)". The value is inserted without escaping, since
     * addFNC1SecondPosition only admits numbers or a single letter.
     */
    String formatSecondPosition(CodetextElement element, boolean format)
    {
        SecondPositionFnc1 fnc1 = ObjectConverter.cast(element, SecondPositionFnc1.class);

        String codetext = "";
        if (format)
        {
            codetext = StringUtil.concat(codetext, "\\000000");
        }
        return StringUtil.concat(codetext, StringUtil.concat(new String[] { "<FNC1>(", fnc1.codetext, ")" }));
    }

    String formatEscaped(CodetextElement element)
    {
        EciCodetext eci = ObjectConverter.cast(element, EciCodetext.class);
        // The ECI number is zero-padded to six digits, so 26 becomes "\000026". Backslashes in
        // the text are doubled.
        return StringUtil.concat(StringUtil.concat(new String[] { "\\", BigIntegerConverter.toString(eci.eciEncoding, "D6") }), StringUtil.replace(eci.codetext, "\\", "\\\\"));
    }

    /**
     * For plain text a\b<FNC1> the result is a\\b<\FNC1>, prefixed with \000000 when format is
     * true.
     */
    String formatGs1(CodetextElement obj, boolean format)
    {
        PlainCodetext gs1 = ObjectConverter.cast(obj, PlainCodetext.class);

        String bs = "";
        if (format)
        {
            bs = StringUtil.concat(bs, "\\000000");
        }
        // Backslashes are doubled first, so the "\" in the inserted "<\FNC1>" is not doubled again.
        return StringUtil.concat(bs, StringUtil.replace(StringUtil.replace(gs1.codetext, "\\", "\\\\"), "<FNC1>", "<\\FNC1>"));
    }

    public void addFNC1FirstPosition()
    {
        CodetextElement obj = new FirstPositionFnc1();
        elements.add(obj);
    }

    /**
     * Accepts any value ValueConverter.toInt32 parses to at most 99, or else exactly one ASCII
     * letter. So "25" and "A" pass, while "100" and "AB" throw BarCodeException and are not added.
     */
    public void addFNC1SecondPosition(String codetext)
    {
        boolean result = true;
        try
        {
            int by = ValueConverter.toInt32(codetext);
            if (99 < by)
            {
                result = false;
            }
        }
        catch (RuntimeException int32Ex)
        {
            // Reached only when the value did not parse as an int.
            if (1 != codetext.length())
            {
                result = false;
            }
            else
            {
                char ch = codetext.charAt(0);
                result = ((ch >= 'a') && (ch <= 'z')) || ((ch >= 'A') && (ch <= 'Z'));
            }
        }
        if (!result)
        {
            throw new BarCodeException(StringUtil.concat(new String[] { "Incorrect value of FNC1 in second position:", codetext }));
        }

        CodetextElement fnc1 = new SecondPositionFnc1(codetext);
        elements.add(fnc1);
    }

    public void addFNC1GroupSeparator()
    {
        // The group separator, character 0x1D, is stored as plain text, so it is written through
        // formatGs1.
        addPlainCodetext("\u001d");
    }

    @Override
    public String getExtendedCodetext()
    {
        DecodedText buf = new DecodedText();
        for (int i = 0; i < elements.size(); i++)
        {
            // needsPrefix comes from the base builder and decides, per position, whether plain and
            // FNC1 output gets the \000000 prefix; ECI output ignores it.
            boolean isFirst = needsPrefix(i);
            // The four type tests are independent ifs, and an element of none of these types
            // contributes nothing.
            if (ObjectConverter.isInstanceOf(elements.get(i), PlainCodetext.class))
            {
                String gs1 = formatGs1(elements.get(i), isFirst);
                buf.append(gs1);
            }
            if (ObjectConverter.isInstanceOf(elements.get(i), EciCodetext.class))
            {
                String escaped = formatEscaped(elements.get(i));
                buf.append(escaped);
            }
            if (ObjectConverter.isInstanceOf(elements.get(i), FirstPositionFnc1.class))
            {
                String fnc1First = formatFirstPosition(elements.get(i), isFirst);
                buf.append(fnc1First);
            }
            if (ObjectConverter.isInstanceOf(elements.get(i), SecondPositionFnc1.class))
            {
                String fnc1Second = formatSecondPosition(elements.get(i), isFirst);
                buf.append(fnc1Second);
            }
        }

        return buf.toString();
    }

    /**
     * Carries no data; it only marks where the first-position FNC1 token goes.
     */
    static class FirstPositionFnc1 extends CodetextElement
    {

    }

    static class SecondPositionFnc1 extends CodetextElement
    {
        /**
         * Holds the raw value checked by addFNC1SecondPosition and written between parentheses.
         */
        public String codetext;

        public SecondPositionFnc1(String string)
        {
            codetext = string;
        }

    }

}
