/*
 * Empty abstract supertype that LinearBarcode and TwoDBarcode extend; it declares no members.
 */
package com.aspose.barcode;

abstract class BarcodeBase {}
