/*
 * Matches a choice group that may repeat between its minOccurs and maxOccurs. Each matchItem call
 * offers the item to every member's matcher from the context. The first hit is counted, and either
 * that member's continuation is returned or the continuation and this node are joined for another
 * round. When nothing matches, the outcome is cached in matched and checked for isPossible to
 * reuse.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.runtime.Decimal;

class RepeatMatcher extends MatchNode
{
    ChoiceGroup group;
    private boolean matched;
    private boolean checked;

    public RepeatMatcher(ChoiceGroup group, MatchContext owner)
    {
        super(owner);
        this.group = group;
    }

    @Override
    public void collectUnmatched(ItemCollection unmatched)
    {
        // Members are reported as unmatched only while maxOccurs still allows another round.
        if (Decimal.lessThan(Decimal.valueOf(currentCount()), group.getMaxOccurs()))
        {
            for (SchemaItem schemaItem: (Iterable<SchemaItem>) group.getItems())
            {
                unmatched.add(schemaItem);
            }
        }
    }

    @Override
    public MatchNode matchItem(String qname, String actualcontentType)
    {
        checked = false;
        boolean possible = true;
        for (int indx = 0; indx < group.getItems().size(); indx++)
        {
            SchemaItem schemaItem = group.getItems().getItem(indx);
            MatchNode item = getContext().matcherFor((SchemaObject)schemaItem);
            MatchNode next = item.matchItem(qname, actualcontentType);
            if (next != MatchNode.noMatch())
            {
                setOccurrences(getOccurrences() + 1);
                if (Decimal.greaterThan(Decimal.valueOf(currentCount()), group.getMaxOccurs()))
                    return MatchNode.noMatch();

                // On the round that reaches maxOccurs, only the member's continuation is returned,
                // so no further round is offered. Below the maximum, the context's chain joins the
                // continuation with this node.
                if (Decimal.areEqual(Decimal.valueOf(currentCount()), group.getMaxOccurs()))
                    return next;

                return getContext().chain(next, this);
            }
            if (!checked)
            {
                possible &= item.isPossible();
            }
        }

        // When no member matched, matched becomes true if every member was still possible,
        // otherwise it takes the result of minOccurs ≤ count. It is never set back to false.
        // checked makes isPossible return this cached value until isSatisfied or the next
        // matchItem clears it.
        if (!checked)
        {
            if (possible)
                matched = true;
            if (!matched)
                matched = Decimal.lessThanOrEqual(group.getMinOccurs(), Decimal.valueOf(currentCount()));
            checked = true;
        }
        return MatchNode.noMatch();
    }

    @Override
    public boolean isSatisfied()
    {
        checked = false;

        // With minOccurs 3, a count of 1 fails at once and a count of 3 succeeds. A count of 2
        // succeeds only if some member could still match.
        if (Decimal.greaterThan(group.getMinOccurs(), Decimal.valueOf(currentCount() + 1)))
            return false;

        if (Decimal.lessThanOrEqual(group.getMinOccurs(), Decimal.valueOf(currentCount())))
            return true;

        for (int i = 0; i < group.getItems().size(); i++)
        {
            SchemaItem schemaItem = group.getItems().getItem(i);
            if (getContext().matcherFor((SchemaObject)schemaItem).isPossible())
                return true;
        }
        return false;
    }

    @Override
    boolean isPossible()
    {
        if (checked)
            return matched;

        if (Decimal.lessThan(group.getMaxOccurs(), Decimal.valueOf(currentCount())))
            return false;

        if (Decimal.greaterThan(group.getMinOccurs(), Decimal.valueOf(currentCount() + 1)))
            return false;

        // The earlier test leaves minOccurs at most count + 1, so this loop runs at most once. The
        // inner test does not depend on i.
        for (int i = currentCount(); Decimal.lessThan(Decimal.valueOf(i), group.getMinOccurs()); i++)
        {
            boolean possible = false;
            for (int j = 0; j < group.getItems().size(); j++)
            {
                SchemaItem schemaItem = group.getItems().getItem(j);
                if (getContext().matcherFor((SchemaObject)schemaItem).isPossible())
                {
                    possible = true;
                    break;
                }
            }
            if (!possible)
                return false;
        }
        return true;
    }
}
