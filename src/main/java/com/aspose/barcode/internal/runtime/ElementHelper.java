/*
 * Null-checked static entry points to custom-attribute lookups on four reflection types:
 * MemberBinding, MemberInfo, MemberInfoBase and ParameterInfo. Each public static method throws
 * ArgumentNullException named "element" for a null element. Otherwise it forwards to that
 * element's getCustomAttributes or isDefined, so filtering and inheritance rules come from those
 * types. Overloads with no inherit argument pass true. getSingle alone adds logic, reducing the
 * lookup to at most one attribute.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.reflect.AmbiguousMatchException;
import com.aspose.barcode.internal.reflect.MemberBinding;
import com.aspose.barcode.internal.reflect.MemberInfo;
import com.aspose.barcode.internal.reflect.MemberInfoBase;
import com.aspose.barcode.internal.reflect.ParameterInfo;

@ArrayMarker
public abstract class ElementHelper {


    /**
     * Protected constructor on an abstract class: the static methods need no instance, and only
     * subclasses can create one.
     */
    protected ElementHelper() {
    }

    /**
     * Returns null for a null or empty array and the sole element for a one-element array. Two or
     * more matches throw AmbiguousMatchException rather than picking one.
     */
    private static Object singleValue(Object[] attributes) {
        if (attributes != null && attributes.length != 0) {
            if (attributes.length != 1) {
                throw new AmbiguousMatchException();
            }

            return attributes[0];
        } else {
            return null;
        }
    }

    /**
     * Looks up attributes of the given type with inheritance on, then keeps at most one via
     * singleValue. A caller therefore gets null, one attribute, or an exception.
     */
    public static Object getSingle(MemberInfo element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return singleValue(element.getCustomAttributes(type, true));
    }

    /**
     * Returns all custom attributes of any type, searching inherited ones too.
     */
    public static Object[] toArray(MemberBinding element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(true);
    }

    /**
     * MemberInfo counterpart of the previous method. The four single-argument toArray overloads
     * differ only in the element type they accept.
     */
    public static Object[] toArray(MemberInfo element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(true);
    }

    public static Object[] toArray(MemberInfoBase element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(true);
    }

    public static Object[] toArray(ParameterInfo element) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(true);
    }

    /**
     * Same as the one-argument form, but the caller chooses whether inherited attributes are
     * searched.
     */
    public static Object[] toArray(MemberBinding element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(inherit);
    }

    /**
     * Filters by the given attribute type, with inheritance on.
     */
    public static Object[] toArray(MemberBinding element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, true);
    }

    public static Object[] toArray(MemberInfo element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(inherit);
    }

    public static Object[] toArray(MemberInfo element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, true);
    }

    public static Object[] toArray(MemberInfoBase element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(true);
    }

    public static Object[] toArray(MemberInfoBase element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, true);
    }

    /**
     * The ParameterInfo forms mirror the member forms, so attribute lookups on method parameters
     * follow the same null check and defaults.
     */
    public static Object[] toArray(ParameterInfo element, boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(inherit);
    }

    public static Object[] toArray(ParameterInfo element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, true);
    }

    /**
     * Most explicit form: the type filter and the inherit flag both come from the caller and pass
     * through unchanged.
     */
    public static Object[] toArray(MemberBinding element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, inherit);
    }

    public static Object[] toArray(MemberInfo element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, inherit);
    }

    public static Object[] toArray(MemberInfoBase element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, inherit);
    }

    public static Object[] toArray(ParameterInfo element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.getCustomAttributes(type, inherit);
    }

    /**
     * Asks isDefined whether an attribute of the given type is present, with inheritance on. Use
     * toArray when the attributes themselves are needed.
     */
    public static boolean contains(MemberBinding element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, true);
    }

    public static boolean contains(MemberInfo element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, true);
    }

    /**
     * MemberInfoBase counterpart; like the other two-argument contains overloads, it passes true
     * for inherit.
     */
    public static boolean contains(MemberInfoBase element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, true);
    }

    public static boolean contains(ParameterInfo element, TypeInfo type) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, true);
    }

    /**
     * As above, with the inherit flag chosen by the caller.
     */
    public static boolean contains(MemberBinding element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, inherit);
    }

    public static boolean contains(MemberInfo element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, inherit);
    }

    public static boolean contains(MemberInfoBase element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, inherit);
    }

    public static boolean contains(ParameterInfo element, TypeInfo type,
                                   boolean inherit) {
        if (element == null) {
            throw new ArgumentNullException("element");
        }

        return element.isDefined(type, inherit);
    }

    /**
     * Instance check that delegates to equals. Its result is whatever equals a subclass defines,
     * and identity when none does.
     */
    public boolean matches(Object element) {
        return equals(element);
    }
    

}
