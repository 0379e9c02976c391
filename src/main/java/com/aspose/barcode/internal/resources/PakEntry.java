/*
 * Holds one archive entry's name together with its decompressed data stream. PakReader hands these
 * out with the stream rewound to the start.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.fileio.Stream;

public final class PakEntry {

    private String name;
    private Stream data;

    public PakEntry(String name, Stream data) {
        this.name = name;
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public Stream getData() {
        return data;
    }
}
