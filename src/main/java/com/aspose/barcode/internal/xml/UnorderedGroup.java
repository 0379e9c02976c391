package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.Decimal;

/**
 * An all group: each member element may occur once, in any order.
 */
class UnorderedGroup extends SchemaItem
{
    private final ItemList<SchemaItem> items = new ItemList<SchemaItem>();

    UnorderedGroup(Decimal minOccurs, Decimal maxOccurs, SchemaItem... members)
    {
        super(minOccurs, maxOccurs);
        for (SchemaItem member : members)
            items.add(member);
    }

    ItemList<SchemaItem> getItems()
    {
        return items;
    }

    /**
     * The group may be left out when it is optional or when every member is.
     */
    @Override
    boolean isEmptiable()
    {
        // An optional group is emptiable whatever its members are.
        if (super.isEmptiable())
            return true;
        for (SchemaItem item : items)
        {
            if (!item.isEmptiable())
                return false;
        }
        // A group without members counts as emptiable.
        return true;
    }
}
