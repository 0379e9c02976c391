/*
 * Enumerator over PixelSource values that also exposes a PixelSource through getSource.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.generic.NetGenericEnumerator;

public interface PixelSourceIterable extends NetGenericEnumerator<PixelSource> {
    PixelSource getSource();
}
