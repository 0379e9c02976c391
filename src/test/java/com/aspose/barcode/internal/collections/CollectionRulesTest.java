/*
 * Checks that wrapping a list of two elements and reserving a capacity of 10 leaves the source
 * list unchanged, in order, and keeps the wrapper's size at two.
 */
package com.aspose.barcode.internal.collections;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The rules of the list collections the jobs rest on.
 */
public class CollectionRulesTest {

    @Test
    public void wrappedListKeepsItsContentsWhenCapacityIsReserved() {
        List<String> source = new ArrayList<String>(Arrays.asList("a", "b"));
        ItemList<String> wrapped = ItemList.wrap(source);
        wrapped.setCapacity(10);
        assertEquals(Arrays.asList("a", "b"), source);
        assertEquals(2, wrapped.size());
    }
}
