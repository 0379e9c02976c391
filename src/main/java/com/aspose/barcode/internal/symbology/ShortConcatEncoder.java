package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;

/**
 * ITF-6: six digits in interleaved 2 of 5, without check digit.
 */
public class ShortConcatEncoder extends ConcatJoinEncoder
{
	/**
	 * Adds no behaviour of its own; encoding is that of ConcatJoinEncoder with the given options.
	 */
	public ShortConcatEncoder(LinearOptions options)
	{
		super(options);
	}
}
