/*
 * Holds the fixed lookup data for a DataBar omnidirectional reader, built once into INSTANCE. It
 * provides nine five-element width patterns, indexed 0 to 8, grouped by length and sum into
 * context, and the list reverseRows builds from them grouped the same way into secondaryTable. It
 * also provides a 4x8 IntBitmap of multipliers and a SymbolCache of value ranges in two buckets,
 * 16 and 15. Entry.matchScore picks a different formula depending on its bucket.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.collections.ItemList;

class DataBarOmniTable extends BitmapRowProcessor
{
	public float getMinRatio()
	{
		return (0.7f);
	}
	
	public float getMaxRatio()
	{
		return (0.8f);
	}
	
	public float getScale()
	{
		return (20f);
	}
	
	protected DataBarOmniTable()
	{
		this.decodeType = DecodeType.DATABAR_OMNI_DIRECTIONAL;
		
		ItemList<Segment> data = new ItemList<Segment>();	
		 
		// Every pattern's widths sum to 15, for example 3+8+2+1+1 and 1+3+9+1+1, and each ends in
		// 1, 1; only the first three elements vary.
		data.addItem(new Segment(new int[] { 3, 8, 2, 1, 1 }, 0));
		data.addItem(new Segment(new int[] { 3, 5, 5, 1, 1 }, 1));
		data.addItem(new Segment(new int[] { 3, 3, 7, 1, 1 }, 2));
		data.addItem(new Segment(new int[] { 3, 1, 9, 1, 1 }, 3));
		data.addItem(new Segment(new int[] { 2, 7, 4, 1, 1 }, 4));
		data.addItem(new Segment(new int[] { 2, 5, 6, 1, 1 }, 5));
		data.addItem(new Segment(new int[] { 2, 3, 8, 1, 1 }, 6));
		data.addItem(new Segment(new int[] { 1, 5, 7, 1, 1 }, 7));
		data.addItem(new Segment(new int[] { 1, 3, 9, 1, 1 }, 8));
		
		// The list from reverseRows(data, 0) keeps the same indexes and goes into secondaryTable,
		// grouped just as context is.
		ItemList<Segment> rdata = reverseRows(data, 0);
		
		this.context = new PatternSet();
		this.context.addAll(data);
		this.context.groupByLengthAndSum(decodeType);
		
		this.secondaryTable = new PatternSet();
		this.secondaryTable.addAll(rdata);
		this.secondaryTable.groupByLengthAndSum(decodeType);
		
		this.bitmap = createMultiplierTable();
		
		this.cache = createEntryTable();
	}
	
	/**
	 * Built when the class is initialized; the field initializer secondaryTable = null runs before
	 * the constructor body, so the assignment in the constructor is the one that remains.
	 */
	public static final DataBarOmniTable INSTANCE = new DataBarOmniTable();
	
//#region Tables
	
	public PatternSet secondaryTable = null;
	
	/**
	 * In each bucket, the third and fifth arguments are equal and the ranges follow on from one
	 * another: in bucket 16, 0–160 is followed by 161–960 and then 961–2014, and bucket 15 follows
	 * the same pattern from 0–335 to 1516–1596.
	 */
	protected SymbolCache createEntryTable()
	{
		SymbolCache table = new SymbolCache();
		
		table.add(new Entry(16, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
		table.add(new Entry(16, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
		table.add(new Entry(16, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
		table.add(new Entry(16, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
		table.add(new Entry(16, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));
		
		table.add(new Entry(15, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
		table.add(new Entry(15, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
		table.add(new Entry(15, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
		table.add(new Entry(15, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
		
		return table;
	}
	
	/**
	 * Four rows of eight multipliers are placed through addDataRow; in row 1, the last four values
	 * (2, 6, 18, 54) are twice the first four (1, 3, 9, 27).
	 */
	protected IntBitmap createMultiplierTable()
	{
		IntBitmap multipliers = new IntBitmap(8, 4);
		
		addDataRow(1, multipliers, new int[] { 1, 3, 9, 27, 2, 6, 18, 54 });
		addDataRow(2, multipliers, new int[] { 4, 12, 36, 29, 8, 24, 72, 58 });
		addDataRow(3, multipliers, new int[] { 16, 48, 65, 37, 32, 17, 51, 74 });
		addDataRow(4, multipliers, new int[] { 64, 34, 23, 69, 49, 68, 46, 59 });
		
		return multipliers;
	}
	
//#endregion
	
	static class Entry extends SymbolPattern
	{
		/**
		 * Passes all eleven values unchanged to SymbolPattern, in the same order.
		 */
		public Entry(int bucket, int id, int letterValue, int range, int minimum, int height, int rightOffset, int minimumOffset, int leftOffset, int yOffset, int width)
		{
			super(bucket, id, letterValue, range, minimum, height, rightOffset, minimumOffset, leftOffset, yOffset, width);
		}
		
		@Override
		public int matchScore(int value, int sumValue)
		{
			// Bucket 16 entries use value as the high part, scaled by middleIndex (the even combinations); other entries
			// use sumValue as the high part, scaled by endIndex (the odd combinations). The same inputs give different
			// totals depending on the bucket.
			if (16 == this.weight)
				return value * this.middleIndex + sumValue + this.startIndex;
			else
				return sumValue * this.endIndex + value + this.startIndex;
		}
	}
}
