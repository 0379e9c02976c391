package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Mutable set of recognition switches. The static getters return a new instance on every call, so
 * changing a preset never affects later calls.
 */
public final class QualitySettings
{
	/** Inverts the source image for an additional recognition run.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowInvertImage;
	/** Allows recognition of incorrect barcodes.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowIncorrectBarcodes;
	/** Enables additional image processing for complex backgrounds.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowComplexBackground;
	/** Enables median smoothing.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowMedianSmoothing;
	/** Size of the window used for median smoothing if `AllowMedianSmoothing` is set.
	 * <p>
	 * **Default value**: 3
	 */
	private int medianSmoothingWindowSize;
	/** Allows recognition of regular images.
	 * <p>
	 * **Default value**: True
	 */
	private boolean allowRegularImage;
	/** Allows recognition of decreased images.
	 * <p>
	 * **Default value**: True
	 */
	private boolean allowDecreasedImage;
	/** Allows white spots removal in barcode background.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowWhiteSpotsRemoving;
	/** Performs an additional scan for 1D images.
	 * <p>
	 * **Default value**: True
	 */
	private boolean allowOneDAdditionalScan;
	/** Enables the fast detector for linear barcodes.
	 * <p>
	 * **Default value**: True
	 */
	private boolean allowOneDFastBarcodesDetector;
	/** Allows white spots removal in barcode background for micro images.
	 * <p>
	 * **Default value**: True
	 */
	private boolean allowMicroWhiteSpotsRemoving;
	/** Enables the 'salt and paper' filter.
	 * <p>
	 * **Default value**: True
	 */
	private boolean allowSaltAndPaperFiltering;
	/** Enables detection of scan gaps.
	 * <p>
	 * **Default value**: True
	 */
	private boolean allowDetectScanGap;
	/** Allows DataMatrix industrial barcodes recognition.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowDatamatrixIndustrialBarcodes;
	/** Allows QR and MicroQR restoration.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowQRMicroQrRestoration;
	/** Allows recognition of linear barcodes with restored wiped structure.
	 * <p>
	 * **Default value**: False
	 */
	private boolean allowOneDWipedBarsRestoration;
	/** Gets high performance quality setting. */
	public static QualitySettings getHighPerformance()
	{
		// Each preset getter passes its QualityPreset value to the private constructor; the number
		// must match the constant in QualityPreset.
		return new QualitySettings(0);
	}

	/** Gets normal quality setting. */
	public static QualitySettings getNormalQuality()
	{
		return new QualitySettings(1);
	}

	/** Gets high quality setting. */
	public static QualitySettings getHighQuality()
	{
		return new QualitySettings(2);
	}

	/** Gets max bar codes quality setting. */
	public static QualitySettings getMaxBarCodes()
	{
		return new QualitySettings(3);
	}

	/** Gets or sets a value indicating whether to allow inverted image recognition. */
	public final boolean getAllowInvertImage()
	{
		return allowInvertImage;
	}

	public final void setAllowInvertImage(boolean value)
	{
		allowInvertImage = value;
	}

	/** Gets or sets a value indicating whether incorrect barcodes may be recognized. */
	public final boolean getAllowIncorrectBarcodes()
	{
		return allowIncorrectBarcodes;
	}

	public final void setAllowIncorrectBarcodes(boolean value)
	{
		allowIncorrectBarcodes = value;
	}

	/** Gets or sets a value indicating whether recognition on complex background should be allowed. */
	public final boolean getAllowComplexBackground()
	{
		return allowComplexBackground;
	}

	public final void setAllowComplexBackground(boolean value)
	{
		allowComplexBackground = value;
	}

	/** Gets or sets a value indicating whether to allow median smoothing. */
	public final boolean getAllowMedianSmoothing()
	{
		return allowMedianSmoothing;
	}

	public final void setAllowMedianSmoothing(boolean value)
	{
		allowMedianSmoothing = value;
	}

	/** Size of window to apply to image to cancel small noise if it is allowed. */
	public final int getMedianSmoothingWindowSize()
	{
		return medianSmoothingWindowSize;
	}

	/**
	 * No range check is made here; any int is stored, including zero or negative values.
	 */
	public final void setMedianSmoothingWindowSize(int value)
	{
		medianSmoothingWindowSize = value;
	}

	/** Gets or sets a value indicating whether to allow regular image recognition. */
	public final boolean getAllowRegularImage()
	{
		return allowRegularImage;
	}

	public final void setAllowRegularImage(boolean value)
	{
		allowRegularImage = value;
	}

	/** Gets or sets a value indicating whether to allow decreased (smaller) image recognition. */
	public final boolean getAllowDecreasedImage()
	{
		return allowDecreasedImage;
	}

	public final void setAllowDecreasedImage(boolean value)
	{
		allowDecreasedImage = value;
	}

