/*
 * Encodes Code 11 text into bar/space modules. The text is filtered to digits and '-', stored, and
 * optionally extended with a checksum from ChecksumFactory. Each character's pattern is then
 * appended between a start and a stop pattern.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.text.CharFilter;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Code11 extends SymbologyBase
{
    // Widths of Code 11 barcode characters.
    private final static String[] patterns =
    {
        "1010110", "11010110", "10010110", "11001010", "10110110", "11011010",
        "10011010", "10100110", "11010010", "1101010", "1011010", "10110010"
    };

    public Code11(LinearOptions options)
    {
        super(options);
    }

    @Override
    protected String normalizeCodetext(String codetext)
    {
    	
    		// Drops every character other than a digit or '-'. If anything was dropped and the
    		// options ask for it, this throws instead of returning the filtered text.
    		String filtered = CharFilter.filter(codetext, StringUtil.concat(CharFilter.DIGITS, "-"));
    		if(!StringUtil.isEqual(filtered, codetext) && getOptions().isThrowOnInvalidText())
    		{
    			throw new BarCodeException(getInvalidCodetextMessage());
    		}
    		return filtered;
    }

    @Override
    public String encodeText(String codetext)
    {
    		String text = normalizeCodetext(codetext);
            setCodetext(text);
            
            // An encode type whose checksum is mandatory cannot be combined with
            // EnableChecksum.NO.
            if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isChecksumRequired(getOptions().getEncodeType()))
            {
                throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", getOptions().getEncodeType().toString()));
            }
            
            // DEFAULT is treated like YES. The check characters are appended before the pattern
            // lookup, so they must themselves be digits or '-', or charToIndex throws.
            if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
            {
                Checksum encoder = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), text);
                if(encoder != null)
                {
                    String chk = encoder.calculate();
                    if (chk != null)
                    {
                        setChecksum(chk);
                        text = StringUtil.concat(text, chk);
                    }
                }
            }
            
            DecodedText out = new DecodedText();
            // charToIndex never returns 11, so this pattern appears only at the two ends.
            out.append(patterns[11]); // Add start character
            for (char ch : StringUtil.toCharArray(text))
            {
                out.append(patterns[charToIndex(ch)]);
                    
            }
            out.append(patterns[11]); // Add stop character
            return out.toString();
    }

    /**
     * Maps '0'-'9' to 0-9 and '-' to 10; e.g. '7' gives 7. Any other character throws.
     */
    private int charToIndex(char ch)
    {
        int i = -1;
        if (CharHelper.isDigit(ch))
        {
            i = (short)ch - (short)'0';
        }
        else if (ch == '-')
        {
            i = 10;
        }
        if (i == -1)
        {
            throw new BarCodeException("Encoder error: code not correct (not code11)");	
        }
        return i;
    }
}
