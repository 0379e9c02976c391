/*
 * Builds a two-part coupon from a UPCA symbol followed by a stacked DataBar Expanded symbol,
 * through the CouponBase flow of processText, encodeParts and drawBars. For the first symbol it
 * sets the bar height and encode type on the shared settings. For the second it sets the encode
 * type and minor spacing and puts the caption above. encodeParts then restores the encode type,
 * minor spacing, code text and caption location.
 */
package com.aspose.barcode.internal.coupon;

import com.aspose.barcode.BarCode;
import com.aspose.barcode.BarcodeFactory;
import com.aspose.barcode.BarcodeImageBase;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.DataBarExpandedStackedBarcode;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.UpcaEncoder;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/// <summary>
/// Implementation of UPCA Stackeed Databar coupon.
/// </summary>
public class UpcaStackedDatabarCoupon extends CouponBase {
    public UpcaStackedDatabarCoupon(BarCode settings, BarcodeText barcodeText) {
        super(settings, new UpcaEncoder(barcodeText));
    }

    @Override
    protected BarcodeImageBase copySettings(BarCode settings) {
        // The bar height is 70 times the X dimension; for example, an X dimension of 2 gives 140.
        settings.setBarHeight(settings.getXDimension() * 70);
        settings.setEncodeType(EncodeTypes.UPCA);

        return BarcodeFactory.createBarcode(settings.getEncodeType(), settings);
    }

    @Override
    protected BarcodeImageBase createSecondSymbol(BarCode settings) {
        settings.setEncodeType(EncodeTypes.DATABAR_EXPANDED_STACKED);
        settings.setMinorSpacing(2);

        // The cast assumes the factory returns a DataBarExpandedStackedBarcode for this encode
        // type; prepareForCoupon runs before encodeParts initializes the symbol.
        DataBarExpandedStackedBarcode codeText = (DataBarExpandedStackedBarcode) BarcodeFactory.createBarcode(
                settings.getEncodeType(), settings);
        codeText.prepareForCoupon();
        return codeText;
    }

    @Override
    protected void createCanvasFactory() {
        // drawBars saves the code location before calling this and restores it afterwards, so
        // ABOVE holds only while the second symbol draws; NONE is left alone so a hidden caption
        // stays hidden.
        if (getSettings().getCodeLocation() != CodeLocation.NONE) {
            getSettings().setCodeLocation(CodeLocation.ABOVE);
        }
    }

    /// <summary>
    /// Encodes both parts of Coupon.
    /// </summary>
    /// <param name="firstSymbolText">The first symbol text.</param>
    /// <param name="secondSymbolText">The second symbol text.</param>
    @Override
    protected void encodeParts(String firstSymbolText, String secondSymbolText) {
        BaseEncodeType type = getSettings().getEncodeType();
        text = getSettings().getActiveCaption().getText();
        textVisible = getSettings().getActiveCaption().getVisible();
        CodeLocation location = getSettings().getCodeLocation();
        int spacing = getSettings().getMinorSpacing();
        String codeText = getSettings().getCodeText();
        try {
            getSettings().setCodeText(firstSymbolText);
            firstSymbol = copySettings(getSettings());
            firstSymbol.initialize();
            getSettings().setCodeText(secondSymbolText);
            // Same rule as createCanvasFactory, applied before the second symbol is created so
            // that it is initialized with the caption above.
            if (getSettings().getCodeLocation() != CodeLocation.NONE) {
                getSettings().setCodeLocation(CodeLocation.ABOVE);
            }

            secondSymbol = createSecondSymbol(getSettings());
            secondSymbol.initialize();
        } finally {
            // Runs even when a symbol fails to build, so the caller gets its own values back.
            getSettings().setEncodeType(type);
            getSettings().setMinorSpacing(spacing);
            getSettings().setCodeText(codeText);
            getSettings().setCodeLocation(location);
        }
    }
}
