/*
 * Converts argument text to bytes and measures Base64 text. evaluate encodes the text as ASCII and
 * passes every byte to Base64Transform. createValue stores evaluate's bytes as a StringValue.
 * countChars checks each character against a lookup table. The table is built once in the static
 * initializer and read through isAlphabetChar.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.codec.Base64Transform;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.encoding.AsciiEncoding;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.TypeInfo;

class Base64Function extends ScalarFunction
{
    @Override
    public int getTypeCode()
    {
        return 27;
    }

    @Override
    public TypeInfo getResultType()
    {
        return ObjectConverter.getTypeInfo(byte[].class);
    }

    @Override
    public Object evaluate(String args, XmlContext context, ParseContext parseContext)
    {
        AsciiEncoding enc = new AsciiEncoding();
        byte[] toConvert = enc.getBytes(args);
        Base64Transform transform = new Base64Transform();
        return transform.transform(toConvert, 0, toConvert.length);
    }

    @Override
    int countChars(String s)
    {
        int chars = 0, padding = 0;
        int len = s.length();
        // Whitespace is skipped. Alphabet characters and '=' are counted separately, and any other
        // character makes the whole text invalid (-1).
        for (int x = 0; x < len; x++)
        {
            char c = s.charAt(x);
            if (CharHelper.isWhiteSpace(c))
                continue;

            if (isAlphabetChar(c))
                chars++;
            else if (isPadding(c))
                padding++;
            else
                return -1;
        }

        // Three or more '=' are rejected. Otherwise one '=' adds 2 bytes and two add 1, on top of
        // 3 bytes per full group of four characters. For example, "QUI=" has 3 characters and 1
        // pad, giving 0 + 2 = 2, and "QUJD" gives 3.
        if (padding > 2) return -1;
        if (padding > 0) padding = 3 - padding;
        return ((chars / 4) * 3) + padding;
    }

    protected static boolean isPadding(char c)
    {
        return c == '=';
    }

    protected static boolean isAlphabetChar(char c)
    {
        // The table has 123 slots, covering indices 0 to 'z' (122), so larger characters are
        // rejected before indexing.
        if (c > 'z')
            return false;

        // Unset slots hold byte -1, which widens to int -1, the same value as 0xFFFFFFFF.
        return base64Lookup[c] != 0xFFFFFFFF;
    }

    private static String BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    private static byte[] base64Lookup;

    /**
     * Static initializers run in textual order, so BASE64_ALPHABET is already set here. Every slot
     * starts at -1, and each alphabet character then gets its index from 0 to 63, so 'A' maps to 0
     * without clashing with the -1 marker.
     */
    static
    {
        int len = BASE64_ALPHABET.length();
        base64Lookup = new byte[123];
        for (int x = 0; x < base64Lookup.length; x++)
            base64Lookup[x] = -1;

        for (int x = 0; x < len; x++)
        {
            char c = BASE64_ALPHABET.charAt(x);
            base64Lookup[c] = (byte)x;
        }
    }

    @Override
    CloneableBase createValue(String args, XmlContext context, ParseContext parseContext)
    {
        Object value = evaluate(args, context, parseContext);
        // The decoded bytes are held as their Base64 text.
        return new StringValue(ValueConversions.bytesToString((byte[])value));
    }
}
