/*
 * Decodes SCC-14 as a Code 128 variant. Symbols go through Code128Decoder's checksum decoding, and
 * the text is parsed as GS1 element strings. The result is accepted only when it is application
 * identifier 01 followed by 14 characters, and any failed step returns null.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.runtime.StringUtil;

class Scc14Decoder extends Code128Decoder {
    @Override
    public SymbolDecoder copy() {
        // There is no state to copy, so a fresh instance serves as the copy.
        return new Scc14Decoder();
    }

    @Override
    public SymbolDecoder.DecodeResult decode(final Integer[] array, final BaseDecodeType decodeType, final DecodeOptions decodeOptions) {
        final SymbolDecoder.DecodeResult decodeResult = new SymbolDecoder.DecodeResult(DecodeType.SCC_14, array);
        final SymbolDecoder.ChecksumResult decodeWithChecksum = this.decodeWithChecksum(array, decodeOptions);
        // A null result means the checksum decoding failed, and no SCC-14 result is produced.
        if (null == decodeWithChecksum) {
            return null;
        }
        decodeResult.checksum = decodeWithChecksum.checksum;
        decodeResult.checksumLevel = decodeWithChecksum.checksumLevel;
        // The checksum is set before the GS1 validation, but the whole result is dropped if
        // validation fails.
        final Pair parse = Gs1Table.parse(decodeWithChecksum.text);
        if (!(Boolean)parse.valid) {
            return null;
        }
        final String s = (String)parse.value;
        // Parentheses are removed only for the length test: "(01)12345678901231" becomes
        // "0112345678901231", which is 16 characters.
        final String replace = StringUtil.replace(StringUtil.replace(s, "(", ""), ")", "");
        // The symbol must also have been requested as SCC_14, or null is returned.
        if (replace.length() == 16 && StringUtil.startsWith(replace, "01") && decodeType.containsAny(DecodeType.SCC_14)) {
            // formatFncCodes receives the parenthesized form, not the stripped one.
            decodeResult.text = this.formatFncCodes(true, s);
            return decodeResult;
        }
        return null;
    }
}
