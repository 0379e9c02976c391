package com.aspose.barcode.internal.reflect;

/**
 * Base of the reflected members that a type reports besides its methods, constructors, fields,
 * properties and nested types.
 */
public abstract class ReflectedMember extends MemberInfo {

    /**
     * Protected, so only subclasses can be created; it adds nothing to MemberInfo.
     */
    protected ReflectedMember() {
    }
}
