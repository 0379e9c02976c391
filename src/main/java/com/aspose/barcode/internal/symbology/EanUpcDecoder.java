package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.runtime.NetArray;

/**
 * Recognizes EAN-13, EAN-8, UPCA, ISBN, ISMN and ISSN codes.
 */
class EanUpcDecoder extends LineDecoderBase
{

	/**
	 * Get settings.
	 * @return Ean13Tables settings.
	 */
	protected Ean13Tables getSettings()
	{
		// Every instance shares this one settings object, so a change to it reaches every copy and
		// every thread.
		return Ean13Tables.INSTANCE;
	}

	/**
	 * Creates a new decoder and enables searching for specified types.
	 * @param types Required barcode types.
	 * @param options Decoding options.
	 * @param scanOptions Options for barcode detection.
	 * @return List of barcode decoders.
	 */
	public static java.util.List<Decoder> createIfSupported(BaseDecodeType types, DecodeOptions options, ScanOptions scanOptions)
	{
		java.util.List<Decoder> decoders = new java.util.ArrayList<Decoder>();
		Decoder decoder = null;

		// One decoder handles all six EAN/UPC family types, so the list holds at most one entry,
		// and it is empty when none of them is requested.
		decoder = new EanUpcDecoder(options, scanOptions);
		if (decoder.supports(types))
		{
			decoders.add(decoder);
		}

		return decoders;

	}

    /**
     * Copies decoder.
     * @return Copy of decoder.
     */
    @Override
    public Decoder copy()
    {
        // The copy keeps the current table, step and threshold, so a worker thread starts from the
        // same parse state as this instance.
        return new EanUpcDecoder(this);
    }

	/**
	 * Decode row.
	 * @param runs Run list.
	 * @return Result of recognition.
	 */
    @Override
    public java.util.List<Region> scanRows(java.util.List<com.aspose.barcode.internal.imaging.BitMatrixUtil.Run> runs)
    {
        // This reads the mutable currentTable, step and threshold, so the result depends on which
        // phase last set them.
        return PatternDecoder.findAllPatterns(runs, currentTable.lengthGroups, step, getSettings().getMaxRatio(), getSettings().getMinRatio(), threshold);
    }

	/**
	 * Decode row using the start table.
	 * @param runs Run list.
	 * @return Result of recognition.
	 */
    @Override
    public java.util.List<Region> scanColumns(java.util.List<com.aspose.barcode.internal.imaging.BitMatrixUtil.Run> runs)
    {
        // This always uses the start table with step 2 and a zero threshold, whatever phase the
        // instance is in.
        return PatternDecoder.findAllPatterns(runs, getSettings().context.lengthGroups, 2, getSettings().getMaxRatio(), getSettings().getMinRatio(), 0f);
    }

	/**
	 * Gets the supported single decode type.
	 * @return Barcode type.
	 */
    @Override
    protected SingleDecodeType computeDecodeType()
    {
        return getSettings().decodeType;
    }

