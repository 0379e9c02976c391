package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.text.StringHelper;

public class DataBarExpandedStackedBarcode extends DataBarStackedBase
{
    public DataBarExpandedStackedBarcode(BarCode codeText, BarcodeText encoder)
    {
        super(codeText, new com.aspose.barcode.internal.symbology3.DatabarExpandedStackedEncoder(encoder));
        // Default row height, kept until updateModuleSize recalculates it.
        setRowHeight(34);
    }
    
    @Override
    public String processText(String codeText)
    {
        codeText = getEncoder().encode(codeText);
        scaleDimensions();
        String[] binaryCodeTextArr = com.aspose.barcode.internal.runtime.StringUtil.splitLines(codeText);
        
        String res = "";
        for (int i = 0; i < binaryCodeTextArr.length; i++)
        {
            // every fourth line is a data row, the others are separators
            if (i % 4 == 0)
            {
                String[] buf = { res };
                StringHelper.appendLines(buf, binaryCodeTextArr[i], isSpecialTyped());
                // appendLines writes back through the one-element array, so res is read from it
                // after each call.
                res = buf[0];
            }
            else
            {
                String[] buf = { res };
                StringHelper.appendLines(buf, binaryCodeTextArr[i], getLayout().getModuleWidth());
                res = buf[0];
            }
        }
        
        return res;
    }
    
    public void updateModuleSize()
    {
        // moduleSize is the X dimension in horizontal pixels, with 0.5 added before the int
        // conversion.
        int moduleSize = com.aspose.barcode.internal.conversion.ObjectConverter.toInt(UnitConverter.toPixels(getBarCode().getXDimension(), getBarCode().getResolution().getDpiX(), getBarCode().getHorizontalUnit()) + 0.5f, 13);
        // Row height is the vertical pixel size divided by twice moduleSize. For example, 3 px
        // both ways gives 3 / 6 + 0.5 = 1.0, so 1.
        setRowHeight(com.aspose.barcode.internal.conversion.ObjectConverter.objectToInt(Float.valueOf((UnitConverter.toPixels(getBarCode().getXDimension(), getBarCode().getResolution().getDpiY(), getBarCode().getVerticalUnit()) / (2 * moduleSize)) + 0.5f), 13));
    }
}
