/*
 * Abstract strategy that picks one method or property from an array of candidates, given flags,
 * the requested types and per-parameter modifier arrays.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.TypeInfo;

public abstract class MemberFactory {

    protected MemberFactory() {
    }

    public abstract MethodBase selectMethod(int flags, MethodBase[] candidates, TypeInfo[] types, BoolArray[] modifiers);

    public abstract PropertyInfo selectProperty(int flags, PropertyInfo[] candidates, TypeInfo returnType, TypeInfo[] indexes, BoolArray[] modifiers);
}