	/**
	 * Builds candidate line groups from regions, decodes them in parallel and filters the results.
	 * @param regionGroups Connected line groups.
	 * @param f Binarized image.
	 * @param types Barcode types to search for.
	 * @param options Options.
	 * @param scanOptions Options.
	 * @return Recognized barcodes.
	 */
    @Override
    public java.util.List<RecognizedBarcode> decodeCandidates(java.util.List<Region> regionGroups, ByteBitmap f, BaseDecodeType types, DecodeOptions options, ScanOptions scanOptions)
    {
        java.util.List<RecognizedBarcode> barcodes = new java.util.ArrayList<RecognizedBarcode>();
        java.util.List<SymbolDecoder> Decoders = this.createDecoders(types);
        int[] codeIndices = new int[3];
        java.util.List<RegionGroup> lineCounts = null;

        // The parse state is reset here so that candidate building always starts from the start
        // table, whatever an earlier call left behind.
        currentTable = getSettings().context;
        step = 2;
        threshold = 0;

        options.analysisSettings.checkTerminated(true);
        lineCounts = buildCandidates(regionGroups, f, this, scanOptions, options.analysisSettings);
        // Each candidate is tried with sub-algorithms 0, 1 and 2 in this order, and
        // decodeCandidates stops at the first one that yields a checksum-validated result.
        codeIndices[0] = 0;
        codeIndices[1] = 1;
        codeIndices[2] = 2;

        options.analysisSettings.checkTerminated(true);
        // The task decodes on copies of this decoder, because the shared parse fields are changed
        // on every step.
        barcodes = new DecodeTask(this, lineCounts, f, types, options, scanOptions, Decoders, codeIndices).collect();
        options.analysisSettings.checkTerminated(true);
        // Results with identical content are reduced before the quality pass, so that pass only
        // sees one entry per group plus the confident results.
        barcodes = BarcodeFilter.filter(barcodes, new BestResultSelector(), options.analysisSettings);
        options.analysisSettings.checkTerminated(true);
        // The quality pass runs last, because it uses the per-result height and widths that are
        // only set after the results are merged.
        barcodes = this.filterByQuality(barcodes);
        options.analysisSettings.checkTerminated(true);
        return barcodes;

    }

	/**
	 * Keeps barcodes with a validated checksum, good quality or sufficient height.
	 * @param barcodes Recognized barcodes.
	 * @return List of barcodes.
	 */
    protected java.util.List<RecognizedBarcode> filterByQuality(java.util.List<RecognizedBarcode> barcodes)
    {
        java.util.List<RecognizedBarcode> filteredBarcodes = new java.util.ArrayList<RecognizedBarcode>();
        double middleHeight = 0;
        RecognizedBarcode barcode = null;
        int i = 0;

        for (i = 0; i < barcodes.size(); i++)
        {
            barcode = barcodes.get(i);
            // Values above 1 mean the result was validated, and it is kept at any height.
            if (1 < barcode.checksumLevel)
            {
            	// validated normal
                filteredBarcodes.add(barcode);
            }
            else if (0.8f < barcode.minQuality)
            {
            	// normal quality
                filteredBarcodes.add(barcode);
            }
            else
            {
            	// reject short and blurry
                middleHeight = (PlaneGeometry.distance(barcode.location.topLeft, barcode.location.bottomLeft) + PlaneGeometry.distance(barcode.location.topRight, barcode.location.bottomRight)) / 2.0;
                // The height test scales with angle: an angle of 4 needs a mean side height of at
                // least 20 pixels.
                if (barcode.moduleSize * 5.0f <= middleHeight)
                {
                    filteredBarcodes.add(barcode);
                }
            }
        }

        return filteredBarcodes;

    }

	/**
	 * Chooses the variant of the candidate with the best checksum validation.
	 * @param ItemGroup Candidate.
	 * @param f Binarized image.
	 * @param Decoders Symbol decoders.
	 * @param options Options.
	 * @param scanOptions Options.
	 * @return Result of recognition.
	 */
    protected java.util.List<RecognizedBarcode> decodeCandidates(RegionGroup ItemGroup, ByteBitmap f, BaseDecodeType types, DecodeOptions options, ScanOptions scanOptions, int[] indices, java.util.List<SymbolDecoder> Decoders)
    {
        java.util.List<RecognizedBarcode> barcodes = new java.util.ArrayList<RecognizedBarcode>();
        int index = 0;
        RecognizedBarcode barcode = null;
        java.util.List<RecognizedBarcode> shortBarcodes = new java.util.ArrayList<RecognizedBarcode>();

        // Stops at the first index that gives a result with checksumLevel of 2 or more; weaker
        // results are only held back.
        for (index = 0; index < indices.length; index++)
        {
            options.analysisSettings.checkTerminated(true);
            barcode = decodeAtIndex(ItemGroup, f, types, options, scanOptions, indices[index], Decoders);
            if (null != barcode)
            {
                if (barcode.checksumLevel < 2)
                {
                    shortBarcodes.add(barcode);
                    barcode = null;
                }
                if (null != barcode)
                {
                    break;
                }
            }
        }

        // Only when no validated result was found is the best of the held-back weak results
        // chosen; an empty list gives an empty return.
        if (null == barcode && 0 < shortBarcodes.size())
        {
            barcode = CandidateSelector.selectRow(shortBarcodes);
        }
        if (null != barcode)
        {
            barcodes.add(barcode);
        }
        options.analysisSettings.checkTerminated(true);
        return barcodes;
    }

