/*
 * Supplies PDF417 codeword patterns for clusters 0, 3 and 6 as a list of CodewordPattern objects,
 * each tying a codeword value and a cluster number to eight element widths in modules. The widths
 * alternate bar, space, bar, space, starting with a bar, and under the PDF417 symbology the eight
 * widths of one codeword add up to 17 modules. The single static method does all the work: it
 * creates an empty CodewordPatternList, appends one entry per add call in a fixed sequence, and
 * hands the filled list back. The class declares no fields, so nothing carries over from one call
 * to the next.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.pdf417.CodewordPattern;
import com.aspose.barcode.internal.pdf417.CodewordPatternList;

/**
 * Table of bar and space module widths for each codeword value in clusters 0, 3 and 6.
 */
class Pdf417PatternTable {
    /**
     * Builds a fresh list on every call, so callers that look patterns up often should keep the
     * result rather than call this again. The list holds three entries per codeword value, for
     * values 0 through 232, added in ascending value order, and then value 233 in clusters 0 and 3
     * only: its cluster 6 entry opens Pdf417CodewordTable, which continues this list. Within one
     * value the entries go cluster 0, then 3, then 6. Each entry is (codeword value, cluster,
     * widths).
     */
    static CodewordPatternList buildPatternTable() {
        // The list stays local until the return statement, so no other code can see it half
        // filled. Each int array below is an array creation expression inside the method body.
        // Each call therefore allocates new arrays instead of reusing arrays from an earlier call,
        // and two lists built by separate calls never receive the same array instance from this
        // method.
        CodewordPatternList patternTable = new CodewordPatternList();
        // Widths 3,1,1,1,1,1,3,6 read as bars 3,1,1,3 (elements 0, 2, 4, 6) and spaces 1,1,1,6
        // (elements 1, 3, 5, 7). The bars total 8 and the spaces 9, which gives the 17 modules of
        // a PDF417 codeword. The cluster follows from the bar widths by the standard rule (e0 - e2
        // + e4 - e6 + 9) mod 9. Here 3 - 1 + 1 - 3 = 0, adding 9 gives 9, and 9 mod 9 = 0, which
        // matches the cluster argument 0.
        patternTable.add(new CodewordPattern(0, 0, new int[] { 3, 1, 1, 1,
                1, 1, 3, 6 }));
        // This is the same value 0, but cluster 3 uses different widths. Bars 5,1,1,2 give 5 - 1 +
        // 1 - 2 = 3, and (3 + 9) mod 9 = 3. The widths sum to 5+1+1+1+1+1+2+5 = 17. A value alone
        // does not pick out one pattern; the pair of value and cluster does, so a search of this
        // list has to match on both, or on the widths.
        patternTable.add(new CodewordPattern(0, 3, new int[] { 5, 1, 1, 1,
                1, 1, 2, 5 }));
        // Cluster 6 is reached here from a negative bar difference. Bars 2,1,1,5 give 2 - 1 + 1 -
        // 5 = -3, and the +9 in the rule lifts that to 6 before the mod, so 6 mod 9 = 6. Java's %
        // applied to -3 would give -3, so the +9 has to come first. The widths sum to
        // 2+1+1+1+1+1+5+5 = 17.
        patternTable.add(new CodewordPattern(0, 6, new int[] { 2, 1, 1, 1,
                1, 1, 5, 5 }));
        // Value 1 starts the second group of three calls. Counting add calls from zero, the call
        // for value v (below 233) and cluster c is number 3v + c/3. Here that is 3*1 + 0/3 = 3,
        // the fourth call. Bars 4,1,1,4 give 4 - 1 + 1 - 4 = 0, so the cluster is 0, and the
        // widths sum to 4+1+1+1+1+1+4+4 = 17.
        patternTable.add(new CodewordPattern(1, 0, new int[] { 4, 1, 1, 1,
                1, 1, 4, 4 }));
        patternTable.add(new CodewordPattern(1, 3, new int[] { 6, 1, 1, 1,
                1, 1, 3, 3 }));
        // Bars 3,1,1,6 give 3 - 1 + 1 - 6 = -3, and (-3 + 9) mod 9 = 6, matching cluster 6. The
        // last bar is 6 modules, the widest an element may be in PDF417. The remaining seven
        // elements share 11 modules (3+1+1+1+1+1+3) to keep the total at 17.
        patternTable.add(new CodewordPattern(1, 6, new int[] { 3, 1, 1, 1,
                1, 1, 6, 3 }));
        // Bars 5,1,1,5 cancel to 0, so the entry belongs to cluster 0, and the widths sum to
        // 5+1+1+1+1+1+5+2 = 17. The first bar is wide at 5 modules while the last space shrinks to
        // 2. The 17-module total is kept by trading width between elements, not by fixing any
        // position.
        patternTable.add(new CodewordPattern(2, 0, new int[] { 5, 1, 1, 1,
                1, 1, 5, 2 }));
        // Value 2 in cluster 3 is call 3*2 + 3/3 = 7, counting from zero. Bars 4,1,1,1 give 4 - 1
        // + 1 - 1 = 3, and (3 + 9) mod 9 = 3. The widths add to 4+1+1+1+1+2+1+6 = 17. An edit to
        // any entry must keep eight elements, the 17-module total and this cluster result.
        // Otherwise the pattern no longer describes a codeword of its cluster.
        patternTable.add(new CodewordPattern(2, 3, new int[] { 4, 1, 1, 1,
                1, 2, 1, 6 }));
        // Bars 1,1,1,4 give 1 - 1 + 1 - 4 = -3; adding 9 gives 6, and 6 mod 9 = 6, the cluster
        // passed in. The widths sum to 1+1+1+1+1+2+4+6 = 17. In cluster 6 a bar difference of -3
        // and one of 6 both land on 6: (-3 + 9) mod 9 = 6 and (6 + 9) mod 9 = 6.
        patternTable.add(new CodewordPattern(2, 6, new int[] { 1, 1, 1, 1,
                1, 2, 4, 6 }));
        patternTable.add(new CodewordPattern(3, 0, new int[] { 3, 1, 1, 1,
                1, 2, 3, 5 }));
        patternTable.add(new CodewordPattern(3, 3, new int[] { 5, 1, 1, 1,
                1, 2, 2, 4 }));
        patternTable.add(new CodewordPattern(3, 6, new int[] { 2, 1, 1, 1,
                1, 2, 5, 4 }));
        patternTable.add(new CodewordPattern(4, 0, new int[] { 4, 1, 1, 1,
                1, 2, 4, 3 }));
        patternTable.add(new CodewordPattern(4, 3, new int[] { 6, 1, 1, 1,
                1, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(4, 6, new int[] { 3, 1, 1, 1,
                1, 2, 6, 2 }));
        patternTable.add(new CodewordPattern(5, 0, new int[] { 5, 1, 1, 1,
                1, 2, 5, 1 }));
        patternTable.add(new CodewordPattern(5, 3, new int[] { 4, 1, 1, 1,
                1, 3, 1, 5 }));
        patternTable.add(new CodewordPattern(5, 6, new int[] { 1, 1, 1, 1,
                1, 3, 4, 5 }));
        // Bars 2,1,1,2 cancel to 0, which fits cluster 0, and the widths sum to 2+1+1+1+1+3+2+6 =
        // 17. This is call 3*6 + 0 = 18. The same pair of value and cluster must not be given a
        // second width array elsewhere in the sequence, or the list would hold two candidates for
        // one key.
        patternTable.add(new CodewordPattern(6, 0, new int[] { 2, 1, 1, 1,
                1, 3, 2, 6 }));
        patternTable.add(new CodewordPattern(6, 3, new int[] { 5, 1, 1, 1,
                1, 3, 2, 3 }));
        patternTable.add(new CodewordPattern(6, 6, new int[] { 2, 1, 1, 1,
                1, 3, 5, 3 }));
        patternTable.add(new CodewordPattern(7, 0, new int[] { 3, 1, 1, 1,
                1, 3, 3, 4 }));
        patternTable.add(new CodewordPattern(7, 3, new int[] { 6, 1, 1, 1,
                1, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(7, 6, new int[] { 3, 1, 1, 1,
                1, 3, 6, 1 }));
        patternTable.add(new CodewordPattern(8, 0, new int[] { 2, 1, 1, 1,
                1, 4, 2, 5 }));
        patternTable.add(new CodewordPattern(8, 3, new int[] { 4, 1, 1, 1,
                1, 4, 1, 4 }));
        patternTable.add(new CodewordPattern(8, 6, new int[] { 1, 1, 1, 1,
                1, 4, 4, 4 }));
        // Value 9 in cluster 0 has a first bar of 1 module, the narrowest allowed. Bars 1,1,1,1
        // give a difference of 0, so the cluster is 0. The spaces 1,1,5,6 take 13 of the 17
        // modules and the bars only 4, an example of how unevenly the width can fall between bars
        // and spaces.
        patternTable.add(new CodewordPattern(9, 0, new int[] { 1, 1, 1, 1,
                1, 5, 1, 6 }));
        patternTable.add(new CodewordPattern(9, 3, new int[] { 5, 1, 1, 1,
                1, 4, 2, 2 }));
        patternTable.add(new CodewordPattern(9, 6, new int[] { 2, 1, 1, 1,
                1, 4, 5, 2 }));
        patternTable.add(new CodewordPattern(10, 0, new int[] { 2, 1, 1, 1,
                1, 5, 2, 4 }));
        patternTable.add(new CodewordPattern(10, 3, new int[] { 4, 1, 1, 1,
                1, 5, 1, 3 }));
        patternTable.add(new CodewordPattern(10, 6, new int[] { 1, 1, 1, 1,
                1, 5, 4, 3 }));
        patternTable.add(new CodewordPattern(11, 0, new int[] { 1, 1, 1, 1,
                1, 6, 1, 5 }));
        patternTable.add(new CodewordPattern(11, 3, new int[] { 5, 1, 1, 1,
                1, 5, 2, 1 }));
        // Unlike the cluster 6 entries for values 0 to 10, whose bar difference is -3, this one
        // has a positive difference. Bars 6,1,2,1 give 6 - 1 + 2 - 1 = 6, and (6 + 9) mod 9 = 15
        // mod 9 = 6. The widths total 6+1+1+1+2+1+1+4 = 17. The mod is what puts this case and the
        // -3 case into the same cluster.
        patternTable.add(new CodewordPattern(11, 6, new int[] { 6, 1, 1, 1,
                2, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(12, 0, new int[] { 2, 1, 1, 1,
                2, 1, 3, 6 }));
        patternTable.add(new CodewordPattern(12, 3, new int[] { 4, 1, 1, 1,
                1, 6, 1, 2 }));
        patternTable.add(new CodewordPattern(12, 6, new int[] { 1, 1, 1, 1,
                2, 1, 5, 5 }));
        patternTable.add(new CodewordPattern(13, 0, new int[] { 3, 1, 1, 1,
                2, 1, 4, 4 }));
        patternTable.add(new CodewordPattern(13, 3, new int[] { 4, 1, 1, 1,
                2, 1, 2, 5 }));
        patternTable.add(new CodewordPattern(13, 6, new int[] { 2, 1, 1, 1,
                2, 1, 6, 3 }));
        patternTable.add(new CodewordPattern(14, 0, new int[] { 4, 1, 1, 1,
                2, 1, 5, 2 }));
        patternTable.add(new CodewordPattern(14, 3, new int[] { 5, 1, 1, 1,
                2, 1, 3, 3 }));
        // Compared with value 11 in cluster 6 (6,1,1,1,2,1,1,4), only spaces change here: element
        // 5 goes from 1 to 2 and element 7 from 4 to 3. The rule reads bars alone, so bars 6,1,2,1
        // still give 6 and the cluster stays 6. The widths sum to 6+1+1+1+2+2+1+3 = 17.
        patternTable.add(new CodewordPattern(14, 6, new int[] { 6, 1, 1, 1,
                2, 2, 1, 3 }));
        patternTable.add(new CodewordPattern(15, 0, new int[] { 2, 1, 1, 1,
                2, 2, 3, 5 }));
        patternTable.add(new CodewordPattern(15, 3, new int[] { 6, 1, 1, 1,
                2, 1, 4, 1 }));
        patternTable.add(new CodewordPattern(15, 6, new int[] { 1, 1, 1, 1,
                2, 2, 5, 4 }));
        patternTable.add(new CodewordPattern(16, 0, new int[] { 3, 1, 1, 1,
                2, 2, 4, 3 }));
        patternTable.add(new CodewordPattern(16, 3, new int[] { 3, 1, 1, 1,
                2, 2, 1, 6 }));
        patternTable.add(new CodewordPattern(16, 6, new int[] { 2, 1, 1, 1,
                2, 2, 6, 2 }));
        patternTable.add(new CodewordPattern(17, 0, new int[] { 4, 1, 1, 1,
                2, 2, 5, 1 }));
        patternTable.add(new CodewordPattern(17, 3, new int[] { 4, 1, 1, 1,
                2, 2, 2, 4 }));
        patternTable.add(new CodewordPattern(17, 6, new int[] { 6, 1, 1, 1,
                2, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(18, 0, new int[] { 1, 1, 1, 1,
                2, 3, 2, 6 }));
        patternTable.add(new CodewordPattern(18, 3, new int[] { 5, 1, 1, 1,
                2, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(18, 6, new int[] { 1, 1, 1, 1,
                2, 3, 5, 3 }));
        patternTable.add(new CodewordPattern(19, 0, new int[] { 2, 1, 1, 1,
                2, 3, 3, 4 }));
        patternTable.add(new CodewordPattern(19, 3, new int[] { 3, 1, 1, 1,
                2, 3, 1, 5 }));
        patternTable.add(new CodewordPattern(19, 6, new int[] { 2, 1, 1, 1,
                2, 3, 6, 1 }));
        patternTable.add(new CodewordPattern(20, 0, new int[] { 1, 1, 1, 1,
                2, 4, 2, 5 }));
        patternTable.add(new CodewordPattern(20, 3, new int[] { 4, 1, 1, 1,
                2, 3, 2, 3 }));
        // Bars 6,1,2,1 give 6 - 1 + 2 - 1 = 6, which maps to cluster 6. The widths sum to
        // 6+1+1+1+2+4+1+1 = 17. The final bar and space are each a single module, so the pattern
        // ends in its narrowest possible pair of elements. This entry is call 3*20 + 6/3 = 62.
        patternTable.add(new CodewordPattern(20, 6, new int[] { 6, 1, 1, 1,
                2, 4, 1, 1 }));
        patternTable.add(new CodewordPattern(21, 0, new int[] { 1, 1, 1, 1,
                3, 1, 3, 6 }));
        patternTable.add(new CodewordPattern(21, 3, new int[] { 5, 1, 1, 1,
                2, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(21, 6, new int[] { 1, 1, 1, 1,
                2, 4, 5, 2 }));
        patternTable.add(new CodewordPattern(22, 0, new int[] { 2, 1, 1, 1,
                3, 1, 4, 4 }));
        patternTable.add(new CodewordPattern(22, 3, new int[] { 3, 1, 1, 1,
                2, 4, 1, 4 }));
        // Bars 5,1,3,1 give 5 - 1 + 3 - 1 = 6, so the cluster is 6; the widths total
        // 5+1+1+1+3+1+1+4 = 17. The large first bar is balanced by the middle bar: raising element
        // 4 by one module raises the difference by one, just as raising element 0 does.
        patternTable.add(new CodewordPattern(22, 6, new int[] { 5, 1, 1, 1,
                3, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(23, 0, new int[] { 3, 1, 1, 1,
                3, 1, 5, 2 }));
        patternTable.add(new CodewordPattern(23, 3, new int[] { 4, 1, 1, 1,
                2, 4, 2, 2 }));
        patternTable.add(new CodewordPattern(23, 6, new int[] { 6, 1, 1, 1,
                3, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(24, 0, new int[] { 1, 1, 1, 1,
                3, 2, 3, 5 }));
        patternTable.add(new CodewordPattern(24, 3, new int[] { 3, 1, 1, 1,
                2, 5, 1, 3 }));
        patternTable.add(new CodewordPattern(24, 6, new int[] { 1, 1, 1, 1,
                3, 1, 6, 3 }));
        patternTable.add(new CodewordPattern(25, 0, new int[] { 2, 1, 1, 1,
                3, 2, 4, 3 }));
        patternTable.add(new CodewordPattern(25, 3, new int[] { 4, 1, 1, 1,
                2, 5, 2, 1 }));
        patternTable.add(new CodewordPattern(25, 6, new int[] { 5, 1, 1, 1,
                3, 2, 1, 3 }));
        patternTable.add(new CodewordPattern(26, 0, new int[] { 3, 1, 1, 1,
                3, 2, 5, 1 }));
        patternTable.add(new CodewordPattern(26, 3, new int[] { 3, 1, 1, 1,
                2, 6, 1, 2 }));
        patternTable.add(new CodewordPattern(26, 6, new int[] { 6, 1, 1, 1,
                3, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(27, 0, new int[] { 1, 1, 1, 1,
                3, 3, 3, 4 }));
        patternTable.add(new CodewordPattern(27, 3, new int[] { 3, 1, 1, 1,
                3, 1, 2, 5 }));
        patternTable.add(new CodewordPattern(27, 6, new int[] { 1, 1, 1, 1,
                3, 2, 6, 2 }));
        patternTable.add(new CodewordPattern(28, 0, new int[] { 2, 1, 1, 1,
                3, 3, 4, 2 }));
        patternTable.add(new CodewordPattern(28, 3, new int[] { 4, 1, 1, 1,
                3, 1, 3, 3 }));
        patternTable.add(new CodewordPattern(28, 6, new int[] { 5, 1, 1, 1,
                3, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(29, 0, new int[] { 1, 1, 1, 1,
                4, 1, 4, 4 }));
        patternTable.add(new CodewordPattern(29, 3, new int[] { 5, 1, 1, 1,
                3, 1, 4, 1 }));
        patternTable.add(new CodewordPattern(29, 6, new int[] { 1, 1, 1, 1,
                3, 3, 6, 1 }));
        patternTable.add(new CodewordPattern(30, 0, new int[] { 2, 1, 1, 1,
                4, 1, 5, 2 }));
        patternTable.add(new CodewordPattern(30, 3, new int[] { 2, 1, 1, 1,
                3, 2, 1, 6 }));
        // Bars 5,1,3,1 again give 6, which matches cluster 6. The widths sum to 5+1+1+1+3+4+1+1 =
        // 17. This is the same bar set as value 22 in cluster 6, while the spaces differ (1,1,4,1
        // here against 1,1,1,4), so bar widths alone do not tell values apart within a cluster.
        patternTable.add(new CodewordPattern(30, 6, new int[] { 5, 1, 1, 1,
                3, 4, 1, 1 }));
        patternTable.add(new CodewordPattern(31, 0, new int[] { 1, 1, 1, 1,
                4, 2, 4, 3 }));
        patternTable.add(new CodewordPattern(31, 3, new int[] { 3, 1, 1, 1,
                3, 2, 2, 4 }));
        patternTable.add(new CodewordPattern(31, 6, new int[] { 4, 1, 1, 1,
                4, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(32, 0, new int[] { 2, 1, 1, 1,
                4, 2, 5, 1 }));
        patternTable.add(new CodewordPattern(32, 3, new int[] { 4, 1, 1, 1,
                3, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(32, 6, new int[] { 5, 1, 1, 1,
                4, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(33, 0, new int[] { 1, 1, 1, 1,
                5, 1, 5, 2 }));
        patternTable.add(new CodewordPattern(33, 3, new int[] { 2, 1, 1, 1,
                3, 3, 1, 5 }));
        patternTable.add(new CodewordPattern(33, 6, new int[] { 4, 1, 1, 1,
                4, 2, 1, 3 }));
        // Cluster 0 is reached here through the upper wrap. Bars 5,1,6,1 give 5 - 1 + 6 - 1 = 9,
        // and (9 + 9) mod 9 = 0. The widths sum to 5+1+1+1+6+1+1+1 = 17. Cluster 0 therefore takes
        // bar differences of 9 as well as 0, and -9 would map there too.
        patternTable.add(new CodewordPattern(34, 0, new int[] { 5, 1, 1, 1,
                6, 1, 1, 1 }));
        patternTable.add(new CodewordPattern(34, 3, new int[] { 3, 1, 1, 1,
                3, 3, 2, 3 }));
        patternTable.add(new CodewordPattern(34, 6, new int[] { 5, 1, 1, 1,
                4, 2, 2, 1 }));
        // For values 0 to 34, the cluster 0 entries keep element 3, the second space, at 1 module.
        // From value 35 that space widens to 2, as in 3,1,1,2,1,1,3,5. Bars 3,1,1,3 still cancel
        // to 0, and the widths sum to 3+1+1+2+1+1+3+5 = 17.
        patternTable.add(new CodewordPattern(35, 0, new int[] { 3, 1, 1, 2,
                1, 1, 3, 5 }));
        patternTable.add(new CodewordPattern(35, 3, new int[] { 4, 1, 1, 1,
                3, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(35, 6, new int[] { 4, 1, 1, 1,
                4, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(36, 0, new int[] { 4, 1, 1, 2,
                1, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(36, 3, new int[] { 2, 1, 1, 1,
                3, 4, 1, 4 }));
        patternTable.add(new CodewordPattern(36, 6, new int[] { 4, 1, 1, 1,
                4, 4, 1, 1 }));
        patternTable.add(new CodewordPattern(37, 0, new int[] { 5, 1, 1, 2,
                1, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(37, 3, new int[] { 3, 1, 1, 1,
                3, 4, 2, 2 }));
        patternTable.add(new CodewordPattern(37, 6, new int[] { 3, 1, 1, 1,
                5, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(38, 0, new int[] { 2, 1, 1, 2,
                1, 2, 2, 6 }));
        patternTable.add(new CodewordPattern(38, 3, new int[] { 2, 1, 1, 1,
                3, 5, 1, 3 }));
        patternTable.add(new CodewordPattern(38, 6, new int[] { 4, 1, 1, 1,
                5, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(39, 0, new int[] { 3, 1, 1, 2,
                1, 2, 3, 4 }));
        patternTable.add(new CodewordPattern(39, 3, new int[] { 3, 1, 1, 1,
                3, 5, 2, 1 }));
        patternTable.add(new CodewordPattern(39, 6, new int[] { 3, 1, 1, 1,
                5, 2, 1, 3 }));
        patternTable.add(new CodewordPattern(40, 0, new int[] { 4, 1, 1, 2,
                1, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(40, 3, new int[] { 2, 1, 1, 1,
                3, 6, 1, 2 }));
        patternTable.add(new CodewordPattern(40, 6, new int[] { 4, 1, 1, 1,
                5, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(41, 0, new int[] { 2, 1, 1, 2,
                1, 3, 2, 5 }));
        patternTable.add(new CodewordPattern(41, 3, new int[] { 2, 1, 1, 1,
                4, 1, 2, 5 }));
        patternTable.add(new CodewordPattern(41, 6, new int[] { 3, 1, 1, 1,
                5, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(42, 0, new int[] { 3, 1, 1, 2,
                1, 3, 3, 3 }));
        patternTable.add(new CodewordPattern(42, 3, new int[] { 3, 1, 1, 1,
                4, 1, 3, 3 }));
        patternTable.add(new CodewordPattern(42, 6, new int[] { 3, 1, 1, 1,
                5, 4, 1, 1 }));
        patternTable.add(new CodewordPattern(43, 0, new int[] { 1, 1, 1, 2,
                1, 4, 1, 6 }));
        patternTable.add(new CodewordPattern(43, 3, new int[] { 4, 1, 1, 1,
                4, 1, 4, 1 }));
        // Bars 2,1,6,1 give 2 - 1 + 6 - 1 = 6, so the cluster is 6. The widths sum to
        // 2+1+1+1+6+1+1+4 = 17. The 6-module bar sits in the middle at element 4, so the widest
        // element is not confined to either end of a pattern.
        patternTable.add(new CodewordPattern(43, 6, new int[] { 2, 1, 1, 1,
                6, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(44, 0, new int[] { 2, 1, 1, 2,
                1, 4, 2, 4 }));
        patternTable.add(new CodewordPattern(44, 3, new int[] { 1, 1, 1, 1,
                4, 2, 1, 6 }));
        patternTable.add(new CodewordPattern(44, 6, new int[] { 3, 1, 1, 1,
                6, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(45, 0, new int[] { 3, 1, 1, 2,
                1, 4, 3, 2 }));
        patternTable.add(new CodewordPattern(45, 3, new int[] { 2, 1, 1, 1,
                4, 2, 2, 4 }));
        patternTable.add(new CodewordPattern(45, 6, new int[] { 2, 1, 1, 1,
                6, 2, 1, 3 }));
        patternTable.add(new CodewordPattern(46, 0, new int[] { 1, 1, 1, 2,
                1, 5, 1, 5 }));
        patternTable.add(new CodewordPattern(46, 3, new int[] { 3, 1, 1, 1,
                4, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(46, 6, new int[] { 3, 1, 1, 1,
                6, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(47, 0, new int[] { 2, 1, 1, 2,
                1, 5, 2, 3 }));
        patternTable.add(new CodewordPattern(47, 3, new int[] { 1, 1, 1, 1,
                4, 3, 1, 5 }));
        patternTable.add(new CodewordPattern(47, 6, new int[] { 2, 1, 1, 1,
                6, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(48, 0, new int[] { 1, 1, 1, 2,
                1, 6, 1, 4 }));
        patternTable.add(new CodewordPattern(48, 3, new int[] { 2, 1, 1, 1,
                4, 3, 2, 3 }));
        // Bars 1,1,1,4 give -3, so the cluster is 6; the widths sum to 1+1+1+2+1+1+4+6 = 17.
        // Counting from zero, this is call 3*48 + 6/3 = 146, which shows how the three-per-value
        // layout places cluster 6 last within each value's group.
        patternTable.add(new CodewordPattern(48, 6, new int[] { 1, 1, 1, 2,
                1, 1, 4, 6 }));
        patternTable.add(new CodewordPattern(49, 0, new int[] { 2, 1, 1, 2,
                2, 1, 3, 5 }));
        patternTable.add(new CodewordPattern(49, 3, new int[] { 3, 1, 1, 1,
                4, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(49, 6, new int[] { 2, 1, 1, 2,
                1, 1, 5, 4 }));
        patternTable.add(new CodewordPattern(50, 0, new int[] { 3, 1, 1, 2,
                2, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(50, 3, new int[] { 1, 1, 1, 1,
                4, 4, 1, 4 }));
        patternTable.add(new CodewordPattern(50, 6, new int[] { 3, 1, 1, 2,
                1, 1, 6, 2 }));
        patternTable.add(new CodewordPattern(51, 0, new int[] { 4, 1, 1, 2,
                2, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(51, 3, new int[] { 2, 1, 1, 1,
                4, 4, 2, 2 }));
        patternTable.add(new CodewordPattern(51, 6, new int[] { 1, 1, 1, 2,
                1, 2, 4, 5 }));
        patternTable.add(new CodewordPattern(52, 0, new int[] { 1, 1, 1, 2,
                2, 2, 2, 6 }));
        patternTable.add(new CodewordPattern(52, 3, new int[] { 1, 1, 1, 1,
                4, 5, 1, 3 }));
        patternTable.add(new CodewordPattern(52, 6, new int[] { 2, 1, 1, 2,
                1, 2, 5, 3 }));
        patternTable.add(new CodewordPattern(53, 0, new int[] { 2, 1, 1, 2,
                2, 2, 3, 4 }));
        patternTable.add(new CodewordPattern(53, 3, new int[] { 2, 1, 1, 1,
                4, 5, 2, 1 }));
        patternTable.add(new CodewordPattern(53, 6, new int[] { 3, 1, 1, 2,
                1, 2, 6, 1 }));
        patternTable.add(new CodewordPattern(54, 0, new int[] { 3, 1, 1, 2,
                2, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(54, 3, new int[] { 1, 1, 1, 1,
                5, 1, 2, 5 }));
        patternTable.add(new CodewordPattern(54, 6, new int[] { 1, 1, 1, 2,
                1, 3, 4, 4 }));
        patternTable.add(new CodewordPattern(55, 0, new int[] { 1, 1, 1, 2,
                2, 3, 2, 5 }));
        patternTable.add(new CodewordPattern(55, 3, new int[] { 2, 1, 1, 1,
                5, 1, 3, 3 }));
        patternTable.add(new CodewordPattern(55, 6, new int[] { 2, 1, 1, 2,
                1, 3, 5, 2 }));
        patternTable.add(new CodewordPattern(56, 0, new int[] { 2, 1, 1, 2,
                2, 3, 3, 3 }));
        patternTable.add(new CodewordPattern(56, 3, new int[] { 3, 1, 1, 1,
                5, 1, 4, 1 }));
        patternTable.add(new CodewordPattern(56, 6, new int[] { 1, 1, 1, 2,
                1, 4, 4, 3 }));
        patternTable.add(new CodewordPattern(57, 0, new int[] { 3, 1, 1, 2,
                2, 3, 4, 1 }));
        patternTable.add(new CodewordPattern(57, 3, new int[] { 1, 1, 1, 1,
                5, 2, 2, 4 }));
        patternTable.add(new CodewordPattern(57, 6, new int[] { 2, 1, 1, 2,
                1, 4, 5, 1 }));
        patternTable.add(new CodewordPattern(58, 0, new int[] { 1, 1, 1, 2,
                2, 4, 2, 4 }));
        patternTable.add(new CodewordPattern(58, 3, new int[] { 2, 1, 1, 1,
                5, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(58, 6, new int[] { 1, 1, 1, 2,
                1, 5, 4, 2 }));
        patternTable.add(new CodewordPattern(59, 0, new int[] { 2, 1, 1, 2,
                2, 4, 3, 2 }));
        patternTable.add(new CodewordPattern(59, 3, new int[] { 1, 1, 1, 1,
                5, 3, 2, 3 }));
        // Bars 6,1,2,1 give 6 - 1 + 2 - 1 = 6, and (6 + 9) mod 9 = 6, which matches cluster 6. The
        // widths sum to 6+1+1+2+2+1+1+3 = 17. This is call 3*59 + 2 = 179, counted from zero.
        patternTable.add(new CodewordPattern(59, 6, new int[] { 6, 1, 1, 2,
                2, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(60, 0, new int[] { 1, 1, 1, 2,
                3, 1, 3, 5 }));
        patternTable.add(new CodewordPattern(60, 3, new int[] { 2, 1, 1, 1,
                5, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(60, 6, new int[] { 1, 1, 1, 2,
                2, 1, 5, 4 }));
        patternTable.add(new CodewordPattern(61, 0, new int[] { 2, 1, 1, 2,
                3, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(61, 3, new int[] { 1, 1, 1, 1,
                5, 4, 2, 2 }));
        patternTable.add(new CodewordPattern(61, 6, new int[] { 2, 1, 1, 2,
                2, 1, 6, 2 }));
        patternTable.add(new CodewordPattern(62, 0, new int[] { 3, 1, 1, 2,
                3, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(62, 3, new int[] { 1, 1, 1, 1,
                6, 1, 3, 3 }));
        patternTable.add(new CodewordPattern(62, 6, new int[] { 6, 1, 1, 2,
                2, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(63, 0, new int[] { 1, 1, 1, 2,
                3, 2, 3, 4 }));
        patternTable.add(new CodewordPattern(63, 3, new int[] { 2, 1, 1, 1,
                6, 1, 4, 1 }));
        patternTable.add(new CodewordPattern(63, 6, new int[] { 1, 1, 1, 2,
                2, 2, 5, 3 }));
        patternTable.add(new CodewordPattern(64, 0, new int[] { 2, 1, 1, 2,
                3, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(64, 3, new int[] { 1, 1, 1, 1,
                6, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(64, 6, new int[] { 2, 1, 1, 2,
                2, 2, 6, 1 }));
        patternTable.add(new CodewordPattern(65, 0, new int[] { 1, 1, 1, 2,
                3, 3, 3, 3 }));
        patternTable.add(new CodewordPattern(65, 3, new int[] { 1, 1, 1, 1,
                6, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(65, 6, new int[] { 6, 1, 1, 2,
                2, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(66, 0, new int[] { 2, 1, 1, 2,
                3, 3, 4, 1 }));
        // Bars 4,1,1,1 give 4 - 1 + 1 - 1 = 3, so the cluster is 3. The widths sum to
        // 4+1+1+2+1+1+1+6 = 17. By the same rule a bar difference of -6 would also yield cluster
        // 3, since (-6 + 9) mod 9 = 3; this entry is an example of the +3 case.
        patternTable.add(new CodewordPattern(66, 3, new int[] { 4, 1, 1, 2,
                1, 1, 1, 6 }));
        patternTable.add(new CodewordPattern(66, 6, new int[] { 1, 1, 1, 2,
                2, 3, 5, 2 }));
        patternTable.add(new CodewordPattern(67, 0, new int[] { 1, 1, 1, 2,
                4, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(67, 3, new int[] { 5, 1, 1, 2,
                1, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(67, 6, new int[] { 1, 1, 1, 2,
                2, 4, 5, 1 }));
        patternTable.add(new CodewordPattern(68, 0, new int[] { 2, 1, 1, 2,
                4, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(68, 3, new int[] { 6, 1, 1, 2,
                1, 1, 3, 2 }));
        // Bars 5,1,3,1 give 6, and with the +9 and mod the cluster is 6. The widths sum to
        // 5+1+1+2+3+1+1+3 = 17. The second space has grown to 2 modules compared with value 22 in
        // cluster 6 (5,1,1,1,3,1,1,4), and the last space gave up one module to compensate.
        patternTable.add(new CodewordPattern(68, 6, new int[] { 5, 1, 1, 2,
                3, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(69, 0, new int[] { 1, 1, 1, 2,
                4, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(69, 3, new int[] { 4, 1, 1, 2,
                1, 2, 1, 5 }));
        patternTable.add(new CodewordPattern(69, 6, new int[] { 6, 1, 1, 2,
                3, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(70, 0, new int[] { 1, 1, 1, 2,
                4, 3, 4, 1 }));
        patternTable.add(new CodewordPattern(70, 3, new int[] { 5, 1, 1, 2,
                1, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(70, 6, new int[] { 1, 1, 1, 2,
                3, 1, 6, 2 }));
        // Bars 2,1,1,2 cancel to 0, fitting cluster 0, and the widths sum to 2+1+1+3+1+1+2+6 = 17.
        // Element 3 is now 3 modules wide. This is call 3*71 = 213, counted from zero.
        patternTable.add(new CodewordPattern(71, 0, new int[] { 2, 1, 1, 3,
                1, 1, 2, 6 }));
        patternTable.add(new CodewordPattern(71, 3, new int[] { 6, 1, 1, 2,
                1, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(71, 6, new int[] { 5, 1, 1, 2,
                3, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(72, 0, new int[] { 3, 1, 1, 3,
                1, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(72, 3, new int[] { 4, 1, 1, 2,
                1, 3, 1, 4 }));
        patternTable.add(new CodewordPattern(72, 6, new int[] { 1, 1, 1, 2,
                3, 2, 6, 1 }));
        patternTable.add(new CodewordPattern(73, 0, new int[] { 4, 1, 1, 3,
                1, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(73, 3, new int[] { 5, 1, 1, 2,
                1, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(73, 6, new int[] { 5, 1, 1, 2,
                3, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(74, 0, new int[] { 2, 1, 1, 3,
                1, 2, 2, 5 }));
        patternTable.add(new CodewordPattern(74, 3, new int[] { 4, 1, 1, 2,
                1, 4, 1, 3 }));
        patternTable.add(new CodewordPattern(74, 6, new int[] { 4, 1, 1, 2,
                4, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(75, 0, new int[] { 3, 1, 1, 3,
                1, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(75, 3, new int[] { 5, 1, 1, 2,
                1, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(75, 6, new int[] { 5, 1, 1, 2,
                4, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(76, 0, new int[] { 4, 1, 1, 3,
                1, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(76, 3, new int[] { 4, 1, 1, 2,
                1, 5, 1, 2 }));
        patternTable.add(new CodewordPattern(76, 6, new int[] { 4, 1, 1, 2,
                4, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(77, 0, new int[] { 1, 1, 1, 3,
                1, 3, 1, 6 }));
        patternTable.add(new CodewordPattern(77, 3, new int[] { 4, 1, 1, 2,
                1, 6, 1, 1 }));
        patternTable.add(new CodewordPattern(77, 6, new int[] { 4, 1, 1, 2,
                4, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(78, 0, new int[] { 2, 1, 1, 3,
                1, 3, 2, 4 }));
        patternTable.add(new CodewordPattern(78, 3, new int[] { 3, 1, 1, 2,
                2, 1, 1, 6 }));
        patternTable.add(new CodewordPattern(78, 6, new int[] { 3, 1, 1, 2,
                5, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(79, 0, new int[] { 3, 1, 1, 3,
                1, 3, 3, 2 }));
        patternTable.add(new CodewordPattern(79, 3, new int[] { 4, 1, 1, 2,
                2, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(79, 6, new int[] { 4, 1, 1, 2,
                5, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(80, 0, new int[] { 1, 1, 1, 3,
                1, 4, 1, 5 }));
        patternTable.add(new CodewordPattern(80, 3, new int[] { 5, 1, 1, 2,
                2, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(80, 6, new int[] { 3, 1, 1, 2,
                5, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(81, 0, new int[] { 2, 1, 1, 3,
                1, 4, 2, 3 }));
        patternTable.add(new CodewordPattern(81, 3, new int[] { 3, 1, 1, 2,
                2, 2, 1, 5 }));
        patternTable.add(new CodewordPattern(81, 6, new int[] { 3, 1, 1, 2,
                5, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(82, 0, new int[] { 1, 1, 1, 3,
                1, 5, 1, 4 }));
        patternTable.add(new CodewordPattern(82, 3, new int[] { 4, 1, 1, 2,
                2, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(82, 6, new int[] { 2, 1, 1, 2,
                6, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(83, 0, new int[] { 1, 1, 1, 3,
                1, 6, 1, 3 }));
        patternTable.add(new CodewordPattern(83, 3, new int[] { 5, 1, 1, 2,
                2, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(83, 6, new int[] { 3, 1, 1, 2,
                6, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(84, 0, new int[] { 1, 1, 1, 3,
                2, 1, 2, 6 }));
        patternTable.add(new CodewordPattern(84, 3, new int[] { 3, 1, 1, 2,
                2, 3, 1, 4 }));
        patternTable.add(new CodewordPattern(84, 6, new int[] { 2, 1, 1, 2,
                6, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(85, 0, new int[] { 2, 1, 1, 3,
                2, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(85, 3, new int[] { 4, 1, 1, 2,
                2, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(85, 6, new int[] { 2, 1, 1, 2,
                6, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(86, 0, new int[] { 3, 1, 1, 3,
                2, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(86, 3, new int[] { 3, 1, 1, 2,
                2, 4, 1, 3 }));
        // Bars 1,1,1,4 give -3, and (-3 + 9) mod 9 = 6, so this is cluster 6. The widths sum to
        // 1+1+1+3+1+1+4+5 = 17. This is call 3*86 + 2 = 260, counted from zero.
        patternTable.add(new CodewordPattern(86, 6, new int[] { 1, 1, 1, 3,
                1, 1, 4, 5 }));
        patternTable.add(new CodewordPattern(87, 0, new int[] { 1, 1, 1, 3,
                2, 2, 2, 5 }));
        patternTable.add(new CodewordPattern(87, 3, new int[] { 4, 1, 1, 2,
                2, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(87, 6, new int[] { 2, 1, 1, 3,
                1, 1, 5, 3 }));
        patternTable.add(new CodewordPattern(88, 0, new int[] { 2, 1, 1, 3,
                2, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(88, 3, new int[] { 3, 1, 1, 2,
                2, 5, 1, 2 }));
        patternTable.add(new CodewordPattern(88, 6, new int[] { 3, 1, 1, 3,
                1, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(89, 0, new int[] { 3, 1, 1, 3,
                2, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(89, 3, new int[] { 3, 1, 1, 2,
                2, 6, 1, 1 }));
        patternTable.add(new CodewordPattern(89, 6, new int[] { 1, 1, 1, 3,
                1, 2, 4, 4 }));
        patternTable.add(new CodewordPattern(90, 0, new int[] { 1, 1, 1, 3,
                2, 3, 2, 4 }));
        patternTable.add(new CodewordPattern(90, 3, new int[] { 2, 1, 1, 2,
                3, 1, 1, 6 }));
        patternTable.add(new CodewordPattern(90, 6, new int[] { 2, 1, 1, 3,
                1, 2, 5, 2 }));
        patternTable.add(new CodewordPattern(91, 0, new int[] { 2, 1, 1, 3,
                2, 3, 3, 2 }));
        patternTable.add(new CodewordPattern(91, 3, new int[] { 3, 1, 1, 2,
                3, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(91, 6, new int[] { 1, 1, 1, 3,
                1, 3, 4, 3 }));
        patternTable.add(new CodewordPattern(92, 0, new int[] { 1, 1, 1, 3,
                2, 4, 2, 3 }));
        patternTable.add(new CodewordPattern(92, 3, new int[] { 4, 1, 1, 2,
                3, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(92, 6, new int[] { 2, 1, 1, 3,
                1, 3, 5, 1 }));
        patternTable.add(new CodewordPattern(93, 0, new int[] { 1, 1, 1, 3,
                2, 5, 2, 2 }));
        patternTable.add(new CodewordPattern(93, 3, new int[] { 2, 1, 1, 2,
                3, 2, 1, 5 }));
        patternTable.add(new CodewordPattern(93, 6, new int[] { 1, 1, 1, 3,
                1, 4, 4, 2 }));
        patternTable.add(new CodewordPattern(94, 0, new int[] { 1, 1, 1, 3,
                3, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(94, 3, new int[] { 3, 1, 1, 2,
                3, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(94, 6, new int[] { 1, 1, 1, 3,
                1, 5, 4, 1 }));
        patternTable.add(new CodewordPattern(95, 0, new int[] { 2, 1, 1, 3,
                3, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(95, 3, new int[] { 4, 1, 1, 2,
                3, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(95, 6, new int[] { 6, 1, 1, 3,
                2, 1, 1, 2 }));
        // Bars 1,1,3,3 give 1 - 1 + 3 - 3 = 0, which is cluster 0. The widths sum to
        // 1+1+1+3+3+2+3+3 = 17. No single element here is wider than 3 modules, so the width is
        // spread fairly evenly across the pattern.
        patternTable.add(new CodewordPattern(96, 0, new int[] { 1, 1, 1, 3,
                3, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(96, 3, new int[] { 2, 1, 1, 2,
                3, 3, 1, 4 }));
        patternTable.add(new CodewordPattern(96, 6, new int[] { 1, 1, 1, 3,
                2, 1, 5, 3 }));
        patternTable.add(new CodewordPattern(97, 0, new int[] { 2, 1, 1, 3,
                3, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(97, 3, new int[] { 3, 1, 1, 2,
                3, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(97, 6, new int[] { 2, 1, 1, 3,
                2, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(98, 0, new int[] { 1, 1, 1, 3,
                3, 3, 3, 2 }));
        patternTable.add(new CodewordPattern(98, 3, new int[] { 2, 1, 1, 2,
                3, 4, 1, 3 }));
        patternTable.add(new CodewordPattern(98, 6, new int[] { 6, 1, 1, 3,
                2, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(99, 0, new int[] { 1, 1, 1, 3,
                4, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(99, 3, new int[] { 3, 1, 1, 2,
                3, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(99, 6, new int[] { 1, 1, 1, 3,
                2, 2, 5, 2 }));
        // Bars 2,1,1,2 cancel to 0, and the widths sum to 2+1+1+4+1+1+2+5 = 17. This is the first
        // call for value 100: 3*100 + 0 = 300, counted from zero, so 300 earlier calls cover
        // values 0 to 99.
        patternTable.add(new CodewordPattern(100, 0, new int[] { 2, 1, 1, 4,
                1, 1, 2, 5 }));
        patternTable.add(new CodewordPattern(100, 3, new int[] { 2, 1, 1, 2,
                3, 5, 1, 2 }));
        patternTable.add(new CodewordPattern(100, 6, new int[] { 1, 1, 1, 3,
                2, 3, 5, 1 }));
        patternTable.add(new CodewordPattern(101, 0, new int[] { 3, 1, 1, 4,
                1, 1, 3, 3 }));
        patternTable.add(new CodewordPattern(101, 3, new int[] { 2, 1, 1, 2,
                3, 6, 1, 1 }));
        patternTable.add(new CodewordPattern(101, 6, new int[] { 5, 1, 1, 3,
                3, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(102, 0, new int[] { 4, 1, 1, 4,
                1, 1, 4, 1 }));
        patternTable.add(new CodewordPattern(102, 3, new int[] { 1, 1, 1, 2,
                4, 1, 1, 6 }));
        patternTable.add(new CodewordPattern(102, 6, new int[] { 1, 1, 1, 3,
                3, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(103, 0, new int[] { 1, 1, 1, 4,
                1, 2, 1, 6 }));
        patternTable.add(new CodewordPattern(103, 3, new int[] { 2, 1, 1, 2,
                4, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(103, 6, new int[] { 5, 1, 1, 3,
                3, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(104, 0, new int[] { 2, 1, 1, 4,
                1, 2, 2, 4 }));
        patternTable.add(new CodewordPattern(104, 3, new int[] { 3, 1, 1, 2,
                4, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(104, 6, new int[] { 4, 1, 1, 3,
                4, 1, 1, 2 }));
        // Bars 3,1,1,3 give 0, which is cluster 0. The widths sum to 3+1+1+4+1+2+3+2 = 17. These
        // are the same bars as value 0 in cluster 0, so the spaces alone (1,4,2,2 here against
        // 1,1,1,6) separate the two values.
        patternTable.add(new CodewordPattern(105, 0, new int[] { 3, 1, 1, 4,
                1, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(105, 3, new int[] { 1, 1, 1, 2,
                4, 2, 1, 5 }));
        patternTable.add(new CodewordPattern(105, 6, new int[] { 4, 1, 1, 3,
                4, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(106, 0, new int[] { 1, 1, 1, 4,
                1, 3, 1, 5 }));
        patternTable.add(new CodewordPattern(106, 3, new int[] { 2, 1, 1, 2,
                4, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(106, 6, new int[] { 3, 1, 1, 3,
                5, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(107, 0, new int[] { 2, 1, 1, 4,
                1, 3, 2, 3 }));
        patternTable.add(new CodewordPattern(107, 3, new int[] { 3, 1, 1, 2,
                4, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(107, 6, new int[] { 3, 1, 1, 3,
                5, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(108, 0, new int[] { 3, 1, 1, 4,
                1, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(108, 3, new int[] { 1, 1, 1, 2,
                4, 3, 1, 4 }));
        patternTable.add(new CodewordPattern(108, 6, new int[] { 2, 1, 1, 3,
                6, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(109, 0, new int[] { 1, 1, 1, 4,
                1, 4, 1, 4 }));
        patternTable.add(new CodewordPattern(109, 3, new int[] { 2, 1, 1, 2,
                4, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(109, 6, new int[] { 2, 1, 1, 3,
                6, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(110, 0, new int[] { 2, 1, 1, 4,
                1, 4, 2, 2 }));
        patternTable.add(new CodewordPattern(110, 3, new int[] { 1, 1, 1, 2,
                4, 4, 1, 3 }));
        patternTable.add(new CodewordPattern(110, 6, new int[] { 1, 1, 1, 4,
                1, 1, 4, 4 }));
        patternTable.add(new CodewordPattern(111, 0, new int[] { 1, 1, 1, 4,
                1, 5, 1, 3 }));
        patternTable.add(new CodewordPattern(111, 3, new int[] { 2, 1, 1, 2,
                4, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(111, 6, new int[] { 2, 1, 1, 4,
                1, 1, 5, 2 }));
        patternTable.add(new CodewordPattern(112, 0, new int[] { 2, 1, 1, 4,
                1, 5, 2, 1 }));
        patternTable.add(new CodewordPattern(112, 3, new int[] { 1, 1, 1, 2,
                4, 5, 1, 2 }));
        patternTable.add(new CodewordPattern(112, 6, new int[] { 1, 1, 1, 4,
                1, 2, 4, 3 }));
        patternTable.add(new CodewordPattern(113, 0, new int[] { 1, 1, 1, 4,
                2, 1, 2, 5 }));
        patternTable.add(new CodewordPattern(113, 3, new int[] { 1, 1, 1, 2,
                5, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(113, 6, new int[] { 2, 1, 1, 4,
                1, 2, 5, 1 }));
        patternTable.add(new CodewordPattern(114, 0, new int[] { 2, 1, 1, 4,
                2, 1, 3, 3 }));
        patternTable.add(new CodewordPattern(114, 3, new int[] { 2, 1, 1, 2,
                5, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(114, 6, new int[] { 1, 1, 1, 4,
                1, 3, 4, 2 }));
        patternTable.add(new CodewordPattern(115, 0, new int[] { 3, 1, 1, 4,
                2, 1, 4, 1 }));
        patternTable.add(new CodewordPattern(115, 3, new int[] { 1, 1, 1, 2,
                5, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(115, 6, new int[] { 1, 1, 1, 4,
                1, 4, 4, 1 }));
        patternTable.add(new CodewordPattern(116, 0, new int[] { 1, 1, 1, 4,
                2, 2, 2, 4 }));
        patternTable.add(new CodewordPattern(116, 3, new int[] { 2, 1, 1, 2,
                5, 2, 3, 1 }));
        // Bars 6,1,2,1 give 6, and (6 + 9) mod 9 = 6, cluster 6. The widths sum to 6+1+1+4+2+1+1+1
        // = 17. The last three elements are each a single module, which is why the first bar and
        // second space can be as wide as 6 and 4.
        patternTable.add(new CodewordPattern(116, 6, new int[] { 6, 1, 1, 4,
                2, 1, 1, 1 }));
        patternTable.add(new CodewordPattern(117, 0, new int[] { 2, 1, 1, 4,
                2, 2, 3, 2 }));
        patternTable.add(new CodewordPattern(117, 3, new int[] { 1, 1, 1, 2,
                5, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(117, 6, new int[] { 1, 1, 1, 4,
                2, 1, 5, 2 }));
        patternTable.add(new CodewordPattern(118, 0, new int[] { 1, 1, 1, 4,
                2, 3, 2, 3 }));
        patternTable.add(new CodewordPattern(118, 3, new int[] { 1, 1, 1, 2,
                5, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(118, 6, new int[] { 1, 1, 1, 4,
                2, 2, 5, 1 }));
        patternTable.add(new CodewordPattern(119, 0, new int[] { 2, 1, 1, 4,
                2, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(119, 3, new int[] { 1, 1, 1, 2,
                6, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(119, 6, new int[] { 5, 1, 1, 4,
                3, 1, 1, 1 }));
        patternTable.add(new CodewordPattern(120, 0, new int[] { 1, 1, 1, 4,
                2, 4, 2, 2 }));
        patternTable.add(new CodewordPattern(120, 3, new int[] { 1, 1, 1, 2,
                6, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(120, 6, new int[] { 4, 1, 1, 4,
                4, 1, 1, 1 }));
        patternTable.add(new CodewordPattern(121, 0, new int[] { 1, 1, 1, 4,
                2, 5, 2, 1 }));
        // Bars 4,1,1,1 give 4 - 1 + 1 - 1 = 3, so the cluster is 3. The widths sum to
        // 4+1+1+3+1+1+1+5 = 17. This is call 3*121 + 1 = 364, counted from zero.
        patternTable.add(new CodewordPattern(121, 3, new int[] { 4, 1, 1, 3,
                1, 1, 1, 5 }));
        patternTable.add(new CodewordPattern(121, 6, new int[] { 3, 1, 1, 4,
                5, 1, 1, 1 }));
        patternTable.add(new CodewordPattern(122, 0, new int[] { 2, 1, 1, 4,
                3, 1, 4, 1 }));
        patternTable.add(new CodewordPattern(122, 3, new int[] { 5, 1, 1, 3,
                1, 1, 2, 3 }));
        patternTable.add(new CodewordPattern(122, 6, new int[] { 1, 1, 1, 5,
                1, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(123, 0, new int[] { 1, 1, 1, 4,
                3, 3, 3, 1 }));
        patternTable.add(new CodewordPattern(123, 3, new int[] { 6, 1, 1, 3,
                1, 1, 3, 1 }));
        patternTable.add(new CodewordPattern(123, 6, new int[] { 2, 1, 1, 5,
                1, 1, 5, 1 }));
        // All four bars are 1 module, so the difference is 0 and the cluster is 0. The spaces
        // 1,5,1,6 carry 13 of the 17 modules: 1+1+1+5+1+1+1+6 = 17.
        patternTable.add(new CodewordPattern(124, 0, new int[] { 1, 1, 1, 5,
                1, 1, 1, 6 }));
        patternTable.add(new CodewordPattern(124, 3, new int[] { 4, 1, 1, 3,
                1, 2, 1, 4 }));
        patternTable.add(new CodewordPattern(124, 6, new int[] { 1, 1, 1, 5,
                1, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(125, 0, new int[] { 2, 1, 1, 5,
                1, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(125, 3, new int[] { 5, 1, 1, 3,
                1, 2, 2, 2 }));
        patternTable.add(new CodewordPattern(125, 6, new int[] { 1, 1, 1, 5,
                1, 3, 4, 1 }));
        patternTable.add(new CodewordPattern(126, 0, new int[] { 3, 1, 1, 5,
                1, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(126, 3, new int[] { 4, 1, 1, 3,
                1, 3, 1, 3 }));
        patternTable.add(new CodewordPattern(126, 6, new int[] { 1, 1, 1, 5,
                2, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(127, 0, new int[] { 1, 1, 1, 5,
                1, 2, 1, 5 }));
        patternTable.add(new CodewordPattern(127, 3, new int[] { 5, 1, 1, 3,
                1, 3, 2, 1 }));
        // Bars 1,1,1,4 give -3, so the cluster is 6. The widths sum to 1+1+1+6+1+1+4+2 = 17.
        // Element 3, a space, is at the 6-module maximum, so it cannot be widened further without
        // breaking the element width range.
        patternTable.add(new CodewordPattern(127, 6, new int[] { 1, 1, 1, 6,
                1, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(128, 0, new int[] { 2, 1, 1, 5,
                1, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(128, 3, new int[] { 4, 1, 1, 3,
                1, 4, 1, 2 }));
        patternTable.add(new CodewordPattern(128, 6, new int[] { 1, 1, 1, 6,
                1, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(129, 0, new int[] { 3, 1, 1, 5,
                1, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(129, 3, new int[] { 4, 1, 1, 3,
                1, 5, 1, 1 }));
        // Bars 1,1,1,4 give -3, which maps to 6. The widths sum to 1+2+1+1+1+1+4+6 = 17. Unlike
        // the earlier entries shown, the first space (element 1) is 2 modules rather than 1.
        patternTable.add(new CodewordPattern(129, 6, new int[] { 1, 2, 1, 1,
                1, 1, 4, 6 }));
        patternTable.add(new CodewordPattern(130, 0, new int[] { 1, 1, 1, 5,
                1, 3, 1, 4 }));
        patternTable.add(new CodewordPattern(130, 3, new int[] { 3, 1, 1, 3,
                2, 1, 1, 5 }));
        patternTable.add(new CodewordPattern(130, 6, new int[] { 2, 2, 1, 1,
                1, 1, 5, 4 }));
        patternTable.add(new CodewordPattern(131, 0, new int[] { 2, 1, 1, 5,
                1, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(131, 3, new int[] { 4, 1, 1, 3,
                2, 1, 2, 3 }));
        patternTable.add(new CodewordPattern(131, 6, new int[] { 3, 2, 1, 1,
                1, 1, 6, 2 }));
        patternTable.add(new CodewordPattern(132, 0, new int[] { 1, 1, 1, 5,
                1, 4, 1, 3 }));
        patternTable.add(new CodewordPattern(132, 3, new int[] { 5, 1, 1, 3,
                2, 1, 3, 1 }));
        patternTable.add(new CodewordPattern(132, 6, new int[] { 1, 2, 1, 1,
                1, 2, 4, 5 }));
        patternTable.add(new CodewordPattern(133, 0, new int[] { 2, 1, 1, 5,
                1, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(133, 3, new int[] { 3, 1, 1, 3,
                2, 2, 1, 4 }));
        patternTable.add(new CodewordPattern(133, 6, new int[] { 2, 2, 1, 1,
                1, 2, 5, 3 }));
        patternTable.add(new CodewordPattern(134, 0, new int[] { 1, 1, 1, 5,
                1, 5, 1, 2 }));
        patternTable.add(new CodewordPattern(134, 3, new int[] { 4, 1, 1, 3,
                2, 2, 2, 2 }));
        patternTable.add(new CodewordPattern(134, 6, new int[] { 3, 2, 1, 1,
                1, 2, 6, 1 }));
        patternTable.add(new CodewordPattern(135, 0, new int[] { 1, 1, 1, 5,
                2, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(135, 3, new int[] { 3, 1, 1, 3,
                2, 3, 1, 3 }));
        patternTable.add(new CodewordPattern(135, 6, new int[] { 1, 2, 1, 1,
                1, 3, 4, 4 }));
        patternTable.add(new CodewordPattern(136, 0, new int[] { 1, 1, 1, 5,
                2, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(136, 3, new int[] { 4, 1, 1, 3,
                2, 3, 2, 1 }));
        patternTable.add(new CodewordPattern(136, 6, new int[] { 2, 2, 1, 1,
                1, 3, 5, 2 }));
        patternTable.add(new CodewordPattern(137, 0, new int[] { 1, 1, 1, 5,
                2, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(137, 3, new int[] { 3, 1, 1, 3,
                2, 4, 1, 2 }));
        patternTable.add(new CodewordPattern(137, 6, new int[] { 1, 2, 1, 1,
                1, 4, 4, 3 }));
        // Bars 1,1,1,1 give 0, so the cluster is 0. The widths sum to 1+1+1+6+1+1+1+5 = 17. Only
        // the second and fourth spaces exceed 1 module, which makes this one of the most lopsided
        // patterns in the sequence.
        patternTable.add(new CodewordPattern(138, 0, new int[] { 1, 1, 1, 6,
                1, 1, 1, 5 }));
        patternTable.add(new CodewordPattern(138, 3, new int[] { 3, 1, 1, 3,
                2, 5, 1, 1 }));
        patternTable.add(new CodewordPattern(138, 6, new int[] { 2, 2, 1, 1,
                1, 4, 5, 1 }));
        patternTable.add(new CodewordPattern(139, 0, new int[] { 3, 1, 1, 6,
                1, 1, 3, 1 }));
        patternTable.add(new CodewordPattern(139, 3, new int[] { 2, 1, 1, 3,
                3, 1, 1, 5 }));
        patternTable.add(new CodewordPattern(139, 6, new int[] { 1, 2, 1, 1,
                1, 5, 4, 2 }));
        patternTable.add(new CodewordPattern(140, 0, new int[] { 2, 1, 1, 6,
                1, 2, 2, 2 }));
        patternTable.add(new CodewordPattern(140, 3, new int[] { 3, 1, 1, 3,
                3, 1, 2, 3 }));
        patternTable.add(new CodewordPattern(140, 6, new int[] { 6, 2, 1, 1,
                2, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(141, 0, new int[] { 2, 1, 1, 6,
                1, 3, 2, 1 }));
        patternTable.add(new CodewordPattern(141, 3, new int[] { 4, 1, 1, 3,
                3, 1, 3, 1 }));
        patternTable.add(new CodewordPattern(141, 6, new int[] { 1, 2, 1, 1,
                2, 1, 5, 4 }));
        patternTable.add(new CodewordPattern(142, 0, new int[] { 1, 1, 1, 6,
                1, 5, 1, 1 }));
        patternTable.add(new CodewordPattern(142, 3, new int[] { 2, 1, 1, 3,
                3, 2, 1, 4 }));
        patternTable.add(new CodewordPattern(142, 6, new int[] { 2, 2, 1, 1,
                2, 1, 6, 2 }));
        // Bars 3,1,1,3 cancel to 0. The widths sum to 3+2+1+1+1+1+3+5 = 17. This is call 3*143 =
        // 429, counted from zero, and the first space is 2 modules here.
        patternTable.add(new CodewordPattern(143, 0, new int[] { 3, 2, 1, 1,
                1, 1, 3, 5 }));
        patternTable.add(new CodewordPattern(143, 3, new int[] { 3, 1, 1, 3,
                3, 2, 2, 2 }));
        patternTable.add(new CodewordPattern(143, 6, new int[] { 6, 2, 1, 1,
                2, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(144, 0, new int[] { 4, 2, 1, 1,
                1, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(144, 3, new int[] { 2, 1, 1, 3,
                3, 3, 1, 3 }));
        patternTable.add(new CodewordPattern(144, 6, new int[] { 1, 2, 1, 1,
                2, 2, 5, 3 }));
        patternTable.add(new CodewordPattern(145, 0, new int[] { 5, 2, 1, 1,
                1, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(145, 3, new int[] { 3, 1, 1, 3,
                3, 3, 2, 1 }));
        patternTable.add(new CodewordPattern(145, 6, new int[] { 2, 2, 1, 1,
                2, 2, 6, 1 }));
        patternTable.add(new CodewordPattern(146, 0, new int[] { 2, 2, 1, 1,
                1, 2, 2, 6 }));
        patternTable.add(new CodewordPattern(146, 3, new int[] { 2, 1, 1, 3,
                3, 4, 1, 2 }));
        patternTable.add(new CodewordPattern(146, 6, new int[] { 6, 2, 1, 1,
                2, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(147, 0, new int[] { 3, 2, 1, 1,
                1, 2, 3, 4 }));
        patternTable.add(new CodewordPattern(147, 3, new int[] { 2, 1, 1, 3,
                3, 5, 1, 1 }));
        patternTable.add(new CodewordPattern(147, 6, new int[] { 1, 2, 1, 1,
                2, 3, 5, 2 }));
        patternTable.add(new CodewordPattern(148, 0, new int[] { 4, 2, 1, 1,
                1, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(148, 3, new int[] { 1, 1, 1, 3,
                4, 1, 1, 5 }));
        patternTable.add(new CodewordPattern(148, 6, new int[] { 1, 2, 1, 1,
                2, 4, 5, 1 }));
        patternTable.add(new CodewordPattern(149, 0, new int[] { 2, 2, 1, 1,
                1, 3, 2, 5 }));
        patternTable.add(new CodewordPattern(149, 3, new int[] { 2, 1, 1, 3,
                4, 1, 2, 3 }));
        patternTable.add(new CodewordPattern(149, 6, new int[] { 5, 2, 1, 1,
                3, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(150, 0, new int[] { 3, 2, 1, 1,
                1, 3, 3, 3 }));
        patternTable.add(new CodewordPattern(150, 3, new int[] { 3, 1, 1, 3,
                4, 1, 3, 1 }));
        patternTable.add(new CodewordPattern(150, 6, new int[] { 6, 2, 1, 1,
                3, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(151, 0, new int[] { 4, 2, 1, 1,
                1, 3, 4, 1 }));
        patternTable.add(new CodewordPattern(151, 3, new int[] { 1, 1, 1, 3,
                4, 2, 1, 4 }));
        patternTable.add(new CodewordPattern(151, 6, new int[] { 1, 2, 1, 1,
                3, 1, 6, 2 }));
        patternTable.add(new CodewordPattern(152, 0, new int[] { 1, 2, 1, 1,
                1, 4, 1, 6 }));
        patternTable.add(new CodewordPattern(152, 3, new int[] { 2, 1, 1, 3,
                4, 2, 2, 2 }));
        patternTable.add(new CodewordPattern(152, 6, new int[] { 5, 2, 1, 1,
                3, 2, 1, 2 }));
        // Bars 2,1,1,2 give 0, which is cluster 0. The widths sum to 2+2+1+1+1+4+2+4 = 17. Both
        // wide elements are spaces (elements 5 and 7), so the bar difference stays near zero even
        // though the pattern looks uneven.
        patternTable.add(new CodewordPattern(153, 0, new int[] { 2, 2, 1, 1,
                1, 4, 2, 4 }));
        patternTable.add(new CodewordPattern(153, 3, new int[] { 1, 1, 1, 3,
                4, 3, 1, 3 }));
        patternTable.add(new CodewordPattern(153, 6, new int[] { 1, 2, 1, 1,
                3, 2, 6, 1 }));
        patternTable.add(new CodewordPattern(154, 0, new int[] { 1, 2, 1, 1,
                1, 5, 1, 5 }));
        patternTable.add(new CodewordPattern(154, 3, new int[] { 2, 1, 1, 3,
                4, 3, 2, 1 }));
        patternTable.add(new CodewordPattern(154, 6, new int[] { 5, 2, 1, 1,
                3, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(155, 0, new int[] { 2, 2, 1, 1,
                2, 1, 3, 5 }));
        patternTable.add(new CodewordPattern(155, 3, new int[] { 1, 1, 1, 3,
                4, 4, 1, 2 }));
        patternTable.add(new CodewordPattern(155, 6, new int[] { 4, 2, 1, 1,
                4, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(156, 0, new int[] { 3, 2, 1, 1,
                2, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(156, 3, new int[] { 1, 1, 1, 3,
                4, 5, 1, 1 }));
        patternTable.add(new CodewordPattern(156, 6, new int[] { 5, 2, 1, 1,
                4, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(157, 0, new int[] { 4, 2, 1, 1,
                2, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(157, 3, new int[] { 1, 1, 1, 3,
                5, 1, 2, 3 }));
        patternTable.add(new CodewordPattern(157, 6, new int[] { 4, 2, 1, 1,
                4, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(158, 0, new int[] { 1, 2, 1, 1,
                2, 2, 2, 6 }));
        patternTable.add(new CodewordPattern(158, 3, new int[] { 2, 1, 1, 3,
                5, 1, 3, 1 }));
        patternTable.add(new CodewordPattern(158, 6, new int[] { 4, 2, 1, 1,
                4, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(159, 0, new int[] { 2, 2, 1, 1,
                2, 2, 3, 4 }));
        patternTable.add(new CodewordPattern(159, 3, new int[] { 1, 1, 1, 3,
                5, 2, 2, 2 }));
        patternTable.add(new CodewordPattern(159, 6, new int[] { 3, 2, 1, 1,
                5, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(160, 0, new int[] { 3, 2, 1, 1,
                2, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(160, 3, new int[] { 1, 1, 1, 3,
                5, 3, 2, 1 }));
        patternTable.add(new CodewordPattern(160, 6, new int[] { 4, 2, 1, 1,
                5, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(161, 0, new int[] { 1, 2, 1, 1,
                2, 3, 2, 5 }));
        patternTable.add(new CodewordPattern(161, 3, new int[] { 1, 1, 1, 3,
                6, 1, 3, 1 }));
        patternTable.add(new CodewordPattern(161, 6, new int[] { 3, 2, 1, 1,
                5, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(162, 0, new int[] { 2, 2, 1, 1,
                2, 3, 3, 3 }));
        // Bars 4,1,1,1 give 3, so the cluster is 3. The widths sum to 4+1+1+4+1+1+1+4 = 17. This
        // is call 3*162 + 1 = 487, counted from zero.
        patternTable.add(new CodewordPattern(162, 3, new int[] { 4, 1, 1, 4,
                1, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(162, 6, new int[] { 3, 2, 1, 1,
                5, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(163, 0, new int[] { 1, 2, 1, 1,
                2, 4, 2, 4 }));
        patternTable.add(new CodewordPattern(163, 3, new int[] { 5, 1, 1, 4,
                1, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(163, 6, new int[] { 2, 2, 1, 1,
                6, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(164, 0, new int[] { 1, 2, 1, 1,
                2, 5, 2, 3 }));
        patternTable.add(new CodewordPattern(164, 3, new int[] { 4, 1, 1, 4,
                1, 2, 1, 3 }));
        patternTable.add(new CodewordPattern(164, 6, new int[] { 3, 2, 1, 1,
                6, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(165, 0, new int[] { 1, 2, 1, 1,
                3, 1, 3, 5 }));
        patternTable.add(new CodewordPattern(165, 3, new int[] { 5, 1, 1, 4,
                1, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(165, 6, new int[] { 2, 2, 1, 1,
                6, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(166, 0, new int[] { 2, 2, 1, 1,
                3, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(166, 3, new int[] { 4, 1, 1, 4,
                1, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(166, 6, new int[] { 2, 2, 1, 1,
                6, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(167, 0, new int[] { 3, 2, 1, 1,
                3, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(167, 3, new int[] { 4, 1, 1, 4,
                1, 4, 1, 1 }));
        // Here the second bar is 2 modules. Bars 2,2,1,4 give 2 - 2 + 1 - 4 = -3, and (-3 + 9) mod
        // 9 = 6, which matches cluster 6. The widths sum to 2+1+2+1+1+1+4+5 = 17.
        patternTable.add(new CodewordPattern(167, 6, new int[] { 2, 1, 2, 1,
                1, 1, 4, 5 }));
        patternTable.add(new CodewordPattern(168, 0, new int[] { 1, 2, 1, 1,
                3, 2, 3, 4 }));
        patternTable.add(new CodewordPattern(168, 3, new int[] { 3, 1, 1, 4,
                2, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(168, 6, new int[] { 3, 1, 2, 1,
                1, 1, 5, 3 }));
        patternTable.add(new CodewordPattern(169, 0, new int[] { 2, 2, 1, 1,
                3, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(169, 3, new int[] { 4, 1, 1, 4,
                2, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(169, 6, new int[] { 4, 1, 2, 1,
                1, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(170, 0, new int[] { 1, 2, 1, 1,
                3, 3, 3, 3 }));
        patternTable.add(new CodewordPattern(170, 3, new int[] { 3, 1, 1, 4,
                2, 2, 1, 3 }));
        // Bars 1,2,1,3 give 1 - 2 + 1 - 3 = -3, which becomes 6 after the +9 and mod. The widths
        // sum to 1+1+2+1+1+2+3+6 = 17. The final space takes the 6-module maximum.
        patternTable.add(new CodewordPattern(170, 6, new int[] { 1, 1, 2, 1,
                1, 2, 3, 6 }));
        patternTable.add(new CodewordPattern(171, 0, new int[] { 1, 2, 1, 1,
                3, 4, 3, 2 }));
        patternTable.add(new CodewordPattern(171, 3, new int[] { 4, 1, 1, 4,
                2, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(171, 6, new int[] { 2, 1, 2, 1,
                1, 2, 4, 4 }));
        patternTable.add(new CodewordPattern(172, 0, new int[] { 1, 2, 1, 1,
                4, 1, 4, 3 }));
        patternTable.add(new CodewordPattern(172, 3, new int[] { 3, 1, 1, 4,
                2, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(172, 6, new int[] { 3, 1, 2, 1,
                1, 2, 5, 2 }));
        patternTable.add(new CodewordPattern(173, 0, new int[] { 2, 2, 1, 1,
                4, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(173, 3, new int[] { 3, 1, 1, 4,
                2, 4, 1, 1 }));
        patternTable.add(new CodewordPattern(173, 6, new int[] { 1, 1, 2, 1,
                1, 3, 3, 5 }));
        patternTable.add(new CodewordPattern(174, 0, new int[] { 1, 2, 1, 1,
                4, 2, 4, 2 }));
        patternTable.add(new CodewordPattern(174, 3, new int[] { 2, 1, 1, 4,
                3, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(174, 6, new int[] { 2, 1, 2, 1,
                1, 3, 4, 3 }));
        patternTable.add(new CodewordPattern(175, 0, new int[] { 1, 2, 1, 1,
                5, 1, 5, 1 }));
        patternTable.add(new CodewordPattern(175, 3, new int[] { 3, 1, 1, 4,
                3, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(175, 6, new int[] { 3, 1, 2, 1,
                1, 3, 5, 1 }));
        // Bars 3,2,1,2 give 3 - 2 + 1 - 2 = 0, which is cluster 0. The widths sum to
        // 3+1+2+1+1+1+2+6 = 17. This is call 3*176 = 528, counted from zero.
        patternTable.add(new CodewordPattern(176, 0, new int[] { 3, 1, 2, 1,
                1, 1, 2, 6 }));
        patternTable.add(new CodewordPattern(176, 3, new int[] { 2, 1, 1, 4,
                3, 2, 1, 3 }));
        patternTable.add(new CodewordPattern(176, 6, new int[] { 1, 1, 2, 1,
                1, 4, 3, 4 }));
        patternTable.add(new CodewordPattern(177, 0, new int[] { 4, 1, 2, 1,
                1, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(177, 3, new int[] { 3, 1, 1, 4,
                3, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(177, 6, new int[] { 2, 1, 2, 1,
                1, 4, 4, 2 }));
        patternTable.add(new CodewordPattern(178, 0, new int[] { 5, 1, 2, 1,
                1, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(178, 3, new int[] { 2, 1, 1, 4,
                3, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(178, 6, new int[] { 1, 1, 2, 1,
                1, 5, 3, 3 }));
        patternTable.add(new CodewordPattern(179, 0, new int[] { 3, 1, 2, 1,
                1, 2, 2, 5 }));
        patternTable.add(new CodewordPattern(179, 3, new int[] { 2, 1, 1, 4,
                3, 4, 1, 1 }));
        patternTable.add(new CodewordPattern(179, 6, new int[] { 2, 1, 2, 1,
                1, 5, 4, 1 }));
        patternTable.add(new CodewordPattern(180, 0, new int[] { 4, 1, 2, 1,
                1, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(180, 3, new int[] { 1, 1, 1, 4,
                4, 1, 1, 4 }));
        patternTable.add(new CodewordPattern(180, 6, new int[] { 1, 1, 2, 1,
                1, 6, 3, 2 }));
        patternTable.add(new CodewordPattern(181, 0, new int[] { 5, 1, 2, 1,
                1, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(181, 3, new int[] { 2, 1, 1, 4,
                4, 1, 2, 2 }));
        // Bars 1,1,1,4 give -3, so the cluster is 6. The widths sum to 1+2+1+2+1+1+4+5 = 17. The
        // first two spaces are both 2 modules wide.
        patternTable.add(new CodewordPattern(181, 6, new int[] { 1, 2, 1, 2,
                1, 1, 4, 5 }));
        patternTable.add(new CodewordPattern(182, 0, new int[] { 2, 1, 2, 1,
                1, 3, 1, 6 }));
        patternTable.add(new CodewordPattern(182, 3, new int[] { 1, 1, 1, 4,
                4, 2, 1, 3 }));
        patternTable.add(new CodewordPattern(182, 6, new int[] { 2, 2, 1, 2,
                1, 1, 5, 3 }));
        patternTable.add(new CodewordPattern(183, 0, new int[] { 3, 1, 2, 1,
                1, 3, 2, 4 }));
        patternTable.add(new CodewordPattern(183, 3, new int[] { 2, 1, 1, 4,
                4, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(183, 6, new int[] { 3, 2, 1, 2,
                1, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(184, 0, new int[] { 4, 1, 2, 1,
                1, 3, 3, 2 }));
        patternTable.add(new CodewordPattern(184, 3, new int[] { 1, 1, 1, 4,
                4, 3, 1, 2 }));
        patternTable.add(new CodewordPattern(184, 6, new int[] { 1, 1, 2, 1,
                2, 1, 4, 5 }));
        patternTable.add(new CodewordPattern(185, 0, new int[] { 2, 1, 2, 1,
                1, 4, 1, 5 }));
        patternTable.add(new CodewordPattern(185, 3, new int[] { 1, 1, 1, 4,
                4, 4, 1, 1 }));
        patternTable.add(new CodewordPattern(185, 6, new int[] { 1, 2, 1, 2,
                1, 2, 4, 4 }));
        patternTable.add(new CodewordPattern(186, 0, new int[] { 3, 1, 2, 1,
                1, 4, 2, 3 }));
        patternTable.add(new CodewordPattern(186, 3, new int[] { 1, 1, 1, 4,
                5, 1, 2, 2 }));
        patternTable.add(new CodewordPattern(186, 6, new int[] { 2, 2, 1, 2,
                1, 2, 5, 2 }));
        patternTable.add(new CodewordPattern(187, 0, new int[] { 4, 1, 2, 1,
                1, 4, 3, 1 }));
        patternTable.add(new CodewordPattern(187, 3, new int[] { 1, 1, 1, 4,
                5, 2, 2, 1 }));
        patternTable.add(new CodewordPattern(187, 6, new int[] { 1, 1, 2, 1,
                2, 2, 4, 4 }));
        patternTable.add(new CodewordPattern(188, 0, new int[] { 2, 1, 2, 1,
                1, 5, 1, 4 }));
        // Bars 4,1,1,1 give 3, cluster 3. The widths sum to 4+1+1+5+1+1+1+3 = 17. This is call
        // 3*188 + 1 = 565, counted from zero.
        patternTable.add(new CodewordPattern(188, 3, new int[] { 4, 1, 1, 5,
                1, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(188, 6, new int[] { 2, 1, 2, 1,
                2, 2, 5, 2 }));
        patternTable.add(new CodewordPattern(189, 0, new int[] { 3, 1, 2, 1,
                1, 5, 2, 2 }));
        patternTable.add(new CodewordPattern(189, 3, new int[] { 5, 1, 1, 5,
                1, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(189, 6, new int[] { 2, 2, 1, 2,
                1, 3, 5, 1 }));
        patternTable.add(new CodewordPattern(190, 0, new int[] { 2, 2, 1, 2,
                1, 1, 2, 6 }));
        patternTable.add(new CodewordPattern(190, 3, new int[] { 4, 1, 1, 5,
                1, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(190, 6, new int[] { 1, 1, 2, 1,
                2, 3, 4, 3 }));
        patternTable.add(new CodewordPattern(191, 0, new int[] { 3, 2, 1, 2,
                1, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(191, 3, new int[] { 4, 1, 1, 5,
                1, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(191, 6, new int[] { 1, 2, 1, 2,
                1, 4, 4, 2 }));
        patternTable.add(new CodewordPattern(192, 0, new int[] { 4, 2, 1, 2,
                1, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(192, 3, new int[] { 3, 1, 1, 5,
                2, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(192, 6, new int[] { 1, 1, 2, 1,
                2, 4, 4, 2 }));
        patternTable.add(new CodewordPattern(193, 0, new int[] { 2, 1, 2, 1,
                2, 1, 2, 6 }));
        patternTable.add(new CodewordPattern(193, 3, new int[] { 4, 1, 1, 5,
                2, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(193, 6, new int[] { 1, 2, 1, 2,
                1, 5, 4, 1 }));
        patternTable.add(new CodewordPattern(194, 0, new int[] { 2, 2, 1, 2,
                1, 2, 2, 5 }));
        patternTable.add(new CodewordPattern(194, 3, new int[] { 3, 1, 1, 5,
                2, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(194, 6, new int[] { 1, 1, 2, 1,
                2, 5, 4, 1 }));
        patternTable.add(new CodewordPattern(195, 0, new int[] { 3, 2, 1, 2,
                1, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(195, 3, new int[] { 3, 1, 1, 5,
                2, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(195, 6, new int[] { 6, 2, 1, 2,
                2, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(196, 0, new int[] { 4, 2, 1, 2,
                1, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(196, 3, new int[] { 2, 1, 1, 5,
                3, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(196, 6, new int[] { 1, 2, 1, 2,
                2, 1, 5, 3 }));
        patternTable.add(new CodewordPattern(197, 0, new int[] { 2, 1, 2, 1,
                2, 2, 2, 5 }));
        patternTable.add(new CodewordPattern(197, 3, new int[] { 3, 1, 1, 5,
                3, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(197, 6, new int[] { 2, 2, 1, 2,
                2, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(198, 0, new int[] { 3, 1, 2, 1,
                2, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(198, 3, new int[] { 2, 1, 1, 5,
                3, 2, 1, 2 }));
        // Bars 6,2,3,1 give 6 - 2 + 3 - 1 = 6, and (6 + 9) mod 9 = 6. The widths sum to
        // 6+1+2+1+3+1+1+2 = 17. A wide second bar is offset by an equally raised third bar, so the
        // difference still lands on 6.
        patternTable.add(new CodewordPattern(198, 6, new int[] { 6, 1, 2, 1,
                3, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(199, 0, new int[] { 4, 1, 2, 1,
                2, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(199, 3, new int[] { 2, 1, 1, 5,
                3, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(199, 6, new int[] { 6, 2, 1, 2,
                2, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(200, 0, new int[] { 1, 1, 2, 1,
                2, 3, 1, 6 }));
        patternTable.add(new CodewordPattern(200, 3, new int[] { 1, 1, 1, 5,
                4, 1, 1, 3 }));
        patternTable.add(new CodewordPattern(200, 6, new int[] { 1, 1, 2, 1,
                3, 1, 5, 3 }));
        patternTable.add(new CodewordPattern(201, 0, new int[] { 1, 2, 1, 2,
                1, 4, 1, 5 }));
        patternTable.add(new CodewordPattern(201, 3, new int[] { 2, 1, 1, 5,
                4, 1, 2, 1 }));
        patternTable.add(new CodewordPattern(201, 6, new int[] { 1, 2, 1, 2,
                2, 2, 5, 2 }));
        patternTable.add(new CodewordPattern(202, 0, new int[] { 2, 2, 1, 2,
                1, 4, 2, 3 }));
        patternTable.add(new CodewordPattern(202, 3, new int[] { 1, 1, 1, 5,
                4, 2, 1, 2 }));
        patternTable.add(new CodewordPattern(202, 6, new int[] { 6, 1, 2, 1,
                3, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(203, 0, new int[] { 3, 2, 1, 2,
                1, 4, 3, 1 }));
        patternTable.add(new CodewordPattern(203, 3, new int[] { 1, 1, 1, 5,
                4, 3, 1, 1 }));
        patternTable.add(new CodewordPattern(203, 6, new int[] { 1, 1, 2, 1,
                3, 2, 5, 2 }));
        patternTable.add(new CodewordPattern(204, 0, new int[] { 1, 1, 2, 1,
                2, 4, 1, 5 }));
        // Bars 4,1,1,1 give 3, cluster 3. The widths sum to 4+1+1+6+1+1+1+2 = 17. Element 3 is at
        // the 6-module maximum, and this is call 3*204 + 1 = 613, counted from zero.
        patternTable.add(new CodewordPattern(204, 3, new int[] { 4, 1, 1, 6,
                1, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(204, 6, new int[] { 1, 2, 1, 2,
                2, 3, 5, 1 }));
        patternTable.add(new CodewordPattern(205, 0, new int[] { 2, 1, 2, 1,
                2, 4, 2, 3 }));
        patternTable.add(new CodewordPattern(205, 3, new int[] { 4, 1, 1, 6,
                1, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(205, 6, new int[] { 1, 1, 2, 1,
                3, 3, 5, 1 }));
        patternTable.add(new CodewordPattern(206, 0, new int[] { 1, 1, 2, 1,
                2, 5, 1, 4 }));
        patternTable.add(new CodewordPattern(206, 3, new int[] { 3, 1, 1, 6,
                2, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(206, 6, new int[] { 5, 2, 1, 2,
                3, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(207, 0, new int[] { 1, 2, 1, 2,
                2, 1, 2, 6 }));
        patternTable.add(new CodewordPattern(207, 3, new int[] { 3, 1, 1, 6,
                2, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(207, 6, new int[] { 1, 2, 1, 2,
                3, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(208, 0, new int[] { 2, 2, 1, 2,
                2, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(208, 3, new int[] { 2, 1, 1, 6,
                3, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(208, 6, new int[] { 5, 1, 2, 1,
                4, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(209, 0, new int[] { 3, 2, 1, 2,
                2, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(209, 3, new int[] { 2, 1, 1, 6,
                3, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(209, 6, new int[] { 5, 2, 1, 2,
                3, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(210, 0, new int[] { 1, 1, 2, 1,
                3, 1, 2, 6 }));
        // Bars 4,1,1,1 give 3, so the cluster is 3. The widths sum to 4+2+1+1+1+1+1+6 = 17. The
        // last space is 6 modules and the first space 2, leaving 1 module for each of the other
        // spaces.
        patternTable.add(new CodewordPattern(210, 3, new int[] { 4, 2, 1, 1,
                1, 1, 1, 6 }));
        // Bars 1,2,4,6 give 1 - 2 + 4 - 6 = -3, and (-3 + 9) mod 9 = 6. The widths sum to
        // 1+1+2+1+4+1+6+1 = 17. Here the widest element is the last bar, not a space.
        patternTable.add(new CodewordPattern(210, 6, new int[] { 1, 1, 2, 1,
                4, 1, 6, 1 }));
        patternTable.add(new CodewordPattern(211, 0, new int[] { 1, 2, 1, 2,
                2, 2, 2, 5 }));
        patternTable.add(new CodewordPattern(211, 3, new int[] { 5, 2, 1, 1,
                1, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(211, 6, new int[] { 5, 1, 2, 1,
                4, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(212, 0, new int[] { 2, 2, 1, 2,
                2, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(212, 3, new int[] { 6, 2, 1, 1,
                1, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(212, 6, new int[] { 4, 2, 1, 2,
                4, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(213, 0, new int[] { 3, 2, 1, 2,
                2, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(213, 3, new int[] { 4, 2, 1, 1,
                1, 2, 1, 5 }));
        // Bars 4,2,5,1 give 4 - 2 + 5 - 1 = 6, which is cluster 6. The widths sum to
        // 4+1+2+1+5+1+1+2 = 17. This is call 3*213 + 2 = 641, counted from zero.
        patternTable.add(new CodewordPattern(213, 6, new int[] { 4, 1, 2, 1,
                5, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(214, 0, new int[] { 1, 1, 2, 1,
                3, 2, 2, 5 }));
        patternTable.add(new CodewordPattern(214, 3, new int[] { 5, 2, 1, 1,
                1, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(214, 6, new int[] { 4, 2, 1, 2,
                4, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(215, 0, new int[] { 2, 1, 2, 1,
                3, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(215, 3, new int[] { 6, 2, 1, 1,
                1, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(215, 6, new int[] { 4, 1, 2, 1,
                5, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(216, 0, new int[] { 3, 1, 2, 1,
                3, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(216, 3, new int[] { 4, 2, 1, 1,
                1, 3, 1, 4 }));
        patternTable.add(new CodewordPattern(216, 6, new int[] { 3, 2, 1, 2,
                5, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(217, 0, new int[] { 1, 1, 2, 1,
                3, 3, 2, 4 }));
        patternTable.add(new CodewordPattern(217, 3, new int[] { 5, 2, 1, 1,
                1, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(217, 6, new int[] { 3, 1, 2, 1,
                6, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(218, 0, new int[] { 1, 2, 1, 2,
                2, 4, 2, 3 }));
        patternTable.add(new CodewordPattern(218, 3, new int[] { 4, 2, 1, 1,
                1, 4, 1, 3 }));
        patternTable.add(new CodewordPattern(218, 6, new int[] { 3, 2, 1, 2,
                5, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(219, 0, new int[] { 1, 1, 2, 1,
                3, 4, 2, 3 }));
        patternTable.add(new CodewordPattern(219, 3, new int[] { 5, 2, 1, 1,
                1, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(219, 6, new int[] { 3, 1, 2, 1,
                6, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(220, 0, new int[] { 1, 2, 1, 2,
                3, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(220, 3, new int[] { 4, 2, 1, 1,
                1, 5, 1, 2 }));
        patternTable.add(new CodewordPattern(220, 6, new int[] { 2, 2, 1, 2,
                6, 1, 1, 2 }));
        patternTable.add(new CodewordPattern(221, 0, new int[] { 2, 2, 1, 2,
                3, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(221, 3, new int[] { 4, 2, 1, 1,
                1, 6, 1, 1 }));
        patternTable.add(new CodewordPattern(221, 6, new int[] { 2, 2, 1, 2,
                6, 2, 1, 1 }));
        patternTable.add(new CodewordPattern(222, 0, new int[] { 1, 1, 2, 1,
                4, 1, 3, 4 }));
        patternTable.add(new CodewordPattern(222, 3, new int[] { 3, 2, 1, 1,
                2, 1, 1, 6 }));
        // Bars 1,2,1,3 give -3, so the cluster is 6. The widths sum to 1+1+2+2+1+1+3+6 = 17. Both
        // the second bar and the second space are 2 modules here.
        patternTable.add(new CodewordPattern(222, 6, new int[] { 1, 1, 2, 2,
                1, 1, 3, 6 }));
        patternTable.add(new CodewordPattern(223, 0, new int[] { 1, 2, 1, 2,
                3, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(223, 3, new int[] { 4, 2, 1, 1,
                2, 1, 2, 4 }));
        patternTable.add(new CodewordPattern(223, 6, new int[] { 2, 1, 2, 2,
                1, 1, 4, 4 }));
        patternTable.add(new CodewordPattern(224, 0, new int[] { 2, 2, 1, 2,
                3, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(224, 3, new int[] { 5, 2, 1, 1,
                2, 1, 3, 2 }));
        patternTable.add(new CodewordPattern(224, 6, new int[] { 3, 1, 2, 2,
                1, 1, 5, 2 }));
        patternTable.add(new CodewordPattern(225, 0, new int[] { 1, 1, 2, 1,
                4, 2, 3, 3 }));
        patternTable.add(new CodewordPattern(225, 3, new int[] { 3, 2, 1, 1,
                2, 2, 1, 5 }));
        patternTable.add(new CodewordPattern(225, 6, new int[] { 1, 1, 2, 2,
                1, 2, 3, 5 }));
        patternTable.add(new CodewordPattern(226, 0, new int[] { 2, 1, 2, 1,
                4, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(226, 3, new int[] { 4, 2, 1, 1,
                2, 2, 2, 3 }));
        patternTable.add(new CodewordPattern(226, 6, new int[] { 2, 1, 2, 2,
                1, 2, 4, 3 }));
        patternTable.add(new CodewordPattern(227, 0, new int[] { 1, 1, 2, 1,
                4, 3, 3, 2 }));
        patternTable.add(new CodewordPattern(227, 3, new int[] { 5, 2, 1, 1,
                2, 2, 3, 1 }));
        patternTable.add(new CodewordPattern(227, 6, new int[] { 3, 1, 2, 2,
                1, 2, 5, 1 }));
        patternTable.add(new CodewordPattern(228, 0, new int[] { 1, 2, 1, 2,
                4, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(228, 3, new int[] { 3, 2, 1, 1,
                2, 3, 1, 4 }));
        patternTable.add(new CodewordPattern(228, 6, new int[] { 1, 1, 2, 2,
                1, 3, 3, 4 }));
        patternTable.add(new CodewordPattern(229, 0, new int[] { 1, 1, 2, 1,
                5, 1, 4, 2 }));
        patternTable.add(new CodewordPattern(229, 3, new int[] { 4, 2, 1, 1,
                2, 3, 2, 2 }));
        patternTable.add(new CodewordPattern(229, 6, new int[] { 2, 1, 2, 2,
                1, 3, 4, 2 }));
        patternTable.add(new CodewordPattern(230, 0, new int[] { 1, 2, 1, 2,
                4, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(230, 3, new int[] { 3, 2, 1, 1,
                2, 4, 1, 3 }));
        patternTable.add(new CodewordPattern(230, 6, new int[] { 1, 1, 2, 2,
                1, 4, 3, 3 }));
        patternTable.add(new CodewordPattern(231, 0, new int[] { 1, 1, 2, 1,
                5, 2, 4, 1 }));
        patternTable.add(new CodewordPattern(231, 3, new int[] { 4, 2, 1, 1,
                2, 4, 2, 1 }));
        patternTable.add(new CodewordPattern(231, 6, new int[] { 2, 1, 2, 2,
                1, 4, 4, 1 }));
        // Bars 3,2,1,2 give 3 - 2 + 1 - 2 = 0, which is cluster 0. The widths sum to
        // 3+1+2+2+1+1+2+5 = 17. This is call 3*232 = 696, counted from zero, and it opens the last
        // value that receives all three clusters.
        patternTable.add(new CodewordPattern(232, 0, new int[] { 3, 1, 2, 2,
                1, 1, 2, 5 }));
        // Bars 3,1,2,1 give 3 - 1 + 2 - 1 = 3, so the cluster is 3. The widths sum to
        // 3+2+1+1+2+5+1+2 = 17. This is call 697, counted from zero.
        patternTable.add(new CodewordPattern(232, 3, new int[] { 3, 2, 1, 1,
                2, 5, 1, 2 }));
        // Bars 1,2,1,3 give -3, and (-3 + 9) mod 9 = 6. The widths sum to 1+1+2+2+1+5+3+2 = 17.
        // This is call 698, counted from zero, and with it value 232 is complete in all three
        // clusters.
        patternTable.add(new CodewordPattern(232, 6, new int[] { 1, 1, 2, 2,
                1, 5, 3, 2 }));
        // Bars 4,2,1,3 give 4 - 2 + 1 - 3 = 0, which is cluster 0. The widths sum to
        // 4+1+2+2+1+1+3+3 = 17. The index formula still holds here: 3*233 + 0 = 699, counted from
        // zero.
        patternTable.add(new CodewordPattern(233, 0, new int[] { 4, 1, 2, 2,
                1, 1, 3, 3 }));
        // Bars 3,1,2,1 give 3 - 1 + 2 - 1 = 3, so the cluster is 3. The widths sum to
        // 3+2+1+1+2+6+1+1 = 17. This is call 3*233 + 1 = 700, counted from zero, and it is the
        // last add call in the method.
        patternTable.add(new CodewordPattern(233, 3, new int[] { 3, 2, 1, 1,
                2, 6, 1, 1 }));
        // By the time the method returns, it has made 701 add calls: 233 values times 3 clusters
        // gives 699, plus 2 for value 233. Code that reaches an entry by position through 3v + c/3
        // can rely on that only up to position 700. No later pattern comes from this method.
        return patternTable;
    }
}
