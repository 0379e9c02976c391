/*
 * Holds the one shared set of Codabar decoding parameters that CodabarRecognizer.getConfig
 * returns. The constructor fills two pattern sets. The context set holds four seven-element arrays
 * registered under the characters A to D. The table holds eight-element arrays registered under A
 * to D, the ten digits and six punctuation characters. Each set is grouped for CODABAR only after
 * all of its arrays are added. The fixed getters give the base decoder its ratios, tolerance and
 * bar counts.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

class CodabarSymbology extends DecodeParameters {
	/**
	 * Created once when the class loads; getConfig hands out this same object instead of building
	 * a new one.
	 */
	public final static CodabarSymbology INSTANCE = new CodabarSymbology();

	protected CodabarSymbology() {
		this.decodeType = DecodeType.CODABAR;
		this.context = new PatternSet();
		this.context.add(new int[] { 1, 1, 3, 3, 1, 3, 1 }, 'A');
		this.context.add(new int[] { 1, 3, 1, 3, 1, 1, 3 }, 'B');
		this.context.add(new int[] { 1, 1, 1, 3, 1, 3, 3 }, 'C');
		this.context.add(new int[] { 1, 1, 1, 3, 3, 3, 1 }, 'D');
		// Runs after all four additions, so the grouping covers the complete context set.
		this.context.buildGroups(this.decodeType);
		this.table = new PatternSet();
		this.table.add(new int[] { 1, 1, 1, 3, 3, 1, 3, 1 }, 'A');
		this.table.add(new int[] { 1, 1, 3, 1, 3, 1, 1, 3 }, 'B');
		this.table.add(new int[] { 1, 1, 1, 1, 3, 1, 3, 3 }, 'C');
		this.table.add(new int[] { 1, 1, 1, 1, 3, 3, 3, 1 }, 'D');
		this.table.add(new int[] { 1, 1, 1, 1, 1, 1, 3, 3 }, '0');
		this.table.add(new int[] { 1, 1, 1, 1, 1, 3, 3, 1 }, '1');
		this.table.add(new int[] { 1, 1, 1, 1, 3, 1, 1, 3 }, '2');
		this.table.add(new int[] { 1, 3, 3, 1, 1, 1, 1, 1 }, '3');
		this.table.add(new int[] { 1, 1, 1, 3, 1, 1, 3, 1 }, '4');
		this.table.add(new int[] { 1, 3, 1, 1, 1, 1, 3, 1 }, '5');
		this.table.add(new int[] { 1, 1, 3, 1, 1, 1, 1, 3 }, '6');
		this.table.add(new int[] { 1, 1, 3, 1, 1, 3, 1, 1 }, '7');
		this.table.add(new int[] { 1, 1, 3, 3, 1, 1, 1, 1 }, '8');
		this.table.add(new int[] { 1, 3, 1, 1, 3, 1, 1, 1 }, '9');
		this.table.add(new int[] { 1, 1, 1, 1, 3, 3, 1, 1 }, '-');
		this.table.add(new int[] { 1, 1, 1, 3, 3, 1, 1, 1 }, '$');
		this.table.add(new int[] { 1, 3, 1, 1, 1, 3, 1, 3 }, ':');
		this.table.add(new int[] { 1, 3, 1, 3, 1, 1, 1, 3 }, '/');
		this.table.add(new int[] { 1, 3, 1, 3, 1, 3, 1, 1 }, '.');
		this.table.add(new int[] { 1, 1, 1, 3, 1, 3, 1, 3 }, '+');
		// Grouping happens once, after all twenty table entries are registered.
		this.table.buildGroups(this.decodeType);
		// Both identity maps list only A to D, the same four characters the context set holds.
		this.lengthMap = identityMap(new int[] { 'A', 'B', 'C', 'D' });
		this.patternMap = identityMap(new int[] { 'A', 'B', 'C', 'D' });
	}

	@Override
	public float getNarrowRatio() {
		return 1.5F;
	}

	@Override
	public float getMinRatio() {
		return 0.7F;
	}

	@Override
	public float getMaxRatio() {
		return 0.45F;
	}

	@Override
	public float getTolerance() {
		return 0.6F;
	}

	@Override
	public boolean isStacked() {
		return true;
	}

	@Override
	public int getBarCount() {
		return 10;
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public int getMinBars() {
		return 2;
	}

	@Override
	public int getStartIndex() {
		return 0;
	}

	@Override
	public int getEndIndex() {
		return 2;
	}
}
