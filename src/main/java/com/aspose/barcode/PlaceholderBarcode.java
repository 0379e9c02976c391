/*
 * Declares an empty class with no members and no base type.
 */
package com.aspose.barcode;

public class PlaceholderBarcode
{
}