	/** Gets or sets a value indicating whether allow white spots removal. */
	public final boolean getAllowWhiteSpotsRemoving()
	{
		return allowWhiteSpotsRemoving;
	}

	public final void setAllowWhiteSpotsRemoving(boolean value)
	{
		allowWhiteSpotsRemoving = value;
	}

	/** Gets or sets a value indicating whether allow to scan additionally 1D images. */
	public final boolean getAllowOneDAdditionalScan()
	{
		return allowOneDAdditionalScan;
	}

	public final void setAllowOneDAdditionalScan(boolean value)
	{
		allowOneDAdditionalScan = value;
	}

	/**
	 Gets or sets a value indicating whether allow fast barcode detector.
	 
	*/
	public final boolean getAllowOneDFastBarcodesDetector()
	{
		return allowOneDFastBarcodesDetector;
	}

	public final void setAllowOneDFastBarcodesDetector(boolean value)
	{
		allowOneDFastBarcodesDetector = value;
	}

	/** Gets or sets a value indicating whether allow micro white spots removal. */
	public final boolean getAllowMicroWhiteSpotsRemoving()
	{
		return allowMicroWhiteSpotsRemoving;
	}

	public final void setAllowMicroWhiteSpotsRemoving(boolean value)
	{
		allowMicroWhiteSpotsRemoving = value;
	}

	/** Gets or sets a value indicating whether allow to apply salt and paper filter. */
	public final boolean getAllowSaltAndPaperFiltering()
	{
		return allowSaltAndPaperFiltering;
	}

	public final void setAllowSaltAndPaperFiltering(boolean value)
	{
		allowSaltAndPaperFiltering = value;
	}

	/** Gets or sets a value indicating whether detect scan gaps. */
	public final boolean getAllowDetectScanGap()
	{
		return allowDetectScanGap;
	}

	public final void setAllowDetectScanGap(boolean value)
	{
		allowDetectScanGap = value;
	}

	/** Allow DataMatrix industrial barcode recognition */
	public final boolean getAllowDatamatrixIndustrialBarcodes()
	{
		return allowDatamatrixIndustrialBarcodes;
	}

	public final void setAllowDatamatrixIndustrialBarcodes(boolean value)
	{
		allowDatamatrixIndustrialBarcodes = value;
	}

	/** Allow QR and MicroQR barcodes restoration. */
	public final boolean getAllowQRMicroQrRestoration()
	{
		return allowQRMicroQrRestoration;
	}

	public final void setAllowQRMicroQrRestoration(boolean value)
	{
		allowQRMicroQrRestoration = value;
	}

	/** Allow restoration of linear barcodes with wiped bars. */
	public boolean getAllowOneDWipedBarsRestoration()
	{
		return allowOneDWipedBarsRestoration;
	}

	public void setAllowOneDWipedBarsRestoration(boolean value)
	{
		allowOneDWipedBarsRestoration = value;
	}

	/** Initializes a new instance of the {@link QualitySettings} class. */
	public QualitySettings()
	{
		// The public no-argument constructor gives the same values as getNormalQuality().
		applyDefaults();
	}

	/** Initializes a new instance of the {@link QualitySettings} class.
	 
	 <param name="Settings">Source settings to create copy from.</param>*/
	public QualitySettings(QualitySettings Settings)
	{
		// Copies field by field from Settings, so a null argument fails inside copy with a
		// NullPointerException.
		copy(Settings, this);
	}

	/** Applies source setting values to current object.
	 
	 <param name="Src">Source settings to apply.</param>*/
	public final void applyAll(QualitySettings Src)
	{
		// Overwrites every field of this object, including allowOneDWipedBarsRestoration, with the
		// values from Src.
		copy(Src, this);
	}

	/**
	 * Every field must have a line here. A field left out of copy would silently keep its old
	 * value in copies and in applyAll.
	 */
	static void copy(QualitySettings settings, QualitySettings target)
	{
		target.setAllowInvertImage(settings.getAllowInvertImage());
		target.setAllowIncorrectBarcodes(settings.getAllowIncorrectBarcodes());
		target.setAllowComplexBackground(settings.getAllowComplexBackground());
		target.setAllowMedianSmoothing(settings.getAllowMedianSmoothing());
		target.setMedianSmoothingWindowSize(settings.getMedianSmoothingWindowSize());
		target.setAllowRegularImage(settings.getAllowRegularImage());
		target.setAllowDecreasedImage(settings.getAllowDecreasedImage());
		target.setAllowWhiteSpotsRemoving(settings.getAllowWhiteSpotsRemoving());
		target.setAllowOneDAdditionalScan(settings.getAllowOneDAdditionalScan());
		target.setAllowOneDFastBarcodesDetector(settings.getAllowOneDFastBarcodesDetector());
		target.setAllowMicroWhiteSpotsRemoving(settings.getAllowMicroWhiteSpotsRemoving());
		target.setAllowSaltAndPaperFiltering(settings.getAllowSaltAndPaperFiltering());
		target.setAllowDetectScanGap(settings.getAllowDetectScanGap());
		target.setAllowDatamatrixIndustrialBarcodes(settings.getAllowDatamatrixIndustrialBarcodes());
		target.setAllowQRMicroQrRestoration(settings.getAllowQRMicroQrRestoration());
		target.setAllowOneDWipedBarsRestoration(settings.getAllowOneDWipedBarsRestoration());
	}

