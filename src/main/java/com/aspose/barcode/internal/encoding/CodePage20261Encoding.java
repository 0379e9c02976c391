package com.aspose.barcode.internal.encoding;

/**
 * Code page 20261: T.61, whose accent prefixes make two-byte characters; the JDK has no charset for it (see CodePageTable).
 */
public class CodePage20261Encoding extends DbcsEncoding {
    public CodePage20261Encoding() {
        super(20261);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20261 and CodePageTable.T61 must stay paired here.
        return CodePageTable.T61;
    }
}
