/*
 * Concrete subclass that adds nothing, so the BarcodeMetrics storage can be instantiated.
 */
package com.aspose.barcode;

public class SimpleBarcodeMetrics extends BarcodeMetrics {
}
