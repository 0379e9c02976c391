package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanner for Standard 2 of 5 barcodes.
 */
class Standard2of5Scanner extends MsiScanDecoder
{
	@Override
	protected DecoderSettings getConfig()
	{
		return Standard2of5Table.INSTANCE;
	}
	public Standard2of5Scanner(DecodeOptions rev, ScanOptions card)
	{
		super(rev, card);
	}
	public Standard2of5Scanner(Standard2of5Scanner input)
	{
		super(input);
	}
	/**
	 * Checks whether the type includes Standard 2 of 5.
	 *
	 * @param type barcode type to check
	 * @return true if supported
	 */
	@Override
	public boolean supports(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.STANDARD_2_OF_5);
	}
	/**
	 * Finds candidate regions in the given runs.
	 */
	@Override
	public List<Region> scanRows(List<Run> mark)
	{
		// The first pass uses the spacing ratio; the optional second pass uses the tolerance, and
		// only non-conflicting extra candidates are added.
		List<Region> answer = LinearDecoder.decodeAllInterleaved(mark, region.groups, 1, getConfig().getSpacingRatio(), getConfig().getMaxRatio(), getConfig().getMinRatio(), startOffset);
		if (getConfig().hasExtended())
		{
			List<Region> alt = LinearDecoder.decodeAllInterleaved(mark, region.groups, 1, getConfig().getTolerance(), getConfig().getMaxRatio(), getConfig().getMinRatio(), startOffset);
			// Ratio 2.1 is the overlap limit used when dropping alternatives that clash with
			// first-pass candidates.
			answer.addAll(CandidateFilter.removeConflicts(answer, alt, 2.1f));
		}
		return answer;
	}
	/**
	 * Finds candidate regions matching the start guard patterns.
	 */
	@Override
	public List<Region> scanColumns(List<Run> mark)
	{
		// Reversed scanning searches for the start-guard patterns, not for digits.
		final int threshold = 1;
		List<Region> answer = LinearDecoder.decodeAllInterleaved(mark, getConfig().context.groups, threshold, getConfig().getSpacingRatio(), getConfig().getMaxRatio(), getConfig().getThreshold(), getConfig().getOffset());
		if (getConfig().hasExtended())
		{
			List<Region> alt = LinearDecoder.decodeAllInterleaved(mark, getConfig().context.groups, threshold, getConfig().getTolerance(), getConfig().getMaxRatio(), getConfig().getThreshold(), getConfig().getOffset());
			answer.addAll(CandidateFilter.removeConflicts(answer, alt, 2.1f));
		}
		return answer;
	}
	/**
	 * Returns the Standard 2 of 5 digit decoder.
	 *
	 * @param type barcode type to check
	 * @return list of decoders
	 */
	@Override
	protected List<SymbolDecoder> createDecoders(BaseDecodeType type)
	{
		List<SymbolDecoder> iResult = new ArrayList<SymbolDecoder>();
		if (type.containsAny(DecodeType.STANDARD_2_OF_5))
		{
			// Returns an empty list when the type excludes Standard 2 of 5.
			iResult.add(new Standard2of5Decoder());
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
		return new Standard2of5Scanner(this);
	}
}
