package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * Picks one member out of several candidates by exact signature or by declaring type.
 */
final class MethodSelector {

    private MethodSelector() {
    }

    /**
     * The candidate whose parameter types are exactly the given ones (a null entry matches any
     * type), or null. Several exact matches are narrowed to the most derived declaration.
     */
    static MethodBase selectExactMethod(MethodBase[] candidates, TypeInfo[] types, BoolArray[] modifiers) {
        // Sized for the worst case. Only the first count entries are filled and passed on, so the
        // trailing null slots are never read.
        MethodBase[] matches = new MethodBase[candidates.length];
        int count = 0;
        for (MethodBase candidate : candidates) {
            if (sameTypes(candidate.getParametersInternal(), types)) {
                matches[count++] = candidate;
            }
        }
        if (count == 0) {
            return null;
        }
        return count == 1 ? matches[0] : findMostDerivedMethod(matches, count);
    }

    /**
     * The candidate whose index parameters are exactly the given types and whose property type is
     * returnType, when one is given; null when none matches.
     */
    static PropertyInfo selectExactProperty(PropertyInfo[] candidates, TypeInfo returnType, TypeInfo[] types, BoolArray[] modifiers) {
        PropertyInfo found = null;
        // -1 lies below any real depth, so the first match is always taken.
        int foundDepth = -1;
        for (PropertyInfo candidate : candidates) {
            // When types is null, the index parameters are not checked.
            if (types != null && !sameTypes(candidate.getIndexParameters(), types)) {
                continue;
            }
            if (returnType != null && !returnType.isSameType(candidate.getPropertyType())) {
                continue;
            }
            int depth = depth(candidate.getDeclaringType());
            // A tie is checked only against the deepest match so far. It throws as soon as the
            // current deepest depth is repeated, even if a deeper match comes later; a tie below
            // the deepest is not detected.
            if (found != null && depth == foundDepth) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            if (depth > foundDepth) {
                found = candidate;
                foundDepth = depth;
            }
        }
        return found;
    }

    static boolean haveSameSignature(MethodBase first, MethodBase second) {
        ParameterInfo[] a = first.getParametersInternal();
        ParameterInfo[] b = second.getParametersInternal();
        if (a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            // Types must be identical here, unlike the assignability test in DefaultMemberFactory.
            if (!a[i].getParameterType().isSameType(b[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Of the first count methods, the one declared on the most derived type; two at the same depth
     * are ambiguous.
     */
    static MethodBase findMostDerivedMethod(MethodBase[] methods, int count) {
        MethodBase found = null;
        int foundDepth = -1;
        for (int i = 0; i < count; i++) {
            int depth = depth(methods[i].getDeclaringType());
            // As in selectExactProperty, only a tie with the deepest match so far throws. Example:
            // depths 3, 2, 2 return the first match without throwing.
            if (depth == foundDepth) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            if (depth > foundDepth) {
                found = methods[i];
                foundDepth = depth;
            }
        }
        return found;
    }

    private static boolean sameTypes(ParameterInfo[] parameters, TypeInfo[] types) {
        if (parameters.length != types.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] != null && !types[i].isSameType(parameters[i].getParameterType())) {
                return false;
            }
        }
        return true;
    }

    // Number of base types above the given type.
    static int depth(TypeInfo type) {
        int depth = 0;
        // A type whose base is null has depth 0. Example: C extends B, and B's base is a root
        // type, so C has depth 2.
        for (TypeInfo t = type.getBaseType(); t != null; t = t.getBaseType()) {
            depth++;
        }
        return depth;
    }
}
