package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.settings.DefaultSettingsContainer;
import com.aspose.barcode.internal.settings.SettingsContainer;

/**
 * Barcode image generation parameters.
 */
public class BaseGenerationParameters
{
    /**
     * Created once per instance and never replaced, so getSettings always returns the same
     * container.
     */
    private final SettingsContainer settings = new DefaultSettingsContainer();
    private float resolution;
    private float rotationAngle;
    private int backColor = 0;
    private CaptionParameters captionAbove;
    private CaptionParameters captionBelow;
    private BarcodeParameters barcode;
    private BorderParameters border;
    private String label;

    /**
     * BarcodeParameters is created here, and its package-private constructor makes this class the
     * usual owner.
     */
    public BaseGenerationParameters()
    {
        setCaptionAbove(new CaptionParameters());
        setCaptionBelow(new CaptionParameters());
        setBarcode(new BarcodeParameters());
        setBorder(new BorderParameters());
    }

    /**
     * Gets or sets the image background color.
     *
     * @return Background color of the barcode image
     */
    public int getBackColor()
    {
        return backColor;
    }

    /**
     * Gets or sets the image background color.
     *
     * @param value Background color of the barcode image
     */
    public void setBackColor(int value)
    {
        backColor = value;
        // Pushes the colour into the barcode and code-text copies so they match this field;
        // setting those copies directly would let them drift.
        getBarcode().setBackColor(value);
        getBarcode().getCodeTextParameters().setBackColor(value);
    }

    /**
     * Gets or sets the image definition in dpi (dots per inch).
     *
     * @return Image definition
     */
    public float getResolution()
    {
        return resolution;
    }

    /**
     * Gets or sets the image definition in dpi (dots per inch).
     *
     * @param value Image definition
     */
    public void setResolution(float value)
    {
        // Setting the same value again is a no-op, so applyResolution is not re-run. That matters
        // because the sizes would otherwise be rescaled twice.
        if (resolution != value)
        {
            // A value of 0 or less throws; on a fresh instance, whose resolution is still 0, a call
            // with 0 is a no-op.
            if (value > 0)
            {
                resolution = value;
                getBarcode().setResolution(value);
                // Runs after the mirror update, and it dereferences every Unit it touches; any
                // null width, font or size throws here after the field has already changed.
                applyResolution(resolution);
            }
            else
            {
                throw new IllegalArgumentException("Resolution could not be less or equal to zero.");
            }
        }
    }

    /**
     * Gets or sets the rotation angle of image.
     *
     * @return Rotation angle of the barcode image
     */
    public float getRotationAngle()
    {
        return rotationAngle;
    }

    /**
     * Gets or sets the rotation angle of image.
     *
     * @param value Rotation angle of the barcode image
     */
    public void setRotationAngle(float value)
    {
        // Java % keeps the sign of the dividend: 370 becomes 10, -30 stays -30, and 720 becomes 0.
        rotationAngle = value % 360;
    }

    /**
     * Caption Above parameters.
     *
     * @return Caption above parameters
     */
    public CaptionParameters getCaptionAbove()
    {
        return captionAbove;
    }

    void setCaptionAbove(CaptionParameters captionAbove)
    {
        this.captionAbove = captionAbove;
    }

    /**
     * Caption Below parameters.
     *
     * @return Caption below parameters
     */
    public CaptionParameters getCaptionBelow()
    {
        return captionBelow;
    }

    void setCaptionBelow(CaptionParameters captionBelow)
    {
        this.captionBelow = captionBelow;
    }

    /**
     * Barcode parameters.
     *
     * @return Barcode parameters
     */
    public BarcodeParameters getBarcode()
    {
        return barcode;
    }

    void setBarcode(BarcodeParameters barcode)
    {
        this.barcode = barcode;
    }

    /**
     * Border parameters.
     *
     * @return Border parameters
     */
    public BorderParameters getBorder()
    {
        return border;
    }

    void setBorder(BorderParameters border)
    {
        this.border = border;
    }

    SettingsContainer getSettings()
    {
        return settings;
    }

    boolean hasSettings()
    {
        return settings.hasSettings();
    }

    String getLabel()
    {
        return label;
    }

    void setLabel(String label)
    {
        this.label = label;
    }

    private void applyResolution(float value)
    {
        getBorder().getWidth().assignDpi(value);
        getCaptionAbove().getFont().getSize().assignDpi(value);
        // The padding sides are given the resolution through setAllSides.
        getCaptionAbove().getPadding().setAllSides(value);
        getCaptionBelow().getFont().getSize().assignDpi(value);
        getCaptionBelow().getPadding().setAllSides(value);
        getBarcode().getBarHeight().assignDpi(value);
        getBarcode().getXDimension().assignDpi(value);
        getBarcode().getBarCodeHeight().assignDpi(value);
        getBarcode().getBarCodeWidth().assignDpi(value);
        getBarcode().getPadding().setAllSides(value);
        getBarcode().getCodeTextParameters().getSpace().assignDpi(value);
        getBarcode().getCodeTextParameters().getFont().getSize().assignDpi(value);
        getBarcode().getCoupon().getSupplementSpace().assignDpi(value);
        getBarcode().getSupplement().getSupplementSpace().assignDpi(value);
        getBarcode().getITF().getItfBorderThickness().assignDpi(value);
        getBarcode().getAustralianPost().getAustralianPostShortBarHeight().assignDpi(value);
        getBarcode().getPostal().getPostalShortBarHeight().assignDpi(value);
    }

    /**
     * Gets state hash
     *
     * @return hash code
     */
    public int getStateHash()
    {
        // Combines only this object's own state and its children; the settings container and the
        // label are excluded.
        int hash = 1659551764;
        hash = hash * -1521134295 + BigIntegerConverter.getHashCode(getBackColor());
        hash = hash * -1521134295 + FloatHelper.getHashCode(getResolution());
        hash = hash * -1521134295 + FloatHelper.getHashCode(getRotationAngle());
        hash = hash * -1521134295 + getCaptionAbove().getStateHash();
        hash = hash * -1521134295 + getCaptionBelow().getStateHash();
        hash = hash * -1521134295 + getBarcode().getStateHash();
        hash = hash * -1521134295 + getBorder().computeStateHash();
        return hash;
    }
}
