package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * MSI barcode linear table.
 */
class MsiTable extends DecoderSettings
{

	/**
	 * Gets the maximum ratio of a wide bar to a narrow bar.
	 * @return Ratio of a wide bar to a narrow bar.
	 */
	@Override
	public float getMaxRatio()
	{
		return 1.5f;
	}

	/**
	 * Gets the minimum ratio of a wide bar to a narrow bar.
	 * @return Ratio of a wide bar to a narrow bar.
	 */
	@Override
	public float getMinRatio()
	{
		return 0.5f;
	}

	/**
	 * Gets the value of space between letters.
	 * @return Space between letters.
	 */
	@Override
	public float getSpacingRatio()
	{
		return 0.45f;
	}

	/**
	 * Gets maximum tolerance for allowable deviation.
	 * @return Maximum tolerance.
	 */
	@Override
	public float getTolerance()
	{
		return 0.65f;
	}

	/**
	 * Gets a value whether extended mode is supported.
	 * @return True, if extended mode is available.
	 */
	@Override
	public boolean hasExtended()
	{
		return true;
	}

	/**
	 * Gets minimum result length.
	 * @return Min length.
	 */
	@Override
	public int getMinLength()
	{
		return 12;
	}

	/**
	 * Gets minimum group size (avoids short segments when stream is too noisy).
	 * @return Count of Items in block.
	 */
	@Override
	public int getMinWidth()
	{
		return 4;
	}

	/**
	 * Gets maximum gap between Line segments.
	 * @return Maximum allowed gap size.
	 */
	@Override
	public int getMaxGap()
	{
		return 6;
	}

	/**
	 * Gets index of the start character to mark initial barcode stretch.
	 * @return Initial segment width.
	 */
	@Override
	public int getStartIndex()
	{
		return 6;
	}

	/**
	 * Gets index to compare with margin (for instance, to allow patterns in the second place).
	 * @return Offset value.
	 */
	@Override
	public int getOffset()
	{
		return 1;
	}

	/**
	 * Gets initial offset for pattern margin.
	 * @return Start offset for group matching pattern.
	 */
	@Override
	public int getBaseOffset()
	{
		return 0;
	}

	/**
	 * Gets group margin size.
	 * @return Margin in groups.
	 */
	@Override
	public int getPadding()
	{
		return 1;
	}


	/**
	 * This instance is shared, so the tables it builds must not be changed after construction.
	 */
	public static final MsiTable INSTANCE = new MsiTable();

	/**
	 * Load all patterns into multiple tables.
	 */
	protected MsiTable()
	{
		this.decodeType = DecodeType.MSI;

		com.aspose.barcode.internal.collections.ItemList<Segment> decodeCodes = buildPatterns();

		//---------------------------------------------------------------------- Create single start code
		Segment first = new Segment(new int[]{2, 1}, 10000);

		//---------------------------------------------------------------------- Create single end code
		Segment second = new Segment(new int[]{1, 2, 1}, 20000);

		//---------------------------------------------------------------------- Create codes with start
		com.aspose.barcode.internal.collections.ItemList<Segment> startCodes = prependToAll(first, decodeCodes);

		//---------------------------------------------------------------------- Create codes with end
		com.aspose.barcode.internal.collections.ItemList<Segment> endCodes = appendToAll(second, decodeCodes);

		// Full start-digit-end patterns are added so that a symbol with a single digit still
		// matches.
		endCodes.addAll(concatSegments(first, second, decodeCodes, 30000));

		//---------------------------------------------------------------------- Add decode tables
		this.context = new PatternSet();
		this.context.addAll(startCodes);
		this.context.groupByLength(this.decodeType);

		// The digit-only patterns are stored in rightGuard and the end-joined ones in leftGuard;
		// the scanner reads the tables by these field names.
		this.rightGuard = new PatternSet();
		this.rightGuard.addAll(decodeCodes);
		this.rightGuard.groupByLength(this.decodeType);

		this.leftGuard = new PatternSet();
		this.leftGuard.addAll(endCodes);
		this.leftGuard.groupByLength(this.decodeType);

	}

	/**
	 * Builds MSI patterns.
	 * @return List of MSI patterns.
	 */
	protected com.aspose.barcode.internal.collections.ItemList<Segment> buildPatterns()
	{
		com.aspose.barcode.internal.collections.ItemList<Segment> decodeCodes = new com.aspose.barcode.internal.collections.ItemList<Segment>();

		//---------------------------------------------------------------------- Add digit list(0-9)

		decodeCodes.add(new Segment(new int[]{1, 2, 1, 2, 1, 2, 1, 2}, 0));    // 8

		decodeCodes.add(new Segment(new int[]{1, 2, 1, 2, 1, 2, 2, 1}, 1));    // 8

		decodeCodes.add(new Segment(new int[]{1, 2, 1, 2, 2, 1, 1, 2}, 2));    // 8

		decodeCodes.add(new Segment(new int[]{1, 2, 1, 2, 2, 1, 2, 1}, 3));    // 8

		decodeCodes.add(new Segment(new int[]{1, 2, 2, 1, 1, 2, 1, 2}, 4));    // 8

		decodeCodes.add(new Segment(new int[]{1, 2, 2, 1, 1, 2, 2, 1}, 5));    // 8

		decodeCodes.add(new Segment(new int[]{1, 2, 2, 1, 2, 1, 1, 2}, 6));    // 8

		decodeCodes.add(new Segment(new int[]{1, 2, 2, 1, 2, 1, 2, 1}, 7));    // 8

		decodeCodes.add(new Segment(new int[]{2, 1, 1, 2, 1, 2, 1, 2}, 8));    // 8

		decodeCodes.add(new Segment(new int[]{2, 1, 1, 2, 1, 2, 2, 1}, 9));    // 8



		return decodeCodes;

	}
}
