/*
 * Sets up code page 57011 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x4B.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57011 extends IndicEncodingBase {
    public IndicEncoding57011() {
        super(57011);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        // The byte here must match the one given to the encoder below.
        return new IndicDecoder((byte) 0x4B);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        return new IndicEncoder((byte) 0x4B);
    }
}
