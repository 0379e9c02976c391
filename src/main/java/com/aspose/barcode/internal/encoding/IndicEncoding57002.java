/*
 * Sets up code page 57002 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x42.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57002 extends IndicEncodingBase {
    public IndicEncoding57002() {
        super(57002);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        // Each call builds a new decoder object, so separate callers get separate instances.
        return new IndicDecoder((byte) 0x42);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        return new IndicEncoder((byte) 0x42);
    }
}
