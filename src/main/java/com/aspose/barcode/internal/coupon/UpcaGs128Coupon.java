/*
 * Builds a two-part coupon from a UPCA symbol and a GS1 Code 128 symbol through the CouponBase
 * flow. processText splits the input, encodeParts makes and initializes both symbols from the
 * shared settings, and drawBars draws them side by side. The encode type and code text of the
 * settings are changed only while the symbols are made.
 */
package com.aspose.barcode.internal.coupon;

import com.aspose.barcode.BarCode;
import com.aspose.barcode.BarcodeFactory;
import com.aspose.barcode.BarcodeImageBase;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.UpcaEncoder;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/// <summary>
/// Implementation of UPCA GS-128 coupon.
/// </summary>
public class UpcaGs128Coupon extends CouponBase {
    public UpcaGs128Coupon(BarCode generator, BarcodeText barcodeText) {
        super(generator, new UpcaEncoder(barcodeText));
    }

    @Override
    protected BarcodeImageBase copySettings(BarCode bcCode) {
        bcCode.setEncodeType(EncodeTypes.UPCA);

        return BarcodeFactory.createBarcode(bcCode.getEncodeType(), bcCode);
    }

    @Override
    protected BarcodeImageBase createSecondSymbol(BarCode bcCode) {
        bcCode.setEncodeType(EncodeTypes.GS_1_CODE_128);

        return BarcodeFactory.createBarcode(bcCode.getEncodeType(), bcCode);
    }

    /// <summary>
    /// Encodes both parts of Coupon.
    /// </summary>
    /// <param name="firstSymbolText">The first symbol text.</param>
    /// <param name="secondSymbolText">The second symbol text.</param>
    @Override
    protected void encodeParts(String firstSymbolText, String secondSymbolText) {
        // Caption text and visibility go into fields that CouponBase.drawBars writes back after
        // drawing; the type and code text are saved for the finally block.
        BaseEncodeType type = getSettings().getEncodeType();
        text = getSettings().getActiveCaption().getText();
        textVisible = getSettings().getActiveCaption().getVisible();
        String codeText = getSettings().getCodeText();
        try {
            getSettings().setCodeText(firstSymbolText);
            firstSymbol = copySettings(getSettings());
            firstSymbol.initialize();
            getSettings().setCodeText(secondSymbolText);
            secondSymbol = createSecondSymbol(getSettings());
            secondSymbol.initialize();
        } finally {
            // Runs even when making a symbol throws, so the settings keep the caller's encode type
            // and code text.
            getSettings().setEncodeType(type);
            getSettings().setCodeText(codeText);
        }
    }

    /**
     * Nothing needs changing before the second symbol is drawn, so its caption location stays as
     * it was set.
     */
    @Override
    protected void createCanvasFactory() {
    }
}
