/*
 * Supplies the single INSTANCE that SupplementScanner reads through getParams. The constructor
 * builds twenty four-width digit patterns and prefixes them with guards to form three pattern
 * sets, each grouped by length and sum. The scanner searches with the guard set, then requires
 * primary patterns after each candidate. The getters are constants handed to the scanner's pattern
 * search, contrast check and chain building.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * Shared pattern tables for UPC/EAN supplement scanning.
 */
class SupplementTable extends MultiPassParams
{
	public static final SupplementTable INSTANCE = new SupplementTable();
	protected SupplementTable()
	{
		super();
		decodeType = DecodeType.SUPPLEMENT;
		// Every pattern sums to 7. SupplementDecoder reads indices 0 to 9 as L parity and 10 to 19
		// as G parity, with index % 10 as the digit, so index 13 decodes as digit 3 with G.
		ItemList<Segment> pat = new ItemList<Segment>();
		pat.addItem(new Segment(new int[] {3, 2, 1, 1}, 0));
		pat.addItem(new Segment(new int[] {2, 2, 2, 1}, 1));
		pat.addItem(new Segment(new int[] {2, 1, 2, 2}, 2));
		pat.addItem(new Segment(new int[] {1, 4, 1, 1}, 3));
		pat.addItem(new Segment(new int[] {1, 1, 3, 2}, 4));
		pat.addItem(new Segment(new int[] {1, 2, 3, 1}, 5));
		pat.addItem(new Segment(new int[] {1, 1, 1, 4}, 6));
		pat.addItem(new Segment(new int[] {1, 3, 1, 2}, 7));
		pat.addItem(new Segment(new int[] {1, 2, 1, 3}, 8));
		pat.addItem(new Segment(new int[] {3, 1, 1, 2}, 9));
		pat.addItem(new Segment(new int[] {1, 1, 2, 3}, 10));
		pat.addItem(new Segment(new int[] {1, 2, 2, 2}, 11));
		pat.addItem(new Segment(new int[] {2, 2, 1, 2}, 12));
		pat.addItem(new Segment(new int[] {1, 1, 4, 1}, 13));
		pat.addItem(new Segment(new int[] {2, 3, 1, 1}, 14));
		pat.addItem(new Segment(new int[] {1, 3, 2, 1}, 15));
		pat.addItem(new Segment(new int[] {4, 1, 1, 1}, 16));
		pat.addItem(new Segment(new int[] {2, 1, 3, 1}, 17));
		pat.addItem(new Segment(new int[] {3, 1, 2, 1}, 18));
		pat.addItem(new Segment(new int[] {2, 1, 1, 3}, 19));
		Segment guard2 = new Segment(new int[] {1, 1, 2}, 100);
		Segment guard1 = new Segment(new int[] {1, 1}, 0);
		guard = new PatternSet();
		guard.addAll(prependToAll(guard2, pat));
		guard.groupByLengthAndSum(decodeType);
		// Guard-set entries have seven widths summing to 11, while primary and secondary entries
		// have six widths summing to 9.
		primary = new PatternSet();
		primary.addAll(prependToAll(guard1, pat));
		primary.groupByLengthAndSum(decodeType);
		secondary = new PatternSet();
		secondary.addAll(prependToAll(guard1, pat));
		secondary.groupByLengthAndSum(decodeType);
	}
	@Override
	public float getMinRatio()
	{
		return 0.7f;
	}
	/**
	 * Both ratio bounds are passed to findAllPatterns in scanReversed and to findPatternsAt in
	 * filterSupplements.
	 */
	@Override
	public float getMaxRatio()
	{
		return 0.75f;
	}
	@Override
	public boolean isEnabled()
	{
		return true;
	}
	@Override
	public int getMinModules()
	{
		return 4;
	}
	@Override
	public int getMaxModules()
	{
		return 8;
	}
	@Override
	public float getMinScore()
	{
		return 0.85f;
	}
	@Override
	public boolean isStrict()
	{
		return true;
	}
	@Override
	public int getMinCount()
	{
		return 0;
	}
	@Override
	public int getModuleCount()
	{
		return 6;
	}
	@Override
	public int getMaxCount()
	{
		return 6;
	}
	@Override
	public int getStepSize()
	{
		return 1;
	}
	@Override
	public int getBorder()
	{
		return 2;
	}
	@Override
	public int getStart()
	{
		return 2;
	}
}
