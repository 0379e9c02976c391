package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.Decimal;

/**
 * A wildcard particle that accepts elements by namespace: any namespace, no namespace, any
 * namespace other than the target, the target namespace, or one of an explicit list.
 */
class ElementParticle extends SchemaItem
{
    private final SchemaObject source;
    /**
     * any admits every namespace, whatever the other flags say.
     */
    private final boolean any;
    private final boolean allowsEmpty;
    private final boolean allowsOther;
    private final boolean allowsTarget;
    /**
     * The namespace that allowsOther excludes and allowsTarget admits.
     */
    private final String target;
    /**
     * The list is stored as given, so later changes to it are seen here.
     */
    private final ItemList<String> values;

    /**
     * Only stores the flags; nothing here checks that they agree with each other.
     */
    ElementParticle(SchemaObject source, Decimal minOccurs, Decimal maxOccurs, boolean any, boolean allowsEmpty,
            boolean allowsOther, boolean allowsTarget, String target, ItemList<String> values)
    {
        super(minOccurs, maxOccurs);
        this.source = source;
        this.any = any;
        this.allowsEmpty = allowsEmpty;
        this.allowsOther = allowsOther;
        this.allowsTarget = allowsTarget;
        this.target = target;
        this.values = values;
    }

    /**
     * The schema object this wildcard was built from; it is recorded on each match.
     */
    SchemaObject getSource()
    {
        return source;
    }

    boolean isAny()
    {
        return any;
    }

    boolean allowsEmpty()
    {
        return allowsEmpty;
    }

    boolean allowsOther()
    {
        return allowsOther;
    }

    boolean allowsTarget()
    {
        return allowsTarget;
    }

    String getTarget()
    {
        return target;
    }

    ItemList<String> getValues()
    {
        return values;
    }
}
