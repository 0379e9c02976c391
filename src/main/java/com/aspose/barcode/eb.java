/*
 * Declares an empty public class with no fields or methods.
 */
package com.aspose.barcode;

public class eb {
}
