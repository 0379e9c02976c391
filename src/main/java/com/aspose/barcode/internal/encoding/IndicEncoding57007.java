/*
 * Sets up code page 57007 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x47.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57007 extends IndicEncodingBase {
    public IndicEncoding57007() {
        super(57007);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        // Each call builds a new decoder object, so separate callers get separate instances.
        return new IndicDecoder((byte) 0x47);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        return new IndicEncoder((byte) 0x47);
    }
}
