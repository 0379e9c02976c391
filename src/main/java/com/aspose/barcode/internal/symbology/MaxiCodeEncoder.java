package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.MaxiCodeOptions;

/**
 * MaxiCode symbols in the mode the options name; the symbol is built as the BarCode class draws
 * it (see internal.pdf4172.MaxiCodeEncoder).
 */
public class MaxiCodeEncoder extends SymbologyBase
{
	private final MaxiCodeOptions options;

	public MaxiCodeEncoder(MaxiCodeOptions options)
	{
		super(options);
		this.options = options;
	}

	@Override
	public String encodeText(String codetext)
	{
		setCodetext(codetext);
		// The pattern comes from the same-named encoder in the pdf417 package, using the options'
		// encode mode; the stored codetext is the unfiltered text that was passed in.
		return com.aspose.barcode.internal.pdf417.MaxiCodeEncoder.buildPattern(codetext, options.getEncodeMode());
	}
}
