package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.termination.TerminationCheck;

/**
 Reader settings.
 */
class ReaderSettings
{
    /**
     Check format info bits correctness.
     */
    public boolean checkFormat;

    /**
     Check version info bits correctness.
     */
    public boolean checkVersion;

    /**
     Check bits correctness.
     */
    public boolean checkBits;

    /**
     Try a rotated orientation.
     */
    public boolean rotated;

    /**
     * Try a mirrored orientation.
     */
    public boolean mirrored;

    /**
     Try inverted colors.
     */
    public boolean inverted;

    /**
     * Check to terminate the process.
     */
    TerminationCheck sampler;

    /**
     * Creates instance with default settings:
     * - format, version and bit checks enabled
     * - rotated, mirrored and inverted passes disabled.
     */
    public ReaderSettings()
    {
        this.checkFormat = true;
        this.checkVersion = true;
        this.checkBits = true;
        this.rotated = false;
        this.mirrored = false;
        this.inverted = false;
        // The default never leaves the check null, so callers can poll it without a null test.
        this.sampler = new NoTermination();
    }

    /// Creates a copy of the setting.
    ///
    /// @param settings Settings to copy.
    public ReaderSettings(ReaderSettings settings)
    {
        // The flags are copied by value, so changing them on the copy leaves the source settings
        // unchanged.
        this.checkFormat = settings.checkFormat;
        this.checkVersion = settings.checkVersion;
        this.checkBits = settings.checkBits;
        this.rotated = settings.rotated;
        this.mirrored = settings.mirrored;
        this.inverted = settings.inverted;
        // This copies only the reference, so the copy and the source poll the same
        // TerminationCheck object.
        this.sampler = settings.sampler;
    }
}
