package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.compaction.Pdf417Compaction;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.pdf417.CodewordPattern;
import com.aspose.barcode.internal.pdf417.PatternTables;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.settings.Pdf417Options;

/**
 * PDF417 (ISO/IEC 15438): the compacted data, led by the symbol length descriptor and padded with
 * 900, is protected by 2^(level+1) Reed-Solomon codewords over GF(929) and laid out in rows of
 * start pattern, left row indicator, data columns, right row indicator and stop pattern. The
 * result is one line of modules ('1' bar, '0' space) per row.
 */
public class Pdf417StandardEncoder extends SymbologyBase
{
	private static final String START = "11111111010101000";
	private static final String STOP = "111111101000101001";

	/** 17-module patterns of the codewords in clusters 0, 3 and 6. */
	private static String[][] clusterPatterns;

	private final Pdf417Options options;

	public Pdf417StandardEncoder(Pdf417Options options)
	{
		super(options);
		this.options = options;
	}

	@Override
	public String encodeText(String codetext)
	{
		setCodetext(codetext);
		IntList data = compact(codetext, options.getCompactionMode(), options.getEncodingData());
		// A null error level means level 2, which gives 8 correction codewords.
		int level = options.getErrorLevel() == null ? 2 : options.getErrorLevel().getValue();
		return buildSymbol(data, getControlBlock(), level, options.getColumnCount(), options.getRowCount(), options.isTruncated());
	}

	/**
	 * The rows of the symbol holding data and controlBlock at error correction level (0..8), with
	 * the columns and rows asked for (0 = chosen).
	 */
	public static String buildSymbol(IntList data, int[] controlBlock, int level, int columns, int rows, boolean truncated)
	{
		// For example, level 0 gives 2 codewords and level 8 gives 512.
		int eccCount = 1 << (level + 1);
		// The 1 is the length descriptor codeword. 928 is the most codewords a PDF417 symbol can
		// hold.
		int needed = 1 + data.size() + controlBlock.length + eccCount;
		if (needed > 928)
		{
			throw new BarCodeException("PDF417: the codetext is too long.");
		}
		int[] size = chooseSize(needed, columns, rows);
		columns = size[0];
		rows = size[1];
		// The descriptor counts itself, so dataCount covers the descriptor, data, padding and
		// control block. For example, 3 columns by 10 rows at level 2 gives 30 - 8 = 22.
		int dataCount = rows * columns - eccCount;
		int[] codewords = new int[rows * columns];
		codewords[0] = dataCount;
		int k = 1;
		for (int i = 0; i < data.size(); i++)
		{
			codewords[k++] = data.get(i);
		}
		// pad codewords precede the macro control block
		while (k < dataCount - controlBlock.length)
		{
			codewords[k++] = 900;
		}
		for (int value : controlBlock)
		{
			codewords[k++] = value;
		}
		int[] dataPart = new int[dataCount];
		System.arraycopy(codewords, 0, dataPart, 0, dataCount);
		// Correction is computed over the whole data part, including the descriptor, and written
		// into the last eccCount cells.
		int[] ecc = ReedSolomonEncoder.encode(dataPart, eccCount, GaloisField.getField929());
		System.arraycopy(ecc, 0, codewords, dataCount, eccCount);
		return draw(codewords, rows, columns, level, truncated);
	}

	/**
	 * Codewords of the Macro PDF417 control block placed at the end of the data; none here.
	 */
	protected int[] getControlBlock()
	{
		return new int[0];
	}

	/**
	 * Compaction codewords of codetext; characters above 255 are replaced by the bytes of the
	 * code page.
	 */
	public static IntList compact(String codetext, Pdf417CompactionMode mode, CodePageEncoding encoding)
	{
		String text = codetext == null ? "" : codetext;
		boolean wide = false;
		for (int i = 0; i < text.length(); i++)
		{
			wide |= text.charAt(i) > 255;
		}
		if (wide && encoding != null)
		{
			// the bytes of the code page stand in for the characters
			byte[] bytes = encoding.getBytes(text);
			StringBuilder chars = new StringBuilder();
			for (byte b : bytes)
			{
				chars.append((char) (b & 0xFF));
			}
			text = chars.toString();
		}
		if (mode == null || mode == Pdf417CompactionMode.AUTO)
		{
			mode = Pdf417CompactionMode.TEXT;
		}
		return new Pdf417Compaction(text, mode).encode();
	}

