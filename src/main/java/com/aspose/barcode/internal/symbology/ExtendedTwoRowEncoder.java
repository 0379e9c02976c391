/*
 * Keeps TwoRowEncoder's row layout but builds the separator row with
 * SeparatorPattern.buildExtended, which, unlike the base builder, also receives the row lengths.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.separators.SeparatorPattern;

public class ExtendedTwoRowEncoder extends TwoRowEncoder
{
	public ExtendedTwoRowEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String combineRows(String topRows, String bottomRows, int[] topRowLengths, int[] bottomRowLengths)
	{
		return SeparatorPattern.buildExtended(topRows, bottomRows, topRowLengths, bottomRowLengths);
	}
}
