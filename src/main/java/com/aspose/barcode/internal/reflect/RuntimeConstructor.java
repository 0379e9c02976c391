/*
 * Adapts one java.lang.reflect.Constructor to the ConstructorInfo model. Attribute bits are
 * computed once from the Java modifiers, and parameter descriptions are built on first use and
 * cached. invokeBound checks the argument count, replaces nulls for primitive parameters with
 * defaults and calls newInstance. Attribute queries use the constructor's declared annotations
 * once the requested type passes the runtime-type check.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

/**
 * Wraps one Java constructor. The binding flags given at construction are those of
 * RuntimeTypeInfo.memberFlags.
 */
final class RuntimeConstructor extends ConstructorInfo {

    private final Constructor constructor;
    private final int bindingFlags;
    private final int attributes;
    /**
     * Null until getParametersInternal first builds it; later calls return the same array.
     */
    private ParameterInfo[] parameters;

    RuntimeConstructor(Constructor constructor, int bindingFlags) {
        this.constructor = constructor;
        this.bindingFlags = bindingFlags;
        this.attributes = computeAttributes(constructor.getModifiers());
    }

    // Same access bits as RuntimeMethod; constructors are always special names.
    private static int computeAttributes(int modifiers) {
        // Starts from the special-name bit 0x800. Example: a public constructor gives 0x806, a
        // private one 0x801, and a package-private one, with none of the three modifiers, stays
        // 0x800.
        int result = 0x0800;
        if (Modifier.isPublic(modifiers)) {
            result |= 0x06;
        }
        if (Modifier.isPrivate(modifiers)) {
            result |= 0x01;
        }
        if (Modifier.isProtected(modifiers)) {
            result |= 0x04;
        }
        return result;
    }

    int getBindingFlags() {
        return bindingFlags;
    }

    @Override
    public Constructor getConstructor() {
        return constructor;
    }

    @Override
    public int getAttributes() {
        return attributes;
    }

    @Override
    ParameterInfo[] getParametersInternal() {
        if (parameters == null) {
            // Passes this as both owner and source, so each parameter reports this constructor as
            // its member.
            parameters = ParameterInfo.buildParameters(this, this);
        }
        return parameters;
    }

    @Override
    public ParameterInfo[] getParameters() {
        // Callers get a clone, so changing the returned array leaves the shared cache untouched.
        return getParametersInternal().clone();
    }

    /**
     * Creates an instance; null arguments for primitive parameters become their default values.
     * Failures, including those thrown by the constructor itself, are wrapped in
     * TargetInvocationException.
     */
    @Override
    public Object invokeBound(int flags, MemberFactory factory, Object[] parameters, CultureInfo culture) {
        Class<?>[] types = constructor.getParameterTypes();
        // A null array counts as zero arguments and so matches only a parameterless constructor.
        int passed = parameters != null ? parameters.length : 0;
        if (types.length != passed) {
            throw new ReflectionException("parameters do not match signature");
        }
        Object[] arguments = new Object[passed];
        for (int i = 0; i < passed; i++) {
            // Example: for (int, String) with {null, null}, the int slot gets ObjectConverter's
            // default for int and the String slot stays null.
            arguments[i] = parameters[i] == null && types[i].isPrimitive() ? ObjectConverter.defaultValue(types[i]) : parameters[i];
        }
        try {
            return constructor.newInstance(arguments);
        } catch (InvocationTargetException e) {
            // An exception thrown by the constructor body arrives wrapped; its cause is rewrapped
            // so the inner exception is the constructor's own.
            throw new TargetInvocationException(e.getCause());
        } catch (Exception e) {
            // Other failures, such as wrong argument types, an abstract class or an inaccessible
            // constructor, keep their message and become the cause.
            throw new TargetInvocationException(e.getMessage(), e);
        }
    }

    @Override
    public MemberInfoBase getTypeInfo() {
        return null;
    }

    @Override
    public TypeInfo getDeclaringType() {
        return ObjectConverter.getTypeInfo(constructor.getDeclaringClass());
    }

    // Java constructors are never static, so this is always the instance constructor name.
    @Override
    public String getMemberName() {
        return ctorName;
    }

    @Override
    public Annotation[] getAnnotations() {
        return constructor.getAnnotations();
    }

    @Override
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        // The inherit flag is not used; only annotations declared on the constructor count.
        return AnnotationFinder.hasDeclaredAnnotations(this, runtimeType(attributeType));
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AnnotationFinder.collectDeclaredAnnotations(this, ObjectConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit) {
        return AnnotationFinder.collectDeclaredAnnotations(this, runtimeType(attributeType));
    }

    private static RuntimeTypeInfo runtimeType(TypeInfo attributeType) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeTypeInfo annType = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (annType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return annType;
    }
}
