/*
 * Mutable integer x/y pair with public fields, both starting at zero.
 */
package com.aspose.barcode.internal.offsets;

public class IntOffset {
    public int x = 0;
    public int y = 0;
}