	/**
	 * Determine barcode content from the start segment using specific parser.
	 * @param ItemGroup Reader group.
	 * @param f Input data.
	 * @param types Required barcode types.
	 * @param options Decoding options.
	 * @param scanOptions Options for barcode detection.
	 * @param codeIndex Index of a parsing sub-algorithm.
	 * @param Decoders Symbol decoders.
	 * @return Result of recognition.
	 */
    public RecognizedBarcode decodeAtIndex(RegionGroup ItemGroup, ByteBitmap f, BaseDecodeType types, DecodeOptions options, ScanOptions scanOptions, int codeIndex, java.util.List<SymbolDecoder> Decoders)
    {
        RecognizedBarcode barcode = null;
        RegionGroup itemGroup = null;
        PatternSet[] start = { null };
        java.util.List<RegionGroup> middleLeft = null;
        java.util.List<RegionGroup> middleRight = null;
        java.util.List<RegionGroup> items = null;

        // The low four decimal digits of pass give the pattern type; the digits above them are
        // read as a group tag in findGuardedWindow.
        int type = ItemGroup.pass.intValue() % 10000;

		//---------------------------------------------------------------------- Skip group without left-most guard
		if (getSettings().leftCodes.tryGet(Integer.valueOf(type), start))
		{
			// Every phase below first sets currentTable, step and threshold, because refineStart
			// and extendChain read these fields.
			currentTable = start[0];
			step = 2;
			threshold = getSettings().getRatioOffset();

			//---------------------------------------------------------------------- Find start segment
			options.analysisSettings.checkTerminated(true);
			itemGroup = refineStart(ItemGroup, f, this, codeIndex, false, getSettings().getMaxWidth(), 100, true, options.analysisSettings);
			if (null != itemGroup)
			{
				//---------------------------------------------------------------------- Find first 3 odd segments
				options.analysisSettings.checkTerminated(true);
				currentTable = getSettings().oddCodes;
				step = 2;
				threshold = getSettings().getRatioOffset();
				// The false flag extends to the left and true extends to the right. Each side must
				// give at least three groups, or no window can be cut around the centre.
				middleLeft = extendChain(itemGroup, f, this, codeIndex, false, 0, getSettings().getMinWidth(), true, null, 5, 0, options.analysisSettings);
				if (3 <= middleLeft.size())
				{
					//---------------------------------------------------------------------- Find next 3 even segments
					options.analysisSettings.checkTerminated(true);
					currentTable = getSettings().evenCodes;
					step = 1;
					threshold = getSettings().getRatioOffset();
					middleRight = extendChain(itemGroup, f, this, codeIndex, true, 0, getSettings().getMinWidth(), true, null, 5, 0, options.analysisSettings);
					if (3 <= middleRight.size())
					{
						// join left segments, start segment and right segments
						items = new java.util.ArrayList<RegionGroup>();
						items.addAll(middleLeft);
						items.add(itemGroup);
						items.addAll(middleRight);

						java.util.List<RecognizedBarcode> shortBarcodes = new java.util.ArrayList<RecognizedBarcode>();

						//------------------------------------- decode 11-group sequence
						options.analysisSettings.checkTerminated(true);
						// Both window sizes are tried and the better one is chosen, so one layout
						// cannot hide a valid read from the other.
						barcode = decodeSegment11(items, types, options, Decoders, codeIndex, f);
						if (null != barcode)
						{
							shortBarcodes.add(barcode);
						}

						//------------------------------------- decode 7-group sequence around the center
						options.analysisSettings.checkTerminated(true);
						barcode = decodeSegment7(items, types, options, Decoders, codeIndex, f);
						if (null != barcode)
						{
							shortBarcodes.add(barcode);
						}

						//------------------------------------- select the best of both results
						if (0 < shortBarcodes.size())
						{
							options.analysisSettings.checkTerminated(true);
							barcode = CandidateSelector.selectRow(shortBarcodes);
							return barcode;
						}
					}
				}
			}
		}

		//---------------------------------------------------------------------- Failed to parse EAN
		return null;

    }

