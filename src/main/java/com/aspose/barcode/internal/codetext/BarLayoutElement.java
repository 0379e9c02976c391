package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.render.GraphicsContext;

/**
 * Provides interface for barcode layout element.
 */
public interface BarLayoutElement {
    /**
     * Resets layout engine.
     */
    void reset();

    /**
     * Render layout.
     * @param f Graphics
     * @param aPos Position.
     * @return Size of layout
     */
    IntSize layout(GraphicsContext f, IntPoint aPos);

    /**
     * Size for layout engine.
     * @return Size of layout.
     */
    IntSize getSize();
}
