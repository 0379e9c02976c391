package com.aspose.barcode.internal.encoding;

/**
 * Code page 29001 (Europa 3). The JDK has no charset for it and its national chars are not known
 * here: bytes 0 to 127 are US-ASCII, higher bytes decode to U+FFFD and other chars encode as '?'.
 */
public class CodePage29001Encoding extends CodePageBase {
    public CodePage29001Encoding() {
        // The empty from and to strings change nothing, so bytes 128 to 255 stay U+FFFD.
        super(29001, charsOf("US-ASCII", "", ""));
    }
}
