/*
 * Exposes DataBarOmniDirectionalEncoder's behaviour unchanged, adding only a constructor.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;

public class PlainEncoder extends DataBarOmniDirectionalEncoder
{
	public PlainEncoder(LinearOptions options)
	{
		super(options);
	}
}
