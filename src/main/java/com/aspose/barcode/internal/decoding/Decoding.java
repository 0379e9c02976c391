package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.encoding.Pdf417TextDecoder;
import com.aspose.barcode.internal.imagevariants.CodeCandidate;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Error correction and text decoding of the PDF417 codewords read from a symbol's data columns.
 */
public class Decoding
{
	/**
	 * Corrects the codewords (row by row, data then check words; -1 where none was read) with the
	 * 2^(securityLevel+1) check words of the level. reserve check words are kept out of the
	 * correction and only used to verify it, so a larger reserve accepts fewer doubtful
	 * corrections. Returns the data codewords up to the length the first one gives, or null.
	 */
	public static List<Integer> correctCodewords(List<Integer> codewords, int securityLevel, int reserve)
	{
		// 2 << level is 2^(level+1): level 0 gives 2 check words and level 8 gives 512.
		int eccCount = 2 << securityLevel;
		int count = codewords.size();
		// At least one data codeword must remain besides the check words.
		if (securityLevel < 0 || count <= eccCount)
		{
			return null;
		}
		int[] received = new int[count];
		for (int i = 0; i < count; i++)
		{
			Integer value = codewords.get(i);
			// unread or impossible values enter as 0 and are left to the correction
			received[i] = (null == value || value < 0 || 928 < value) ? 0 : value;
		}
		PolynomialDecoder decoder = new ReedSolomonDecoder(GaloisField.getField929());
		// Only eccCount - reserve check words drive the correction. For example, level 2 (8 words)
		// with reserve 2 corrects with 6.
		int[] corrected = decoder.decode(received, eccCount, eccCount - Math.max(0, reserve));
		if (null == corrected)
		{
			return null;
		}
		if (0 < reserve)
		{
			// A second, full decode must leave the result unchanged, or the correction is
			// rejected. The clone keeps corrected as it was for the comparison.
			int[] check = decoder.decode(corrected.clone(), eccCount);
			if (null == check || !Arrays.equals(check, corrected))
			{
				return null;
			}
		}
		// The length word counts itself, so 5 means itself plus four data words. It must fit
		// within the count - eccCount data words.
		int length = corrected[0];
		if (length < 1 || count - eccCount < length)
		{
			return null;
		}
		List<Integer> result = new ArrayList<Integer>(length);
		for (int i = 0; i < length; i++)
		{
			result.add(corrected[i]);
		}
		return result;
	}

	/**
	 * Decodes the data codewords (the first being the length) into text and the macro fields;
	 * found marks a best-guess result.
	 */
	public static CodeCandidate buildResult(List<Integer> codewords, Quad outline, boolean found)
	{
		CodeCandidate result = new CodeCandidate();
		result.symbology = new Quad(outline);
		result.values = new ArrayList<Integer>(codewords);
		result.found = found;
		Pdf417TextDecoder decoder = new Pdf417TextDecoder();
		List<Integer> chars = decoder.decode(codewords);
		StringBuilder text = new StringBuilder(chars.size());
		for (int i = 0; i < chars.size(); i++)
		{
			// Each decoded value becomes one char, so a value above 0xFFFF would be cut to its low
			// 16 bits.
			text.append((char)chars.get(i).intValue());
		}
		result.text = text.toString();
		result.startIndex = decoder.getFileIndex();
		result.endIndex = decoder.getSegmentCount();
		result.label = decoder.getFileName();
		return result;
	}
}
