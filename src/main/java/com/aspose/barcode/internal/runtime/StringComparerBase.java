package com.aspose.barcode.internal.runtime;

/**
 * Base of string comparers: ordering, equality and hash codes of strings, also for strings
 * passed as objects.
 */
public abstract class StringComparerBase {

    public abstract int compare(Object x, Object y);

    public int compare(String x, String y) {
        // The casts select the abstract Object overload; without them this method would call
        // itself.
        return compare((Object) x, (Object) y);
    }

    public boolean isEqual(String x, String y) {
        // Equality follows compare, so a comparer that ignores case treats "A" and "a" as equal.
        return compare(x, y) == 0;
    }

    public int getHashCode(String s) {
        return getHashCode((Object) s);
    }

    public int getHashCode(Object obj) {
        return objectHashCode(obj);
    }

    public int objectHashCode(Object obj) {
        // A null argument throws instead of hashing to 0.
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        // By default this is the object's own hash code, whatever compare does.
        return obj.hashCode();
    }
}
