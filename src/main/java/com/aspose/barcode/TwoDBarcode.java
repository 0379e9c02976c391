/*
 * Concrete BarcodeBase subtype that adds no fields or methods of its own.
 */
package com.aspose.barcode;

public class TwoDBarcode extends BarcodeBase {}
