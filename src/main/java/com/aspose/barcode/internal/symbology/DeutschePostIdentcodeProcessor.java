/*
 * Decodes a Deutsche Post Identcode from exactly six codewords; any other count gives null. The
 * codewords are turned into text in pairs, and empty text is rejected. Unless checksum validation
 * is OFF, the check must pass, and the result then gets checksum level 3 and the checked text.
 * With validation OFF, the text is kept as decoded and no checksum is set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.runtime.StringUtil;

class DeutschePostIdentcodeProcessor extends Interleaved2Of5Decoder {
   @Override
   public SymbolDecoder copy() {
      return new DeutschePostIdentcodeProcessor();
   }

   @Override
   public SymbolDecoder.DecodeResult decode(Integer[] codewords, BaseDecodeType decodeType, DecodeOptions options) {
      if (codewords.length != 6) {
         return null;
      } else {
         SymbolDecoder.DecodeResult result = new SymbolDecoder.DecodeResult(DecodeType.DEUTSCHE_POST_IDENTCODE, codewords);
         String text = this.encodePairs(codewords);
         if (StringUtil.isNullOrEmpty(text)) {
            return null;
         } else {
            if (options.checksumValidation != ChecksumValidation.OFF) {
               SymbolDecoder.ChecksumResult checked = this.validateChecksum(text, DecodeType.DEUTSCHE_POST_IDENTCODE, 1);
               if (null == checked) {
                  return null;
               }

               result.checksumLevel = 3;
               result.checksum = checked.checksum;
               // The checked text replaces the pair-decoded text, so the returned text is whatever
               // validateChecksum produced.
               text = checked.text;
            }

            result.text = text;
            return result;
         }
      }
   }
}
