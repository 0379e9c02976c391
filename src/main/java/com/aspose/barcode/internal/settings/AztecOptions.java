/*
 * Aztec settings on top of the linear options: layer count, symbol mode, code-page encoding and
 * error-correction level. Each is a plain field whose setter stores the value without checks.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

public class AztecOptions extends LinearOptions {

    /**
     * 0 until set; the setter accepts negative numbers and any size.
     */
    private int layers;
    private AztecSymbolMode symbolMode;
    private CodePageEncoding encodingData;

    public int getLayers()
    {
        return layers;
    }
    public void setLayers(int value)
    {
        layers = value;
    }

    public AztecSymbolMode getSymbolMode()
    {
        return symbolMode;
    }
    public void setSymbolMode(AztecSymbolMode value)
    {
        symbolMode = value;
    }

    public CodePageEncoding getEncodingData()
    {
        return encodingData;
    }
    public void setEncodingData(CodePageEncoding value)
    {
        encodingData = value;
    }

    /** Error correction percentage. */
    private int errorLevel;

    public int getErrorLevel()
    {
        return errorLevel;
    }

    public void setErrorLevel(int value)
    {
        errorLevel = value;
    }
}
