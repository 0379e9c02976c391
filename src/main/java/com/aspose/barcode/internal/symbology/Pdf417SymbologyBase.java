package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.compaction.Pdf417EncoderBase;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.pdf417.PatternTables;
import com.aspose.barcode.internal.settings.Pdf417Options;

/**
 * State and steps shared by the MicroPDF417 encoders: the codetext, the chosen size, the codewords
 * of the symbol and the module patterns of the three codeword clusters.
 */
public abstract class Pdf417SymbologyBase extends SymbologyBase
{
	/** Codewords of the largest MicroPDF417 symbol (4 columns, 44 rows). */
	private static final int MAX_CODEWORDS = 176;

	private final Pdf417Options options;

	protected String codeText = "";

	protected int codeTextLength;

	/** The symbol's rows of '1' and '0' modules, one line each. */
	protected String encodedPattern = "";

	protected int columns;

	protected int rows;

	/** Data, padding and error correction codewords of the symbol in row order. */
	protected int[] symbolCodewords = new int[MAX_CODEWORDS];

	/** 17-module patterns of the codewords 0..928 in clusters 0, 3 and 6. */
	protected int[][] clusterPatterns = PatternTables.getClusterValues();

	protected Pdf417CompactionMode compactionMode;

	/**
	 * Only the options and the compaction mode are set here; subclasses fill the text, size,
	 * codewords and pattern fields.
	 */
	protected Pdf417SymbologyBase(Pdf417Options options)
	{
		super(options);
		this.options = options;
		// The compaction mode is read once. Changing the options later does not change this field.
		compactionMode = options.getCompactionMode();
	}

	/**
	 * Keeps codetext as the codetext shown and gives it back with the characters above 255
	 * replaced by the bytes of the options' code page.
	 */
	protected String prepareText(String codetext)
	{
		// The codetext is stored before the byte replacement, so the stored text keeps its
		// characters above 255.
		setCodetext(codetext);
		return Pdf417EncoderBase.toByteText(codetext, options.getEncodingData());
	}

	/** Puts the mode codeword in front of the data; see Pdf417EncoderBase.insertModeCodewords. */
	protected static void appendModeCodewords(Pdf417CompactionMode mode, IntList codewords)
	{
		Pdf417EncoderBase.insertModeCodewords(mode, codewords);
	}

	protected static String toBitString(int value, int length)
	{
		return Pdf417EncoderBase.toBitString(value, length);
	}
}
