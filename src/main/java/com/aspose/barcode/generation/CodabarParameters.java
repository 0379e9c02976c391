package com.aspose.barcode.generation;

import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Codabar parameters.
 */
public class CodabarParameters
{
    /**
     * Checksum mode defaults to MOD_10. The start and stop symbols default to 0 as ordinary short
     * fields.
     */
    private CodabarChecksumMode checksumMode = CodabarChecksumMode.MOD_10;
    private short startSymbol;
    private short stopSymbol;

    /**
     * Package-private: BarcodeParameters creates the only instance and exposes no setter for it.
     */
    CodabarParameters()
    {
    }

    /**
     * The checksum parameters
     *
     * @return Gets or sets checksum mode
     */
    public CodabarChecksumMode getCodabarChecksumMode()
    {
        return checksumMode;
    }

    /**
     * The checksum parameters
     *
     * @param value Sets checksum mode
     */
    public void setCodabarChecksumMode(CodabarChecksumMode value)
    {
        checksumMode = value;
    }

    /**
     * Defines symbol for START/STOP character.
     *
     * @return return value
     */
    public short getCodabarStartSymbol()
    {
        return startSymbol;
    }

    /**
     * Defines symbol for START/STOP character.
     *
     * @param value Start symbol
     */
    public void setCodabarStartSymbol(short value)
    {
        this.startSymbol = value;
    }

    /**
     * Defines symbol for START/STOP character.
     *
     * @return return value
     */
    public short getCodabarStopSymbol()
    {
        return stopSymbol;
    }

    /**
     * Defines symbol for START/STOP character.
     *
     * @param value Stop symbol
     */
    public void setCodabarStopSymbol(short value)
    {
        this.stopSymbol = value;
    }

    @Override
    public String toString()
    {
        return StringUtil.format("{0}; {1}; {2}", new Object[]{ObjectConverter.cloneIfCloneable(getCodabarChecksumMode()), ObjectConverter.cloneIfCloneable(getCodabarStartSymbol()), ObjectConverter.cloneIfCloneable(getCodabarStopSymbol())});
    }

    int computeStateHash()
    {
        // Same multiply-add scheme as the other state hashes; all three fields here are non-null
        // primitives or a defaulted enum unless the mode is set to null.
        int hash = 1849084593;
        hash = hash * -1521134295 + getCodabarChecksumMode().hashCode();
        hash = hash * -1521134295 + BigIntegerConverter.getHashCode(getCodabarStartSymbol());
        hash = hash * -1521134295 + BigIntegerConverter.getHashCode(getCodabarStopSymbol());
        return hash;
    }
}
