package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology.SymbologyHelper;

/**
 * Shared encoder for Interleaved 2 of 5 variants. Digits are encoded in pairs: the first digit of
 * a pair sets the bar widths and the second sets the space widths.
 */
public class Interleaved2of5Base extends BarcodeGenerator
{
    private static final String START_PATTERN = "1010";
    private static final String STOP_PATTERN = "201";
    
    /**
     * Index is the digit 0–9. Each entry holds five elements, n for narrow and w for wide.
     */
    private static final String[] NARROW_WIDE_PATTERNS = new String[] { "nnwwn", "wnnnw", "nwnnw", "wwnnn", "nnwnw", "wnwnn", "nwwnn", "nnnww", "wnnwn", "nwnwn" };
    
    public Interleaved2of5Base(BarcodeText barcodeText)
    {
        super(barcodeText);
    }
    
    /**
     * Выполнить форматирование исходного кода.
     */
    @Override
    protected String formatCodeText(String text)
    {
        // The extended subclass allows 13 digits and this base allows 11. The count is passed to
        // filterCharacters as a limit.
        int elementsCount = (this instanceof Interleaved2of5Extended) ? 13 : 11;
        String formatedText = SymbologyHelper.filterCharacters(text, SymbologyHelper.NUMERIC_CHARS, elementsCount);
        // In non-strict mode, any characters filtered out are dropped silently. In strict mode
        // they raise an error.
        if (!StringUtil.equals(formatedText, text) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());
        
        return formatedText;
    }
    
    /**
     * Выполните кодирование исходного кода.
     */
    @Override
    public String encode(String barcodeDigits)
    {
        barcodeDigits = formatCodeText(barcodeDigits);
        
        // Interleave 2 of 5 uses pairs of 2 digits, so number must have odd number of digits.
        // If it hasn't, insert a leading '0'.
        if (barcodeDigits.length() % 2 == 0)
            barcodeDigits = "0" + barcodeDigits;
        
        // After the odd-length padding, the single check digit brings the count back to even, so
        // every pair is complete.
        if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES))
        {
            Checksum checksum = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), barcodeDigits);
            if (checksum != null)
            {
                String value = checksum.calculate();
                if (value != null)
                {
                    setDisplayText(value);
                    barcodeDigits = barcodeDigits + value;
                }
            }
        }
        
        // Without a check digit the count is still odd, so pad with a leading '0'.
        if (barcodeDigits.length() % 2 != 0)
            barcodeDigits = "0" + barcodeDigits;
        
        // Store the text that is actually encoded.
        setEncodedText(insertDisplaySeparators(barcodeDigits));
        
        // Encode the digit pairs and add the start code.
        String encode = "";
        // Each step consumes two characters. For the pair "12" the value passed is 10*1+2 = 12.
        for (int i = 0; i < barcodeDigits.length(); i += 2)
            encode += SymbologyHelper.toBitPattern(encodeDigitPair(10 * (barcodeDigits.charAt(i) - '0') + (barcodeDigits.charAt(i + 1) - '0')));
        String b = StringUtil.concat(new String[] { START_PATTERN, encode });
        
        // And now we add the end code.
        return StringUtil.concat(new String[] { b, STOP_PATTERN });
    }
    
    /**
     * Формат текста отображения штрих-кода, содержащего до 12 цифр.
     */
    protected String insertDisplaySeparators(String text)
    {
        // Only exactly 12 digits are grouped. Any other length is shown unchanged.
        if (text.length() != 12)
            return text;
        
        // The four added characters are the separators '.', ' ', '.' and ' '. Example:
        // "123456789012" becomes "12.345 678.901 2".
        DecodedText builder = new DecodedText(text.length() + 4);
        
        // First two characters.
        builder.append(StringUtil.substring(text, 0, 2));
        builder.appendChar('.');
        builder.append(StringUtil.substring(text, 2, 3));
        builder.appendChar(' ');
        builder.append(StringUtil.substring(text, 5, 3));
        builder.appendChar('.');
        builder.append(StringUtil.substring(text, 8, 3));
        builder.appendChar(' ');
        builder.appendChar(text.charAt(11));
        
        return builder.toString();
    }
    
    /**
     * Закодируйте пару цифр исходного кода.
     */
    private String encodeDigitPair(int digitPair)
    {
        String returnStr = "";
        // digitPair is in the range 0–99, so both indexes are in the range 0–9.
        String firstPattern = NARROW_WIDE_PATTERNS[digitPair / 10];
        String secondPattern = NARROW_WIDE_PATTERNS[digitPair % 10];
        
        // Finally we interleave both patterns:
        for (int i = 0; i < firstPattern.length(); i++)
            returnStr = StringUtil.concatObjects(new Object[] { returnStr, firstPattern.charAt(i), secondPattern.charAt(i) });
        
        // Example: pair 12 interleaves "wnnnw" with "nwnnw" to give "wnnwnnnnww".
        return returnStr;
    }
}
