/*
 * Builds Android TextPaint objects for barcode text, either by copying an existing paint at a new
 * size or by creating one from a typeface, size and style bit mask.
 */
package com.aspose.barcode;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.Unit;

public class FontUtils {
    /**
     * Works on a copy made by the TextPaint copy constructor, so the caller's paint keeps its own
     * size and style.
     */
    private static TextPaint copyPaintWith(TextPaint textPaint, float textSize, Paint.Style style) {
        TextPaint newPaint = new TextPaint(textPaint);
        newPaint.setStyle(style);
        newPaint.setTextSize(textSize);
        return newPaint;
    }

    public static TextPaint resizePaint(TextPaint textPaint, float textSize) {
        return copyPaintWith(textPaint, textSize, textPaint.getStyle());
    }

    public static TextPaint createTextPaint(Typeface typeface, float textSize, int style) {
        TextPaint textPaint = new TextPaint();
        applyStyle(textPaint, typeface, style);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    public static TextPaint createTextPaintForUnit(Typeface typeface, Unit unitSize, int style) {
        return createTextPaint(typeface, unitSize.getPixels(), style);
    }

    /**
     * Style bit 8 sets strike-through and bit 4 sets underline. Bits 1 and 2 pick bold, italic or
     * both, so style 3 gives BOLD_ITALIC; other bits are ignored.
     */
    private static void applyStyle(TextPaint textPaint, Typeface typeface, int style) {
        if ((8 & style) == 8)
            textPaint.setStrikeThruText(true);
        if ((4 & style) == 4)
            textPaint.setUnderlineText(true);

        int typefaceStyle = 0;
        if ((2 & style) == 2) {
            if ((1 & style) == 1)
                typefaceStyle = Typeface.BOLD_ITALIC;
            else
                typefaceStyle = Typeface.ITALIC;
        } else if ((1 & style) == 1)
            typefaceStyle = Typeface.BOLD;

        textPaint.setTypeface(Typeface.create(typeface, typefaceStyle));
    }
}
