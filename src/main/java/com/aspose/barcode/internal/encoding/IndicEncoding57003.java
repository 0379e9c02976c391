/*
 * Sets up code page 57003 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x43.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57003 extends IndicEncodingBase {
    public IndicEncoding57003() {
        super(57003);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        return new IndicDecoder((byte) 0x43);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        // The encoder takes the same byte as the decoder, so the two directions stay paired.
        return new IndicEncoder((byte) 0x43);
    }
}
