/*
 * Describes Data Logic 2 of 5 for the scanner: ratio, spacing, length, width and gap limits, plus
 * three PatternSet lookups grouped by element count. The ten digit patterns each have six
 * elements, two of width 3 and four of width 1, so every digit spans 10 units. context holds the
 * 1,1,1,1 segment placed before each digit, and rightGuard holds the bare digits. leftGuard holds
 * each digit followed by 3,1,1, plus the combinations concatSegments builds from both fixed
 * segments.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

class DataLogic2Of5Table extends DecoderSettings
{
	@Override
	public float getMaxRatio()
	{
		return (2.1f);
	}
	
	@Override
	public float getMinRatio()
	{
		return (0.7f);
	}
	
	@Override
	public float getSpacingRatio()
	{
		return (0.35f);
	}
	
	@Override
	public int getMinLength()
	{
		return (10);
	}
	
	@Override
	public int getMinWidth()
	{
		return (4);
	}
	
	@Override
	public int getMaxGap()
	{
		return (6);
	}
	
	@Override
	public int getStartIndex()
	{
		return (7);
	}
	
	protected DataLogic2Of5Table()
	{
		decodeType = DecodeType.DATA_LOGIC_2_OF_5;
		
		ItemList<Segment> patterns = createPatterns();
		
		// The ids 10000, 20000 and the 30000 passed to concatSegments are far above the digit ids
		// 0–9.
		Segment leftRatio = new Segment(new int[] { 1, 1, 1, 1 }, 10000);
		Segment middle = new Segment(new int[] { 3, 1, 1 }, 20000);
		
		// A prepended pattern has 10 elements and spans 4 + 10 = 14 units, while an appended one
		// has 9 elements and spans 10 + 5 = 15 units.
		ItemList<Segment> items = prependToAll(leftRatio, patterns);
		ItemList<Segment> leftPatterns = appendToAll(middle, patterns);
		
		leftPatterns.addRange(concatSegments(leftRatio, middle, patterns, 30000));
		
		this.context = new PatternSet();
		this.context.addAll(items);
		this.context.groupByLength(decodeType);
		
		this.rightGuard = new PatternSet();
		this.rightGuard.addAll(patterns);
		this.rightGuard.groupByLength(decodeType);
		
		this.leftGuard = new PatternSet();
		this.leftGuard.addAll(leftPatterns);
		this.leftGuard.groupByLength(decodeType);
	}
	
	public static final DataLogic2Of5Table INSTANCE = new DataLogic2Of5Table();
	
	//Data Logic (2 of 5)
	protected ItemList<Segment> createPatterns()
	{
		ItemList<Segment> patterns = new ItemList<Segment>();
		
		patterns.addItem(new Segment(new int[] { 1, 1, 3, 3, 1, 1 }, 0));
		patterns.addItem(new Segment(new int[] { 3, 1, 1, 1, 3, 1 }, 1));
		patterns.addItem(new Segment(new int[] { 1, 3, 1, 1, 3, 1 }, 2));
		patterns.addItem(new Segment(new int[] { 3, 3, 1, 1, 1, 1 }, 3));
		patterns.addItem(new Segment(new int[] { 1, 1, 3, 1, 3, 1 }, 4));
		patterns.addItem(new Segment(new int[] { 3, 1, 3, 1, 1, 1 }, 5));
		patterns.addItem(new Segment(new int[] { 1, 3, 3, 1, 1, 1 }, 6));
		patterns.addItem(new Segment(new int[] { 1, 1, 1, 3, 3, 1 }, 7));
		patterns.addItem(new Segment(new int[] { 3, 1, 1, 3, 1, 1 }, 8));
		patterns.addItem(new Segment(new int[] { 1, 3, 1, 3, 1, 1 }, 9));
		
		return patterns;
	}
}