	/**
	 * Processes the sequence of 11 groups around the center guard.
	 * @param Items Middle sequence.
	 * @param types Required type to search.
	 * @param options Options for reading modes.
	 * @param Decoders Symbol decoders.
	 * @param codeIndex Index of a parsing sub-algorithm.
	 * @param f Input data.
	 * @return Result of recognition.
	 */
    protected RecognizedBarcode decodeSegment11(java.util.List<RegionGroup> items, BaseDecodeType types, DecodeOptions options, java.util.List<SymbolDecoder> Decoders, int codeIndex, ByteBitmap f)
    {
        RecognizedBarcode barcode = null;
        // With the centre found at index c, the window is c-5 to c+5, which is 11 groups. It is
        // empty if either side runs out.
        java.util.List<RegionGroup> segment11 = findGuardedWindow(items, 5);    // 5 groups on each side of the center

        if (segment11.size() != 11)
        {
            return barcode;
        }
        SymbolDecoder.DecodeResult result = tryDecoders(Decoders, DecodeUtils.toValues(segment11), types, options);
        if (null == result)
        {

			//---------------------------------------------------------------------- Try to find continues digit sequence with checksum
			java.util.List<CandidateSelector.DecodeResult> digits11 = CandidateSelector.decodeAll(segment11, 256, new ElevenDigitRule(), new Ean13Validator());
			java.util.List<SymbolDecoder.DecodeResult> variants = decodeAllSegments(digits11, Decoders, types, options);
			if (0 < variants.size())
			{
				result = CandidateSelector.selectEntry(variants);
			}
        }

		if (null == result)
		{

			//---------------------------------------------------------------------- Try to find continues digit sequence without checksum
			java.util.List<CandidateSelector.DecodeResult> digits11 = CandidateSelector.decodeAll(segment11, 128, new ElevenLengthRule(), new UpcaValidator());
			java.util.List<SymbolDecoder.DecodeResult> variants = decodeAllSegments(digits11, Decoders, types, options);
			if (0 < variants.size())
			{
				result = CandidateSelector.selectEntry(variants);
			}
		}

		if (null == result)
		{
			return barcode;
		}

        //---------------------------------------------------------------------- refine
        options.analysisSettings.checkTerminated(true);
        // segment11 may get its first and last groups replaced in place by refineEnds.
        barcode = refineEnds(segment11, result, codeIndex, f, options.analysisSettings);
        return barcode;
    }

