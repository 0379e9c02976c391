/*
 * Bundles a matrix bitmap with its location quadrangle and a perspective transform; the
 * constructor sets all three, and the getters only read them afterwards.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Quadrangle;

/**
 * Holds a matrix together with its location quadrangle and the perspective transform that goes
 * with it.
 */
public class DetectionContext {
    private ByteBitmap matrix;
    private Quadrangle layout;
    private ImageWarper.PerspectiveTransform info;

    public final ByteBitmap getMatrix() {
        return this.matrix;
    }

    public final Quadrangle getLayout() {
        return this.layout;
    }

    public final ImageWarper.PerspectiveTransform getInfo() {
        return this.info;
    }

    /**
     * No argument is checked, so a null passed here is stored and later returned by its getter
     * unchanged.
     */
    public DetectionContext(final ByteBitmap matrix, final Quadrangle location, final ImageWarper.PerspectiveTransform info) {
        this.matrix = matrix;
        this.layout = location;
        this.info = info;
    }
}
