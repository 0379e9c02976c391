/*
 * Holds the generation settings that the encoders in this package read through getSettings(): the
 * target encode type, code page data, checksum and text options, layout counts such as rows,
 * columns and segments, and options for Aztec, PDF417, Data Matrix, QR, Codabar and DotCode. It is
 * a plain mutable holder with no validation, so each value arrives exactly as set and every
 * encoder applies its own defaults or clamping. For example, DatabarExpandedStackedEncoder rounds
 * and clamps getColumnCount() and checks getRowCount() against the rows it actually built. A few
 * fields start at nonzero defaults so that an unset value can be told apart from one a caller
 * chose.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.encoding.CodePageEncoding;


public class BarcodeText
{
	/**
	 * The encode type selects the symbology the settings apply to; Code32Encoder passes it to
	 * ChecksumFactory to obtain the check-digit calculator for an 8-digit codetext.
	 */
	private BaseEncodeType encodeType;
	public BaseEncodeType getEncodeType()
	{
		return encodeType;
	}
	public void setEncodeType(BaseEncodeType value)
	{
		encodeType = value;
	}

	private boolean extended;
	public boolean getExtended()
	{
		return extended;
	}
	public void setExtended(boolean value)
	{
		extended = value;
	}

	public void setShowText(boolean value)
	{
		showText = value;
	}

	/**
	 * The setter stores the given encoding object by reference, so later changes made through that
	 * object are seen by every encoder holding these settings.
	 */
	private CodePageEncoding data;
	public CodePageEncoding getData()
	{
		return data;
	}
	public void setData(CodePageEncoding value)
	{
		data = value;
	}

	public void setThrowOnInvalidText(boolean value)
	{
		throwOnInvalidText = value;
	}

	public void setMargin(int value)
	{
		margin = value;
	}

	/**
	 * Stored as given with no default, so it stays null until a caller sets it and readers must
	 * handle that case.
	 */
	private EnableChecksum checksum;
	public EnableChecksum getChecksum()
	{
		return checksum;
	}
	public void setChecksum(EnableChecksum value)
	{
		checksum = value;
	}

	private boolean showText;
	public boolean getShowText()
	{
		return showText;
	}

	public void setCompact(boolean value)
	{
		compact = value;
	}

	public void setSegmentCount(int value)
	{
		segmentCount = value;
	}

	private boolean throwOnInvalidText;
	public boolean getThrowOnInvalidText()
	{
		return throwOnInvalidText;
	}

	public void setRowHeight(int value)
	{
		rowHeight = value;
	}

	private CustomerInformationInterpretingType customerInformationType;
	public CustomerInformationInterpretingType getCustomerInformationType()
	{
		return customerInformationType;
	}
	public void setCustomerInformationType(CustomerInformationInterpretingType value)
	{
		customerInformationType = value;
	}

	/**
	 * Column count where 0 means unset: DatabarExpandedStackedEncoder then derives columns from
	 * the row count, or uses 4 if the row count is also 0; a nonzero value is rounded up to even
	 * and clamped to 2..20 there.
	 */
	private int columnCount;
	public int getColumnCount()
	{
		return columnCount;
	}
	public void setColumnCount(int value)
	{
		columnCount = value;
	}

	/**
	 * Row count where 0 means unset; when nonzero, DatabarExpandedStackedEncoder derives the
	 * column count from it and throws BarCodeException if the symbol it builds has a different
	 * number of rows.
	 */
	private int rowCount;
	public int getRowCount()
	{
		return rowCount;
	}
	public void setRowCount(int value)
	{
		rowCount = value;
	}

	private int margin;
	public int getMargin()
	{
		return margin;
	}

	private AztecSymbolMode symbolMode;
	public AztecSymbolMode getSymbolMode()
	{
		return symbolMode;
	}
	public void setSymbolMode(AztecSymbolMode value)
	{
		symbolMode = value;
	}

	private Pdf417CompactionMode compactionMode;
	public Pdf417CompactionMode getCompactionMode()
	{
		return compactionMode;
	}
	public void setCompactionMode(Pdf417CompactionMode value)
	{
		compactionMode = value;
	}

	private boolean compact;
	public boolean getCompact()
	{
		return compact;
	}

	private Pdf417ErrorLevel errorLevel;
	public Pdf417ErrorLevel getErrorLevel()
	{
		return errorLevel;
	}
	public void setErrorLevel(Pdf417ErrorLevel value)
	{
		errorLevel = value;
	}

	/**
	 * One field serves both getSegmentCount() and getMacroSegmentCount(), so setSegmentCount also
	 * sets the Macro PDF417 segment count.
	 */
	private int segmentCount;
	public int getSegmentCount()
	{
		return segmentCount;
	}

	private int rowHeight;
	public int getRowHeight()
	{
		return rowHeight;
	}

	private int quietZone;

	public int getQuietZone()
	{
		return quietZone;
	}

	public void setQuietZone(int value)
	{
		quietZone = value;
	}

	public DataMatrixEccType getEccType()
	{
		return eccType;
	}

	public void setEccType(DataMatrixEccType eccType) 
	{
		this.eccType = eccType;
	}

	public DataMatrixEncodeMode getEncodeMode() 
	{
		return encodeMode;
	}

	public void setEncodeMode(DataMatrixEncodeMode encodeMode)
	{
		this.encodeMode = encodeMode;
	}

	public QRErrorLevel getQrErrorLevel() 
	{
		return qrErrorLevel;
	}

	public void setQrErrorLevel(QRErrorLevel qrErrorLevel) 
	{
		this.qrErrorLevel = qrErrorLevel;
	}


	public QREncodeMode getQrEncodeMode() 
	{
		return qrEncodeMode;
	}
	public void setQrEncodeMode(QREncodeMode qrEncodeMode) 
	{
		this.qrEncodeMode = qrEncodeMode;
	}
	public QREncodeType getQrEncodeType() 
	{
		return qrEncodeType;
	}
	public void setQrEncodeType(QREncodeType qrEncodeType) 
	{
		this.qrEncodeType = qrEncodeType;
	}
	public QRVersion getQrVersion() 
	{
		return qrVersion;
	}
	public void setQrVersion(QRVersion qrVersion) 
	{
		this.qrVersion = qrVersion;
	}
	public int getBarWidth()
	{
		return barWidth;
	}
	public void setBarWidth(int barWidth) 
	{
		this.barWidth = barWidth;
	}
	public int getBarHeight()
	{
		return barHeight;
	}
	public void setBarHeight(int barHeight) 
	{
		this.barHeight = barHeight;
	}
	public int getFontSize()
	{
		return fontSize;
	}
	public void setFontSize(int fontSize) 
	{
		this.fontSize = fontSize;
	}
	private DataMatrixEccType eccType;
	private DataMatrixEncodeMode encodeMode;
	private QRErrorLevel qrErrorLevel;
	private QREncodeMode qrEncodeMode;
	private QREncodeType qrEncodeType;
	private QRVersion qrVersion;
	private int barWidth;
	private int barHeight;
	private int fontSize;

	public short getMinValue()
	{
		return minValue;
	}

	public void setMinValue(short minValue)
	{
		this.minValue = minValue;
	}

	public short getMaxValue()
	{
		return maxValue;
	}

	public void setMaxValue(short maxValue)
	{
		this.maxValue = maxValue;
	}

	public CodabarChecksumMode getCodabarChecksumMode() {
		return codabarChecksumMode;
	}

	public void setCodabarChecksumMode(CodabarChecksumMode codabarChecksumMode)
	{
		this.codabarChecksumMode = codabarChecksumMode;
	}

	private short minValue;
	private short maxValue;
	private CodabarChecksumMode codabarChecksumMode;

	/** The BarCode's matrix ratio: the Aztec error correction percentage. */
	private int eccPercent = 23;
	public int getEccPercent()
	{
		return eccPercent;
	}
	/**
	 * The setter name differs from the getter name; both read and write eccPercent, so a value set
	 * here is what getEccPercent() returns.
	 */
	public void setMatrixRatio(int value)
	{
		eccPercent = value;
	}

	private boolean autoFit;
	public void setAutoFit(boolean value)
	{
		autoFit = value;
	}

	private int spacing;
	public void setSpacing(int value)
	{
		spacing = value;
	}

	private int minorSpacing;
	public void setMinorSpacing(int value)
	{
		minorSpacing = value;
	}

	private boolean captionVisible;
	public void setCaptionVisible(boolean value)
	{
		captionVisible = value;
	}

	private int correction;
	public void setCorrection(int value)
	{
		correction = value;
	}

	/**
	 * Starts at -1 rather than 0, so an Aztec layer count never set by the caller can be told
	 * apart from any count a caller passes.
	 */
	private int aztecLayerCount = -1;
	public void setAztecLayerCount(int value)
	{
		aztecLayerCount = value;
	}

	/** The BarCode's macro index: the Macro PDF417 segment index, -1 when unset. */
	private int macroIndex = -1;
	/**
	 * Reads macroIndex, the field written by setMacroIndex; the getter and setter use different
	 * names for the same value.
	 */
	public int getMacroSegmentIndex()
	{
		return macroIndex;
	}
	public void setMacroIndex(int value)
	{
		macroIndex = value;
	}

	/**
	 * Returns segmentCount, not a separate field, so it always equals getSegmentCount().
	 */
	public int getMacroSegmentCount()
	{
		return segmentCount;
	}

	/** Macro PDF417 file id; the BarCode class sets none, so 0. */
	private int macroFileId;
	public int getMacroFileId()
	{
		return macroFileId;
	}

	/** DotCode mask; the BarCode class sets none, so -1 lets the encoder try all masks. */
	private int maskIndex = -1;
	public int getMaskIndex()
	{
		return maskIndex;
	}

}
