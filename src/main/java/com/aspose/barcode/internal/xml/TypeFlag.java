package com.aspose.barcode.internal.xml;

/**
 * A set of facet bits: 1 length, 2 minLength, 4 maxLength, 8 pattern, 16 enumeration, 32 white
 * space, 64 maxInclusive, 128 maxExclusive, 256 minInclusive, 512 minExclusive, 1024 totalDigits,
 * 2048 fractionDigits.
 */
final class TypeFlag
{
    /**
     * The facets a string type allows: the three length facets, pattern, enumeration and white
     * space.
     */
    static final int DEFAULT = 63;

    /**
     * The value is not checked. DEFAULT, 63, is 1 + 2 + 4 + 8 + 16 + 32, the six lowest bits.
     */
    private final int value;

    TypeFlag(int value)
    {
        this.value = value;
    }

    int getValue()
    {
        return value;
    }
}
