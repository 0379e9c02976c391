package com.aspose.barcode.internal.reflect;

/**
 * An event of a runtime type. Java classes declare no events, so the resolver never builds one and
 * event lookups come back empty.
 */
abstract class RuntimeEvent extends EventInfo {

    /**
     * Package-private, so no code outside this package can subclass it.
     */
    RuntimeEvent() {
    }
}
