/*
 * Flattens a string to one character per byte. Characters 0 to 255 pass through unchanged, and any
 * other character becomes two characters holding its high byte and then its low byte. getInstance
 * lazily creates one shared instance.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;

// Stores each character above 0xFF as two byte-sized characters, high byte first
public class ByteStringEncoder
{
    private static ByteStringEncoder instance;

    public static ByteStringEncoder getInstance()
    {
        ByteStringEncoder result = instance;
        if (result == null)
        {
            result = instance = new ByteStringEncoder();
        }
        return result;
    }

    public String encode(String data)
    {
        // A null input gives null rather than an empty string.
        if (data == null) return null;
        DecodedText buf = new DecodedText(100);
        for (char ch : StringUtil.toCharArray(data))
        {
            if ((ch >= 0) && (ch <= 255))
            {
                buf.append(ch);
            }
            else
            {
                // For example, U+20AC becomes the two characters 0x20 and 0xAC, so the output is
                // longer than the input whenever such characters occur.
                buf.append((char)((ch & 0xFF00) >> 8));
                buf.append((char)((ch) & 0xFF));
            }
        }
        return buf.toString();
    }

}
