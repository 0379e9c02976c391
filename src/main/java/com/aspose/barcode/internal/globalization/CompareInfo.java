/*
 * Culture-aware comparison and searching of strings for one culture, identified by its LCID. The
 * compare, range, prefix, suffix and string search methods validate their arguments and end in
 * compareSubstrings, which either compares characters ordinally or maps the CompareOptions flags
 * onto a java.text.Collator strength and decomposition. Collators are created lazily and kept in a
 * static map keyed by LCID, whose inner maps are keyed by the strength and decomposition pair, so
 * instances with the same LCID share configured collators. Equality and hashing depend only on the
 * LCID.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.text.CollationKey;
import java.text.Collator;
import java.util.HashMap;
import java.util.Map;

public class CompareInfo {
    // Options accepted by the search methods (no StringSort)
    private static final long VALID_INDEX_MASK = 1342177311;
    // Options accepted by the compare methods
    private static final long VALID_COMPARE_MASK = 1879048223;
    /**
     * Supplies the locale passed to Collator.getInstance when a collator is first built for a
     * strength and decomposition pair.
     */
    private CultureData culture;
    /**
     * Selects the shared collator map and is the only basis of equals, hashCode and toString.
     */
    private int lcid;
    /**
     * This instance's handle on its LCID's inner map in collatorCaches; getCollator assigns it on
     * first use and then locks on it for every lookup and insert.
     */
    private Map<PairKey<Integer, Integer>, Collator> collatorCache;
    // Static Cache per LCID
    private static final Map<Integer, Map<PairKey<Integer, Integer>, Collator>> collatorCaches = new HashMap();

    private CompareInfo() {
    }

    CompareInfo(CultureData cultureInfo) {
        culture = cultureInfo;
        lcid = cultureInfo.getLcid();
    }

    /**
     * Cached collators are cloned when Collator.getInstance() hands out a
     * shared instance.
     */
    private static final boolean cloneCollators = Collator.getInstance() == Collator.getInstance();

    /**
     * Returns the cached collator for the pair, building it on first request. The per-LCID map is
     * attached by a check, lock on collatorCaches, recheck sequence so two threads can't create
     * separate maps for one LCID; each lookup and insert then holds that map's lock, so a key's
     * collator is built at most once.
     */
    private Collator getCollator(int strength, int decomposition) {
        if (collatorCache == null) {
            synchronized (collatorCaches) {
                if (collatorCache == null) {
                    // Another instance with the same LCID may already have made this map; reusing
                    // it is what shares collators across instances.
                    Map coll = collatorCaches.get(lcid);
                    if (coll == null) {
                        coll = new HashMap(12);
                        collatorCaches.put(lcid, coll);
                    }
                    this.collatorCache = coll;
                }
            }
        }
        synchronized (collatorCache) {
            PairKey<Integer, Integer> key = new PairKey(strength, decomposition);
            Collator collator = collatorCache.get(key);
            if (collator == null) {
                collator = Collator.getInstance(CultureInfo.toLocale(culture));
                // Cloning before setStrength and setDecomposition keeps these settings off an
                // instance that getInstance may also hand to other callers.
                if (cloneCollators) {
                    collator = (Collator) collator.clone();
                }
                collator.setStrength(strength);
                collator.setDecomposition(decomposition);
                collatorCache.put(key, collator);
            }
            return collator;
        }
    }

    /**
     * Compares the len1 characters of string1 from offset1 with the len2 characters of string2
     * from offset2; callers have already checked that these ranges lie inside the strings. Only
     * the sign of the result is meaningful.
     */
    private int compareSubstrings(String string1, int offset1, int len1, String string2, int offset2, int len2, long options) {
        String str1 = string1.substring(offset1, offset1 + len1);
        String str2 = string2.substring(offset2, offset2 + len2);

        // Only options exactly equal to ORDINAL or ORDINAL_IGNORE_CASE skip the collator; ORDINAL
        // combined with any other flag takes the culture-aware path below.
        if (options == CompareOptions.ORDINAL || options == CompareOptions.ORDINAL_IGNORE_CASE) {
            //should ignore culture
            return compareOrdinal(str1, str2, options == CompareOptions.ORDINAL_IGNORE_CASE);
        } else {

            Collator collator;

            int strength;
            // Either IGNORE_CASE or the ORDINAL_IGNORE_CASE bit relaxes case: SECONDARY strength
            // ignores case differences, and PRIMARY, chosen when non-spacing marks are also
            // ignored, ignores accent differences too. So IGNORE_CASE | IGNORE_NON_SPACE gives
            // PRIMARY, while NONE gives TERTIARY.
            if ((options & CompareOptions.IGNORE_CASE) == CompareOptions.IGNORE_CASE || (options & CompareOptions.ORDINAL_IGNORE_CASE) == CompareOptions.ORDINAL_IGNORE_CASE) {
                if ((options & CompareOptions.IGNORE_NON_SPACE) == CompareOptions.IGNORE_NON_SPACE) {
                    strength = Collator.PRIMARY;
                } else {
                    strength = Collator.SECONDARY;
                }
            } else {
                strength = Collator.TERTIARY;
            }

            int decomposition;

            // Ignoring symbols, kana type or width takes precedence and asks for full
            // decomposition; ignoring non-spacing marks alone asks for canonical decomposition. So
            // IGNORE_WIDTH | IGNORE_NON_SPACE yields FULL_DECOMPOSITION, and NONE yields
            // NO_DECOMPOSITION.
            if ((options & CompareOptions.IGNORE_SYMBOLS) == CompareOptions.IGNORE_SYMBOLS ||
                    (options & CompareOptions.IGNORE_KANA_TYPE) == CompareOptions.IGNORE_KANA_TYPE ||
                    (options & CompareOptions.IGNORE_WIDTH) == CompareOptions.IGNORE_WIDTH) {
                decomposition = Collator.FULL_DECOMPOSITION;

            } else if ((options & CompareOptions.IGNORE_NON_SPACE) == CompareOptions.IGNORE_NON_SPACE) {
                decomposition = Collator.CANONICAL_DECOMPOSITION;
            } else {
                decomposition = Collator.NO_DECOMPOSITION;
            }

            collator = getCollator(strength, decomposition);
            return collator.compare(str1, str2);
        }
    }

    /**
     * Compares by UTF-16 code unit, after upper-casing both strings in the invariant culture when
     * minor is set. At the first differing position the raw difference of the two chars is
     * returned, so "a" against "c" gives -2; when one string is a prefix of the other the result
     * is 1 or -1, so "ab" against "abc" gives -1.
     */
    private int compareOrdinal(String str1, String str2, boolean minor) {
        int result;
        int i;

        if (minor) {
            str1 = StringUtil.toUpper(str1, CultureInfo.getInvariantCulture());

            str2 = StringUtil.toUpper(str2, CultureInfo.getInvariantCulture());
        }
        result = 0;
        for (i = 0; i < str1.length() && i < str2.length(); i++) {
            if (str1.charAt(i) != str2.charAt(i)) {
                result = str1.charAt(i) - str2.charAt(i);
                break;
            }
        }
        if (result == 0 && str1.length() != str2.length()) {
            result = (str1.length() - str2.length() > 0) ? 1 : -1;
        }
        return result;
    }

    public int compare(String string1, String string2) {
        return compare(string1, string2, 0);
    }

    /**
     * Options with any bit outside VALID_COMPARE_MASK are rejected; null sorts before every
     * non-null string and two nulls are equal; two empty strings return 0 without building a
     * collator.
     */
    public int compare(String string1, String string2, long options) {
        if ((options & VALID_COMPARE_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (string1 == null) {
            return string2 == null ? 0 : -1;
        }
        if (string2 == null) {
            return 1;
        }

        if (string1.length() == 0 && string2.length() == 0) {
            return 0;
        }
        return compareSubstrings(string1, 0, string1.length(), string2, 0, string2.length(), options);
    }

    /**
     * Same as compare(string1, string2, options).
     */
    public int compare2(String string1, String string2, long options) {
        return compare(string1, string2, options);
    }

    /**
     * Same as compare(string1, string2).
     */
    public int compare3(String string1, String string2) {
        return compare(string1, string2);
    }

    public int compareFrom(String string1, int offset1, String string2, int offset2) {
        return compareFrom(string1, offset1, string2, offset2, 0);
    }

    /**
     * Compares the tails of both strings from the given offsets, with the same null rules as
     * compare. An offset equal to its string's length counts as an empty tail, and two empty tails
     * return 0 before any offset is checked.
     */
    public int compareFrom(String string1, int offset1, String string2, int offset2, long options) {
        if ((options & VALID_COMPARE_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (string1 == null) {
            return string2 == null ? 0 : -1;
        }
        if (string2 == null) {
            return 1;
        }
        if ((string1.length() == 0 || offset1 == string1.length()) && (string2.length() == 0 || offset2 == string2.length())) {
            return 0;
        }
        if (offset1 < 0 || offset2 < 0) {
            throw new ArgumentException("Parameter name: Offsets must not be less than zero");
        }
        if (offset1 > string1.length()) {
            throw new ArgumentException("Parameter name: Offset1 is greater than or equal to the length of string1");
        }
        if (offset2 > string2.length()) {
            throw new ArgumentException("Parameter name: Offset2 is greater than or equal to the length of string2");
        }
        return compareSubstrings(string1, offset1, string1.length() - offset1, string2, offset2, string2.length() - offset2, options);
    }

    public int compareRange(String string1, int offset1, int length1, String string2, int offset2, int length2) {
        return compareRange(string1, offset1, length1, string2, offset2, length2, 0);
    }

    /**
     * A side counts as empty when its string is empty, its offset is at the end or its length is
     * 0, and two empty sides return 0 before range checks. Otherwise negative values, offsets past
     * the end and lengths running past the end throw; offset1 3 with length1 2 on a four-character
     * string throws, since only one character remains.
     */
    public int compareRange(String string1, int offset1, int length1, String string2, int offset2, int length2, long options) {
        if ((options & VALID_COMPARE_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (string1 == null) {
            return string2 == null ? 0 : -1;
        }
        if (string2 == null) {
            return 1;
        }
        if ((string1.length() == 0 || offset1 == string1.length() || length1 == 0)
                && (string2.length() == 0 || offset2 == string2.length() || length2 == 0)) {
            return 0;
        }

        if (offset1 < 0 || length1 < 0 || offset2 < 0 || length2 < 0) {
            throw new ArgumentException("Parameter name: Offsets and lengths must not be less than zero");
        }
        if (offset1 > string1.length()) {
            throw new ArgumentException("Parameter name: Offset1 is greater than or equal to the length of string1");
        }
        if (offset2 > string2.length()) {
            throw new ArgumentException("Parameter name: Offset2 is greater than or equal to the length of string2");
        }
        if (length1 > string1.length() - offset1) {
            throw new ArgumentException("Parameter name: Length1 is greater than the number of characters from offset1 to the end of string1");
        }
        if (length2 > string2.length() - offset2) {
            throw new ArgumentException("Parameter name: Length2 is greater than the number of characters from offset2 to the end of string2");
        }
        return compareSubstrings(string1, offset1, length1, string2, offset2, length2, options);
    }

    /**
     * Two instances are equal exactly when their LCIDs match, whatever culture data they came
     * from; hashCode returns the LCID to stay consistent with this.
     */
    public boolean equals(Object value) {
        CompareInfo that = value instanceof CompareInfo ? (CompareInfo) value : null;
        if (that == null) {
            return false;
        }
        return that.lcid == lcid;
    }

    /**
     * Resolves the comparer through a newly built CultureData for the LCID; forName does the same
     * for a culture name after rejecting null.
     */
    public static CompareInfo forLcid(int culture) {
        return new CultureData(culture).getCompareInfo();
    }

    public static CompareInfo forName(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return new CultureData(name).getCompareInfo();
    }

    public int hashCode() {
        return getLcid();
    }

    /**
     * Default sort keys use TERTIARY strength with canonical decomposition, whereas compare with
     * options 0 uses no decomposition.
     */
    public CollationKey getSortKey(String source) {
        return getCollator(Collator.TERTIARY, Collator.CANONICAL_DECOMPOSITION).getCollationKey(source);
    }

    /**
     * Maps options to strength and decomposition as compareSubstrings does, except that only
     * IGNORE_CASE relaxes case and ordinal options get no separate path.
     */
    public CollationKey getSortKey(String source, long options) {
        int strength;

        if ((options & CompareOptions.IGNORE_CASE) == CompareOptions.IGNORE_CASE) {
            if ((options & CompareOptions.IGNORE_NON_SPACE) == CompareOptions.IGNORE_NON_SPACE) {
                strength = Collator.PRIMARY;
            } else {
                strength = Collator.SECONDARY;
            }
        } else {
            strength = Collator.TERTIARY;
        }

        int decomposition;

        if ((options & CompareOptions.IGNORE_SYMBOLS) == CompareOptions.IGNORE_SYMBOLS ||
                (options & CompareOptions.IGNORE_KANA_TYPE) == CompareOptions.IGNORE_KANA_TYPE ||
                (options & CompareOptions.IGNORE_WIDTH) == CompareOptions.IGNORE_WIDTH) {
            decomposition = Collator.FULL_DECOMPOSITION;

        } else if ((options & CompareOptions.IGNORE_NON_SPACE) == CompareOptions.IGNORE_NON_SPACE) {
            decomposition = Collator.CANONICAL_DECOMPOSITION;
        } else {
            decomposition = Collator.NO_DECOMPOSITION;
        }
        return getCollator(strength, decomposition).getCollationKey(source);
    }

    public boolean startsWith(String source, String prefix) {
        return startsWith(source, prefix, 0);
    }

    /**
     * After validating against the search mask, a prefix longer than the source gives false;
     * otherwise the first prefix.length() characters of source are compared with the whole prefix,
     * so an empty prefix matches any non-null source through compareRange's empty-range rule.
     */
    public boolean startsWith(String source, String prefix, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (prefix == null) {
            throw new ArgumentNullException("prefix");
        }
        if ((options & VALID_INDEX_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (source.length() < prefix.length()) {
            return false;
        }
        return this.compareRange(source, 0, prefix.length(), prefix, 0, prefix.length(), options) == 0;
    }

    public boolean endsWith(String source, String suffix) {
        return endsWith(source, suffix, 0);
    }

    /**
     * Like startsWith but against the last suffix.length() characters; for "barcode" and "code"
     * the range starts at 7 - 4 = 3.
     */
    public boolean endsWith(String source, String suffix, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (suffix == null) {
            throw new ArgumentNullException("suffix");
        }
        if ((options & VALID_INDEX_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (source.length() < suffix.length()) {
            return false;
        }
        return compareRange(source, source.length() - suffix.length(), suffix.length(), suffix, 0, suffix.length(), options) == 0;
    }

    /**
     * Overloads without a start index search the whole source, those with one search from
     * startIndex to the end, and all delegate to the five-argument forms with options 0 unless
     * given.
     */
    public int indexOf(String source, char value) {
        return indexOf(source, value, 0, source.length(), 0);
    }

    public int indexOf(String source, String value) {
        return indexOf(source, value, 0, source.length(), 0);
    }

    public int indexOf(String source, char value, long options) {
        return indexOf(source, value, 0, source.length(), options);
    }

    public int indexOf(String source, char value, int startIndex) {
        return indexOf(source, value, startIndex, source.length() - startIndex, 0);
    }

    public int indexOf(String source, String value, long options) {
        return indexOf(source, value, 0, source.length(), options);
    }

    public int indexOf(String source, String value, int startIndex) {
        return indexOf(source, value, startIndex, source.length() - startIndex, 0);
    }

    public int indexOf(String source, char value, int startIndex, long options) {
        return indexOf(source, value, startIndex, source.length() - startIndex, options);
    }

    public int indexOf(String source, char value, int startIndex, int count) {
        return indexOf(source, value, startIndex, count, 0);
    }

    public int indexOf(String source, String value, int startIndex, long options) {
        return indexOf(source, value, startIndex, source.length() - startIndex, options);
    }

    public int indexOf(String source, String value, int startIndex, int count) {
        return indexOf(source, value, startIndex, count, 0);
    }

    /**
     * With the ORDINAL bit set in any combination, chars match by equality; otherwise each char is
     * compared with value as one-character strings through compare, so IGNORE_CASE lets 'A' match
     * 'a'. The window [startIndex, startIndex + count) must lie within source, and the first hit
     * or -1 is returned.
     */
    public int indexOf(String source, char value, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || source.length() - startIndex < count) {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & VALID_INDEX_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (count == 0) {
            return -1;
        }
        if ((options & CompareOptions.ORDINAL) != 0) {
            for (int i = startIndex; i < startIndex + count; i++) {
                if (source.charAt(i) == value) {
                    return i;
                }
            }
            return -1;
        }
        for (int i = startIndex; i < startIndex + count; i++) {
            if (compare(Character.toString(source.charAt(i)), Character.toString(value), options) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * An empty value matches at startIndex even when count is 0, because that check comes first.
     */
    public int indexOf(String source, String value, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || source.length() - startIndex < count) {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & VALID_INDEX_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (value.length() == 0) {
            return startIndex;
        }
        if (count == 0) {
            return -1;
        }
        // When the lengths differ each position in the window is tried, taking at most
        // value.length() characters and fewer near the end of source, and a hit counts only if it
        // ends inside the window. For "abcd", value "cd", startIndex 0 and count 4, positions 0
        // and 1 fail and 2 matches with 2 + 2 <= 4, giving 2.
        if (source.length() != value.length()) {
            for (int i = startIndex; i < startIndex + count; i++) {
                int valueLlength = value.length(); // When using subsequences
                if (compare(StringUtil.substring(source, i, Math.min(valueLlength, source.length() - i)), value, options) == 0) {
                    if (i >= startIndex && i + valueLlength <= count + startIndex) {
                        return i;
                    }
                }
            }
            return -1;
        }
        // With equal lengths only startIndex is tried, comparing the count-character window there
        // with the whole value.
        return compareRange(source, startIndex, count, value, 0, value.length(), options) == 0 ? startIndex : -1;

    }

    /**
     * An empty source gives -1 here, before a start index of -1 could reach the range checks.
     */
    public int lastIndexOf(String source, char value) {
        if (source.length() == 0) {
            return -1;
        }
        return lastIndexOf(source, value, source.length() - 1, source.length(), 0);
    }

    /**
     * For an empty source only an empty value matches, at 0; a null value goes on to the
     * five-argument form, which throws for it.
     */
    public int lastIndexOf(String source, String value) {
        if (source.length() == 0 && value != null) {
            return value.length() == 0 ? 0 : -1;
        }
        return lastIndexOf(source, value, source.length() - 1, source.length(), 0);
    }

    public int lastIndexOf(String source, char value, long options) {
        if (source.length() == 0) {
            return -1;
        }
        return lastIndexOf(source, value, source.length() - 1, source.length(), options);
    }

    public int lastIndexOf(String source, char value, int startIndex) {
        return lastIndexOf(source, value, startIndex, startIndex + 1, 0);
    }

    public int lastIndexOf(String source, String value, long options) {
        if (source.length() == 0 && value != null) {
            return value.length() == 0 ? 0 : -1;
        }
        return lastIndexOf(source, value, source.length() - 1, source.length(), options);
    }

    public int lastIndexOf(String source, String value, int startIndex) {
        return lastIndexOf(source, value, startIndex, startIndex + 1, 0);
    }

    public int lastIndexOf(String source, char value, int startIndex, long options) {
        return lastIndexOf(source, value, startIndex, startIndex + 1, options);
    }

    public int lastIndexOf(String source, char value, int startIndex, int count) {
        return lastIndexOf(source, value, startIndex, count, 0);
    }

    public int lastIndexOf(String source, String value, int startIndex, long options) {
        return lastIndexOf(source, value, startIndex, startIndex + 1, options);
    }

    public int lastIndexOf(String source, String value, int startIndex, int count) {
        return lastIndexOf(source, value, startIndex, count, 0);
    }

    /**
     * Scans backward over the window [startIndex - count + 1, startIndex], whose low end the count
     * check keeps at or above 0. Matching follows indexOf: equality when the ORDINAL bit is set,
     * else compare on one-character strings; the first hit from the right is returned.
     */
    public int lastIndexOf(String source, char value, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex - count < -1) {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & VALID_INDEX_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (count == 0) {
            return -1;
        }
        if ((options & CompareOptions.ORDINAL) != 0) {
            for (int i = startIndex; i > startIndex - count; i--) {
                if (source.charAt(i) == value) {
                    return i;
                }
            }
            return -1;
        }
        for (int i = startIndex; i > startIndex - count; i--) {
            if (compare(Character.toString(source.charAt(i)), Character.toString(value), options) == 0) {
                return i;
            }
        }
        return -1;

    }

    /**
     * Unlike indexOf, count 0 returns -1 before the empty-value rule, which then returns
     * startIndex.
     */
    public int lastIndexOf(String source, String value, int startIndex, int count, long options) {
        if (source == null) {
            throw new ArgumentNullException("source");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (startIndex < 0) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex - count < -1) {
            throw new ArgumentOutOfRangeException("count");
        }
        if ((options & VALID_INDEX_MASK) != options) {
            throw new ArgumentException("options");
        }
        if (count == 0) {
            return -1;
        }
        int l = value.length();
        if (l == 0) {
            return startIndex;
        }
        // When the lengths differ each start from startIndex downward is tried, and a hit counts
        // only if it ends at or before startIndex and value is no longer than count. For "abcab",
        // value "ab", startIndex 4 and count 5: at 4 the shortened candidate "b" fails, at 3 "ab"
        // matches and 3 + 2 - 1 = 4 <= 4, giving 3.
        if (source.length() != value.length()) {
            for (int i = startIndex; i > startIndex - count; i--) {
                int valueLlength = value.length(); // When using subsequences
                if (compare(StringUtil.substring(source, i, Math.min(valueLlength, source.length() - i)), value, options) == 0) {
                    if (i <= startIndex && i >= startIndex - count && i + valueLlength - 1 <= startIndex && l <= count) {
                        return i;
                    }
                }
            }
            return -1;
        }
        // With equal lengths only a match of the whole source, starting at 0, is possible, and
        // startIndex and count don't narrow it.
        return compare(source, value, options) == 0 ? 0 : -1;

    }

    public String toString() {
        return "CompareInfo - " + lcid;
    }

    public int getLcid() {
        return lcid;
    }

    /**
     * Cache key pairing a collator strength with a decomposition mode; equality needs both parts
     * to match, and hashCode is 31 * first + second, so TERTIARY (2) with NO_DECOMPOSITION (0)
     * hashes to 62.
     */
    private class PairKey<T1, T2> {
        private T1 first;
        private T2 second;

        public PairKey(T1 first, T2 second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }

            PairKey<T1, T2> that = (PairKey<T1, T2>) obj;
            return this.first.equals(that.first) && this.second.equals(that.second);
        }

        @Override
        public int hashCode() {
            return 31 * this.first.hashCode() + this.second.hashCode();
        }

    }
}
