/*
 * Sets up code page 57006 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x46.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57006 extends IndicEncodingBase {
    public IndicEncoding57006() {
        super(57006);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        // The byte here must match the one given to the encoder below.
        return new IndicDecoder((byte) 0x46);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        return new IndicEncoder((byte) 0x46);
    }
}
