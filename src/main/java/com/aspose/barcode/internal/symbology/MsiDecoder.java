package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * Scans linear codes of MSI type.
 */
class MsiDecoder extends MsiScanDecoder
{

	/**
	 * Gets settings.
	 * @return MsiTable settings.
	 */
	@Override
	protected DecoderSettings getConfig()
	{
		return MsiTable.INSTANCE;
	}

	/**
	 * Selects validators depending on the requested barcode type.
	 * @param type Types to search.
	 * @return Loaded decoder list.
	 */
	protected com.aspose.barcode.internal.collections.ItemList<SymbolDecoder> createValidators(BaseDecodeType type)
	{
		com.aspose.barcode.internal.collections.ItemList<SymbolDecoder> validatorsList = new com.aspose.barcode.internal.collections.ItemList<SymbolDecoder>();

		if (type.containsAny(DecodeType.MSI))
		{
			validatorsList.add(new MsiDigitDecoder());
		}

		return validatorsList;
	}

	/**
	 * Checks the requested type list.
	 * @param type Required type.
	 * @return True if type is supported.
	 */
	@Override
	public boolean supports(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.MSI);
	}

    /**
     * Copies decoder.
     * @return Copy of decoder.
     */
    @Override
    public Decoder copy()
    {
        // The copy carries the parent's state through the base copy constructor, for use on a
        // worker thread.
        return new MsiDecoder(this);
    }


	/**
	 * Copy constructor.
	 * @param parent Parent.
	 */
	public MsiDecoder(MsiDecoder parent)
	{
		super(parent);
	}

	/**
	 * Creates decoder list based on requested types.
	 * @param types Required barcodes.
	 * @return Filled decoder list.
	 */
	@Override
	protected java.util.List createDecoders(BaseDecodeType types)
	{
		// The validators are returned through a raw List, so the element type is not checked here.
		return createValidators(types);
	}

	/**
	 * Public constructor.
	 * @param options Options for decoding.
	 * @param scanOptions Options for scanning.
	 */
	public MsiDecoder(DecodeOptions options, ScanOptions scanOptions)
	{
		super(options, scanOptions);
	}

}
