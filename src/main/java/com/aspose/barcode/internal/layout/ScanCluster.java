/*
 * Groups scan candidates of one decode type into a cluster that holds their averages, skew and
 * enclosing quadrilateral, and exposes that quadrilateral through the Segment interface.
 * ScanClusterBuilder fills the averages when it builds the cluster, then sets skew and region
 * during refinement.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.List;

public class ScanCluster implements Segment
{

	public SingleDecodeType decodeType = DecodeType.NONE;
	public int patternCode = 0;
	public float averageScore = 0.00f;
	public List<ScanCandidate> lines = new ArrayList<ScanCandidate>();
	public float averageWidth = 0.00f;
	public float averageRatio = 0.00f;
	public double skew = 0.00;
	public Quad region = null;

	public ScanCluster()
	{
	}

	public ScanCluster(SingleDecodeType decodeType, int patternCode)
	{
		this.decodeType = decodeType;
		this.patternCode = patternCode;
	}

	public ScanCluster(ScanCluster src)
	{
		this.decodeType = src.decodeType;
		this.patternCode = src.patternCode;
		this.averageScore = src.averageScore;
		// Each line is rebuilt with the ScanCandidate copy constructor, so the copy owns its list
		// and its candidate objects rather than sharing the source's.
		this.lines = new ArrayList<ScanCandidate>(src.lines.size());
		for (int i = 0; i < src.lines.size(); i++)
		{
			this.lines.add(new ScanCandidate(src.lines.get(i)));
		}
		this.averageWidth = src.averageWidth;
		this.averageRatio = src.averageRatio;
		this.skew = src.skew;
		// The region goes through the Quad constructor, so the copy gets its own Quad object.
		this.region = new Quad(src.region);
	}
	
	@Override
	public Quad getRegion()
	{
		return region;
	}
}
