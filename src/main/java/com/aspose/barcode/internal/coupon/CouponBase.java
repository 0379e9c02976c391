package com.aspose.barcode.internal.coupon;

import com.aspose.barcode.BarCode;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeGraphics;
import com.aspose.barcode.BarcodeGenerator;
import com.aspose.barcode.BarcodeImageBase;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.runtime.StringUtil;

/// <summary>
/// Base class for coupon.
/// </summary>
abstract class CouponBase extends BarcodeImageBase {

    private float separatorWidth;

    /// <summary>
    /// Initializes a new instance of the <see cref="CouponBase" /> class.
    /// </summary>
    /// <param name="settings">The barcode settings.</param>
    /// <param name="generator">The generator.</param>
    public CouponBase(BarCode settings, BarcodeGenerator generator) {
        super(settings, generator);
    }

    /// <summary>
    /// Gets or sets the symbol for the first part of a coupon.
    /// </summary>
    /// <value>
    /// The first part symbol.
    /// </value>
    protected BarcodeImageBase firstSymbol;

    /// <summary>
    /// Gets or sets the symbol for the second part of a coupon.
    /// </summary>
    /// <value>
    /// The second part symbol.
    /// </value>
    protected BarcodeImageBase secondSymbol;

    /// <summary>
    /// Gets or sets the text from initial settings.
    /// </summary>
    /// <value>
    /// The text from initial settings.
    /// </value>
    protected String text;

    /// <summary>
    /// Gets or sets the visibility flag from initial settings.
    /// </summary>
    /// <value>
    /// The visibility flag from initial settings.
    /// </value>
    protected boolean textVisible;

    /// <summary>
    /// Processes the input text.
    /// </summary>
    /// <param name="text">The input value.</param>
    /// <returns>Processed data.</returns>
    /// <exception cref="BarCodeException">In case of wrong format of input text.</exception>
    @Override
    public String processText(String text) {
        // The coupon text is split at its first '(' : everything before it goes to the first
        // symbol and the '(' itself starts the second part. For "012345678905(8110)1234" the parts
        // are "012345678905" and "(8110)1234".
        int index = StringUtil.indexOf(text, '(');

        // Text with no '(' has no second part, so the coupon cannot be built and the input is
        // rejected.
        if (index == -1) {
            throw new BarCodeException("Wrong format of Coupon input string. See symbology description, please.");
        }

        String firstText = StringUtil.substring(text, 0, index);
        // The third argument is taken as a length here, so the second part runs from the '(' to
        // the end of the text.
        String secondText = StringUtil.substring(text, index, text.length() - index);
        // Subclasses set firstSymbol and secondSymbol here, and every later step reads them, so
        // this must run before layout or drawing.
        encodeParts(firstText, secondText);
        return firstSymbol.getCodeText();
    }

    /// <summary>
    /// Encodes both parts of Coupon.
    /// </summary>
    /// <param name="firstSymbolText">The first symbol text.</param>
    /// <param name="secondSymbolText">The second symbol text.</param>
    protected abstract void encodeParts(String firstSymbolText, String secondSymbolText);

    /// <summary>
    /// Arranges sizes and positions of coupon components.
    /// </summary>
    @Override
    protected void arrangeLayout() {
        // The base layout is computed first and then adjusted, so the values read below are the
        // combined ones, not the defaults.
        super.arrangeLayout();
        // The gap between the two symbols is six X-dimensions of the first symbol.
        int separatorMargin = firstSymbol.getLayout().getFlags() * 6;
        // This is how much taller the combined caption area is than the second symbol's caption;
        // the bars are shortened by the same amount.
        float parts = getLayout().getCaptionBounds().getHeight() - secondSymbol.getLayout().getCaptionBounds().getHeight();

        getLayout().setCaptionBounds(secondSymbol.getLayout().getCaptionBounds());
        getLayout().getCorner().setHeight(getLayout().getCorner().getHeight() - parts);

        // The total width is both symbols side by side plus the gap; the height is the taller of
        // the two.
        getLayout().setX(firstSymbol.getLayout().getX() + secondSymbol.getLayout().getX() + separatorMargin);
        getLayout().setY(Math.max(firstSymbol.getLayout().getY(), secondSymbol.getLayout().getY()));

        // separatorWidth is the horizontal offset of the second symbol, that is, the first
        // symbol's width plus the gap. Only drawBars applies it: the bars origin (MarginLeft)
        // stays at the first symbol, which drawBars draws there.
        separatorWidth = (firstSymbol.getLayout().getX() + separatorMargin);
    }

    /// <summary>
    /// Draws the bars.
    /// </summary>
    /// <param name="barCodeGraphics">The barcode graphics.</param>
    @Override
    public void drawBars(BarCodeGraphics barCodeGraphics) {
        firstSymbol.drawBars(barCodeGraphics);
        // The translation shifts the graphics origin so that the second symbol draws at its own
        // left edge; it assumes arrangeLayout has already set separatorWidth.
        barCodeGraphics.translate(separatorWidth, 0.0F);

        // The code location is saved before createCanvasFactory, which may change it for the
        // second symbol. The location, caption text and visibility are restored afterwards so the
        // shared settings keep the caller's values.
        setCodeText(secondSymbol.getCodeText());
        CodeLocation codeLocation = getSettings().getCodeLocation();
        createCanvasFactory();

        secondSymbol.drawBars(barCodeGraphics);

        getSettings().setCodeLocation(codeLocation);
        getSettings().getActiveCaption().setText(text);
        getSettings().getActiveCaption().setVisible(textVisible);
    }

    protected abstract void createCanvasFactory();

    protected abstract BarcodeImageBase copySettings(BarCode bcCode);

    protected abstract BarcodeImageBase createSecondSymbol(BarCode bcCode);
}
