/*
 * Builds the codeword sequence of a PDF417 macro control block from the macro settings. The
 * sequence is a start marker, the file ID in five-digit numeric compaction, the segment index
 * split into three-digit codewords, a segment-flag pair, the segment count in numeric compaction,
 * and an end marker. isValid checks the ranges of the segment index and the file ID. encodeNumeric
 * and splitTriplets turn decimal strings into codeword lists.
 */
package com.aspose.barcode;

import java.util.Iterator;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.compaction.Pdf417Compaction;
import com.aspose.barcode.internal.pdf417.Pdf417EncoderBase;

public class Pdf417Encoder extends Pdf417EncoderBase
{
	private int getSegmentIndex()
	{
		return getSettings().getMacroSegmentIndex();
	}

	private int getFileId()
	{
		return getSettings().getMacroFileId();
	}

	private int getSegmentCount()
	{
		return getSettings().getMacroSegmentCount() ;
	}

	public Pdf417Encoder(BarcodeText barcodeText)
	{
		super(barcodeText);
	}

	@Override
	protected boolean isValid()
	{
		// The file ID must lie in 0–99998 so it fits the five digits padded in buildCodewords; the
		// segment count is not range-checked here.
		return getSegmentIndex() >= 0 && getFileId() >= 0 && getFileId() <= 99998;
	}

	@Override
	protected IntList buildCodewords()
	{
		IntList codewords = new IntList();
		codewords.add(MACRO_START);
		// A file ID of 42 becomes "00042" before compaction, so every file ID is compacted from
		// five digits.
		codewords.addRange(encodeNumeric(StringUtil.padLeft(BigIntegerConverter.intToString(getFileId()), 5, '0')));
		ByteCollection<String> tripletList = splitTriplets(BigIntegerConverter.intToString(getSegmentIndex()));

		Iterator iterator = tripletList.iterator();
		while (iterator.hasNext())
		{
			codewords.addItem(BigIntegerConverter.parseInt((String)iterator.next()));
		}

		ByteCollection<Integer> fileSizeBytes = encodeNumeric(BigIntegerConverter.intToString(getSegmentCount()));
		codewords.addItem(MACRO_SEGMENT_FLAG);
		codewords.addItem(ONE);
		codewords.addRange(fileSizeBytes);
		codewords.addItem(MACRO_END);
		return codewords;
	}

	private static ByteCollection<Integer> encodeNumeric(String text)
	{
		Pdf417Compaction compaction = new Pdf417Compaction(text, Pdf417CompactionMode.NUMERIC);
		IntList codewords = compaction.encode();

		// A leading numeric latch from the compaction is dropped, so only the number's own
		// codewords enter the macro block.
		if ((codewords.size() > 0) && (codewords.getItem(0).intValue() == NUMERIC_LATCH))
		{
			codewords.removeAt(0);
		}

		return codewords;
	}


	private static ByteCollection<String> splitTriplets(String text)
	{
		ItemList<String> listItem = new ItemList<String>();

		// text contains only numbers
		if (text.length() % 3 > 0)
		{
			text = StringUtil.padLeft(text, text.length() + (3 - text.length() % 3), '0');
		}

		while (text.length() > 0)
		{
			listItem.addItem(StringUtil.padLeft(StringUtil.substring(text, 0, 3), 3, '0'));
			text = StringUtil.remove(text, 0, 3);
		}

		int tempInt;

		// A group of 899 or more is split into 899 followed by the excess, and the index then
		// skips the inserted item; "950" becomes 899 then 51.
		for (int iCount = 0; iCount < listItem.size(); iCount++)
		{
			tempInt = BigIntegerConverter.parseInt(listItem.getItem(iCount));
			if ((tempInt >= TEXT_LATCH) && (tempInt >= TEXT_LATCH))
			{
				listItem.setItem(iCount, BigIntegerConverter.intToString(TEXT_LATCH));
				listItem.insertItem(iCount + 1, BigIntegerConverter.intToString(tempInt - TEXT_LATCH));
				iCount = iCount + 1;
			}
		}

		return (ByteCollection<String>)listItem;
	}


	private static final int TEXT_LATCH = 899;

	private static final int NUMERIC_LATCH = 902;

	private static final int MACRO_SEGMENT_FLAG = 923;

	private static final int ONE = 1;

	private static final int MAX_FILE_ID = 99998;

	private static final int MACRO_START = 928;

	private static final int MACRO_END = 922;
}
