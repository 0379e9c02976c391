/*
 * Singleton pattern settings for scanning interleaved 2 of 5, where one pattern encodes a pair of
 * digits. The five-width digit patterns are interleaved into 100 ten-width pair patterns. These
 * are framed by start and end guards and grouped by length into context, rightGuard and leftGuard.
 * The getters supply the scan thresholds, including offset, base offset and padding.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.collections.ItemList;

class Interleaved2Of5Patterns extends DecoderSettings
{

	public static final Interleaved2Of5Patterns INSTANCE = new  Interleaved2Of5Patterns();

	/**
	 * Each base digit pattern has two wide elements out of five. Pair i, j is added at list index
	 * i * 10 + j, which equals its position, so the pairs come out in order 00..99.
	 */
	protected static ItemList<Segment> createDigitPatterns()
	{
		ItemList<Segment> digitPatterns = new ItemList<Segment>();

		digitPatterns.addItem(new Segment(new byte[] { 1, 1, 3, 3, 1 }, 0));
		digitPatterns.addItem(new Segment(new byte[] { 3, 1, 1, 1, 3 }, 1));
		digitPatterns.addItem(new Segment(new byte[] { 1, 3, 1, 1, 3 }, 2));
		digitPatterns.addItem(new Segment(new byte[] { 3, 3, 1, 1, 1 }, 3));
		digitPatterns.addItem(new Segment(new byte[] { 1, 1, 3, 1, 3 }, 4));
		digitPatterns.addItem(new Segment(new byte[] { 3, 1, 3, 1, 1 }, 5));
		digitPatterns.addItem(new Segment(new byte[] { 1, 3, 3, 1, 1 }, 6));
		digitPatterns.addItem(new Segment(new byte[] { 1, 1, 1, 3, 3 }, 7));
		digitPatterns.addItem(new Segment(new byte[] { 3, 1, 1, 3, 1 }, 8));
		digitPatterns.addItem(new Segment(new byte[] { 1, 3, 1, 3, 1 }, 9));

		// every digit pair is interleaved into one pattern
		ItemList<Segment> doubleDigitPatterns = new ItemList<Segment>();
		for (int i = 0; i < digitPatterns.size(); ++i)
		{
			for (int j = 0; j < digitPatterns.size(); ++j)
			{
				doubleDigitPatterns.addItem(combinePatterns(digitPatterns
						.getItem(i), digitPatterns.getItem(j)));
			}
		}

		return doubleDigitPatterns;
	}

	protected Interleaved2Of5Patterns()
	{
		this.decodeType = DecodeType.INTERLEAVED_2_OF_5;
		final ItemList<Segment> digitPatterns = createDigitPatterns();

		// Guard positions from 10000 up stay clear of the 0..99 pair positions.
		final Segment simpleLeftGuard = new Segment(new int[] { 1, 1, 1, 1 },
				10000);
		final Segment simpleRightGuard = new Segment(new int[] { 3, 1, 1 },
				20000);

		final ItemList<Segment> leftGuards = prependToAll(simpleLeftGuard,
				digitPatterns);

		final ItemList<Segment> rightGuards = appendToAll(
				simpleRightGuard, digitPatterns);
		rightGuards.addRange((ItemCollection) concatSegments(simpleLeftGuard,
				simpleRightGuard, digitPatterns, 30000));

		// Same crossed mapping as the IATA settings: context holds start guards, rightGuard holds
		// the pair patterns, leftGuard holds the end guards.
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

	/**
	 * Two more than the IATA minimum; the ratio and spacing limits below also differ from the IATA
	 * settings.
	 */
	@Override
	public int getMinLength()
	{
		return 12;
	}

	@Override
	public float getMaxRatio()
	{
		return 1.5F;
	}

	@Override
	public float getSpacingRatio()
	{
		return 0.55F;
	}

	/**
	 * Offset, base offset and padding are overridden here but not in the IATA settings.
	 */
	@Override
	public int getOffset()
	{
		return 1;
	}

	@Override
	public int getBaseOffset()
	{
		return 0;
	}

	@Override
	public int getPadding()
	{
		return 0;
	}

	/**
	 * The first pattern's widths fill the even indexes and the second's fill the odd ones, and the
	 * position becomes first * 10 + second. Digits 1 {3,1,1,1,3} and 2 {1,3,1,1,3} give
	 * {3,1,1,3,1,1,1,1,3,3} at position 12. Both patterns must have the same length, because the
	 * second is read at every index of the first.
	 */
	protected static Segment combinePatterns(Segment firstPattern,
			Segment seconderPattern)
	{
		byte[] pattern = new byte[firstPattern.widths.length * 2];
		for (int i = 0; i < firstPattern.widths.length; ++i)
		{
			for (int j = 0; j < 2; ++j)
			{
				if (0 == j)
					pattern[i * 2 + j] = firstPattern.widths[i];
				else
					pattern[i * 2 + j] = seconderPattern.widths[i];
			}
		}
		int position = firstPattern.position * 10 + seconderPattern.position;
		return new Segment(pattern, position);
	}
}
