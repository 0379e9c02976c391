/*
 * Contract for trellis encoders: table and size queries, a full encode from the start, and an init
 * snapshot that tail-based encoding resumes from.
 */
package com.aspose.barcode.internal.convolution;

import java.util.List;

public interface TrellisCoder {
    public List<List<Byte>> getTables(); 
    public int getCodeLength(); 
    public int getDataLength(); 
    public int getDepth(); 
    public int getPeriod(); 
    public List<Byte> encodeFromStart(List<Byte> data); 
    public List<Byte> encodeWithTail(List<Byte> data); 
    public void init(List<Byte> head, List<Byte> tail); 
}
