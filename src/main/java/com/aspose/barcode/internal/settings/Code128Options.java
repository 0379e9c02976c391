/*
 * Adds a reversed flag to the linear options, along with a constructor that fills all five fields.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;

public class Code128Options extends LinearOptions {
    private boolean reversed;

    public boolean isReversed()
    {
        return reversed;
    }

    public void setReversed(boolean value)
    {
        reversed = value;
    }

    /**
     * Runs LinearOptions' no-arg constructor first, then stores each value through its setter,
     * with reversed set last.
     */
    public Code128Options(BaseEncodeType encodeType, boolean checksumEnabled, boolean throwOnInvalidText, EnableChecksum checksumOption, boolean reversed)
    {
        setEncodeType(encodeType);
        setChecksumEnabled(checksumEnabled);
        setThrowOnInvalidText(throwOnInvalidText);
        setChecksumOption(checksumOption);
        setReversed(reversed);
    }

    public Code128Options()
    {
    }

    /** Escape sequences in the code text are processed; held as the reversed flag. */
    public void setEnableEscape(boolean value)
    {
        // Shares the field with setReversed, so whichever of the two is called later wins.
        setReversed(value);
    }
}
