package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.decoding.DecoderStage;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared list helpers for the filter stages: splitting results by the inverted flag, stripping
 * nulls, and scoring results to choose the stronger of two. Each helper returns a new list holding
 * the same result objects.
 */
abstract class ResultFilterBase extends DecoderStage
{
	protected static List<BarcodeResult> removeFlagged(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		for (int i = 0; i < input.size(); i++)
		{
			if (input.get(i).isInverted == false)
			{
				output.add(input.get(i));
			}
		}
		return output;
	}

	protected static List<BarcodeResult> keepFlagged(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		for (int i = 0; i < input.size(); i++)
		{
			if (input.get(i).isInverted)
			{
				output.add(input.get(i));
			}
		}
		return output;
	}

	protected static List<BarcodeResult> removeNulls(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		for (int i = 0; i < input.size(); i++)
		{
			if (input.get(i) != null)
			{
				output.add(input.get(i));
			}
		}
		return output;
	}

	/**
	 * Returns first unless second scores strictly higher under selectBest.
	 */
	protected static BarcodeResult pickBetter(BarcodeResult first, BarcodeResult second)
	{
		List<BarcodeResult> temp = new ArrayList<BarcodeResult>();
		temp.add(first);
		temp.add(second);
		return selectBest(temp);
	}

	/**
	 * Scores each result as quad area times quality times the log of its value count, with the
	 * count raised to at least 1. Since the log of 1 is 0, results with zero or one values score
	 * 0. maxValue starts at 0 and only a strictly higher score replaces best. So ties keep the
	 * earlier result, the first element is returned when no score is positive, and empty input
	 * gives null.
	 */
	protected static BarcodeResult selectBest(List<BarcodeResult> input)
	{
		if (input.size() <= 0)
		{
			return null;
		}
		BarcodeResult best = input.get(0);
		double maxValue = 0.0d;
		for (int i = 0; i < input.size(); i++)
		{
			BarcodeResult current = input.get(i);
			double value = PlaneGeometry.quadArea(current.bounds)
					* current.quality
					* MathUtils.log(MathUtils.max(current.values.length, 1));
			if (maxValue < value)
			{
				best = current;
				maxValue = value;
			}
		}
		return best;
	}

}
