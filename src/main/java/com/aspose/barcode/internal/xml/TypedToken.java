package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.TypedValue;

/**
 * A token value of a typed datatype.
 */
class TypedToken extends TypedValue
{
    private final String text;

    TypedToken(String text)
    {
        this.text = text;
    }

    /**
     * The text is returned exactly as it was given to the constructor.
     */
    @Override
    public String toString()
    {
        return text;
    }
}
