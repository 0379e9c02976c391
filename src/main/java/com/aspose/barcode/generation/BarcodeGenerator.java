/*
 * Builds barcode images from one BaseGenerationParameters tree that the generator owns and changes
 * in place. Each constructor fills the tree through applyDefaults, which sets colours, captions,
 * paddings, fonts and per-symbology options, applies the preset for the current type, and then
 * attaches range checkers. generateBarCodeImage calls render, which makes a fresh text measurer,
 * copies a stored label and the pixel sizes into the parameters, and builds a BarcodeImageRenderer
 * from caption renderers and a symbology generator. The save overloads write that bitmap through
 * ImageWriter, and dispose releases the measurer from the latest render.
 */
package com.aspose.barcode.generation;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeImageFormat;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.ImageFormatHelper;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.codetext.BarcodeGeneratorFactory;
import com.aspose.barcode.internal.codetext.CaptionRenderer;
import com.aspose.barcode.internal.conditions.BooleanCondition;
import com.aspose.barcode.internal.imaging.ImageWriter;
import com.aspose.barcode.internal.fileio.PathHelper;
import com.aspose.barcode.internal.geometry.NonNegativeCheck;
import com.aspose.barcode.internal.geometry.PositiveCheck;
import com.aspose.barcode.internal.presets.PresetFactory;
import com.aspose.barcode.internal.runtime.ArgumentException;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** 
 Specifies properties and methods for generating BarCode images.
*/
public final class BarcodeGenerator
{
	/** 
	 The generation parameters.
	*/
	private BaseGenerationParameters parameters = new BaseGenerationParameters();

	/**
	 * Returns the same instance on every call, so changes made through it affect every later
	 * render and save.
	 */
	public final BaseGenerationParameters getParameters()
	{
		return parameters;
	}

	/** 
	 Gets/sets value with type of BarCodes.
	*/
	public final BaseEncodeType getBarcodeType()
	{
		return getParameters().getBarcode().getBarcodeType();
	}

	/**
	 * The preset is applied only when the stored type differs by reference, so setting the current
	 * type again keeps values tuned after the last preset.
	 */
	public final void  setBarcodeType(BaseEncodeType value)
	{
		if (getParameters().getBarcode().getBarcodeType() != value)
		{
			getParameters().getBarcode().setBarcodeType(value);
			// The preset changes barcode-level settings, so values set before a type change may be
			// overwritten.
			PresetFactory.presetFor(getParameters().getBarcode().getBarcodeType()).apply(getParameters().getBarcode());
		}
	}

	/**
	 * Reports whatever hasSettings says about the settings object that render adds a condition to.
	 */
	boolean isParametersFlagged()
	{
		return this.getParameters().hasSettings();
	}

	public String getCodeText()
	{
		return getParameters().getBarcode().getCodeText();
	}

	public void setCodeText(String value)
	{
		getParameters().getBarcode().setCodeText(value);
	}

	/** 
	 Initializes a new instance of the generator of barcodes of the specified type.
	 
	 @param barcodeType One of the barcode types.
	*/
	public BarcodeGenerator(BaseEncodeType barcodeType) 
	{
		// The type is set before applyDefaults, so the preset applied inside it matches the
		// requested symbology.
		getParameters().getBarcode().setBarcodeType(barcodeType);
		applyDefaults();
	}

	/** 
	 Initializes a new instance of the BarcodeGenerator class.
	*/
	BarcodeGenerator() 
	{
		// No type is set here, so applyDefaults picks its preset from whatever type the barcode
		// parameters already hold.
		applyDefaults();
	}

	/** 
	 Initializes a new instance of the generator of barcodes
 of the specified type given the specified code text.
	 
	 @param barcodeType One of the barcode types.
	 @param codeText The code text to be encoded.
	*/
	public BarcodeGenerator(BaseEncodeType barcodeType, String codeText) 
	{
		this(barcodeType);
		// The code text is assigned after this(barcodeType) because applyDefaults replaces it with
		// "0123456789".
		getParameters().getBarcode().setCodeText(codeText);
	}

	/** 
	 Generates Barcode image.
	 
	 @return Bitmap image of Barcode
	*/
	public Bitmap generateBarCodeImage()
	{
		// Each call renders again from the current parameters, with a new measurer and a new
		// renderer.
		return render(getParameters()).getBitmap();
	}

