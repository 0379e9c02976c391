package com.aspose.barcode.internal.decoding;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.BarCodeRegion;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.termination.Stoppable;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.progress.DecodeProgressListener;
import com.aspose.barcode.internal.progress.DefaultProgressListener;
import com.aspose.barcode.internal.progress.ProgressCondition;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.encoding.BarcodeTextMasker;

/*
 * BarCodeRecognizer class is responsible for decoding barcode images. 
 * Use this class if you want to recognize a barcode. 
 * This will provide control over what barcode type to look for and how to look for them.
 */
public class BarCodeRecognizer
{
	/**
	 * Set only while decodeAll runs, so tryCloseScanner has something to stop.
	 */
	private Stoppable stoppable = null;
	private int pageIndex;
	private boolean checksumOnly;
	private ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;
	private CustomerInformationInterpretingType customerInformationType = CustomerInformationInterpretingType.OTHER;
	private boolean reportQuality = true;
	/**
	 * Null until a bitmap is set; advance throws while it is null.
	 */
	public BitmapRegions image = null;
	private BaseDecodeType decodeTypes = DecodeType.ALL_SUPPORTED_TYPES;
	private QualitySettings qualitySettings = QualitySettings.getNormalQuality ();
	/**
	 * Null before the first decode and after a reset; every getter checks it through
	 * hasCurrentRegion.
	 */
	List<DecodeResult> regions = null;
	// 0: not decoded yet, 1: enumerating results, 3: results exhausted, 4: cleared
	private int state = 0;
	/**
	 * Index into regions; -1 means no current result.
	 */
	private int regionIndex = -1;
	private final DecodeProgressListener progressListener = new DefaultProgressListener ();

	public final int getPageIndex ()
	{
		return this.pageIndex;
	}

	public final void setPageIndex (int value)
	{
		this.pageIndex = value;
	}

	public final boolean isChecksumOnly ()
	{
		return checksumOnly;
	}
	public final void setChecksumOnly (boolean value)
	{
		checksumOnly = value;
	}

	/** 
	 Defines strategy of checksum validation.
	 */
	public final ChecksumValidation getChecksumValidation ()
	{
		return checksumValidation;
	}
	public final void setChecksumValidation (ChecksumValidation value)
	{
		checksumValidation = value;
	}

	/*** 
	 * Defines how to interpret customer information field.
	 */
	public final CustomerInformationInterpretingType getCustomerInformationType ()
	{
		return customerInformationType;
	}
	public final void setCustomerInformationType (CustomerInformationInterpretingType value)
	{
		customerInformationType = value;
	}

	/** 
	 * @default value: true
	 */
	public final boolean isReportQuality ()
	{
		return reportQuality;
	}
	public final void setReportQuality (boolean value)
	{
		reportQuality = value;
	}

	/*** 
	 * Specifies the image to analyze. 
	 */
	public final void setBitmap (Bitmap value)
	{
		// A null bitmap is ignored and the previous image and results are kept.
		if (null == value)
		{
			return;
		}
		image = new BitmapRegions (value);
		// A new image discards earlier results so the next advance decodes again.
		resetImageState ();
	}

	/*** 
	 * Specifies the image to analyze. 
	 */
	public final void setBitmap (Bitmap value, Rect region)
	{
		if (null == value)
		{
			return;
		}
		// The rectangle is copied, so later changes to the caller's Rect do not affect the stored
		// region.
		image = new BitmapRegions (value, new Rect (region));
		resetImageState ();
	}

	/*** 
	 * Specifies the image to analyze. 
	 */
	public final void setBitmap (Bitmap value, Rect[] region)
	{
		if (null == value)
		{
			return;
		}
		// A null region array is ignored as well, leaving the previous state unchanged.
		if (null == region)
		{
			return;
		}
		image = new BitmapRegions (value, region);
		resetImageState ();
	}

	/*** 
	 * Types of barcode to analyze. 
	 */
	public final BaseDecodeType getDecodeTypes ()
	{
		return this.decodeTypes;
	}
	public final void setDecodeTypes (BaseDecodeType value)
	{
		// Null is ignored, so decodeTypes is never null.
		if (null != value)
		{
			this.decodeTypes = value;
		}
	}

