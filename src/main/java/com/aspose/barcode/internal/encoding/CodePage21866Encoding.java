package com.aspose.barcode.internal.encoding;

/**
 * Code page 21866, on the table of the JDK charset KOI8-U.
 */
public class CodePage21866Encoding extends CodePageBase {
    public CodePage21866Encoding() {
        // The KOI8-U table is read once and then cached by name in CodePageBase.
        super(21866, "KOI8-U");
    }
}
