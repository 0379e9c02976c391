package com.aspose.barcode.internal.encoding;

/**
 * Code page 1251, on the table of the JDK charset windows-1251.
 */
public class CodePage1251Encoding extends CodePageBase {
    public CodePage1251Encoding() {
        // windows-1251 is not one of the charsets every Java platform must support.
        super(1251, "windows-1251");
    }
}
