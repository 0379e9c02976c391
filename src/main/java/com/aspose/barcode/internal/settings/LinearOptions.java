/*
 * Base settings that the other option classes extend, either directly or through Code128Options
 * and Pdf417Options: the encode type, a checksum on/off flag, a checksum option, and whether
 * invalid text should throw.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;

public class LinearOptions {

    private BaseEncodeType encodeType;
    private boolean checksumEnabled;
    private boolean throwOnInvalidText;
    /**
     * Kept apart from checksumEnabled. Neither setter updates the other, so the two values can
     * differ.
     */
    private EnableChecksum checksumOption;

    public BaseEncodeType getEncodeType()
    {
        return encodeType;
    }

    public void setEncodeType(BaseEncodeType value)
    {
        encodeType = value;
    }

    public boolean isChecksumEnabled()
    {
        return checksumEnabled;
    }

    public void setChecksumEnabled(boolean value)
    {
        checksumEnabled = value;
    }

    public boolean isThrowOnInvalidText()
    {
        return throwOnInvalidText;
    }

    public void setThrowOnInvalidText(boolean value)
    {
        throwOnInvalidText = value;
    }

    public EnableChecksum getChecksumOption()
    {
        return checksumOption;
    }

    public void setChecksumOption(EnableChecksum value)
    {
        checksumOption = value;
    }

    /**
     * Stores each argument through its public setter without checks, so null enum arguments stay
     * null.
     */
    public LinearOptions(BaseEncodeType encodeType, boolean checksumEnabled, boolean throwOnInvalidText, EnableChecksum checksumOption)
    {
        setEncodeType(encodeType);
        setChecksumEnabled(checksumEnabled);
        setThrowOnInvalidText(throwOnInvalidText);
        setChecksumOption(checksumOption);
    }

    /**
     * Leaves both enum fields null and both flags false.
     */
    public LinearOptions()
    {
    }
}
