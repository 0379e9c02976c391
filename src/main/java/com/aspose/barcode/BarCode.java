package com.aspose.barcode;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.usage.UsageStatus;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.xml.XmlMember;
import com.aspose.barcode.internal.xml.CustomSerialization;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import com.aspose.barcode.internal.imaging.BitmapEncoder;
import com.aspose.barcode.internal.globalization.CultureHelper;
import com.aspose.barcode.internal.worker.DefaultProperty;
import com.aspose.barcode.internal.imaging.ImageWriter;
import com.aspose.barcode.internal.fileio.PathHelper;

@com.aspose.barcode.internal.worker.Persistent(enabled = true)
@com.aspose.barcode.internal.worker.DefaultProperty(text="CodeText")
@Deprecated
public class BarCode implements com.aspose.barcode.BarCodeParameters {
    private String codeText = "";
    private com.aspose.barcode.QRVersion qrVersion = com.aspose.barcode.DefaultSettings.DEFAULT_QR_VERSION;
    private String sampleText = "0123456789";
    private com.aspose.barcode.internal.encoding.CodePageEncoding encodingHolder =  com.aspose.barcode.DefaultSettings.createDefaultRenderer();
    private int foreColor = 0xFF000000;
    private int backColor = 0xFF000000;
    private int gapColor = 0xFFFFFFFF;
    private int barColor = 0xFF000000;
    private com.aspose.barcode.generation.CodeLocation codeLocation = CodeLocation.BELOW;
    private com.aspose.barcode.StringAlignment alignment = StringAlignment.NEAR;
    private boolean autoSize = true;
    private com.aspose.barcode.BorderDashStyle borderDashStyle = DefaultSettings.DEFAULT_BORDER_DASH_STYLE;

    private short codabarStart = 'A';
    private short codabarStop = 'A';
    private CodabarChecksumMode codabarChecksumMode = DefaultSettings.DEFAULT_CODABAR_CHECKSUM_MODE;
    private CustomerInformationInterpretingType customerInformationType = CustomerInformationInterpretingType.OTHER;
    private EnableChecksum enableChecksum = DefaultSettings.DEFAULT_CHECKSUM_SETTING;
    private boolean useCompact;
    private DataMatrixEncodeMode dataMatrixEncodeMode = DefaultSettings.DEFAULT_DATA_MATRIX_MODE;
    private Pdf417CompactionMode pdf417CompactionMode = DefaultSettings.DEFAULT_PDF417_COMPACTION_MODE;
    private Pdf417ErrorLevel pdf417ErrorLevel = DefaultSettings.DEFAULT_PDF417_ERROR_LEVEL;
    private float wideNarrowRatio = 3.0f;
    private String supplementText = "";
    private String extraText = "";
    private com.aspose.barcode.ImageQualityMode imageQuality = ImageQualityMode.DEFAULT;
    private QRErrorLevel qrErrorLevel = DefaultSettings.DEFAULT_QR_ERROR_LEVEL;

    private com.aspose.barcode.QREncodeMode qrEncodeMode = DefaultSettings.DEFAULT_QR_ENCODE_MODE;
    private com.aspose.barcode.QREncodeType qrEncodeType = DefaultSettings.DEFAULT_QR_ENCODE_TYPE;
    private int qrSize = 26;
    private int correction = 4;
    private int matrixRatio = 23;

    private ITF14BorderType itf14BorderType = DefaultSettings.DEFAULT_ITF14_BORDER;
    private float itf14BorderThickness = DefaultSettings.DEFAULT_UNSET_SIZE;
    private int columns;
    private int rows;
    /**
     * A value of -1 is the default here and is also what setMacroIndex stores for any negative
     * input.
     */
    private int macroIndex = -1;
    private boolean checksumShown = true;
    // DataMatrix
    private DataMatrixEccType dataMatrixEccType = DefaultSettings.DEFAULT_DATA_MATRIX_ECC_TYPE;
    /**
     * A value of -1 is the default layer count.
     */
    private int aztecLayerCount = -1;
    private com.aspose.barcode.AztecSymbolMode aztecSymbolMode = DefaultSettings.DEFAULT_AZTEC_SYMBOL_MODE;
    /**
     * A value of -1 is the default maximum data length.
     */
    private float maxDataLength = -1;
    private boolean xDimensionSet;
    private float imageWidth = 100.0f;
    private float imageHeight = 60.0f;
    private float borderWidth = 0.6f;
    private float xDimension = 0.6f;
    private float yDimension = 2.0f;
    private float barHeight = 15.0f;
    private float padding;
    private boolean postnetEnabled = false;
    private float postnetShortBarHeight = 5.0f;
    private boolean planetEnabled = false;
    private float planetShortBarHeight = 5.0f;

    private float codeTextSpace = 1.0f;
    private float supplementSpace = 4.0f;
    private android.text.TextPaint textPaint;

    private com.aspose.barcode.MarginsF margins = new MarginsF(4, 4, 1, 1);

    private Caption activeCaption;

    private Caption sampleCaption;

    private Caption topCaption;

    private Caption bottomCaption;
    private float rotationAngle;

    private com.aspose.barcode.GraphicsUnit unit = DefaultSettings.DEFAULT_IMAGE_UNIT;

    private com.aspose.barcode.Resolution resolution = new Resolution(96, 96, ResolutionMode.GRAPHICS);
    /**
     * The scale starts at 0 and setScale performs no range check.
     */
    private float scale;
    /**
     * The default widths table is indexed by position. Its first two entries are zero.
     */
    private static final int[] defaultWidths = {0, 0, 8, 11};
    private boolean textVisible;
    private int spacing;
    private int minorSpacing;
    public boolean captionVisible;
    private boolean captionLocked;
    private BarcodeImageBase generator;
    private boolean rendered;
    private boolean autoFit;
    private BaseEncodeType encodeType;
    /**
     * The byte table below is XORed with this key in bytesToText before it is decoded as text.
     */
    private static final byte licenseKey = 0x71;
    private static final byte[] encodedKey = new byte[]{48, 34, 33, 62, 34, 52, 95, 51, 48, 35, 50, 62, 53, 52, 81, 52, 39, 48, 61, 36, 48, 37, 56, 62, 63, 81, 39, 52, 35, 34, 56, 62, 63};

