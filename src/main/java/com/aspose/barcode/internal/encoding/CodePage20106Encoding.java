package com.aspose.barcode.internal.encoding;

/**
 * Code page 20106, German IA5 (DIN 66003). The JDK has no charset for it, so the table is the JDK's US-ASCII with those
 * chars changed.
 */
public class CodePage20106Encoding extends CodePageBase {
    public CodePage20106Encoding() {
        // Both strings hold eight chars, one replacement for each ASCII char.
        super(20106, charsOf("US-ASCII", "@[\\]{|}~", "\u00a7\u00c4\u00d6\u00dc\u00e4\u00f6\u00fc\u00df"));
    }
}
