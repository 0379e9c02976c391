package com.aspose.barcode.internal.encoding;

/**
 * Code page 20108, Norwegian IA5 (NS 4551-1). The JDK has no charset for it, so the table is the JDK's US-ASCII with those
 * chars changed.
 */
public class CodePage20108Encoding extends CodePageBase {
    public CodePage20108Encoding() {
        // Both strings hold seven chars, one replacement for each ASCII char.
        super(20108, charsOf("US-ASCII", "[\\]{|}~", "\u00c6\u00d8\u00c5\u00e6\u00f8\u00e5\u203e"));
    }
}
