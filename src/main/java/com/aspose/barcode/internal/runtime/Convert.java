package com.aspose.barcode.internal.runtime;

/**
 * The conversions of ObjectConverter under the name callers use.
 */
public final class Convert extends ObjectConverter {

    /**
     * Private, so only the static members inherited from ObjectConverter are used.
     */
    private Convert() {
    }
}
