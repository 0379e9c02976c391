package com.aspose.barcode.generation;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.BooleanHelper;
import com.aspose.barcode.internal.runtime.FloatHelper;

/**
 * Barcode parameters.
 */
public class BarcodeParameters
{
    /**
     * Identity comparisons against EncodeTypes constants in the deprecated getters below depend on
     * this reference; while it is null every such getter falls through to its default of 0, and
     * getStateHash throws.
     */
    private BaseEncodeType barcodeType;
    private String codeText;
    private Unit xDimension;
    private Unit barHeight;
    /**
     * Defaults to NONE, so the explicit width and height are used until a caller picks another
     * mode.
     */
    private AutoSizeMode autoSizeMode = AutoSizeMode.NONE;
    private Unit barCodeHeight;
    private Unit barCodeWidth;
    /**
     * Zero is the initial ARGB value here; it is not the opaque black that CaptionParameters uses
     * for its text.
     */
    private int foreColor = 0;
    private Padding padding;
    private boolean checksumAlwaysShow;
    private EnableChecksum checksumEnabled = EnableChecksum.DEFAULT;
    private boolean enableEscape;
    private boolean throwExceptionWhenCodeTextIncorrect;
    private CodetextParameters codeTextParameters;
    private boolean filledBars;
    private PostalParameters postal;
    private AustralianPostParameters australianPost;
    private DataBarParameters dataBar;
    private CodablockParameters codablock;
    private DataMatrixParameters dataMatrix;
    private Code16KParameters code16K;
    private DotCodeParameters dotCode;
    private ITFParameters itf;
    private Pdf417Parameters pdf417;
    private QrParameters qr;
    private SupplementParameters supplement;
    private MaxiCodeParameters maxiCode;
    private AztecParameters aztec;
    private CodabarParameters codabar;
    private CouponParameters coupon;
    /**
     * Stays 0 until setWideNarrowRatio is called, because that setter rejects zero but the field
     * itself is never initialised.
     */
    private float wideNarrowRatio;
    private int calculatedBarCodeHeight;
    private int calculatedBarCodeWidth;
    /**
     * Package-private and outside the state hash, so changing the map does not change
     * getStateHash.
     */
    private int[] colorMap;
    /**
     * Mirror of BaseGenerationParameters.backColor, written only through that class's setBackColor
     * so both stay equal.
     */
    private int backColor = 0;
    /**
     * Mirror of BaseGenerationParameters.resolution; it is updated only when that setter accepts a
     * new positive value.
     */
    private float resolution;

    /**
     * Gets the Barcode type.
     * Deprecated.
     *
     * @return Barcode symbology type
     */
    @Deprecated
    public BaseEncodeType getBarcodeType()
    {
        return barcodeType;
    }

    /**
     * Sets the Barcode type.
     *
     * @param value Barcode type
     */
    public void setBarcodeType(BaseEncodeType value)
    {
        barcodeType = value;
    }

    /**
     * Gets or sets the code text.
     *
     * @return Text of the barcode symbol
     */
    public String getCodeText()
    {
        return codeText;
    }

    /**
     * Gets or sets the code text.
     *
     * @param value Text of the barcode symbol
     */
    public void setCodeText(String value)
    {
        codeText = value;
    }

    /**
     * Gets or sets the x-dimension.
     *
     * @return X dimension size
     */
    public Unit getXDimension()
    {
        return xDimension;
    }

    /**
     * Gets or sets the x-dimension.
     *
     * @param value X dimension size
     */
    public void setXDimension(Unit value)
    {
        xDimension = value;
    }

    /**
     * Gets or sets the bar height.
     *
     * @return Height of an element of 1D barcode
     */
    public Unit getBarHeight()
    {
        return barHeight;
    }

    /**
     * Gets or sets the bar height.
     *
     * @param value Height of an element of 1D barcode
     */
    public void setBarHeight(Unit value)
    {
        barHeight = value;
    }

    /**
     * Gets or sets the mode in which the size of the barcode will be calculated automatically.
     *
     * @return Autosize mode
     */
    public AutoSizeMode getAutoSizeMode()
    {
        return autoSizeMode;
    }

    /**
     * Gets or sets the mode in which the size of the barcode will be calculated automatically.
     *
     * @param value Autosize mode
     */
    public void setAutoSizeMode(AutoSizeMode value)
    {
        autoSizeMode = value;
    }

