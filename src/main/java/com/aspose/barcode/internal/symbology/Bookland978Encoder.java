/*
 * Puts the ISBN prefix in front of the codetext with BooklandEncoder.withBooklandPrefix. The
 * prefixed text then goes to the inherited UpcAEncoder.encode.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BooklandEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;

/**
 * ISBN: EAN-13 with the 978 prefix.
 */
public class Bookland978Encoder extends UpcAEncoder
{
	public Bookland978Encoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String encode(String codetext)
	{
		return super.encode(BooklandEncoder.withBooklandPrefix(codetext));
	}
}
