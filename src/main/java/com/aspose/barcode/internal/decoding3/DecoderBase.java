/*
 * Holds four collaborators that are set from outside and declares the type-support, decode and
 * region queries that concrete decoders implement. The four collaborators are a termination check,
 * decode settings, a page source of bitmaps and a process listener. The constructor leaves all
 * four null, so callers must set them before any subclass code reads them. MultiScanDecoder in
 * this document reads the termination check, page source and settings while scanning, and fails on
 * a null reference if they were never set.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.DecodeSettings;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.listener.ProcessListener;
import com.aspose.barcode.internal.imagesource.BitmapAccessor;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.List;

public abstract class DecoderBase
{
	private TerminationCheck scanContext;

	public final TerminationCheck getScanContext()
	{
		return this.scanContext;
	}

	public final void setScanContext(TerminationCheck value)
	{
		this.scanContext = value;
	}

	private DecodeSettings settings;

	public final DecodeSettings getSettings()
	{
		return this.settings;
	}

	public final void setSettings(DecodeSettings value)
	{
		this.settings = value;
	}

	private BitmapAccessor pageSource;

	public final BitmapAccessor getPageSource()
	{
		return this.pageSource;
	}

	public final void setPageSource(BitmapAccessor value)
	{
		this.pageSource = value;
	}

	private ProcessListener imageSource;

	public final ProcessListener getImageSource()
	{
		return this.imageSource;
	}

	public final void setImageSource(ProcessListener value)
	{
		this.imageSource = value;
	}

	/**
	 * Every collaborator starts null; the setters are the only way to fill them, and nothing here
	 * checks that they were called.
	 */
	public DecoderBase()
	{
		setScanContext((TerminationCheck) null);
		setSettings((DecodeSettings) null);
		setPageSource((BitmapAccessor) null);
		setImageSource((ProcessListener) null);
	}

	public abstract boolean supportsType(BaseDecodeType type);

	public abstract List<BarcodeResult> decode();

	public abstract List<FilterType> getRegions();
}
