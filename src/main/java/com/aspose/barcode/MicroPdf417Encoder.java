/*
 * Turns text into a MicroPDF417 bit matrix. buildCodewords compacts the text and picks rowCount,
 * columnCount and eccLength from the dimension table. It then pads with codeword 900 and appends
 * error correction modulo 929 into dataCodewords. encode then lays those codewords out row by row
 * between row patterns, as strings of '1' bar and '0' space modules, each ending in '1' and a
 * newline.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.compaction.Pdf417Compaction;
import com.aspose.barcode.internal.compaction.Pdf417EncoderBase;
import com.aspose.barcode.internal.pdf417.CodewordPattern;
import com.aspose.barcode.internal.pdf417.EccCoefficients;
import com.aspose.barcode.internal.pdf417.OuterPattern;
import com.aspose.barcode.internal.pdf417.PatternTables;
import com.aspose.barcode.internal.pdf417.RowData;
import com.aspose.barcode.internal.pdf417.SymbolDimensions;
import com.aspose.barcode.internal.runtime.StringExtensions;

public class MicroPdf417Encoder extends Pdf417EncoderBase
{
	private int eccLength;

	public MicroPdf417Encoder(BarcodeText Text)
	{
		super(Text);
	}

	@Override
	public String encode(String barcode)
	{
		codeText = prepareText(barcode);
		codeTextLength = codeText.length();

		buildCodewords();
		SymbolDimensions dim = SymbolDimensions.find(columnCount, rowCount);
		int[] str1 = dim.firstRange();
		int[] str2 = dim.secondRange();
		int[] str3 = dim.thirdRange();

		// coeffIdx walks dataCodewords in order, so each row takes the next columnCount codewords:
		// data first, then the error-correction words.
		int coeffIdx = 0;
		bitRows = "";
		int line = 0;
		for(line = 0; line < rowCount; line++)
		{
			OuterPattern wordgen = PatternTables.getOuterPatterns().getItem(str1[line] % 52);
			String data = runsToBits(wordgen.getPattern());
			bitRows = StringExtensions.concat(new String[]{bitRows, data});

			// The cluster of the left row pattern picks the table in clusterPatterns that turns
			// codeword values into 17-module patterns.
			int[] coeffArr = clusterPatterns[(wordgen.getCluster() - 1) % 3];

			if ((columnCount == 1) || (columnCount == 2))
				for(int k = 0; k < columnCount; k++)
					bitRows = StringExtensions.concat(new String[]{bitRows, toBitString(coeffArr[dataCodewords[coeffIdx++]], 17)});

			// With 3 or 4 columns, a center pattern from the third range goes after the first
			// columnCount - 2 codewords, and the last two codewords follow it.
			if ((columnCount == 3) || (columnCount == 4))
			{
				String ss_corr = runsToBits(PatternTables.getCenterPatterns().getItem(str3[line] % 52).getPattern());
				for(int k = 0; k < columnCount - 2; k++)
					bitRows += toBitString(coeffArr[dataCodewords[coeffIdx++]], 17);

				bitRows += ss_corr;

				for(int k = columnCount - 2; k < columnCount; k++)
					bitRows += toBitString(coeffArr[dataCodewords[coeffIdx++]], 17);
			}

			bitRows += runsToBits(PatternTables.getOuterPatterns().getItem(str2[line] % 52).getPattern());
			bitRows = bitRows + '1' + '\n';
		}
		return bitRows;
	}

	// Expands alternating bar/space run lengths into a string of '1' and '0' modules.
	private static String runsToBits(int[] runs)
	{
		String res = "";
		for(int i = 0; i < runs.length; i++)
		{
			// Even-indexed runs are bars, so runs {2, 1, 3} give "110111".
			if (i % 2 == 0)
				for(int k = 0; k < runs[i]; k++)
					res += "1";
			else
				for(int k = 0; k < runs[i]; k++)
					res += "0";
		}
		return res;
	}

	private void buildCodewords()
	{
		compactionMode = getSettings().getCompactionMode();

		// AUTO is narrowed to TEXT before compaction, and the mode actually used is read back from
		// the compactor for insertModeCodewords.
		if (compactionMode == Pdf417CompactionMode.AUTO)
		{
			compactionMode = Pdf417CompactionMode.TEXT;
		}

		Pdf417Compaction pdf = new Pdf417Compaction(codeText, compactionMode);
		IntList codewords = pdf.encode();
		this.compactionMode = pdf.getMode();

		insertModeCodewords(this.compactionMode, codewords);
		// The count is taken after the mode codeword, so the padding fills the symbol exactly.
		int tmpcodewords = codewords.size();
		selectDimensions(codewords.size());

		// Example: 11 codewords in a symbol of 24 (rows times columns) with eccLength 10 get 3
		// padding words of 900, for 14 data words.
		for(int i = 0; i < ((rowCount * columnCount) - eccLength) - tmpcodewords; i++)
			codewords.add(Integer.valueOf(900));

		int[] ecc = computeErrorCorrection(codewords);

		for (int i = 0; i < codewords.size(); i++) {
			dataCodewords[i] = codewords.get(i);
		}

		int num_codewords = codewords.size();

		// ecc[eccLength - 1] is the top register, so copying backwards puts it right after the
		// data.
		for (int i = 0; i < ecc.length; i++)
			dataCodewords[num_codewords + i] = ecc[ecc.length - 1 - i];
	}

	private int[] computeErrorCorrection(IntList codewords)
	{
		int[] ecc = new int[eccLength];

		for(int i = 0; i < codewords.size(); i++)
		{
			// Shift-register division: t1 is the incoming codeword plus the top register, and each
			// register takes its lower neighbour minus t1 times its coefficient, modulo 929. Going
			// downward reads ecc[k - 1] before it changes.
			int t1 = (codewords.get(i).intValue() + ecc[eccLength - 1]) % 929;

			for(int k = eccLength - 1; k > 0; k--)
			{
				int t2 = 929 - t1 * getEccCoefficients(eccLength)[k] % 929;
				ecc[k] = (ecc[k - 1] + t2) % 929;
			}
			ecc[0] = (929 - t1 * getEccCoefficients(eccLength)[0] % 929) % 929;
		}

		// Nonzero registers are negated modulo 929; zero stays 0 instead of becoming 929.
		for(int i = 0; i < ecc.length; i++)
		{
			if (ecc[i] != 0)
				ecc[i] = 929 - ecc[i];
		}
		return ecc;
	}

	private int[] getEccCoefficients(int level)
	{
		for(int i = 0; i < EccCoefficients.getAll().size(); i++)
		{
			if (EccCoefficients.getAll().getItem(i).getCount() == level)
				return EccCoefficients.getAll().getItem(i).getValues();
		}
		throw new BarCodeException("Incorrect Ecc count");
	}

	private void selectDimensions(int tmp_codewords)
	{
		// Entries are scanned in table order, and the first one whose getRightPattern()[j] + 1 is
		// at least the codeword count wins; a count above every limit throws.
		for(int i = 0; i < PatternTables.getDimensionTable().size(); i++)
		{
			for(int j = 0; j < PatternTables.getDimensionTable().getItem(i).getRightPattern().length; j++)
			{
				if (tmp_codewords <= PatternTables.getDimensionTable().getItem(i).getRightPattern()[j] + 1)
				{
					rowCount = PatternTables.getDimensionTable().getItem(i).getCodewords()[j];
					columnCount = PatternTables.getDimensionTable().getItem(i).getRow();
					eccLength = PatternTables.getDimensionTable().getItem(i).getLeftPattern()[j];
					return;
				}
			}
		}
		throw new BarCodeException("Very large data");
	}
}
