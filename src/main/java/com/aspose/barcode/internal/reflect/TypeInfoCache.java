/*
 * Process-wide cache that hands out a shared TypeInfo for a class, creating a RuntimeTypeInfo the
 * first time it is asked for.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.util.StaticClass;

import java.util.HashMap;
import java.util.Map;

@StaticClass
public final class TypeInfoCache {
    private static final Map<Integer, TypeInfo> typeInfoCache;

    private TypeInfoCache() {
    }

    /**
     * Entries are keyed by the class's hashCode, and the lookup and insertion both happen under a
     * lock on the map, so concurrent callers get the same instance; a null class throws
     * ArgumentNullException.
     */
    public static TypeInfo getTypeInfo(Class<?> aClass) {
        if (aClass == null) {
            throw new ArgumentNullException("aClass", "Class should be not null");
        } else {
            int hashCode = aClass.hashCode();
            synchronized(typeInfoCache) {
                TypeInfo typeInfo = typeInfoCache.get(hashCode);
                if (typeInfo == null) {
                    typeInfo = new RuntimeTypeInfo(aClass);
                    typeInfoCache.put(hashCode, typeInfo);
                }

                return typeInfo;
            }
        }
    }

    static {
        typeInfoCache = new HashMap<>();
    }
}
