/*
 * Declares a style type that adds no members, so all its behavior comes from BarcodeBase.
 */
package com.aspose.barcode;

public class DefaultStyle extends BarcodeBase {
}