	/**
	 * Columns and rows holding needed codewords: the ones set in the options, or else the fewest
	 * columns that keep the symbol (rows three modules high) no taller than wide.
	 */
	private static int[] chooseSize(int needed, int columns, int rows)
	{
		// Asked-for columns are capped at 30, and the rows are raised to fit. Asked-for rows are
		// capped at 90, and the columns derived from them may exceed 30, which throws below.
		if (columns > 0)
		{
			columns = Math.min(columns, 30);
			rows = Math.max(rows, (needed + columns - 1) / columns);
		}
		else if (rows > 0)
		{
			rows = Math.min(rows, 90);
			columns = (needed + rows - 1) / rows;
		}
		else
		{
			columns = 1;
			// Rows are 3 modules high, and a symbol is 17 modules per column plus 69 for start,
			// stop and both row indicators. For example, 100 codewords stop at 3 columns, since 34
			// rows * 3 = 102 is not above 120.
			while (columns < 30 && (needed + columns - 1) / columns * 3 > 17 * columns + 69)
			{
				columns++;
			}
			rows = (needed + columns - 1) / columns;
		}
		// A symbol always has at least three rows.
		rows = Math.max(rows, 3);
		if (columns < 1 || columns > 30 || rows > 90 || rows * columns > 928)
		{
			throw new BarCodeException("PDF417: the codetext does not fit the symbol size.");
		}
		return new int[] {columns, rows};
	}

	private static String draw(int[] codewords, int rows, int columns, int level, boolean truncated)
	{
		String[][] patterns = getClusterPatterns();
		StringBuilder result = new StringBuilder();
		for (int r = 0; r < rows; r++)
		{
			// Rows cycle through the three clusters, and each group of three rows adds 30 to the
			// indicator values.
			int cluster = r % 3;
			int base = 30 * (r / 3);
			// For example, 10 rows, 3 columns and level 2 give rowsPart 3 and levelPart 6. Row 0
			// then has left indicator 3 and right indicator 2, and row 1 has left 6 and right 3.
			int rowsPart = (rows - 1) / 3;
			int levelPart = level * 3 + (rows - 1) % 3;
			int left = base + (cluster == 0 ? rowsPart : cluster == 1 ? levelPart : columns - 1);
			int right = base + (cluster == 0 ? columns - 1 : cluster == 1 ? rowsPart : levelPart);
			result.append(START).append(patterns[cluster][left]);
			for (int c = 0; c < columns; c++)
			{
				// The codewords are laid out in row-major order, columns codewords per row.
				result.append(patterns[cluster][codewords[r * columns + c]]);
			}
			if (truncated)
			{
				// A truncated row has no right indicator and no stop pattern and ends with a
				// single bar module.
				result.append('1');
			}
			else
			{
				result.append(patterns[cluster][right]).append(STOP);
			}
			if (r < rows - 1)
			{
				result.append('\n');
			}
		}
		return result.toString();
	}

	/**
	 * The table is built once under the class lock. row / 3 maps pattern rows 0, 3 and 6 to slots
	 * 0, 1 and 2.
	 */
	private static synchronized String[][] getClusterPatterns()
	{
		if (clusterPatterns == null)
		{
			String[][] table = new String[3][929];
			for (CodewordPattern p : PatternTables.getCodewordPatterns())
			{
				StringBuilder modules = new StringBuilder();
				int[] widths = p.getPattern();
				for (int e = 0; e < widths.length; e++)
				{
					for (int w = 0; w < widths[e]; w++)
					{
						// Even elements are bars and odd elements are spaces, so every pattern
						// starts with a bar.
						modules.append(e % 2 == 0 ? '1' : '0');
					}
				}
				table[p.getRow() / 3][p.getCodeword()] = modules.toString();
			}
			clusterPatterns = table;
		}
		return clusterPatterns;
	}
}
