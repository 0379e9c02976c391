/*
 * Sets up code page 57004 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x44.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57004 extends IndicEncodingBase {
    public IndicEncoding57004() {
        // The page number goes to IndicEncodingBase, which supplies the rest of the behavior.
        super(57004);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        return new IndicDecoder((byte) 0x44);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        return new IndicEncoder((byte) 0x44);
    }
}
