package com.aspose.barcode;

/**
 * Alignment of a text inside its layout rectangle: x is the horizontal and y the vertical
 * alignment, each 0 (near), 1 (center) or 2 (far), as in {@link TextAlignmentConstants}.
 */
public class TextAlign {
    private final int x;
    private final int y;

    public TextAlign() {
        this(0, 0);
    }

    /**
     * Values are stored unchecked; nothing here limits them to 0-2.
     */
    public TextAlign(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