	/**
	 * Processes sequence with 3 digits after center guard and 3 digits before guard.
	 * @param Items Middle sequence.
	 * @param types Required type to search.
	 * @param options Options for reading modes.
	 * @param Decoders Symbol decoders.
	 * @param codeIndex Index of a parsing sub-algorithm.
	 * @param f Input data.
	 * @return Result of recognition.
	 */
    protected RecognizedBarcode decodeSegment7(java.util.List<RegionGroup> items, BaseDecodeType types, DecodeOptions options, java.util.List<SymbolDecoder> Decoders, int codeIndex, ByteBitmap f)
    {
        RecognizedBarcode barcode = null;
        // A size of 3 gives c-3 to c+3, which is 7 groups.
        java.util.List<RegionGroup> segment7 = findGuardedWindow(items, 3);
        if (segment7.size() != 7)
        {
            return barcode;
        }

        SymbolDecoder.DecodeResult result = tryDecoders(Decoders, DecodeUtils.toValues(segment7), types, options);
        if (null == result)
        {

			//---------------------------------------------------------------------- Try to find continues digit sequence without checksum
			java.util.List<CandidateSelector.DecodeResult> digits7 = CandidateSelector.decodeAll(segment7, 128, new SevenLengthRule(), new Ean8Validator());
			java.util.List<SymbolDecoder.DecodeResult> variants = decodeAllSegments(digits7, Decoders, types, options);
			if (0 < variants.size())
			{
				result = CandidateSelector.selectEntry(variants);
			}
        }

        if (null == result)
        {
            return barcode;
        }

        //---------------------------------------------------------------------- refine
        options.analysisSettings.checkTerminated(true);
        barcode = refineEnds(segment7, result, codeIndex, f, options.analysisSettings);
        return barcode;

    }

	/**
	 * Verifies and refines the start and end guards of the sequence.
	 * @param segment11 the list of bars.
	 * @param result Decoded value.
	 * @param codeIndex Decoder type.
	 * @param f Binarized image.
	 * @param check Termination.
	 * @return Refined result.
	 */
    protected RecognizedBarcode refineEnds(java.util.List<RegionGroup> segment11, SymbolDecoder.DecodeResult result, int codeIndex, ByteBitmap f, TerminationCheck check)
    {
        RecognizedBarcode barcode = null;
        RegionGroup itemGroup = null;
        boolean leftComplete = false;
        boolean rightComplete = false;
        int guardCountLeft = -1;
        int guardCountRight = -1;

        //---------------------------------------------------------------------- Verify start guard
        check.checkTerminated(true);
        currentTable = getSettings().startGuardCodes;
        step = 1;
        itemGroup = refineStart(segment11.get(0), f, this, codeIndex, false, getSettings().getScanOffset(), 100, false, check);
        if (null != itemGroup)
        {
            guardCountLeft = 0;
            leftComplete = true;
            // The first group is swapped for the refined guard group, so the later reverse scan
            // and fillResult use the refined bounds.
            segment11.remove(0);
            segment11.add(0, itemGroup);
        }
        else
        {
            guardCountLeft = getSettings().getGuardCount();
            // When the guard is missing, the read only passes if the result holds at least 2
            // symbols. The reverse scan is then given the guard count to offset for it.
            leftComplete = 2 <= result.count;
            if (!leftComplete)
            {
                return null;
            }
        }

        //---------------------------------------------------------------------- Verify end guard
        check.checkTerminated(true);
        currentTable = getSettings().endGuardCodes;
        step = 1;
        itemGroup = refineStart(segment11.get(segment11.size() - 1), f, this, codeIndex, true, getSettings().getScanOffset(), 100, false, check);
        if (null != itemGroup)
        {
            guardCountRight = 0;
            rightComplete = true;
            segment11.remove(segment11.size() - 1);
            segment11.add(itemGroup);
        }
        else
        {
            guardCountRight = getSettings().getGuardCount();
            rightComplete = 2 <= result.count;
            if (!rightComplete)
            {
                return null;
            }
        }

        //---------------------------------------------------------------------- check both ends of the sequence
        check.checkTerminated(true);
        leftComplete = RegionFilter.passesReverseScan(segment11.get(0), f, false, getSettings().getModuleCount(), guardCountLeft);
        check.checkTerminated(true);
        rightComplete = RegionFilter.passesReverseScan(segment11.get(segment11.size() - 1), f, true, getSettings().getModuleCount(), guardCountRight);

        if (!leftComplete || !rightComplete)
        {
            return barcode;
        }

        barcode = new RecognizedBarcode(result);
        DecodeUtils.fillResult(barcode, segment11);
        // Widths from the decoder replace those set by fillResult only for single-symbol results,
        // and only when both are positive.
        if (result.count < 2 && 0 < result.averageQuality && 0 < result.minQuality)
        {
            barcode.averageQuality = result.averageQuality;
            barcode.minQuality = result.minQuality;
        }
        return barcode;
    }

