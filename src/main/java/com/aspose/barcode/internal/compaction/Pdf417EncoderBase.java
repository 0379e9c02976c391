package com.aspose.barcode.internal.compaction;

import com.aspose.barcode.BarcodeGenerator;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.pdf417.PatternTables;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * State and steps shared by the MicroPDF417 encoders: the codetext, the chosen size, the codewords
 * of the symbol and the module patterns of the three codeword clusters.
 */
public abstract class Pdf417EncoderBase extends BarcodeGenerator
{
	/** Codewords of the largest MicroPDF417 symbol (4 columns, 44 rows). */
	protected static final int MAX_CODEWORDS = 176;

	protected String codeText = "";

	protected int codeTextLength;

	/** The symbol's rows of '1' and '0' modules, one line each. */
	protected String bitRows = "";

	protected int rowCount;

	protected int columnCount;

	/** Data, padding and error correction codewords of the symbol in row order. */
	protected int[] dataCodewords = new int[MAX_CODEWORDS];

	/** 17-module patterns of the codewords 0..928 in clusters 0, 3 and 6. */
	protected int[][] clusterPatterns = PatternTables.getClusterValues();

	protected Pdf417CompactionMode compactionMode;

	protected Pdf417EncoderBase(BarcodeText text)
	{
		super(text);
		compactionMode = text.getCompactionMode();
	}

	/**
	 * Keeps codetext as the encoded text and gives it back with the characters above 255 replaced
	 * by the bytes of the settings' code page.
	 */
	protected String prepareText(String codetext)
	{
		// The original codetext is stored before conversion, so the encoded text keeps its
		// characters, not the byte form.
		setEncodedText(codetext);
		return toByteText(codetext, getEncoder());
	}

	/** codetext, or when it holds characters above 255, its bytes in encoding, one char each. */
	public static String toByteText(String codetext, CodePageEncoding encoding)
	{
		// A null codetext is treated as empty.
		String text = codetext == null ? "" : codetext;
		boolean wide = false;
		for (int i = 0; i < text.length(); i++)
		{
			// One character above 255 anywhere switches the whole text to bytes; otherwise
			// characters up to 255 pass through as they are.
			wide |= text.charAt(i) > 255;
		}
		if (!wide || encoding == null)
		{
			return text;
		}
		StringBuilder chars = new StringBuilder();
		for (byte b : encoding.getBytes(text))
		{
			// Masking keeps byte 0xE9 as char 0xE9 instead of 0xFFE9.
			chars.append((char) (b & 0xFF));
		}
		return chars.toString();
	}

	/**
	 * Puts the latch into the compaction mode in front of the data when the compaction left it out
	 * (text; numeric and byte compaction start with their own latch), so every symbol opens with
	 * its mode codeword.
	 */
	public static void insertModeCodewords(Pdf417CompactionMode mode, IntList codewords)
	{
		// For example, TEXT mode turns [1, 2] into [900, 1, 2] and an empty list into [900]; a
		// first codeword of 900 or above is already a latch and is left alone.
		if (mode == Pdf417CompactionMode.TEXT && (codewords.size() == 0 || codewords.get(0) < 900))
		{
			codewords.add(0, Integer.valueOf(900));
		}
	}

	/** value as length binary digits, the highest first: (5, 4) gives "0101". */
	public static String toBitString(int value, int length)
	{
		char[] bits = new char[length];
		for (int i = 0; i < length; i++)
		{
			// Bits above length are dropped: (20, 4) gives "0100". Java takes shift counts modulo
			// 32, so length above 32 repeats bits.
			bits[i] = ((value >> (length - 1 - i)) & 1) == 1 ? '1' : '0';
		}
		return new String(bits);
	}
}
