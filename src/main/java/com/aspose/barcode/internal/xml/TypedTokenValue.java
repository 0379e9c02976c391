/*
 * Wraps a TypedToken so it can be copied: Clone makes a new holder and CloneTo overwrites another
 * holder, and both share the same token reference.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.CloneableBase;

/**
 * A TypedToken held by value.
 */
class TypedTokenValue extends CloneableBase<TypedTokenValue>
{
    private TypedToken token;

    TypedTokenValue(TypedToken token)
    {
        this.token = token;
    }

    @Override
    public void CloneTo(TypedTokenValue target)
    {
        target.token = token;
    }

    @Override
    public TypedTokenValue Clone()
    {
        return new TypedTokenValue(token);
    }
}
