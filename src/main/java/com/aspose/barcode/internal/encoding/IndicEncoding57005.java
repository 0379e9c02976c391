/*
 * Sets up code page 57005 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x45.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57005 extends IndicEncodingBase {
    public IndicEncoding57005() {
        super(57005);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        return new IndicDecoder((byte) 0x45);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        // Each call builds a new encoder object rather than reusing one.
        return new IndicEncoder((byte) 0x45);
    }
}
