package com.aspose.barcode.internal.filter;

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

/**
 Fixes false broken barcodes by merging them in one

*/

public class MergeFilter extends ResultFilterBase
{
	protected boolean allowOverlap;

	/**
	 @param allow Allow the result set to include overlapping results.
	*/
	public MergeFilter(boolean allow)
	{
		allowOverlap = allow;
	}

	@Override
	public List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		return ResultFilter.filter(input, new MergeStep(this), getBinarizer());
	}

	/**
	 * Pairs of same-type results within distance 1.5 and with equal text are merged into the
	 * first, which takes the smaller quad and larger scale.
	 */
	protected static class MergeStep implements ResultProcessor
	{
		protected MergeFilter owner;

		public MergeStep(MergeFilter owner)
		{
			this.owner = owner;
		}

		@Override
		public final List<BarcodeResult> process(List<BarcodeResult> input)
		{
			// Make a local copy of the list without any 'inverted' barcodes
			List<BarcodeResult> temp = removeFlagged(input);
			// Try all possible merges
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
					// require the same type
					if (first.type != second.type)
					{
						continue;
					}
					if (PlaneGeometry.quadsWithinDistance(first.bounds,
							second.bounds, 1.5) == false)
					{
						continue;
					}
					Quad bounds = PlaneGeometry
							.largerQuad(first.bounds, second.bounds);
					// ensure that text is identical
					if (StringUtil.equalText(first.text, second.text))
					{
						first.quality = MathUtils.max(first.quality,
								second.quality);
						// merge logic
						first.bounds = bounds;
						// Nulling j keeps indices stable; nulls are stripped after both loops.
						temp.set(j, null);
						continue;
					}
					// Different text: with overlap allowed or a 2D side, both are kept.
					if (this.owner.allowOverlap || DecodeTypeHelper.isTwoDimensional(first.type)
							|| DecodeTypeHelper.isTwoDimensional(second.type))
					{
						continue;
					}
					if (first == pickBetter(first, second))
					{
						continue;
					}
					// Nulling i drops the weaker result from temp; nulls are stripped after
					// both loops.
					temp.set(i, null);
				}
			}
			List<BarcodeResult> merges = new ArrayList<BarcodeResult>();
			merges.addAll(removeNulls(temp));
			// Inverted results skip merging and are appended unchanged only when incorrect
			// barcodes are allowed.
			if (this.owner.getOptions().qualitySettings.getAllowIncorrectBarcodes())
			{
				merges.addAll(keepFlagged(input));
			}
			return merges;
		}

	}
}
