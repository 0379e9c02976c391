package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.grid.Quad;

/**
 * Bounds of a symbol found around its centre pattern, with the module size, the colour of the
 * quiet rings and the layer estimate, as handed to the detectors.
 */
public class DetectionResult {
    private float moduleSize;
    private int colour;
    private int layers;
    private com.aspose.barcode.internal.imaging.Quad quad;

    public float getModuleSize() {
        return this.moduleSize;
    }

    public void setModuleSize(float value) {
        this.moduleSize = value;
    }

    public int getColour() {
        return this.colour;
    }

    public void setColour(int value) {
        this.colour = value;
    }

    public int getLayers() {
        return this.layers;
    }

    public void setLayers(int value) {
        this.layers = value;
    }

    public com.aspose.barcode.internal.imaging.Quad getQuad() {
        return this.quad;
    }

    public void setQuad(com.aspose.barcode.internal.imaging.Quad value) {
        this.quad = value;
    }

    /**
     * A copy of the four corners, for the detectors to work on.
     */
    public Quad getCorners() {
        return new Quad(this.quad.topLeft, this.quad.topRight, this.quad.bottomLeft, this.quad.bottomRight);
    }
}
