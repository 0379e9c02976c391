/*
 * Removes supplement results that have no companion barcode in the same list. All results are kept
 * when no supplement is present, when supplement alone was requested, or when any result's type
 * contains one of the companion types. Otherwise every SUPPLEMENT result is dropped, and the rest
 * keep their order.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.decoding.DecoderStage;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class SupplementFilter extends DecoderStage
{
	/**
	 * Companion types shared by all instances; the first constructor call builds the array and
	 * later instances reuse it.
	 */
	private static BaseDecodeType[] m_CompanionTypes = null;

	public SupplementFilter()
	{
		if (m_CompanionTypes == null)
		{
			m_CompanionTypes = new BaseDecodeType[] { DecodeType.UPCA,
					DecodeType.UPCE, DecodeType.EAN_13, DecodeType.EAN_8,
					DecodeType.INTERLEAVED_2_OF_5, 
					DecodeType.STANDARD_2_OF_5,
					DecodeType.ISBN, DecodeType.ISMN, DecodeType.ISSN };
		}
	}

	@Override
	public List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		output.addAll(input);
		boolean sfFound = false;
		for (int i = 0; i < input.size(); i++)
		{
			if (input.get(i).type == DecodeType.SUPPLEMENT)
			{
				sfFound = true;
				break;
			}
		}
		if (sfFound == false)
		{
			return output;
		}
		// The requested types are compared by reference with the SUPPLEMENT constant.
		if (getOptions().decodeTypes == DecodeType.SUPPLEMENT)
		{
			return output;
		}
		boolean found = false;
		for (int i = 0; i < input.size(); i++)
		{
			if (input.get(i).type.containsAny(m_CompanionTypes))
			{
				found = true;
				break;
			}
		}
		if (found == false)
		{
			List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
			for (int i = 0; i < input.size(); i++)
			{
				if (input.get(i).type != DecodeType.SUPPLEMENT)
				{
					temp.add(input.get(i));
				}
			}
			return temp;
		}
		return output;
	}

}
