/*
 * Singleton pattern settings for scanning IATA 2 of 5: ten-width patterns for digits 0..9, a start
 * guard and an end guard, each group sorted into a PatternSet by length. The constructor puts the
 * start-guard-plus-digit combinations in context, the plain digits in rightGuard and the end-guard
 * combinations in leftGuard. Scanners read the patterns through these fields and the scan
 * thresholds through the getters.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.collections.ItemList;

class Iata2Of5Patterns extends DecoderSettings
{

	/**
	 * Built once at class load and returned by Iata2Of5Scanner.getConfig, so every such scanner
	 * shares these pattern sets.
	 */
	public static final Iata2Of5Patterns INSTANCE = new  Iata2Of5Patterns();

	protected Iata2Of5Patterns()
	{
		this.decodeType = DecodeType.IATA_2_OF_5;
		final ItemList<Segment> digitPatterns = createDigitPatterns();

		// Guard positions 10000, 20000 and 30000 lie outside the 0..9 digit positions, so a
		// matched guard never shares a position with a digit.
		final Segment simpleLeftGuard = new Segment(new int[] { 1, 1, 1, 1 },
				10000);
		final Segment simpleRightGuard = new Segment(new int[] { 3, 1, 1 },
				20000);

		final ItemList<Segment> leftGuards = prependToAll(simpleLeftGuard,
				digitPatterns);

		final ItemList<Segment> rightGuards = appendToAll(
				simpleRightGuard, digitPatterns);
		// The end-guard set also receives the segments concatSegments builds from both guards and
		// the digits, tagged 30000.
		rightGuards.addRange((ItemCollection) concatSegments(simpleLeftGuard,
				simpleRightGuard, digitPatterns, 30000));

		this.context = new PatternSet();
		this.context.addAll(leftGuards);
		this.context.groupByLength(this.decodeType);

		this.rightGuard = new PatternSet();
		this.rightGuard.addAll(digitPatterns);
		this.rightGuard.groupByLength(this.decodeType);

		this.leftGuard = new PatternSet();
		this.leftGuard.addAll(rightGuards);
		this.leftGuard.groupByLength(this.decodeType);
	}

	/**
	 * Thresholds differ from the interleaved settings: minimum length 10 instead of 12, maximum
	 * ratio 1.7 instead of 1.5, and spacing 0.4 instead of 0.55.
	 */
	@Override
	public int getStartIndex()
	{
		return 7;
	}

	@Override
	public float getMinRatio()
	{
		return 0.65F;
	}

	@Override
	public int getMinWidth()
	{
		return 6;
	}

	@Override
	public int getMaxGap()
	{
		return 6;
	}

	@Override
	public int getMinLength()
	{
		return 10;
	}

	@Override
	public float getMaxRatio()
	{
		return 1.7F;
	}

	@Override
	public float getSpacingRatio()
	{
		return 0.4F;
	}

	/**
	 * Each pattern has ten widths with exactly two wide (3) elements, both at even indexes, and 1
	 * at every odd index, so every digit spans 14 units; digit 0, for example, is wide at indexes
	 * 4 and 6. The segment position equals the digit.
	 */
	protected ItemList<Segment> createDigitPatterns()
	{
		ItemList<Segment> digitPatterns = new ItemList<Segment>();

		digitPatterns.addItem(new Segment(new int[] { 1, 1, 1, 1, 3, 1, 3, 1, 1, 1 }, 0));
		digitPatterns.addItem(new Segment(new int[] { 3, 1, 1, 1, 1, 1, 1, 1, 3, 1 }, 1));
		digitPatterns.addItem(new Segment(new int[] { 1, 1, 3, 1, 1, 1, 1, 1, 3, 1 }, 2));
		digitPatterns.addItem(new Segment(new int[] { 3, 1, 3, 1, 1, 1, 1, 1, 1, 1 }, 3));
		digitPatterns.addItem(new Segment(new int[] { 1, 1, 1, 1, 3, 1, 1, 1, 3, 1 }, 4));
		digitPatterns.addItem(new Segment(new int[] { 3, 1, 1, 1, 3, 1, 1, 1, 1, 1 }, 5));
		digitPatterns.addItem(new Segment(new int[] { 1, 1, 3, 1, 3, 1, 1, 1, 1, 1 }, 6));
		digitPatterns.addItem(new Segment(new int[] { 1, 1, 1, 1, 1, 1, 3, 1, 3, 1 }, 7));
		digitPatterns.addItem(new Segment(new int[] { 3, 1, 1, 1, 1, 1, 3, 1, 1, 1 }, 8));
		digitPatterns.addItem(new Segment(new int[] { 1, 1, 3, 1, 1, 1, 3, 1, 1, 1 }, 9));

		return digitPatterns;
	}
}