    /**
     * Gets or sets the height of the barcode.
     *
     * @return Height of the barcode
     */
    public Unit getBarCodeHeight()
    {
        return barCodeHeight;
    }

    /**
     * Gets or sets the height of the barcode.
     *
     * @param value Height of the barcode
     */
    public void setBarCodeHeight(Unit value)
    {
        barCodeHeight = value;
    }

    /**
     * Gets or sets the width of the barcode.
     *
     * @return Width of the barcode
     */
    public Unit getBarCodeWidth()
    {
        return barCodeWidth;
    }

    /**
     * Gets or sets the width of the barcode.
     *
     * @param value Width of the barcode
     */
    public void setBarCodeWidth(Unit value)
    {
        barCodeWidth = value;
    }

    /**
     * Gets or sets the barcode color.
     *
     * @return Color of the barcode symbol
     */
    public int getForeColor()
    {
        return foreColor;
    }

    /**
     * Gets or sets the barcode color.
     *
     * @param value Color of the barcode symbol
     */
    public void setForeColor(int value)
    {
        foreColor = value;
    }

    /**
     * Gets margins around the barcode symbol.
     *
     * @return Margins around the barcode symbol
     */
    public Padding getPadding()
    {
        return padding;
    }

    /**
     * Package-private: the padding object is created once in the constructor, and applyResolution
     * reaches it through the getter.
     */
    void setPadding(Padding padding)
    {
        this.padding = padding;
    }

    /**
     * Gets or sets the always show checksum.
     *
     * @return If true, always show the checksum when required
     */
    public boolean getChecksumAlwaysShow()
    {
        return checksumAlwaysShow;
    }

    /**
     * Gets or sets the always show checksum.
     *
     * @param value If true, shows the checksum symbol when required
     */
    public void setChecksumAlwaysShow(boolean value)
    {
        checksumAlwaysShow = value;
    }

    /**
     * Gets or sets a value that indicates whether checksum must be enabled.
     *
     * @return Checksum mode
     */
    public EnableChecksum isChecksumEnabled()
    {
        return checksumEnabled;
    }

    /**
     * Gets or sets a value that indicates whether checksum must be enabled.
     *
     * @param value Checksum mode
     */
    public void setChecksumEnabled(EnableChecksum value)
    {
        checksumEnabled = value;
    }

    /**
     * Gets <strong>true</strong> for symbols with ESCAPE mode.
     *
     * @return <strong>true</strong> if ESCAPE mode is enabled; otherwise, <strong>false</strong>.
     */
    public boolean getEnableEscape()
    {
        return enableEscape;
    }

    /**
     * Gets <strong>true</strong> for symbols with ESCAPE mode.
     *
     * @param value <strong>true</strong> if ESCAPE mode is enabled; otherwise, <strong>false</strong>.
     */
    public void setEnableEscape(boolean value)
    {
        enableEscape = value;
    }

    /**
     * Gets a value indicating whether an exception must be thrown in case if the codetext contains incorrect characters.
     *
     * @return <strong>true</strong> if an exception must be thrown in case if the codetext contains incorrect characters; <strong>false</strong> if the incorrect characters must be removed.
     */
    public boolean getThrowExceptionWhenCodeTextIncorrect()
    {
        return throwExceptionWhenCodeTextIncorrect;
    }

    /**
     * Set a value indicating whether an exception must be thrown in case if the codetext contains incorrect characters.
     *
     * @param value True if an exception must be thrown, false - otherwise.
     */
    public void setThrowExceptionWhenCodeTextIncorrect(boolean value)
    {
        throwExceptionWhenCodeTextIncorrect = value;
    }

    /**
     * The ratio for bars width to the minimal bar width
     */
    public float getWideNarrowRatio()
    {
        return wideNarrowRatio;
    }

    public void setWideNarrowRatio(float value)
    {
        // Zero, negative values and NaN all fail this test and throw, so the ratio always stays
        // positive once set. Infinity is accepted.
        if (value > 0)
        {
            wideNarrowRatio = value;
        }
        else
        {
            throw new IllegalArgumentException("WideNarrowRatio could not be less or equal to zero.");
        }
    }

    /**
     * Codetext parameters.
     *
     * @return Codetext parameters
     */
    public CodetextParameters getCodeTextParameters()
    {
        return codeTextParameters;
    }

    /**
     * Package-private because BaseGenerationParameters.setBackColor and applyResolution reach into
     * the shared instance.
     */
    void setCodeTextParameters(CodetextParameters codeTextParameters)
    {
        this.codeTextParameters = codeTextParameters;
    }

