/*
 * Abstract description of a constructor, built on MethodBase. Subclasses supply the wrapped
 * java.lang.reflect.Constructor and invokeBound, and invoke forwards to invokeBound with flags 0
 * and no factory or culture.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public abstract class ConstructorInfo extends MethodBase {

    public static String ctorName = ".ctor";
    public static String cctorName = ".cctor";

    protected ConstructorInfo() {
    }

    public abstract Constructor getConstructor();

    @Override
    public int getModifiers() {
        // Reports 1 for every constructor, whatever the Java modifiers of the wrapped constructor
        // are.
        return 1;
    }

    @Override
    public TypeInfo getReflectedType() {
        throw new NotImplementedException();
    }

    public Object invoke(Object[] parameters) {
        return this.invokeBound(0, (MemberFactory) null, parameters, (CultureInfo) null);
    }

    public abstract Object invokeBound(int flags, MemberFactory factory, Object[] parameters, CultureInfo culture);

    /**
     * Wraps a Java constructor in a RuntimeConstructor that is marked not inherited; Java
     * constructors cannot be static, so isStatic is always false here.
     */
    public static ConstructorInfo fromConstructor(Constructor ctor) {
        int modifiers = ctor.getModifiers();
        boolean isPublic = Modifier.isPublic(modifiers);
        boolean isStatic = Modifier.isStatic(modifiers);
        int flags = RuntimeTypeInfo.memberFlags(isPublic, false, isStatic);
        return new RuntimeConstructor(ctor, flags);
    }
}
