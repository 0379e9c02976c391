package com.aspose.barcode.internal.encoding;

/**
 * Code page 861, on the table of the JDK charset IBM861.
 */
public class CodePage861Encoding extends CodePageBase {
    public CodePage861Encoding() {
        // The IBM861 table is cached by name in CodePageBase.
        super(861, "IBM861");
    }
}
