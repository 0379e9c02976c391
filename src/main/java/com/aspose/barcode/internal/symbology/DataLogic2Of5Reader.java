/*
 * Data Logic 2 of 5 reader built on MsiScanDecoder: it supplies the DataLogic2Of5Table singleton
 * as its settings and a one-decoder list whenever the requested types include this symbology.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

class DataLogic2Of5Reader extends MsiScanDecoder
{
	@Override
	protected DecoderSettings getConfig()
	{
		return DataLogic2Of5Table.INSTANCE;
	}
	
	@Override
	public boolean supports(BaseDecodeType decodeType)
	{
		if (decodeType.containsAny(DecodeType.DATA_LOGIC_2_OF_5)) {
			return true;
		}
		
		return false;
	}
	
	@Override
	public Decoder copy()
	{
		// The copy constructor passes the source reader to MsiScanDecoder's copy constructor, so a
		// copy gets the same settings without reprocessing the options.
		return new DataLogic2Of5Reader(this);
	}
	
	public DataLogic2Of5Reader(DecodeOptions options, ScanOptions scanOptions)
	{
		super(options, scanOptions);
	}
	
	public DataLogic2Of5Reader(DataLogic2Of5Reader other)
	{
		super(other);
	}
	
	/**
	 * Returns a list with one DataLogic2Of5Decoder when decodeType contains this symbology, and an
	 * empty list otherwise.
	 */
	protected ItemList<SymbolDecoder> createDataLogicDecoders(BaseDecodeType decodeType)
	{
		ItemList<SymbolDecoder> decoders = new ItemList<SymbolDecoder>();
		
		if (decodeType.containsAny(DecodeType.DATA_LOGIC_2_OF_5)) {
			decoders.addItem(new DataLogic2Of5Decoder());
		}
		
		return decoders;
	}
	
	@Override
	protected java.util.List createDecoders(BaseDecodeType decodeType)
	{
		return createDataLogicDecoders(decodeType);
	}
}
