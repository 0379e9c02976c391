/*
 * Declares a BarcodeBase subclass that adds no members of its own.
 */
package com.aspose.barcode;

public class EmptyBarcodeVariant extends BarcodeBase {
}
