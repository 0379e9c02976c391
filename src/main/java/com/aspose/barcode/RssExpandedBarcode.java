package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;

public class RssExpandedBarcode extends BarcodeImageBase
{
	/**
	 * Initializes a new instance of the RssExpandedBarcode class.
	 * @param generator    Generator object.
	 * @param codetext     Codetext.
	 */
	public RssExpandedBarcode(BarCode generator, BarcodeText codetext)
	{
		super(generator, new RssExpandedEncoder(codetext));
	}

	@Override
	protected void calculateModuleWidth()
	{
		//Configured X size.
		float ModuleWidthInch = UnitConverter.toInches(getSettings().getUnit(), getSettings().getResolution().getDpiX(),
			getSettings().getXDimension());
		GraphicsUnit destUnit = GraphicsUnit.INCH;
		// X dimensions under 0.015 inch are raised to 0.020 inch. The + 0.5 rounds the pixel
		// count.
		if(ModuleWidthInch < 0.015F)
		{
			//Set the X size to 20 thousandths of an inch (about 0.51 mm) if it is less than 15 thousandths of an inch.
			ModuleWidthInch = 0.020f;
			getLayout().setFlags(ObjectConverter.changeType((UnitConverter.toPixels(destUnit, getSettings().getResolution().getDpiX(), ModuleWidthInch) + 0.5), 14));
		}
		else
		{
			getLayout().setFlags(
				ObjectConverter.changeType((UnitConverter.toPixels(destUnit, getSettings().getResolution().getDpiX(), ModuleWidthInch) + 0.5),
					14));
		}
	}

	@Override
	protected void calculateModuleHeight()
	{
		//Configured Height.
		float HeightInch = UnitConverter.toInches(getSettings().getUnit(), getSettings().getResolution().getDpiY(),
			getSettings().getBarHeight()) * 0.23214285F;
		GraphicsUnit destUnit = GraphicsUnit.INCH;
		if(HeightInch < 0.125F)
		{
			//Set the height to be .145 inch if it is less than 1/8 inch.
			HeightInch = 0.145f;
			getLayout().setMode(
				ObjectConverter.changeType(
					(UnitConverter.toPixels(destUnit, getSettings().getResolution().getDpiY(), HeightInch)), 13));
		}
		else
		{
			getLayout().setMode(
				ObjectConverter.changeType((UnitConverter.toPixels(destUnit, getSettings().getResolution().getDpiY(), HeightInch)), 13));
		}

		// The spacer (Level: how far 'A', 'D' and 'T' bars are cut) is 43/125 of the module
		// height, rounded. For example, a 25-pixel module gives 9.1, which rounds to 9.
		getLayout().setLevel(ObjectConverter
			.changeType((0.5 + getLayout().getMode() * 43.0F / 125.0F), 14));
		return;
	}
}
