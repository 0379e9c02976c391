package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the readers that find a start guard, follow the symbols after it symbol by symbol and
 * decode the chain, trying several scan modes (UPC-E, EAN supplements).
 */
abstract class MultiPassDecoder extends LineDecoderBase
{
	/** Pattern set searched by scanRows: the guard patterns, or the symbol patterns while a chain is followed. */
	protected PatternSet region = null;
	/** Run step of the pattern search. */
	protected int step = 1;

	public MultiPassDecoder(DecodeOptions options, ScanOptions settings)
	{
		super(options, settings);
	}

	public MultiPassDecoder(MultiPassDecoder other)
	{
		super(other);
		// The copy shares the same PatternSet object as other, so both decoders search the same
		// pattern set.
		this.region = other.region;
		this.step = other.step;
	}

	/**
	 * Only the readers that support type are returned. The list is empty when neither reader does.
	 */
	public static List<Decoder> createDecoders(BaseDecodeType type, DecodeOptions options, ScanOptions settings)
	{
		List<Decoder> result = new ArrayList<Decoder>();
		UpceReader upce = new UpceReader(options, settings);
		if (upce.supports(type))
		{
			result.add(upce);
		}
		SupplementScanner supplement = new SupplementScanner(options, settings);
		if (supplement.supports(type))
		{
			result.add(supplement);
		}
		return result;
	}

	protected abstract MultiPassParams getParams();

	/**
	 * Decodes the chain that starts at group, scanning the following symbols with the given mode.
	 */
	protected abstract RecognizedBarcode decodeSingle(RegionGroup group, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, List<SymbolDecoder> decoders, int mode);

	/**
	 * Searches the guard patterns while looking for starts, else the pattern set of the chain
	 * being followed.
	 */
	@Override
	public List<Region> scanRows(List<BitMatrixUtil.Run> runs)
	{
		// region is null until decodeCandidates first runs, and is reset to the guard after every
		// scan mode. So another pattern set, searched with the step field, is used only while
		// decodeSingle follows a chain.
		if (null == region || region == getParams().guard)
		{
			return scanReversed(runs);
		}
		return PatternDecoder.findAllPatterns(runs, region.lengthGroups, step, getParams().getMinRatio(), getParams().getMaxRatio(), 0f);
	}

	/**
	 * Finds the start candidates: the guard patterns.
	 */
	public List<Region> scanReversed(List<BitMatrixUtil.Run> runs)
	{
		// This always uses the params' step size, not the step field, so start searches ignore the
		// chain step left by decodeSingle.
		return PatternDecoder.findAllPatterns(runs, getParams().guard.lengthGroups, getParams().getStepSize(), getParams().getMinRatio(), getParams().getMaxRatio(), 0f);
	}

	@Override
	public List<Region> scanColumns(List<BitMatrixUtil.Run> runs)
	{
		return scanRows(runs);
	}

	@Override
	protected SingleDecodeType computeDecodeType()
	{
		return getParams().decodeType;
	}

	/**
	 * Groups the guard candidates and decodes each group, trying the scan modes from getStart()
	 * on; the first result with a checksum is kept, else the longest.
	 */
	@Override
	public List<RecognizedBarcode> decodeCandidates(List<Region> candidates, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings)
	{
		// region and step are set to the guard before buildCandidates, which is given this
		// decoder, so any scan it makes searches for starts.
		List<SymbolDecoder> decoders = createDecoders(type);
		region = getParams().guard;
		step = getParams().getStepSize();
		options.analysisSettings.checkTerminated(true);
		List<RegionGroup> groups = buildCandidates(candidates, image, this, settings, options.analysisSettings);
		List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
		for (int i = 0; i < groups.size(); i++)
		{
			List<RecognizedBarcode> unchecked = new ArrayList<RecognizedBarcode>();
			RecognizedBarcode best = null;
			// Exactly two scan modes are tried per group: getStart() and getStart() + 1.
			for (int mode = getParams().getStart(); mode <= getParams().getStart() + 1; mode++)
			{
				options.analysisSettings.checkTerminated(true);
				RecognizedBarcode barcode = decodeSingle(groups.get(i), image, type, options, settings, decoders, mode);
				// decodeSingle may leave region and step on a chain's pattern set. They are
				// restored before the next mode or group, whether or not a barcode was found.
				region = getParams().guard;
				step = getParams().getStepSize();
				if (null == barcode)
				{
					continue;
				}
				// A checksumLevel above 1 ends the mode loop at once; lower results are only kept
				// as fallbacks.
				if (1 < barcode.checksumLevel)
				{
					best = barcode;
					break;
				}
				unchecked.add(barcode);
			}
			// Fallbacks are used only when the params are not strict. With the default isStrict of
			// true, a group with no checked result adds nothing.
			if (null == best && 0 < unchecked.size() && !getParams().isStrict())
			{
				best = CandidateSelector.selectRowByLength(unchecked);
			}
			if (null != best)
			{
				result.add(best);
			}
		}
		return result;
	}

	/**
	 * Keeps count groups from the start of the chain (fromStart) or from its end; a shorter chain
	 * is returned whole.
	 */
	protected static List<RegionGroup> trimList(List<RegionGroup> chain, int count, boolean fromStart)
	{
		// The result is always a new list, so changing it leaves chain untouched. For example, 5
		// groups with count 3 and fromStart false keep groups 2 to 4.
		if (chain.size() <= count)
		{
			return new ArrayList<RegionGroup>(chain);
		}
		if (fromStart)
		{
			return new ArrayList<RegionGroup>(chain.subList(0, count));
		}
		return new ArrayList<RegionGroup>(chain.subList(chain.size() - count, chain.size()));
	}

	/**
	 * Decodes the values of the groups and places the result on them.
	 */
	protected RecognizedBarcode buildResult(List<RegionGroup> groups, List<SymbolDecoder> decoders, BaseDecodeType type, DecodeOptions options)
	{
		SymbolDecoder.DecodeResult decoded = tryDecoders(decoders, DecodeUtils.toValues(groups), type, options);
		if (null == decoded)
		{
			return null;
		}
		RecognizedBarcode barcode = new RecognizedBarcode(decoded);
		DecodeUtils.fillResult(barcode, groups);
		return barcode;
	}

	/**
	 * Measures the groups again and refits their edges with the given mode.
	 */
	protected static List<RegionGroup> findSegment(List<RegionGroup> groups, ByteBitmap image, int mode, boolean remeasure, TerminationCheck check)
	{
		// The groups are changed in place, and the same list is returned.
		for (int i = 0; i < groups.size(); i++)
		{
			check.checkTerminated(true);
			if (remeasure)
			{
				LineAligner.measureRow(groups.get(i));
			}
			LineAligner.alignRow(groups.get(i), image, mode);
		}
		return groups;
	}
}
