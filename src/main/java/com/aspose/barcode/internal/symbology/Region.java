package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * A start or stop pattern found on one scan line: the runs it covers, the pattern matched and the
 * end points of the pattern in the image.
 */
class Region
{
	/** Symbology of the matched pattern. */
	public SingleDecodeType decodeType = DecodeType.NONE;
	/** Index of the first run of the pattern in the scan line. */
	public int index = 0;
	/** Number of runs the pattern covers. */
	public int rank = 0;
	/** Width of the pattern in modules. */
	public int level = 0;
	/** Value of the matched pattern (its pass). */
	public int pass = 0;
	/** Matching error of the pattern. */
	public float angle = 0.0f;
	/** Relative deviation of the pattern; lower is better. */
	public float weight = 0.0f;
	/** First pixel of the pattern. */
	public IntPoint startPoint = new IntPoint();
	/** Last pixel of the pattern (inclusive). */
	public IntPoint endPoint = new IntPoint();
	/** Middle of startPoint and endPoint, set by PointUtil.updateCenterAndRadius. */
	public IntPoint center = new IntPoint();
	/** Length of the pattern in pixels, both end points included. */
	public float size = 0.0f;

	/**
	 * Fields keep their declared defaults, and each new region gets its own point objects.
	 */
	public Region()
	{
	}

	/**
	 * Copies the values; the points are copied too, so the copy can be moved on its own.
	 */
	public Region(Region other)
	{
		// decodeType is assigned by reference, like the numeric fields; only the three points get
		// new objects.
		this.decodeType = other.decodeType;
		this.index = other.index;
		this.rank = other.rank;
		this.level = other.level;
		this.pass = other.pass;
		this.angle = other.angle;
		this.weight = other.weight;
		this.startPoint = other.startPoint.copy();
		this.endPoint = other.endPoint.copy();
		this.center = other.center.copy();
		// size is copied rather than recomputed from the copied points, so it matches them only
		// until one of them is moved.
		this.size = other.size;
	}
}
