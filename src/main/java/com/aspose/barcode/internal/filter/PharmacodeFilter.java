/*
 * Decides whether Pharmacode results survive in a result list. A coverage check may first return
 * the list unchanged. Otherwise Pharmacode results are removed when other types are present, or
 * when they stand alone but all supported types were requested.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decoding.DecoderStage;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 Drops Pharmacode results when they are mixed with other types, unless
 Pharmacode results cover a large part of the image.

*/

public class PharmacodeFilter extends DecoderStage
{
	@Override
	public List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		output.addAll(input);
		boolean outPharmacode = getOptions().decodeTypes.equals(DecodeType.PHARMACODE);
		boolean outAllSupported = getOptions().decodeTypes.equals(DecodeType.ALL_SUPPORTED_TYPES);
		if (outPharmacode == true || input.size() <= 1)
		{
			IntSize size = getSource().getDimensions();
			double area = size.getWidth() * size.getHeight();
			double pharmaArea = 0.0d;
			for (int i = 0; i < input.size(); i++)
			{
				// The area sum counts any type that containsAny Pharmacode, while the checks below
				// match only the PHARMACODE constant itself.
				if (input.get(i).type.containsAny(DecodeType.PHARMACODE))
				{
					pharmaArea += PlaneGeometry.quadArea(input.get(i).bounds);
				}
			}
			// Example: a 1000 by 1000 image has area 1,000,000, and Pharmacode quads totalling
			// 250,000 give 0.25 > 0.2, so every result is kept. An empty input gives a ratio of 0
			// and falls through to the checks below.
			if (0.2 < (pharmaArea / area))
			{
				return output;
			}
		}
		boolean found = false;
		boolean notfound = false;
		for (int i = 0; i < input.size(); i++)
		{
			if (input.get(i).type == DecodeType.PHARMACODE)
			{
				found = true;
			}
			else
			{
				notfound = true;
			}
		}
		if ((found && notfound) || (found && !notfound && outAllSupported))
		{
			List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
			for (int i = 0; i < input.size(); i++)
			{
				if (input.get(i).type != DecodeType.PHARMACODE)
				{
					temp.add(input.get(i));
				}
			}
			return temp;
		}
		return output;
	}

}
