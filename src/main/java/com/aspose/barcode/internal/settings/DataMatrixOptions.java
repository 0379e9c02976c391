/*
 * DataMatrix settings on top of the linear options: symbol size, ECC type, encode mode, a
 * fixed-size flag, code-page encoding and an escape flag, all stored without checks.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

public class DataMatrixOptions extends LinearOptions {

    /**
     * 0 until set, as is symbolHeight.
     */
    private int symbolWidth;
    private int symbolHeight;
    private DataMatrixEccType eccType;
    private DataMatrixEncodeMode encodeMode;
    private boolean fixedSize;
    private CodePageEncoding encodingData;

    public int getSymbolWidth()
    {
        return symbolWidth;
    }

    public void setSymbolWidth(int value)
    {
        symbolWidth = value;
    }

    public int getSymbolHeight()
    {
        return symbolHeight;
    }

    public void setSymbolHeight(int value)
    {
        symbolHeight = value;
    }

    public DataMatrixEccType getEccType()
    {
        return eccType;
    }

    public void setEccType(DataMatrixEccType value)
    {
        eccType = value;
    }

    public DataMatrixEncodeMode getEncodeMode()
    {
        return encodeMode;
    }

    public void setEncodeMode(DataMatrixEncodeMode value)
    {
        encodeMode = value;
    }

    public boolean isFixedSize()
    {
        return fixedSize;
    }

    public void setFixedSize(boolean value)
    {
        fixedSize = value;
    }

    public CodePageEncoding getEncodingData()
    {
        return encodingData;
    }
    public void setEncodingData(CodePageEncoding value)
    {
        encodingData = value;
    }

    /** Escape sequences in the code text are processed. */
    private boolean enableEscape;

    public boolean isEnableEscape()
    {
        return enableEscape;
    }

    /**
     * Held in its own field, unlike Code128Options, where the escape setting shares the reversed
     * flag.
     */
    public void setEnableEscape(boolean value)
    {
        enableEscape = value;
    }

    /** The symbol width in modules. */
    public void setColumns(int value)
    {
        // Writes symbolWidth, so this and setSymbolWidth replace each other. There is no
        // getColumns here; read the value back with getSymbolWidth.
        setSymbolWidth(value);
    }

    /** The symbol height in modules. */
    public void setRows(int value)
    {
        // Writes symbolHeight; read the value back with getSymbolHeight.
        setSymbolHeight(value);
    }
}
