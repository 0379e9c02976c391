/*
 * Holds the fixed Standard 2 of 5 pattern data and scan limits, shared through the single INSTANCE
 * that Standard2of5Scanner returns from getConfig. The constructor builds ten digit width patterns
 * and derives three pattern sets from them, each grouped by length for the scanner's interleaved
 * decoding. The getters return constants that the scanner passes to LinearDecoder as ratios and
 * offsets.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Enumerable;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * Pattern tables and scan settings for Standard 2 of 5.
 */
class Standard2of5Table extends DecoderSettings
{
	public static final Standard2of5Table INSTANCE = new Standard2of5Table();
	protected Standard2of5Table()
	{
		super();
		decodeType = DecodeType.STANDARD_2_OF_5;
		ItemList<Segment> pat = buildPatterns();
		final Segment guard = new Segment(new int[] {3, 1, 3, 1, 1, 1}, 10000);
		final Segment endGuard = new Segment(new int[] {3, 1, 1, 1, 3}, 20000);
		ItemList<Segment> guardPhase0 = prependToAll(guard, pat);
		ItemList<Segment> guardPhase1 = appendToAll(endGuard, pat);
		// Besides the end-guarded digits, this set also takes the segments concatSegments builds
		// from both guards and the digit patterns.
		guardPhase1.addRange((Enumerable)concatSegments(guard, endGuard, pat, 30000));
		// Three sets are built, read by name in MsiScanDecoder: start-guarded digits (context),
		// bare digits (rightGuard) and end-guarded digits (leftGuard).
		this.context = new PatternSet();
		this.context.addAll(guardPhase0);
		this.context.groupByLength(decodeType);
		rightGuard = new PatternSet();
		rightGuard.addAll(pat);
		rightGuard.groupByLength(decodeType);
		leftGuard = new PatternSet();
		leftGuard.addAll(guardPhase1);
		leftGuard.groupByLength(decodeType);
	}
	@Override
	public float getMaxRatio()
	{
		return 1.5f;
	}
	@Override
	public float getMinRatio()
	{
		return 0.73f;
	}
	/**
	 * scanRows and scanColumns pass this in the same argument position on their first pass; the
	 * extended pass uses getTolerance there instead.
	 */
	@Override
	public float getSpacingRatio()
	{
		return 0.4f;
	}
	@Override
	public int getMinLength()
	{
		return 10;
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
	public int getStartIndex()
	{
		return 12;
	}
	/**
	 * Only scanColumns uses getThreshold and getOffset; scanRows passes getMinRatio and its own
	 * startOffset in those positions.
	 */
	@Override
	public float getThreshold()
	{
		return 0.75f;
	}
	@Override
	public int getOffset()
	{
		return 1;
	}
	@Override
	public int getBaseOffset()
	{
		return 1;
	}
	@Override
	public int getPadding()
	{
		return 2;
	}
	/**
	 * Builds the digit patterns for Standard 2 of 5 (index 0-9).
	 */
	protected ItemList<Segment> buildPatterns()
	{
		// Each digit has ten widths in which every odd position is 1 and exactly two even
		// positions are 3; digit 3, for example, has its 3s at positions 0 and 2.
		ItemList<Segment> pat = new ItemList<Segment>();
		pat.addItem(new Segment(new int[] {1, 1, 1, 1, 3, 1, 3, 1, 1, 1}, 0));
		pat.addItem(new Segment(new int[] {3, 1, 1, 1, 1, 1, 1, 1, 3, 1}, 1));
		pat.addItem(new Segment(new int[] {1, 1, 3, 1, 1, 1, 1, 1, 3, 1}, 2));
		pat.addItem(new Segment(new int[] {3, 1, 3, 1, 1, 1, 1, 1, 1, 1}, 3));
		pat.addItem(new Segment(new int[] {1, 1, 1, 1, 3, 1, 1, 1, 3, 1}, 4));
		pat.addItem(new Segment(new int[] {3, 1, 1, 1, 3, 1, 1, 1, 1, 1}, 5));
		pat.addItem(new Segment(new int[] {1, 1, 3, 1, 3, 1, 1, 1, 1, 1}, 6));
		pat.addItem(new Segment(new int[] {1, 1, 1, 1, 1, 1, 3, 1, 3, 1}, 7));
		pat.addItem(new Segment(new int[] {3, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 8));
		pat.addItem(new Segment(new int[] {1, 1, 3, 1, 1, 1, 3, 1, 1, 1}, 9));
		return pat;
	}
}
