/*
 * Abstract base for the GS1 presets here: after its parent runs, it sets one fixed sample code
 * text.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BarcodeParameters;

abstract class Gs1BaseLayout extends AbstractPreset {

    @Override
    public void apply(BarcodeParameters parameters) {
        super.apply(parameters);

        parameters.setCodeText("(01)1234567890123");
    }
}
