package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.compaction.Pdf417Compaction;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.settings.MacroPdf417Options;

/**
 * Macro PDF417: one segment of a structured file. The control block ends the data: 928, the
 * segment index (5 digits, numeric compaction), the file ID (3-digit groups, one codeword each),
 * the optional segment count field (923, 1, numeric compaction) and, in the last segment, 922.
 */
public class Pdf417MacroEncoder extends Pdf417StandardEncoder
{
	private final MacroPdf417Options macroOptions;

	public Pdf417MacroEncoder(MacroPdf417Options options)
	{
		super(options);
		this.macroOptions = options;
	}

	@Override
	protected int[] getControlBlock()
	{
		int segmentIndex = macroOptions.getMacroSegmentId();
		int segmentCount = macroOptions.getMacroSegmentsCount();
		int fileId = macroOptions.getMacroFileId();
		// The index runs from 0 to 99998 and the count is at most 99999, so the last index always
		// fits. With a count set, the index must be below it; a count of 0 or less leaves out the
		// count field.
		if (segmentIndex < 0 || segmentIndex > 99998 || fileId < 0 || segmentCount > 99999
				|| segmentCount > 0 && segmentIndex >= segmentCount)
		{
			throw new BarCodeException("Macro PDF417: incorrect segment index, segment count or file ID.");
		}
		IntList block = new IntList();
		block.add(928);
		// %05d pads the index to five digits, so index 7 is written as 00007.
		appendNumeric(block, String.format("%05d", segmentIndex));
		String id = String.valueOf(fileId);
		// The file ID is left-padded to a multiple of three digits. For example, 12345 becomes
		// 012345 and gives codewords 12 and 345.
		while (id.length() % 3 != 0)
		{
			id = "0" + id;
		}
		for (int i = 0; i < id.length(); i += 3)
		{
			block.add(Integer.parseInt(id.substring(i, i + 3)));
		}
		if (segmentCount > 0)
		{
			block.add(923);
			block.add(1);
			appendNumeric(block, String.valueOf(segmentCount));
			// 922 marks the last segment. It is written only when a count is set, because
			// otherwise the last index is unknown.
			if (segmentIndex == segmentCount - 1)
			{
				block.add(922);
			}
		}
		int[] result = new int[block.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = block.get(i);
		}
		return result;
	}

	// numeric compaction of digits without its leading latch codeword
	private static void appendNumeric(IntList block, String digits)
	{
		IntList words = new Pdf417Compaction(digits, Pdf417CompactionMode.NUMERIC).encode();
		for (int i = 1; i < words.size(); i++)
		{
			block.add(words.get(i));
		}
	}
}
