/*
 * Keeps DatabarStackedEncoder's two-row layout but joins the rows with
 * DatabarBitCodec.encodeBitPattern's three-line separator, honouring finder offsets, instead of
 * the single line from encodeBitRow.
 */
package com.aspose.barcode.internal.symbology3;

public class DatabarRowEncoder extends DatabarStackedEncoder
{
	public DatabarRowEncoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	protected String encodeRowPair(String curRowRestEncode, String rowRestEncode, int[] leftSubGroupRestrBefore, int[] leftSubGroupRestrAfter)
	{
		return DatabarBitCodec.encodeBitPattern(curRowRestEncode, rowRestEncode, leftSubGroupRestrBefore, leftSubGroupRestrAfter);
	}
}
