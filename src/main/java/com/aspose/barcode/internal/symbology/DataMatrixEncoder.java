package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.datamatrix.AsciiEncoder;
import com.aspose.barcode.internal.datamatrix.Base256Encoder;
import com.aspose.barcode.internal.datamatrix.C40Encoder;
import com.aspose.barcode.internal.datamatrix.CodewordEncoder;
import com.aspose.barcode.internal.datamatrix.SymbolTable;
import com.aspose.barcode.internal.datamatrix.TextEncoder;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.galois.PolynomialGenerator;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.settings.DataMatrixOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Data Matrix ECC 200 (ISO/IEC 16022): the encoded data codewords are padded, protected by
 * interleaved Reed-Solomon blocks over GF(256) (x^8+x^5+x^3+x^2+1), placed in the mapping matrix
 * and framed by the finder and clock patterns of each data region. The result is one line of
 * modules ('1' dark, '0' light) per row.
 */
public class DataMatrixEncoder extends SymbologyBase
{
	private final DataMatrixOptions options;

	private String displayText = "";

	public DataMatrixEncoder(DataMatrixOptions options)
	{
		super(options);
		this.options = options;
	}

	@Override
	public String encodeText(String codetext)
	{
		setCodetext(codetext);
		return encode(codetext);
	}

	@Override
	public String encode(String input)
	{
		DataMatrixEccType ecc = options.getEccType();
		// A null type and ECC_AUTO are both encoded as ECC 200.
		if (ecc != null && ecc != DataMatrixEccType.ECC_AUTO && ecc != DataMatrixEccType.ECC_200)
		{
			throw new BarCodeException(StringUtil.concat("DataMatrix: error correction type not supported for encoding: ", ecc.toString()));
		}
		// Null input is encoded as an empty text.
		String text = toByteChars(input == null ? "" : input);
		byte[] data = encodeCodewords(text);
		int size = chooseSize(data.length);
		int[] info = SymbolTable.SIZES[size];
		// Index 4 holds the data codeword count, 5 the check codeword count and 6 the block count
		// of the chosen size.
		int[] codewords = new int[info[4] + info[5]];
		for (int i = 0; i < data.length; i++)
		{
			// Masking turns the signed bytes into 0..255.
			codewords[i] = data[i] & 0xFF;
		}
		for (int i = data.length; i < info[4]; i++)
		{
			// The first pad is always 129 without randomizing. For example, i = 4 gives 129 + 745
			// % 253 + 1 = 369, which wraps to 115.
			if (i == data.length)
			{
				codewords[i] = 129;
			}
			else
			{
				// 253-state randomized pad at 1-based position i+1
				int pad = 129 + (149 * (i + 1)) % 253 + 1;
				codewords[i] = pad > 254 ? pad - 254 : pad;
			}
		}
		addErrorCorrection(codewords, info[4], info[5], info[6]);
		return draw(codewords, info);
	}

	@Override
	public String getSymbols()
	{
		return StringUtil.isNullOrEmpty(displayText) ? getText() : displayText;
	}

	protected void setDisplayText(String text)
	{
		this.displayText = text;
	}

	// Characters above 255 are replaced by the bytes of the code page, one char per byte.
	private String toByteChars(String text)
	{
		CodePageEncoding encoding = options.getEncodingData();
		boolean wide = false;
		for (int i = 0; i < text.length(); i++)
		{
			wide |= text.charAt(i) > 255;
		}
		// Text with no character above 255, or with no encoding set, is passed through unchanged.
		if (!wide || encoding == null)
		{
			return text;
		}
		StringBuilder chars = new StringBuilder();
		for (byte b : encoding.getBytes(text))
		{
			chars.append((char) (b & 0xFF));
		}
		return chars.toString();
	}

	private byte[] encodeCodewords(String text)
	{
		DataMatrixEncodeMode mode = options.getEncodeMode();
		CodewordEncoder encoder;
		if (mode == DataMatrixEncodeMode.C40)
		{
			encoder = new C40Encoder(SymbolTable.dataCapacities);
		}
		else if (mode == DataMatrixEncodeMode.TEXT)
		{
			encoder = new TextEncoder(SymbolTable.dataCapacities);
		}
		else if (mode == DataMatrixEncodeMode.FULL || mode == DataMatrixEncodeMode.CUSTOM)
		{
			// Base 256 needs a latch and a length field, which is one byte below 250 characters
			// and two from 250 on. So 100 characters need 102 codewords.
			int needed = text.length() + (text.length() >= 250 ? 3 : 2);
			int index = 0;
			// The index stops at the last square size, and chooseSize still throws if the data
			// does not fit there.
			while (index < SymbolTable.SQUARE_COUNT - 1 && SymbolTable.dataCapacities[index] < needed)
			{
				index++;
			}
			encoder = new Base256Encoder(index);
		}
		else
		{
			encoder = new AsciiEncoder();
		}
		byte[] data = encoder.encode(text);
		// C40 and Text data that stops short of the symbol's end returns to ASCII before the pads
		if (encoder instanceof C40Encoder && SymbolTable.SIZES[chooseSize(data.length)][4] > data.length)
		{
			data = ((C40Encoder) encoder).ensureUnlatch(data);
		}
		return data;
	}

