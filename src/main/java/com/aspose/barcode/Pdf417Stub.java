/*
 * Declares an empty subclass of BarcodeBase that adds nothing of its own.
 */
package com.aspose.barcode;

public class Pdf417Stub extends BarcodeBase
{
}
