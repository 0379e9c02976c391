/*
 * Static helpers for counting, keeping maxima and grouping values in Dictionary maps, plus joining
 * a NetGenericList of integers into text.
 */
package com.aspose.barcode.internal.text;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.NetGenericList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.JavaUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils {

    public static <TKey> void increment(Dictionary<TKey, Integer> countsMap, TKey key) {
        if (!countsMap.hasKey(key)) {
            countsMap.addEntry(key, 0);
        }
        // A missing key is first stored as 0, so the first increment leaves 1.
        countsMap.setValue(key, countsMap.getValue(key) + 1);
    }

    /**
     * A new key takes maxCount as given. An existing key changes only when maxCount is strictly
     * greater.
     */
    public static <TKey> void setMax(Dictionary<TKey, Integer> countsMap, TKey key, int maxCount) {
        if (!countsMap.hasKey(key)) {
            countsMap.addEntry(key, maxCount);
        } else if (maxCount > countsMap.getValue(key)) {
            countsMap.setValue(key, maxCount);
        }
    }

    public static <TValueItem> void addToList(Dictionary<Integer, ArrayList<TValueItem>> countsMap, int key,
                                              TValueItem item) {
        if (!countsMap.hasKey(key)) {
            // The list is created on first use of a key, so later calls append to the same list.
            countsMap.addEntry(key, new ArrayList<TValueItem>());
        }
        countsMap.getValue(key).add(item);
    }

    /**
     * Every element is followed by ", ", including the last, so [1, 2] yields "1, 2, ".
     */
    public static String join(NetGenericList<Integer> list) {
        DecodedText sb = new DecodedText();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            sb.appendString(JavaUtil.replacementForPlusOperator(new String[]{BigIntegerConverter.toDecimalString(i), ", "}));
        }
        return sb.toString();
    }

    /**
     * Makes two passes over the keys: the first finds the largest value, the second collects every
     * key holding it. For {1:3, 2:5, 3:5} the result holds 2 and 3. Because max starts at 0,
     * all-negative values give an empty list, and all-zero values return every key.
     */
    public static List<Integer> findMaxKeys(Dictionary<Integer, Integer> dict) {
        List<Integer> res = new ArrayList<>();
        int max = 0;
        Iterator iterator = dict.getKeys().getIterator();
        while (iterator.hasNext()) {
            int i = (Integer) iterator.next();
            if (dict.getValue(i) > max) {
                max = dict.getValue(i);
            }
        }
        Iterator iterator1 = dict.getKeys().getIterator();
        while (iterator1.hasNext()) {
            int i = (Integer) iterator1.next();
            if (dict.getValue(i) == max) {
                res.add(i);
            }
        }
        return res;
    }
}
