package com.aspose.barcode.internal.encoding;

/**
 * Code page 21025, on the table of the JDK charset x-IBM1025.
 */
public class CodePage21025Encoding extends CodePageBase {
    public CodePage21025Encoding() {
        // Charset.forName throws if the JDK lacks x-IBM1025, so construction fails.
        super(21025, "x-IBM1025");
    }
}
