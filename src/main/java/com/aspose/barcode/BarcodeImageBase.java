/*
 * Turns a BarCode settings object into an Android Bitmap. Unit-based sizes become pixel values
 * stored in one BarcodeBounds, the generator encodes the code text into a pattern string, and that
 * pattern is painted bar by bar along with border, captions, supplement and readable text.
 * initialize fills the layout that the drawing and caption methods read, so it has to run first;
 * renderBitmap calls it itself. The size-targeting entry points overwrite fields of the shared
 * settings, render, and then write the saved values back. They may afterwards place captions
 * around the bars or stretch them to a requested size.
 */
package com.aspose.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextPaint;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.licensing.LicenseCondition;
import com.aspose.barcode.internal.support.CanvasFactory;
import com.aspose.barcode.internal.support.DefaultCanvasFactory;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.DashStyle;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.pdf417.CellRenderer;
import com.aspose.barcode.internal.pdf417.MaxiCodeEncoder;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

/**
 * Subclasses supply the symbology-specific parts through the protected hooks: adjustLayout,
 * drawBorder, drawText and the module calculations. dispose releases the text measurer created in
 * the constructor, and every text measurement in this class goes through that measurer.
 */
public abstract class BarcodeImageBase implements ResourceHandle {
    /**
     * Shared with the caller and changed in place by measureImageSize, renderWithModuleWidth and
     * renderAtModuleWidth. These save selected fields in a separate BarCode and write them back
     * after rendering.
     */
    private final BarCode settings;

    /**
     * Generator used in two ways: processText hands it the raw text to get the bar pattern, and
     * its getEncodedText result, when non-empty, replaces the display text.
     */
    private final BarcodeGenerator textProvider;

    public Resolution getResolution() {
        return this.getSettings().getResolution();
    }

    protected BarCode getSettings() {
        return this.settings;
    }

    protected BarcodeGenerator getTextProvider() {
        return this.textProvider;
    }

    /**
     * Single layout object reused by every initialize call. It holds all pixel values computed
     * from the settings, such as module widths, bar height, borders, margins and caption
     * rectangles, and the drawing methods read them back from here.
     */
    private final BarcodeBounds layout;

    public BarcodeBounds getLayout() {
        return this.layout;
    }

    /**
     * Sample text from the settings. getDisplayedCode shows it instead of the display text for 2D
     * types whenever it is not blank after trimming.
     */
    private final String altText;

    /**
     * Pattern string that drawBars interprets character by character. It starts empty, and
     * initialize fills it only while it is empty. A pattern set through setCodeText, as
     * renderAtModuleWidth does, is therefore drawn unchanged.
     */
    private String codeText;

    public String getCodeText() {
        return this.codeText;
    }

    protected void setCodeText(String value) {
        this.codeText = value;
    }

    /**
     * Human-readable text. Each initialize resets it to the raw code text, then replaces it with
     * the generator's encoded text when that is non-empty.
     */
    private String displayText;

    protected String getDisplayText() {
        return this.displayText;
    }

    private void setDisplayText(String value) {
        this.displayText = value;
    }

    private final BaseEncodeType encodeType;

    protected FloatSize measureText(String code, float maxWidth, TextPaint textFont) {
        return this.textMeasurer.measureText(code, maxWidth, textFont);
    }

    /**
     * Message for an invalid code text, naming the encode type through its string form.
     */
    protected String getInvalidCodeMessage() {
        return StringUtil.format("EncodeType {0} - codetext is invalid.", this.encodeType);
    }

    /**
     * Supplement text cut to a fixed length in the constructor. It is printed above the supplement
     * bars and is also the input to the supplement's bar pattern.
     */
    private final String truncatedCode;

    private final String rawText;

    private final TextMeasurer textMeasurer;

    /**
     * Set only while renderSized renders the bars. During that render the first caption is neither
     * laid out nor drawn, and composeWithText places it afterwards instead.
     */
    private boolean captionSuppressed;

    /**
     * Target size in pixels for renderSized. composeWithText reads it when asked for the original
     * size, and renderSized resets it to 0x0 after use.
     */
    private IntSize customSize = new IntSize(0, 0);

    /**
     * When false, calculateLayout and arrangeLayout leave the layout height alone.
     * renderAtModuleWidth clears it so that the height it writes into the layout is the one
     * rendered.
     */
    private boolean heightEnabled = true;

    /**
     * Sets every field that initialize reads. The strings start empty so that the empty checks in
     * initialize and in the supplement code work before any encoding has run.
     */
    protected BarcodeImageBase(BarCode settings, BarcodeGenerator generator) {
        this.codeText = "";
        this.displayText = "";
        this.barPattern = "";
        this.encodedText = "";
        this.settings = settings;
        this.textProvider = generator;
        this.encodeType = settings.getEncodeType();
        this.layout = new BarcodeBounds();
        this.rawText = settings.getCodeText();
        this.altText = settings.getSampleText();
        // Supplement length rule. One character gets a trailing '0' ("7" becomes "70"), two to
        // four characters keep their first two ("123" becomes "12"), and five or more keep their
        // first five ("1234567" becomes "12345"). An empty supplement stays empty.
        this.truncatedCode = (getSettings().getSupplementText().length() == 1 ? StringUtil.concat(
                getSettings().getSupplementText(), "0") : (getSettings().getSupplementText().length() < 5
                && getSettings().getSupplementText().length() >= 2 ? StringUtil.substring(getSettings().getSupplementText(),
                0, 2) : (getSettings().getSupplementText().length() >= 5 ? StringUtil.substring(
                getSettings().getSupplementText(), 0, 5) : getSettings().getSupplementText())));
        // The measurer receives both DPI values from the settings' resolution at construction
        // time, as plain floats.
        this.textMeasurer = new ResolutionTextMeasurer(settings.getResolution().getDpiX(), settings.getResolution().getDpiY());
        // Registers a condition on the settings' license object that holds when the settings'
        // encode type equals CODE_39_STANDARD. The anonymous class reads the encode type from the
        // settings each time it is asked.
        this.settings.getLicense().setCondition(new LicenseCondition() {
            @Override
            public boolean isSatisfied() {
                return settings.getEncodeType().equals(EncodeTypes.CODE_39_STANDARD);
            }
        });
    }

    @Override
    public void dispose() {
        // Releases the text measurer built in the constructor.
        this.textMeasurer.release();
    }

    /**
     * Rebuilds all layout and text state from the current settings, and the order of steps
     * matters. Captions are refreshed first. calculateLayout produces the pixel sizes that
     * arrangeLayout needs. The code text must exist before arrangeLayout measures it. Rotation is
     * applied last, to the final width and height.
     */
    public void initialize() {
        this.getSettings().updateCaption();
        this.calculateLayout();
        this.setDisplayText(this.rawText);
        // The supplement text and its bar pattern are recomputed on every call from the value
        // fixed in the constructor.
        this.encodedText = this.truncatedCode;
        this.barPattern = BarcodeEncoder.encodeSupplement(this.truncatedCode);
        // The raw text is fixed at construction, and encoding is skipped once a pattern exists.
        // Repeated calls therefore reuse the same pattern.
        if (StringUtil.isNullOrEmpty(this.getCodeText())) {
            this.setCodeText(this.processText(this.rawText));
        }
        if (!StringUtil.isNullOrEmpty(this.getTextProvider().getEncodedText())) {
            this.setDisplayText(this.getTextProvider().getEncodedText());
        }
        this.arrangeLayout();
        // Rotation runs after arrangeLayout so the rotated bounds come from the final image width
        // and height; renderBitmap sizes the bitmap from those bounds.
        this.layout.rotate(this.getSettings().getRotationAngle());
    }

