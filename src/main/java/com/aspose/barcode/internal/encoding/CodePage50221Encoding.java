package com.aspose.barcode.internal.encoding;

/**
 * Code page 50221, ISO-2022-JP with half-width katakana after ESC ( I, on the JDK charset
 * x-windows-50221.
 */
public class CodePage50221Encoding extends BufferCodec {
    public CodePage50221Encoding() {
        // BufferCodec does all the coding; this class gives only the number.
        super(50221);
    }
}
