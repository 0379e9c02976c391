package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;

/**
 * IATA 2 of 5: the Standard 2 of 5 digit patterns between the IATA start and stop patterns.
 */
public class ExtendedGuardEncoder extends Iata2Of5
{
	public ExtendedGuardEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String getStartPattern()
	{
		// Only the start and stop patterns change, and the inherited digit patterns stay as they
		// are.
		return "1010";
	}

	@Override
	public String getStopPattern()
	{
		return "11010";
	}
}
