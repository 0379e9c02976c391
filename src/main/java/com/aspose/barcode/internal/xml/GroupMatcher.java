/*
 * Matches the members of an unordered group, each at most once and in any order, and judges
 * whether the members matched so far fulfil the group. matchItem finds a member by name and
 * namespace and adds it to the matched list. collectUnmatched, isSatisfied and isPossible then
 * read that list.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.StringUtil;

class GroupMatcher extends MatchNode
{
    UnorderedGroup source;
    private ItemCollection matched = new ItemList();

    public GroupMatcher(UnorderedGroup source, MatchContext owner)
    {
        super(owner);
        this.source = source;
    }

    @Override
    public void collectUnmatched(ItemCollection unmatched)
    {
        for (SchemaItem the_schemaItem : (Iterable<SchemaItem>) source.getItems())
        {
            if (!matched.contains(the_schemaItem))
                unmatched.add(the_schemaItem);
        }
    }

    @Override
    public MatchNode matchItem(String text, String type)
    {
        if (source.getItems().size() == 0)
            return MatchNode.noMatch();

        for (int indx = 0; indx < source.getItems().size(); indx++)
        {
            // Every member must be a SchemaElement, or this cast throws ClassCastException. The
            // text and type arguments are compared with the member's qualified name and namespace
            // respectively.
            SchemaElement applyingItem = (SchemaElement)source.getItems().getItem(indx);
            if (StringUtil.areEqual(applyingItem.getQualifiedName().getName(), text) && StringUtil.areEqual(applyingItem.getQualifiedName().getNamespace(), type))
            {
                // A second hit on a member already matched is rejected, which limits each member
                // to one occurrence.
                if (matched.contains(applyingItem))
                    return MatchNode.noMatch();

                matched.add(applyingItem);
                // The context's currentElement is set to the member just matched. This node stays
                // current so that further members can follow.
                getContext().currentElement = applyingItem;
                setOccurrences(1);
                return this;
            }
        }
        return MatchNode.noMatch();
    }

    @Override
    public boolean isSatisfied()
    {
        if (source.isEmptiable())
            return true;
        if (Decimal.areEqual(source.getMinOccurs(), Decimal.valueOf(0)))
            return true;
        // Even when every member has minOccurs 0, a group with minOccurs above 0 stays unsatisfied
        // until some member has matched.
        if (Decimal.greaterThan(source.getMinOccurs(), Decimal.valueOf(0)) && matched.size() == 0)
            return false;
        if (source.getItems().size() == matched.size())
            return true;

        // Every member with minOccurs above 0 must be in matched. With A (min 1) and B (min 0),
        // the set {A} satisfies the group and {B} does not.
        for (int i = 0; i < source.getItems().size(); i++)
        {
            SchemaElement applyingItem = (SchemaElement)source.getItems().getItem(i);
            if (Decimal.greaterThan(applyingItem.getMinOccurs(), Decimal.valueOf(0)) && !matched.contains(applyingItem))
                return false;
        }
        return true;
    }

    @Override
    boolean isPossible()
    {
        if (source.isEmptiable())
            return true;

        if (Decimal.areEqual(source.getMinOccurs(), Decimal.valueOf(0)))
            return true;

        for (int i = 0; i < source.getItems().size(); i++)
        {
            SchemaElement applyingItem = (SchemaElement)source.getItems().getItem(i);
            if (Decimal.greaterThan(applyingItem.getMinOccurs(), Decimal.valueOf(0)) && !matched.contains(applyingItem))
                return false;
        }
        return true;
    }
}