	// The symbol of the width and height set in the options, or else the smallest square one.
	private int chooseSize(int dataCount)
	{
		int width = options.getSymbolWidth();
		int height = options.getSymbolHeight();
		for (int i = 0; i < SymbolTable.SIZES.length; i++)
		{
			int[] info = SymbolTable.SIZES[i];
			// A width or height of 0 or less counts as unset. With neither set, only the first
			// SQUARE_COUNT sizes, the square ones, are tried.
			boolean wanted = width > 0 || height > 0
					? (width <= 0 || info[1] == width) && (height <= 0 || info[0] == height)
					: i < SymbolTable.SQUARE_COUNT;
			if (wanted && info[4] >= dataCount)
			{
				return i;
			}
		}
		throw new InvalidCodeException("The codetext is too big for the DataMatrix symbol.");
	}

	/**
	 * Data codeword i belongs to block i mod blocks; each block gets its check codewords, stored
	 * interleaved the same way after the data, so that every codeword p of the symbol belongs to
	 * block p mod blocks (in 144x144 the check codewords start with block 8).
	 */
	private static void addErrorCorrection(int[] codewords, int dataCount, int eccCount, int blocks)
	{
		// Integer division assumes eccCount is a multiple of blocks.
		int eccPerBlock = eccCount / blocks;
		PolynomialGenerator generator = new PolynomialGenerator(GaloisField.getInstance());
		for (int b = 0; b < blocks; b++)
		{
			// Rounds up, so the first blocks take one extra codeword. For example, 10 data
			// codewords in 3 blocks give 4, 3 and 3.
			int blockData = (dataCount - b + blocks - 1) / blocks;
			Integer[] block = new Integer[blockData + eccPerBlock];
			for (int k = 0; k < blockData; k++)
			{
				block[k] = codewords[b + k * blocks];
			}
			// The trailing eccPerBlock entries are read back as the block's check codewords.
			generator.encode(block, eccPerBlock);
			for (int k = 0; k < eccPerBlock; k++)
			{
				codewords[b + (blockData + k) * blocks] = block[blockData + k];
			}
		}
	}

	private static String draw(int[] codewords, int[] info)
	{
		int regionRows = info[2];
		int regionCols = info[3];
		// Each region spans regionRows data rows plus two pattern rows. A height of 12 with
		// regionRows 10 gives one region and a 10-row mapping matrix.
		int regionsY = info[0] / (regionRows + 2);
		int regionsX = info[1] / (regionCols + 2);
		int numRows = regionsY * regionRows;
		int numCols = regionsX * regionCols;
		int[][] bits = new Placement(codewords, numRows, numCols).place();
		StringBuilder result = new StringBuilder();
		for (int y = 0; y < info[0]; y++)
		{
			int ry = y % (regionRows + 2);
			for (int x = 0; x < info[1]; x++)
			{
				int rx = x % (regionCols + 2);
				boolean dark;
				// The row tests come first, so region corners follow the top and bottom patterns
				// rather than the columns.
				if (ry == 0)
				{
					// top clock track, dark on even columns
					dark = x % 2 == 0;
				}
				else if (ry == regionRows + 1)
				{
					dark = true;
				}
				else if (rx == 0)
				{
					dark = true;
				}
				else if (rx == regionCols + 1)
				{
					// right clock track, dark on odd rows counted from the top
					dark = y % 2 == 1;
				}
				else
				{
					// Strips the two pattern modules per region to reach mapping matrix
					// coordinates.
					int my = (y / (regionRows + 2)) * regionRows + ry - 1;
					int mx = (x / (regionCols + 2)) * regionCols + rx - 1;
					dark = bits[my][mx] == 1;
				}
				result.append(dark ? '1' : '0');
			}
			result.append('\n');
		}
		return result.toString();
	}

	/**
	 * Module placement of ISO/IEC 16022 Annex F: codewords fill the mapping matrix in the
	 * diagonal "utah" shape, with the four corner cases.
	 */
	private static final class Placement
	{
		private final int[] codewords;
		private final int numRows;
		private final int numCols;
		private final int[][] bits;

