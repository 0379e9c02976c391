/*
 * A concrete barcode image that adds nothing to BarcodeImageBase and passes both arguments
 * through.
 */
package com.aspose.barcode;

public class GenericBarcode extends BarcodeImageBase
{
    public GenericBarcode(BarCode codeText, BarcodeGenerator settings)
    {
        super(codeText, settings);
    }
}
