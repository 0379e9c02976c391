/*
 * Interleaved 2 of 5 variant whose display text is grouped as 5, 3, 3 and 2 digits plus a tail,
 * where the base class only regroups 12-digit text. The base formatter also grants this type 13
 * digits instead of 11.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Interleaved2of5Extended extends Interleaved2of5Base
{
    public Interleaved2of5Extended(BarcodeText barcodeText)
    {
        super(barcodeText);
    }
    
    /**
     * Формат текста отображения штрих-кода, содержащего до 13 цифр.
     */
    @Override
    protected String insertDisplaySeparators(String text)
    {
        // Applies to text of any length, and the fixed offsets assume at least 13 characters. For
        // example, "12345678901234" becomes "12345.678.901.23 4".
        DecodedText builder = new DecodedText(text.length() + 5);
        
        // First five characters.
        builder.append(StringUtil.substring(text, 0, 5));
        builder.appendChar('.');
        builder.append(StringUtil.substring(text, 5, 3));
        builder.appendChar('.');
        builder.append(StringUtil.substring(text, 8, 3));
        builder.appendChar('.');
        builder.append(StringUtil.substring(text, 11, 2));
        builder.appendChar(' ');
        builder.append(StringUtil.substringFrom(text, 13));
        
        return builder.toString();
    }
}
