package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.Dictionary;

/**
 * Pattern tables and matching thresholds of a symbology read by StartStopDecoder.
 */
abstract class DecodeParams extends ScanSequenceBase
{
	/** Start and stop patterns, searched for first. */
	public PatternSet basePattern = null;
	/** Symbol patterns. */
	public PatternSet pattern = null;
	/** Values of the symbols that may open a symbol (start codes). */
	public Dictionary<Integer, Integer> leftCounts = null;
	/** Values of the symbols that may close a symbol (stop codes). */
	public Dictionary<Integer, Integer> rightCounts = null;

	/** Element error allowed when matching a pattern. */
	public abstract float getMinRatio();

	/** Total error allowed when matching a pattern. */
	public abstract float getMaxRatio();

	/** Lowest match score accepted. */
	public abstract float getThreshold();

	/** Whether the symbols are read with inverted colours. */
	public abstract boolean isInverted();

	/** Offset added to a pattern width. */
	public abstract float getOffset();

	/** Quiet zone, in modules. */
	public abstract int getQuietZone();

	/** Distance, in modules, searched for the next line of a symbol. */
	public float getScale()
	{
		// Not abstract, unlike the other parameters, so a symbology that does not override it
		// searches four modules away.
		return 4;
	}
}
