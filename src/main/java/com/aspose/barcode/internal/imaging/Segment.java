/*
 * Something that can report its region as a Quad.
 */
package com.aspose.barcode.internal.imaging;

public interface Segment {
    Quad getRegion();
}
