package com.aspose.barcode.internal.encoding;

/**
 * Code page 20107, Swedish IA5 (SEN 850200 B). The JDK has no charset for it, so the table is the JDK's US-ASCII with those
 * chars changed.
 */
public class CodePage20107Encoding extends CodePageBase {
    public CodePage20107Encoding() {
        // Both strings hold eight chars, one replacement for each ASCII char.
        super(20107, charsOf("US-ASCII", "$[\\]{|}~", "\u00a4\u00c4\u00d6\u00c5\u00e4\u00f6\u00e5\u203e"));
    }
}
