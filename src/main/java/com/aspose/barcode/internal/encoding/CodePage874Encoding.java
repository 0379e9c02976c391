package com.aspose.barcode.internal.encoding;

/**
 * Code page 874, on the table of the JDK charset x-windows-874.
 */
public class CodePage874Encoding extends CodePageBase {
    public CodePage874Encoding() {
        // Charset.forName throws if the JDK lacks x-windows-874, so construction fails.
        super(874, "x-windows-874");
    }
}