		Placement(int[] codewords, int numRows, int numCols)
		{
			this.codewords = codewords;
			this.numRows = numRows;
			this.numCols = numCols;
			this.bits = new int[numRows][numCols];
			for (int[] row : bits)
			{
				// -1 marks a free module. utah only fills free modules, and any still free at the
				// end become light.
				java.util.Arrays.fill(row, -1);
			}
		}

		int[][] place()
		{
			int pos = 0;
			// The sweep starts at row 4, column 0, and alternates diagonals going up-right and
			// down-left until both bounds are passed.
			int row = 4;
			int col = 0;
			do
			{
				if (row == numRows && col == 0) corner(pos++, 1);
				if (row == numRows - 2 && col == 0 && numCols % 4 != 0) corner(pos++, 2);
				if (row == numRows - 2 && col == 0 && numCols % 8 == 4) corner(pos++, 3);
				if (row == numRows + 4 && col == 2 && numCols % 8 == 0) corner(pos++, 4);
				do
				{
					if (row < numRows && col >= 0 && bits[row][col] < 0) utah(row, col, pos++);
					row -= 2;
					col += 2;
				}
				while (row >= 0 && col < numCols);
				row++;
				col += 3;
				do
				{
					if (row >= 0 && col < numCols && bits[row][col] < 0) utah(row, col, pos++);
					row += 2;
					col -= 2;
				}
				while (row < numRows && col >= 0);
				row += 3;
				col++;
			}
			while (row < numRows || col < numCols);
			// the fixed pattern of the lower right corner when it is left unfilled
			if (bits[numRows - 1][numCols - 1] < 0)
			{
				bits[numRows - 1][numCols - 1] = 1;
				bits[numRows - 2][numCols - 2] = 1;
				bits[numRows - 1][numCols - 2] = 0;
				bits[numRows - 2][numCols - 1] = 0;
			}
			for (int[] r : bits)
			{
				for (int c = 0; c < r.length; c++)
				{
					if (r[c] < 0) r[c] = 0;
				}
			}
			return bits;
		}

		private void module(int row, int col, int pos, int bit)
		{
			if (row < 0)
			{
				row += numRows;
				// Coordinates that fall off the top or left edge wrap to the opposite side with
				// the fixed shifts of Annex F.
				col += 4 - ((numRows + 4) % 8);
			}
			if (col < 0)
			{
				col += numCols;
				row += 4 - ((numCols + 4) % 8);
			}
			// Positions past the last codeword are drawn light.
			int v = pos < codewords.length ? codewords[pos] : 0;
			// Bit 1 is the most significant, so mask 0x80. For v = 0x81, bits 1 and 8 are dark.
			bits[row][col] = (v & (1 << (8 - bit))) != 0 ? 1 : 0;
		}

		private void utah(int row, int col, int pos)
		{
			module(row - 2, col - 2, pos, 1);
			module(row - 2, col - 1, pos, 2);
			module(row - 1, col - 2, pos, 3);
			module(row - 1, col - 1, pos, 4);
			module(row - 1, col, pos, 5);
			module(row, col - 2, pos, 6);
			module(row, col - 1, pos, 7);
			module(row, col, pos, 8);
		}

		private void corner(int pos, int kind)
		{
			int r = numRows;
			int c = numCols;
			int[][] cells;
			switch (kind)
			{
				case 1:
					cells = new int[][] {{r - 1, 0}, {r - 1, 1}, {r - 1, 2}, {0, c - 2}, {0, c - 1}, {1, c - 1}, {2, c - 1}, {3, c - 1}};
					break;
				case 2:
					cells = new int[][] {{r - 3, 0}, {r - 2, 0}, {r - 1, 0}, {0, c - 4}, {0, c - 3}, {0, c - 2}, {0, c - 1}, {1, c - 1}};
					break;
				case 3:
					cells = new int[][] {{r - 3, 0}, {r - 2, 0}, {r - 1, 0}, {0, c - 2}, {0, c - 1}, {1, c - 1}, {2, c - 1}, {3, c - 1}};
					break;
				default:
					// Kind 4 is the default, and any kind other than 1 to 3 draws this shape.
					cells = new int[][] {{r - 1, 0}, {r - 1, c - 1}, {0, c - 3}, {0, c - 2}, {0, c - 1}, {1, c - 3}, {1, c - 2}, {1, c - 1}};
					break;
			}
			for (int i = 0; i < 8; i++)
			{
				module(cells[i][0], cells[i][1], pos, i + 1);
			}
		}
	}
}
