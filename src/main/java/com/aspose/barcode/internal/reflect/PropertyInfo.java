/*
 * Abstract base for reflected properties; it fixes the member kind code at 16 and leaves the
 * attribute bits, readability, the property type, the accessor methods, the index parameters and
 * indexed reads and writes to subclasses. Each getValue and setValue comes in a short form and in
 * one taking invoke flags, a binder and a culture.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * A reflected property: a getter and a setter method paired by name.
 */
public abstract class PropertyInfo extends MemberInfo {

    protected PropertyInfo() {
    }

    // Member kind code of a property
    @Override
    public int getModifiers() {
        return 16;
    }

    public abstract int getAttributes();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract TypeInfo getPropertyType();

    public abstract MethodMember getGetMethod(boolean allowNonPublic);

    public abstract MethodMember getSetMethod(boolean allowNonPublic);

    public abstract ParameterInfo[] getIndexParameters();

    public abstract Object getValue(Object obj, Object[] index);

    public abstract Object getValue(Object obj, int invokeAttr, MemberFactory binder, Object[] index, CultureInfo culture);

    public abstract void setValue(Object obj, Object value, Object[] index);

    public abstract void setValue(Object obj, Object value, int invokeAttr, MemberFactory binder, Object[] index, CultureInfo culture);
}
