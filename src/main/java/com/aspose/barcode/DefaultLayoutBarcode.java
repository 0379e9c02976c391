package com.aspose.barcode;

import com.aspose.barcode.internal.codetext.BarcodeText;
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
        getLayout().setScale(1.0f);
        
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
     * The module count is the layout height divided by the module size, rounded half up. Example:
     * height 50 with size 4 gives 12.5 + 0.5, which is 13.
     */
    @Override
    protected void calculateModuleHeight()
    {
        // Rounded ratio of the layout height to the module size.
        getLayout().setModuleCount(ObjectConverter.toInt(0.5f + 1f * getLayout().getHeight() / getLayout().getModuleSize(), 13));
    }
}
