/*
 * A cloneable holder of a string: Clone makes a new holder, and CloneTo copies the held reference
 * into an existing one.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.CloneableBase;

/**
 * A string held by value.
 */
class StringValue extends CloneableBase<StringValue>
{
    private String value;

    StringValue(String value)
    {
        this.value = value;
    }

    @Override
    public void CloneTo(StringValue target)
    {
        target.value = value;
    }

    @Override
    public StringValue Clone()
    {
        return new StringValue(value);
    }
}
