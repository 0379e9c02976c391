package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;

/**
 * Represents renderer for ascii (supplement) text (codetext)
 */
public interface CodetextRenderer {
    /**
     * Measures codetext.
     * @param aWidth Max. widthRect
     * @return As is
     */
    IntSize measure(int aWidth);

    /**
     * Draw codetext in specified area
     * @param f Graphics
     * @param aRect Area to draw text
     */
    void draw(GraphicsContext f, IntRect aRect);
}
