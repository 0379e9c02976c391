package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * The default binder: among the candidates whose parameters accept the given argument types, picks
 * the most specific one.
 */
public class DefaultMemberFactory extends MemberFactory {

    /**
     * The binder keeps no state, so any instance can be reused for any lookup.
     */
    public DefaultMemberFactory() {
    }

    /**
     * Returns null when no candidate accepts the types, and throws AmbiguousMatchException when
     * two accept them equally well.
     */
    @Override
    public MethodBase selectMethod(int flags, MethodBase[] candidates, TypeInfo[] types, BoolArray[] modifiers) {
        MethodBase best = null;
        for (MethodBase candidate : candidates) {
            ParameterInfo[] parameters = candidate.getParametersInternal();
            if (!accepts(parameters, types)) {
                continue;
            }
            if (best == null) {
                best = candidate;
                continue;
            }
            ParameterInfo[] bestParameters = best.getParametersInternal();
            // Both true means the parameter types match after boxing. Neither true means the two
            // signatures cannot be ordered, and that also falls into the tie branch below.
            boolean narrower = isNarrower(parameters, bestParameters);
            boolean wider = isNarrower(bestParameters, parameters);
            // A strictly more specific candidate replaces the current best.
            if (narrower && !wider) {
                best = candidate;
            } else if (narrower == wider) {
                // Same signature: the declaration on the more derived type wins.
                if (!MethodSelector.haveSameSignature(candidate, best)) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                best = MethodSelector.findMostDerivedMethod(new MethodBase[] {best, candidate}, 2);
            }
        }
        return best;
    }

    /**
     * Same rule for properties: the index types must be accepted, and the property type must be
     * assignable to returnType when one is given.
     */
    @Override
    public PropertyInfo selectProperty(int flags, PropertyInfo[] candidates, TypeInfo returnType, TypeInfo[] indexes, BoolArray[] modifiers) {
        PropertyInfo best = null;
        for (PropertyInfo candidate : candidates) {
            ParameterInfo[] parameters = candidate.getIndexParameters();
            if (indexes != null && !accepts(parameters, indexes)) {
                continue;
            }
            if (returnType != null && !isAssignable(returnType, candidate.getPropertyType())) {
                continue;
            }
            if (best == null) {
                best = candidate;
                continue;
            }
            // Candidates that pass both filters are ranked only by how deep their declaring type
            // is. Equal depth is ambiguous even when the property types differ.
            int depth = MethodSelector.depth(candidate.getDeclaringType());
            int bestDepth = MethodSelector.depth(best.getDeclaringType());
            if (depth == bestDepth) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            if (depth > bestDepth) {
                best = candidate;
            }
        }
        return best;
    }

    // Every argument type can be passed to the parameter at its position; a null type fits any.
    private static boolean accepts(ParameterInfo[] parameters, TypeInfo[] types) {
        // Argument counts must match exactly. There is no optional or variable-length parameter
        // handling.
        if (parameters.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] != null && !isAssignable(parameters[i].getParameterType(), types[i])) {
                return false;
            }
        }
        return true;
    }

    // Every parameter of a can be passed where the parameter of b is expected.
    private static boolean isNarrower(ParameterInfo[] a, ParameterInfo[] b) {
        // Only called on candidates that both passed accepts with the same types array, so both
        // arrays have the same length.
        for (int i = 0; i < a.length; i++) {
            if (!isAssignable(b[i].getParameterType(), a[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAssignable(TypeInfo to, TypeInfo from) {
        // Boxing lets an int parameter accept an Integer argument and the reverse. Primitive
        // widening such as int to long is not accepted, because Long is not assignable from
        // Integer.
        return box(to.getRuntimeClass()).isAssignableFrom(box(from.getRuntimeClass()));
    }

    private static Class box(Class c) {
        if (!c.isPrimitive()) {
            return c;
        }
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == char.class) return Character.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        // void is the only primitive left at this point.
        return Void.class;
    }
}