	/** 
	 Saves Barcode image to the specified stream
 in given image format.
	 
	 @param outputStream Output stream
	 @param paramImageFormat Image format
	*/
	public void save(OutputStream outputStream, BarCodeImageFormat paramImageFormat) throws IOException
	{
		try
		{
			ImageWriter.write(generateBarCodeImage(), paramImageFormat, outputStream);
		}
		catch (ArgumentException e)
		{
			// An ArgumentException while writing becomes a BarCodeException about the size only in
			// NEAREST auto-size mode; in any other mode it is rethrown unchanged.
			if (getParameters().getBarcode().getAutoSizeMode() == AutoSizeMode.NEAREST)
			{
				throw new BarCodeException("Required size is not allowed. Barcode can not be so small.");
			}
			else
			{
				throw e;
			}
		}
	}

	public void save(String fileName, BarCodeImageFormat paramImageFormat) throws IOException
	{
		// The file is opened, and truncated if it exists, before rendering starts;
		// try-with-resources closes it even when save throws.
		try (FileOutputStream fileStream = new FileOutputStream(fileName))
		{
			save(fileStream, paramImageFormat);
		}
	}

	/** 
	 Saves barcode image to the specified file.
	 
	 @param fileName File name.
	*/
	public void save(String fileName) throws IOException
	{
		// The format is chosen from the file name's extension, so a name such as "label.png" leads
		// ImageFormatHelper.parseFormat to pick the format from that extension.
		save(fileName, ImageFormatHelper.parseFormat(PathHelper.getExtension(fileName)));
	}

	private BarcodeImageRenderer render(BaseGenerationParameters parameters)
	{
		// The single resolution value is used for both axes, for example 96 after applyDefaults;
		// the field is replaced on each render.
		this.renderer = new com.aspose.barcode.ResolutionTextMeasurer(parameters.getResolution(), parameters.getResolution());

		// The condition is checked whenever the settings evaluate it, not here, and a new one is
		// added on every render call.
		parameters.getSettings().addCondition(new BooleanCondition() {
			@Override
			public boolean check()
			{
				return parameters.getBarcode().getBarcodeType().equals(EncodeTypes.CODE_39_STANDARD);
			}
		});

		// This runs before the renderer is built, so any label it sets is already in the
		// parameters.
		this.applyStoredText(parameters);

		// The calculated sizes are reset from the user-set BarCodeHeight and BarCodeWidth in
		// pixels on each render, discarding values from any earlier render.
		parameters.getBarcode().setCalculatedBarCodeHeight(parameters.getBarcode().getBarCodeHeight().getPx());
		parameters.getBarcode().setCalculatedBarCodeWidth(parameters.getBarcode().getBarCodeWidth().getPx());

		// Both caption renderers and the symbology generator share the measurer created above.
		return new BarcodeImageRenderer(parameters, new CaptionRenderer(this.renderer, parameters.getCaptionAbove()), new CaptionRenderer(this.renderer, parameters.getCaptionBelow()), BarcodeGeneratorFactory.createBarcode(parameters.getBarcode(), this.renderer));
	}

	private void applyStoredText(BaseGenerationParameters parameters)
	{
		// The one-element array serves as an out parameter for tryGet, which looks up key 0.
		String[] out_text = {null};
		boolean result = parameters.getSettings().tryGet(0, out_text);
		String text = out_text[0];

		// The label changes only when key 0 is found; otherwise the existing label is kept.
		if (result)
		{
			parameters.setLabel(text);
		}
	}

