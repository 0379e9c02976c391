/*
 * Puts the ISMN prefix in front of the codetext with IsmnEncoder.withIsmnPrefix. The prefixed text
 * then goes to the inherited UpcAEncoder.encode.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.IsmnEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;

/**
 * ISMN: EAN-13 with the 979 prefix.
 */
public class Bookland979Encoder extends UpcAEncoder
{
	public Bookland979Encoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String encode(String codetext)
	{
		return super.encode(IsmnEncoder.withIsmnPrefix(codetext));
	}
}
