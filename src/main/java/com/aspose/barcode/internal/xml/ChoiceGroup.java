/*
 * Schema choice particle that keeps its occurrence bounds and its member particles, in the order
 * they were given.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.Decimal;

/**
 * A choice group: each occurrence is one of the members.
 */
class ChoiceGroup extends SchemaItem
{
    private final ItemList<SchemaItem> items = new ItemList<SchemaItem>();

    ChoiceGroup(Decimal minOccurs, Decimal maxOccurs, SchemaItem... members)
    {
        super(minOccurs, maxOccurs);
        // Members are added in argument order; passing no members leaves the group empty.
        for (SchemaItem member : members)
            items.add(member);
    }

    /**
     * This is the group's own list, so changes made through it change the group.
     */
    ItemList<SchemaItem> getItems()
    {
        return items;
    }
}
