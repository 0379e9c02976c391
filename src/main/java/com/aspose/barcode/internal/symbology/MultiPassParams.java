package com.aspose.barcode.internal.symbology;

/**
 * Pattern tables and limits of a symbology read by MultiPassDecoder.
 */
abstract class MultiPassParams extends ScanSequenceBase
{
	/** Start guard followed by a first symbol: the patterns searched for first. */
	public PatternSet guard = null;
	/** Symbol patterns. */
	public PatternSet primary = null;
	/** Symbol patterns with the guard that follows or separates them. */
	public PatternSet secondary = null;

	/** Element error allowed when matching a pattern. */
	public abstract float getMinRatio();

	/** Total error allowed when matching a pattern. */
	public abstract float getMaxRatio();

	/** Whether the symbols are read with inverted colours. */
	public abstract boolean isEnabled();

	/** Quiet zone, in modules, before the symbol. */
	public abstract int getMinModules();

	/** Quiet zone, in modules, after the symbol. */
	public abstract int getMaxModules();

	/** Lowest contrast score of a start candidate; 0 accepts any. */
	public float getMinScore()
	{
		// This default makes every start candidate pass the score test.
		return 0f;
	}

	/** Whether results without a valid checksum are dropped. */
	public boolean isStrict()
	{
		// Because of this default, MultiPassDecoder drops groups whose results all have
		// checksumLevel 1 or less, instead of picking the longest.
		return true;
	}

	/** Smallest gap, in modules, searched for the next symbol. */
	public abstract int getMinCount();

	/** Largest gap, in modules, searched for the next symbol. */
	public abstract int getModuleCount();

	/** Largest number of symbols. */
	public abstract int getMaxCount();

	/** Run step of the start search. */
	public abstract int getStepSize();

	/** Run step of the symbol search. */
	public abstract int getBorder();

	/** First scan mode tried. */
	public abstract int getStart();
}
