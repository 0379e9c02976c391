package com.aspose.barcode.internal.encoding;

/**
 * Code page 10029, on the table of the JDK charset x-MacCentralEurope.
 */
public class CodePage10029Encoding extends CodePageBase {
    public CodePage10029Encoding() {
        // x-MacCentralEurope is not one of the charsets every Java platform must support.
        super(10029, "x-MacCentralEurope");
    }
}
