package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.encoding.DecodedText;

/**
 * Reader for Code 93 Extended barcodes.
 * After checksum validation, expands the four-character shift sequences
 * into full ASCII characters using a lookup table.
 */
class Code93ExtendedReader extends Code93Decoder
{
    protected static Code93ExtendedReader.ExtendedTable extendedTable = new Code93ExtendedReader.ExtendedTable();

    @Override
    public SymbolDecoder copy() {
        return new Code93ExtendedReader();
    }

    @Override
    public DecodeResult decode(Integer[] data, BaseDecodeType allowedTypes, DecodeOptions options) {
        DecodeResult result = new DecodeResult(DecodeType.CODE_93_EXTENDED, data);

        String sourceText = BarTextUtils.sliceToText(data, 1, data.length - 2);

        if (StringUtil.isNullOrEmpty(sourceText)) {
            return null;
        }

        if (sourceText.length() < 2) {
            return null;
        }

        ChecksumResult checked = decodeChecked(sourceText, allowedTypes, options);
        if(null == checked) {
            return null;
        }

        result.checksum = checked.checksum;
        result.text = checked.text;
        result.checksumLevel = checked.checksumLevel;
        return result;
    }

    protected ChecksumResult decodeChecked(String sourceText, BaseDecodeType allowedTypes, DecodeOptions options)
    {
        ChecksumResult checked = decodeChecked(sourceText, DecodeType.CODE_93_EXTENDED, options);
        if(null == checked)
        {
            return null;
        }
        String shortText = expandExtended(checked.text);
        if (StringUtil.isNullOrEmpty(shortText))
        {
            return null;
        }

        // Nothing was expanded: leave the symbol to the standard Code 93 reader
        if (StringUtil.areEqual(shortText, checked.text) && allowedTypes.containsAny(DecodeType.CODE_93_STANDARD))
        {
            return null;
        }

        checked.text = shortText;

        return checked;
    }

    protected String expandExtended(String sourceText)
    {
        DecodedText result = new DecodedText();

        int i = 0;
        while (i < sourceText.length())
        {
            if (sourceText.charAt(i) != '(')
            {
                result.append(sourceText.charAt(i));
                i++;
            }
            else
            {
                if (sourceText.length() > i + 3)
                {
                    String chunk = StringUtil.substring(sourceText, i, 4);
                    Character[] out = { '\0' };
                    boolean found = extendedTable.map.tryGetValue(chunk, out);
                    char val = ObjectConverter.toChar(out[0]);
                    if (found)
                    {
                        result.append(val);
                    }

                }
                else
                {
                    break;
                }
                i += 4;
            }
        }

        return result.toString();
    }

    protected static class ExtendedTable
    {
        public Dictionary<String, Character> map = null;

        public ExtendedTable()
        {
            this.map = new Dictionary<String, Character>();
            this.put(map, '\0', "(%)U");
            this.put(map, '\u0001', "($)A");
            this.put(map, '\u0002', "($)B");
            this.put(map, '\u0003', "($)C");
            this.put(map, '\u0004', "($)D");
            this.put(map, '\u0005', "($)E");
            this.put(map, '\u0006', "($)F");
            this.put(map, '\u0007', "($)G");
            this.put(map, '\b', "($)H");
            this.put(map, '\t', "($)I");
            this.put(map, '\n', "($)J");
            this.put(map, '\u000b', "($)K");
            this.put(map, '\f', "($)L");
            this.put(map, '\r', "($)M");
            this.put(map, '\u000e', "($)N");
            this.put(map, '\u000f', "($)O");
            this.put(map, '\u0010', "($)P");
            this.put(map, '\u0011', "($)Q");
            this.put(map, '\u0012', "($)R");
            this.put(map, '\u0013', "($)S");
            this.put(map, '\u0014', "($)T");
            this.put(map, '\u0015', "($)U");
            this.put(map, '\u0016', "($)V");
            this.put(map, '\u0017', "($)W");
            this.put(map, '\u0018', "($)X");
            this.put(map, '\u0019', "($)Y");
            this.put(map, '\u001a', "($)Z");
            this.put(map, '\u001b', "(%)A");
            this.put(map, '\u001c', "(%)B");
            this.put(map, '\u001d', "(%)C");
            this.put(map, '\u001e', "(%)D");
            this.put(map, '\u001f', "(%)E");
            this.put(map, '!', "(/)A");
            this.put(map, '"', "(/)B");
            this.put(map, '#', "(/)C");
            this.put(map, '$', "(/)D");
            this.put(map, '%', "(/)E");
            this.put(map, '&', "(/)F");
            this.put(map, '\'', "(/)G");
            this.put(map, '(', "(/)H");
            this.put(map, ')', "(/)I");
            this.put(map, '*', "(/)J");
            this.put(map, '+', "(/)K");
            this.put(map, ',', "(/)L");
            this.put(map, '/', "(/)O");
            this.put(map, ':', "(/)Z");
            this.put(map, ';', "(%)F");
            this.put(map, '<', "(%)G");
            this.put(map, '=', "(%)H");
            this.put(map, '>', "(%)I");
            this.put(map, '?', "(%)J");
            this.put(map, '@', "(%)V");
            this.put(map, '[', "(%)K");
            this.put(map, '\\', "(%)L");
            this.put(map, ']', "(%)M");
            this.put(map, '^', "(%)N");
            this.put(map, '_', "(%)O");
            this.put(map, '`', "(%)W");
            this.put(map, 'a', "(+)A");
            this.put(map, 'b', "(+)B");
            this.put(map, 'c', "(+)C");
            this.put(map, 'd', "(+)D");
            this.put(map, 'e', "(+)E");
            this.put(map, 'f', "(+)F");
            this.put(map, 'g', "(+)G");
            this.put(map, 'h', "(+)H");
            this.put(map, 'i', "(+)I");
            this.put(map, 'j', "(+)J");
            this.put(map, 'k', "(+)K");
            this.put(map, 'l', "(+)L");
            this.put(map, 'm', "(+)M");
            this.put(map, 'n', "(+)N");
            this.put(map, 'o', "(+)O");
            this.put(map, 'p', "(+)P");
            this.put(map, 'q', "(+)Q");
            this.put(map, 'r', "(+)R");
            this.put(map, 's', "(+)S");
            this.put(map, 't', "(+)T");
            this.put(map, 'u', "(+)U");
            this.put(map, 'v', "(+)V");
            this.put(map, 'w', "(+)W");
            this.put(map, 'x', "(+)X");
            this.put(map, 'y', "(+)Y");
            this.put(map, 'z', "(+)Z");
            this.put(map, '{', "(%)P");
            this.put(map, '|', "(%)Q");
            this.put(map, '}', "(%)R");
            this.put(map, '~', "(%)S");
            this.put(map, '\u007f', "(%)T");
            this.put(map, '\u007f', "(%)X");
            this.put(map, '\u007f', "(%)Y");
            this.put(map, '\u007f', "(%)Z");
        }

        protected void put(Dictionary<String, Character> m, char key, String value)
        {
            m.put(value, Character.valueOf(key));
        }
    }

}
