/*
 * Sets up code page 57010 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x4A.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57010 extends IndicEncodingBase {
    public IndicEncoding57010() {
        super(57010);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        return new IndicDecoder((byte) 0x4A);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        // Each call builds a new encoder object rather than reusing one.
        return new IndicEncoder((byte) 0x4A);
    }
}
