/*
 * Removes duplicate detections of one barcode from a result list. decode hands the list to
 * ResultFilter.filter with a DuplicateStep that holds this filter. The step compares every ordered
 * pair of non-inverted results whose bounds lie within distance 1.5 of each other, and nulls one
 * slot of each matched pair. The survivor is chosen by quality or, for mixed types, by isBetter,
 * and it may take over the larger quad. Nulls are stripped at the end, and inverted results are
 * appended back only when incorrect barcodes are allowed.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.ResultFilter;
import com.aspose.barcode.internal.result.ResultProcessor;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DuplicateFilter extends ResultFilterBase
{
	/**
	 * Set of decode types that two results with different text must both belong to before they can
	 * be treated as duplicates.
	 */
	protected BaseDecodeType type;

	/**
	 * Returns true when second should be preferred over first. When both results are postal, the
	 * longer text wins and a tie keeps first. A postal first always yields to second. A postal
	 * second wins only over a linear first, and only with quality above 99; otherwise the checks
	 * continue. MicroPDF417 then yields to PDF417, and a non-2D first yields to a 2D second.
	 */
	protected static boolean isBetter(BarcodeResult first, BarcodeResult second)
	{
		SingleDecodeType type1 = first.type;
		SingleDecodeType type2 = second.type;
		boolean is1d1 = DecodeTypeHelper.isLinear(type1);
		boolean is2d1 = DecodeTypeHelper.isTwoDimensional(type1);
		boolean isPostal1 = DecodeTypeHelper.isPostal(type1);
		boolean is1d2 = DecodeTypeHelper.isLinear(type2);
		boolean is2d2 = DecodeTypeHelper.isTwoDimensional(type2);
		boolean isPostal2 = DecodeTypeHelper.isPostal(type2);
		if (isPostal1 && isPostal2)
		{
			return (second.text.length() > first.text.length());
		}
		if (isPostal1)
		{
			return true;
		}
		if (isPostal2)
		{
			if (second.quality > 99 && is1d1)
			{
				return true;
			}
		}
		if (type1 == DecodeType.MICRO_PDF_417)
		{
			if (type2 == DecodeType.PDF_417)
			{
				return true;
			}
		}
		if (is2d2 == true && is2d1 == false)
		{
			return true;
		}
		return false;
	}

	public DuplicateFilter(BaseDecodeType type)
	{
		this.type = type;
	}

	@Override
	public List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		return ResultFilter.filter(input, new DuplicateStep(this), getBinarizer());
	}

	protected static class DuplicateStep implements ResultProcessor
	{
		protected DuplicateFilter owner;

		public DuplicateStep(DuplicateFilter owner)
		{
			this.owner = owner;
		}

		@Override
		public final List<BarcodeResult> process(List<BarcodeResult> input)
		{
			// Make a local copy of the list without 'inverted' results
			List<BarcodeResult> temp = removeFlagged(input);
			// Check results for matches
			for (int i = 0; i < temp.size(); i++)
			{
				for (int j = 0; j < temp.size(); j++)
				{
					this.owner.getBinarizer().checkTerminated(true);
					// skip comparing a result with itself
					if (i == j)
					{
						continue;
					}
					if ((null == temp.get(i)) || (null == temp.get(j)))
					{
						continue;
					}
					BarcodeResult first = temp.get(i);
					BarcodeResult second = temp.get(j);
					if (PlaneGeometry.quadsWithinDistance(first.bounds, second.bounds,
							1.5) == false)
					{
						continue;
					}
					// Results with different text can still be duplicates, but only when both
					// types are in the filter's type set.
					if (StringUtil.equalText(first.text, second.text) == false)
					{
						if (this.owner.type.containsAny(first.type) == false
								|| this.owner.type.containsAny(second.type) == false)
						{
							continue;
						}
					}
					boolean isSameType1 = first.type == second.type;
					// Example: the types differ and the qualities are 50 and 80, a difference of
					// 30 > 20, so the quality rule applies and slot i (quality 50) is nulled. With
					// qualities 70 and 80 the difference is only 10, so isBetter decides instead.
					boolean isDifferentType = first.type != second.type
							&& first.quality > 0 && second.quality > 0
							&& (MathUtils.abs(first.quality - second.quality) > 20);
					if (isSameType1 || isDifferentType)
					{
						if (first.quality >= second.quality)
						{
							// keep the result with the higher scale factor
							temp.set(j, null);
						}
						else
						{
							// keep the result with the higher scale factor
							temp.set(i, null);
						}
					}
					else
					{
						boolean isBetter = isBetter(first, second);
						Quad bounds = PlaneGeometry.largerQuad(first.bounds,
								second.bounds);
						// The preferred result takes the larger quad and moves to slot i; slot j
						// is cleared.
						BarcodeResult betterResult = (isBetter ? second : first);
						// The larger quad is written into the result object itself, which is the
						// same object held in the caller's input list, so the change is visible
						// there too.
						betterResult.bounds = bounds;
						temp.set(i, betterResult);
						// mark for removal
						temp.set(j, null);
					}
				}
			}
			List<BarcodeResult> output = new ArrayList<BarcodeResult>();
			output.addAll(removeNulls(temp));
			if (this.owner.getOptions().qualitySettings.getAllowIncorrectBarcodes())
			{
				output.addAll(keepFlagged(input));
			}
			return output;
		}

	}
}