    /**
     * Computes the narrow module width in pixels and stores it through setFlags. The x dimension
     * is converted with the horizontal DPI, and 0.5 is added before the int conversion. The result
     * is kept between 1 and 999, so 1200 becomes 999 and 0 becomes 1. Every module advance in
     * drawBars uses this value.
     */
    protected void calculateModuleWidth() {
        this.layout.setFlags(ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getXDimension()) + 0.5, 14));
        if (this.layout.getFlags() >= 1000) {
            this.layout.setFlags(999);
        }
        else if (this.layout.getFlags() == 0) {
            this.layout.setFlags(1);
        }
    }

    /**
     * Stores the bar height in pixels through setMode, converted with the vertical DPI.
     * calculateLayout sets mode to 0 first and clamps it below 10000 afterwards.
     */
    protected void calculateModuleHeight() {
        this.layout.setMode(ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiY(), this.getSettings().getBarHeight()) + 0.5f, 13));
    }

    /**
     * Adds the height of a measured "0" in the text paint to the bar height stored in mode, unless
     * the code location is NONE. A subclass that calls it thereby reserves one text line inside
     * the bar height.
     */
    protected void calculateCaptionOffset() {
        int textHeight = 0;
        if (this.getSettings().getCodeLocation() != CodeLocation.NONE) {
            textHeight = ObjectConverter.toInt(this.measureText("0", 10000, this.getSettings().getTextPaint()).copy().getHeight() + 0.5f, 13);
        }
        this.layout.setMode(this.layout.getMode() + textHeight);
    }

    /**
     * Converts every size in the settings to pixels in one pass. Horizontal values use the X DPI
     * and vertical ones the Y DPI. toPixelsClamped caps the image size at 9999 and the borders,
     * margins and spaces at 999.
     */
    protected void calculateLayout() {
        final GraphicsUnit gu = this.getSettings().getUnit();
        float xRes = this.getSettings().getResolution().getDpiX();
        float yRes = this.getSettings().getResolution().getDpiY();
        this.layout.setX(toPixelsClamped(gu, xRes, this.getSettings().getImageWidth(), 10000));
        // Skipped while heightEnabled is false, which keeps the height that renderAtModuleWidth
        // wrote into the layout just before rendering.
        if (this.heightEnabled) {
            this.layout.setY(toPixelsClamped(gu, yRes, this.getSettings().getImageHeight(), 10000));
        }
        this.calculateModuleWidth();
        // Computes the wide element width: the wide-to-narrow ratio plus 0.5, converted to int,
        // times the module width. A ratio of 2.5 gives 3.0, so with a 2-pixel module the wide
        // width is 6. A product of 0 falls back to the module width.
        this.layout.setCount(ObjectConverter.toInt((this.getSettings().getWideNarrowRatio() + 0.5), 14) * this.layout.getFlags());
        if (this.layout.getCount() == 0) {
            this.layout.setCount(this.layout.getFlags());
        }
        // mode is zeroed before calculateModuleHeight so no value from an earlier initialize is
        // carried over; the result is then clamped below 10000.
        this.layout.setMode(0);
        this.calculateModuleHeight();
        this.layout.setMode(clampIndex(this.layout.getMode(), 10000));
        // Border thicknesses count only when the settings are rendered; otherwise they are 0. The
        // left and right edges use the X DPI (setZ), and the top and bottom edges use the Y DPI
        // (setRotateX). drawBorder and the autosize width and height read these two values.
        this.layout.setZ(toPixelsClamped(gu, xRes, this.getSettings().isRendered() ? this.getSettings().getBorderWidth() : 0f, 1000));
        this.layout.setRotateX(toPixelsClamped(gu, yRes, this.getSettings().isRendered() ? this.getSettings().getBorderWidth() : 0f, 1000));
        // Top and bottom margins use the Y DPI, and left and right margins use the X DPI. In
        // autosize mode arrangeLayout adds them around the bars.
        this.layout.setScaleY(toPixelsClamped(gu, yRes, this.getSettings().getMargins().getTop(), 1000));
        this.layout.setSkewX(toPixelsClamped(gu, yRes, this.getSettings().getMargins().getBottom(), 1000));
        this.layout.setSkewY(toPixelsClamped(gu, xRes, this.getSettings().getMargins().getLeft(), 1000));
        this.layout.setOffsetX(toPixelsClamped(gu, xRes, this.getSettings().getMargins().getRight(), 1000));
        // Hook for subclasses, called after borders and margins are known and before the text and
        // caption spacing values are set.
        this.adjustLayout();
        // Sets the spacing between bars and readable text, the gap before the supplement, and the
        // two caption spaces. A caption space counts as 0 when that caption is hidden.
        this.layout.setOffsetY(toPixelsClamped(gu, yRes, this.getSettings().getCodeTextSpace(), 1000));
        this.layout.setBorderWidth(toPixelsClamped(gu, xRes, this.getSettings().getSupplementSpace(), 1000));
        this.layout.setRotateY(toPixelsClamped(gu, yRes, this.getSettings().getActiveCaption().getVisible() ? this.getSettings().getActiveCaption().getSpace() : 0f, 1000));
        this.layout.setScaleX(toPixelsClamped(gu, yRes, this.getSettings().getBottomCaption().getVisible() ? this.getSettings().getBottomCaption().getSpace() : 0f, 1000));
    }

    /**
     * Places the bars in the image. The encoded size is stored as the corner. In autosize mode the
     * image grows to fit it; otherwise the bars are centred in the fixed image. Captions are laid
     * out last because they read the final width and may enlarge the height.
     */
    protected void arrangeLayout() {
        this.layout.copyCornerTo(this.measureEncodedSize(this.getCodeText()).copy());
        if (this.getSettings().isAutoSize()) {
            // The autosize width is both borders plus left margin, bar width and right margin.
            // Borders of 2, margins of 5 and a 100-pixel pattern give 2*2 + 5 + 100 + 5 = 114.
            this.layout.setX(this.layout.getZ() * 2 + this.layout.getSkewY() + this.layout.getCorner().getWidth() + this.layout.getOffsetX());
            if (this.heightEnabled) {
                this.layout.setY(this.layout.getRotateX()* 2 + this.layout.getCorner().getHeight() + this.layout.getScaleY() + this.layout.getSkewX());
            }
            // The bars start inside the left border and margin, and below the top border and
            // margin.
            this.layout.setMarginLeft(this.layout.getZ() + this.layout.getSkewY());
            this.layout.setMarginTop(this.layout.getRotateX() + this.layout.getScaleY());
        }
        else {
            // A fixed size centres the bars: an image 200 wide with bars 150 wide gives a left
            // offset of 25. When the bars are wider than the image, the offset would be negative,
            // so it falls back to the border thickness.
            this.layout.setMarginLeft((this.layout.getX() - this.layout.getCorner().getWidth()) / 2f);
            if (this.layout.getMarginLeft() < 0f) {
                this.layout.setMarginLeft(this.layout.getZ());
            }
            this.layout.setMarginTop((this.layout.getY() - this.layout.getCorner().getHeight()) / 2f);
            if (this.layout.getMarginTop() < 0f) {
                this.layout.setMarginTop(this.layout.getRotateX());
            }
        }
        // The first caption is skipped while captionSuppressed is set. It is laid out before the
        // second because the second caption's top depends on the height after the first caption
        // has grown it.
        if (!this.captionSuppressed && this.getSettings().getActiveCaption().getVisible() && this.getSettings().getActiveCaption().getText().length() > 0) {
            this.layoutCaption();
        }
        if (this.getSettings().getBottomCaption().getVisible() && this.getSettings().getBottomCaption().getText().length() > 0) {
            this.layoutSecondCaption();
        }
    }

    /**
     * No-op in the base class, so the base layout uses the settings' borders and margins
     * unchanged.
     */
    protected void adjustLayout() {
    }

    /**
     * Converts a settings value to pixels and caps it: anything at or above max becomes max - 1,
     * so with max 1000 a converted 1500 becomes 999. Values below max, including negatives, pass
     * through unchanged.
     */
    private static float toPixelsClamped(GraphicsUnit unit, float dpi, float value, float max) {
        final float pixels = UnitConverter.toPixels(unit, dpi, value);
        return pixels >= max ? max - 1f : pixels;
    }

    /**
     * Integer form of the same cap: 10000 with max 10000 gives 9999.
     */
    private static int clampIndex(int value, int max) {
        return value >= max ? max - 1 : value;
    }

    /**
     * Measures a pattern string in pixels, and the width covers the first row only. '0', '1', '.',
     * 'A', 'D', 'T', 'v', '^', ':' and ',' each add one narrow module; '2' and '*' add one wide
     * element; '3' adds two narrow modules. A newline or ';' ends the row, and any other character
     * raises BarCodeException. The height is the row height times a row count derived from the
     * first row's length.
     */
    private static FloatSize measurePattern(String str, int narrow, int height, int wide, float brokenSpace) {
        int i = 0;
        float width = 0f;
        int indexMax = -1;
        boolean brokenCode = false;
        for (i = 0; i < str.length(); i++) {
            if (str.charAt(i) == '0' || str.charAt(i) == '1' || str.charAt(i) == '.' || str.charAt(i) == 'A' || str.charAt(i) == 'D' || str.charAt(i) == 'T' || str.charAt(i) == 'v' ||
                    str.charAt(i) == '^' || str.charAt(i) == ':' || str.charAt(i) == ',') {
                width += narrow;
            }
            else if (str.charAt(i) == '2' || str.charAt(i) == '*') {
                width += wide;
            }
            else if (str.charAt(i) == '3') {
                width += 2 * narrow;
            }
            else if (str.charAt(i) == '\n' || str.charAt(i) == ';') {
                indexMax = i;
                if (str.charAt(i) == ';') {
                    brokenCode = true;
                }
                break;
            }
            else {
                throw new com.aspose.barcode.BarCodeException("encode error");
            }
        }
        // The row count assumes equal-length rows, each ended by a separator. For "1010\n1010\n",
        // indexMax is 4 and (10 + 1) / (4 + 1) = 2 rows by integer division. A pattern with no
        // separator is one row. A row ended by ';' adds narrow * brokenSpace / 4 of extra height.
        float height1 = height *(indexMax >= 0 ? (((str.length() + 1) / (indexMax + 1))) : 1);
        if (brokenCode) {
            height1 += narrow * brokenSpace / 4f;
        }
        return new FloatSize(width, height1);
    }

    /**
     * Bar pattern of the supplement, rebuilt in initialize. drawPatternText draws a bar for each
     * '1' and advances one module for every character.
     */
    private String barPattern;

    /**
     * Supplement text printed above the supplement bars. A length of at least 2 is what enables
     * the supplement in measuring, alignment and drawing.
     */
    private String encodedText;

    /**
     * Returns the size of the symbol without border and margins. It takes the pattern width and
     * height from measurePattern, adds the supplement width, and adds room for readable text above
     * or below. arrangeLayout stores the result as the layout corner.
     */
    private FloatSize measureEncodedSize(String code) {
        final FloatSize size = measurePattern(code, this.layout.getFlags(), this.layout.getMode(), this.layout.getCount(), this.layout.getAngle());
        float width = ObjectConverter.toInt(size.getWidth(), 13);
        float height = ObjectConverter.toInt(size.getHeight(), 13);
        // For the check-digit types with a supplement, the width grows by the supplement gap plus
        // one module per pattern character. A gap of 10 and a 20-character pattern at 2 pixels add
        // 50.
        if (this.isCheckDigitType() && this.encodedText.length() >= 2) {
            width += this.layout.getBorderWidth() + this.barPattern.length() * this.layout.getFlags();
        }
        if (this.getSettings().getCodeLocation() == CodeLocation.BELOW || this.getSettings().getCodeLocation() == CodeLocation.ABOVE) {
            final String displayedCode = this.getDisplayedCode();
            if (this.getSettings().isAutoSize()) {
                // For the four renderer subclasses checked by isSpecialTyped, no text height is
                // added here. The exception is one text space added when the generator is a
                // UpcaEncoder.
                if (this.isSpecialTyped()) {
                    if (ObjectConverter.isInstanceOf(this.getTextProvider(), UpcaEncoder.class)) {
                        height += this.layout.getOffsetY();
                    }
                }
                else {
                    // Autosize measures the text against the full image width the bars will
                    // produce. The height grows by the text height plus the text space above and
                    // below it.
                    final FloatSize textSize = this.measureText(displayedCode, width + this.layout.getZ() * 2 + this.layout.getSkewY() + this.layout.getOffsetX(), this.getSettings().getTextPaint());
                    height += this.layout.getOffsetY() * 2 + textSize.getHeight();
                }
            }
            else {
                // A fixed size measures the text against the image width inside both vertical
                // borders.
                final float wdthReal = this.layout.getX() - this.layout.getZ() * 2;
                final FloatSize textSize2 = this.measureText(displayedCode, wdthReal, this.getSettings().getTextPaint());
                height += this.layout.getOffsetY() * 2 + textSize2.getHeight();
            }
        }
        return new FloatSize(width, height);
    }

    /**
     * Runs initialize, then sizes the bitmap to the rotated bounds so a rotated symbol fits, and
     * draws everything into it.
     */
    public Bitmap renderBitmap() {
        this.initialize();
        final Bitmap bitmap = BitmapHelper.createBitmap(this.layout.getRotatedX(), this.layout.getRotatedY());
        final BarCodeGraphics graphics = createGraphics(bitmap, this.getSettings());
        this.drawBarcode(graphics);
        return bitmap;
    }

    private CanvasFactory createCanvasFactory() {
        return new DefaultCanvasFactory();
    }

    /**
     * Paints in a fixed order: the background in the gap colour, optional rotation about the
     * centre, then border and captions in image coordinates. It then shifts by the bar margins
     * before drawing the bars, so the bar code draws from origin 0,0.
     */
    private void drawBarcode(final BarCodeGraphics graphics) {
        graphics.fillBackground(this.getSettings().getGapColor());
        if (this.getSettings().getRotationAngle() != 0f) {
            // Moves to the middle of the rotated bitmap, rotates, then moves back by half of the
            // unrotated size. This centres the unrotated drawing in the larger rotated canvas.
            graphics.translate(this.layout.getRotatedX() / 2f, this.layout.getRotatedY() / 2f);
            graphics.rotate(this.getSettings().getRotationAngle());
            graphics.translate(-this.layout.getRoundedX() / 2f, -this.layout.getRoundedY() / 2f);
        }
        this.drawBorder(graphics);
        this.drawCaption(graphics);
        this.drawSecondaryCaption(graphics);
        graphics.translate(this.layout.getMarginLeft(), this.layout.getMarginTop());
        this.drawBars(graphics);
    }

    /**
     * Draws the four border edges as lines when the settings are rendered and both thicknesses are
     * positive. Each line is inset by half its stroke so the whole stroke stays inside the image.
     * A 5-pixel stroke puts the top line at y = 2 (round half even of 2.5) and the bottom line at
     * height - 3 (ceiling of 2.5).
     */
    protected void drawBorder(final BarCodeGraphics graphics) {
        if (this.getSettings().isRendered() && this.layout.getZ() > 0 && this.layout.getRotateX() > 0) {
            // pen0 takes the top and bottom thickness and draws those edges. pen1 takes the left
            // and right thickness and draws the side edges. Both use the settings' dash style.
            final StrokePen pen0 = graphics.createPen(this.getSettings().getBarColor(), ObjectConverter.toInt(MathUtils.roundAwayFromZero((this.layout.getRotateX())), 14));
            // The nested try blocks dispose each pen even when creating the second pen or drawing
            // fails.
            try {
                final StrokePen pen1 = graphics.createPen(this.getSettings().getBarColor(), ObjectConverter.toInt(MathUtils.roundAwayFromZero((this.layout.getZ())), 14));
                try {
                    pen0.setDashStyle(DashStyle.fromBorderDashStyle(this.getSettings().getBorderDashStyle()));
                    pen1.setDashStyle(DashStyle.fromBorderDashStyle(this.getSettings().getBorderDashStyle()));
                    final IntSize wrect = new IntSize(this.layout.getRoundedX(), this.layout.getRoundedY());

                    graphics.strokeLine(
                            pen0,
                            new Point(0, ObjectConverter.toInt(MathUtils.roundHalfEven(pen0.getStrokeWidth() / 2f), 14)),
                            new Point(wrect.getWidth(), ObjectConverter.toInt(MathUtils.roundHalfEven(pen0.getStrokeWidth() / 2f), 14)));
                    graphics.strokeLine(
                            pen0,
                            new Point(0, wrect.getHeight() - ObjectConverter.toInt(MathUtils.ceiling((double) (pen0.getStrokeWidth() / 2f)), 14)),
                            new Point(wrect.getWidth(), wrect.getHeight() - ObjectConverter.toInt(MathUtils.ceiling((double) (pen0.getStrokeWidth() / 2f)), 14)));
                    graphics.strokeLine(
                            pen1,
                            new Point(ObjectConverter.toInt(MathUtils.roundHalfEven(pen1.getStrokeWidth() / 2f), 14), 0),
                            new Point(ObjectConverter.toInt(MathUtils.roundHalfEven(pen1.getStrokeWidth() / 2f), 14), wrect.getHeight()));
                    graphics.strokeLine(
                            pen1,
                            new Point(wrect.getWidth() - ObjectConverter.toInt(MathUtils.ceiling((double) (pen1.getStrokeWidth() / 2f)), 14), 0),
                            new Point(wrect.getWidth() - ObjectConverter.toInt(MathUtils.ceiling((double) (pen1.getStrokeWidth() / 2f)), 14), wrect.getHeight()));
                }
                finally {
                    if (pen1 != null) {
                        pen1.dispose();
                    }
                }
            }
            finally {
                if (pen0 != null) {
                    pen0.dispose();
                }
            }
        }
    }

    /**
     * Draws the first caption at the position and size computed by layoutCaption. It is skipped
     * while captionSuppressed is set, so composeWithText can draw the caption instead.
     */
    private void drawCaption(final BarCodeGraphics graphics) {
        if (this.captionSuppressed) {
            return;
        }
        final Caption caption = this.getSettings().getActiveCaption();
        if (caption.getVisible() && !StringUtil.isNullOrEmpty(caption.getText())) {
            final SolidBrush brush = graphics.createBrush(this.getSettings().getActiveCaption().getForeColor());
            try {
                graphics.drawText(caption.getText(), caption.getFont(), brush,
                        new FloatRect(layout.getMarginRight(), layout.getMarginBottom(), layout.getOrigin().getWidth(), layout.getOrigin().getHeight()));
            }
            finally {
                if (brush != null) {
                    brush.dispose();
                }
            }
        }
    }

    /**
     * Draws the second caption in the rectangle stored by layoutSecondCaption. Unlike the first
     * caption, it is not affected by captionSuppressed.
     */
    private void drawSecondaryCaption(final BarCodeGraphics graphics) {
        final Caption caption = this.getSettings().getBottomCaption();
        if (caption.getVisible() && !StringUtil.isNullOrEmpty(caption.getText())) {
            final SolidBrush brush = graphics.createBrush(this.getSettings().getBottomCaption().getForeColor());
            try {
                graphics.drawText(caption.getText(), caption.getFont(), brush,
                        new FloatRect(layout.getPadding(), layout.getSpacing(), layout.getAnchor().getWidth(), layout.getAnchor().getHeight()));
            }
            finally {
                if (brush != null) {
                    brush.dispose();
                }
            }
        }
    }

    /**
     * Override point for subclasses. The base version draws the displayed code in the bar brush
     * inside the given rectangle. The returned value reaches drawPatternText, where it is
     * subtracted from the supplement bar height.
     */
    protected float drawText(final BarCodeGraphics graphics,final FloatRect vrcBounds, int barsBottom, SolidBrush barBrush, SolidBrush gropBrush) {
        float v = 0f;
        if (this.getSettings().getCodeLocation() == CodeLocation.NONE) {
            return v;
        }
        graphics.drawText(this.getDisplayedCode(), this.getSettings().getTextPaint(), barBrush, vrcBounds.copy());
        return v;
    }

    /**
     * Interprets the pattern string. cX is the cursor, x is the start of the pending dark run, and
     * len is that run's width. '1' and '2' extend the run by a module or a wide element; '0', '*',
     * 'F' and '3' first draw the pending run, then move past a light gap. For "1101" with 2-pixel
     * modules, this gives a 4-pixel bar at x 0, a gap to 6, then a 2-pixel bar at 6 drawn after
     * the loop.
     */
    public void drawBars(final BarCodeGraphics graphics) {
        final String barcode = this.getCodeText();
        // The fore colour brush is used for text, and the gap colour brush is passed on. Bars and
        // modules are painted in the back colour through drawBar and fillRect.
        final SolidBrush brushClientBack = graphics.createBrush(this.getSettings().getBackColor());
        final SolidBrush brushBack = graphics.createBrush(this.getSettings().getForeColor());
        final SolidBrush brushBackFnc = graphics.createBrush(this.getSettings().getGapColor());
        final String displayedCode = this.getDisplayedCode();
        // The text is measured against the image width inside both vertical borders, as
        // measureEncodedSize does in fixed-size mode.
        final FloatSize strSize = this.textMeasurer.measureText(displayedCode, this.layout.getX() - this.layout.getZ() * 2, this.getSettings().getTextPaint()).copy();
        float strX = this.getAlignedX(strSize.copy(), this.getSettings().getAlignment());
        float strY = this.layout.getOffsetY();
        float startY = 0;
        // Text above the bars pushes the first row down by the text height plus the text space
        // above and below.
        if (this.getSettings().getCodeLocation() == CodeLocation.ABOVE) {
            startY = ObjectConverter.toInt(strSize.getHeight() + this.layout.getOffsetY() * 2, 13);
        }

        int cX = 0;
        int cY = 0;
        int x = 0;
        int len = 0;
        final int moduleWidth = this.getModuleWidthPixels();
        cY = ObjectConverter.toInt(startY, 13);
        final char[] patternChars = StringUtil.toCharArray(barcode);
        for (int i = 0; i < patternChars.length; i++) {
            final char c = patternChars[i];
            switch (c) {
                case '0': {
                    if (len > 0) {
                        this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, len, this.layout.getMode(), moduleWidth);
                        len = 0;
                    }
                    cX += this.layout.getFlags();
                    x = cX;
                    break;
                }
                case '1': {
                    cX += this.layout.getFlags();
                    len += this.layout.getFlags();
                    break;
                }
                // 'v' paints a filled square, one module on a side, at x. It moves only x, not cX.
                case 'v': {
                    this.fillRect(graphics, this.getSettings().getBackColor(), x, cY, this.layout.getFlags());
                    x += this.layout.getFlags();
                    break;
                }
                // '^' hands the same one-module square to CellRenderer and moves only x.
                case '^': {
                    CellRenderer.drawSymmetricPoints(graphics, this.getSettings().getBackColor(), x, cY, this.layout.getFlags());
                    x += this.layout.getFlags();
                    break;
                }
                // 'A' draws a one-module bar from the row top, shortened by the layout level at
                // the bottom.
                case 'A': {
                    this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, this.layout.getFlags(), this.layout.getMode() - this.layout.getLevel(), moduleWidth);
                    cX += this.layout.getFlags();
                    x = cX;
                    break;
                }
                // 'T' is shortened by the level at both ends and starts level pixels below the row
                // top.
                case 'T': {
                    this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY + this.layout.getLevel(), this.layout.getFlags(), this.layout.getMode() - this.layout.getLevel() - this.layout.getLevel(),
                            moduleWidth);
                    cX += this.layout.getFlags();
                    x = cX;
                    break;
                }
                // 'D' starts level pixels below the row top and ends at the row bottom.
                case 'D': {
                    this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY + this.layout.getLevel(), this.layout.getFlags(), this.layout.getMode() - this.layout.getLevel(), moduleWidth);
                    cX += this.layout.getFlags();
                    x = cX;
                    break;
                }
                // A wide dark element: the cursor and the pending run both grow by the wide width.
                case '2': {
                    cX += this.layout.getCount();
                    len += this.layout.getCount();
                    break;
                }
                case '*': {
                    if (len > 0) {
                        this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, len, this.layout.getMode(), moduleWidth);
                        len = 0;
                    }
                    cX += this.layout.getCount();
                    x = cX;
                    break;
                }
                // 'F' acts as a narrow light module, exactly like '0'.
                case 'F': {
                    if (len > 0) {
                        this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, len, this.layout.getMode(), moduleWidth);
                        len = 0;
                    }
                    cX += this.layout.getFlags();
                    x = cX;
                    break;
                }
                // '3' is a light gap two modules wide.
                case '3': {
                    if (len > 0) {
                        this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, len, this.layout.getMode(), moduleWidth);
                        len = 0;
                    }
                    cX += 2 * this.layout.getFlags();
                    x = cX;
                    break;
                }
                // '.' draws a short one-module bar whose height is index, aligned to the bottom of
                // the row.
                case '.': {
                    this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY + this.layout.getMode() - this.layout.getIndex(), this.layout.getFlags(), this.layout.getIndex(), moduleWidth);
                    cX += this.layout.getFlags();
                    x = cX;
                    break;
                }
                // ',' moves only x by one module, leaving cX unchanged.
                case ',': {
                    x += this.layout.getFlags();
                    break;
                }
                // '@' hands a module-wide cell to CellRenderer with the row height and both
                // colours, then moves x by one module.
                case '@': {
                    CellRenderer.drawCells(graphics, this.getSettings().getBackColor(), this.getSettings().getGapColor(), this.layout.getFlags(), this.layout.getMode(), x, cY);
                    x += this.layout.getFlags();
                    break;
                }
                // ':' moves only x by half a module using integer division, so a 3-pixel module
                // moves it by 1.
                case ':': {
                    x += this.layout.getFlags() / 2;
                    break;
                }
                // Row end: draws the pending run first. Unless this is the final character, it
                // then returns to the left edge and moves down one row height. A final newline
                // leaves cY on the last row, which is counted after the loop.
                case '\n': {
                    if (len > 0) {
                        this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, len, this.layout.getMode(), moduleWidth);
                        len = 0;
                    }
                    if (i == patternChars.length - 1) {
                        break;
                    }
                    x = (cX = 0);
                    cY += this.layout.getMode();
                    break;
                }
                // ';' also ends a row. As the last character it sets cX to x, so positions reached
                // only by x moves count toward the width.
                case ';': {
                    if (len > 0) {
                        this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, len, this.layout.getMode(), moduleWidth);
                        len = 0;
                    }
                    if (i == patternChars.length - 1) {
                        cX = x;
                    }
                    else {
                        x = (cX = 0);
                        cY += this.layout.getMode();
                        break;
                    }
                    break;
                }
            }
        }
        // maxs is the right edge of the drawing, the larger of x and cX, because some characters
        // move only x. It becomes the supplement's start.
        int maxs = MathUtils.max(x, cX);
        // Draws a dark run that reaches the end of the pattern, as with a pattern ending in '1' or
        // '2'.
        if (len > 0) {
            this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), x, cY, len, this.layout.getMode(), moduleWidth);
        }
        // Counts the last row's height when anything was drawn, so cY becomes the bottom of the
        // bars.
        if (maxs != 0) {
            cY += this.layout.getMode();
        }
        // For the MaxiCodeEncoder generator, adds module width times the layout angle, converted
        // to int and divided by 4. This matches the extra height measurePattern adds for ';' rows.
        if (ObjectConverter.isInstanceOf(this.getTextProvider(), MaxiCodeEncoder.class)) {
            cY += ObjectConverter.toInt(this.layout.getFlags() * this.layout.getAngle(), 13) / 4;
        }
        // The supplement starts after the supplement gap.
        maxs += ObjectConverter.toInt(this.layout.getBorderWidth(), 13);
        // Text below the bars goes one text space under the last row. Text above the bars keeps
        // the position one text space from the top, set earlier.
        if (this.getSettings().getCodeLocation() == CodeLocation.BELOW) {
            strY = cY + this.layout.getOffsetY();
        }
        final PointF pt = new PointF(strX, strY);

        final float textOffset = this.drawText(graphics, new FloatRect(pt.x, pt.y, strSize.getWidth(), strSize.getHeight()), cY, brushBack, brushBackFnc);
        // Held in an array so drawPatternText can advance the supplement's x position in place.
        final int[] v3 = { maxs };
        this.drawPatternText(graphics, cY, v3, textOffset, brushBack, brushClientBack);
        // The brushes are disposed only after all drawing that uses them, including the
        // supplement.
        brushClientBack.dispose();
        brushBackFnc.dispose();
        brushBack.dispose();
        // The size check runs after drawing. A fixed-size image too small for the bars is drawn
        // clipped and then rejected with an exception. The bars are drawn unrotated, so they are
        // checked against the unrotated image size.
        if (!this.getSettings().isAutoSize() && (this.layout.getRoundedX() < x || this.layout.getRoundedY() < cY)) {
            throw new com.aspose.barcode.BarCodeException(StringUtil.format("Too small image's size - width: {0}px, height: {1}px. The generated barcode don't fit to image. Barcode size - width: {2}px,  height: {3}px.", ObjectConverter.cloneIfCloneable(this.layout.getRoundedX()), ObjectConverter.cloneIfCloneable(this.layout.getRoundedY()), ObjectConverter.cloneIfCloneable(x), ObjectConverter.cloneIfCloneable(cY)));
        }
    }

    /**
     * Fills a square with side widthAndHeight at x, y, using a brush created and disposed for this
     * call.
     */
    private void fillRect(final BarCodeGraphics graphics, final int fillColor, final int x, final int y, final int widthAndHeight) {
        final SolidBrush brush = graphics.createBrush(fillColor);
        try {
            graphics.fillRect(brush, new FloatRect(x, y, widthAndHeight, widthAndHeight));
        }
        finally {
            if (brush != null) {
                brush.dispose();
            }
        }
    }

    /**
     * Bars are filled only when the checksum is shown or the type is 2D. Otherwise the 1-pixel
     * outline is stroked. The width is the bar run's own width (moduleWidth is not subtracted:
     * that erased every one-module bar).
     */
    private void drawBar(final BarCodeGraphics graphics, boolean checksumShown, BaseEncodeType encodeType, final int color, final int x, final int y, final int width, final int height, int moduleWidth) {
        if (checksumShown || !EncodeTypes.is1D(encodeType)) {
            final SolidBrush brush = graphics.createBrush(color);
            try {
                graphics.fillShape(brush, new IntRect(x, y, width, height));
            }
            finally {
                if (brush != null) {
                    brush.dispose();
                }
            }
            return;
        }
        final StrokePen strokePen = graphics.createPen(color, 1.0f);
        try {
            graphics.strokeShape(strokePen, new IntRect(x, y, width, height));
        }
        finally {
            if (strokePen != null) {
                strokePen.dispose();
            }
        }
    }

    /**
     * Sets the layout bar height in mode from the bar height converted with the Y DPI. It converts
     * to int without the 0.5 that calculateModuleHeight adds.
     */
    private void applyDpiHeight(final BarcodeBounds layout) {
        final float yRes = this.getSettings().getResolution().getDpiY();
        layout.setMode(ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), yRes, this.getSettings().getBarHeight()), 13));
    }

    /**
     * Draws the supplement for the check-digit types when its text has at least 2 characters:
     * first the text at x = v[0], y = 2, then one module-wide bar per '1' in its pattern, below
     * the text. The bar height is maxh minus text height minus maxs, at least 1. With maxh 100,
     * text 20 and maxs 0, the bars are 80 pixels tall.
     */
    private void drawPatternText(final BarCodeGraphics graphics, int maxh, int[] v, final float maxs, final SolidBrush brushFnc, final SolidBrush brushBackFnc) {
        if (this.isCheckDigitType() && this.encodedText.length() >= 2) {
            final FloatSize strSize = this.measureText(this.encodedText, 10000, this.getSettings().getTextPaint()).copy();
            float addHeight = maxh - strSize.getHeight() - maxs;
            addHeight = ((addHeight <= 0f) ? 1f : addHeight);
            // The supplement text is drawn only when readable text is on; its bars are drawn
            // either way.
            if (this.getSettings().getCodeLocation() != CodeLocation.NONE) {
                graphics.drawText(this.encodedText, this.getSettings().getTextPaint(), brushFnc, v[0], 2.0f);
            }
            final char[] patternChars = StringUtil.toCharArray(this.barPattern);
            final int moduleWidth = this.getModuleWidthPixels();
            char[] array;
            for (int length = (array = patternChars).length, i = 0; i < length; ++i) {
                final char b = array[i];
                if (b == '1') {
                    this.drawBar(graphics, this.getSettings().isChecksumShown(), this.getSettings().getEncodeType(), this.getSettings().getBackColor(), v[0], ObjectConverter.toInt(strSize.getHeight() + 2.0f, 13), this.layout.getFlags(), ObjectConverter.toInt(addHeight, 13), moduleWidth);
                }
                // x advances one module for each pattern character, dark or light, so v[0] ends at
                // the supplement's right edge.
                v[0] += this.layout.getFlags();
            }
        }
    }

    /**
     * Same conversion and 0.5 offset as calculateModuleWidth, but without the 1 to 999 limits; the
     * result is passed to drawBar.
     */
    private int getModuleWidthPixels() {
        return ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getXDimension()) + 0.5, 14);
    }

    /**
     * Returns the x offset of the readable text inside the bar area. The base width is the symbol
     * width, minus the supplement gap and supplement pattern width when a supplement is present,
     * so the text aligns over the main bars. Code location NONE gives 0.
     */
    private float getAlignedX(FloatSize strSize, StringAlignment align) {
        if (this.getSettings().getCodeLocation() == CodeLocation.NONE) {
            return 0.0f;
        }
        final FloatSize corner = this.layout.getCorner();
        float maxs = corner.getWidth();
        if (this.isCheckDigitType() && this.encodedText.length() >= 2) {
            maxs = this.layout.getCorner().getWidth() - this.layout.getBorderWidth() - this.barPattern.length() * this.layout.getFlags();
        }
        return computeAlignOffset(strSize.copy(), align, maxs);
    }

    /**
     * Seven types take a supplement in this class: UPC-A, UPC-E, EAN-13, EAN-8, ISBN, Standard 2
     * of 5 and Interleaved 2 of 5.
     */
    private boolean isCheckDigitType() {
        final BaseEncodeType sym = this.encodeType;
        return sym.equals(EncodeTypes.UPCA) || sym.equals(EncodeTypes.UPCE) || sym.equals(EncodeTypes.EAN_13) || sym.equals(EncodeTypes.EAN_8) || sym.equals(EncodeTypes.ISBN) || sym.equals(EncodeTypes.STANDARD_2_OF_5) || sym.equals(EncodeTypes.INTERLEAVED_2_OF_5);
    }

    /**
     * For 2D types a non-blank sample text is shown instead of the display text; 1D types always
     * show the display text.
     */
    private String getDisplayedCode() {
        return (EncodeTypes.is2D(this.getSettings().getEncodeType()) && !"".equals(StringUtil.trim(this.altText))) ? this.altText : this.getDisplayText();
    }

    /**
     * True only for the UpcaTextRenderer, Ean13TextRenderer, Ean8TextRenderer and UpceTextRenderer
     * subclasses, whose text height measureEncodedSize leaves out.
     */
    private boolean isSpecialTyped() {
        return ObjectConverter.isInstanceOf(this, com.aspose.barcode.UpcaTextRenderer.class) || ObjectConverter.isInstanceOf(this, com.aspose.barcode.Ean13TextRenderer.class) || ObjectConverter.isInstanceOf(this, com.aspose.barcode.Ean8TextRenderer.class) || ObjectConverter.isInstanceOf(this, com.aspose.barcode.UpceTextRenderer.class);
    }

    /**
     * Takes a snapshot of the settings fields that the render helpers overwrite. It reads them
     * from this object's settings and holds them in a fresh BarCode so they can be written back
     * later.
     */
    private BarCode copySettings(final BarCode settings) {
        final BarCode barCode = new BarCode();
        barCode.setRendered(this.getSettings().isRendered());
        barCode.setCodeLocation(this.getSettings().getCodeLocation());
        barCode.getActiveCaption().setText(this.getSettings().getActiveCaption().getText());
        barCode.getBottomCaption().setText(this.getSettings().getBottomCaption().getText());
        barCode.getMargins().set(this.getSettings().getMargins().getLeft(), this.getSettings().getMargins().getRight(), this.getSettings().getMargins().getTop(), this.getSettings().getMargins().getBottom());
        barCode.setXDimension(this.getSettings().getXDimension());
        barCode.setBarHeight(this.getSettings().getBarHeight());
        barCode.setUnit(this.getSettings().getUnit());
        barCode.setImageWidth(this.getSettings().getImageWidth());
        barCode.setImageHeight(this.getSettings().getImageHeight());
        return barCode;
    }

    /**
     * Measures the bar symbol alone. Sizes are converted to pixels, the unit is set to PIXEL,
     * margins are zeroed and readable text is turned off. initialize then runs, and the saved
     * values are written back. The result is the layout corner converted from pixels into the
     * restored unit.
     */
    public FloatSize measureImageSize() {
        final BarCode barCode = this.copySettings(this.getSettings());
        this.getSettings().setXDimension(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getXDimension()));
        // The bar height is converted with the X DPI, the same as in renderWithModuleWidth.
        this.getSettings().setBarHeight(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getBarHeight()));
        this.getSettings().setImageWidth(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getImageWidth()));
        this.getSettings().setImageHeight(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiY(), this.getSettings().getImageHeight()));
        // The unit switches to PIXEL only after all conversions above have read the old unit.
        this.getSettings().setUnit(GraphicsUnit.PIXEL);
        this.getSettings().getMargins().set(0.0f);
        this.getSettings().setCodeLocation(CodeLocation.NONE);
        this.initialize();
        this.getSettings().setRendered(barCode.isRendered());
        this.getSettings().setCodeLocation(barCode.getCodeLocation());
        this.getSettings().getActiveCaption().setText(barCode.getActiveCaption().getText());
        this.getSettings().getActiveCaption().setText(barCode.getActiveCaption().getText());
        this.getSettings().setUnit(barCode.getUnit());
        this.getSettings().getMargins().set(barCode.getMargins().getLeft(), barCode.getMargins().getRight(), barCode.getMargins().getTop(), barCode.getMargins().getBottom());
        this.getSettings().setXDimension(barCode.getXDimension());
        this.getSettings().setBarHeight(barCode.getBarHeight());
        this.getSettings().setImageWidth(barCode.getImageWidth());
        this.getSettings().setImageHeight(barCode.getImageHeight());
        // The corner still holds the pixel size from initialize. The restored unit converts it
        // back, so for pixel units the value is unchanged.
        final FloatSize size = this.layout.getCorner().copy();
        size.setWidth(UnitConverter.fromPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), size.getWidth()));
        size.setHeight(UnitConverter.fromPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiY(), size.getHeight()));
        return size;
    }

    /**
     * Hands a text to the generator for encoding; initialize stores the result as the pattern
     * string.
     */
    public String processText(final String text) {
        return this.textProvider.encode(text);
    }

    /**
     * Measures the first caption within the width inside both vertical borders and stores its size
     * as the layout origin, its x from getCaptionX and its top from getCaptionTop. In autosize
     * mode the image height and the bar top both grow by the caption height plus its space above
     * and below. A 20-pixel caption with space 5 adds 30.
     */
    private void layoutCaption() {
        final float width = this.layout.getX() - this.layout.getZ() * 2;
        this.layout.copyOriginTo(this.measureText(this.getSettings().getActiveCaption().getText(), width, this.getSettings().getActiveCaption().getFont()).copy());
        this.layout.setMarginRight(this.getCaptionX(this.layout.getOrigin().copy(), this.getSettings().getActiveCaption().getTextAlign()));
        this.layout.setMarginBottom(this.getCaptionTop());
        if (this.getSettings().isAutoSize()) {
            this.layout.setY(this.layout.getY() + (this.layout.getRotateY() * 2 + this.layout.getOrigin().getHeight()));
            this.layout.setMarginTop(this.layout.getMarginTop() + (this.layout.getRotateY() * 2 + this.layout.getOrigin().getHeight()));
        }
    }

    /**
     * Does the same for the second caption, stored as the anchor. In autosize mode only the image
     * height grows. The top is computed after that growth, so the caption sits near the bottom
     * edge.
     */
    private void layoutSecondCaption() {
        final float width = this.layout.getX() - this.layout.getZ() * 2;
        this.layout.copyAnchorTo(this.measureText(this.getSettings().getBottomCaption().getText(), width, this.getSettings().getBottomCaption().getFont()).copy());
        this.layout.setPadding(this.getCaptionX(this.layout.getAnchor().copy(), this.getSettings().getBottomCaption().getTextAlign()));
        if (this.getSettings().isAutoSize()) {
            this.layout.setY(this.layout.getY() + (this.layout.getScaleX() * 2 + this.layout.getAnchor().getHeight()));
        }
        this.layout.setSpacing(this.getSecondCaptionTop());
    }

    /**
     * Returns the caption's x in image coordinates: computeAlignOffset places it relative to the
     * symbol width, and the bar left margin is then added.
     */
    private float getCaptionX(FloatSize strSize, StringAlignment align) {
        float x = 0.0f;
        switch (align) {
            case CENTER: {
                x = (this.layout.getX() - strSize.getWidth()) / 2f;
                break;
            }
            case NEAR: {
                x = this.layout.getZ() + this.layout.getSkewY() - 2;
                break;
            }
            default: {
                x = this.layout.getX() - strSize.getWidth() - this.layout.getZ() - this.layout.getOffsetX() + 2;
                break;
            }
        }
        return computeAlignOffset(strSize.copy(), align, this.layout.getCorner().getWidth()) + this.layout.getMarginLeft();
    }

    /**
     * The first caption's top is the top and bottom border thickness plus the caption space.
     */
    private float getCaptionTop() {
        return this.layout.getRotateX() + this.layout.getRotateY();
    }

    /**
     * The second caption's top is counted up from the bottom: image height minus its space, the
     * border thickness and its own height. Height 200, space 5, border 2 and a 20-pixel caption
     * give 173.
     */
    private float getSecondCaptionTop() {
        return this.layout.getY() - this.layout.getScaleX() - this.layout.getRotateX() - this.layout.getAnchor().getHeight();
    }

    /**
     * Aligns text of a given width against baseWidth: NEAR gives 0, FAR gives base width minus
     * text width, and anything else gives half of that. A 40-pixel text over 100 pixels centres at
     * 30. Text at least as wide as the symbol, or a result outside 0 to the symbol width, triggers
     * the corrections below.
     */
    private float computeAlignOffset(final FloatSize strSize, final StringAlignment align, float baseWidth) {
        final BarcodeBounds l = this.layout;
        float x = 0.0f;
        switch (align) {
            case NEAR: {
                x = 0.0f;
                break;
            }
            case FAR: {
                x = baseWidth - strSize.getWidth();
                break;
            }
            default: {
                x = (baseWidth - strSize.getWidth()) / 2f;
                break;
            }
        }
        // Text at least as wide as the symbol is centred over the image width inside the borders,
        // then shifted right by 2 pixels.
        if (strSize.getWidth() >= l.getCorner().getWidth()) {
            x = (l.getCorner().getWidth() - (l.getX() - l.getZ() * 2)) / 2.0f + 2.0f;
        }
        // Fallback for an offset outside the symbol. The offset is 0, unless the image is wider
        // than the symbol; then it is recomputed from the image width according to the alignment.
        if (x < 0.0f || x > l.getCorner().getWidth()) {
            x = 0f;
            final float v = l.getX();
            if (v > l.getCorner().getWidth()) {
                // CENTER shifts text narrower than the image left by half its excess over the
                // symbol width. NEAR moves to the image's inner left edge. FAR places the text by
                // comparing its width with the free space beside the symbol.
                switch (align) {
                    case CENTER: {
                        if (strSize.getWidth() < v) {
                            x = -(strSize.getWidth() - l.getCorner().getWidth()) / 2.0f + 2.0f;
                        }
                        break;
                    }
                    case NEAR: {
                        x = (l.getCorner().getWidth() + l.getZ() * 2 - v) / 2.0f + 2.0f;
                        break;
                    }
                    default: {
                        if (strSize.getWidth() < v) {
                            float width = (v - l.getCorner().getWidth()) / 2.0f + l.getZ() + 2.0f;
                            if (width <= strSize.getWidth()) {
                                width = ((strSize.getWidth() + width >= l.getCorner().getWidth()) ? (v - strSize.getWidth() - width) : (l.getCorner().getWidth() - strSize.getWidth() - width));
                            }
                            else {
                                width = l.getCorner().getWidth() + width - strSize.getWidth();
                            }
                            x = width;
                            break;
                        }
                        break;
                    }
                }
            }
        }
        return x;
    }

    /**
     * Renders only the bars. Border, readable text, captions and margins are switched off. The
     * module width (the current one when the argument is not positive) and the bar height are
     * converted to pixels. The image size is set to the measured symbol size, and the result is
     * rendered. The saved settings are written back afterwards.
     */
    private Bitmap renderWithModuleWidth(final float newModuleWidth) {
        final BarCode barCode = this.copySettings(this.getSettings());
        this.getSettings().setRendered(false);
        this.getSettings().setCodeLocation(CodeLocation.NONE);
        this.getSettings().getActiveCaption().setText("");
        this.getSettings().getBottomCaption().setText("");
        this.getSettings().getMargins().set(0.0f);
        // Module width in the settings' unit, turned into pixels like the bar height below: the
        // unit becomes PIXEL next.
        this.getSettings().setXDimension(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), (newModuleWidth > 0.0f) ? newModuleWidth : this.getSettings().getXDimension()));
        this.getSettings().setBarHeight(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), this.getSettings().getBarHeight()));
        this.getSettings().setUnit(GraphicsUnit.PIXEL);
        // measureImageSize runs initialize once. renderBitmap then runs it again with the image
        // size fixed to the measured symbol.
        final FloatSize barcodeSize = this.measureImageSize().copy();
        this.getSettings().setImageWidth(barcodeSize.getWidth());
        this.getSettings().setImageHeight(barcodeSize.getHeight());
        final Bitmap image = this.renderBitmap();
        // A bitmap larger than 3000 pixels in either dimension is rejected with BarCodeException.
        if (image.getWidth() > 3000 || image.getHeight() > 3000) {
            throw new com.aspose.barcode.BarCodeException(StringUtil.format("Too big barcode's size - width: {0}, height: {1}", ObjectConverter.cloneIfCloneable(image.getWidth()), ObjectConverter.cloneIfCloneable(image.getHeight())));
        }
        this.getSettings().setRendered(barCode.isRendered());
        this.getSettings().setCodeLocation(barCode.getCodeLocation());
        this.getSettings().getActiveCaption().setText(barCode.getActiveCaption().getText());
        this.getSettings().getBottomCaption().setText(barCode.getBottomCaption().getText());
        this.getSettings().setUnit(barCode.getUnit());
        this.getSettings().getMargins().set(barCode.getMargins().getLeft(), barCode.getMargins().getRight(), barCode.getMargins().getTop(), barCode.getMargins().getBottom());
        this.getSettings().setXDimension(barCode.getXDimension());
        this.getSettings().setBarHeight(barCode.getBarHeight());
        this.getSettings().setImageWidth(barCode.getImageWidth());
        this.getSettings().setImageHeight(barCode.getImageHeight());
        return image;
    }

    /**
     * Renders the bars alone and enlarges them by an integer factor. Factors below 1 become 1, and
     * a factor of 1 returns the unscaled bitmap. A 100x50 bitmap scaled by 3 becomes 300x150,
     * filled with the gap colour and then covered by the stretched bars.
     */
    public Bitmap renderScaled(int scaling) {
        scaling = ((scaling < 1) ? 1 : scaling);
        final Bitmap bitmap = this.renderWithModuleWidth(-1.0f);
        if (scaling > 1) {
            final Bitmap scaledBitmap = Bitmap.createBitmap(bitmap.getWidth() * scaling, bitmap.getHeight() * scaling, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(scaledBitmap);
            final Paint paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.getSettings().getGapColor());
            canvas.drawRect(0.0f, 0.0f, scaledBitmap.getWidth(), scaledBitmap.getHeight(), paint);
            canvas.drawBitmap(bitmap, null, (new IntRect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight())).getRect(), null);
            return scaledBitmap;
        }
        return bitmap;
    }

    /**
     * Converts the requested size to pixels when the unit is not PIXEL. With original false, the
     * bars are drawn at the current module width and scaled into exactly that size, with captions
     * and text. With original true, renderCustomSize searches for a module width that fits and
     * centres the result.
     */
    public Bitmap renderWithSize(final IntSize size, final boolean original) {
        final IntSize wantedSize = size.copy();
        if (this.getSettings().getUnit() != GraphicsUnit.PIXEL) {
            wantedSize.setWidth(ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), (float)size.getWidth()), 13));
            wantedSize.setHeight(ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiY(), (float)size.getHeight()), 13));
        }
        return !original ? this.renderSized(wantedSize.copy(), -1.0f) : this.renderCustomSize(wantedSize.copy());
    }

    /**
     * Float version of renderWithSize. In pixel units the values are rounded by adding 0.5 before
     * the int conversion; other units are converted with each axis's DPI.
     */
    public Bitmap renderToSize(final float width, final float height, final boolean original) {
        IntSize wantedSize = new IntSize(ObjectConverter.toInt(width + 0.5f, 13), ObjectConverter.toInt(height + 0.5f, 13));
        if (this.getSettings().getUnit() != GraphicsUnit.PIXEL) {
            wantedSize.setWidth(ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiX(), width), 13));
            wantedSize.setHeight(ObjectConverter.toInt(UnitConverter.toPixels(this.getSettings().getUnit(), this.getSettings().getResolution().getDpiY(), height), 13));
        }
        return !original ? this.renderSized(wantedSize.copy(), -1.0f) : this.renderCustomSize(wantedSize.copy());
    }

    /**
     * Stores the target size for composeWithText, renders the bars with the first caption
     * suppressed, then adds captions and text. A negative width keeps the target size exactly. A
     * positive one renders at that module width and grows the image to fit the text. customSize
     * goes back to 0x0 afterwards.
     */
    private Bitmap renderSized(IntSize size, float newWidth) {
        size.copyTo(this.customSize);
        this.captionSuppressed = true;
        Bitmap barBitmap = this.renderWithModuleWidth(newWidth);
        this.captionSuppressed = false;
        Bitmap comp = this.composeWithText(barBitmap, newWidth < 0.0f);
        this.customSize = new IntSize(0, 0);
        return comp;
    }

    /**
     * Builds the final image around a bars-only bitmap. It decides which of the first caption,
     * second caption and readable text fit, reserves space above for the caption and below for the
     * text and second caption, draws the bars into the rest, and draws the texts on their rows.
     * With originalSize the output has the custom size; otherwise it is the bar bitmap plus the
     * reserved space.
     */
    private Bitmap composeWithText(final Bitmap barBitmap, final boolean originalSize) {
        final GraphicsUnit unit = this.getSettings().getUnit();
        final IntSize desiredSize = originalSize ? this.customSize : new IntSize(barBitmap.getWidth(), barBitmap.getHeight());
        final boolean licensed = this.getSettings().isLicensed();
        // Without a license, the first caption's font is rescaled by 8, or by the height ratio
        // when the target is taller than the bars. A 300-pixel target over 100-pixel bars gives 8
        // * (3 / 8) = 3. The scaled font is written into the settings.
        if (!licensed) {
            float fontToDpiFactor = 8f;
            if (desiredSize.getHeight() > barBitmap.getHeight()) {
                fontToDpiFactor *= (float)desiredSize.getHeight() / (float)barBitmap.getHeight() / 8f;
            }
            this.getSettings().getActiveCaption().setFont(FontUtils.resizePaint(this.getSettings().getActiveCaption().getFont(), fontToDpiFactor));
        }
        // Converts the margins to whole pixels: left and right with the X DPI, top and bottom with
        // the Y DPI.
        final MarginsF margins = new MarginsF(ObjectConverter.toInt(UnitConverter.toPixels(unit, this.getSettings().getResolution().getDpiX(), this.getSettings().getMargins().getLeft()), 13), ObjectConverter.toInt(UnitConverter.toPixels(unit, this.getSettings().getResolution().getDpiX(), this.getSettings().getMargins().getRight()), 13), ObjectConverter.toInt(UnitConverter.toPixels(unit, this.getSettings().getResolution().getDpiY(), this.getSettings().getMargins().getTop()), 13), ObjectConverter.toInt(UnitConverter.toPixels(unit, this.getSettings().getResolution().getDpiY(), this.getSettings().getMargins().getBottom()), 13));
        // Without a license, the first caption is included regardless of its text or visibility.
        // With a license, it needs visible, non-blank text.
        boolean includeCaption = !(licensed && ("".equals(StringUtil.trim(this.getSettings().getActiveCaption().getText())) || !this.getSettings().getActiveCaption().getVisible()));
        boolean includeSecondCaption = !"".equals(StringUtil.trim(this.getSettings().getBottomCaption().getText())) && this.getSettings().getBottomCaption().getVisible();
        boolean includeDisplay = this.getSettings().getCodeLocation() != CodeLocation.NONE;
        // The accepted target range on each axis is 0.75 to 100 times the bar bitmap, so bars 200
        // wide allow widths from 150 to 20000. When originalSize is false, the target is the bar
        // bitmap itself, so this check passes.
        if (desiredSize.getWidth() < 0.75 * barBitmap.getWidth() || desiredSize.getWidth() > 100 * barBitmap.getWidth() || desiredSize.getHeight() < 0.75 * barBitmap.getHeight() || desiredSize.getHeight() > 100 * barBitmap.getHeight()) {
            throw new BarCodeException("Custom size wanted is outside the limits.");
        }
        FloatSize headerSize = new FloatSize(0.0f, 0.0f);
        if (includeCaption) {
            headerSize = measureText(this.getSettings().getActiveCaption().getText(), desiredSize.getWidth() - margins.getLeft() - margins.getRight(), this.getSettings().getActiveCaption().getFont()).copy();
        }
        FloatSize footerSize = new FloatSize(0.0f, 0.0f);
        if (includeSecondCaption) {
            footerSize = measureText(this.getSettings().getBottomCaption().getText(), desiredSize.getWidth() - margins.getLeft() - margins.getRight(), this.getSettings().getBottomCaption().getFont()).copy();
        }
        FloatSize displaySize = new FloatSize(0.0f, 0.0f);
        // The readable text is the sample text for 2D types and the generator's encoded text
        // otherwise.
        final String displayString = EncodeTypes.is2D(this.getSettings().getEncodeType()) ? this.getSettings().getSampleText() : this.getTextProvider().getEncodedText();
        if (includeDisplay) {
            displaySize = measureText(displayString, desiredSize.getWidth() - margins.getLeft() - margins.getRight(), this.getSettings().getTextPaint()).copy();
        }
        // Text whose height is 2.5 times the height of "M" or more is taken to span several lines
        // and is dropped. For the first caption this applies only when licensed.
        if (includeCaption) {
            FloatSize mSize = measureText("M", desiredSize.getWidth() - margins.getLeft() - margins.getRight(), this.getSettings().getActiveCaption().getFont()).copy();
            if (headerSize.getHeight() >= 2.5 * mSize.getHeight() && licensed) {
                includeCaption = false;
            }
        }
        if (includeSecondCaption) {
            FloatSize mSize2 = measureText("M", desiredSize.getWidth() - margins.getLeft() - margins.getRight(), this.getSettings().getBottomCaption().getFont()).copy();
            if (footerSize.getHeight() >= 2.5 * mSize2.getHeight()) {
                includeSecondCaption = false;
            }
        }
        if (includeDisplay) {
            FloatSize mSize = measureText("M", desiredSize.getWidth() - margins.getLeft() - margins.getRight(), this.getSettings().getTextPaint()).copy();
            if (displaySize.getHeight() >= 2.5 * mSize.getHeight()) {
                includeDisplay = false;
            }
        }
        // The spacing values are taken from the settings as they are, without unit conversion.
        final int headerSpacing = ObjectConverter.toInt(this.getSettings().getActiveCaption().getSpace(), 13);
        final int footerSpacing = ObjectConverter.toInt(this.getSettings().getBottomCaption().getSpace(), 13);
        final int displaySpacing = ObjectConverter.toInt(this.getSettings().getCodeTextSpace(), 13);
        int effectiveHeaderSpacing = headerSpacing;
        // Without a license: a caption spacing of 0 becomes 5, the left and right margins grow by
        // 5, and a bottom margin within 0.01 of zero grows by 5.
        if (!licensed) {
            final int minimumSpacing = 5;
            effectiveHeaderSpacing = ((headerSpacing == 0) ? minimumSpacing : headerSpacing);
            margins.setLeft(margins.getLeft() + minimumSpacing);
            margins.setRight(margins.getRight() + minimumSpacing);
            if (MathUtils.abs(margins.getBottom() - 0.0f) <= 0.01) {
                margins.setBottom(margins.getBottom() + minimumSpacing);
            }
        }
        // Negative margins count as 0.
        int topOffset = ObjectConverter.toInt((margins.getTop() < 0.0f) ? 0.0f : margins.getTop(), 13);
        int leftOffset = ObjectConverter.toInt((margins.getLeft() < 0.0f) ? 0.0f : margins.getLeft(), 13);
        int rightOffset = ObjectConverter.toInt((margins.getRight() < 0.0f) ? 0.0f : margins.getRight(), 13);
        int bottomOffset = ObjectConverter.toInt((margins.getBottom() < 0.0f) ? 0.0f : margins.getBottom(), 13);
        // Each included element reserves its height plus its spacing on both sides. A 20-pixel
        // caption with spacing 5 adds 30 to the top offset.
        if (includeCaption) {
            topOffset += effectiveHeaderSpacing * 2 + ObjectConverter.toInt(headerSize.getHeight(), 13);
        }
        if (includeSecondCaption) {
            bottomOffset += footerSpacing * 2 + ObjectConverter.toInt(footerSize.getHeight(), 13);
        }
        if (includeDisplay) {
            bottomOffset += displaySpacing * 2 + ObjectConverter.toInt(displaySize.getHeight(), 13);
        }
        // With originalSize, sizeMin is the room left for the bars inside the target: 300x200 with
        // left 5, right 5, top 30 and bottom 40 leaves 290x130. Otherwise it is the bar bitmap
        // grown by the offsets. A side that is zero or negative is rejected.
        IntSize sizeMin = (originalSize ? new IntSize(desiredSize.getWidth() - leftOffset - rightOffset, desiredSize.getHeight() - topOffset - bottomOffset) : new IntSize(barBitmap.getWidth() + leftOffset + rightOffset, barBitmap.getHeight() + topOffset + bottomOffset)).copy();
        if (sizeMin.getWidth() <= 0 || sizeMin.getHeight() <= 0) {
            throw new BarCodeException("Custom size wanted is outside the limits.");
        }
        // The caption row ends one spacing above the bars. The readable text starts one spacing
        // below the bar area. The second caption follows after the display spacing and its own
        // spacing.
        int headerY = ObjectConverter.toInt(topOffset - effectiveHeaderSpacing - headerSize.getHeight(), 13);
        int displayY = (originalSize ? desiredSize.getHeight() : sizeMin.getHeight()) - bottomOffset + displaySpacing;
        int footerY = ObjectConverter.toInt(displayY + displaySize.getHeight() + displaySpacing + footerSpacing, 13);
        // Elements wider than sizeMin are dropped after the positions are computed, so their space
        // stays reserved. The first caption is kept when unlicensed.
        if (includeCaption && headerSize.getWidth() > sizeMin.getWidth() && licensed) {
            includeCaption = false;
        }
        if (includeSecondCaption && footerSize.getWidth() > sizeMin.getWidth()) {
            includeSecondCaption = false;
        }
        if (includeDisplay && displaySize.getWidth() > sizeMin.getWidth()) {
            includeDisplay = false;
        }
        Bitmap bitmap = originalSize ? BitmapHelper.createBitmap(desiredSize.getWidth(), desiredSize.getHeight()) : BitmapHelper.createBitmap(sizeMin.getWidth(), sizeMin.getHeight());
        // The returned bitmap replaces the target, because the stretching path returns a newly
        // rendered bitmap instead of drawing into the target.
        bitmap = this.drawBitmapScaled(
            barBitmap,
            originalSize ? (new IntRect(leftOffset, topOffset, sizeMin.getWidth(), sizeMin.getHeight())) : (new IntRect(leftOffset, topOffset, barBitmap.getWidth(), barBitmap.getHeight())).copy(),
            bitmap
        );
        if (includeCaption) {
            BarCodeGraphics barCodeGraphics = createGraphics(bitmap, this.getSettings());
            SolidBrush solidBrush = barCodeGraphics.createBrush(this.getSettings().getActiveCaption().getForeColor());
            barCodeGraphics.drawText(this.getSettings().getActiveCaption().getText(), this.getSettings().getActiveCaption().getFont(), solidBrush, new FloatRect(leftOffset, headerY, headerSize.getWidth(), headerSize.getHeight()));
        }
        if (includeSecondCaption) {
            BarCodeGraphics barCodeGraphics2 = createGraphics(bitmap, this.getSettings());
            SolidBrush solidBrush2 = barCodeGraphics2.createBrush(this.getSettings().getBottomCaption().getForeColor());
            barCodeGraphics2.drawText(this.getSettings().getBottomCaption().getText(), this.getSettings().getBottomCaption().getFont(), solidBrush2, new FloatRect(leftOffset, footerY, footerSize.getWidth(), footerSize.getHeight()));
        }
        // The readable text is drawn in the fore colour across the full width between the left and
        // right offsets.
        if (includeDisplay) {
            BarCodeGraphics barCodeGraphics3 = createGraphics(bitmap, this.getSettings());
            SolidBrush solidBrush3 = barCodeGraphics3.createBrush(this.getSettings().getForeColor());
            TextAlign pointZero = new TextAlign(1, 1);
            barCodeGraphics3.drawText(displayString, this.getSettings().getTextPaint(), solidBrush3, new FloatRect(leftOffset, displayY, desiredSize.getWidth() - leftOffset - rightOffset, displaySize.getHeight()), pointZero);
        }
        return bitmap;
    }

    /**
     * Stretches a 1D pattern by widening runs instead of scaling pixels. Runs of '1' and '0' are
     * counted alternately, starting with '1', so "1100111" gives [2, 2, 3], and a pattern starting
     * with '0' gets a leading 0. The unused width, rect width minus image width, is added one
     * pattern character per run, longest runs first: 2 spare characters turn [2, 2, 3] into [3, 2,
     * 4].
     */
    private Bitmap stretchBitmap(Bitmap image, IntRect rect) {
        final ItemList<Integer> countList = new ItemList<Integer>();
        char col = '1';
        int colCount = 0;
        for (int i = 0; i < this.getCodeText().length(); i++) {
            if (this.getCodeText().charAt(i) == col) {
                colCount++;
            }
            else {
                countList.add((Integer)colCount);
                colCount = 1;
                if (col == '0') {
                    col = '1';
                }
                else {
                    col = '0';
                }
            }
        }
        // Adds the final run, which the loop never appends because no character after it changes
        // the colour.
        countList.add((Integer)colCount);
        final ItemList<Integer> uniqueCounts = new ItemList<Integer>();
        // A sorted copy is reduced to the distinct run lengths, which are then ordered from
        // longest to shortest.
        final ItemList<Integer> cl = new ItemList<Integer>(countList);
        cl.sort();
        if (cl.size() > 0) {
            uniqueCounts.add(cl.get(0));
            for (int n1 = 1; n1 < cl.size(); ++n1) {
                if (cl.get(n1) == cl.get(n1 - 1)) continue;
                uniqueCounts.add(cl.get(n1));
            }
        }
        uniqueCounts.sort();
        uniqueCounts.reverse();
        int widthUnused = rect.getWidth() - image.getWidth();
        int position = 0;
        // Each pass lengthens every run whose length equals the current distinct value, one
        // character each, until the budget is used. It then raises that distinct value by one so
        // the lengthened runs match it next cycle, and moves to the next length, wrapping back to
        // the first.
        while (widthUnused > 0) {
            int addedWidth = (int)uniqueCounts.get(position);
            for (int k = 0; k < countList.size() && widthUnused > 0; ++k) {
                if ((int)countList.get(k) != addedWidth) continue;
                countList.set(k, (Integer)((int)countList.get(k) + 1));
                --widthUnused;
            }
            uniqueCounts.set(position, (Integer)((int)uniqueCounts.get(position) + 1));
            if (++position < uniqueCounts.size()) continue;
            position = 0;
        }
        final DecodedText codeTextStretched = new DecodedText();
        for (int j = 0; j < countList.size(); ++j) {
            for (int k = 0; k < (int)countList.get(j); ++k) {
                // Runs at even positions are dark ('1') and odd ones light ('0'), matching the
                // counting order above.
                if ((j & 1) == 1) {
                    codeTextStretched.append('0');
                    continue;
                }
                codeTextStretched.append('1');
            }
        }
        // The rectangle height is passed as the second argument, which renderAtModuleWidth uses as
        // the bar and image height.
        return this.renderAtModuleWidth(codeTextStretched.toString(), rect.getHeight());
    }

    /**
     * Renders a given pattern string without border, text, captions or margins, in pixel units,
     * with the second argument as both bar height and image height. It saves the settings it
     * touches and the current pattern, and restores both after rendering.
     */
    private Bitmap renderAtModuleWidth(final String codeText, final int newModuleWidth) {
        final BarCode barCode1 = new BarCode();
        barCode1.setRendered(this.getSettings().isRendered());
        barCode1.setCodeLocation(this.getSettings().getCodeLocation());
        barCode1.getActiveCaption().setText(this.getSettings().getActiveCaption().getText());
        barCode1.getBottomCaption().setText(this.getSettings().getBottomCaption().getText());
        barCode1.setUnit(this.getSettings().getUnit());
        barCode1.getMargins().set(this.getSettings().getMargins().getLeft(), this.getSettings().getMargins().getRight(), this.getSettings().getMargins().getTop(), this.getSettings().getMargins().getBottom());
        barCode1.setXDimension(this.getSettings().getXDimension());
        barCode1.setBarHeight(this.getSettings().getBarHeight());
        final String originalCodeText = this.getCodeText();
        this.getSettings().setRendered(false);
        this.getSettings().setCodeLocation(CodeLocation.NONE);
        this.getSettings().getActiveCaption().setText("");
        this.getSettings().getBottomCaption().setText("");
        this.getSettings().getMargins().set(0.0f);
        this.getSettings().setXDimension(this.getSettings().getXDimension());
        this.getSettings().setBarHeight((float)newModuleWidth);
        this.getSettings().setUnit(GraphicsUnit.PIXEL);
        // Setting the pattern first makes initialize skip encoding, so exactly this pattern is
        // drawn.
        this.setCodeText(codeText);
        // The height is written straight into the layout, and heightEnabled is cleared so
        // calculateLayout and arrangeLayout keep it.
        this.layout.setY((float)newModuleWidth);
        this.heightEnabled = false;
        final Bitmap oriBitMap = this.renderBitmap();
        if (oriBitMap.getWidth() > 3000 || oriBitMap.getHeight() > 3000) {
            throw new com.aspose.barcode.BarCodeException(StringUtil.format("Too big barcode's size - width: {0}, height: {1}", ObjectConverter.cloneIfCloneable(oriBitMap.getWidth()), ObjectConverter.cloneIfCloneable(oriBitMap.getHeight())));
        }
        this.getSettings().setRendered(barCode1.isRendered());
        this.getSettings().setCodeLocation(barCode1.getCodeLocation());
        this.getSettings().getActiveCaption().setText(barCode1.getActiveCaption().getText());
        this.getSettings().getBottomCaption().setText(barCode1.getBottomCaption().getText());
        this.getSettings().setUnit(barCode1.getUnit());
        this.getSettings().getMargins().set(barCode1.getMargins().getLeft(), barCode1.getMargins().getRight(), barCode1.getMargins().getTop(), barCode1.getMargins().getBottom());
        this.getSettings().setXDimension(barCode1.getXDimension());
        this.getSettings().setBarHeight(barCode1.getBarHeight());
        this.setCodeText(originalCodeText);
        // Restoring heightEnabled makes later renders compute the height from the settings again.
        this.heightEnabled = true;
        return oriBitMap;
    }

    /**
     * Places the bars into vrcRect on comp. For CODE_128 and the two Code 93 types, when the bars
     * are narrower than the rectangle but more than two thirds of its width, the pattern is
     * re-rendered wider instead. Bars 200 wide into 250 qualify, since 300 > 250. Otherwise comp
     * is filled with the gap colour and the bitmap is scaled into the rectangle.
     */
    private Bitmap drawBitmapScaled(final Bitmap barBitmap, final IntRect vrcRect, final Bitmap comp) {
        if (barBitmap.getWidth() < vrcRect.getWidth() && barBitmap.getWidth() * 1.5 > vrcRect.getWidth()) {
            final ItemList<BaseEncodeType> applyStretching = new ItemList<BaseEncodeType>();
            applyStretching.add(EncodeTypes.CODE_128);
            applyStretching.add(EncodeTypes.CODE_93_EXTENDED);
            applyStretching.add(EncodeTypes.CODE_93_STANDARD);
            final Iterator<BaseEncodeType> iterator = applyStretching.getIterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(this.encodeType)) {
                    return this.stretchBitmap(barBitmap, vrcRect.copy());
                }
            }
        }
        final Canvas canvas = new Canvas(comp);
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getSettings().getGapColor());
        canvas.drawRect(0.0f, 0.0f, comp.getWidth(), comp.getHeight(), paint);
        canvas.drawBitmap(barBitmap, (new IntRect(0, 0, barBitmap.getWidth(), barBitmap.getHeight())).getRect(), vrcRect.getRect(), paint);
        return comp;
    }

    /**
     * Finds a module width whose bars-with-text image fits the size, then centres it on a canvas
     * of exactly that size. The first render uses the settings' module width. ratio is the smaller
     * of the target-to-image width and height ratios.
     */
    private Bitmap renderCustomSize(final IntSize size) {
        final float defaultModuleWidth = this.getSettings().getXDimension();
        Bitmap comp = null;
        Bitmap barBitmap = this.renderSized(size.copy(), defaultModuleWidth);
        float ratio = MathUtils.min(size.getWidth() / (float)barBitmap.getWidth(), size.getHeight() / (float)barBitmap.getHeight());
        // Within 1 % of the target, the first image is used as is.
        if (MathUtils.abs(ratio - 1.0f) <= 0.01f) {
            comp = barBitmap;
        }
        // If the image is too big, the module width is lowered in steps of 0.1 until an image fits
        // strictly inside the target. From 1.0 the tries are 1.0, 0.9, 0.8 and so on, down to
        // about 0.1. If none fits, BarCodeException is raised.
        if (ratio < 1.0f && comp == null) {
            for (float j = defaultModuleWidth; j >= 0.1f; j -= 0.1f) {
                final Bitmap bitmap = this.renderSized(size.copy(), j);
                if (bitmap.getWidth() < size.getWidth() && bitmap.getHeight() < size.getHeight()) {
                    comp = bitmap;
                    break;
                }
            }
            if (comp == null) {
                throw new BarCodeException("GetCustomSizeBarCodeImage - required size is too small to fit the image.");
            }
        }
        // A ratio between 1 and 2 keeps the first image, and the centring below spreads the extra
        // space around it.
        if (ratio > 1.0f && ratio < 2.0f && comp == null) {
            comp = barBitmap;
        }
        if (ratio >= 2.0f && comp == null) {
            // The search step is 0.5, or a fifth of the ratio from 5 upward, so a ratio of 10
            // steps by 2.
            float ratioinc = 0.5f;
            if (ratio >= 5.0f) {
                ratioinc = ratio / 5f;
            }
            final Bitmap bitmap = this.renderSized(size.copy(), ratio * defaultModuleWidth);
            // If the scaled module width fits, larger factors are tried. Each factor is ratio plus
            // r, with r rising from ratio minus the step up to 15, and the last image that still
            // fits is kept.
            if (bitmap.getWidth() < size.getWidth() && bitmap.getHeight() < size.getHeight()) {
                comp = bitmap;
                for (float r = ratio - ratioinc; r <= 15.0f; r += ratioinc) {
                    final Bitmap bitmap2 = this.renderSized(size.copy(), (ratio + r) * defaultModuleWidth);
                    if (bitmap2.getWidth() > size.getWidth() || bitmap2.getHeight() > size.getHeight()) {
                        break;
                    }
                    comp = bitmap2;
                }
            }
            else {
                // Otherwise smaller factors, ratio minus r, are tried, stopping before the factor
                // drops below 1. The first one that fits is used.
                for (float r = ratioinc; r <= 15.0f; r += ratioinc) {
                    if (ratio - r < 1.0f) {
                        break;
                    }
                    final Bitmap bitmap2 = this.renderSized(size.copy(), (ratio - r) * defaultModuleWidth);
                    if (bitmap2.getWidth() <= size.getWidth() && bitmap2.getHeight() <= size.getHeight()) {
                        comp = bitmap2;
                        break;
                    }
                }
            }
            if (comp == null) {
                throw new BarCodeException("GetCustomSizeBarCodeImage - required size is too small to fit the image.");
            }
        }
        // Guard for any ratio not matched by the cases above.
        if (comp == null) {
            throw new BarCodeException("GetCustomSizeBarCodeImage - unexpected null bitmap.");
        }
        Bitmap comp2 = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(comp2);
        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.getSettings().getGapColor());
        canvas.drawRect(0.0f, 0.0f, comp2.getWidth(), comp2.getHeight(), paint);
        // Centres the found image. Integer division puts an odd leftover pixel on the right or
        // bottom.
        canvas.drawBitmap(comp, null, (new IntRect((comp2.getWidth() - comp.getWidth()) / 2, (comp2.getHeight() - comp.getHeight()) / 2, comp.getWidth(), comp.getHeight())).getRect(), null);
        return comp2;
    }

    /**
     * Creates graphics for a bitmap, carrying both DPI values and the image quality from the given
     * settings.
     */
    private static BitmapCanvasDrawer createGraphics(final Bitmap bitmap, final BarCode settings) {
        return new BitmapCanvasDrawer(bitmap, new FloatPoint(settings.getResolution().getDpiX(), settings.getResolution().getDpiY()), settings.getImageQuality());
    }
}
