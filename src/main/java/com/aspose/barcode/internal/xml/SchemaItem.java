package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.Decimal;

/**
 * A particle of a content model, with the number of times it may occur.
 */
abstract class SchemaItem extends SchemaObject
{
    /**
     * Both bounds are 0, so isEmptiable() is true.
     */
    private static final SchemaItem EMPTY = new SchemaItem(Decimal.valueOf(0), Decimal.valueOf(0))
    {
    };

    private final Decimal minOccurs;
    private final Decimal maxOccurs;

    /**
     * The constructor does not check that minOccurs is at most maxOccurs.
     */
    protected SchemaItem(Decimal minOccurs, Decimal maxOccurs)
    {
        this.minOccurs = minOccurs;
        this.maxOccurs = maxOccurs;
    }

    /**
     * The particle that occurs zero times.
     */
    static SchemaItem getEmpty()
    {
        return EMPTY;
    }

    Decimal getMinOccurs()
    {
        return minOccurs;
    }

    Decimal getMaxOccurs()
    {
        return maxOccurs;
    }

    /**
     * True when the particle may be left out entirely.
     */
    boolean isEmptiable()
    {
        // Only minOccurs is compared with zero; maxOccurs plays no part.
        return Decimal.areEqual(minOccurs, Decimal.valueOf(0));
    }
}
