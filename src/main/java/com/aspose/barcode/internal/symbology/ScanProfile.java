/*
 * Holds the state shared by profiles built from width arrays. That state is the expected width
 * count and a seed, which serves both as the starting lower bound and as the total passed to
 * PatternDecoder.toBits. It also includes a map from pattern values to ids and per-position
 * minimum and maximum widths; subclasses feed arrays through updateBounds and computeValue.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.conversion.ObjectConverter;

abstract class ScanProfile
{
	public int length = 0;
	public int seed = 0;
	public SingleDecodeType type = DecodeType.NONE;
	public Dictionary<Integer, Integer> indexMap = new Dictionary<Integer, Integer>();
	public byte[] minValues = null;
	public byte[] maxValues = null;

	public ScanProfile(int scount, int seed, SingleDecodeType type)
	{
		this.length = scount;
		this.seed = seed;
		this.type = type;

		minValues = new byte[this.length];
		maxValues = new byte[this.length];

		// Bounds start with min at the seed and max at 0, so updateBounds can only lower min and
		// raise max from there.
		for (int i = 0; i < this.length; i++)
		{
			minValues[i] = (byte)this.seed;
			maxValues[i] = 0;
		}

	}


	protected void updateBounds(byte []srcvalues)
	{
		// srcvalues must be no longer than length, or the bound arrays are indexed past their end.
		for (int i = 0; i < srcvalues.length; i++)
		{
			byte srcvalue = srcvalues[i];

			if (ObjectConverter.toInt(srcvalue, 6) < ObjectConverter.toInt(minValues[i], 6))
			{
				minValues[i] = srcvalue;
			}

			if (ObjectConverter.toInt(maxValues[i], 6) < ObjectConverter.toInt(srcvalue, 6))
			{
				maxValues[i] = srcvalue;
			}
		}
	}

	public int computeValue(byte []segvalues)
	{
		return PatternDecoder.toBits(segvalues, seed);
	}

}