    /**
     * Gets a value indicating whether barcode symbols must be drawn as rectangles or as lines.
     * If set to <strong>true</strong> then barcode symbols must be drawn as rectangles, if set to <strong>false</strong> - as lines.
     *
     * @return <strong>true</strong> if bars are drawn as filled rectangles; otherwise, <strong>false</strong>.
     */
    public boolean getFilledBars()
    {
        return filledBars;
    }

    /**
     * Sets parameter that indicates whether barcode symbols must be drawn as rectangles or as lines.
     *
     * @param value <strong>true</strong> if bars are drawn as filled rectangles; otherwise, <strong>false</strong>.
     */
    public void setFilledBars(boolean value)
    {
        filledBars = value;
    }

    /**
     * Gets Postal parameters.
     *
     * @return Postal parameters
     */
    public PostalParameters getPostal()
    {
        return postal;
    }

    /**
     * The symbology setters are private so that the sub-parameter objects made in the constructor
     * are never replaced. Callers change them only through their own setters.
     */
    private void setPostal(PostalParameters postal)
    {
        this.postal = postal;
    }

    /**
     * Gets Australian Post parameters.
     *
     * @return Australian Post parameters
     */
    public AustralianPostParameters getAustralianPost()
    {
        return australianPost;
    }

    private void setAustralianPost(AustralianPostParameters australianPost)
    {
        this.australianPost = australianPost;
    }

    /**
     * Gets DataBar parameters.
     *
     * @return DataBar parameters
     */
    public DataBarParameters getDataBar()
    {
        return dataBar;
    }

    private void setDataBar(DataBarParameters dataBar)
    {
        this.dataBar = dataBar;
    }

    /**
     * Gets Codablock parameters.
     *
     * @return Codablock parameters
     */
    public CodablockParameters getCodablock()
    {
        return codablock;
    }

    private void setCodablock(CodablockParameters codablock)
    {
        this.codablock = codablock;
    }

    /**
     * Gets DataMatrix parameters.
     *
     * @return DataMatrix parameters
     */
    public DataMatrixParameters getDataMatrix()
    {
        return dataMatrix;
    }

    private void setDataMatrix(DataMatrixParameters dataMatrix)
    {
        this.dataMatrix = dataMatrix;
    }

    /**
     * Gets Code16K parameters.
     *
     * @return Code16K parameters
     */
    public Code16KParameters getCode16K()
    {
        return code16K;
    }

    private void setCode16K(Code16KParameters code16K)
    {
        this.code16K = code16K;
    }

    /**
     * Gets DotCode parameters.
     *
     * @return DotCode parameters
     */
    public DotCodeParameters getDotCode()
    {
        return dotCode;
    }

    private void setDotCode(DotCodeParameters dotCode)
    {
        this.dotCode = dotCode;
    }

    /**
     * Gets ITF parameters.
     *
     * @return ITF parameters
     */
    public ITFParameters getITF()
    {
        return itf;
    }

    private void setITF(ITFParameters itf)
    {
        this.itf = itf;
    }

    /**
     * Gets PDF417 parameters.
     *
     * @return PDF417 parameters
     */
    public Pdf417Parameters getPdf417()
    {
        return pdf417;
    }

    private void setPdf417(Pdf417Parameters pdf417)
    {
        this.pdf417 = pdf417;
    }

    /**
     * Gets QR parameters.
     *
     * @return QR parameters
     */
    public QrParameters getQR()
    {
        return qr;
    }

    private void setQR(QrParameters qr)
    {
        this.qr = qr;
    }

    /**
     * Gets Supplement parameters.
     *
     * @return Supplement parameters
     */
    public SupplementParameters getSupplement()
    {
        return supplement;
    }

    private void setSupplement(SupplementParameters supplement)
    {
        this.supplement = supplement;
    }

    /**
     * Gets MaxiCode parameters.
     *
     * @return MaxiCode parameters
     */
    public MaxiCodeParameters getMaxiCode()
    {
        return maxiCode;
    }

    private void setMaxiCode(MaxiCodeParameters maxiCode)
    {
        this.maxiCode = maxiCode;
    }

    /**
     * Gets Aztec parameters.
     *
     * @return Aztec parameters
     */
    public AztecParameters getAztec()
    {
        return aztec;
    }

