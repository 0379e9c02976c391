package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.IssnEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;

/**
 * ISSN: EAN-13 with the 977 prefix, the ISSN check digit dropped.
 */
public class Issn977Encoder extends UpcAEncoder
{
	public Issn977Encoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String encode(String codetext)
	{
		// The prefix is added first, so the inherited encoding only ever sees the prefixed text.
		return super.encode(IssnEncoder.withIssnPrefix(codetext));
	}
}
