package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.CloneableBase;

/**
 * Abstract base built on {@link CloneableBase}.
 *
 * @param <T> a bounded descendant class.
 */
@ArrayMarker
public abstract class Wrapper<T> extends CloneableBase<T> {
}
