package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemCollection;

/**
 * The state after a particle has taken all the occurrences it may: nothing more is accepted, and
 * the content may end here.
 */
class CompletedMatcher extends MatchNode
{
    CompletedMatcher(MatchContext owner)
    {
        super(owner);
    }

    @Override
    public void collectUnmatched(ItemCollection unmatched)
    {
        // Nothing is left to match.
    }

    @Override
    public MatchNode matchItem(String qname, String actualcontentType)
    {
        // Every further item is rejected.
        return MatchNode.noMatch();
    }

    @Override
    public boolean isSatisfied()
    {
        // The particle has taken all its occurrences, so the content may end here.
        return true;
    }

    @Override
    boolean isPossible()
    {
        // This state is already satisfied.
        return true;
    }
}
