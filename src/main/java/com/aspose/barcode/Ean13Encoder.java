/*
 * Turns the code text into an EAN-13 bar pattern string. formatCodeText filters the input to
 * digits, and encode pads or cuts it to 12 digits. It then writes the start guard, six left digits
 * whose odd/even table is picked by the first digit, the centre guard, five right digits, the
 * check digit when one is computed, and the end guard. The encoded text is set twice: first to the
 * 12 data digits, then to those digits followed by the display text.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology.SymbologyHelper;

/**
 * Кодировщик EAN13
 */
public class Ean13Encoder extends BarcodeGenerator
{
    public Ean13Encoder(BarcodeText barcodeText)
    {
        super(barcodeText);
    }
    
    /**
     * Выполнить форматирование исходного кода.
     */
    @Override
    protected String formatCodeText(String text)
    {
        // Non-digits are dropped through the shared numeric filter, with 12 passed as its limit. A
        // result that differs from the input means the input held something else, and this throws
        // only when the settings ask for it.
        String formatText = SymbologyHelper.filterCharacters(text, SymbologyHelper.NUMERIC_CHARS, 12);
        if (!StringUtil.equals(formatText, text) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());
        
        return formatText;
    }
    
    /**
     * Выполните кодирование исходного кода.
     */
    @Override
    public String encode(String barcodeDigits)
    {
        barcodeDigits = formatCodeText(barcodeDigits);
        
        // Short input is right-padded with zeros, so "4006381" becomes "400638100000". Longer
        // input keeps only its first 12 digits.
        if (barcodeDigits.length() > 12)
            barcodeDigits = StringUtil.substring(barcodeDigits, 0, 12);
        else
            while (barcodeDigits.length() < 12)
                barcodeDigits = barcodeDigits + '0';
        // This records the 12 digits the bars carry (the text renderer cuts it into its digit
        // groups); the check digit is appended to it at the end.
        setEncodedText(barcodeDigits);
        
        String returnStr = "";
        returnStr = StringUtil.concat(new String[] { returnStr, SymbologyHelper.GUARD_PATTERN });
        
        // The first digit gets no bars of its own; it only picks the parity sequence for digits 2
        // to 7. For example, '5' gives "ABBAAB", so digit 2 uses the odd table and digits 3 and 4
        // use the even one.
        char firstDigit = barcodeDigits.charAt(0);
        String parity = "";
        switch (firstDigit)
        {
            case '0':
                parity = "AAAAAA";
                break;
            case '1':
                parity = "AABABB";
                break;
            case '2':
                parity = "AABBAB";
                break;
            case '3':
                parity = "AABBBA";
                break;
            case '4':
                parity = "ABAABB";
                break;
            case '5':
                parity = "ABBAAB";
                break;
            case '6':
                parity = "ABBBAA";
                break;
            case '7':
                parity = "ABABAB";
                break;
            case '8':
                parity = "ABABBA";
                break;
            case '9':
                parity = "ABBABA";
                break;
            default:
                break;
        }
        
        // i runs from 1 to 6 so that parity position i-1 lines up with data digit i.
        for (int i = 1; i < 7; i++)
        {
            if (parity.charAt(i - 1) == 'A')
                returnStr = StringUtil.concat(new String[] { returnStr, SymbologyHelper.LEFT_ODD_PATTERNS[barcodeDigits.charAt(i) - '0'] });
            else
                if (parity.charAt(i - 1) == 'B')
                    returnStr = StringUtil.concat(new String[] { returnStr, SymbologyHelper.LEFT_EVEN_PATTERNS[barcodeDigits.charAt(i) - '0'] });
        }
        
        returnStr = StringUtil.concat(new String[] { returnStr, SymbologyHelper.CENTER_GUARD_PATTERN });
        
        // Only digits 7 to 11 are written here; the sixth right-hand slot is filled by the check
        // digit below.
        for (int i = 7; i < 12; i++)
            returnStr = StringUtil.concat(new String[] { returnStr, SymbologyHelper.RIGHT_PATTERNS[barcodeDigits.charAt(i) - '0'] });
        
        // This check runs after the patterns are built, so disabling the checksum for a symbology
        // that requires one throws instead of returning a pattern.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isChecksumRequired(getSettings().getEncodeType()))
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getEncodeType() }));
        
        if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES))
        {
            // The checksum is computed over the 12 padded digits. The first character of its
            // result selects the right-hand pattern, and the whole result becomes the display
            // text.
            Checksum checksum = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), barcodeDigits);
            if (checksum != null)
            {
                String checkDigit = checksum.calculate();
                if (checkDigit != null)
                {
                    setDisplayText(checkDigit);
                    returnStr = returnStr + SymbologyHelper.RIGHT_PATTERNS[checkDigit.charAt(0) - '0'];
                }
            }
        }
        
        returnStr = StringUtil.concat(new String[] { returnStr, SymbologyHelper.GUARD_PATTERN });
        // The encoded text becomes the 12 digits followed by whatever display text the instance
        // holds at this point.
        setEncodedText(getEncodedText() + getDisplayText());
        
        return returnStr;
    }
}
