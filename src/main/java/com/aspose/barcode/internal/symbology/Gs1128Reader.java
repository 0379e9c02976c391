/*
 * Decodes Code 128 symbol values as GS1-128. The inherited decodeWithChecksum yields the text and
 * checksum, then Gs1Table.parse must accept that text before formatFncCodes produces the final
 * text.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.tuple.Pair;

/** GS1-128 条码 读取器 */
class Gs1128Reader extends Code128Decoder
{
	@Override
	public SymbolDecoder copy()
	{
		return new Gs1128Reader();
	}

	@Override
	public DecodeResult decode(Integer[] digits, BaseDecodeType options,
			DecodeOptions settings)
	{
		DecodeResult symbol = new DecodeResult(DecodeType.GS_1_CODE_128,
				digits);
		ChecksumResult checksum = decodeWithChecksum(digits, settings);
		if (null == checksum)
			return null;

		symbol.checksum = checksum.checksum;
		symbol.checksumLevel = checksum.checksumLevel;
		Pair parseResult = Gs1Table.parse(checksum.text);
		// The pair's second item is the parse success flag and its first is the parsed text; a
		// failed parse or empty text rejects the symbol even though the checksum passed.
		if ((Boolean) parseResult.second && !StringUtil.isNullOrEmpty((String) parseResult.first))
		{
			symbol.text = formatFncCodes(true, (String) parseResult.first);
			return symbol;
		}
		return null;
	}
}