    public boolean isLicensed() {
        return licenseHolder.isLicensed();
    }


    boolean isPlanetBarSet() {
        return planetEnabled;
    }

    boolean isPostnetBarSet() {
        return postnetEnabled;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @CustomSerialization
    public BaseEncodeType getEncodeType() {
        return encodeType;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @CustomSerialization
    public void setEncodeType(BaseEncodeType value) {
        // The equality test is called on value, so a null argument throws a NullPointerException.
        if (!value.equals(this.encodeType)) {
            encodeType = value;
        }
    }

    public Caption getActiveCaption() {
        return activeCaption;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public String getCodeText() {
        return codeText;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setCodeText(String value) {
        // Null and empty both throw. A whitespace-only value is accepted as code text, even though
        // setSampleText turns it into an empty sample.
        if (com.aspose.barcode.internal.runtime.StringUtil.isNullOrEmpty(value)) {
            throw new BarCodeException("CodeText's length must be greater than zero.");
        }

        this.codeText = value;
        // Setting the code text also replaces the sample text, which is cut to 1000 characters.
        setSampleText(value);
    }
    public QRVersion getQRVersion() {
        return qrVersion;
    }
    public void setQRVersion(QRVersion qrVersion) {
        this.qrVersion = qrVersion;
    }
    /**
     * @deprecated take QRVersion enum as param
     */
    @Deprecated
    public void setQRVersionIndex(int qrVersionIndex) {
        // The index must lie within QRVersion.values(); all the index-based setters below follow
        // the same rule.
        setQRVersion(QRVersion.values()[qrVersionIndex]);
    }


    /**
     * set code text in bytes array, for the purpose of setting code text containing one-byte character.
     * @param value code text in bytes array
     */
    public void setCodeTextBytes(byte[] value) {
        if (value == null || value.length == 0) {
            throw new BarCodeException("CodeText's lengh should be greater than zero");
        }
        this.codeText = "";
        for (byte b : value) {
            codeText = codeText + (char) (b & 0xFF);
        }
    }

    /**
     * Gets the sample text.
     */
    @Override
    public String getSampleText() {
        return sampleText;
    }

    /**
     * Sets the sample text. A null or blank value gives an empty text; longer values are cut to 1000 characters.
     * @param value new sample text
     */
    @Override
    public void setSampleText(String value) {
        // The trim is used only for the blank test; the stored value keeps its surrounding
        // whitespace. Values longer than 1000 characters keep only their first 1000.
        if (value != null && StringUtil.trim(value).length() != 0) {
            this.sampleText = value.length() > 1000 ? StringUtil.substring(value, 0, 1000) : value;
        }
        else {
            this.sampleText = "";
        }
    }

    CodePageEncoding getEncodingHolder() {
        return encodingHolder;
    }

    /*
    Returns the encoding as a Charset.
     */
    public Charset getEncoding() {
        return CodePageEncoding.toCharset(getEncodingHolder());
    }

    void setEncodingHolder(CodePageEncoding value) {
        // A null encoding is ignored and the current one is kept.
        if (value == null) {
            return;
        }
        encodingHolder = value;
    }

    /**
     * Set the encoding for this barcode using charset.
     * @param value charset
     */
    public void setEncoding(Charset value) {
        setEncodingHolder(CodePageEncoding.fromCharset(value));
    }

    /**
     * Gets or sets whether the text is shown
     */
    @Override
    public boolean isTextVisible() {
        return textVisible;
    }

    @Override
    public void setTextVisible(boolean value) {
        textVisible = value;
    }

    /**
     * Gets or sets the text paint; null values are ignored by the setter.
     */
    @Override
    public android.text.TextPaint getTextPaint() {
        return textPaint;
    }

    @Override
    public void setTextPaint(android.text.TextPaint value) {
        if (value != null) {
            textPaint = value;
        }
    }

    /**
     * Gets or sets the barcode foreground color.
     * @return the barcode foreground color.
     */
    @Override
    public int getForeColor() {
        return foreColor;
    }

    public String getForeColorName() {
        return com.aspose.barcode.internal.text.ColorNames.toName(getForeColor());
    }

    /**
     * Gets or sets the barcode foreground color.
     * @param value foreground color value as ARGB 32-bit integer
     */
    public void setForeColor(int value) {
        foreColor = value;
    }

    /**
     * Sets or gets the location of the displayed text, for example <code>BELOW</code>.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.generation.CodeLocation getCodeLocation() {
        return codeLocation;
    }

    /**
     * Sets or gets the location of the displayed text, for example <code>BELOW</code>.
     * @return name of the displayed text's location
     */
    @Deprecated
    public String getCodeLocationName() {
        return getCodeLocation().toString();
    }

    /**
     * Sets or gets the location of the displayed text, for example <code>BELOW</code>.
     * @param value the integer flag indicating the location
     */

    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)

    @Deprecated
    public void setCodeLocationIndex(int value) {
        setCodeLocation(com.aspose.barcode.generation.CodeLocation.values()[value]);
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setCodeLocation(com.aspose.barcode.generation.CodeLocation value) {
        this.codeLocation = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public StringAlignment getAlignment() {
        return alignment;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setAlignment(StringAlignment value) {
        alignment = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setAlignmentIndex(int value) {
        setAlignment(com.aspose.barcode.StringAlignment.values()[value]);
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getRotationAngle() {
        return rotationAngle;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setRotationAngle(float value) {
        // Java's float % keeps the sign of the dividend. For example, 370 becomes 10, and -30
        // stays -30 rather than becoming 330.
        this.rotationAngle = value % 360;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.Caption getTopCaption() {
        return topCaption;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setTopCaption(com.aspose.barcode.Caption value) {
        // A null argument does not replace the caption; it hides the current one.
        if (value != null) {
            topCaption = value;
        } else {
            topCaption.setVisible(false);
        }
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.Caption getBottomCaption() {
        return bottomCaption;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setBottomCaption(com.aspose.barcode.Caption value) {
        // A null argument does not replace the caption; it hides the current one.
        if (value != null) {
            bottomCaption = value;
        } else {
            bottomCaption.setVisible(false);
        }
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.GraphicsUnit getUnit() {
        return unit;
    }

    @Deprecated
    public String getUnitName() {
        return getUnit().toString();
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setUnit(com.aspose.barcode.GraphicsUnit value) {
        unit = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setUnitIndex(int value) {
        unit = com.aspose.barcode.GraphicsUnit.values()[value];
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.Resolution getResolution() {
        return resolution;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setResolution(com.aspose.barcode.Resolution value) {
        // Null is rejected so rendering always has a resolution.
        if (value != null) {
            resolution = value;
        } else {
            throw new BarCodeException("Resolution cannot not be null");
        }
    }


    /**
     * Gets the extra text.
     * @return the extra text
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public String getExtraText() {
        return extraText;
    }

    /**
     * Sets the extra text.
     * @param value
     *            the extra text
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setExtraText(String value) {
        extraText = value;
    }

    /**
     * Gets the image quality mode.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public ImageQualityMode getImageQuality() {
        return imageQuality;
    }

    /**
     * Gets the name of the image quality mode.
     * @return image quality mode name
     */
    @Deprecated
    public String getImageQualityName() {
        return getImageQuality().toString();
    }

    /**
     * Sets the image quality mode by index.
     * @param value index of ImageQualityMode enum
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setImageQualityIndex(int value) {
        imageQuality = ImageQualityMode.values()[value];
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setImageQuality(ImageQualityMode value) {
        imageQuality = value;
    }

    /**
     * Gets the AutoSize flag.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public boolean isAutoSize() {
        return autoSize;
    }
    /**
    Sets the AutoSize flag.
     @param value set autoSize to value
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setAutoSize(boolean value) {
        autoSize = value;
    }

    /**
     * Gets the image width.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getImageWidth() {
        return imageWidth;
    }
/**
    Sets the image width.
     @param value image width, not negative
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setImageWidth(float value) {
        // Zero is allowed; only negative widths throw.
        if (value >= 0) {
            imageWidth = value;
        } else {
            throw new BarCodeException("Image width should not be a negative number");
        }
    }

    /**
     * Gets the image height.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getImageHeight() {
        return imageHeight;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setImageHeight(float value) {
        // Zero is allowed; only negative heights throw.
        if (value >= 0) {
            imageHeight = value;
        } else {
            throw new BarCodeException("Image height should not be a negative number");
        }
    }

    /**
     * Sets and gets the border width.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getBorderWidth() {
        return borderWidth;
    }
    /**
    Sets and gets the border width.
    @param value border Width
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setBorderWidth(float value) {
        // Zero is allowed; only negative widths throw.
        if (value >= 0) {
            borderWidth = value;
        } else {
            throw new BarCodeException("BorderWidth should not be less than zero");
        }
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getXDimension() {
        return xDimension;
    }
    /**
     * Gets or sets xDimension.
     * @param value new xDimension
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setXDimension(float value) {
        // Only positive values are stored. Storing one also records that the x dimension was set
        // explicitly, which isXDimensionSet reports.
        if (value > 0) {
            xDimension = value;
            xDimensionSet = true;
        } else {
            throw new BarCodeException("xDimension should be greater than zero");
        }
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getYDimension() {
        return yDimension;
    }
    /**
    Gets or sets yDimension
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setYDimension(float value) {
        // Zero and negative values throw.
        if (value > 0) {
            yDimension = value;
        } else {
            throw new BarCodeException("yDimension should be greater than zero");
        }
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getBarHeight() {
        return barHeight;
    }
    /**
    Sets and gets the height of barcode bar.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setBarHeight(float value) {
        // Zero and negative values throw.
        if (value > 0) {
            barHeight = value;
        } else {
            throw new BarCodeException("BarHeight should be greater than zero");
        }
    }

    /**
     * Gets the padding.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getPadding() {
        return padding;
    }

    /**
     * Sets the padding.
     * @param value new padding
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setPadding(float value) {
        padding = value;
    }

    /**
     * Gets the margins.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)

    public com.aspose.barcode.MarginsF getMargins() {
        return margins;
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setMargins(com.aspose.barcode.MarginsF value) {
        // Null throws before any margins are compared.
        if (value != null) {
            if (value.getLeft() < 0 || value.getRight() < 0 || value.getTop() < 0 || value.getBottom() < 0) {
                throw new BarCodeException("Margin value cannot be less than zero");
            } else {
                margins = value;
            }
        } else {
            throw new BarCodeException("Margins cannot be null");
        }
    }
    /**
     * Sets or gets the space between the main and the supplement barcodes.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getSupplementSpace() {
        return supplementSpace;
    }

    /**
     * Sets a supplement space value
     * @param value new supplement space value
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setSupplementSpace(float value) {
        // Zero is allowed; only negative values throw.
        if (value >= 0) {
            supplementSpace = value;
        } else {
            throw new BarCodeException("Supplement Space should not be less than zero");
        }
    }

    /**
     * Gets the Postnet short bar height.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getPostnetShortBarHeight() {
        return postnetShortBarHeight;
    }

    /**
     * Sets the Postnet short bar height and marks it as set.
     * @param value new PostNetShortBarHeight value
     * @exception BarCodeException if value is negative
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setPostnetShortBarHeight(float value) {
        // Negative values throw. Zero and any positive value are accepted and enable the Postnet
        // short bar.
        if (value < 0) {
            throw new BarCodeException("Postnet short bar height should between 1 millimeter and 1.5 milimeters.");
        }
        // Setting any valid height switches the Postnet short bar on, and nothing shown here
        // switches it off again.
        postnetEnabled = true;
        postnetShortBarHeight = value;
    }

    /**
     * Gets the Planet short bar height.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getPlanetShortBarHeight() {
        return planetShortBarHeight;
    }

    /**
     * Sets the Planet short bar height and marks it as set.
     * @param value new planet short bar height
     * @exception BarCodeException if value is negative
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setPlanetShortBarHeight(float value) {
        // Negative values throw. Zero and any positive value are accepted and enable the Planet
        // short bar.
        if (value < 0) {
            throw new BarCodeException("Planet short bar height should between 1 millimeter and 1.5 milimeters.");
        }
        // Setting any valid height switches the Planet short bar on, and nothing shown here
        // switches it off again.
        planetEnabled = true;
        planetShortBarHeight = value;
    }

    /**
     * Sets the space between code and the generated barcode text.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getCodeTextSpace() {
        return codeTextSpace;
    }

    /**
     *   Sets the space between code and the generated barcode text.
     * @param value space, not negative
     */

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setCodeTextSpace(float value) {
        // Zero is allowed; only negative values throw.
        if (value >= 0) {
            codeTextSpace = value;
        } else {
            throw new BarCodeException("CodeTextSpace should not be less than zero");
        }
    }

    /**
     * Same as {@link #getBitmap() }.
     */
    @Override
    public android.graphics.Bitmap getImage() {
        return getBitmap();
    }

    @Override
    public boolean isRendered() {
        return rendered;
    }

    @Override
    public void setRendered(boolean value) {
        rendered = value;
    }

    @Override
    public int getBarColor() {
        return barColor;
    }

    public String getBarColorName() {
        return com.aspose.barcode.internal.text.ColorNames.toName(getBarColor());
    }
    /**
     * Sets bar color with integer value.
     * @param value color value as ARGB 32-bit integer
     */
    @Override
    public void setBarColor(int value) {
        barColor = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.BorderDashStyle getBorderDashStyle() {
        return borderDashStyle;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setBorderDashStyle(com.aspose.barcode.BorderDashStyle value) {
        borderDashStyle = value;
    }

    /**
     * @deprecated take BorderDashStyle enum as param
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setBorderDashStyleIndex(int value) {
        setBorderDashStyle(com.aspose.barcode.BorderDashStyle.values()[value]);
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public short getCodabarStart() {
        return codabarStart;
    }

    public String getCodabarStartName() {
        return com.aspose.barcode.CodabarSymbol.getCodabarSymbolName(getCodabarStart());
    }

    public String getCodabarStopName() {
        return com.aspose.barcode.CodabarSymbol.getCodabarSymbolName(getCodabarStop());
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setCodabarStart(short value) {
        codabarStart = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public short getCodabarStop() {
        return codabarStop;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setCodabarStop(short value) {
        codabarStop = value;
    }

    /**
     *  Gets the checksum mode for Codabar barcodes
     */
    @CustomSerialization
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public CodabarChecksumMode getCodabarChecksumMode() {
        return codabarChecksumMode;
    }

    /**
     *  Sets the checksum mode for Codabar barcodes
     */
    @CustomSerialization
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setCodabarChecksumMode(CodabarChecksumMode value) {
        codabarChecksumMode = value;
    }

    /**
     * @deprecated take CodabarChecksumMode enum as param
     *  Sets the checksum mode for Codabar barcodes by index
     */
    @CustomSerialization
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setCodabarChecksumModeIndex(int value) {
        codabarChecksumMode = CodabarChecksumMode.values()[value];
    }

    @Override
    @XmlMember
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public CustomerInformationInterpretingType getCustomerInformationType() {
        return customerInformationType;
    }

    @Override
    public void setCustomerInformationType(CustomerInformationInterpretingType value) {
        customerInformationType = value;
    }

    @Override
    @Deprecated
    public void setCustomerInformationTypeIndex(int value) {
        setCustomerInformationType(CustomerInformationInterpretingType.values()[value]);
    }

    /**
     Gets the border type that will be used to draw the ITF-14 bar code.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public ITF14BorderType getITF14BorderType() {
        return itf14BorderType;
    }
    /**
     Sets the border type that will be used to draw the ITF-14 bar code.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setITF14BorderType(ITF14BorderType value) {
        itf14BorderType = value;
    }

    /**
     Sets the border type that will be used to draw the ITF-14 bar code.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setITF14BorderTypeIndex(int value) {
        itf14BorderType = ITF14BorderType.values()[value];
    }

    /**
     Gets or sets the thickness of the ITF-14 border lines, in the barcode's unit. A negative value
     lets the layout choose.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    public float getITF14BorderThickness() {
        return itf14BorderThickness;
    }

    public void setITF14BorderThickness(float value) {
        itf14BorderThickness = value;
    }

    public float getMaxDataLength() {
        return maxDataLength;
    }

    public void setMaxDataLength(float value) {
        this.maxDataLength = value;
    }

    @Override
    public int getBackColor() {
        return backColor;
    }

    public String getBackColorName() {
        return com.aspose.barcode.internal.text.ColorNames.toName(getBackColor());
    }

    /**
     * set barcode background color integer
     * @param value - color value as ARGB 32-bit integer
     */
    @Override
    public void setBackColor(int value) {
        backColor = value;
    }

    @Override
    public int getGapColor() {
        return gapColor;
    }

    public String getGapColorName() {
        return com.aspose.barcode.internal.text.ColorNames.toName(getGapColor());
    }

    /**
     * set gap color integer value
     * @param value color value as ARGB 32-bit integer
     */
    @Override
    public void setGapColor(int value) {
        gapColor = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public EnableChecksum getEnableChecksum() {
        return enableChecksum;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setEnableChecksum(EnableChecksum value) {
        enableChecksum = value;
    }

    /**
     * @deprecated take EnableChecksum enum as param
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setEnableChecksumIndex(int value) {
        setEnableChecksum(EnableChecksum.values()[value]);
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public boolean isUseCompact() {
        return useCompact;
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setUseCompact(boolean value) {
        useCompact = value;
    }

    /**
     * Gets the total spacing.
     * @return total spacing size
     */
    @Override
    public int getSpacing() {
        return spacing;
    }

    /**
     * Sets the total spacing.
     * @param value new total spacing size value
     */
    @Override
    public void setSpacing(int value) {
        spacing = value;
    }

    /**
     * Gets the minor spacing.
     * @return minor spacing size
     */

    public int getMinorSpacing() {
        return minorSpacing;
    }

    /**
     * Sets the minor spacing.
     * @param value new minor spacing size value
     */
    public void setMinorSpacing(int value) {
        minorSpacing = value;
    }

    /**
     * Gets and sets DataMatrix encodation mode (only for Data Matrix barcode)
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public DataMatrixEncodeMode getDataMatrixEncodeMode() {
        return dataMatrixEncodeMode;
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setDataMatrixEncodeModeIndex(int value) {
        setDataMatrixEncodeMode(DataMatrixEncodeMode.values()[value]);
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)

    public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
        dataMatrixEncodeMode = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public Pdf417CompactionMode getPdf417CompactionMode() {
        return pdf417CompactionMode;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setPdf417CompactionModeIndex(int value) {
        setPdf417CompactionMode(Pdf417CompactionMode.values()[value]);
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setPdf417CompactionMode(Pdf417CompactionMode value) {
        this.pdf417CompactionMode = value;
    }

    /**
     * Gets or sets the caption visibility flag
     */
    @Override
    public boolean isCaptionVisible() {
        return captionVisible;
    }
    @Override
    public void setCaptionVisible(boolean value) {
        captionVisible = value;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public Pdf417ErrorLevel getPdf417ErrorLevel() {
        return pdf417ErrorLevel;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setPdf417ErrorLevel(Pdf417ErrorLevel pdf417ErrorLevel) {
        this.pdf417ErrorLevel = pdf417ErrorLevel;
    }

    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setPdf417ErrorLevelIndex(int value) {
        pdf417ErrorLevel = Pdf417ErrorLevel.values()[value];
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public int getColumns() {
        return columns;
    }
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setColumns(int value) {
        // Zero and negative values are all stored as -1. The field starts at 0, so -1 appears only
        // after a non-positive value is set.
        columns = (value > 0) ? value : -1;
    }
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public int getRows() {
        return rows;
    }
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setRows(int value) {
        // Negative values are ignored and the previous row count is kept.
        if (value >= 0) {
            rows = value;
        }
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public int getMacroIndex() {
        return macroIndex;
    }
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setMacroIndex(int value) {
        // Any negative value is stored as -1, which is also the starting value.
        macroIndex = (value >= 0) ? value : -1;
    }

    /**
     * Set and get the wide/narrow ratio for the two-width barcodes
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public float getWideNarrowRatio() {
        return wideNarrowRatio;
    }
    /**
     * Set and get the wide/narrow ratio for the two-width barcodes
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setWideNarrowRatio(float value) {
        // Zero is rejected as well as negative values.
        if (value > 0) {
            wideNarrowRatio = value;
        } else {
            throw new BarCodeException("WideNarrowRatio could not be less than zero");
        }
    }

    /**
     * Sets or gets the text of supplement barcode.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public String getSupplementText() {
        return supplementText;
    }
    /**
     * Sets the text of supplement barcode; null gives an empty text, other values are trimmed.
     */
    @Override
    @com.aspose.barcode.internal.worker.Description(text = "BarCode1D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setSupplementText(String value) {
        // Unlike the sample text, the supplement text is stored trimmed.
        supplementText = (value == null) ? "" : StringUtil.trim(value);
    }

    /**
     * Gets Error Correction Level for QR code barcode
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public QRErrorLevel getQRErrorLevel() {
        return qrErrorLevel;
    }
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setQRErrorLevel(QRErrorLevel value) {
        qrErrorLevel = value;
    }


    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setQRErrorLevelIndex(int value) {
        setQRErrorLevel(QRErrorLevel.values()[value]);
    }

    /**
     * Gets or Sets the encode mode (only for QR code)
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.QREncodeMode getQREncodeMode() {
        return qrEncodeMode;
    }
    /**
     * Gets or Sets the encode mode (only for QR code)
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setQREncodeMode(com.aspose.barcode.QREncodeMode value) {
        qrEncodeMode = value;
    }

    /**
     * @deprecated take QREncodeMode as param
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setQREncodeModeIndex(int value) {
        setQREncodeMode(com.aspose.barcode.QREncodeMode.values()[value]);
    }

    /**
     * Gets or Sets the QR encode type (only for QR code)
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.QREncodeType getQREncodeType() {
        return qrEncodeType;
    }
    /**
     * Gets or Sets the QR encode type (only for QR code)
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setQREncodeType(com.aspose.barcode.QREncodeType value) {
        qrEncodeType = value;
    }

    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setQREncodeTypeIndex(int value) {
        setQREncodeType(com.aspose.barcode.QREncodeType.values()[value]);
    }

    /**
     * Gets the size of the QR code.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public int getQRSize() {
        return qrSize;
    }

    /**
     * Sets the size of the QR code.
     * @param value new QR code size
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setQRSize(int value) {
        qrSize = value;
    }

    public int getCorrection() {
        return correction;
    }

    public void setCorrection(int value) {
        correction = value;
    }

    /**
     * Gets the matrix ratio.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public int getMatrixRatio() {
        return matrixRatio;
    }


    /**
     * Sets the matrix ratio, clamped to the range 5 to 95.
     * @param value new matrixRatio value
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setMatrixRatio(int value) {
        // The ratio is clamped to 5 through 95. For example, 0 becomes 5, 100 becomes 95, and 23
        // is kept.
        if (value <= 5) {
            matrixRatio = 5;
        } else if(value >= 95) {
            matrixRatio = 95;
        } else {
            matrixRatio = value;
        }
    }

    /**
     * The number of layers in an Aztec Code; -1 by default.
     */
    @XmlMember
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public int getAztecLayerCount() {
        return aztecLayerCount;
    }
    /**
     *
     * The number of layers in an Aztec Code.
     * @param value new layer count
     */

    @XmlMember
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setAztecLayerCount(int value) {
        aztecLayerCount = value;
    }

    /**
     * Gets or sets symbol mode for Aztec barcodes
     */
    @XmlMember
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public com.aspose.barcode.AztecSymbolMode getAztecSymbolMode() {
        return aztecSymbolMode;
    }
    @Deprecated
    public String getAztecSymbolModeName() {
        return getAztecSymbolMode().toString();
    }

    /**
     * Gets or sets symbol mode for Aztec barcodes
     * @param value new aztec symbol mode
     */
    @XmlMember
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setAztecSymbolMode(com.aspose.barcode.AztecSymbolMode value) {
        aztecSymbolMode = value;
    }

    /**
     * Gets or sets symbol mode for Aztec barcodes
     * @param value index of AztecSymbolMode enum
     */
    @XmlMember
    @com.aspose.barcode.internal.worker.Description(text = "BarCode2D")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    @Deprecated
    public void setAztecSymbolModeIndex(int value) {
        setAztecSymbolMode(com.aspose.barcode.AztecSymbolMode.values()[value]);
    }

    /**
     * Gets value of captionLocked
     */
    boolean isCaptionLocked() {
        // This branch never changes the flag; the method simply returns captionLocked.
        if (captionLocked) {
            captionLocked = true;
        }
        return captionLocked;
    }

    void setCaptionLocked(boolean value) {
        captionLocked = value;
    }

    /**
     * Gets autofit flag
     */
    public boolean isAutoFit() {
        return autoFit;
    }

    /**
     * Sets autofit flag
     * @param value new AutoFit value
     */
    public void setAutoFit(boolean value) {
        autoFit = value;
    }


    /**
     * With flag 1, either a passing license check or usage state 1 is enough. With any other flag,
     * both the license check and usage state 0 are required.
     */
    private boolean checkLicenseState(int flag, String[] text) {
        return flag == 1
            ? (checkLicense(flag, text) || UsageStatus.getState() == 1)
            : checkLicense(flag, text) && UsageStatus.getState() == 0;
    }

    /**
     * The license checker is created once per barcode and is the object returned by isLicensed and
     * getLicense.
     */
    private final com.aspose.barcode.internal.licensing.LicenseChecker licenseHolder = new com.aspose.barcode.internal.licensing.LicenseChecker();

    private static String bytesToText(byte[] value){
        // Each byte is XORed with the one-byte key into a new array, so the static table itself is
        // never changed.
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte)(value[i] ^ licenseKey);
        }
        // The default code page decodes the whole XORed array, which is as long as the input.
        return CodePageEncoding.getDefaultEncoding().getString(bytes, 0, value.length);
    }

    private boolean checkLicense(int flag, String[] text) {
        // The first slot of text is always filled from the stored byte table before the status is
        // compared, so callers get a value even when the check fails.
        text[0] =  bytesToText(encodedKey);
        byte[] bytes = null;
        // The local bytes is always null here, so this branch writes the same text as the line
        // above.
        if (flag == 0) {
            text[0] = bytesToText(bytes != null && bytes.length != 0 ? bytes : encodedKey);
        }

        // The result depends only on whether the global license status equals flag; the text
        // written above has no effect on it.
        return com.aspose.barcode.internal.licensing.LicenseVerifier.getStatus() == flag;
    }

    void updateCaption() {
        // A one-element array acts as an out parameter, so the license check can hand back a
        // caption text along with its boolean result.
        String[] captionText = new String[1];
        // The sample caption is used only when the license check with flag 0 passes and the
        // caption is not locked; otherwise the top caption becomes the active one. Any text the
        // check writes into captionText[0] replaces the sample caption's text, but a null or empty
        // result keeps the text it had.
        if (licenseHolder.check(0, captionText) && !isCaptionLocked()) {
            activeCaption = sampleCaption;
            if (!StringUtil.isNullOrEmpty(captionText[0])) {
                sampleCaption.setText(captionText[0]);
            }
        } else {
            activeCaption = topCaption;
        }
    }

    private boolean isLicensedFor(int flag, String[] text) {
        return checkLicenseState(flag, text);
    }

    /**
     * Creates a Code 128 barcode with sample data.
     */
    public BarCode() {
        this("0123456789");
    }
    /**
     * Creates a Code 128 barcode with specified Code Text.
     * @param codeText use codeText to set barcode code text
     */
    public BarCode(String codeText) {
        // The code text goes through setCodeText, so a null or empty value throws here and the
        // sample text is set from it too.
        this.setCodeText(codeText);
        // Every new barcode starts as Code 128. The three-argument constructor overrides this
        // afterwards.
        this.setEncodeType(EncodeTypes.CODE_128);

        // The text paint and all four captions use a monospace typeface at size 12. Only the
        // sample caption is created visible.
        textPaint = new TextPaint();


        Typeface font = Typeface.create(Typeface.MONOSPACE, 0);

        textPaint.setTypeface(font);
        textPaint.setTextSize(12);
        TextPaint activeCaptionPaint = new TextPaint();

        activeCaptionPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, 0));
        activeCaptionPaint.setTextSize(12);
        // This initial active caption is replaced by updateCaption before any render or measure.
        activeCaption = new Caption("Aspose Demo", false, StringAlignment.NEAR, 0.0f, 0xFF000000, activeCaptionPaint);

        TextPaint sampleCaptionPaint = new TextPaint();

        sampleCaptionPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, 0));
        sampleCaptionPaint.setTextSize(12);
        sampleCaption = new Caption("Aspose", true, StringAlignment.NEAR, 0.0f, 0xFF000000, sampleCaptionPaint);

        TextPaint topCaptionPaint = new TextPaint();

        topCaptionPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, 0));
        topCaptionPaint.setTextSize(12);
        topCaption = new Caption("Aspose Demo", false, StringAlignment.NEAR, 0.0f, 0xFF000000, topCaptionPaint);

        TextPaint bottomCaptionPaint = new TextPaint();

        bottomCaptionPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, 0));
        bottomCaptionPaint.setTextSize(12);
        bottomCaption = new Caption("", false, StringAlignment.NEAR, 0.0f, 0xFF000000, bottomCaptionPaint);
    }


    /**
     * Creates bar code image with specific parameters such as codeText and encode types.
     * @param codeText - barcode code text
     * @param encodeType - barcode type
     */
    public BarCode(String codeText, BaseEncodeType encodeType) {
        // Chaining to the default constructor builds the paints and captions first, then sets the
        // code text and type on top of the defaults.
        this();
        this.setCodeText(codeText);
        this.setEncodeType(encodeType);
    }


    /**
     * Each field is set to null so the paints and captions can be collected. After this, the
     * caption setters and updateCaption must not be used on the same object.
     */
    private void releaseResources() {
        if (textPaint != null) {
            textPaint = null;
        }
        if (activeCaption != null) {
            activeCaption = null;
        }
        if (bottomCaption != null) {
            bottomCaption = null;
        }
        if (sampleCaption != null) {
            sampleCaption = null;
        }
        if (topCaption != null) {
            topCaption = null;
        }

        // The generator is disposed but the reference is kept. createGenerator disposes it again
        // before replacing it.
        if (generator != null) {
            generator.dispose();
        }
    }

    /**
     * Releases the resources held by this barcode.
     */
    public void dispose() {
        releaseResources();
    }

    /**
     * Returns resulting image as {@link android.graphics.Bitmap}.
     * @return android.graphics.Bitmap object which contains renderd image of Barcode plus barcode parameters and output
     * settings.
     */
    public android.graphics.Bitmap getBitmap() {
        prepareRender();
        return generator.renderBitmap();
    }

    private void createGenerator() {
        // Disposing the old generator before replacing it releases its resources; without this,
        // each render would leave one behind.
        if (generator != null) {
            generator.dispose();
        }
        // The generator is created from the current encode type and this object. Any earlier
        // generator is disposed first, so at most one is held at a time.
        generator = BarcodeFactory.createBarcode(getEncodeType(), this);
    }

    /**
     * Creates a fresh generator and updates the caption before rendering or measuring.
     */
    private void prepareRender() {
        // A new generator is built on every render or measure, so settings changed since the last
        // call are always picked up. The caption is updated after that, so each output reflects
        // the current license and lock state.
        createGenerator();
        updateCaption();
    }

    /**
     * Rotates the image 90 degrees clockwise according to original barcode's image.
     * Repeated calls will rotate the image by 90 degrees per call.
     */
    @Override
    public void rotateBy90() {
        // This adds 90 degrees to the stored angle, so four calls return it to where it started.
        com.aspose.barcode.RotationDirection definedClockwise = RotationDirection.CLOCKWISE;
        rotate(definedClockwise, 90f);
    }

    @Override
    public void rotate(float value) {
        // Rotation with no direction is treated as clockwise.
        RotationDirection rotationDirection = RotationDirection.CLOCKWISE;
        this.rotate(rotationDirection, value);
    }

    /**
     * Rotates the image according to original barcode's image plus specified angle.
     * Repeated calls will rotate the image by the sum of the angle values per call.
     * @param direction the rotation direction
     * @param angle number of degrees to rotate image
     */
    @Override
    public void rotate(com.aspose.barcode.RotationDirection direction, float angle) {
        if (direction == com.aspose.barcode.RotationDirection.CLOCKWISE) {
            // Clockwise adds the angle and counter-clockwise subtracts it. setRotationAngle then
            // reduces the result modulo 360.
            setRotationAngle(getRotationAngle() + angle);
        } else {
            setRotationAngle(getRotationAngle() - angle);
        }
    }

    /**
     * Rotates the image by the given direction index and angle.
     * @param directionIndex the rotation direction index
     * @param angle number of degrees to rotate image
     */

    @Override
    @Deprecated
    public void rotateByIndex(int directionIndex, float angle) {
        // The index must be within RotationDirection.values(), or an
        // ArrayIndexOutOfBoundsException is thrown.
        rotate(RotationDirection.values()[directionIndex], angle);
    }

    public android.util.SizeF getSize() {
        // Measuring also rebuilds the generator and updates the caption, so the size matches what
        // getBitmap would produce.
        prepareRender();
        return FloatSize.toSizeF(generator.measureImageSize());
    }

    /**
     * Returns resulting image rendered with a value of 1.
     * @return android.graphics.Bitmap object which contains renderd image of Barcode plus barcode parameters and output
     * settings.
     */
    public android.graphics.Bitmap getImageDefault(){
      // A dpi value of 1 is passed straight to renderScaled.
      return getImageWithDpi(1);
    }

    public android.graphics.Bitmap getImageWithDpi(int dpi) {
        prepareRender();
        // The generator scales the image by the given dpi value.
        android.graphics.Bitmap bitmap= generator.renderScaled(dpi);
        java.io.ByteArrayOutputStream stream = new java.io.ByteArrayOutputStream();
        // The bitmap is compressed to JPEG at quality 100 only to measure its encoded size for
        // usage tracking. The caller still gets the uncompressed bitmap.
        bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, stream);
        long imageSize = stream.size();
        // The byte count is divided by 1,048,576 (1.048576E06) to give mebibytes. For example,
        // 2,097,152 bytes are recorded as 2.0.
        com.aspose.barcode.internal.usage.UsageTracker.getInstance().addMegabytes(imageSize / 1.048576E06);
        return bitmap;
    }

    /**
     * Renders the barcode to the given size.
     * @param size The preffered size of image in pixels.
     * @return Bitmap as result of rendering operation.
     */
    public android.graphics.Bitmap renderImage(android.util.Size size, boolean matchForeBack) {
        prepareRender();
        return generator.renderWithSize(IntSize.fromSize(size), matchForeBack);
    }
    /**
     * Renders the barcode to the given width and height.
     * @param desiredWidth The preffered width of image in pixels.
     * @param desiredHeight The preffered heightof image in pixels.
     * @return Bitmap as result of rendering operation.
     */
    public android.graphics.Bitmap renderImageSize(float desiredWidth, float desiredHeight, boolean matchForeBack) {
        prepareRender();
        return generator.renderToSize(desiredWidth, desiredHeight, matchForeBack);
    }

    /**
     * Saves the barcode image to the specified file.
     * The file format is derived from the file extension.
     * @param pathname the String which represents path where image will be saved.
     */
    @Override
    public void saveFile(String pathname) throws IOException {
        // The image format comes from the file name's extension.
        saveToPath(pathname, ImageFormatHelper.parseFormat(com.aspose.barcode.internal.fileio.PathHelper.getExtension(pathname)));
    }

    /**
     * Saves the barcode image to the stream with the specified format.
     * @param stream the stream where the image will be saved
     * @param index the image format
     */

    @Deprecated
    public void writeToStreamIndex(java.io.OutputStream stream, int index) throws IOException {
        com.aspose.barcode.BarCodeImageFormat format = com.aspose.barcode.BarCodeImageFormat.values()[index];
        writeToStream(stream, format);
    }
    /**
     * Saves the barcode image to the stream with the specified format.
     * @param stream the stream where the image will be saved
     * @param format the image format
     */
    @Override
    public void writeToStream(java.io.OutputStream stream, com.aspose.barcode.BarCodeImageFormat format) throws IOException {
        // A fresh bitmap is rendered for each write.
        com.aspose.barcode.internal.imaging.ImageWriter.write(getBitmap(), format, stream);
    }

    /**
     * Saves the barcode image to the specified file with the specified format.
     * @param pathname will be saved barcode image
     * @param index Accept BarCodeImageFormat index
     */
    @Deprecated
    public void saveToPathIndex(String pathname, int index) throws IOException {
        com.aspose.barcode.BarCodeImageFormat format = com.aspose.barcode.BarCodeImageFormat.values()[index];
        saveToPath(pathname, format);
    }
    /**
     * Saves the barcode image to the specified file with the specified format.
     * @param pathname will be saved barcode image
     * @param format the image {@link BarCodeImageFormat}
     */
    @Deprecated
    @Override
    public void saveToPath(String pathname, BarCodeImageFormat format) throws IOException {
        // The file is created or truncated before the image is rendered. If rendering or writing
        // throws, the stream is left open.
        java.io.OutputStream outputStream = new java.io.FileOutputStream(pathname);
        writeToStream(outputStream, format);
        outputStream.flush();
        outputStream.close();
    }

    @Override
    public void writeToStream(java.io.OutputStream stream, android.graphics.Bitmap.CompressFormat format) throws IOException {
        android.graphics.Bitmap image = getBitmap();
        // The platform compress format chooses the encoder, not BarCodeImageFormat.
        com.aspose.barcode.internal.imaging.BitmapEncoder encoder = new com.aspose.barcode.internal.imaging.BitmapEncoder(format);
        encoder.encode(image, stream);
    }

    @Override
    public void saveToPath(String pathname, android.graphics.Bitmap.CompressFormat format) throws IOException {
        // The stream is not closed if writeToStream throws.
        OutputStream stream = new java.io.FileOutputStream(pathname);
        writeToStream(stream, format);
        stream.close();
    }

    @Override
    public String toString() {
        return StringUtil.format(com.aspose.barcode.internal.globalization.CultureHelper.getDefault(), "BarCode: {0}:{1}", new Object[]{getEncodeType(), getCodeText()});
    }

    /**
     * Sets or gets a value indicating whether to show checksum in resulting image or not.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public boolean isChecksumShown() {
        return checksumShown;
    }

    /**
     * Sets or gets a value indicating whether to show checksum in resulting image or not.
     */
    @com.aspose.barcode.internal.worker.Description(text = "BarCode")
    @com.aspose.barcode.internal.worker.Flag(enabled = true)
    @com.aspose.barcode.internal.worker.Bindable(enabled = true)
    public void setChecksumShown(boolean value) {
        checksumShown = value;
    }

    /**
     * Gets or sets DataMatrix ECC type (only for Data Matrix barcode)
     */
    public DataMatrixEccType getDataMatrixEccType() {
        return dataMatrixEccType;
    }
    /**
     * Gets or sets DataMatrix ECC type (only for Data Matrix barcode)
     */
    public void setDataMatrixEccType(DataMatrixEccType value) {
        dataMatrixEccType = value;
    }

    /**
     * Gets or sets DataMatrix ECC type (only for Data Matrix barcode)
     * @param value index of DataMatrixEccType enum
     */
    @Deprecated
    public void setDataMatrixEccTypeIndex(int value) {
        dataMatrixEccType = DataMatrixEccType.values()[value];
    }

    /**
     * Gets or sets the scale of bar code.
     */
    @XmlMember
    public float getScale() {
        return scale;
    }
    /**
     * Gets or sets the scale of bar code.
     */
    @XmlMember
    public void setScale(float value) {
        scale = value;
    }

    public boolean isXDimensionSet() {
        return xDimensionSet;
    }

    com.aspose.barcode.internal.licensing.LicenseChecker getLicense() {
        return licenseHolder;
    }

}
