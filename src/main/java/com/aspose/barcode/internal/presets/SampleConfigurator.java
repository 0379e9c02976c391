/*
 * Contract for presets that write their settings into a given BarcodeParameters object in place.
 */
package com.aspose.barcode.internal.presets;

import com.aspose.barcode.generation.BarcodeParameters;

public interface SampleConfigurator {
    void apply(BarcodeParameters options);
}