	/**
	 * Takes the groups around the center guard.
	 * @param Items Input line group list.
	 * @param segmentSize Group count on each side of the center.
	 * @return Sub-list or empty list if no such sequence found.
	 */
    protected java.util.List<RegionGroup> findGuardedWindow(java.util.List<RegionGroup> Items, int segmentSize)
    {
        java.util.List<RegionGroup> result = new java.util.ArrayList<RegionGroup>();
        int center = -1;
        int index = 0;
        int startIndex = 0;
        int endIndex = 0;

        for (index = 0; index < Items.size(); index++)
           if (3 == ((Items.get(index).pass.intValue() / 10000)))
            {
                center = index;
                break;
            }

        if (center < 0)
        {
            return result;
        }

        startIndex = center - segmentSize;
        endIndex = center + segmentSize;

        // endIndex is inclusive, so it has to be strictly below size for the window to fit.
        if (startIndex < 0 || Items.size() <= endIndex)
        {
            return result;
        }

        for (index = startIndex; index <= endIndex; index++)
        {
            result.add(Items.get(index));
        }

        return result;

    }

	/**
	 * Checks type support.
	 * @param types Types.
	 * @return True is any type from the list is supported.
	 */
    @Override
    public boolean supports(BaseDecodeType types)
    {
        return types.containsAny(DecodeType.EAN_13, DecodeType.EAN_8, DecodeType.UPCA, DecodeType.ISBN, DecodeType.ISMN, DecodeType.ISSN);
    }

	/**
	 * Builds decoder list.
	 * @param types Types to search.
	 * @return Symbol decoders.
	 */
    @Override
    protected java.util.List<SymbolDecoder> createDecoders(BaseDecodeType types)
    {
        java.util.List<SymbolDecoder> dst = new java.util.ArrayList<SymbolDecoder>();

        // One Ean13Reader serves all the checksum types, ISSN, ISBN, ISMN and EAN-13, and is added
        // even when only one of them is asked for.
        if (hasCheckTypes(types))
        {
            dst.add(new Ean13Reader());
        }

        if (types.containsAny(DecodeType.ISMN))
        {
            dst.add(new IsmnReader());
        }

        if (types.containsAny(DecodeType.ISBN))
        {
            dst.add(new IsbnReader());
        }

        if (types.containsAny(DecodeType.ISSN))
        {
            dst.add(new IssnReader());
        }

        if (types.containsAny(DecodeType.UPCA))
        {
            dst.add(new UpcaDecoder());
        }

        if (types.containsAny(DecodeType.EAN_8))
        {
            dst.add(new Ean8Reader());
        }
        return dst;
    }

	/**
	 * Determine if the type has a checksum.
	 * @param types Types to check.
	 * @return True if any specified type is existed.
	 */
    protected static boolean hasCheckTypes(BaseDecodeType types)
    {
        return types.containsAny(DecodeType.ISSN, DecodeType.ISBN, DecodeType.ISMN, DecodeType.EAN_13);
    }

	/**
	 * Creates a decoder.
	 * @param options Decoding options.
	 * @param scanOptions Scan options.
	 */
    public EanUpcDecoder(DecodeOptions options, ScanOptions scanOptions)
    {
        super(options, scanOptions);
    }

    /**
     * Copy constructor.
     * @param parent Parent instance.
     */
    public EanUpcDecoder(EanUpcDecoder parent)
    {
        super(parent);

		// The mutable parse state is copied as well, since the base copy constructor may not carry
		// these subclass fields.
		this.currentTable = parent.currentTable;
		this.step = parent.step;
		this.threshold = parent.threshold;
    }

