/*
 * Counts matches of one element particle and decides whether an incoming content type is
 * acceptable. matchItem filters through isAccepted, counts the hit, records it with the context,
 * and uses maxOccurs to choose the node to return. isSatisfied and isPossible both require
 * minOccurs ≤ count ≤ maxOccurs.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.StringUtil;

class ElementMatcher extends MatchNode
{
    ElementParticle element;

    public ElementMatcher(ElementParticle element, MatchContext owner)
    {
        super(owner);
        this.element = element;
    }

    @Override
    public void collectUnmatched(ItemCollection unmatched)
    {
        unmatched.add(this.element);
    }


    @Override
    public MatchNode matchItem(String qname, String actualcontentType)
    {
        // A rejected type changes no state.
        if (!this.isAccepted(actualcontentType))
            return MatchNode.noMatch();

        // Counting and recording happen before the maxOccurs test. An item that pushes the count
        // past the maximum is therefore still counted and recorded before noMatch is returned.
        setOccurrences(getOccurrences() + 1);
        getContext().recordMatch(element.getSource());
        if (Decimal.greaterThan(Decimal.valueOf(currentCount()), element.getMaxOccurs()))
            return MatchNode.noMatch();

        // With maxOccurs 2, the first hit returns this node. The second returns the context's
        // matcher for the empty schema item instead.
        if (Decimal.areEqual(Decimal.valueOf(currentCount()), element.getMaxOccurs()))
            return getContext().matcherFor(((SchemaObject)SchemaItem.getEmpty()));

        return this;
    }

    private boolean isAccepted(String actualcontentType)
    {
        // Tests run in this order: any content; an empty type, if empties are allowed; a type
        // other than the target, or any type when the target is empty, if others are allowed; the
        // target itself; then each listed value.
        if (element.isAny())
            return true;

        if (element.allowsEmpty() && StringUtil.areEqual(actualcontentType, StringUtil.EMPTY))
            return true;

        if (element.allowsOther() && (("").equals(element.getTarget()) || !StringUtil.areEqual(element.getTarget(), actualcontentType)))
            return true;

        if (element.allowsTarget() && StringUtil.areEqual(element.getTarget(), actualcontentType))
            return true;

        for (int i = 0; i < element.getValues().size(); i++)
        {
            if (StringUtil.areEqual(element.getValues().get(i), actualcontentType))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSatisfied()
    {
        return isPossible();
    }

    @Override
    boolean isPossible()
    {
        return Decimal.lessThanOrEqual(element.getMinOccurs(), Decimal.valueOf(currentCount())) &&
                Decimal.greaterThanOrEqual(element.getMaxOccurs(), Decimal.valueOf(currentCount()));
    }
}
