/*
 * Builds the multi-line module text for an expanded stacked symbol. The wrapped encoder returns
 * newline-separated rows, and processText repeats each one into the result, data rows by row
 * height and the others by layout flags. prepareForCoupon replaces the default row height with one
 * derived from the X dimension.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.text.StringHelper;

public class DataBarExpandedStackedBarcode extends DataBarStackedBase
{
    public DataBarExpandedStackedBarcode(BarCode codeText, BarcodeText encoder)
    {
        super(codeText, new com.aspose.barcode.internal.symbology3.DatabarExpandedStackedEncoder(encoder));
        // Default row height, kept until prepareForCoupon recalculates it.
        setRowHeight(34);
    }
    
    @Override
    public String processText(String codeText)
    {
        // Encoding comes before scaleDimensions and the split; each resulting line is one row of
        // modules.
        codeText = getTextProvider().encode(codeText);
        scaleDimensions();
        String[] binaryCodeTextArr = com.aspose.barcode.internal.runtime.StringUtil.splitLines(codeText);
        
        String res = "";
        for (int i = 0; i < binaryCodeTextArr.length; i++)
        {
            // every fourth line is a data row, repeated to the row height; the others are
            // separators, one module high
            if (i % 4 == 0)
            {
                // The one-element array lets appendLines replace the accumulated string, which is
                // read back right after.
                String[] buf = { res };
                StringHelper.appendLines(buf, binaryCodeTextArr[i], getRowHeight());
                res = buf[0];
            }
            else
            {
                String[] buf = { res };
                StringHelper.appendLines(buf, binaryCodeTextArr[i], getLayout().getFlags());
                res = buf[0];
            }
        }
        
        return res;
    }
    
    public void prepareForCoupon()
    {
        // The X dimension in pixels at the horizontal resolution, plus 0.5 before conversion to an
        // int.
        int moduleSize = com.aspose.barcode.internal.conversion.ObjectConverter.toInt(UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiX(), getSettings().getXDimension()) + 0.5f, 13);
        // The vertical pixel size of the X dimension divided by twice moduleSize. With 4 pixels on
        // both axes that is 4 / 8 = 0.5, and adding 0.5 gives 1.0 before conversion.
        setRowHeight(com.aspose.barcode.internal.conversion.ObjectConverter.toInt((UnitConverter.toPixels(getSettings().getUnit(), getSettings().getResolution().getDpiY(), getSettings().getXDimension()) / (2 * moduleSize)) + 0.5f, 13));
    }
}
