package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Matrix 2 of 5 barcode linear table.
 */
class Matrix2of5Table extends DecodeParameters
{

	/**
	 * Gets a value indicating whether modules in row should be scaled up to give stronger signal.
	 * @return True, if scale up.
	 */
	@Override
	public boolean isEnabled()
	{
		return true;
	}

	/**
	 * Gets module scale.
	 * @return Scale factor around baseline.
	 */
	@Override
	public float getModuleScale()
	{
		return 8;
	}

	/**
	 * Gets length of the barcode in number of punctuations.
	 * @return Barcode length.
	 */
	@Override
	public int getBarCount()
	{
		return 6;
	}

	/**
	 * Gets minimum number of bars in line segment.
	 * @return Bar count.
	 */
	@Override
	public int getMinBars()
	{
		return 1;
	}

	/**
	 * Gets number of start characters to ignore.
	 * @return Count of skipped characters.
	 */
	@Override
	public int getStartIndex()
	{
		return 0;
	}

	/**
	 * Gets number of end characters to ignore.
	 * @return Count of skipped characters.
	 */
	@Override
	public int getEndIndex()
	{
		return 0;
	}

	/**
	 * Gets the ratio of a wide bar to a narrow bar.
	 * @return Ratio of a wide bar to a narrow bar.
	 */
	@Override
	public float getNarrowRatio()
	{
		return 1.5f;
	}

	/**
	 * Gets the minimum ratio.
	 * @return Ratio value.
	 */
	@Override
	public float getMinRatio()
	{
		return 0.65f;
	}

	/**
	 * Gets the maximum ratio.
	 * @return Ratio value.
	 */
	@Override
	public float getMaxRatio()
	{
		// The maximum ratio here is below the minimum ratio. Callers read the two values as given.
		return 0.4f;
	}


	public static final Matrix2of5Table INSTANCE = new Matrix2of5Table();

	/**
	 * Load all patterns into multiple tables.
	 */
	protected Matrix2of5Table()
	{
		this.decodeType = DecodeType.MATRIX_2_OF_5;

		this.context = new PatternSet();

		// The start and stop patterns are tagged 10000 and up, so that they stay apart from the
		// digit values 0 to 9.
		this.context.add(new int[]{3, 1, 1, 1, 1, 1}, 10000);
		this.context.groupByLength(this.decodeType);

		this.table = new PatternSet();
		// Two stop forms are accepted, one with 5 elements and one with 6.
		this.table.add(new int[]{3, 1, 1, 1, 1}, 20000);
		this.table.add(new int[]{3, 1, 1, 1, 1, 1}, 30000);

		//---------------------------------------------------------------------- Add digit list(0-9)
		this.table.add(new int[]{1, 1, 3, 3, 1, 1}, 0);    // 6    0
		this.table.add(new int[]{3, 1, 1, 1, 3, 1}, 1);    // 6    1
		this.table.add(new int[]{1, 3, 1, 1, 3, 1}, 2);    // 6    2
		this.table.add(new int[]{3, 3, 1, 1, 1, 1}, 3);    // 6    3
		this.table.add(new int[]{1, 1, 3, 1, 3, 1}, 4);    // 6    4
		this.table.add(new int[]{3, 1, 3, 1, 1, 1}, 5);    // 6    5
		this.table.add(new int[]{1, 3, 3, 1, 1, 1}, 6);    // 6    6
		this.table.add(new int[]{1, 1, 1, 3, 3, 1}, 7);    // 6    7
		this.table.add(new int[]{3, 1, 1, 3, 1, 1}, 8);    // 6    8
		this.table.add(new int[]{1, 3, 1, 3, 1, 1}, 9);    // 6    9
		this.table.groupByLength(this.decodeType);

		//---------------------------------------------------------------------- Classify groups
		this.lengthMap = identityMap(new int[]{10000});
		this.patternMap = identityMap(new int[]{20000, 30000});

	}
}
