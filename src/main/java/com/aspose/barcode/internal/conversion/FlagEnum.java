/*
 * Gives int-backed flag enumerations a shared registry. Each instance built with the int
 * constructor is recorded in a static, insertion-ordered set keyed by its runtime class, and that
 * registry drives name lookup and containsValue. Combinations made by or, xor and fromValue are
 * new objects created reflectively through the subclass's no-argument constructor, with the value
 * assigned afterwards. getName builds and caches a name the first time it is called by matching
 * the value against the registered instances of the same class, so those instances should exist
 * before any name is requested.
 */
package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.logging.DebugLog;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.TypeMarker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Base class that implements flag enumerations in Java.
 */
@Deprecated
public abstract class FlagEnum<T extends FlagEnum<T>> {
    protected int value;
    protected String name;

    /**
     * Maps each concrete subclass to a LinkedHashSet of its registered instances; the set's
     * insertion order is the order in which getName joins flag names.
     */
    private static transient volatile HashMap<Class,Object> instancesByClass = new LinkedHashMap<Class, Object>();

    // Caches whether a class carries the marker annotation.
    private static transient volatile HashMap<Class,Boolean> hasAnnotationCache = new LinkedHashMap<Class, Boolean>();

    protected FlagEnum() {
    }
    /**
     * Only this constructor registers the instance; FlagEnum's own no-argument constructor, which
     * reflective creation reaches, does not.
     */
    protected FlagEnum(int num) {
        value = num;
        register(this);
    }

    /**
     * Reads the TypeMarker annotation once per class and caches the answer; when it is present,
     * getName may spell a value as several registered flags.
     */
    protected static boolean isAnnotated(Class cls) {
        Boolean cached = hasAnnotationCache.get(cls);
        if (cached == null) {
            cached = cls.getAnnotation(TypeMarker.class) != null;
            hasAnnotationCache.put(cls, cached);
        }
        return cached;
    }
    private void register(FlagEnum fe) {

        final Class<? extends FlagEnum> aClass = fe.getClass();
        Object control = instancesByClass.get(aClass);
        if (control == null) {
            control = new LinkedHashSet();
            instancesByClass.put(aClass, control);
        }
        HashSet<FlagEnum> instances = (HashSet<FlagEnum>) control;
        // Set membership uses equals, which compares values, so a later instance whose value is
        // already present is not added and the first one stays.
        instances.add(fe);

    }
    /**
     * Any exception from reflective construction is logged, and null is returned.
     */
    private static <F extends FlagEnum<F>> F createInstance(Class<F> cls) {
        F result = null;
        try {
            result = cls.newInstance();
        } catch (Exception e) {
            DebugLog.debugError(e.toString(), e);
        }
        return result;
    }

    private static <F extends FlagEnum<F>> F createWithValue(int value, Class<F> cls) {
        F fe = createInstance(cls);
        fe.value = value;
        return fe;
    }
    private T create(int value) {
        return (T) createWithValue(value, getClass());
    }

    public int getValue() {
        return value;
    }

    public static <F extends FlagEnum<F>> F fromValue(int num, Class<F> cls) {
        return createWithValue(num, cls);
    }
    /**
     * Neither operand changes; the result is a new, unnamed instance of this object's runtime
     * class.
     */
    public T or(T overlay) {
        return create(value | overlay.value);
    }
    public T xor(T overlay) {
        return create(value ^ overlay.value);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        // A Number matches on its intValue, and any FlagEnum matches on value alone, even one of a
        // different subclass.
        if (obj instanceof Number) {
            Number number = (Number)obj;
            return value == number.intValue();
        }

        if (obj instanceof FlagEnum)
        {
            @SuppressWarnings("rawtypes")
            FlagEnum other = (FlagEnum)obj;
            return value == other.value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value ^ (value >>> 32);
    }

    public String getName() {
        if(name == null) {
            HashSet<T> instances;
            {
                Class<? extends FlagEnum> thisClass = getClass();
                HashSet control = (HashSet) instancesByClass.get(thisClass);
                instances = control;
            }
            // The cached name stays empty when no instances of this class were registered.
            name = "";
            if (instances != null) name = joinNames(instances, isAnnotated(getClass()));
        }
        return name;
    }

    private String joinNames(HashSet<T> instances, boolean alsoCombined) {
        LinkedHashSet<T> copy = new LinkedHashSet<T>();
        // First pass: an exact match, either this object itself or an instance whose value equals
        // the whole value, becomes the only entry, and the search stops.
        int remaining = value;
        for (T fe : instances) {
            if (this == fe || remaining == fe.value) {
                copy.add(fe);
                remaining ^= fe.value;
                break;
            }
        }
        // Second pass, only for annotated classes with no exact match: every nonzero registered
        // flag whose bits all lie within the remaining bits is taken, in registration order. With
        // A=1, B=2, C=4 and value 7 this yields A, B, C.
        if (alsoCombined && copy.size() == 0) {
            for (T fe : instances) {
                if (this == fe
                        || fe.value == 0
                        || (remaining & fe.value) != fe.value)
                    continue;

                copy.add(fe);
                remaining ^= fe.value;
            }
        }
        // Bits that no flag accounts for become a synthetic instance named by their decimal
        // number, so value 9 with only A=1 gives "A, 8". A value of 0 with no match gives an empty
        // name.
        if (remaining != 0) {
            final T fe = create(remaining);
            fe.name = Long.toString(remaining);
            copy.add(fe);
        }
        StringBuilder sb = new StringBuilder();
        Iterator<T> iterator = copy.iterator();
        while (iterator.hasNext()) {
            final T next = iterator.next();
            sb.append(next.name);
            if (!iterator.hasNext())
                break;
            sb.append(", ");
        }
        return sb.toString();
    }

    /**
     * Accepts a FlagEnum, a Number or a String and matches it against registered instances. Any
     * other type throws, but only if at least one instance exists. The lookup for an unregistered
     * class is null, so false is returned.
     */
    public static <T extends FlagEnum<T>> Boolean containsValue(Class<T> cls, Object value) {
        HashSet<T> instances  = ((HashSet)instancesByClass.get(cls));
        if (instances == null)
            return false;
        for (T fe : instances) {
            if (value instanceof FlagEnum) {
                FlagEnum fe2 = (FlagEnum) value;
                // Because equals compares values only, a flag of another class with the same int
                // counts as contained.
                if (fe.equals(fe2))
                    return true;
            } else if (value instanceof Number) {
                Number number = (Number) value;
                if (fe.value == number.intValue())
                    return true;
            } else if (value instanceof String) {
                final String name1 = (String) value;
                if (fe.name.equals(name1))
                    return true;
            } else {
                throw new IllegalStateException("value is not type BaseEnum, Integer or String");
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return getName();
    }

    public static <T extends FlagEnum<T>> Iterable<T> valuesOf(Class<T> aClass) {
        throw new NotImplementedException();
    }
}
