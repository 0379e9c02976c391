/*
 * Contract for correctors: trim a decoded list in place, and correct a received byte sequence.
 */
package com.aspose.barcode.internal.correction;

import com.aspose.barcode.internal.collections.FastList;

import java.util.List;

public interface Corrector {
    void trim(FastList<Byte> decoded);
    FastList<Byte> correct(List<Byte> received, int maxIterations);
}
