package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;

import java.util.ArrayList;
import java.util.List;

/**
 * UPC/EAN supplement scanner for 2- and 5-digit add-ons.
 */
class SupplementScanner extends MultiPassDecoder
{
	/**
	 * Supplement parameters.
	 */
	@Override
	protected MultiPassParams getParams()
	{
		return SupplementTable.INSTANCE;
	}
	public SupplementScanner(DecodeOptions rev, ScanOptions card)
	{
		super(rev, card);
	}
	public SupplementScanner(SupplementScanner input)
	{
		super(input);
	}
	/**
	 * Finds supplement candidates.
	 *
	 * @param mark the mark sequence
	 * @return list of region candidates
	 */
	@Override
	public List<Region> scanReversed(List<Run> mark)
	{
		// Candidates are start-guard matches; each must then pass the contrast and next-digit
		// checks.
		List<Region> answer = PatternDecoder.findAllPatterns(mark, getParams().guard.lengthGroups, getParams().getStepSize(), getParams().getMinRatio(), getParams().getMaxRatio(), 0f);
		return filterSupplements(answer, mark);
	}
	/**
	 * Keeps the candidates that pass the contrast check and are followed by a primary pattern.
	 * @param candidates the candidate regions
	 * @param mark the mark sequence
	 * @return filtered candidates
	 */
	protected List<Region> filterSupplements(List<Region> candidates, List<Run> mark)
	{
		// An empty list is returned as is, without copying.
		if (candidates.size() <= 0)
		{
			return candidates;
		}
		List<Region> answer = new ArrayList<Region>();
		for (int i = 0; i < candidates.size(); i++)
		{
			Region candidate = candidates.get(i);
			// The index just past the guard, where the first digit pattern must start.
			int pos = candidate.index + candidate.rank;
			if (RegionFilter.hasSufficientContrast(candidate, mark, false, getParams().getMinModules(), getParams().getMinScore()))
			{
				if (PatternDecoder.findPatternsAt(mark, pos, getParams().primary.lengthGroups, getParams().getBorder(), getParams().getMinRatio(), getParams().getMaxRatio(), 0f).size() > 0)
				{
					answer.add(candidate);
				}
			}
		}
		return answer;
	}
	/**
	 * Builds a chain from the start region and decodes it as a 5-digit or 2-digit supplement.
	 * @param region the start region
	 * @param mark the mark sequence
	 * @param opt option set
	 * @param options decode settings
	 * @param card scan tuning
	 * @param decoders available decoders
	 * @param index index along the chain
	 * @return recognized result or null
	 */
	@Override
	protected RecognizedBarcode decodeSingle(RegionGroup region, ByteBitmap mark, BaseDecodeType opt, DecodeOptions options, ScanOptions card, List<SymbolDecoder> decoders, int index)
	{
		final boolean enabled = getParams().isEnabled();
		// Mutates scanner state: following steps chain separator-prefixed digits with the border
		// as the step.
		this.region = getParams().primary;
		step = getParams().getBorder();
		options.analysisSettings.checkTerminated(true);
		List<RegionGroup> chain = extendChain(region, mark, this, index, enabled, getParams().getMinCount(), getParams().getModuleCount(), true, null, 6, 0f, options.analysisSettings);
		if (chain.size() <= 0)
		{
			return null;
		}
		// The edge group is added before trimming to 5 or 2 digits.
		chain = insertEdge(chain, region, enabled);
		RecognizedBarcode answer = null;
		options.analysisSettings.checkTerminated(true);
		// The 5-digit form is tried first; the 2-digit form is a fallback only.
		List<RegionGroup> timing = trimList(chain, 5, enabled);
		if (timing.size() == 5)
		{
			answer = buildResult(timing, decoders, opt, options);
		}
		if (null == answer)
		{
			options.analysisSettings.checkTerminated(true);
			List<RegionGroup> add1 = trimList(chain, 2, enabled);
			if (add1.size() == 2)
			{
				float density = DecodeUtils.averageQuality(add1);
				boolean shape1 = RegionFilter.passesDirectionalScan(add1.get(add1.size() - 1), mark, getParams().isEnabled(), getParams().getMaxModules(), 0);
				// The 2-digit fallback needs a clean end shape or average quality above 0.9, and
				// fewer than 4 chained groups so a damaged 5-digit add-on is not read as a 2-digit
				// one.
				if (shape1 || 0.9 < density)
				{
					if (chain.size() < 4)
					{
						answer = buildResult(add1, decoders, opt, options);
					}
				}
			}
		}
		if (null != answer)
		{
			// A result with wide width below 0.82 gets checksum length 1 instead of the decoder's
			// value.
			if (answer.minQuality < 0.82)
			{
				answer.checksumLevel = 1;
			}
		}
		options.analysisSettings.checkTerminated(true);
		return answer;
	}
	/**
	 * Returns supplement decoders.
	 *
	 * @param type barcode type to check
	 * @return list of decoders
	 */
	@Override
	protected List<SymbolDecoder> createDecoders(BaseDecodeType type)
	{
		List<SymbolDecoder> iResult = new ArrayList<SymbolDecoder>();
		if (type.containsAny(DecodeType.SUPPLEMENT))
		{
			iResult.add(new SupplementDecoder());
		}
		return iResult;
	}
	/**
	 * Returns a copy of this scanner.
	 *
	 * @return the new instance
	 */
	@Override
	public Decoder copy()
	{
		return new SupplementScanner(this);
	}
	/**
	 * Checks whether the type includes supplements.
	 *
	 * @param type barcode type to check
	 * @return true if supported
	 */
	@Override
	public boolean supports(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.SUPPLEMENT);
	}
}
