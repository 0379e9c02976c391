/*
 * Copies the results into a new list in their original order, dropping any non-2D result whose
 * text is empty. Two-dimensional results pass even with empty text, and the binarizer's
 * termination check runs before each result.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.decoding.DecoderStage;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class EmptyResultFilter extends DecoderStage
{
	@Override
	public List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		for (int i = 0; i < input.size(); i++)
		{
			getBinarizer().checkTerminated(true);
			BarcodeResult current = input.get(i);
			if (DecodeTypeHelper.isTwoDimensional(current.type))
			{
				output.add(current);
				continue;
			}
			if (current.text.length() > 0)
			{
				output.add(current);
			}
		}
		return output;
	}

}
