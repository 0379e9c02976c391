/*
 * Turns a Code 93 symbol sequence into text: the symbols after the first are sliced to a string,
 * its last two characters become the check characters, and code points 256 to 259 in both parts
 * are written as bracketed markers. When checksum validation is not OFF, the marked text plus
 * checks must pass validateChecksum or the result is null; decodeResult then strips the markers
 * from the returned text. isValidChecksum applies the same check without looking at any options.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;

class Code93Decoder extends SymbolDecoder {
    @Override
    public SymbolDecoder copy() {
        return new Code93Decoder();
    }

    @Override
    public SymbolDecoder.DecodeResult decode(Integer[] symbols, BaseDecodeType options,
                                              DecodeOptions settings) {
        SymbolDecoder.DecodeResult scanResult = new SymbolDecoder.DecodeResult(DecodeType.CODE_93_STANDARD, symbols);
        String data = BarTextUtils.sliceToText(symbols, 1, symbols.length - 2);
        // Empty text or a single character is rejected, since decodeChecked splits off the last
        // two characters as checks.
        if (StringUtil.isNullOrEmpty(data)) return null;
        if (data.length() < 2) return null;
        SymbolDecoder.ChecksumResult decodeResult = decodeResult(data, settings);
        if (null == decodeResult) return null;
        scanResult.checksum = decodeResult.checksum;
        scanResult.text = decodeResult.text;
        scanResult.checksumLevel = decodeResult.checksumLevel;
        return scanResult;
    }

    public boolean isValidChecksum(Integer[] symbols) {
        // Rejects fewer than five symbols, the same minimum that Code93Bounds applies.
        if (symbols.length < 5) return false;
        String data = BarTextUtils.sliceToText(symbols, 1, symbols.length - 2);
        if (StringUtil.isNullOrEmpty(data)) return false;
        // Marking runs before validation, and the type here is always the extended one, whatever
        // types were requested.
        String text = encodeExtended(StringUtil.substring(data, 0, data.length() - 2));
        String checksum = encodeExtended(StringUtil.substring(data, data.length() - 2, 2));
        return null != validateChecksum(StringUtil.concat(new String[]{text, checksum}), DecodeType.CODE_93_EXTENDED, checksum.length());
    }

    /**
     * With validation OFF the checks are not verified and only text is filled, leaving checksum
     * and checksumLevel unset here.
     */
    protected SymbolDecoder.ChecksumResult decodeChecked(String data, SingleDecodeType type, DecodeOptions options) {
        SymbolDecoder.ChecksumResult result = new SymbolDecoder.ChecksumResult();
        String text = encodeExtended(StringUtil.substring(data, 0, data.length() - 2));
        // Marking can lengthen the checks beyond two characters, so the length passed below is
        // taken after marking.
        String checksum = encodeExtended(StringUtil.substring(data, data.length() - 2, 2));
        if (ChecksumValidation.OFF != options.checksumValidation) {
            if (null == validateChecksum(StringUtil.concat(new String[]{text, checksum}), type, checksum.length())) {
                return null;
            }
            result.checksum = checksum;
            result.text = text;
            result.checksumLevel = 3;
        } else {
            result.text = text;
        }
        return result;
    }

    /**
     * Example: 'A' followed by code point 257 becomes "A(%)"; every other character is copied
     * unchanged.
     */
    protected String encodeExtended(String text) {
        DecodedText result = new DecodedText();
        for (int i = 0; i < text.length(); i++) {
            switch (text.charAt(i)) {
                case 256:
                    result.append("($)");
                    break;
                case 257:
                    result.append("(%)");
                    break;
                case 258:
                    result.append("(/)");
                    break;
                case 259:
                    result.append("(+)");
                    break;
                default:
                    result.append(text.charAt(i));
                    break;
            }
        }
        return result.toString();
    }

    protected SymbolDecoder.ChecksumResult decodeResult(String data, DecodeOptions settings) {
        SymbolDecoder.ChecksumResult result = decodeChecked(data, DecodeType.CODE_93_STANDARD, settings);
        if (null == result) return null;
        // The standard reading deletes the markers from the returned text rather than keeping
        // them.
        result.text = stripEscapes(result.text);
        return result;
    }

    /**
     * Works on the whole string, so a literal "($)" already in the text is removed as well.
     */
    protected String stripEscapes(String text) {
        return StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(text, "($)", ""), "(%)", ""), "(/)", ""), "(+)", "");
    }
}
