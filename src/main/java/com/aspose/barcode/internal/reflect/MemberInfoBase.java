package com.aspose.barcode.internal.reflect;

/**
 * Base of the assembly-level reflection objects, which answer attribute queries like members do.
 */
public abstract class MemberInfoBase implements CustomAttributeProvider {

    /**
     * Has no state; subclasses implement all of CustomAttributeProvider.
     */
    protected MemberInfoBase() {
    }
}
