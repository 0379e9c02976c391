package com.aspose.barcode.internal.symbology;

/**
 * Which image passes BarcodeScanner runs: the fast line scan, the regular image, the decreased
 * image, white spot removal, the inverted image, and a second detection pass.
 */
class DetectorOptions {
    /**
     * By default only the regular image pass runs.
     */
    boolean oneDFastDetector = false;
    boolean regularImage = true;
    boolean decreasedImage = false;
    boolean whiteSpotsRemoving = false;
    boolean invertImage = false;
    boolean oneDAdditionalScan = false;

    public DetectorOptions() {}

    /**
     * A field-by-field copy, so changing the copy leaves other as it was. Any new field has to be
     * added here as well.
     */
    public DetectorOptions(DetectorOptions other) {
        this.oneDFastDetector = other.oneDFastDetector;
        this.regularImage = other.regularImage;
        this.decreasedImage = other.decreasedImage;
        this.whiteSpotsRemoving = other.whiteSpotsRemoving;
        this.invertImage = other.invertImage;
        this.oneDAdditionalScan = other.oneDAdditionalScan;
    }
}
