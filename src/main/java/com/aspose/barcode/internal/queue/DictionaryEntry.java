/*
 * Holds one mutable key and value pair that can serve as a Map.Entry. copy and both clone methods
 * create a new entry that shares the same key and value references, and copyTo writes those
 * references into an existing entry. equals compares the key and the value through
 * TypeOperations.areEqual.
 */
package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.TypeOperations;

import java.util.Map;

/**
 * <p>
 * Implements DictionaryEntry.
 */
@ArrayMarker
public class DictionaryEntry extends Wrapper implements Map.Entry {

    /**
     * <p>
     * Default constructor.
     */
    public DictionaryEntry() {
    }

    /**
     * <p>
     * Initializes a DictionaryEntry with the specified key and value.
     */
    public DictionaryEntry(Object aKey, Object aValue) {
        key = aKey;
        value = aValue;
    }

    @Override
    public Object getKey() {
        return key;
    }

    public void setKey(Object aKey) {
        key = aKey;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object newValue) {
        // Returns the previous value, as Map.Entry requires.
        Object oldValue = this.value;
        this.value = newValue;
        return oldValue;
    }

    public void copyTo(DictionaryEntry dm) {
        dm.key = key;
        dm.value = value;
    }

    public DictionaryEntry copy() {
        DictionaryEntry result = new DictionaryEntry();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsEntry(DictionaryEntry other) {
        return TypeOperations.areEqual(other.key, this.key) && TypeOperations.areEqual(other.value, this.value);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (TypeOperations.areReferenceEqual(null, obj)) {
            return false;
        }
        if (TypeOperations.areReferenceEqual(this, obj)) {
            return true;
        } else if (!(obj instanceof DictionaryEntry)) {
            return false;
        }
        return equalsEntry((DictionaryEntry) obj);
    }

    /**
     * aValue must not be null, or the call throws NullPointerException.
     */
    public static boolean equals(DictionaryEntry aValue, DictionaryEntry bValue) {
        return aValue.equals(bValue);
    }

    @Override
    public int hashCode() {
        // Null parts count as 0, so a key hashing to 1 and a value hashing to 2 give 31*1+2 = 33.
        return 31 * (key != null ? key.hashCode() : 0) + (value != null ? value.hashCode() : 0);
    }

    private Object key;

    private Object value;

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // target must be a DictionaryEntry, or the cast throws ClassCastException.
        this.copyTo((DictionaryEntry) target);
    }
}
