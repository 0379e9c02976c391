/*
 * Sets up code page 57009 as an Indic encoding whose decoder and encoder are both built with the
 * byte 0x49.
 */
package com.aspose.barcode.internal.encoding;

public class IndicEncoding57009 extends IndicEncodingBase {
    public IndicEncoding57009() {
        // The page number goes to IndicEncodingBase, which supplies the rest of the behavior.
        super(57009);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Decoder getDecoder() {
        return new IndicDecoder((byte) 0x49);
    }

    @Override
    public com.aspose.barcode.internal.encoding.Encoder getEncoder() {
        return new IndicEncoder((byte) 0x49);
    }
}
