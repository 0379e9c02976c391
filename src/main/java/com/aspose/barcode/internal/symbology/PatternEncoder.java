package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;

/// <summary>
/// Encode a code2of5 Pattern barcode
/// </summary>
public class PatternEncoder extends DataLogic2of5Encoder
{
    /// <summary>
    /// Create a new instance of this class
    /// </summary>
    /// <param name="options">Options for the encode</param>
    public PatternEncoder(LinearOptions options)
    {
        super(options);
    }

    /// <summary>  
    /// Get the start pattern  
    /// </summary>  
    @Override
    protected String getStartPattern()
    {
        // This start pattern and the end pattern below are the only ways this encoder differs from
        // DataLogic2of5Encoder.
        return "1010";
    }

    /// <summary>  
    /// Get the end pattern  
    /// </summary>  
    @Override
    protected String getEndPattern()
    {
        return "201";
    }
}