	public final QualitySettings getQualitySettings ()
	{
		return this.qualitySettings;
	}
	/*** 
	 * Copies all values of the given settings; null is ignored.
	 */
	public final void setQualitySettings (QualitySettings value)
	{
		if (null != value)
		{
			// Values are copied into the existing instance, so the object returned by the getter
			// stays the live one.
			this.qualitySettings.applyAll (value);
		}
	}

	/*** 
	 * Returns the current read barcode value (as text).
	 */
	public final String getText ()
	{
		// Each getter returns a fallback value (empty string, 0, -1, false or null) when there is
		// no current result or reading it throws.
		try
		{
			if (!hasCurrentRegion ())
			{
				return StringUtil.EMPTY;
			}
			return regions.get (regionIndex).getText ();
		}
		catch (RuntimeException ex)
		{
			return StringUtil.EMPTY;
		}
	}

	/*** 
	 * Returns the current read barcode value as text,
	 * decoded from its raw bytes with the specified code page.
	 */
	public final String getText (CodePageEncoding codePageEncoding)
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return StringUtil.EMPTY;
			}
			byte[] rawBytes = regions.get (regionIndex).getRawBytes ();
			// The whole raw byte array is decoded; a null codePageEncoding ends up in the catch
			// and gives an empty string.
			return codePageEncoding.getString (rawBytes, 0, rawBytes.length);
		}
		catch (RuntimeException ex)
		{
			return StringUtil.EMPTY;
		}
	}

	/*** 
	 * Returns the raw text retrieved from the current barcode.
	 */
	public final String getRawText ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return StringUtil.EMPTY;
			}
			return regions.get (regionIndex).description;
		}
		catch (RuntimeException ex)
		{
			return StringUtil.EMPTY;
		}
	}

	/*** 
	 * Returns the confidence score of the read barcode.
	 */
	public final float getConfidence ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return 0;
			}
			return regions.get (regionIndex).getRotationAngle ();
		}
		catch (RuntimeException ex)
		{
			return 0;
		}
	}

	/*** 
	 * Returns the current read barcode value as binary array.
	 */
	public final byte[] getBytes ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return null;
			}
			return regions.get (regionIndex).getRawBytes ();
		}
		catch (RuntimeException ex)
		{
			return null;
		}
	}

	public final String getCodeText ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return StringUtil.EMPTY;
			}
			return regions.get (regionIndex).label;
		}
		catch (RuntimeException ex)
		{
			return StringUtil.EMPTY;
		}
	}

	public final int getLeft ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return -1;
			}
			return regions.get (regionIndex).position;
		}
		catch (RuntimeException ex)
		{
			return -1;
		}
	}

	public final int getTop ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return -1;
			}
			return regions.get (regionIndex).group;
		}
		catch (RuntimeException ex)
		{
			return -1;
		}
	}

	public final int getWidth ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return -1;
			}
			return regions.get (regionIndex).startIndex;
		}
		catch (RuntimeException ex)
		{
			return -1;
		}
	}

	public final int getHeight ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return -1;
			}
			return regions.get (regionIndex).endIndex;
		}
		catch (RuntimeException ex)
		{
			return -1;
		}
	}

	public final int getRotation ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return -1;
			}
			return regions.get (regionIndex).groupIndex;
		}
		catch (RuntimeException ex)
		{
			return -1;
		}
	}

	/*** 
	 * Returns associated polygon points of current barcode symbol in image. 
	 */
	public final BarCodeRegion getRegion ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return null;
			}
			return regions.get (regionIndex).getRegion ();
		}
		catch (RuntimeException ex)
		{
			return null;
		}
	}

	/*** 
	 * Returns decode type of current barcode symbol in image. 
	 */
	public final SingleDecodeType getSingleDecodeType ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return null;
			}
			return regions.get (regionIndex).getDecodeType ();
		}
		catch (RuntimeException ex)
		{
			return null;
		}
	}

	public final float getAngle ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return 0;
			}
			return regions.get (regionIndex).getConfidence ();
		}
		catch (RuntimeException ex)
		{
			return 0;
		}
	}

	public final boolean isExtendedChecksum ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return false;
			}
			return regions.get (regionIndex).isInverted;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	/*** 
	 * Returns an array of Data Portions for the Code 128 barcode.
	 */
	public final Code128DataPortion[] getDataPortions ()
	{
		try
		{
			if (!hasCurrentRegion ())
			{
				return null;
			}
			return regions.get (regionIndex).getDataPortions ();
		}
		catch (RuntimeException ex)
		{
			return null;
		}
	}

	/*** 
	 * Determines whether the current index points at a decoded result.
	 */
	private boolean hasCurrentRegion ()
	{
		if (null == regions)
		{
			return false;
		}

		// A valid index requires 0 <= regionIndex < size; -1 and the index after the end both
		// fail.
		if (regionIndex >= 0 && regions.size () > regionIndex)
		{
			return true;
		}

		return false;
	}

	public BarCodeRecognizer ()
	{
		setDecodeTypes (DecodeType.ALL_SUPPORTED_TYPES);
	}

	/** 
	 Asks the running scan to stop.
	 
	 @return Returns false if no scan is running or stopping failed.
	 */
	public boolean tryCloseScanner ()
	{
		// Read into a local so a concurrent clear of the field cannot cause a null dereference
		// between the check and stop().
		Stoppable scanner = stoppable;
		try
		{
			if (null == scanner)
			{
				return false;
			}
			scanner.stop ();
			return true;
		}
		catch (RuntimeException ex)
		{
			scanner = null;
			ex = null;
		}
		return false;
	}

	/*** 
	 * Reset barcode reader.
	 */
	public final void reset ()
	{
		// clearResults already sets state to 4; setting it again here has no further effect.
		clearResults (/*clearAllResources*/ true);
		state = 4;
	}

	/*** 
	 * Clears the image and previous barcode recognition results.
	 */
	public final void clearResults (boolean clearAllResources)
	{
		if (image != null)
		{
			image = null;
		}
		if (null != stoppable)
		{
			stoppable = null;
		}
		if (null != regions)
		{
			regions = null;
		}
		this.regionIndex = -1;
		// State 4 makes advance return false until a new bitmap resets the state to 0.
		state = 4;
	}

	/*** 
	 * Move next on barcode in result; decodes the image on the first call.
	 */
	public final boolean advance ()
	{
		if (image == null)
		{
			throw new BarCodeRecognitionException (
				"No image found to recognize. Please set with the BarCodeReader methods.");
		}

		// Only states 0 and 1 can produce results; states 3 and 4 always return false.
		switch (state)
		{
			case 0:
				// The first call decodes the whole image at once; later calls only move the index.
				decodeAll ();
				state = 1;
				if (regions.size () > 0)
				{
					// Moves from -1 to 0, pointing at the first result.
					regionIndex++;
					return true;
				}
				return false;
			case 1:
				// Advances while the next index exists; with three results, indexes 0, 1 and 2
				// give true, then the next call gives false and sets state 3.
				if (regions.size () > 0 && regionIndex > -1 && regionIndex < regions.size () - 1)
				{
					regionIndex++;
					return true;
				}
				state = 3;
				return false;
		}
		return false;
	}

	protected void decodeAll ()
	{
		progressListener.setCondition (new ProgressCondition ()
	        {
			@Override
			public boolean isMet ()
			{
				// The progress condition holds only when the decode types equal exactly Code 39
				// Standard.
				return BarCodeRecognizer.this.getDecodeTypes ().equals (DecodeType.CODE_39_STANDARD);
			}
	     });
		DecodeTask decodeTask = new DecodeTask (this);
		try
		{
			// Published before decoding starts, so another thread can stop the scan in progress.
			this.stoppable = decodeTask.getImageContext ();
			try
			{
				List<BarcodeResult> list = decodeTask.decode ();
				// Without a licence the texts are masked (all but Code 39 standard).
				new BarcodeTextMasker (progressListener).maskIfEnabled (list);
				List<DecodeResult> results = new ArrayList<DecodeResult> ();
				for (int i = 0; i < list.size (); i++)
				{
					results.add (DecodeResult.create (list.get (i)));
				}
				regions = results;
			}
			finally
			{
				// Cleared even if decoding throws, so tryCloseScanner never stops a finished task.
				this.stoppable = null;
			}
		}
		finally
		{
			if (decodeTask != null)
			{
				// The task is disposed even if decoding or result conversion fails.
				decodeTask.dispose ();
			}
		}
	}

	/*** 
	 * Resets image state.
	 */
	private void resetImageState ()
	{
		regions = null;
		this.regionIndex = -1;
		state = 0;
	}

	/*** 
	 * Returns the progress listener instance that can be used to handle recognition progress.
	 */
	public DecodeProgressListener getProgressListener ()
	{
		return this.progressListener;
	}
}
