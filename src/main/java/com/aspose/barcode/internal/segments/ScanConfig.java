/*
 * Holds fixed scan settings for candidate search: a decode type, a table of two bar/space
 * patterns, and constant offset, thresholds and step. One shared instance is built when the class
 * loads.
 */
package com.aspose.barcode.internal.segments;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.layout.ZebraPattern;
import com.aspose.barcode.internal.layout.ZebraTable;

import java.util.ArrayList;
import java.util.List;

class ScanConfig
{

	public SingleDecodeType decodeType;

	public ZebraTable patternTable;

	/**
	 * Built once when the class loads; ScanLocator.getConfig returns it, so every locator reads
	 * the same pattern table.
	 */
	public static final ScanConfig DEFAULT = new ScanConfig();

	public float getOffset()
	{
		return 0.0f;
	}

	public float getHighThreshold()
	{
		return 0.9f;
	}

	public float getLowThreshold()
	{
		return 0.7f;
	}

	public int getStep()
	{
		return 1;
	}

	public ScanConfig()
	{
		this.decodeType = DecodeType.NONE;
		this.patternTable = null;

		// Two PDF_417 bar/space patterns, tagged with kinds 1 and 10.
		this.decodeType = DecodeType.PDF_417;
		List<ZebraPattern> candidateList = new ArrayList<ZebraPattern>();
		candidateList.add(new ZebraPattern(new byte[] {8, 1, 1, 1, 1, 1, 1, 3}, 1));
		candidateList.add(new ZebraPattern(new byte[] {7, 1, 1, 3, 1, 1, 1, 2}, 10));
		this.patternTable = new ZebraTable(candidateList, this.decodeType);
	}

}
