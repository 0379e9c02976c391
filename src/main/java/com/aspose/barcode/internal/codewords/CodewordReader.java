package com.aspose.barcode.internal.codewords;

import com.aspose.barcode.internal.collections.FastList;

/**
 * Stand-in. Reading a DataMatrix ECC 000-140 symbol needs the module placement order and the
 * master random bit stream of ISO/IEC 16022, which are not available here: the bit stream can't be
 * taken from the modules, so such symbols are not read (the decoder turns this into no result).
 */
public class CodewordReader {
    /**
     * Always throws, whatever modules holds, even when it is empty; nothing is ever read from the
     * list.
     */
    public void read(FastList<Byte> modules) {
        throw new IllegalStateException("DataMatrix ECC 000-140 module placement is not available.");
    }
}
