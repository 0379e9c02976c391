package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * Scans linear codes of Matrix 2 of 5 type.
 */
class Matrix2of5Decoder extends LinearScanDecoder
{

	/**
	 * Gets settings.
	 * @return Matrix2of5Table config.
	 */
	@Override
	protected DecodeParameters getConfig()
	{
		return Matrix2of5Table.INSTANCE;
	}

	/**
	 * Selects validators depending on the requested barcode type.
	 * @param types Types to search.
	 * @return Loaded decoders.
	 */
	protected com.aspose.barcode.internal.collections.ItemList<SymbolDecoder> createValidators(BaseDecodeType types)
	{
		com.aspose.barcode.internal.collections.ItemList<SymbolDecoder> validators = new com.aspose.barcode.internal.collections.ItemList<SymbolDecoder>();

		if (types.containsAny(DecodeType.MATRIX_2_OF_5))
		{
			validators.add(new Matrix2of5DigitDecoder());
		}

		return validators;
	}

	/**
	 * Checks the requested type list.
	 * @param types Required type.
	 * @return True if type is supported.
	 */
	@Override
	public boolean supports(BaseDecodeType types)
	{
		return types.containsAny(DecodeType.MATRIX_2_OF_5);
	}

    /**
     * Copies decoder.
     * @return Copy of decoder.
     */
    @Override
    public Decoder copy()
    {
        // The copy lets each worker thread decode with its own instance.
        return new Matrix2of5Decoder(this);
    }


	/**
	 * Copy constructor.
	 * @param parent Parent.
	 */
	public Matrix2of5Decoder(Matrix2of5Decoder parent)
	{
		super(parent);
	}

	/**
	 * Creates the symbol decoder list to search.
	 * @param types Barcode types to search.
	 * @return List of decoders.
	 */
	@Override
	protected java.util.List createDecoders(BaseDecodeType types)
	{
		// Only Matrix 2 of 5 is handled, so the list is empty when that type is not requested.
		return createValidators(types);
	}

	/**
	 * Public constructor.
	 * @param options Options for decoding.
	 * @param scanOptions Options for finding.
	 */
	public Matrix2of5Decoder(DecodeOptions options, ScanOptions scanOptions)
	{
		super(options, scanOptions);
	}
}
