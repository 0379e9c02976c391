/*
 * Decodes EAN-14 on top of the Code 128 decoder. The base checksum decode must succeed and its
 * text must parse as GS1 data. With parentheses removed, the result must be 16 characters starting
 * with 01; otherwise null is returned. The checksum and its level come from the base decode, and
 * the text is the bracketed GS1 form passed through formatFncCodes.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.runtime.StringUtil;

class Ean14Processor extends Code128Decoder {
   @Override
   public SymbolDecoder copy() {
      return new Ean14Processor();
   }

   @Override
   public SymbolDecoder.DecodeResult decode(Integer[] codewords, BaseDecodeType decodeType, DecodeOptions options) {
      SymbolDecoder.DecodeResult result = new SymbolDecoder.DecodeResult(DecodeType.EAN_14, codewords);
      SymbolDecoder.ChecksumResult checked = this.decodeWithChecksum(codewords, options);
      if (null == checked) {
         return null;
      } else {
         result.checksum = checked.checksum;
         result.checksumLevel = checked.checksumLevel;
         Pair parsed = Gs1Table.parse(checked.text);
         if (!(Boolean)parsed.second) {
            return null;
         } else {
            String gs1Text = (String)parsed.first;
            // Parentheses are dropped only for the length test: (01)12345678901231 becomes
            // 0112345678901231, 16 characters starting with 01, while the returned text is still
            // built from gs1Text.
            String plain = StringUtil.replace(gs1Text, "(", "");
            plain = StringUtil.replace(plain, ")", "");
            // Expect application identifier 01 followed by 14 digits
            if (plain.length() == 16 && StringUtil.startsWith(plain, "01")) {
               result.text = this.formatFncCodes(true, gs1Text);
               return result;
            } else {
               return null;
            }
         }
      }
   }
}
