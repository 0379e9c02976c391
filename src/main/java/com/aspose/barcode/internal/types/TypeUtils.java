package com.aspose.barcode.internal.types;

import com.aspose.barcode.internal.reflect.MethodBase;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * Facts about Java classes seen as .NET types: primitives and their boxes, value types (the
 * CloneableBase family) and assignment rules.
 */
public final class TypeUtils {
    /**
     * Parallel arrays: PRIMITIVES[i] pairs with WRAPPERS[i], so both orders must change together.
     */
    private static final Class<?>[] PRIMITIVES = {boolean.class, byte.class, char.class, short.class, int.class,
            long.class, float.class, double.class, void.class};
    private static final Class<?>[] WRAPPERS = {Boolean.class, Byte.class, Character.class, Short.class,
            Integer.class, Long.class, Float.class, Double.class, Void.class};

    private TypeUtils() {
    }

    /**
     * The box of a primitive class, the class itself for a box, and null for any other class.
     */
    public static <T> Class<?> getWrapperType(Class<T> type) {
        for (int i = 0; i < PRIMITIVES.length; i++) {
            // Either form matches, so int.class and Integer.class both give Integer.class.
            if (PRIMITIVES[i] == type || WRAPPERS[i] == type) {
                return WRAPPERS[i];
            }
        }
        return null;
    }

    /**
     * The box of a primitive class; other classes are returned unchanged.
     */
    public static Class getWrapperClass(Class type) {
        // Only primitives are looked up; a box or any other class comes back unchanged.
        Class<?> wrapper = type.isPrimitive() ? getWrapperType(type) : null;
        return wrapper != null ? wrapper : type;
    }

    /**
     * The primitive class for a box, or null when the class is no box.
     */
    public static Class getPrimitiveClass(Class type) {
        for (int i = 0; i < WRAPPERS.length; i++) {
            if (WRAPPERS[i] == type) {
                return PRIMITIVES[i];
            }
        }
        return null;
    }

    /**
     * The class itself when it is a value type, which here means a CloneableBase subclass, else
     * null.
     */
    public static <T> Class<T> getValueType(Class<T> type) {
        // CloneableBase itself counts as well as its subclasses.
        return CloneableBase.class.isAssignableFrom(type) ? type : null;
    }

    /**
     * True when a value of class from can be stored where class to is expected; a primitive and
     * its box count as the same class.
     */
    public static boolean isAssignable(Class<?> from, Class<?> to) {
        // Boxing both sides lets int go to Integer or Object and Integer to int; int to long gives
        // false, since nothing widens here.
        return getWrapperClass(to).isAssignableFrom(getWrapperClass(from));
    }

    /**
     * True when arrays of the two element classes can be copied with System.arraycopy.
     */
    public static boolean isCopyCompatible(Class<?> source, Class<?> destination) {
        // Same class copies directly; a primitive class never matches a different one, and
        // reference classes need the destination to accept the source.
        if (source == destination) {
            return true;
        }
        return !source.isPrimitive() && !destination.isPrimitive() && destination.isAssignableFrom(source);
    }

    public static boolean hasParameters(Method method, Class<?>[] types) {
        // Each parameter class must match exactly and in order; a subclass or box does not count.
        return Arrays.equals(method.getParameterTypes(), types);
    }

    public static boolean hasParameterTypes(MethodBase method, TypeInfo[] types) {
        if (method.getParameters().length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // Compared with equals, in order.
            if (!method.getParameters()[i].getParameterType().equals(types[i])) {
                return false;
            }
        }
        return true;
    }
}
