package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the readers that find start/stop patterns, follow the symbol patterns along the line of
 * the barcode and enumerate the symbol sequences found (Code 128 family, Code 93).
 */
abstract class StartStopDecoder extends LineDecoderBase
{
	/** Pattern set searched by scanRows: the start/stop patterns, or the symbol patterns while a line is followed. */
	protected PatternSet sourcePattern = null;

	public StartStopDecoder(DecodeOptions options, ScanOptions settings)
	{
		super(options, settings);
	}

	public StartStopDecoder(StartStopDecoder other)
	{
		super(other);
		// The pattern set is shared with the source decoder, not copied.
		this.sourcePattern = other.sourcePattern;
	}

	/**
	 * Adds each reader only when it supports type, in the order Code 128, Code 93, Code 16K; the
	 * list can be empty.
	 */
	public static List<Decoder> createDecoders(BaseDecodeType type, DecodeOptions options, ScanOptions settings)
	{
		List<Decoder> result = new ArrayList<Decoder>();
		LinearBarcodeDecoder code128 = new LinearBarcodeDecoder(options, settings);
		if (code128.supports(type))
		{
			result.add(code128);
		}
		Code93Processor code93 = new Code93Processor(options, settings);
		if (code93.supports(type))
		{
			result.add(code93);
		}
		// Code 16K (stacked rows of Code 128-like patterns) had no factory that created it.
		Code16KDecoder code16k = new Code16KDecoder(options, settings);
		if (code16k.supports(type))
		{
			result.add(code16k);
		}
		return result;
	}

	protected abstract DecodeParams getParams();

	/** Accepts the symbol sequences by symbol and position (start and stop codes at the ends). */
	protected abstract CandidateSelector.SizeFilter createScaler();

	/** Accepts the symbol sequences by their values (checksum). */
	protected abstract CandidateSelector.ResultValidator createAnalyzer();

	@Override
	public List<Region> scanRows(List<BitMatrixUtil.Run> runs)
	{
		// With no pattern set chosen, the start/stop patterns are searched.
		PatternSet set = null == sourcePattern ? getParams().basePattern : sourcePattern;
		return PatternDecoder.findPatterns(runs, set.profile, 1, getParams().getMinRatio(), getParams().getMaxRatio(), getParams().getThreshold());
	}

	@Override
	public List<Region> scanColumns(List<BitMatrixUtil.Run> runs)
	{
		// Columns are searched exactly like rows.
		return scanRows(runs);
	}

	@Override
	protected SingleDecodeType computeDecodeType()
	{
		return getParams().decodeType;
	}

	/**
	 * Groups the start/stop candidates, keeps the groups with a quiet zone and decodes the line
	 * that starts at each.
	 */
	@Override
	public List<RecognizedBarcode> decodeCandidates(List<Region> candidates, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings)
	{
		List<SymbolDecoder> decoders = createDecoders(type);
		// Set first so that any scanRows call made while candidates are built searches the
		// start/stop patterns.
		sourcePattern = getParams().basePattern;
		options.analysisSettings.checkTerminated(true);
		List<RegionGroup> groups = buildCandidates(candidates, image, this, settings, options.analysisSettings);
		options.analysisSettings.checkTerminated(true);
		groups = RegionFilter.runScanFilteredDefault(groups, image, !getParams().isInverted(), getParams().getQuietZone(), options.analysisSettings);
		List<RecognizedBarcode> result = new ArrayList<RecognizedBarcode>();
		for (int i = 0; i < groups.size(); i++)
		{
			options.analysisSettings.checkTerminated(true);
			// Pass 1 with both isEntry and isExit, so only sequences with a start and a stop code
			// pass the scaler.
			RecognizedBarcode barcode = decodeLine(groups.get(i), image, type, options, settings, 1, decoders, true, true);
			if (null != barcode)
			{
				result.add(barcode);
			}
		}
		return result;
	}

	/**
	 * Follows the symbol patterns from the start group with the given scan mode and decodes the
	 * best symbol sequence; with isEntry and isExit the sequence must open with a start code and
	 * close with a stop code.
	 */
	protected RecognizedBarcode decodeLine(RegionGroup group, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, int pass, List<SymbolDecoder> decoders, boolean isEntry, boolean isExit)
	{
		boolean inverted = getParams().isInverted();
		List<RegionGroup> chain;
		// The symbol patterns are searched while the line is followed.
		sourcePattern = getParams().pattern;
		try
		{
			chain = extendChain(group, image, this, pass, inverted, getParams().getScale(), getParams().getScale(), true, null, -1, getParams().getThreshold(), options.analysisSettings);
		}
		finally
		{
			// Restored even when extendChain throws, so later scans search the start/stop patterns
			// again.
			sourcePattern = getParams().basePattern;
		}
		chain = insertEdge(chain, group, inverted);
		// A chain of fewer than two groups yields no barcode.
		if (chain.size() < 2)
		{
			return null;
		}
		options.analysisSettings.checkTerminated(true);
		// The size filter applies only when both ends are required; otherwise no filter is passed.
		CandidateSelector.SizeFilter filter = isEntry && isExit ? createScaler() : null;
		List<CandidateSelector.DecodeResult> sequences = CandidateSelector.decodeAll(chain, 2048, filter, createAnalyzer());
		List<SymbolDecoder.DecodeResult> results = decodeAllSegments(sequences, decoders, type, options);
		SymbolDecoder.DecodeResult best = CandidateSelector.selectEntry(results);
		// Null when no decoder result is selected.
		if (null == best)
		{
			return null;
		}
		RecognizedBarcode barcode = new RecognizedBarcode(best);
		DecodeUtils.fillResult(barcode, chain);
		return barcode;
	}
}
