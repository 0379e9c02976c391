/*
 * Contract for turning a bit list into an encoded bit list.
 */
package com.aspose.barcode.internal.convolution;

import java.util.List;

public interface Encodable {
    public List<Byte> encode(List<Byte> data); 
}
