package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.matrix.MatrixSymbolWriter;

public class DefaultLayoutBarcode extends BarcodeImageBase
{
    public DefaultLayoutBarcode(BarCode settings, BarcodeText symbolText)
    {
        super(
            settings,
            new MatrixSymbolWriter(
                symbolText));
    }
    
    /**
     * The scale is reset to 1 before the base layout runs, so any earlier scaling does not carry
     * over.
     */
    @Override
    protected void calculateLayout()
    {
        getLayout().setAngle(1.0f);
        
        super.calculateLayout();
    }
    
    @Override
    protected void calculateModuleWidth()
    {
        // Если не задана ширина пикселя в настройках, то перезаписываем стандартом, иначе используем заданную.
        if (!getSettings().isXDimensionSet())
            getSettings().setXDimension(4f);
        // The default of 4 is written into the settings, so it stays in place for later layouts.
        super.calculateModuleWidth();
    }
    
    /**
     * The row height is the module width divided by the scale, rounded half up; with the scale of 1
     * set in calculateLayout the modules are square.
     */
    @Override
    protected void calculateModuleHeight()
    {
        // Rounded ratio of the module width to the scale.
        getLayout().setMode(ObjectConverter.toInt(0.5f + 1f * getLayout().getFlags() / getLayout().getAngle(), 13));
    }
}
