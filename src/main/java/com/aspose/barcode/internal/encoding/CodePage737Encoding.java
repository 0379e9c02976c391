package com.aspose.barcode.internal.encoding;

/**
 * Code page 737, on the table of the JDK charset x-IBM737.
 */
public class CodePage737Encoding extends CodePageBase {
    public CodePage737Encoding() {
        // Charset.forName throws if the JDK lacks x-IBM737, so construction fails.
        super(737, "x-IBM737");
    }
}
