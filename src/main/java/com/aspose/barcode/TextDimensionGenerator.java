package com.aspose.barcode;

import com.aspose.barcode.internal.settings.AustralianPostOptions;
import com.aspose.barcode.internal.symbology.AustralianPostEncoder;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * Australia Post 4-state encoder of the BarCode stack. The bars and their Reed-Solomon parity come
 * from the Australia Post encoder of the generation stack: '1' full bar, 'A' ascender, 'D'
 * descender, 'T' tracker, '0' the gap between bars.
 */
public class TextDimensionGenerator extends BarcodeGenerator
{
	public TextDimensionGenerator(BarcodeText settings)
	{
		super(settings);
	}

	@Override
	public String encode(String codetext)
	{
		// Fresh options are built on every call, carrying over only the encode type and the
		// customer-information type.
		AustralianPostOptions options = new AustralianPostOptions();
		options.setEncodeType(getSettings().getEncodeType());
		options.setInterpretingType(getSettings().getCustomerInformationType());
		// The encoded text stays the input as given; only the returned string comes from the bar
		// encoder.
		setEncodedText(codetext);
		return new AustralianPostEncoder(options).encodeText(codetext);
	}
}
