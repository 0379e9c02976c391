package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;

public class Pdf417Barcode extends BarcodeImageBase
{
	/**
	 * Initializes a new instance of the Pdf417Barcode class.
	 * @param generator   Generator object.
	 * @param codetext    Codetext.
	 */
	public Pdf417Barcode(BarCode generator, BarcodeText codetext)
	{
		super(generator, new MicroPdf417Encoder(codetext));
	}

	@Override
	protected void calculateModuleHeight()
	{
		// PDF417 modules are drawn twice as tall as they are wide.
		getLayout().setMode(2 * getLayout().getFlags());
	}
}
