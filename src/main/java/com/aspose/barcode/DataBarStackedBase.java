package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;
import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

/// <summary>
/// DataBarStackedBase (STACKED) image generator
/// </summary>
public class DataBarStackedBase extends BarcodeImageBase
{

	/// <summary>
	/// Number of pixels for the left border
	/// </summary>
	@Getter(AccessLevel.PROTECTED)
	@Setter(AccessLevel.PROTECTED)
	private int leftBorder;
	/// <summary>
	/// Number of pixels for the right border
	/// </summary>
	@Getter(AccessLevel.PROTECTED)
	@Setter(AccessLevel.PROTECTED)
	private int rightBorder;
	/// <summary>
	/// Size of visible code in ModuleWidth
	/// </summary>
	@Getter(AccessLevel.PROTECTED)
	@Setter(AccessLevel.PROTECTED)
	private int moduleWidth;
	/// <summary>
	/// Height of visible code in pixels
	/// </summary>
	@Getter(AccessLevel.PROTECTED)
	@Setter(AccessLevel.PROTECTED)
	private int rowHeight;

	/// <summary>
	/// DataBarStackedBase constructor
	/// </summary>
	public DataBarStackedBase(BarCode barcode, BarcodeText text)
	{
		// Uses the default stacked encoder when no generator is supplied.
		this(barcode, new com.aspose.barcode.internal.symbology3.DatabarStackedEncoder(text));
	}

	/// <summary>
	/// DataBarStackedBase constructor
	/// </summary>
	public DataBarStackedBase(BarCode barcode, BarcodeGenerator generator)
	{
		super(barcode, generator);
		this.setLeftBorder(5);
		this.setRightBorder(7);
		this.setModuleWidth(0X1);
		this.setRowHeight(13);
	}

	/// <summary>
	/// Scale barcode dimension
	/// </summary>
	protected void scaleDimensions()
	{
		// All four dimensions scale by the same integer zoom, which keeps their ratios.
		int zoomMul = this.getLayout().getFlags();
		this.setModuleWidth(getModuleWidth() * zoomMul);
		this.setLeftBorder(getLeftBorder() * zoomMul);
		this.setRightBorder(getRightBorder() * zoomMul);
		this.setRowHeight(getRowHeight() * zoomMul);
	}

	/**
	Encode codetext, scale, wrap and returns text code

	@param text text for encoding
	@return Wraped text
	*/
	@Override
	public String processText(String text)
	{
		String encoded = this.getTextProvider().encode(text);
		this.scaleDimensions();
		// The encoded text needs at least two lines: the first and last are borders and the lines
		// between form the middle rows.
		String[] enc = StringUtil.splitLines(encoded);
		String[] first = { enc[0] };
		// The line already present counts as one, so appending border minus 1 copies gives border
		// lines in total.
		com.aspose.barcode.internal.text.StringHelper.appendRepeated(first, first[0], getLeftBorder() - 1);
		String result = "";
		for (int i = 1; i < enc.length - 1; i++)
		{
			String[] middle = { result };
			// Middle rows repeat zoom times, while border rows follow the border sizes.
			com.aspose.barcode.internal.text.StringHelper.appendRepeated(middle, enc[i], this.getLayout().getFlags());
			result = middle[0];
		}
		String[] last = { enc[enc.length - 1] };
		com.aspose.barcode.internal.text.StringHelper.appendRepeated(last, last[0], getRightBorder() - 1);
		result = StringUtil.concat(new String[]{first[0], "\n", result, "\n", last[0]});
		return result;
	}

	/// <summary>
	/// Calculate Height
	/// </summary>
	@Override
	protected void calculateModuleHeight()
	{
		// The module height is fixed at 1 because processText already repeats lines to give
		// vertical size.
		this.getLayout().setMode(1);
	}
}
