package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * Shared state of one content-model match: the element matched last, the particles matched so far,
 * and the factory for the matcher of each schema particle.
 */
class MatchContext
{
    SchemaElement currentElement;
    private final ItemList<SchemaObject> matched = new ItemList<SchemaObject>();

    void recordMatch(SchemaObject source)
    {
        // Matches are kept in the order made, duplicates included.
        matched.add(source);
    }

    /**
     * A wildcard gets an ElementMatcher, an all group a GroupMatcher and a choice a RepeatMatcher.
     * A single element is matched as an all group of that element alone. Anything else, such as
     * the empty particle, is already complete.
     */
    MatchNode matcherFor(SchemaObject item)
    {
        if (item instanceof ElementParticle)
            return new ElementMatcher((ElementParticle) item, this);
        if (item instanceof UnorderedGroup)
            return new GroupMatcher((UnorderedGroup) item, this);
        if (item instanceof ChoiceGroup)
            return new RepeatMatcher((ChoiceGroup) item, this);
        if (item instanceof SchemaElement)
        {
            SchemaElement element = (SchemaElement) item;
            // The wrapping group takes the element's own occurrence bounds, and the element is its
            // only member.
            return new GroupMatcher(new UnorderedGroup(element.getMinOccurs(), element.getMaxOccurs(), element), this);
        }
        // A null item lands here too, since instanceof is false for null.
        return new CompletedMatcher(this);
    }

    /**
     * Matches first and then second.
     */
    MatchNode chain(MatchNode first, MatchNode second)
    {
        return new SequenceMatcher(this, first, second);
    }
}