	/**
	 * The order matters here: generic values come first, then the preset for the current type,
	 * which may override them, then values set after the preset, which override the preset, and
	 * finally the range checkers.
	 */
	private void applyDefaults()
	{
		getParameters().setBackColor(-1);
		getParameters().setRotationAngle(0);
		getParameters().getBorder().setWidth(new Unit(0, GraphicsUnit.POINT));
		getParameters().getBorder().setColor(-16777216);
		getParameters().getBorder().setDashStyle(BorderDashStyle.SOLID);
		getParameters().getBorder().setVisible(false);
		getParameters().getCaptionAbove().setTextColor(-16777216);
		getParameters().getCaptionAbove().setText("");
		getParameters().getCaptionAbove().setAlignment(TextAlignment.CENTER);
		getParameters().getCaptionAbove().setVisible(false);
		getParameters().getCaptionAbove().setFont(new FontUnit(Typeface.MONOSPACE, 8, GraphicsUnit.POINT, 96.0f, 0));
		getParameters().getCaptionAbove().getPadding().setTop(new Unit(5, GraphicsUnit.POINT));
		getParameters().getCaptionAbove().getPadding().setBottom(new Unit(0, GraphicsUnit.POINT));
		getParameters().getCaptionAbove().getPadding().setLeft(new Unit(5, GraphicsUnit.POINT));
		getParameters().getCaptionAbove().getPadding().setRight(new Unit(5, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().setTextColor(-16777216);
		getParameters().getCaptionBelow().setText("");
		getParameters().getCaptionBelow().setAlignment(TextAlignment.CENTER);
		getParameters().getCaptionBelow().setVisible(false);
		getParameters().getCaptionBelow().setFont(new FontUnit(Typeface.MONOSPACE, 8, GraphicsUnit.POINT, 96.0f, 0));
		getParameters().getCaptionBelow().getPadding().setTop(new Unit(0, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().getPadding().setBottom(new Unit(5, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().getPadding().setLeft(new Unit(5, GraphicsUnit.POINT));
		getParameters().getCaptionBelow().getPadding().setRight(new Unit(5, GraphicsUnit.POINT));
		// This placeholder code text is why the two-argument constructor sets its text only after
		// this step.
		getParameters().getBarcode().setCodeText("0123456789");
		getParameters().getBarcode().setForeColor(-16777216);
		getParameters().getBarcode().getPadding().setLeft(new Unit(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getPadding().setRight(new Unit(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getPadding().setTop(new Unit(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getPadding().setBottom(new Unit(5, GraphicsUnit.POINT));
		getParameters().getBarcode().getCodeTextParameters().setFont(new FontUnit(Typeface.MONOSPACE, 5, GraphicsUnit.POINT, 96.0f, 0));
		getParameters().getBarcode().getCodeTextParameters().setAlignment(TextAlignment.CENTER);
		getParameters().getBarcode().getCodeTextParameters().setSpace(new Unit(2, GraphicsUnit.POINT));
		getParameters().getBarcode().getCodeTextParameters().setColor(-16777216);
		getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.BELOW);
		getParameters().getBarcode().getCodeTextParameters().setFontMode(FontMode.AUTO);
		getParameters().getBarcode().getCodeTextParameters().setFontSizeXDimAutoRatio((byte)9);
		getParameters().getBarcode().getCodeTextParameters().setTwoDDisplayText("");
		getParameters().getBarcode().getITF().setItfBorderThickness(new Unit(12, GraphicsUnit.POINT));
		getParameters().getBarcode().getITF().setItfBorderType(ITF14BorderType.BAR);
		getParameters().getBarcode().getITF().setQuietZoneCoef((byte)10);
		getParameters().getBarcode().getCode16K().setQuietZoneLeftCoef((byte)10);
		getParameters().getBarcode().getCode16K().setQuietZoneRightCoef((byte)1);
		getParameters().getBarcode().getCode16K().setAspectRatio(8);
		getParameters().getBarcode().getCoupon().setSupplementSpace(new Unit(2, GraphicsUnit.POINT));
		getParameters().getBarcode().getSupplement().setSupplementSpace(new Unit(2, GraphicsUnit.POINT));
		getParameters().getBarcode().getAustralianPost().setAustralianPostShortBarHeight(new Unit(3.6540003f, GraphicsUnit.POINT));
		getParameters().getBarcode().getPostal().setPostalShortBarHeight(new Unit(3.6540003f, GraphicsUnit.POINT));
		getParameters().getBarcode().getAztec().setAspectRatio(1.0f);
		getParameters().getBarcode().getMaxiCode().setAspectRatio(0.8660258f);
		getParameters().getBarcode().getQR().setAspectRatio(1.0f);
		getParameters().getBarcode().getDotCode().setAspectRatio(1.0f);
		getParameters().getBarcode().getDataMatrix().setAspectRatio(1.0f);
		getParameters().getBarcode().getCodablock().setAspectRatio(1.0f);
		getParameters().getBarcode().getDataBar().setAspectRatio(1.0f);
		getParameters().getBarcode().getPdf417().setAspectRatio(3.0f);

		// Everything above can be changed by the type's preset, and it is the same call
		// setBarcodeType makes when the type changes.
		PresetFactory.presetFor(getParameters().getBarcode().getBarcodeType()).apply(getParameters().getBarcode());

		// These settings come after the preset, so they win over any value the preset gives the
		// same properties.
		getParameters().getBarcode().setWideNarrowRatio(3.0f);
		getParameters().getBarcode().setFilledBars(true);
		getParameters().getBarcode().setAutoSizeMode(AutoSizeMode.NONE);
		getParameters().getBarcode().getAztec().setAztecSymbolMode(AztecSymbolMode.AUTO);
		getParameters().getBarcode().getCodabar().setCodabarChecksumMode(CodabarChecksumMode.MOD_16);
		getParameters().getBarcode().getCodabar().setCodabarStartSymbol((short)'A');
		getParameters().getBarcode().getCodabar().setCodabarStopSymbol((short)'A');
		getParameters().getBarcode().getDotCode().setDotCodeMask(0xFFFFFFFF);
		getParameters().getBarcode().getDataMatrix().setDataMatrixEcc(DataMatrixEccType.ECC_200);
		getParameters().getBarcode().getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.AUTO);
		getParameters().getBarcode().getPdf417().setPdf417CompactionMode(Pdf417CompactionMode.AUTO);
		getParameters().getBarcode().getQR().setQrEncodeMode(QREncodeMode.AUTO);
		getParameters().getBarcode().getQR().setQrVersion(QRVersion.AUTO);
		getParameters().getBarcode().getQR().setQrEncodeType(QREncodeType.FORCE_QR);
		// render reads this value for both axes of the text measurer.
		getParameters().setResolution(96);
		// Checkers are attached only after every default is assigned, and each one gets a name
		// string for its property.
		getParameters().getCaptionAbove().getPadding().getTop().setRangeChecker(new NonNegativeCheck("CaptionAbove.Padding.Top"));
		getParameters().getCaptionAbove().getPadding().getRight().setRangeChecker(new NonNegativeCheck("CaptionAbove.Padding.Right"));
		getParameters().getCaptionAbove().getPadding().getLeft().setRangeChecker(new NonNegativeCheck("CaptionAbove.Padding.Left"));
		getParameters().getCaptionAbove().getPadding().getBottom().setRangeChecker(new NonNegativeCheck("CaptionAbove.Padding.Bottom"));
		getParameters().getCaptionBelow().getPadding().getTop().setRangeChecker(new NonNegativeCheck("CaptionBelow.Padding.Top"));
		getParameters().getCaptionBelow().getPadding().getRight().setRangeChecker(new NonNegativeCheck("CaptionBelow.Padding.Right"));
		getParameters().getCaptionBelow().getPadding().getLeft().setRangeChecker(new NonNegativeCheck("CaptionBelow.Padding.Left"));
		getParameters().getCaptionBelow().getPadding().getBottom().setRangeChecker(new NonNegativeCheck("CaptionBelow.Padding.Bottom"));
		getParameters().getBorder().getWidth().setRangeChecker(new NonNegativeCheck("Border.Width"));
		// The size units get PositiveCheck, while the paddings and the border width above get
		// NonNegativeCheck.
		getParameters().getBarcode().getBarHeight().setRangeChecker(new PositiveCheck("BarHeight"));
		getParameters().getBarcode().getXDimension().setRangeChecker(new PositiveCheck("XDimension"));
		getParameters().getBarcode().getBarCodeWidth().setRangeChecker(new PositiveCheck("BarCodeWidth"));
		getParameters().getBarcode().getBarCodeHeight().setRangeChecker(new PositiveCheck("BarCodeHeight"));
		getParameters().getBarcode().getAustralianPost().getAustralianPostShortBarHeight().setRangeChecker(new PositiveCheck("AustralianPostShortBarHeight"));
		getParameters().getBarcode().getPostal().getPostalShortBarHeight().setRangeChecker(new PositiveCheck("PostalShortBarHeight"));
		getParameters().getBarcode().getITF().getItfBorderThickness().setRangeChecker(new PositiveCheck("BarCodeWidth"));
	}

	public void dispose()
	{
		// This releases only the measurer from the most recent render, if there is one.
		releaseRenderer();
	}

	/**
	 * Created by render and shared with its caption renderers and generator; it stays null until
	 * the first render.
	 */
	private TextMeasurer renderer;

	private void releaseRenderer()
	{
		// The null check covers a generator that was disposed without ever rendering.
		if (renderer != null)
		{
			renderer.release();
		}
	}

	void registerObserver(Object observer)
	{
		// The observer is passed straight to the shared settings object.
		this.getParameters().getSettings().addObserver(observer);
	}

	/**
	 * This class only stores the flag; it is read and written through the package-private
	 * accessors below.
	 */
	private boolean rendering;

	boolean isRendering()
	{
		return rendering;
	}

	void setRendering(boolean value)
	{
		rendering = value;
	}
}
