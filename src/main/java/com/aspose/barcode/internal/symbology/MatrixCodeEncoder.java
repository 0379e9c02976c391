/*
 * Builds a dot-style matrix symbol. The text is turned into codewords by a Code 128 encoder, and
 * the grid size follows from their count. Each of four masks offsets the codewords modulo 113,
 * adds Reed-Solomon check words over GaloisFields.getField113 and lays the result into a boolean
 * grid. The grid with the most set border cells, or the one forced by the options, is serialised.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.dotcode.DotCodeTables;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.matrix.Code128Encoder;
import com.aspose.barcode.internal.settings.DotCodeOptions;
import com.aspose.barcode.internal.reedsolomon.GaloisFields;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.runtime.IntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.StringUtil;

@SuppressWarnings("unused")
public class MatrixCodeEncoder extends SymbologyBase
{
	/**
	 * Values 0 to 3 force that mask; any other value lets encode try all four.
	 */
	private int maskIndex;

	public MatrixCodeEncoder(DotCodeOptions options)
	{
		super(options);
		this.maskIndex = options.getMaskIndex();
	}

	@Override
	public String encode(String codetext)
	{
		Code128Encoder db = new Code128Encoder();
		String encText = db.encode(codetext);
		// There are 3 check words plus one per two encoded characters, so 10 characters give 8
		// check words and 18 positions in total.
		int nFormatLength = 3 + encText.length() / 2;
		int nDataLength = encText.length() + nFormatLength;

		int[] nRows = new int[] { 0 };
		int[] nCols = new int[] { 0 };
		computeDimensions(nDataLength, nRows, nCols);
		// computeDimensions' row count becomes buildMatrix's nCol argument, and its column count
		// becomes nRow.
		int nRes = nRows[0];
		int nEPS = nCols[0];

		GaloisField gf = GaloisFields.getField113();
		int nMasks = 4;
		ItemList<boolean[][]> masks = new ItemList<boolean[][]>();
		int maxDiff = Integer.MIN_VALUE;
		int bestMaskNum = -1;
		boolean bSetExplMaskNum = maskIndex >= 0 && maskIndex < nMasks;
		for (int i = 0; i < nMasks; i++)
		{
			if (bSetExplMaskNum && maskIndex != i)
			{
				// The null keeps masks.get(i) aligned with mask i. Because maxDiff starts at
				// Integer.MIN_VALUE, the first built mask always sets bestMaskNum, and on a tie
				// the lower mask number is kept.
				masks.add(null);
				continue;
			}

			int[] data = buildDataWords(i, encText);
			int[] format = ReedSolomonEncoder.encode(data, nFormatLength, gf);
			boolean[][] confs = buildMatrix(i, data, format, nRes, nEPS);
			masks.add(confs);
			int diff = countPenalty(confs);
			if (diff > maxDiff)
			{
				maxDiff = diff;
				bestMaskNum = i;
			}
		}

		return matrixToString(masks.get(bestMaskNum));
	}

	/**
	 * Counts set cells on the border, taking the first and last rows only for the inner columns so
	 * that each corner counts once.
	 */
	private int countPenalty(boolean[][] confs)
	{
		NetArray _confs = NetArray.wrapRanked(confs, 2);
		int nRow = _confs.getDimensionLength(0);
		int nCol = _confs.getDimensionLength(1);
		int ret = 0;
		for (int i = 0; i < nRow; ++i)
		{
			if (confs[i][0])
				++ret;
			if (confs[i][nCol - 1])
				++ret;
		}
		for (int i = 1; i < nCol - 1; ++i)
		{
			if (confs[0][i])
				++ret;
			if (confs[nRow - 1][i])
				++ret;
		}
		return ret;

	}

	private static boolean[][] buildMatrix(int maskNum, int[] data, int[] format, int nCol, int nRow)
	{
		DecodedText stream = new DecodedText();
		// The stream opens with the mask number as two binary digits, mask 1 giving "01", which is
		// why data[0] is skipped below.
		stream.append(StringUtil.padLeft(IntegerConverter.toBaseString(maskNum, 2),2,'0'));
		String[] formatters = DotCodeTables.CODEWORD_PATTERNS;
		for (int i = 1; i < data.length; i++)
		{
			stream.append(formatters[data[i]]);
		}
		for (int i = 0; i < format.length; ++i)
		{
			stream.append(formatters[format[i]]);
		}
		int size = stream.length();
		// Bits go only to cells whose row plus column is even, so the stream is padded with '1' up
		// to nCol*nRow/2.
		for (int i = 0; i < (nCol * nRow / 2 - size); ++i)
		{
			stream.append('1');
		}

		boolean bIsMatrixOddRowCount = nRow % 2 == 1;
		boolean[][] confs = new boolean[nRow][nCol];

		int current = 0;
		// The last six characters are kept for six fixed edge cells; these cells are set whatever
		// their parity and do not advance current.
		int tailPos = stream.length() - 6;
		int tailIdx = -1;
		// An odd row count fills the grid row by row from the top; an even one fills it column by
		// column from the rightmost column.
		if (bIsMatrixOddRowCount)
		{
			for (int i = 0; i < nRow; i += 1)
			{
				for (int j = 0; j < nCol; ++j)
				{
					if (i == nRow - 1 && j == nCol - 2)
						tailIdx = 0;
					else if (i == 0 && j == nCol - 2)
						tailIdx = 1;
					else if (i == nRow - 2 && j == nCol - 1)
						tailIdx = 2;
					else if (i == 1 && j == nCol - 1)
						tailIdx = 3;
					else if (i == nRow - 1 && j == 0)
						tailIdx = 4;
					else if (i == 0 && j == 0)
						tailIdx = 5;
					if (tailIdx >= 0)
					{
						confs[i][j] = stream.charAt(tailPos + tailIdx) == '1';
						tailIdx = -1;
						continue;
					}
					else
					{
						int parity = (i + j) % 2;
						if (parity == 0)
						{
							confs[i][j] = stream.charAt(current++) == '1';
						}
					}
				}
			}
		}
		else
		{
			for (int j = nCol - 1; j >= 0 ; --j)
			{
				for (int i = 0; i < nRow; i += 1)
				{
					if (i == nRow - 2 && j == 0)
						tailIdx = 0;
					else if (i == nRow - 2 && j == nCol - 1)
						tailIdx = 1;
					else if (i == nRow - 1 && j == 1)
						tailIdx = 2;
					else if (i == nRow - 1 && j == nCol - 2)
						tailIdx = 3;
					else if (i == 0 && j == 0)
						tailIdx = 4;
					else if (i == 0 && j == nCol - 1)
						tailIdx = 5;

					if (tailIdx >= 0)
					{
						confs[i][j] = stream.charAt(tailPos + tailIdx) == '1';
						tailIdx = -1;
						continue;
					}
					else
					{
						int parity = (i + j) % 2;
						if (parity == 0)
						{
							confs[i][j] = stream.charAt(current++) == '1';
						}
					}
				}
			}
		}
		return confs;
	}

	private static String matrixToString(boolean[][] confs)
	{
		NetArray _confs = NetArray.wrapRanked(confs, 2);
		int nRow = _confs.getDimensionLength(0);
		int nCol = _confs.getDimensionLength(1);

		DecodedText res = new DecodedText();
		// Output is column-major: each column lists its rows as "v" for set and "," for clear,
		// then ";". A 2x2 grid with only the diagonal set gives "v,;,v;".
		for (int j = 0; j < nCol; ++j)
		{
			for (int i = 0; i < nRow; ++i)
			{
				res.append(confs[i][j] ? "v" : ",");
			}

			res.append(";");
		}

		return res.toString();
	}

	private static int[] buildDataWords(int nMask, String codetext)
	{
		// Each character code gets its index times the mask factor added and is reduced modulo
		// 113, so index 0 keeps its code, with 'A' staying 65 in every mask.
		int h = DotCodeTables.MASK_FACTORS[nMask];
		int[] ret = new int[codetext.length() + 1];
		ret[0] = nMask;
		for (int i = 0; i < codetext.length(); ++i)
		{
			int code = codetext.charAt(i);
			ret[i + 1] = (code + (i * h)) % 113;
		}

		return ret;
	}

	private static String fillPadding(int count)
	{
		// Returns count copies of char 102; a zero or negative count gives an empty string.
		String ret = "";
		int padding = 102;
		int i = 0;
		while (i++ < count)
		{
			ret = StringUtil.concat(ret, com.aspose.barcode.internal.conversion.ObjectConverter.cloneIfCloneable(Character.valueOf((char) padding)));
		}

		return ret;
	}

	private static void computeDimensions(int length, int[] nRows, int[] nCols)
	{
		float ratio = (float) 2 / 3;
		// With area = 2*(2+9*length), a length of 18 gives 328; the square roots of area*2/3 and
		// area*3/2 give a 2:3 shape.
		int area = 2 * (2 + 9 * length);

		nRows[0] = com.aspose.barcode.internal.conversion.ObjectConverter.toInt(MathUtils.sqrt(area * ratio),14);
		nCols[0] = com.aspose.barcode.internal.conversion.ObjectConverter.toInt(MathUtils.sqrt(area * (1.0 / ratio)),14);

		// Makes rows plus columns odd; the growth step below adds one to each side when the
		// product is below area, which keeps that parity.
		if ((nRows[0] + nCols[0]) % 2 == 0)
			nCols[0]++;

		if (nRows[0] * nCols[0] < area)
		{
			nRows[0]++;
			nCols[0]++;
		}
	}

}