	// Private constructor creates an instance of QualitySettings and assigns predefined settings
	// <param name="presetType">Predefined preset.</param>
	private QualitySettings(int presetType)
	{
		// Any value other than 0 to 3 falls through to the defaults, the same result as
		// NORMAL_QUALITY.
		switch (presetType)
		{
			case QualityPreset.HIGH_PERFORMANCE:
				applyHighPerformance();
				break;
			case QualityPreset.NORMAL_QUALITY:
				applyDefaults();
				break;
			case QualityPreset.HIGH_QUALITY:
				applyHighQuality();
				break;
			case QualityPreset.MAX_BAR_CODES:
				applyMaxBarCodes();
				break;
			default:
				applyDefaults();
				break;
		}
	}

	/**
	 * allowOneDWipedBarsRestoration is not set here. It stays at the field's own false unless a
	 * preset sets it, and applyDefaults never clears it on an existing object.
	 */
	private void applyDefaults()
	{
		setAllowInvertImage(false);
		setAllowIncorrectBarcodes(false);
		setAllowComplexBackground(false);
		setAllowMedianSmoothing(false);
		setMedianSmoothingWindowSize(3);

		setAllowRegularImage(true);
		setAllowDecreasedImage(true);
		setAllowWhiteSpotsRemoving(false);

		setAllowOneDAdditionalScan(true);
		setAllowOneDFastBarcodesDetector(true);

		setAllowMicroWhiteSpotsRemoving(true);
		setAllowSaltAndPaperFiltering(true);
		setAllowDetectScanGap(true);

		setAllowDatamatrixIndustrialBarcodes(false);
		setAllowQRMicroQrRestoration(false);
	}

	/**
	 * Starts from the defaults and then turns off the extra passes: decreased image, 1D additional
	 * scan, micro white spots and salt-and-paper filtering.
	 */
	private void applyHighPerformance()
	{
		// This must run first, because each later setter overrides one of the default values.
		applyDefaults();

		setAllowRegularImage(true);
		setAllowDecreasedImage(false);
		setAllowOneDAdditionalScan(false);
		setAllowOneDFastBarcodesDetector(true);
		setAllowMicroWhiteSpotsRemoving(false);
		setAllowSaltAndPaperFiltering(false);
		setAllowOneDWipedBarsRestoration(false);
	}

	/**
	 * Same as the defaults, plus inversion, median smoothing, white spot removal and every
	 * restoration switch.
	 */
	private void applyHighQuality()
	{
		applyDefaults();

		setAllowInvertImage(true);

		setAllowMedianSmoothing(true);
		setAllowWhiteSpotsRemoving(true);

		setAllowDatamatrixIndustrialBarcodes(true);
		setAllowQRMicroQrRestoration(true);
		setAllowOneDWipedBarsRestoration(true);
	}

	/**
	 * Enables everything in the high quality preset and also incorrect barcodes and complex
	 * background. The fast 1D detector is turned off.
	 */
	private void applyMaxBarCodes()
	{
		applyDefaults();

		setAllowInvertImage(true);
		setAllowIncorrectBarcodes(true);
		setAllowComplexBackground(true);
		setAllowMedianSmoothing(true);
		setAllowWhiteSpotsRemoving(true);
		setAllowOneDAdditionalScan(true);
		// This is the only preset that turns the fast 1D detector off.
		setAllowOneDFastBarcodesDetector(false);

		setAllowDatamatrixIndustrialBarcodes(true);
		setAllowQRMicroQrRestoration(true);
		setAllowOneDWipedBarsRestoration(true);
	}

	/**
	 * The int constants and the registered names must keep the same values, because the private
	 * constructor switches on these numbers.
	 */
	private static final class QualityPreset extends EnumBase
	{
		public static final int HIGH_PERFORMANCE = 0;
		public static final int NORMAL_QUALITY = 1;
		public static final int HIGH_QUALITY = 2;
		public static final int MAX_BAR_CODES = 3;

		// registers the preset names with their values
		static
		{
			EnumBase.register(new EnumBase.SimpleInfo(QualityPreset.class, Integer.class)
			{
				{
					addConstant("HighPerformance", 0L);
					addConstant("NormalQuality", 1L);
					addConstant("HighQuality", 2L);
					addConstant("MaxBarCodes", 3L);
				}
			});
		}
	}
}
