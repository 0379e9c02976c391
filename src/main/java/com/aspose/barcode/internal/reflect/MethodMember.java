/*
 * Abstract base for reflected methods backed by a java.lang.reflect.Method; it fixes the member
 * kind code at 8 and leaves the Java method, parameter and return types, generic definition and
 * invocation to subclasses. The second invoke overload takes a ReflectionBridge.MethodInvoker, so
 * the caller supplies how the Java method is actually called.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * A reflected method, backed by a Java method.
 */
public abstract class MethodMember extends MethodBase {

    protected MethodMember() {
    }

    // Member kind code of a method
    @Override
    public int getModifiers() {
        return 8;
    }

    public abstract Method getMethod();

    abstract Type[] getParameterTypes();

    abstract Type getReturnType();

    public abstract TypeInfo getReturnTypeInfo();

    public abstract ParameterInfo getReturnParameter();

    public abstract MethodMember getGenericMethodDefinition();

    public abstract Object invoke(Object obj, int invokeAttr, MemberFactory binder, Object[] parameters, CultureInfo culture);

    public abstract Object invoke(ReflectionBridge.MethodInvoker invoker, Object obj, int invokeAttr, MemberFactory binder, Object[] parameters, CultureInfo culture);
}