    private void setAztec(AztecParameters aztec)
    {
        this.aztec = aztec;
    }

    /**
     * Gets Codabar parameters.
     *
     * @return Codabar parameters
     */
    public CodabarParameters getCodabar()
    {
        return codabar;
    }

    private void setCodabar(CodabarParameters codabar)
    {
        this.codabar = codabar;
    }

    /**
     * Gets Coupon parameters.
     *
     * @return Coupon parameters
     */
    public CouponParameters getCoupon()
    {
        return coupon;
    }

    private void setCoupon(CouponParameters coupon)
    {
        this.coupon = coupon;
    }

    /**
     * Creates every sub-parameter object up front, so the deprecated getters and getStateHash can
     * dereference them without null checks. The Unit fields and codeText are not created here, and
     * they stay null until set.
     */
    BarcodeParameters()
    {
        setPadding(new Padding());
        setCodeTextParameters(new CodetextParameters());
        setCoupon(new CouponParameters());
        setCodabar(new CodabarParameters());
        setAztec(new AztecParameters());
        setMaxiCode(new MaxiCodeParameters());
        setSupplement(new SupplementParameters());
        setQR(new QrParameters());
        setPdf417(new Pdf417Parameters());
        setITF(new ITFParameters());
        setDotCode(new DotCodeParameters());
        setCode16K(new Code16KParameters());
        setDataMatrix(new DataMatrixParameters());
        setCodablock(new CodablockParameters());
        setDataBar(new DataBarParameters());
        setAustralianPost(new AustralianPostParameters());
        setPostal(new PostalParameters());
    }

    /**
     * Gets the calculated barcode height.
     * Deprecated.
     *
     * @return Calculated barcode height
     */
    @Deprecated
    public int getCalculatedBarCodeHeight()
    {
        return calculatedBarCodeHeight;
    }

    /**
     * Sets the calculated barcode height.
     * Deprecated.
     *
     * @param calculatedBarCodeHeight Calculated barcode height
     */
    @Deprecated
    public void setCalculatedBarCodeHeight(int calculatedBarCodeHeight)
    {
        this.calculatedBarCodeHeight = calculatedBarCodeHeight;
    }

    /**
     * Gets the calculated barcode width.
     * Deprecated.
     *
     * @return Calculated barcode width
     */
    @Deprecated
    public int getCalculatedBarCodeWidth()
    {
        return calculatedBarCodeWidth;
    }

    /**
     * Sets the calculated barcode width.
     * Deprecated.
     *
     * @param calculatedBarCodeWidth Calculated barcode width
     */
    @Deprecated
    public void setCalculatedBarCodeWidth(int calculatedBarCodeWidth)
    {
        this.calculatedBarCodeWidth = calculatedBarCodeWidth;
    }

    int[] getColorMap()
    {
        return colorMap;
    }

    void setColorMap(int[] colorMap)
    {
        this.colorMap = colorMap;
    }

    /**
     * Deprecated property.
     * Use corresponding property in BaseGenerationParameters.
     *
     * @return backColor
     */
    @Deprecated
    public int getBackColor()
    {
        return backColor;
    }

    void setBackColor(int value)
    {
        backColor = value;
    }

    /**
     * Deprecated property.
     * Use corresponding property in BaseGenerationParameters.
     *
     * @return resolution
     */
    @Deprecated
    public float getResolution()
    {
        return resolution;
    }

    void setResolution(float value)
    {
        resolution = value;
    }

    /**
     * Deprecated property.
     * Use getSupplementSpace() from SupplementParameters or CouponParameters.
     *
     * @return value
     */
    @Deprecated
    public int getSupplementSpace()
    {
        // Only the two coupon types read the coupon's space; every other type, including a null
        // type, reads the supplement's space.
        if ((getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON) || (getBarcodeType() == EncodeTypes.UPCA_GS_1_CODE_128_COUPON))
        {
            return getCoupon().getSupplementSpace().getPx();
        }
        return getSupplement().getSupplementSpace().getPx();
    }

    /**
     * Deprecated property.
     * Use corresponding properties from PostalParameters or AustralianPostParameters.
     *
     * @return value
     */
    @Deprecated
    public int getPostalShortBarHeight()
    {
        if (getBarcodeType() == EncodeTypes.POSTNET || getBarcodeType() == EncodeTypes.PLANET)
        {
            return getPostal().getPostalShortBarHeight().getPx();
        }
        if (getBarcodeType() == EncodeTypes.AUSTRALIA_POST)
        {
            return getAustralianPost().getAustralianPostShortBarHeight().getPx();
        }
        // Types that have no short bars report 0 rather than throwing.
        return 0;
    }

