/*
 * Joins two match nodes so that the second takes items only after the first. matchItem replaces
 * the first node with whatever it returns, and the satisfaction checks combine both nodes.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemCollection;

class SequenceMatcher extends MatchNode
{
    private MatchNode first, second;

    public SequenceMatcher(MatchContext owner, MatchNode first, MatchNode second)
    {
        super(owner);
        this.first = first;
        this.second = second;
    }

    @Override
    public void collectUnmatched(ItemCollection unmatched)
    {
        this.first.collectUnmatched(unmatched);
        this.second.collectUnmatched(unmatched);
    }

    @Override
    public MatchNode matchItem(String qname, String actualcontentType)
    {
        MatchNode next = this.first.matchItem(qname, actualcontentType);
        if (next != MatchNode.noMatch())
        {
            this.first = next;
            // Once the first part returns a CompletedMatcher, the second node itself is returned
            // and this sequence drops out.
            return next instanceof CompletedMatcher ? this.second : this;
        }
        else
        {
            // An item the first part rejects is passed to the second only while the first still
            // reports isPossible. The second's result is then returned directly.
            if (this.first.isPossible())
                return this.second.matchItem(qname, actualcontentType);
            else
                return MatchNode.noMatch();
        }
    }

    @Override
    public boolean isSatisfied()
    {
        if (this.first.isSatisfied())
            return this.second.isPossible();
        else if (!this.first.isPossible())
            return false;
        else
            return this.second.isSatisfied();
    }

    @Override
    boolean isPossible()
    {
        if (this.first.isPossible())
            return second.isPossible();
        return false;
    }
}
