package com.aspose.barcode.internal.encoding;

/**
 * Code page 20105, IA5 IRV (ITU T.50): US-ASCII with the currency sign in place of the dollar. The JDK has no charset for it, so the table is the JDK's US-ASCII with those
 * chars changed.
 */
public class CodePage20105Encoding extends CodePageBase {
    public CodePage20105Encoding() {
        // Both strings hold one char: the dollar and the currency sign that replaces it.
        super(20105, charsOf("US-ASCII", "$", "\u00a4"));
    }
}
