package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;

/**
 * Base of every reflected member: types, constructors, methods, fields, properties and events.
 * getModifiers gives the member kind: 1 constructor, 2 event, 4 field, 8 method, 16 property, 32
 * type.
 */
public abstract class MemberInfo implements CustomAttributeProvider {

    protected MemberInfo() {
    }

    public abstract int getModifiers();

    public abstract TypeInfo getDeclaringType();

    public abstract TypeInfo getReflectedType();

    public abstract String getMemberName();

    /**
     * Defaults to the member name. Subclasses may override it.
     */
    public String getName() {
        return getMemberName();
    }

    /**
     * The assembly-level owner of the member; the runtime members have none.
     */
    public abstract MemberInfoBase getTypeInfo();

    public abstract Annotation[] getAnnotations();

    /**
     * The type of this reflection object itself.
     */
    public TypeInfo getType() {
        // Describes the reflection class that implements this member, not the reflected member or
        // its declaring type.
        return ObjectConverter.getTypeInfo(getClass());
    }
}
