/*
 * Optional wrapper whose value counts as present only while valueSet is true. The public
 * constructors either leave it empty or require a non-null value. Equality, hashing, text and
 * copying all branch on that flag first.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.Wrapper;

@ManagedClass
public class Nullable<T> extends Wrapper
{
    private T value;
    private boolean valueSet;

    public final T getValue()
    {
        if (!this.valueSet)
        {
            throw new InvalidOperationException("Nullable object must have a value.");
        }
        return this.value;
    }

    public final boolean hasValue()
    {
        return this.valueSet;
    }

    public Nullable()
    {
        this.value =null;
        this.valueSet = false;
    }
    public Nullable(T value)
    {
        if (value == null)
        {
            throw new InvalidOperationException("Nullable object must have a value.");
        }
        this.value = value;
        this.valueSet = true;
    }

    @Override
    public boolean equals(Object other)
    {
        // An empty Nullable equals null and any other empty Nullable. A filled one compares its
        // value with the other Nullable's value, or directly with the other object, so new
        // Nullable<>(5).equals(5) is true.
        boolean otherEmpty = (other == null || (other instanceof Nullable && !((Nullable) other).hasValue()));
        if (!valueSet)
            return otherEmpty;
        if(otherEmpty) return false;
        if(other instanceof Nullable)
        {
            return value.equals(((Nullable)other).value);
        }
        return value.equals(other);
    }

    public int hashCode()
    {
        // Empty instances hash to 0, which matches equals treating all empty instances as equal.
        if(!valueSet) return 0;
        return value.hashCode();
    }

    public String toString()
    {
        if (!valueSet) return "";
        return value.toString();
    }
    /**
     * Copies the value reference, not the value, so both wrappers share the same object
     * afterwards.
     */
    public void copyTo(Nullable<T> target)
    {
        target.valueSet = valueSet;
        target.value = value;
    }
    public Nullable<T> copy()
    {
        Nullable<T> result = new Nullable<T>();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    /**
     * left must not be null, because equals is called on it.
     */
    public static boolean areEqual(Nullable left, Nullable right)
    {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        copyTo((Nullable)o);
    }
}