    /**
     * Deprecated property.
     * Use corresponding properties from AztecParameters, MaxiCodeParameters,
     * QrParameters, Pdf417Parameters, DotCodeParameters,
     * Code16KParameters, DataMatrixParameters, CodablockParameters,
     * DataBarParameters;
     *
     * @return value
     */
    @Deprecated
    public float getAspectRatio()
    {
        if (getBarcodeType() == EncodeTypes.AZTEC)
        {
            return getAztec().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.MAXI_CODE)
        {
            return getMaxiCode().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.QR || getBarcodeType() == EncodeTypes.GS_1_QR)
        {
            return getQR().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
        {
            return getPdf417().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.DOT_CODE)
        {
            return getDotCode().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.CODE_16_K)
        {
            return getCode16K().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
        {
            return getDataMatrix().getAspectRatio();
        }
        if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
        {
            return getCodablock().getAspectRatio();
        }
        // UPCA_GS_1_DATABAR_COUPON is grouped with the DataBar types here, not with the coupon
        // branch used for the supplement space.
        if (getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED
                || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL
                || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL
                || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
        {
            return getDataBar().getAspectRatio();
        }
        // 0 means no symbology-specific aspect ratio exists, and it is also what a null barcode
        // type returns.
        return 0;
    }

    /**
     * Deprecated property.
     * Use corresponding properties from Pdf417Parameters, DataMatrixParameters,
     * CodablockParameters, DataBarParameters;
     *
     * @return value
     */
    @Deprecated
    public int getColumns()
    {
        if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
        {
            return getPdf417().getColumns();
        }
        if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
        {
            return getDataMatrix().getColumns();
        }
        if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
        {
            return getCodablock().getColumns();
        }
        if (getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED
                || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL
                || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL
                || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
        {
            return getDataBar().getColumns();
        }
        return 0;
    }

    /**
     * Sets the column count on the Pdf417, DataMatrix, Codablock and DataBar parameters.
     *
     * @param value value
     */
    void setColumns(int value)
    {
        // Writes the same value into all four objects whatever the current barcode type is, so a
        // later type change still sees the count.
        getPdf417().setColumns(value);
        getDataMatrix().setColumns(value);
        getCodablock().setColumns(value);
        getDataBar().setColumns(value);
    }

    /**
     * Deprecated property.
     * Use corresponding properties from Pdf417Parameters, DataMatrixParameters,
     * CodablockParameters, DataBarParameters;
     *
     * @return value
     */
    @Deprecated
    public int getRows()
    {
        if (getBarcodeType() == EncodeTypes.PDF_417 || getBarcodeType() == EncodeTypes.MICRO_PDF_417 || getBarcodeType() == EncodeTypes.MACRO_PDF_417)
        {
            return getPdf417().getRows();
        }
        if (getBarcodeType() == EncodeTypes.DATA_MATRIX || getBarcodeType() == EncodeTypes.GS_1_DATA_MATRIX)
        {
            return getDataMatrix().getRows();
        }
        if (getBarcodeType() == EncodeTypes.CODABLOCK_F || getBarcodeType() == EncodeTypes.GS_1_CODABLOCK_F)
        {
            return getCodablock().getRows();
        }
        if (getBarcodeType() == EncodeTypes.DATABAR_EXPANDED || getBarcodeType() == EncodeTypes.DATABAR_EXPANDED_STACKED
                || getBarcodeType() == EncodeTypes.DATABAR_LIMITED || getBarcodeType() == EncodeTypes.DATABAR_OMNI_DIRECTIONAL
                || getBarcodeType() == EncodeTypes.DATABAR_STACKED || getBarcodeType() == EncodeTypes.DATABAR_STACKED_OMNI_DIRECTIONAL
                || getBarcodeType() == EncodeTypes.DATABAR_TRUNCATED || getBarcodeType() == EncodeTypes.UPCA_GS_1_DATABAR_COUPON)
        {
            return getDataBar().getRows();
        }
        return 0;
    }

    /**
     * Sets the row count on the Pdf417, DataMatrix, Codablock and DataBar parameters.
     *
     * @param value value
     */
    void setRows(int value)
    {
        // Like setColumns, this sets all four objects at once regardless of the current type.
        getPdf417().setRows(value);
        getDataMatrix().setRows(value);
        getCodablock().setRows(value);
        getDataBar().setRows(value);
    }

    /**
     * Deprecated property.
     * Use corresponding properties from ITFParameters, Code16KParameters or DataMatrixParameters;
     *
     * @return quiet zones width in x-dimensions
     */
    @Deprecated
    public int getQuietZonesWidthInXDim()
    {
        if (getBarcodeType() == EncodeTypes.ITF_6 || getBarcodeType() == EncodeTypes.ITF_14)
        {
            // The single ITF coefficient is doubled to cover both sides. For example, a
            // coefficient of 10 gives 20.
            return getITF().getQuietZoneCoef() * 2;
        }
        if (getBarcodeType() == EncodeTypes.CODE_16_K)
        {
            // The left and right coefficients are summed. For example, 10 + 12 gives 22.
            return getCode16K().getQuietZoneLeftCoef() + getCode16K().getQuietZoneRightCoef();
        }
        if (getBarcodeType() == EncodeTypes.DATA_MATRIX)
        {
            // DataMatrixParameters holds no quiet-zone coefficient, so DATA_MATRIX has none to add.
            return 0;
        }
        return 0;
    }

    /**
     * Gets state hash
     *
     * @return hash code
     */
    @Deprecated
    public int getStateHash()
    {
        // Seed-and-multiply combination in the style of .NET hash codes; int overflow wraps
        // silently under Java semantics, and that wrap is intended mixing. The order of the terms
        // matters: reordering them changes every hash.
        int hash = -1368535481;
        // Throws NullPointerException if the barcode type, code text or any Unit field is still
        // null, because hashCode is called on each directly.
        hash = hash * -1521134295 + getBarcodeType().hashCode();
        hash = hash * -1521134295 + getCodeText().hashCode();
        hash = hash * -1521134295 + getXDimension().hashCode();
        hash = hash * -1521134295 + getBarHeight().hashCode();
        hash = hash * -1521134295 + getAutoSizeMode().hashCode();
        hash = hash * -1521134295 + getBarCodeHeight().hashCode();
        hash = hash * -1521134295 + getBarCodeWidth().hashCode();
        hash = hash * -1521134295 + BigIntegerConverter.getHashCode(getForeColor());
        hash = hash * -1521134295 + getPadding().getStateHash();
        hash = hash * -1521134295 + BooleanHelper.getHashCode(getChecksumAlwaysShow());
        hash = hash * -1521134295 + isChecksumEnabled().hashCode();
        hash = hash * -1521134295 + BooleanHelper.getHashCode(getEnableEscape());
        hash = hash * -1521134295 + BooleanHelper.getHashCode(getThrowExceptionWhenCodeTextIncorrect());
        hash = hash * -1521134295 + FloatHelper.getHashCode(getWideNarrowRatio());
        hash = hash * -1521134295 + getCodeTextParameters().getStateHash();
        hash = hash * -1521134295 + BooleanHelper.getHashCode(getFilledBars());
        hash = hash * -1521134295 + getPostal().computeStateHash();
        hash = hash * -1521134295 + getAustralianPost().calculateHash();
        hash = hash * -1521134295 + getDataBar().computeStateHash();
        hash = hash * -1521134295 + getCodablock().computeStateHash();
        hash = hash * -1521134295 + getDataMatrix().computeStateHash();
        hash = hash * -1521134295 + getCode16K().computeStateHash();
        hash = hash * -1521134295 + getDotCode().computeStateHash();
        hash = hash * -1521134295 + getITF().computeStateHash();
        hash = hash * -1521134295 + getPdf417().computeStateHash();
        hash = hash * -1521134295 + getQR().computeHash();
        hash = hash * -1521134295 + getSupplement().computeHash();
        hash = hash * -1521134295 + getMaxiCode().computeStateHash();
        hash = hash * -1521134295 + getAztec().calculateHash();
        hash = hash * -1521134295 + getCodabar().computeStateHash();
        hash = hash * -1521134295 + getCoupon().computeStateHash();
        // backColor and resolution enter the hash here as well as in BaseGenerationParameters, so
        // one change shifts both levels.
        hash = hash * -1521134295 + BigIntegerConverter.getHashCode(getBackColor());
        hash = hash * -1521134295 + FloatHelper.getHashCode(getResolution());
        return hash;
    }

}
