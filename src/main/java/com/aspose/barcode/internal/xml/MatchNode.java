package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemCollection;

/**
 * One state of a content-model match. matchItem returns the state that follows an accepted item,
 * or noMatch() when the item is rejected.
 */
abstract class MatchNode
{
    /**
     * One shared instance with no owner, so getContext() on it returns null.
     */
    private static final MatchNode NO_MATCH = new MatchNode(null)
    {
        @Override
        public void collectUnmatched(ItemCollection unmatched)
        {
            // A failed match offers no further items.
        }

        @Override
        public MatchNode matchItem(String qname, String actualcontentType)
        {
            // A failed match stays failed whatever follows.
            return this;
        }

        @Override
        public boolean isSatisfied()
        {
            return false;
        }

        @Override
        boolean isPossible()
        {
            return false;
        }
    };

    private final MatchContext owner;
    /**
     * Starts at 0 for a new state.
     */
    private int occurrences;

    protected MatchNode(MatchContext owner)
    {
        this.owner = owner;
    }

    /**
     * The shared state returned for a rejected item; it matches nothing and is never satisfied.
     */
    static MatchNode noMatch()
    {
        return NO_MATCH;
    }

    MatchContext getContext()
    {
        return owner;
    }

    int getOccurrences()
    {
        return occurrences;
    }

    void setOccurrences(int value)
    {
        occurrences = value;
    }

    /**
     * Returns the same count as getOccurrences().
     */
    int currentCount()
    {
        return occurrences;
    }

    /**
     * Adds the schema items that could still be matched from this state.
     */
    public abstract void collectUnmatched(ItemCollection unmatched);

    /**
     * Returns noMatch() when the item is rejected, never null.
     */
    public abstract MatchNode matchItem(String qname, String actualcontentType);

    /**
     * True when the content may end in this state.
     */
    public abstract boolean isSatisfied();

    /**
     * True when this state can still lead to satisfied content.
     */
    abstract boolean isPossible();
}
