/*
 * A barcode image whose module height step only sets the layout mode to the layout's current
 * flags.
 */
package com.aspose.barcode;

public class MatrixBarcode extends BarcodeImageBase
{
    public MatrixBarcode(BarCode codeText, BarcodeGenerator settings)
    {
        super(codeText, settings);
    }
    
    @Override
    protected void calculateModuleHeight()
    {
        getLayout().setMode(getLayout().getFlags());
    }
}