    /**
     * Table for parsing.
     */
    protected PatternSet currentTable = null;

	/**
	 * Filtering step.
	 */
    protected int step = 2;

	/**
	 * Threshold for ratio comparison.
	 */
    protected float threshold = 0;

	/**
	 * Result selector for identical content.
	 */
    protected static class BestResultSelector implements BarcodeFilter.ResultProcessor
    {

        /**
         * Applies filter.
         * @param results Grouped results.
         * @return Filtered results.
         */
        @Override
        public java.util.List<RecognizedBarcode> process(java.util.List<RecognizedBarcode> results)
        {
            // Keep confident results and the best of the rest
            java.util.List<RecognizedBarcode> dst = new java.util.ArrayList<RecognizedBarcode>();
            if (results.size() <= 0)
            {
                return dst;
            }
            // Results that meet both width limits are all kept. From the rest, only the one with
            // the largest averageQuality is kept; the first result is the starting guess even if it
            // is confident, and it is not added twice.
            RecognizedBarcode best = results.get(0);
            RecognizedBarcode barcode = null;
            for (int i = 0; i < results.size(); i++) 
            {
                barcode = results.get(i);
                if (0.85 <= barcode.averageQuality && 0.8 <= barcode.minQuality)
                {
                    dst.add(barcode);
                }
                else if (best.averageQuality < barcode.averageQuality)
                {
                    best = barcode;
                }
            }
            if (dst.indexOf(best) < 0)
            {
                dst.add(best);
            }
            return dst;
        }
    }

	/**
	 * Decoded result validator for EAN-8.
	 */
    protected static class Ean8Validator implements CandidateSelector.ResultValidator
    {

        public Ean8Reader reader = new Ean8Reader();
        /**
         * Applies validation.
         * @param values Decoded result check-sum.
         * @return True, if barcode is valid.
         */
        @Override
        public boolean validate(Integer[] values)
        {
            return reader.isValid(values);
        }
    }

	/**
	 * Segment size filter.
	 */
    protected static class SevenLengthRule implements CandidateSelector.SizeFilter
    {

        /**
         * Applies filter.
         * @param value Decoded result.
         * @param index Current index.
         * @param count Groups count  in pattern.
         * @return True, if it is available to this place.
         */
        @Override
        public boolean accept(int value, int index, int count)
        {
            if (count != 7)
            {
                return false;
            }
            // Only the low four digits count. Side positions must hold a single value below 10,
            // and the centre position must be below 999.
            int block = value % 10000;
            boolean result = true;
            switch (index)
            {
                case 0:
                case 1:
                case 2:
                    result = block < 10;
                    break;
                case 3:
                    result = block < 999;
                    break;
                case 4:
                case 5:
                case 6:
                    result = block < 10;
                    break;
                default:
            }
            return result;
        }
    }

	/**
	 * Segment size filter for 11 digits.
	 */
    protected static class ElevenLengthRule implements CandidateSelector.SizeFilter
    {

        /**
         * Applies filter.
         * @param value Decoded result.
         * @param index Current index.
         * @param count Groups count  in pattern.
         * @return True, if it is available to this place.
         */
        @Override
        public boolean accept(int value, int index, int count)
        {
            if (count != 11)
            {
                return false;
            }
            int block = value % 10000;
            boolean result = true;
            switch (index)
            {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    result = block < 10;
                    break;
                case 5:
                    result = block < 999;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    result = block < 10;
                    break;
                default:
            }
            return result;
        }
    }

	/**
	 * Decoded result validator.
	 */
    protected static class UpcaValidator implements CandidateSelector.ResultValidator
    {

        public UpcaDecoder reader = new UpcaDecoder();
        /**
         * Applies validation.
         * @param values Decoded result check-sum.
         * @return True, if barcode is valid.
         */
        @Override
        public boolean validate(Integer[] values)
        {
            return reader.isValid(values);
        }
    }

