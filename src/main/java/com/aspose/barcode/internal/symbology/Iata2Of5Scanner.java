/*
 * Standard 2 of 5 scanner set up for IATA 2 of 5: it takes the IATA pattern settings and builds a
 * decoder list holding an Iata2Of5Decoder only when that type is requested.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.List;

class Iata2Of5Scanner extends Standard2of5Scanner
{

	public Iata2Of5Scanner(DecodeOptions options,
			ScanOptions scanOptions)
	{
		super(options, scanOptions);
	}

	public Iata2Of5Scanner(Iata2Of5Scanner src)
	{
		super(src);
	}

	@Override
	protected DecoderSettings getConfig()
	{
		return Iata2Of5Patterns.INSTANCE;
	}

	protected ItemList<SymbolDecoder> createRules(
			BaseDecodeType options)
	{
		ItemList<SymbolDecoder> decoders = new ItemList<SymbolDecoder>();
		// Without the IATA type the returned list is empty, and supports also answers false for
		// such options.
		if (options.containsAny(DecodeType.IATA_2_OF_5))
		{
			decoders.addItem(new Iata2Of5Decoder());
		}
		return decoders;
	}

	@Override
	public boolean supports(BaseDecodeType options)
	{
		return options.containsAny(DecodeType.IATA_2_OF_5);
	}

	@Override
	protected List createDecoders(BaseDecodeType options)
	{
		return createRules(options);
	}

	/**
	 * Clones through the copy constructor, which hands the source to the base class.
	 */
	@Override
	public Decoder copy()
	{
		return new Iata2Of5Scanner(this);
	}
}
