/*
 * Turns text into a string of Code11 module patterns. encode first filters the text to digits and
 * hyphens through formatCodeText and stores the result as the encoded text. It then may append a
 * checksum from ChecksumFactory, which also becomes the display text. Last, it writes one pattern
 * per character between two copies of the start/stop pattern.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.text.TextFilter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Code11Barcode extends BarcodeGenerator
{

    /**
     * Entries 0 to 9 are the digits and entry 10 is the hyphen, as chosen by getDigitValue; encode
     * writes entry 11 at both ends.
     */
    private static final String[] PATTERNS = { "1010110", "11010110", "10010110", "11001010", "10110110", "11011010", "10011010", "10100110", "11010010", "1101010", "1011010", "10110010" };

    public Code11Barcode(BarcodeText t)
    {
        super(t);
    }

    @Override
    protected String formatCodeText(String text)
    {
        // Characters other than digits and '-' are dropped, so "12a-3" becomes "12-3". The drop
        // raises an exception only when the settings ask for one.
        String filtered = TextFilter.filter(text, TextFilter.DIGITS + "-");
        if (!StringUtil.equals(filtered, text) && getSettings().getThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodeTextMessage());
        return filtered;
    }

    public String encode(String codeText)
    {
        String formatted = formatCodeText(codeText);
        setEncodedText(formatted);

        // Turning the checksum off is refused for encode types whose checksum ChecksumFactory
        // marks as required.
        if ((getChecksumMode() == EnableChecksum.NO) && ChecksumFactory.isChecksumRequired(getSettings().getEncodeType()))
        {
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getEncodeType().toString() }));
        }

        if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES))
        {
            ChecksumFactory checkFactory = new ChecksumFactory();
            Checksum summing = checkFactory.createEncoder(getSettings().getEncodeType(), formatted);
            // No checksum encoder, or a null sum, leaves the text without a checksum.
            if (summing != null)
            {
                String sum = summing.calculate();
                if (sum != null)
                {
                    setDisplayText(sum);
                    formatted = StringUtil.concat(formatted, sum);
                }
            }
        }

        DecodedText sb = new DecodedText();
        sb.append(PATTERNS[11]);

        // Checksum characters go through the same lookup, so a checksum character other than a
        // digit or '-' would throw here.
        for (char ch : StringUtil.toCharArray(formatted))
            sb.append(PATTERNS[getDigitValue(ch)]);

        sb.append(PATTERNS[11]);
        return sb.toString();
    }

    /**
     * Maps '0'–'9' to 0–9 by subtracting 48, so '7' (55) gives 7. '-' maps to 10, and every other
     * character throws BarCodeException.
     */
    private int getDigitValue(char ch)
    {
        int val = -1;

        if (CharHelper.isDecimalDigitNumber(ch))
        {
            val = (short)ch - 48;
        }
        else if (ch == '-')
        {
            val = 10;
        }

        if (val == -1)
        {
            throw new BarCodeException("Encoder error: code not correct (not code11)");
        }

        return val;
    }
}
