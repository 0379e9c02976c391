package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.generic.NetGenericEnumerator;

public interface PixelSourceIterable extends NetGenericEnumerator<PixelSource> {
    PixelSource getSource();
}
