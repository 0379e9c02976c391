/*
 * Drops small, short-text results of a few error-prone types that are likely false detections.
 * Results of other types always pass, and when no sensitive type appears the input is returned as
 * a copy. The thresholds are stricter when sensitive results appear alongside other types.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decoding.DecoderStage;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class WeakBarcodeFilter extends DecoderStage
{
	protected BaseDecodeType sensitiveTypes[] = { DecodeType.STANDARD_2_OF_5,
			DecodeType.MATRIX_2_OF_5, DecodeType.MSI, DecodeType.RM_4_SCC,
			DecodeType.IATA_2_OF_5, DecodeType.CODE_11 };

	protected final List<BarcodeResult> filterWeak(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		boolean protectedFound = false;
		boolean unprotectedFound = false;
		for (int i = 0; i < input.size(); i++)
		{
			getBinarizer().checkTerminated(true);
			if (input.get(i).type.containsAny(this.sensitiveTypes))
			{
				protectedFound = true;
			}
			else
			{
				unprotectedFound = true;
			}
		}
		if (protectedFound == false)
		{
			output.addAll(input);
			return output;
		}
		for (int i = 0; i < input.size(); i++)
		{
			getBinarizer().checkTerminated(true);
			BarcodeResult current = input.get(i);
			if (current.type.containsAny(this.sensitiveTypes) == false)
			{
				output.add(current);
				continue;
			}
			double quadArea = PlaneGeometry.quadArea(current.bounds);
			// Uses the shorter of the two diagonals, so a thin or skewed quad is judged by its
			// smaller span.
			double diagonal = MathUtils
					.min(PlaneGeometry.distance(current.bounds.topLeft,
							current.bounds.bottomRight), PlaneGeometry
							.distance(current.bounds.topRight,
									current.bounds.bottomLeft));
			if ((4 < current.text.length() && 0.8 < current.quality))
			{
				output.add(current);
				continue;
			}
			boolean weak = false;
			// With other types present, a result is weak when its text is under 3 characters with
			// quality below 0.9, or under 5 characters with the shorter diagonal under 25 or area
			// under 1000. Example: a 3-character text with quality 0.95, diagonal 30 and area 800
			// is weak here. It is kept when sensitive types stand alone, where the limits are 2,
			// 3, 15 and 500.
			if (unprotectedFound == true)
			{
				if ((current.text.length() < 3)
						&& (current.quality < 0.9) || 
						(current.text.length() < 5 && diagonal < 25)
						|| (current.text.length() < 5 && quadArea < 1000))
				{
					weak = true;
				}
			}
			else
			{
				if ((current.text.length() < 2)
						&& (current.quality < 0.9) || 
						(current.text.length() < 3 && diagonal < 15) 
						|| (current.text.length() < 3 && quadArea < 500))
				{
					weak = true;
				}
			}
			if (weak == false)
			{
				output.add(current);
			}
		}
		return output;
	}

	@Override
	public List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		return filterWeak(input);
	}

}
