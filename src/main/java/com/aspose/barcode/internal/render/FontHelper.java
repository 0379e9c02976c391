/*
 * Builds Android TextPaint objects for text: it either copies an existing paint at a new size or
 * makes a new one from a typeface, a size and bit-flag style options. Each method returns a new
 * paint, so the caller's paint is left unchanged.
 */
package com.aspose.barcode.internal.render;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.generation.Unit;

public class FontHelper {

    private static TextPaint copyPaint(android.text.TextPaint font, float emSize, android.graphics.Paint.Style fontStyleName) {
        // The copy constructor carries over the source's typeface, flags and color.
        TextPaint newFont = new TextPaint(font);
        newFont.setStyle(fontStyleName);
        newFont.setTextSize(emSize);
        return newFont;
    }

    public static TextPaint resizePaint(android.text.TextPaint font, float emSize) {
        return copyPaint(font, emSize, font.getStyle());
    }

    public static TextPaint createPaint(android.graphics.Typeface typeface, Unit fontSize, int fontStyle) {
        TextPaint paint = new TextPaint();
        applyFontStyle(paint, typeface, fontStyle);
        // The point value is passed unchanged, and setTextSize treats it as pixels.
        paint.setTextSize(fontSize.getPoint());
        return paint;
    }

    // Style flags: 1 bold, 2 italic, 4 underline, 8 strikeout.
    private static void applyFontStyle(TextPaint paint, android.graphics.Typeface typeface, int fontStyle) {
        int style = Typeface.NORMAL;
        if ((8 & fontStyle) == 8) {
            paint.setStrikeThruText(true);
        }
        if ((4 & fontStyle) == 4) {
            paint.setUnderlineText(true);
        }
        // For example, fontStyle 3 gives BOLD_ITALIC, 9 gives BOLD with strikethrough, and 0 keeps
        // NORMAL.
        if ((2 & fontStyle) == 2) {
            if ((1 & fontStyle) == 1) {
                style = Typeface.BOLD_ITALIC;
            } else {
                style = Typeface.ITALIC;
            }
        } else {
            if ((1 & fontStyle) == 1) {
                style = Typeface.BOLD;
            }
        }
        paint.setTypeface(Typeface.create(typeface, style));
    }
}
