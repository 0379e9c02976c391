/*
 * Sets up code page 57008 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x48.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57008 extends IndicEncodingBase {
    public IndicEncoding57008() {
        super(57008);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        return new IndicDecoder((byte) 0x48);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        // The encoder takes the same byte as the decoder, so the two directions stay paired.
        return new IndicEncoder((byte) 0x48);
    }
}