	/**
	 * Decoded result validator.
	 */
    protected static class Ean13Validator implements CandidateSelector.ResultValidator
    {

        public Ean13Reader reader = new Ean13Reader();
        /**
         * Applies validation.
         * @param values Decoded result check-sum.
         * @return True, if barcode is valid.
         */
        @Override
        public boolean validate(Integer[] values)
        {
            return reader.isValid(values);
        }
    }

	/**
	 * Segment size filter for 11 digits.
	 */
    protected static class ElevenDigitRule implements CandidateSelector.SizeFilter
    {

        /**
         * Applies filter.
         * @param value Decoded result.
         * @param index Current index.
         * @param count Groups count  in pattern.
         * @return True, if it is available to this place.
         */
        @Override
        public boolean accept(int value, int index, int count)
        {
            if (count != 11)
            {
                return false;
            }
            // Positions 1 to 4 may hold values below 100 and the centre below 2000, which is
            // looser than ElevenLengthRule; the checksum validator then filters the candidates.
            int block = value % 10000;
            boolean result = true;
            switch (index)
            {
                case 0:
                    result = block < 10;
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    result = block < 100;
                    break;
                case 5:
                    result = block < 2000;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                    result = block < 10;
                    break;
                default:
            }
            return result;
        }
    }

	/**
	 * Parallel task.
	 */
    protected static class DecodeTask extends LineDecoderBase.ParallelDecodeTask
    {

        protected java.util.List<SymbolDecoder> Decoders;
        protected int[] indices;

		/**
		 * Creates the task.
		 * @param owner Parent owner.
		 * @param Lines Line groups to be analyzed.
		 * @param f Binarized image.
		 * @param types Barcode type.
		 * @param options Decoding options.
		 * @param scanOptions Options for barcode detection.
		 * @param Decoders Loaded symbol decoder list.
		 * @param indices Indexes for sub-decoders.
		 */
        public DecodeTask(LineDecoderBase owner, java.util.List<RegionGroup> Lines, ByteBitmap f, BaseDecodeType types, DecodeOptions options, ScanOptions scanOptions, java.util.List<SymbolDecoder> Decoders, int[] indices)
        {
            super(owner, Lines, f, types, options, scanOptions);
            // The decoders and the indices are copied so the task does not share mutable state
            // with the caller.
            this.Decoders = SymbolDecoder.copyList(Decoders);
            this.indices = ObjectConverter.tryAdaptTo(NetArray.wrap(indices).cloneArray(), int[].class);
        }

		/**
		 * Processes specified task.
		 * @param item Task.
		 */
        @Override
        public void execute(com.aspose.barcode.internal.parallel.WorkItem item)
        {
            if (options.analysisSettings.checkTerminated(false))
            {
                return;
            }

            int i = 0;
            EanUpcDecoder owner = null;
            java.util.List<SymbolDecoder> localDecoders = null;
            java.util.List<RecognizedBarcode> barcodes = new java.util.ArrayList<RecognizedBarcode>();

            // Each worker makes its own decoder copy under the lock, because decodeCandidates
            // changes the parse fields on the owner.
            synchronized (item.state)
            {
                owner = (EanUpcDecoder)this.owner.copy();
                localDecoders = SymbolDecoder.copyList(Decoders);
            }
            // The lines are striped: a worker with index k out of n takes lines k, k+n, k+2n and
            // so on.
            for (i = item.index; i < lines.size(); i += item.count)
            {
                if (options.analysisSettings.checkTerminated(false))
                {
                    return;
                }

                barcodes.addAll(owner.decodeCandidates(lines.get(i), image, type, options, settings, indices, localDecoders));
            }

            // On termination a worker throws away its partial results instead of publishing them.
            if (options.analysisSettings.checkTerminated(false))
            {
                return;
            }

            synchronized (item.state)
            {
                collected.addAll(barcodes);
            }
        }
    }
}
