/*
 * Abstract base that adds a shared (01) code text to the MatrixPresetBase defaults; Gs1SmallSample
 * and Gs1MediumSample add only a size.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BarcodeParameters;

abstract class Gs1BaseSample extends MatrixPresetBase {
    @Override
    public void apply(BarcodeParameters options) {
        super.apply(options);

        options.setCodeText("(01)12345678901234");
    }
}
