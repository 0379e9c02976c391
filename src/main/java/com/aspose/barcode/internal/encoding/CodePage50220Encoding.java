package com.aspose.barcode.internal.encoding;

/**
 * Code page 50220, ISO-2022-JP with half-width katakana written full-width, on the JDK charset
 * x-windows-50220.
 */
public class CodePage50220Encoding extends BufferCodec {
    public CodePage50220Encoding() {
        // BufferCodec does all the coding; this class gives only the number.
        super(50220);
    }
}
