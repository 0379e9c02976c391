package com.aspose.barcode.internal.encoding;

/**
 * Code page 20269: ISO 6937, whose accent prefixes make two-byte characters; the JDK has no charset for it (see CodePageTable).
 */
public class CodePage20269Encoding extends DbcsEncoding {
    public CodePage20269Encoding() {
        super(20269);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20269 and CodePageTable.Iso6937 must stay paired here.
        return CodePageTable.Iso6937;
    }
}
