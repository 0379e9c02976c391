/*
 * Turns barcode text into a string of bar and space width symbols. The text is filtered to a
 * 43-character set and wrapped in '*' start and stop characters, and a checksum from
 * ChecksumFactory may be added. Each character is then looked up in a 44-row table of ten-bit
 * patterns. charToIndex finds the row, and encode expands it into ten symbols: '1' or '2' for a
 * bar and '0' or '*' for a space, the same four symbols PatternConverter.expandNarrowWide writes.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * Code93Writer, and through it Code93ExtendedWriter, extend this class and reuse formatCodeText
 * but replace encode completely.
 */
public class AlnumEncoder extends BarcodeGenerator
{
    /**
     * Row i holds the pattern of the character whose charToIndex is i: digits at 0-9, letters at
     * 10-35 and the eight symbols at 36-43. Bits 9 down to 5 are read as the five bars and bits 4
     * down to 0 as the five spaces; a set bit gives '2' or '*'.
     */
    private static final int[] patterns = new int[]
    {
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0011001000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1000101000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0100101000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1100001000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0010101000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1010001000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0110001000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0001101000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1001001000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0101001000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1000100100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0100100100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1100000100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0010100100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1010000100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0110000100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0001100100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1001000100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0101000100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0011000100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1000100010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0100100010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1100000010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0010100010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1010000010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0110000010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0001100010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1001000010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0101000010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0011000010", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1000110000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0100110000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1100010000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0010110000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1010010000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0110010000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0001110000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0000001110", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0000011100", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0011010000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("1001010000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0000010110", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0101010000", 2), 
        com.aspose.barcode.internal.runtime.NumberParser.parseInt16("0000011010", 2)
    };
    /**
     * Single-bit masks from bit 9 down to bit 0; entry i isolates the bar bit and entry i+5 the
     * matching space bit of the i-th bar/space pair.
     */
    private final int[] bitMasks = new int[] { 512, 256, 128, 64, 32, 16, 8, 4, 2, 1 };
    /**
     * '*' has its own row, 39, so the start and stop pass through charToIndex like any data
     * character.
     */
    private static final String startChar = "*";
    private static final String stopChar = "*";
    
    public AlnumEncoder(BarcodeText codeTextParam)
    {
        super(codeTextParam);
    }
    
    // position of the character in the pattern table, -1 if it has none
    private static int charToIndex(char ch)
    {
        int index = -1;
        // Digits map to rows 0-9 by their offset from '0'.
        if (com.aspose.barcode.internal.runtime.CharHelper.isDecimalDigitNumber(ch))
        {
            index = ((short)ch - (short)'0');
        }
        else if (com.aspose.barcode.internal.runtime.CharHelper.isLetter(ch))
        {
            // Lowercase letters are shifted to uppercase and placed after the digits, so 'c' gives
            // 99 - 32 = 67, then 67 - 65 + 10 = 12, the same row as 'C'.
            int c = ((short)ch);
            if (com.aspose.barcode.internal.runtime.CharHelper.isLowercaseLetter(ch))
                c -= ((short)('a' - 'A'));
            index = c - ((short)'A') + 10;
        }
        else
        {
            // The eight symbols use rows 36-43 in a fixed order unrelated to their character
            // codes; any other character keeps -1.
            switch (ch)
            {
                case '-':
                    index = 36;
                    break;
                case '$':
                    index = 38;
                    break;
                case '%':
                    index = 37;
                    break;
                case '.':
                    index = 40;
                    break;
                case ' ':
                    index = 42;
                    break;
                case '*':
                    index = 39;
                    break;
                case '+':
                    index = 41;
                    break;
                case '/':
                    index = 43;
                    break;
                default:
                    break;
            }
        }
        return index;
    }
    
    @Override
    protected String formatCodeText(String codeText)
    {
        // The allowed set has no '*' and no lowercase letters. If filtering changed the text at
        // all, the settings decide between throwing and going on with the filtered text.
        String text = com.aspose.barcode.internal.encoding.BarcodeEncoder.filterAllowed(codeText, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");
        if (!com.aspose.barcode.internal.runtime.StringUtil.equals(text, codeText))
        {
            if (getSettings().getThrowOnInvalidText())
            {
                throw new BarCodeException(getInvalidCodeTextMessage());
            }
        }
        return text;
    }
    
    @Override
    public String encode(String codeText)
    {
        // The unfiltered input is stored as the encoded text before filtering or any checksum.
        setEncodedText(codeText);
        
        String result = "";
        codeText = formatCodeText(codeText);
        // The start character is prepended here, but the stop is added only after the checksum, so
        // a checksum sits between the data and the stop.
        String code = com.aspose.barcode.internal.runtime.StringUtil.concatAll(new String[] { startChar, codeText });
        
        if (getChecksumMode() == EnableChecksum.YES)
        {
            // Only mode YES adds a checksum here, and never for VIN or CODE_32. For other types a
            // null encoder or a null result leaves the code without one.
            boolean needsChecksum = !getSettings().getEncodeType().equals(EncodeTypes.VIN);
            needsChecksum = needsChecksum && !getSettings().getEncodeType().equals(EncodeTypes.CODE_32);
            if (needsChecksum)
            {
                // The checksum covers the filtered text without the start character, and it
                // replaces the display text.
                Checksum encoder = new com.aspose.barcode.internal.checksum.ChecksumFactory().createEncoder(getSettings().getEncodeType(), codeText);
                if (encoder != null)
                {
                    String checksum = encoder.calculate();
                    if (checksum != null)
                    {
                        setDisplayText(checksum);
                        code = com.aspose.barcode.internal.runtime.StringUtil.concat(code, checksum);
                    }
                }
            }
        }
        
        // The stop is appended last, so "AB" without a checksum becomes "*AB*", which expands to
        // 40 symbols.
        char[] arr = com.aspose.barcode.internal.runtime.StringUtil.toCharArray(code + stopChar);
        
        for (char ch : arr)
        {
            // Each character contributes ten symbols, alternating bar and space and starting with
            // a bar.
            int pattern = patterns[charToIndex(ch)];
            // the upper five bits give the bars, the lower five the spaces after them
            for (int i = 0; i < 5; i++)
            {
                // Masking bit 9-i and shifting right by 9-i leaves 0 or 1: 0 writes '1' and 1
                // writes '2'.
                switch ((pattern & bitMasks[i]) >> (9 - i))
                {
                    case 0:
                    case 2:
                        result = result + '1';
                        break;
                    case 1:
                    case 3:
                        result = result + '2';
                        break;
                    default:
                        break;
                }
                
                // The matching space bit is bit 4-i, shifted down by 4-i: 0 writes '0' and 1
                // writes '*'. A pattern with bits 9 and 4 set therefore starts its output with
                // '2*'.
                switch ((pattern & bitMasks[i + 5]) >> (4 - i))
                {
                    case 0:
                    case 2:
                        result = result + '0';
                        break;
                    case 1:
                    case 3:
                        result = result + '*';
                        break;
                    default:
                        break;
                }
            }
        }
        
        return result;
    }
}
