package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarcodeGenerator;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.symbology.Pdf417StandardEncoder;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * PDF417 symbol whose data is followed by a control block that the subclass builds (Macro PDF417
 * segment data), once the subclass has checked its settings.
 */
public abstract class Pdf417EncoderBase extends BarcodeGenerator
{
	protected Pdf417EncoderBase(BarcodeText settings)
	{
		super(settings);
	}

	/** Whether the settings allow the control block to be built. */
	protected abstract boolean isValid();

	/** Codewords of the control block placed at the end of the data. */
	protected abstract IntList buildCodewords();

	@Override
	public String encode(String codetext)
	{
		// Checked before setEncodedText, so a rejected call does not reach it.
		if (!isValid())
		{
			throw new BarCodeException("Macro PDF417: incorrect segment index or file ID.");
		}
		setEncodedText(codetext);
		BarcodeText settings = getSettings();
		// The block is built only after isValid passed. It is copied into an int array for
		// buildSymbol.
		IntList block = buildCodewords();
		int[] controlBlock = new int[block.size()];
		for (int i = 0; i < controlBlock.length; i++)
		{
			controlBlock[i] = block.get(i);
		}
		IntList data = Pdf417StandardEncoder.compact(codetext, settings.getCompactionMode(), settings.getData());
		// No error level set means level 2.
		int level = settings.getErrorLevel() == null ? 2 : settings.getErrorLevel().getValue();
		return Pdf417StandardEncoder.buildSymbol(data, controlBlock, level, settings.getColumnCount(), settings.getRowCount(), settings.getCompact());
	}
}
