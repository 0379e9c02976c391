/*
 * Builds a table of PDF417 codeword patterns by creating one list and appending rows to it in a
 * fixed order before returning it. Each row is built from a codeword value, a cluster number of 0,
 * 3 or 6, and an array of eight bar and space widths. Rows are grouped by codeword value in
 * ascending order starting at 467, and within a group they run in cluster order 0, 3, 6. Nothing
 * is cached or shared between calls: the single static method builds a new list from scratch each
 * time it is invoked.
 */
package com.aspose.barcode.internal.pdf417;

/**
 * 
 * PDF417 Built-in patterns 
 */
public class Pdf417Patterns {
	
	// Each entry maps a codeword value and cluster number (0, 3 or 6) to its eight bar/space widths.
	public static CodewordPatternList buildPatternTable() {
		// The list is created fresh on each call and stays local until it is returned, so two
		// calls never share one list and no caller sees a half-filled table. The list's order is
		// exactly the source order of the add calls below: ascending codeword value, and for each
		// value the cluster 0, 3 and 6 rows in that sequence. Any lookup that goes by position
		// rather than by the stored codeword and cluster depends on that order, so inserted or
		// edited rows have to keep it.
		CodewordPatternList patternList = new CodewordPatternList();

        // The eight widths here add up to 17: 3+3+1+3+1+2+3+1 = 17. The cluster number also
        // follows from the widths at positions 0, 2, 4 and 6, taken as an alternating sum mod 9:
        // (3 - 1 + 1 - 3) mod 9 = 0. That matches the 0 passed as the second argument. Both
        // relations hold in each row checked in this table, which makes them handy cross-checks
        // when a row is edited.
        patternList.add(new CodewordPattern(467, 0, new int[] { 3, 3, 1, 3, 1, 2, 3, 1 }));
        // Same codeword, cluster 3. The width sum is 4+3+1+1+2+2+2+2 = 17, and the alternating sum
        // of the even-position widths is 4 - 1 + 2 - 2 = 3, so the cluster argument agrees with
        // the widths. If the fifth width were typed as 3 instead of 2, the sum would become 18 and
        // the alternating value 4. Both checks would then fail, so a single-digit slip in a row
        // shows up quickly.
        patternList.add(new CodewordPattern(467, 3, new int[] { 4, 3, 1, 1, 2, 2, 2, 2 }));
        // Cluster 6 row for codeword 467: 4+4+1+1+4+1+1+1 = 17 and 4 - 1 + 4 - 1 = 6. The three
        // rows for 467 carry three different width arrays, so in this table the codeword together
        // with the cluster identifies a row, not the codeword alone.
        patternList.add(new CodewordPattern(467, 6, new int[] { 4, 4, 1, 1, 4, 1, 1, 1 }));

        // This row has a width of 6, the largest width met in the rows checked here, and its other
        // widths are small to compensate: 1+1+3+1+3+1+1+6 = 17. The 6 sits at position 7, which is
        // outside the alternating sum, so it does not affect the cluster: 1 - 3 + 3 - 1 = 0.
        patternList.add(new CodewordPattern(468, 0, new int[] { 1, 1, 3, 1, 3, 1, 1, 6 }));
        // Cluster 3 row for 468: 3+3+1+1+2+3+1+3 = 17, and the even-position widths 3, 1, 2 and 1
        // give 3 - 1 + 2 - 1 = 3, matching the second argument.
        patternList.add(new CodewordPattern(468, 3, new int[] { 3, 3, 1, 1, 2, 3, 1, 3 }));
        // Cluster 6 row for 468: 3+4+1+1+5+1+1+1 = 17. The 5 at position 4 counts positively in
        // the alternating sum, 3 - 1 + 5 - 1 = 6, which is the cluster passed.
        patternList.add(new CodewordPattern(468, 6, new int[] { 3, 4, 1, 1, 5, 1, 1, 1 }));

        // The rows of one group need not resemble each other. Cluster 0 here is 1,2,2,2,2,2,1,5,
        // while the cluster 6 row two lines down begins 2,4,1,1,6. The checks still hold:
        // 1+2+2+2+2+2+1+5 = 17 and 1 - 2 + 2 - 1 = 0.
        patternList.add(new CodewordPattern(469, 0, new int[] { 1, 2, 2, 2, 2, 2, 1, 5 }));
        patternList.add(new CodewordPattern(469, 3, new int[] { 4, 3, 1, 1, 2, 3, 2, 1 }));
        // Cluster 6 row for 469: 2+4+1+1+6+1+1+1 = 17. The 6 is at position 4, inside the
        // alternating sum, giving 2 - 1 + 6 - 1 = 6.
        patternList.add(new CodewordPattern(469, 6, new int[] { 2, 4, 1, 1, 6, 1, 1, 1 }));

        // Seven widths of 2 and a final 3 give 7 × 2 + 3 = 17. All four even-position widths are
        // 2, so the alternating sum 2 - 2 + 2 - 2 is 0 and the row belongs to cluster 0. The even
        // positions hold 8 of the 17 units and the odd positions the other 9.
        patternList.add(new CodewordPattern(470, 0, new int[] { 2, 2, 2, 2, 2, 2, 2, 3 }));
        patternList.add(new CodewordPattern(470, 3, new int[] { 3, 3, 1, 1, 2, 4, 1, 2 }));
        // Here the alternating sum is negative: 1 - 2 + 1 - 3 = -3. Reducing it mod 9 into the
        // range 0 to 8 means adding 9, which gives 6, the cluster passed. A raw value of -3
        // therefore still means cluster 6, and -6 means cluster 3. The width sum is
        // 1+3+2+1+1+1+3+5 = 17.
        patternList.add(new CodewordPattern(470, 6, new int[] { 1, 3, 2, 1, 1, 1, 3, 5 }));

        // Cluster 0 row for 471. Its widths read the same as 470's cluster 0 row except for the
        // first and seventh: 3+2+2+2+2+2+3+1 = 17. Because 3 is added at position 0 and subtracted
        // at position 6, the alternating sum is still 3 - 2 + 2 - 3 = 0.
        patternList.add(new CodewordPattern(471, 0, new int[] { 3, 2, 2, 2, 2, 2, 3, 1 }));
        patternList.add(new CodewordPattern(471, 3, new int[] { 3, 3, 1, 1, 2, 5, 1, 1 }));
        // Another negative case: 2 - 2 + 1 - 4 = -3, which is 6 after adding 9, matching the
        // cluster argument. The widths total 2+3+2+1+1+1+4+3 = 17.
        patternList.add(new CodewordPattern(471, 6, new int[] { 2, 3, 2, 1, 1, 1, 4, 3 }));

        patternList.add(new CodewordPattern(472, 0, new int[] { 1, 1, 3, 1, 3, 2, 1, 5 }));
        patternList.add(new CodewordPattern(472, 3, new int[] { 2, 3, 1, 1, 3, 1, 1, 5 }));
        // A 5 at position 6 pulls the alternating value down: 3 - 2 + 1 - 5 = -3, which becomes 6
        // after adding 9. The sum is 3+3+2+1+1+1+5+1 = 17. This shows that a cluster 6 row does
        // not need large widths at positions 0 or 4.
        patternList.add(new CodewordPattern(472, 6, new int[] { 3, 3, 2, 1, 1, 1, 5, 1 }));

        patternList.add(new CodewordPattern(473, 0, new int[] { 2, 1, 3, 1, 3, 2, 2, 3 }));
        patternList.add(new CodewordPattern(473, 3, new int[] { 3, 3, 1, 1, 3, 1, 2, 3 }));
        patternList.add(new CodewordPattern(473, 6, new int[] { 1, 3, 2, 1, 1, 2, 3, 4 }));

        patternList.add(new CodewordPattern(474, 0, new int[] { 3, 1, 3, 1, 3, 2, 3, 1 }));
        patternList.add(new CodewordPattern(474, 3, new int[] { 4, 3, 1, 1, 3, 1, 3, 1 }));
        patternList.add(new CodewordPattern(474, 6, new int[] { 2, 3, 2, 1, 1, 2, 4, 2 }));

        // Cluster 0 row for 475: 2+3+1+3+1+4+2+1 = 17 and 2 - 1 + 1 - 2 = 0. The 4 at position 5
        // and the 3s at positions 1 and 3 are outside the alternating sum, so they change only the
        // total width, not the cluster.
        patternList.add(new CodewordPattern(475, 0, new int[] { 2, 3, 1, 3, 1, 4, 2, 1 }));
        patternList.add(new CodewordPattern(475, 3, new int[] { 2, 3, 1, 1, 3, 2, 1, 4 }));
        patternList.add(new CodewordPattern(475, 6, new int[] { 1, 3, 2, 1, 1, 3, 3, 3 }));

        patternList.add(new CodewordPattern(476, 0, new int[] { 1, 1, 3, 1, 3, 3, 1, 4 }));
        patternList.add(new CodewordPattern(476, 3, new int[] { 3, 3, 1, 1, 3, 2, 2, 2 }));
        patternList.add(new CodewordPattern(476, 6, new int[] { 2, 3, 2, 1, 1, 3, 4, 1 }));

        patternList.add(new CodewordPattern(477, 0, new int[] { 1, 2, 2, 2, 2, 4, 1, 3 }));
        patternList.add(new CodewordPattern(477, 3, new int[] { 2, 3, 1, 1, 3, 3, 1, 3 }));
        patternList.add(new CodewordPattern(477, 6, new int[] { 1, 3, 2, 1, 1, 4, 3, 2 }));

        patternList.add(new CodewordPattern(478, 0, new int[] { 2, 2, 2, 2, 2, 4, 2, 1 }));
        patternList.add(new CodewordPattern(478, 3, new int[] { 3, 3, 1, 1, 3, 3, 2, 1 }));
        patternList.add(new CodewordPattern(478, 6, new int[] { 1, 3, 2, 1, 1, 5, 3, 1 }));

        patternList.add(new CodewordPattern(479, 0, new int[] { 1, 1, 3, 1, 3, 4, 1, 3 }));
        patternList.add(new CodewordPattern(479, 3, new int[] { 2, 3, 1, 1, 3, 4, 1, 2 }));
        patternList.add(new CodewordPattern(479, 6, new int[] { 1, 4, 1, 2, 1, 1, 4, 3 }));

        // The 6 here is at odd position 5, so it has no effect on the cluster value: 1 - 1 + 1 - 1
        // = 0. It only uses up width: 1+3+1+3+1+6+1+1 = 17. The even positions hold just 4 of the
        // 17 units.
        patternList.add(new CodewordPattern(480, 0, new int[] { 1, 3, 1, 3, 1, 6, 1, 1 }));
        patternList.add(new CodewordPattern(480, 3, new int[] { 2, 3, 1, 1, 3, 5, 1, 1 }));
        patternList.add(new CodewordPattern(480, 6, new int[] { 2, 4, 1, 2, 1, 1, 5, 1 }));

        patternList.add(new CodewordPattern(481, 0, new int[] { 1, 3, 1, 3, 2, 1, 2, 4 }));
        patternList.add(new CodewordPattern(481, 3, new int[] { 1, 3, 1, 1, 4, 1, 1, 5 }));
        patternList.add(new CodewordPattern(481, 6, new int[] { 1, 3, 2, 1, 2, 1, 4, 3 }));

        patternList.add(new CodewordPattern(482, 0, new int[] { 2, 3, 1, 3, 2, 1, 3, 2 }));
        patternList.add(new CodewordPattern(482, 3, new int[] { 2, 3, 1, 1, 4, 1, 2, 3 }));
        patternList.add(new CodewordPattern(482, 6, new int[] { 1, 4, 1, 2, 1, 2, 4, 2 }));

        patternList.add(new CodewordPattern(483, 0, new int[] { 1, 2, 2, 2, 3, 1, 2, 4 }));
        patternList.add(new CodewordPattern(483, 3, new int[] { 3, 3, 1, 1, 4, 1, 3, 1 }));
        patternList.add(new CodewordPattern(483, 6, new int[] { 1, 3, 2, 1, 2, 2, 4, 2 }));

        patternList.add(new CodewordPattern(484, 0, new int[] { 1, 3, 1, 3, 2, 2, 2, 3 }));
        patternList.add(new CodewordPattern(484, 3, new int[] { 1, 3, 1, 1, 4, 2, 1, 4 }));
        patternList.add(new CodewordPattern(484, 6, new int[] { 1, 4, 1, 2, 1, 3, 4, 1 }));

        patternList.add(new CodewordPattern(485, 0, new int[] { 2, 3, 1, 3, 2, 2, 3, 1 }));
        patternList.add(new CodewordPattern(485, 3, new int[] { 2, 3, 1, 1, 4, 2, 2, 2 }));
        patternList.add(new CodewordPattern(485, 6, new int[] { 1, 3, 2, 1, 2, 3, 4, 1 }));

        patternList.add(new CodewordPattern(486, 0, new int[] { 1, 1, 3, 1, 4, 1, 2, 4 }));
        patternList.add(new CodewordPattern(486, 3, new int[] { 1, 3, 1, 1, 4, 3, 1, 3 }));
        patternList.add(new CodewordPattern(486, 6, new int[] { 1, 4, 1, 2, 2, 1, 5, 1 }));

        patternList.add(new CodewordPattern(487, 0, new int[] { 1, 2, 2, 2, 3, 2, 2, 3 }));
        patternList.add(new CodewordPattern(487, 3, new int[] { 2, 3, 1, 1, 4, 3, 2, 1 }));
        patternList.add(new CodewordPattern(487, 6, new int[] { 1, 3, 2, 1, 3, 1, 5, 1 }));

        patternList.add(new CodewordPattern(488, 0, new int[] { 2, 2, 2, 2, 3, 2, 3, 1 }));
        patternList.add(new CodewordPattern(488, 3, new int[] { 1, 3, 1, 1, 4, 4, 1, 2 }));
        // A 6 at the last position again leaves the cluster untouched: 1 - 3 + 1 - 2 = -3, which
        // becomes 6 after adding 9. The width sum is 1+2+3+1+1+1+2+6 = 17.
        patternList.add(new CodewordPattern(488, 6, new int[] { 1, 2, 3, 1, 1, 1, 2, 6 }));

        patternList.add(new CodewordPattern(489, 0, new int[] { 1, 1, 3, 1, 4, 2, 2, 3 }));
        patternList.add(new CodewordPattern(489, 3, new int[] { 1, 3, 1, 1, 4, 5, 1, 1 }));
        patternList.add(new CodewordPattern(489, 6, new int[] { 2, 2, 3, 1, 1, 1, 3, 4 }));

        patternList.add(new CodewordPattern(490, 0, new int[] { 2, 1, 3, 1, 4, 2, 3, 1 }));
        patternList.add(new CodewordPattern(490, 3, new int[] { 1, 3, 1, 1, 5, 1, 2, 3 }));
        patternList.add(new CodewordPattern(490, 6, new int[] { 3, 2, 3, 1, 1, 1, 4, 2 }));

        patternList.add(new CodewordPattern(491, 0, new int[] { 1, 3, 1, 3, 2, 4, 2, 1 }));
        patternList.add(new CodewordPattern(491, 3, new int[] { 2, 3, 1, 1, 5, 1, 3, 1 }));
        patternList.add(new CodewordPattern(491, 6, new int[] { 1, 2, 3, 1, 1, 2, 2, 5 }));

        patternList.add(new CodewordPattern(492, 0, new int[] { 1, 2, 2, 2, 3, 4, 2, 1 }));
        patternList.add(new CodewordPattern(492, 3, new int[] { 1, 3, 1, 1, 5, 2, 2, 2 }));
        patternList.add(new CodewordPattern(492, 6, new int[] { 2, 2, 3, 1, 1, 2, 3, 3 }));

        patternList.add(new CodewordPattern(493, 0, new int[] { 1, 3, 1, 3, 3, 1, 3, 2 }));
        patternList.add(new CodewordPattern(493, 3, new int[] { 1, 3, 1, 1, 5, 3, 2, 1 }));
        patternList.add(new CodewordPattern(493, 6, new int[] { 3, 2, 3, 1, 1, 2, 4, 1 }));

        patternList.add(new CodewordPattern(494, 0, new int[] { 1, 2, 2, 2, 4, 1, 3, 2 }));
        patternList.add(new CodewordPattern(494, 3, new int[] { 1, 3, 1, 1, 6, 1, 3, 1 }));
        patternList.add(new CodewordPattern(494, 6, new int[] { 1, 2, 3, 1, 1, 3, 2, 4 }));

        patternList.add(new CodewordPattern(495, 0, new int[] { 1, 3, 1, 3, 3, 2, 3, 1 }));
        // Cluster 3 row for 495. It starts with a 5, and the alternating sum 5 - 2 + 1 - 1 = 3
        // matches the cluster passed. The widths total 5+2+2+1+1+1+1+4 = 17.
        patternList.add(new CodewordPattern(495, 3, new int[] { 5, 2, 2, 1, 1, 1, 1, 4 }));
        patternList.add(new CodewordPattern(495, 6, new int[] { 2, 2, 3, 1, 1, 3, 3, 2 }));

        patternList.add(new CodewordPattern(496, 0, new int[] { 1, 1, 3, 1, 5, 1, 3, 2 }));
        patternList.add(new CodewordPattern(496, 3, new int[] { 6, 2, 2, 1, 1, 1, 2, 2 }));
        patternList.add(new CodewordPattern(496, 6, new int[] { 1, 2, 3, 1, 1, 4, 2, 3 }));

        patternList.add(new CodewordPattern(497, 0, new int[] { 1, 2, 2, 2, 4, 2, 3, 1 }));
        // A width of 6 at even position 6 gives the most negative value seen so far: 1 - 2 + 1 - 6
        // = -6. Adding 9 yields 3, which is the cluster passed. The sum is 1+2+2+1+1+1+6+3 = 17.
        patternList.add(new CodewordPattern(497, 3, new int[] { 1, 2, 2, 1, 1, 1, 6, 3 }));
        patternList.add(new CodewordPattern(497, 6, new int[] { 2, 2, 3, 1, 1, 4, 3, 1 }));

        patternList.add(new CodewordPattern(498, 0, new int[] { 3, 1, 3, 2, 1, 1, 1, 5 }));
        patternList.add(new CodewordPattern(498, 3, new int[] { 5, 2, 2, 1, 1, 2, 1, 3 }));
        patternList.add(new CodewordPattern(498, 6, new int[] { 1, 2, 3, 1, 1, 5, 2, 2 }));

        patternList.add(new CodewordPattern(499, 0, new int[] { 4, 1, 3, 2, 1, 1, 2, 3 }));
        patternList.add(new CodewordPattern(499, 3, new int[] { 6, 2, 2, 1, 1, 2, 2, 1 }));
        patternList.add(new CodewordPattern(499, 6, new int[] { 1, 2, 3, 1, 1, 6, 2, 1 }));

        patternList.add(new CodewordPattern(500, 0, new int[] { 5, 1, 3, 2, 1, 1, 3, 1 }));
        // This row has the same shape as the one at codeword 497 cluster 3, with the 6 still at
        // position 6: 1 - 2 + 1 - 6 = -6, which becomes 3. Only positions 5 and 7 differ, and
        // those do not enter the cluster calculation: 1+2+2+1+1+2+6+2 = 17.
        patternList.add(new CodewordPattern(500, 3, new int[] { 1, 2, 2, 1, 1, 2, 6, 2 }));
        patternList.add(new CodewordPattern(500, 6, new int[] { 1, 3, 2, 2, 1, 1, 3, 4 }));

        patternList.add(new CodewordPattern(501, 0, new int[] { 3, 1, 3, 2, 1, 2, 1, 4 }));
        patternList.add(new CodewordPattern(501, 3, new int[] { 5, 2, 2, 1, 1, 3, 1, 2 }));
        patternList.add(new CodewordPattern(501, 6, new int[] { 2, 3, 2, 2, 1, 1, 4, 2 }));

        patternList.add(new CodewordPattern(502, 0, new int[] { 4, 1, 3, 2, 1, 2, 2, 2 }));
        patternList.add(new CodewordPattern(502, 3, new int[] { 1, 2, 2, 1, 1, 3, 6, 1 }));
        patternList.add(new CodewordPattern(502, 6, new int[] { 1, 2, 3, 1, 2, 1, 3, 4 }));

        patternList.add(new CodewordPattern(503, 0, new int[] { 3, 1, 3, 2, 1, 3, 1, 3 }));
        patternList.add(new CodewordPattern(503, 3, new int[] { 5, 2, 2, 1, 1, 4, 1, 1 }));
        patternList.add(new CodewordPattern(503, 6, new int[] { 1, 3, 2, 2, 1, 2, 3, 3 }));

        patternList.add(new CodewordPattern(504, 0, new int[] { 4, 1, 3, 2, 1, 3, 2, 1 }));
        patternList.add(new CodewordPattern(504, 3, new int[] { 4, 3, 1, 2, 1, 1, 1, 4 }));
        patternList.add(new CodewordPattern(504, 6, new int[] { 2, 3, 2, 2, 1, 2, 4, 1 }));

        patternList.add(new CodewordPattern(505, 0, new int[] { 3, 1, 3, 2, 1, 4, 1, 2 }));
        patternList.add(new CodewordPattern(505, 3, new int[] { 5, 3, 1, 2, 1, 1, 2, 2 }));
        patternList.add(new CodewordPattern(505, 6, new int[] { 1, 2, 3, 1, 2, 2, 3, 3 }));

        patternList.add(new CodewordPattern(506, 0, new int[] { 3, 1, 3, 2, 1, 5, 1, 1 }));
        patternList.add(new CodewordPattern(506, 3, new int[] { 4, 2, 2, 1, 2, 1, 1, 4 }));
        patternList.add(new CodewordPattern(506, 6, new int[] { 1, 3, 2, 2, 1, 3, 3, 2 }));

        patternList.add(new CodewordPattern(507, 0, new int[] { 2, 2, 2, 3, 1, 1, 1, 5 }));
        patternList.add(new CodewordPattern(507, 3, new int[] { 4, 3, 1, 2, 1, 2, 1, 3 }));
        patternList.add(new CodewordPattern(507, 6, new int[] { 1, 2, 3, 1, 2, 3, 3, 2 }));

        patternList.add(new CodewordPattern(508, 0, new int[] { 3, 2, 2, 3, 1, 1, 2, 3 }));
        patternList.add(new CodewordPattern(508, 3, new int[] { 5, 3, 1, 2, 1, 2, 2, 1 }));
        patternList.add(new CodewordPattern(508, 6, new int[] { 1, 3, 2, 2, 1, 4, 3, 1 }));

        patternList.add(new CodewordPattern(509, 0, new int[] { 4, 2, 2, 3, 1, 1, 3, 1 }));
        patternList.add(new CodewordPattern(509, 3, new int[] { 4, 2, 2, 1, 2, 2, 1, 3 }));
        patternList.add(new CodewordPattern(509, 6, new int[] { 1, 2, 3, 1, 2, 4, 3, 1 }));

        patternList.add(new CodewordPattern(510, 0, new int[] { 2, 1, 3, 2, 2, 1, 1, 5 }));
        patternList.add(new CodewordPattern(510, 3, new int[] { 5, 2, 2, 1, 2, 2, 2, 1 }));
        patternList.add(new CodewordPattern(510, 6, new int[] { 1, 4, 1, 3, 1, 1, 4, 2 }));

        patternList.add(new CodewordPattern(511, 0, new int[] { 2, 2, 2, 3, 1, 2, 1, 4 }));
        patternList.add(new CodewordPattern(511, 3, new int[] { 4, 2, 2, 1, 2, 3, 1, 2 }));
        patternList.add(new CodewordPattern(511, 6, new int[] { 1, 3, 2, 2, 2, 1, 4, 2 }));

        patternList.add(new CodewordPattern(512, 0, new int[] { 4, 1, 3, 2, 2, 1, 3, 1 }));
        patternList.add(new CodewordPattern(512, 3, new int[] { 4, 3, 1, 2, 1, 4, 1, 1 }));
        patternList.add(new CodewordPattern(512, 6, new int[] { 1, 4, 1, 3, 1, 2, 4, 1 }));

        patternList.add(new CodewordPattern(513, 0, new int[] { 2, 1, 3, 2, 2, 2, 1, 4 }));
        patternList.add(new CodewordPattern(513, 3, new int[] { 4, 2, 2, 1, 2, 4, 1, 1 }));
        patternList.add(new CodewordPattern(513, 6, new int[] { 1, 2, 3, 1, 3, 1, 4, 2 }));

        patternList.add(new CodewordPattern(514, 0, new int[] { 3, 1, 3, 2, 2, 2, 2, 2 }));
        patternList.add(new CodewordPattern(514, 3, new int[] { 3, 3, 1, 2, 2, 1, 1, 4 }));
        patternList.add(new CodewordPattern(514, 6, new int[] { 1, 3, 2, 2, 2, 2, 4, 1 }));

        patternList.add(new CodewordPattern(515, 0, new int[] { 3, 2, 2, 3, 1, 3, 2, 1 }));
        patternList.add(new CodewordPattern(515, 3, new int[] { 4, 3, 1, 2, 2, 1, 2, 2 }));
        patternList.add(new CodewordPattern(515, 6, new int[] { 1, 2, 3, 1, 3, 2, 4, 1 }));

        patternList.add(new CodewordPattern(516, 0, new int[] { 2, 1, 3, 2, 2, 3, 1, 3 }));
        patternList.add(new CodewordPattern(516, 3, new int[] { 3, 2, 2, 1, 3, 1, 1, 4 }));
        // Cluster 6 row for 516. The 4 at position 2 is subtracted: 2 - 4 + 1 - 2 = -3, which
        // becomes 6. The sum is 2+1+4+1+1+1+2+5 = 17.
        patternList.add(new CodewordPattern(516, 6, new int[] { 2, 1, 4, 1, 1, 1, 2, 5 }));

        patternList.add(new CodewordPattern(517, 0, new int[] { 2, 2, 2, 3, 1, 4, 1, 2 }));
        patternList.add(new CodewordPattern(517, 3, new int[] { 3, 3, 1, 2, 2, 2, 1, 3 }));
        patternList.add(new CodewordPattern(517, 6, new int[] { 3, 1, 4, 1, 1, 1, 3, 3 }));

        patternList.add(new CodewordPattern(518, 0, new int[] { 2, 1, 3, 2, 2, 4, 1, 2 }));
        patternList.add(new CodewordPattern(518, 3, new int[] { 4, 3, 1, 2, 2, 2, 2, 1 }));
        // The even-position widths 4, 4, 1 and 4 give 4 - 4 + 1 - 4 = -3, which is 6 mod 9,
        // matching the cluster argument. The 13 units at even positions leave only 4 for the odd
        // positions, each of which is 1: 13 + 4 = 17.
        patternList.add(new CodewordPattern(518, 6, new int[] { 4, 1, 4, 1, 1, 1, 4, 1 }));

        patternList.add(new CodewordPattern(519, 0, new int[] { 2, 2, 2, 3, 1, 5, 1, 1 }));
        patternList.add(new CodewordPattern(519, 3, new int[] { 3, 2, 2, 1, 3, 2, 1, 3 }));
        // Cluster 6 row for 519, with a 6 at the final position: 1 - 4 + 1 - 1 = -3, which becomes
        // 6. The total is 1+1+4+1+1+2+1+6 = 17.
        patternList.add(new CodewordPattern(519, 6, new int[] { 1, 1, 4, 1, 1, 2, 1, 6 }));

        patternList.add(new CodewordPattern(520, 0, new int[] { 2, 1, 3, 2, 2, 5, 1, 1 }));
        patternList.add(new CodewordPattern(520, 3, new int[] { 4, 2, 2, 1, 3, 2, 2, 1 }));
        patternList.add(new CodewordPattern(520, 6, new int[] { 2, 1, 4, 1, 1, 2, 2, 4 }));

        patternList.add(new CodewordPattern(521, 0, new int[] { 1, 3, 1, 4, 1, 1, 1, 5 }));
        patternList.add(new CodewordPattern(521, 3, new int[] { 3, 2, 2, 1, 3, 3, 1, 2 }));
        patternList.add(new CodewordPattern(521, 6, new int[] { 3, 1, 4, 1, 1, 2, 3, 2 }));

        patternList.add(new CodewordPattern(522, 0, new int[] { 2, 3, 1, 4, 1, 1, 2, 3 }));
        patternList.add(new CodewordPattern(522, 3, new int[] { 3, 3, 1, 2, 2, 4, 1, 1 }));
        patternList.add(new CodewordPattern(522, 6, new int[] { 1, 1, 4, 1, 1, 3, 1, 5 }));

        patternList.add(new CodewordPattern(523, 0, new int[] { 3, 3, 1, 4, 1, 1, 3, 1 }));
        patternList.add(new CodewordPattern(523, 3, new int[] { 3, 2, 2, 1, 3, 4, 1, 1 }));
        patternList.add(new CodewordPattern(523, 6, new int[] { 2, 1, 4, 1, 1, 3, 2, 3 }));

        patternList.add(new CodewordPattern(524, 0, new int[] { 1, 2, 2, 3, 2, 1, 1, 5 }));
        patternList.add(new CodewordPattern(524, 3, new int[] { 2, 3, 1, 2, 3, 1, 1, 4 }));
        patternList.add(new CodewordPattern(524, 6, new int[] { 3, 1, 4, 1, 1, 3, 3, 1 }));

        patternList.add(new CodewordPattern(525, 0, new int[] { 1, 3, 1, 4, 1, 2, 1, 4 }));
        patternList.add(new CodewordPattern(525, 3, new int[] { 3, 3, 1, 2, 3, 1, 2, 2 }));
        patternList.add(new CodewordPattern(525, 6, new int[] { 1, 1, 4, 1, 1, 4, 1, 4 }));

        patternList.add(new CodewordPattern(526, 0, new int[] { 2, 3, 1, 4, 1, 2, 2, 2 }));
        patternList.add(new CodewordPattern(526, 3, new int[] { 2, 2, 2, 1, 4, 1, 1, 4 }));
        patternList.add(new CodewordPattern(526, 6, new int[] { 2, 1, 4, 1, 1, 4, 2, 2 }));

        patternList.add(new CodewordPattern(527, 0, new int[] { 1, 1, 3, 2, 3, 1, 1, 5 }));
        patternList.add(new CodewordPattern(527, 3, new int[] { 2, 3, 1, 2, 3, 2, 1, 3 }));
        patternList.add(new CodewordPattern(527, 6, new int[] { 1, 1, 4, 1, 1, 5, 1, 3 }));

        patternList.add(new CodewordPattern(528, 0, new int[] { 1, 2, 2, 3, 2, 2, 1, 4 }));
        patternList.add(new CodewordPattern(528, 3, new int[] { 3, 3, 1, 2, 3, 2, 2, 1 }));
        patternList.add(new CodewordPattern(528, 6, new int[] { 2, 1, 4, 1, 1, 5, 2, 1 }));

        patternList.add(new CodewordPattern(529, 0, new int[] { 2, 2, 2, 3, 2, 2, 2, 2 }));
        patternList.add(new CodewordPattern(529, 3, new int[] { 2, 2, 2, 1, 4, 2, 1, 3 }));
        patternList.add(new CodewordPattern(529, 6, new int[] { 1, 1, 4, 1, 1, 6, 1, 2 }));

        patternList.add(new CodewordPattern(530, 0, new int[] { 2, 3, 1, 4, 1, 3, 2, 1 }));
        patternList.add(new CodewordPattern(530, 3, new int[] { 3, 2, 2, 1, 4, 2, 2, 1 }));
        patternList.add(new CodewordPattern(530, 6, new int[] { 1, 2, 3, 2, 1, 1, 2, 5 }));

        patternList.add(new CodewordPattern(531, 0, new int[] { 1, 1, 3, 2, 3, 2, 1, 4 }));
        patternList.add(new CodewordPattern(531, 3, new int[] { 2, 2, 2, 1, 4, 3, 1, 2 }));
        patternList.add(new CodewordPattern(531, 6, new int[] { 2, 2, 3, 2, 1, 1, 3, 3 }));

        patternList.add(new CodewordPattern(532, 0, new int[] { 2, 1, 3, 2, 3, 2, 2, 2 }));
        patternList.add(new CodewordPattern(532, 3, new int[] { 2, 3, 1, 2, 3, 4, 1, 1 }));
        patternList.add(new CodewordPattern(532, 6, new int[] { 3, 2, 3, 2, 1, 1, 4, 1 }));

        patternList.add(new CodewordPattern(533, 0, new int[] { 1, 3, 1, 4, 1, 4, 1, 2 }));
        patternList.add(new CodewordPattern(533, 3, new int[] { 2, 2, 2, 1, 4, 4, 1, 1 }));
        patternList.add(new CodewordPattern(533, 6, new int[] { 1, 1, 4, 1, 2, 1, 2, 5 }));

        patternList.add(new CodewordPattern(534, 0, new int[] { 1, 1, 3, 2, 3, 3, 1, 3 }));
        patternList.add(new CodewordPattern(534, 3, new int[] { 1, 3, 1, 2, 4, 1, 1, 4 }));
        patternList.add(new CodewordPattern(534, 6, new int[] { 1, 2, 3, 2, 1, 2, 2, 4 }));

        patternList.add(new CodewordPattern(535, 0, new int[] { 1, 2, 2, 3, 2, 4, 1, 2 }));
        patternList.add(new CodewordPattern(535, 3, new int[] { 2, 3, 1, 2, 4, 1, 2, 2 }));
        patternList.add(new CodewordPattern(535, 6, new int[] { 2, 2, 3, 2, 1, 2, 3, 2 }));

        patternList.add(new CodewordPattern(536, 0, new int[] { 1, 3, 1, 4, 1, 5, 1, 1 }));
        patternList.add(new CodewordPattern(536, 3, new int[] { 1, 2, 2, 1, 5, 1, 1, 4 }));
        patternList.add(new CodewordPattern(536, 6, new int[] { 1, 1, 4, 1, 2, 2, 2, 4 }));

        patternList.add(new CodewordPattern(537, 0, new int[] { 1, 2, 2, 3, 2, 5, 1, 1 }));
        patternList.add(new CodewordPattern(537, 3, new int[] { 1, 3, 1, 2, 4, 2, 1, 3 }));
        patternList.add(new CodewordPattern(537, 6, new int[] { 2, 1, 4, 1, 2, 2, 3, 2 }));

        patternList.add(new CodewordPattern(538, 0, new int[] { 1, 3, 1, 4, 2, 1, 2, 3 }));
        patternList.add(new CodewordPattern(538, 3, new int[] { 2, 3, 1, 2, 4, 2, 2, 1 }));
        patternList.add(new CodewordPattern(538, 6, new int[] { 2, 2, 3, 2, 1, 3, 3, 1 }));

        patternList.add(new CodewordPattern(539, 0, new int[] { 2, 3, 1, 4, 2, 1, 3, 1 }));
        patternList.add(new CodewordPattern(539, 3, new int[] { 1, 2, 2, 1, 5, 2, 1, 3 }));
        patternList.add(new CodewordPattern(539, 6, new int[] { 1, 1, 4, 1, 2, 3, 2, 3 }));

        patternList.add(new CodewordPattern(540, 0, new int[] { 1, 2, 2, 3, 3, 1, 2, 3 }));
        patternList.add(new CodewordPattern(540, 3, new int[] { 2, 2, 2, 1, 5, 2, 2, 1 }));
        patternList.add(new CodewordPattern(540, 6, new int[] { 1, 2, 3, 2, 1, 4, 2, 2 }));

        patternList.add(new CodewordPattern(541, 0, new int[] { 1, 3, 1, 4, 2, 2, 2, 2 }));
        patternList.add(new CodewordPattern(541, 3, new int[] { 1, 2, 2, 1, 5, 3, 1, 2 }));
        patternList.add(new CodewordPattern(541, 6, new int[] { 1, 1, 4, 1, 2, 4, 2, 2 }));

        patternList.add(new CodewordPattern(542, 0, new int[] { 1, 1, 3, 2, 4, 1, 2, 3 }));
        patternList.add(new CodewordPattern(542, 3, new int[] { 1, 3, 1, 2, 4, 4, 1, 1 }));
        patternList.add(new CodewordPattern(542, 6, new int[] { 1, 2, 3, 2, 1, 5, 2, 1 }));

        patternList.add(new CodewordPattern(543, 0, new int[] { 1, 2, 2, 3, 3, 2, 2, 2 }));
        patternList.add(new CodewordPattern(543, 3, new int[] { 1, 2, 2, 1, 5, 4, 1, 1 }));
        patternList.add(new CodewordPattern(543, 6, new int[] { 1, 1, 4, 1, 2, 5, 2, 1 }));

        patternList.add(new CodewordPattern(544, 0, new int[] { 1, 3, 1, 4, 2, 3, 2, 1 }));
        patternList.add(new CodewordPattern(544, 3, new int[] { 1, 3, 1, 2, 5, 1, 2, 2 }));
        patternList.add(new CodewordPattern(544, 6, new int[] { 1, 3, 2, 3, 1, 1, 3, 3 }));

        patternList.add(new CodewordPattern(545, 0, new int[] { 1, 1, 3, 2, 4, 2, 2, 2 }));
        patternList.add(new CodewordPattern(545, 3, new int[] { 1, 2, 2, 1, 6, 1, 2, 2 }));
        patternList.add(new CodewordPattern(545, 6, new int[] { 2, 3, 2, 3, 1, 1, 4, 1 }));

        patternList.add(new CodewordPattern(546, 0, new int[] { 1, 2, 2, 3, 3, 3, 2, 1 }));
        patternList.add(new CodewordPattern(546, 3, new int[] { 1, 3, 1, 2, 5, 2, 2, 1 }));
        patternList.add(new CodewordPattern(546, 6, new int[] { 1, 2, 3, 2, 2, 1, 3, 3 }));

        patternList.add(new CodewordPattern(547, 0, new int[] { 1, 3, 1, 4, 3, 1, 3, 1 }));
        patternList.add(new CodewordPattern(547, 3, new int[] { 1, 2, 2, 1, 6, 2, 2, 1 }));
        patternList.add(new CodewordPattern(547, 6, new int[] { 1, 3, 2, 3, 1, 2, 3, 2 }));

        patternList.add(new CodewordPattern(548, 0, new int[] { 1, 1, 3, 2, 5, 1, 3, 1 }));
        // Cluster 3 row that opens with a 6: 6 - 3 + 1 - 1 = 3. The widths total 6+1+3+1+1+1+1+3 =
        // 17. Large leading widths, like large trailing ones, appear in both positive and negative
        // alternating cases.
        patternList.add(new CodewordPattern(548, 3, new int[] { 6, 1, 3, 1, 1, 1, 1, 3 }));
        patternList.add(new CodewordPattern(548, 6, new int[] { 1, 1, 4, 1, 3, 1, 3, 3 }));

        patternList.add(new CodewordPattern(549, 0, new int[] { 3, 1, 3, 3, 1, 1, 1, 4 }));
        // Cluster 3 row reached through a negative value: 1 - 3 + 1 - 5 = -6, and -6 + 9 = 3. The
        // sum is 1+1+3+1+1+1+5+4 = 17.
        patternList.add(new CodewordPattern(549, 3, new int[] { 1, 1, 3, 1, 1, 1, 5, 4 }));
        patternList.add(new CodewordPattern(549, 6, new int[] { 1, 2, 3, 2, 2, 2, 3, 2 }));

        patternList.add(new CodewordPattern(550, 0, new int[] { 4, 1, 3, 3, 1, 1, 2, 2 }));
        patternList.add(new CodewordPattern(550, 3, new int[] { 2, 1, 3, 1, 1, 1, 6, 2 }));
        patternList.add(new CodewordPattern(550, 6, new int[] { 1, 3, 2, 3, 1, 3, 3, 1 }));

        patternList.add(new CodewordPattern(551, 0, new int[] { 3, 1, 3, 3, 1, 2, 1, 3 }));
        patternList.add(new CodewordPattern(551, 3, new int[] { 6, 1, 3, 1, 1, 2, 1, 2 }));
        patternList.add(new CodewordPattern(551, 6, new int[] { 1, 1, 4, 1, 3, 2, 3, 2 }));

        patternList.add(new CodewordPattern(552, 0, new int[] { 4, 1, 3, 3, 1, 2, 2, 1 }));
        patternList.add(new CodewordPattern(552, 3, new int[] { 1, 1, 3, 1, 1, 2, 5, 3 }));
        patternList.add(new CodewordPattern(552, 6, new int[] { 1, 2, 3, 2, 2, 3, 3, 1 }));

        patternList.add(new CodewordPattern(553, 0, new int[] { 3, 1, 3, 3, 1, 3, 1, 2 }));
        patternList.add(new CodewordPattern(553, 3, new int[] { 2, 1, 3, 1, 1, 2, 6, 1 }));
        patternList.add(new CodewordPattern(553, 6, new int[] { 1, 1, 4, 1, 3, 3, 3, 1 }));

        patternList.add(new CodewordPattern(554, 0, new int[] { 3, 1, 3, 3, 1, 4, 1, 1 }));
        patternList.add(new CodewordPattern(554, 3, new int[] { 6, 1, 3, 1, 1, 3, 1, 1 }));
        // Cluster 6 row for 554. The widths alternate 1 and 4 in its first four places:
        // 1+4+1+4+1+1+4+1 = 17. The even positions give 1 - 1 + 1 - 4 = -3, which becomes 6.
        patternList.add(new CodewordPattern(554, 6, new int[] { 1, 4, 1, 4, 1, 1, 4, 1 }));

        patternList.add(new CodewordPattern(555, 0, new int[] { 2, 2, 2, 4, 1, 1, 1, 4 }));
        patternList.add(new CodewordPattern(555, 3, new int[] { 1, 1, 3, 1, 1, 3, 5, 2 }));
        patternList.add(new CodewordPattern(555, 6, new int[] { 1, 3, 2, 3, 2, 1, 4, 1 }));

        patternList.add(new CodewordPattern(556, 0, new int[] { 3, 2, 2, 4, 1, 1, 2, 2 }));
        patternList.add(new CodewordPattern(556, 3, new int[] { 1, 1, 3, 1, 1, 4, 5, 1 }));
        patternList.add(new CodewordPattern(556, 6, new int[] { 1, 2, 3, 2, 3, 1, 4, 1 }));

        patternList.add(new CodewordPattern(557, 0, new int[] { 2, 1, 3, 3, 2, 1, 1, 4 }));
        patternList.add(new CodewordPattern(557, 3, new int[] { 5, 2, 2, 2, 1, 1, 1, 3 }));
        patternList.add(new CodewordPattern(557, 6, new int[] { 1, 1, 4, 1, 4, 1, 4, 1 }));

        patternList.add(new CodewordPattern(558, 0, new int[] { 2, 2, 2, 4, 1, 2, 1, 3 }));
        patternList.add(new CodewordPattern(558, 3, new int[] { 6, 2, 2, 2, 1, 1, 2, 1 }));
        patternList.add(new CodewordPattern(558, 6, new int[] { 1, 1, 4, 2, 1, 1, 1, 6 }));

        patternList.add(new CodewordPattern(559, 0, new int[] { 3, 2, 2, 4, 1, 2, 2, 1 }));
        patternList.add(new CodewordPattern(559, 3, new int[] { 1, 2, 2, 2, 1, 1, 6, 2 }));
        patternList.add(new CodewordPattern(559, 6, new int[] { 2, 1, 4, 2, 1, 1, 2, 4 }));

        patternList.add(new CodewordPattern(560, 0, new int[] { 2, 1, 3, 3, 2, 2, 1, 3 }));
        patternList.add(new CodewordPattern(560, 3, new int[] { 5, 1, 3, 1, 2, 1, 1, 3 }));
        patternList.add(new CodewordPattern(560, 6, new int[] { 3, 1, 4, 2, 1, 1, 3, 2 }));

        patternList.add(new CodewordPattern(561, 0, new int[] { 3, 1, 3, 3, 2, 2, 2, 1 }));
        patternList.add(new CodewordPattern(561, 3, new int[] { 6, 1, 3, 1, 2, 1, 2, 1 }));
        patternList.add(new CodewordPattern(561, 6, new int[] { 1, 1, 4, 2, 1, 2, 1, 5 }));

        patternList.add(new CodewordPattern(562, 0, new int[] { 2, 1, 3, 3, 2, 3, 1, 2 }));
        patternList.add(new CodewordPattern(562, 3, new int[] { 1, 1, 3, 1, 2, 1, 6, 2 }));
        patternList.add(new CodewordPattern(562, 6, new int[] { 2, 1, 4, 2, 1, 2, 2, 3 }));

        patternList.add(new CodewordPattern(563, 0, new int[] { 2, 2, 2, 4, 1, 4, 1, 1 }));
        patternList.add(new CodewordPattern(563, 3, new int[] { 1, 2, 2, 2, 1, 2, 6, 1 }));
        patternList.add(new CodewordPattern(563, 6, new int[] { 3, 1, 4, 2, 1, 2, 3, 1 }));

        patternList.add(new CodewordPattern(564, 0, new int[] { 2, 1, 3, 3, 2, 4, 1, 1 }));
        patternList.add(new CodewordPattern(564, 3, new int[] { 5, 1, 3, 1, 2, 2, 1, 2 }));
        patternList.add(new CodewordPattern(564, 6, new int[] { 1, 1, 4, 2, 1, 3, 1, 4 }));

        patternList.add(new CodewordPattern(565, 0, new int[] { 1, 3, 1, 5, 1, 1, 1, 4 }));
        patternList.add(new CodewordPattern(565, 3, new int[] { 5, 2, 2, 2, 1, 3, 1, 1 }));
        patternList.add(new CodewordPattern(565, 6, new int[] { 2, 1, 4, 2, 1, 3, 2, 2 }));

        patternList.add(new CodewordPattern(566, 0, new int[] { 2, 3, 1, 5, 1, 1, 2, 2 }));
        patternList.add(new CodewordPattern(566, 3, new int[] { 1, 1, 3, 1, 2, 2, 6, 1 }));
        patternList.add(new CodewordPattern(566, 6, new int[] { 1, 1, 4, 2, 1, 4, 1, 3 }));

        patternList.add(new CodewordPattern(567, 0, new int[] { 1, 2, 2, 4, 2, 1, 1, 4 }));
        patternList.add(new CodewordPattern(567, 3, new int[] { 5, 1, 3, 1, 2, 3, 1, 1 }));
        patternList.add(new CodewordPattern(567, 6, new int[] { 2, 1, 4, 2, 1, 4, 2, 1 }));

        patternList.add(new CodewordPattern(568, 0, new int[] { 1, 3, 1, 5, 1, 2, 1, 3 }));
        patternList.add(new CodewordPattern(568, 3, new int[] { 4, 3, 1, 3, 1, 1, 1, 3 }));
        patternList.add(new CodewordPattern(568, 6, new int[] { 1, 1, 4, 2, 1, 5, 1, 2 }));

        patternList.add(new CodewordPattern(569, 0, new int[] { 2, 3, 1, 5, 1, 2, 2, 1 }));
        patternList.add(new CodewordPattern(569, 3, new int[] { 5, 3, 1, 3, 1, 1, 2, 1 }));
        patternList.add(new CodewordPattern(569, 6, new int[] { 1, 1, 4, 2, 1, 6, 1, 1 }));

        patternList.add(new CodewordPattern(570, 0, new int[] { 1, 1, 3, 3, 3, 1, 1, 4 }));
        patternList.add(new CodewordPattern(570, 3, new int[] { 4, 2, 2, 2, 2, 1, 1, 3 }));
        patternList.add(new CodewordPattern(570, 6, new int[] { 1, 2, 3, 3, 1, 1, 2, 4 }));

        patternList.add(new CodewordPattern(571, 0, new int[] { 1, 2, 2, 4, 2, 2, 1, 3 }));
        patternList.add(new CodewordPattern(571, 3, new int[] { 4, 3, 1, 3, 1, 2, 1, 2 }));
        patternList.add(new CodewordPattern(571, 6, new int[] { 2, 2, 3, 3, 1, 1, 3, 2 }));

        patternList.add(new CodewordPattern(572, 0, new int[] { 2, 2, 2, 4, 2, 2, 2, 1 }));
        patternList.add(new CodewordPattern(572, 3, new int[] { 4, 1, 3, 1, 3, 1, 1, 3 }));
        patternList.add(new CodewordPattern(572, 6, new int[] { 1, 1, 4, 2, 2, 1, 2, 4 }));

        patternList.add(new CodewordPattern(573, 0, new int[] { 1, 1, 3, 3, 3, 2, 1, 3 }));
        patternList.add(new CodewordPattern(573, 3, new int[] { 5, 1, 3, 1, 3, 1, 2, 1 }));
        patternList.add(new CodewordPattern(573, 6, new int[] { 1, 2, 3, 3, 1, 2, 2, 3 }));

        patternList.add(new CodewordPattern(574, 0, new int[] { 2, 1, 3, 3, 3, 2, 2, 1 }));
        patternList.add(new CodewordPattern(574, 3, new int[] { 4, 3, 1, 3, 1, 3, 1, 1 }));
        patternList.add(new CodewordPattern(574, 6, new int[] { 2, 2, 3, 3, 1, 2, 3, 1 }));

        patternList.add(new CodewordPattern(575, 0, new int[] { 1, 3, 1, 5, 1, 4, 1, 1 }));
        patternList.add(new CodewordPattern(575, 3, new int[] { 4, 1, 3, 1, 3, 2, 1, 2 }));
        patternList.add(new CodewordPattern(575, 6, new int[] { 1, 1, 4, 2, 2, 2, 2, 3 }));

        patternList.add(new CodewordPattern(576, 0, new int[] { 1, 1, 3, 3, 3, 3, 1, 2 }));
        patternList.add(new CodewordPattern(576, 3, new int[] { 4, 2, 2, 2, 2, 3, 1, 1 }));
        patternList.add(new CodewordPattern(576, 6, new int[] { 2, 1, 4, 2, 2, 2, 3, 1 }));

        patternList.add(new CodewordPattern(577, 0, new int[] { 1, 2, 2, 4, 2, 4, 1, 1 }));
        patternList.add(new CodewordPattern(577, 3, new int[] { 4, 1, 3, 1, 3, 3, 1, 1 }));
        patternList.add(new CodewordPattern(577, 6, new int[] { 1, 1, 4, 2, 2, 3, 2, 2 }));

        patternList.add(new CodewordPattern(578, 0, new int[] { 1, 1, 3, 3, 3, 4, 1, 1 }));
        patternList.add(new CodewordPattern(578, 3, new int[] { 3, 3, 1, 3, 2, 1, 1, 3 }));
        patternList.add(new CodewordPattern(578, 6, new int[] { 1, 2, 3, 3, 1, 4, 2, 1 }));

        patternList.add(new CodewordPattern(579, 0, new int[] { 1, 2, 2, 4, 3, 1, 2, 2 }));
        patternList.add(new CodewordPattern(579, 3, new int[] { 4, 3, 1, 3, 2, 1, 2, 1 }));
        patternList.add(new CodewordPattern(579, 6, new int[] { 1, 1, 4, 2, 2, 4, 2, 1 }));

        patternList.add(new CodewordPattern(580, 0, new int[] { 1, 1, 3, 3, 4, 1, 2, 2 }));
        patternList.add(new CodewordPattern(580, 3, new int[] { 3, 2, 2, 2, 3, 1, 1, 3 }));
        patternList.add(new CodewordPattern(580, 6, new int[] { 1, 3, 2, 4, 1, 1, 3, 2 }));

        patternList.add(new CodewordPattern(581, 0, new int[] { 1, 1, 3, 3, 4, 2, 2, 1 }));
        patternList.add(new CodewordPattern(581, 3, new int[] { 3, 3, 1, 3, 2, 2, 1, 2 }));
        patternList.add(new CodewordPattern(581, 6, new int[] { 1, 2, 3, 3, 2, 1, 3, 2 }));

        patternList.add(new CodewordPattern(582, 0, new int[] { 4, 1, 3, 4, 1, 1, 2, 1 }));
        patternList.add(new CodewordPattern(582, 3, new int[] { 3, 1, 3, 1, 4, 1, 1, 3 }));
        patternList.add(new CodewordPattern(582, 6, new int[] { 1, 3, 2, 4, 1, 2, 3, 1 }));

        patternList.add(new CodewordPattern(583, 0, new int[] { 3, 1, 3, 4, 1, 3, 1, 1 }));
        patternList.add(new CodewordPattern(583, 3, new int[] { 3, 2, 2, 2, 3, 2, 1, 2 }));
        patternList.add(new CodewordPattern(583, 6, new int[] { 1, 1, 4, 2, 3, 1, 3, 2 }));

        patternList.add(new CodewordPattern(584, 0, new int[] { 3, 2, 2, 5, 1, 1, 2, 1 }));
        patternList.add(new CodewordPattern(584, 3, new int[] { 3, 3, 1, 3, 2, 3, 1, 1 }));
        patternList.add(new CodewordPattern(584, 6, new int[] { 1, 2, 3, 3, 2, 2, 3, 1 }));

        patternList.add(new CodewordPattern(585, 0, new int[] { 2, 2, 2, 5, 1, 2, 1, 2 }));
        patternList.add(new CodewordPattern(585, 3, new int[] { 3, 1, 3, 1, 4, 2, 1, 2 }));
        patternList.add(new CodewordPattern(585, 6, new int[] { 1, 1, 4, 2, 3, 2, 3, 1 }));

        patternList.add(new CodewordPattern(586, 0, new int[] { 2, 2, 2, 5, 1, 3, 1, 1 }));
        patternList.add(new CodewordPattern(586, 3, new int[] { 3, 2, 2, 2, 3, 3, 1, 1 }));
        patternList.add(new CodewordPattern(586, 6, new int[] { 1, 1, 4, 3, 1, 1, 1, 5 }));

        // A 6 at odd position 3, in a cluster 0 row: 1 - 1 + 1 - 1 = 0. The sum is 1+3+1+6+1+1+1+3
        // = 17. The wide element changes only the total width, which the small widths elsewhere
        // balance out.
        patternList.add(new CodewordPattern(587, 0, new int[] { 1, 3, 1, 6, 1, 1, 1, 3 }));
        patternList.add(new CodewordPattern(587, 3, new int[] { 3, 1, 3, 1, 4, 3, 1, 1 }));
        patternList.add(new CodewordPattern(587, 6, new int[] { 2, 1, 4, 3, 1, 1, 2, 3 }));

        patternList.add(new CodewordPattern(588, 0, new int[] { 1, 2, 2, 5, 2, 1, 1, 3 }));
        patternList.add(new CodewordPattern(588, 3, new int[] { 2, 3, 1, 3, 3, 1, 1, 3 }));
        patternList.add(new CodewordPattern(588, 6, new int[] { 3, 1, 4, 3, 1, 1, 3, 1 }));

        patternList.add(new CodewordPattern(589, 0, new int[] { 1, 1, 3, 4, 3, 1, 1, 3 }));
        patternList.add(new CodewordPattern(589, 3, new int[] { 3, 3, 1, 3, 3, 1, 2, 1 }));
        patternList.add(new CodewordPattern(589, 6, new int[] { 1, 1, 4, 3, 1, 2, 1, 4 }));

        patternList.add(new CodewordPattern(590, 0, new int[] { 1, 3, 1, 6, 1, 3, 1, 1 }));
        patternList.add(new CodewordPattern(590, 3, new int[] { 2, 2, 2, 2, 4, 1, 1, 3 }));
        patternList.add(new CodewordPattern(590, 6, new int[] { 2, 1, 4, 3, 1, 2, 2, 2 }));

        patternList.add(new CodewordPattern(591, 0, new int[] { 1, 2, 2, 5, 2, 3, 1, 1 }));
        patternList.add(new CodewordPattern(591, 3, new int[] { 2, 3, 1, 3, 3, 2, 1, 2 }));
        patternList.add(new CodewordPattern(591, 6, new int[] { 1, 1, 4, 3, 1, 3, 1, 3 }));

        // Cluster 0 row for 592. The even-position widths pair off, with 2 cancelling 2 and 1
        // cancelling 1: 2 - 1 + 1 - 2 = 0. The total is 2+4+1+1+1+1+2+5 = 17.
        patternList.add(new CodewordPattern(592, 0, new int[] { 2, 4, 1, 1, 1, 1, 2, 5 }));
        patternList.add(new CodewordPattern(592, 3, new int[] { 2, 1, 3, 1, 5, 1, 1, 3 }));
        patternList.add(new CodewordPattern(592, 6, new int[] { 2, 1, 4, 3, 1, 3, 2, 1 }));

        // Cluster 0 row for 593: 1+4+1+1+1+2+1+6 = 17, and all four even-position widths are 1, so
        // the alternating value is 0.
        patternList.add(new CodewordPattern(593, 0, new int[] { 1, 4, 1, 1, 1, 2, 1, 6 }));
        patternList.add(new CodewordPattern(593, 3, new int[] { 2, 2, 2, 2, 4, 2, 1, 2 }));
        patternList.add(new CodewordPattern(593, 6, new int[] { 1, 1, 4, 3, 1, 4, 1, 2 }));

        patternList.add(new CodewordPattern(594, 0, new int[] { 2, 4, 1, 1, 1, 2, 2, 4 }));
        patternList.add(new CodewordPattern(594, 3, new int[] { 2, 3, 1, 3, 3, 3, 1, 1 }));
        patternList.add(new CodewordPattern(594, 6, new int[] { 1, 1, 4, 3, 1, 5, 1, 1 }));

        patternList.add(new CodewordPattern(595, 0, new int[] { 1, 4, 1, 1, 1, 3, 1, 5 }));
        patternList.add(new CodewordPattern(595, 3, new int[] { 2, 1, 3, 1, 5, 2, 1, 2 }));
        patternList.add(new CodewordPattern(595, 6, new int[] { 1, 2, 3, 4, 1, 1, 2, 3 }));

        patternList.add(new CodewordPattern(596, 0, new int[] { 2, 4, 1, 1, 1, 3, 2, 3 }));
        patternList.add(new CodewordPattern(596, 3, new int[] { 2, 2, 2, 2, 4, 3, 1, 1 }));
        patternList.add(new CodewordPattern(596, 6, new int[] { 2, 2, 3, 4, 1, 1, 3, 1 }));

        patternList.add(new CodewordPattern(597, 0, new int[] { 3, 4, 1, 1, 1, 3, 3, 1 }));
        patternList.add(new CodewordPattern(597, 3, new int[] { 2, 1, 3, 1, 5, 3, 1, 1 }));
        patternList.add(new CodewordPattern(597, 6, new int[] { 1, 1, 4, 3, 2, 1, 2, 3 }));

        patternList.add(new CodewordPattern(598, 0, new int[] { 1, 4, 1, 1, 1, 4, 1, 4 }));
        patternList.add(new CodewordPattern(598, 3, new int[] { 1, 3, 1, 3, 4, 1, 1, 3 }));
        patternList.add(new CodewordPattern(598, 6, new int[] { 1, 2, 3, 4, 1, 2, 2, 2 }));

        patternList.add(new CodewordPattern(599, 0, new int[] { 2, 4, 1, 1, 1, 4, 2, 2 }));
        patternList.add(new CodewordPattern(599, 3, new int[] { 2, 3, 1, 3, 4, 1, 2, 1 }));
        patternList.add(new CodewordPattern(599, 6, new int[] { 1, 1, 4, 3, 2, 2, 2, 2 }));

        patternList.add(new CodewordPattern(600, 0, new int[] { 1, 4, 1, 1, 1, 5, 1, 3 }));
        patternList.add(new CodewordPattern(600, 3, new int[] { 1, 2, 2, 2, 5, 1, 1, 3 }));
        patternList.add(new CodewordPattern(600, 6, new int[] { 1, 2, 3, 4, 1, 3, 2, 1 }));

        patternList.add(new CodewordPattern(601, 0, new int[] { 2, 4, 1, 1, 1, 5, 2, 1 }));
        patternList.add(new CodewordPattern(601, 3, new int[] { 1, 3, 1, 3, 4, 2, 1, 2 }));
        patternList.add(new CodewordPattern(601, 6, new int[] { 1, 1, 4, 3, 2, 3, 2, 1 }));

        patternList.add(new CodewordPattern(602, 0, new int[] { 1, 4, 1, 1, 2, 1, 2, 5 }));
        // A 6 at even position 4 raises the alternating value instead of lowering it: 1 - 3 + 6 -
        // 1 = 3, matching cluster 3. The widths total 1+1+3+1+6+1+1+3 = 17.
        patternList.add(new CodewordPattern(602, 3, new int[] { 1, 1, 3, 1, 6, 1, 1, 3 }));
        patternList.add(new CodewordPattern(602, 6, new int[] { 1, 3, 2, 5, 1, 1, 3, 1 }));

        patternList.add(new CodewordPattern(603, 0, new int[] { 2, 4, 1, 1, 2, 1, 3, 3 }));
        patternList.add(new CodewordPattern(603, 3, new int[] { 1, 2, 2, 2, 5, 2, 1, 2 }));
        patternList.add(new CodewordPattern(603, 6, new int[] { 1, 2, 3, 4, 2, 1, 3, 1 }));

        patternList.add(new CodewordPattern(604, 0, new int[] { 3, 4, 1, 1, 2, 1, 4, 1 }));
        patternList.add(new CodewordPattern(604, 3, new int[] { 1, 3, 1, 3, 4, 3, 1, 1 }));
        patternList.add(new CodewordPattern(604, 6, new int[] { 1, 1, 4, 3, 3, 1, 3, 1 }));

        patternList.add(new CodewordPattern(605, 0, new int[] { 1, 4, 1, 1, 2, 2, 2, 4 }));
        patternList.add(new CodewordPattern(605, 3, new int[] { 1, 1, 3, 1, 6, 2, 1, 2 }));
        patternList.add(new CodewordPattern(605, 6, new int[] { 1, 1, 4, 4, 1, 1, 1, 4 }));

        patternList.add(new CodewordPattern(606, 0, new int[] { 2, 4, 1, 1, 2, 2, 3, 2 }));
        patternList.add(new CodewordPattern(606, 3, new int[] { 1, 2, 2, 2, 5, 3, 1, 1 }));
        patternList.add(new CodewordPattern(606, 6, new int[] { 2, 1, 4, 4, 1, 1, 2, 2 }));

        patternList.add(new CodewordPattern(607, 0, new int[] { 1, 4, 1, 1, 2, 3, 2, 3 }));
        patternList.add(new CodewordPattern(607, 3, new int[] { 1, 1, 3, 1, 6, 3, 1, 1 }));
        patternList.add(new CodewordPattern(607, 6, new int[] { 1, 1, 4, 4, 1, 2, 1, 3 }));

        patternList.add(new CodewordPattern(608, 0, new int[] { 2, 4, 1, 1, 2, 3, 3, 1 }));
        patternList.add(new CodewordPattern(608, 3, new int[] { 1, 3, 1, 3, 5, 1, 2, 1 }));
        patternList.add(new CodewordPattern(608, 6, new int[] { 2, 1, 4, 4, 1, 2, 2, 1 }));

        patternList.add(new CodewordPattern(609, 0, new int[] { 1, 4, 1, 1, 2, 4, 2, 2 }));
        patternList.add(new CodewordPattern(609, 3, new int[] { 1, 2, 2, 2, 6, 1, 2, 1 }));
        patternList.add(new CodewordPattern(609, 6, new int[] { 1, 1, 4, 4, 1, 3, 1, 2 }));

        patternList.add(new CodewordPattern(610, 0, new int[] { 1, 4, 1, 1, 2, 5, 2, 1 }));
        patternList.add(new CodewordPattern(610, 3, new int[] { 6, 1, 3, 2, 1, 1, 1, 2 }));
        patternList.add(new CodewordPattern(610, 6, new int[] { 1, 1, 4, 4, 1, 4, 1, 1 }));

        patternList.add(new CodewordPattern(611, 0, new int[] { 1, 4, 1, 1, 3, 1, 3, 3 }));
        patternList.add(new CodewordPattern(611, 3, new int[] { 1, 1, 3, 2, 1, 1, 5, 3 }));
        patternList.add(new CodewordPattern(611, 6, new int[] { 1, 2, 3, 5, 1, 1, 2, 2 }));

        patternList.add(new CodewordPattern(612, 0, new int[] { 2, 4, 1, 1, 3, 1, 4, 1 }));
        patternList.add(new CodewordPattern(612, 3, new int[] { 2, 1, 3, 2, 1, 1, 6, 1 }));
        patternList.add(new CodewordPattern(612, 6, new int[] { 1, 1, 4, 4, 2, 1, 2, 2 }));

        patternList.add(new CodewordPattern(613, 0, new int[] { 1, 4, 1, 1, 3, 2, 3, 2 }));
        patternList.add(new CodewordPattern(613, 3, new int[] { 6, 1, 3, 2, 1, 2, 1, 1 }));
        patternList.add(new CodewordPattern(613, 6, new int[] { 1, 2, 3, 5, 1, 2, 2, 1 }));

        patternList.add(new CodewordPattern(614, 0, new int[] { 1, 4, 1, 1, 3, 3, 3, 1 }));
        patternList.add(new CodewordPattern(614, 3, new int[] { 1, 1, 3, 2, 1, 2, 5, 2 }));
        patternList.add(new CodewordPattern(614, 6, new int[] { 1, 1, 4, 4, 2, 2, 2, 1 }));

        patternList.add(new CodewordPattern(615, 0, new int[] { 1, 4, 1, 1, 4, 1, 4, 1 }));
        patternList.add(new CodewordPattern(615, 3, new int[] { 1, 1, 3, 2, 1, 3, 5, 1 }));
        patternList.add(new CodewordPattern(615, 6, new int[] { 1, 1, 4, 5, 1, 1, 1, 3 }));

        // Cluster 0 row for 616: 2+3+2+1+1+1+1+6 = 17 and 2 - 2 + 1 - 1 = 0. The trailing 6 is at
        // an odd position, so it again counts only toward the width.
        patternList.add(new CodewordPattern(616, 0, new int[] { 2, 3, 2, 1, 1, 1, 1, 6 }));
        patternList.add(new CodewordPattern(616, 3, new int[] { 5, 2, 2, 3, 1, 1, 1, 2 }));
        patternList.add(new CodewordPattern(616, 6, new int[] { 2, 1, 4, 5, 1, 1, 2, 1 }));

        patternList.add(new CodewordPattern(617, 0, new int[] { 3, 3, 2, 1, 1, 1, 2, 4 }));
        patternList.add(new CodewordPattern(617, 3, new int[] { 1, 2, 2, 3, 1, 1, 6, 1 }));
        patternList.add(new CodewordPattern(617, 6, new int[] { 1, 1, 4, 5, 1, 2, 1, 2 }));

        patternList.add(new CodewordPattern(618, 0, new int[] { 4, 3, 2, 1, 1, 1, 3, 2 }));
        patternList.add(new CodewordPattern(618, 3, new int[] { 5, 1, 3, 2, 2, 1, 1, 2 }));
        patternList.add(new CodewordPattern(618, 6, new int[] { 1, 1, 4, 5, 1, 3, 1, 1 }));

        patternList.add(new CodewordPattern(619, 0, new int[] { 2, 3, 2, 1, 1, 2, 1, 5 }));
        patternList.add(new CodewordPattern(619, 3, new int[] { 5, 2, 2, 3, 1, 2, 1, 1 }));
        patternList.add(new CodewordPattern(619, 6, new int[] { 1, 2, 3, 6, 1, 1, 2, 1 }));

        patternList.add(new CodewordPattern(620, 0, new int[] { 3, 3, 2, 1, 1, 2, 2, 3 }));
        patternList.add(new CodewordPattern(620, 3, new int[] { 1, 1, 3, 2, 2, 1, 6, 1 }));
        patternList.add(new CodewordPattern(620, 6, new int[] { 1, 1, 4, 5, 2, 1, 2, 1 }));

        patternList.add(new CodewordPattern(621, 0, new int[] { 2, 3, 2, 1, 1, 3, 1, 4 }));
        patternList.add(new CodewordPattern(621, 3, new int[] { 5, 1, 3, 2, 2, 2, 1, 1 }));
        // The 5 at position 1 is outside the alternating sum: 1 - 1 + 1 - 4 = -3, which becomes 6.
        // The sum is 1+5+1+1+1+1+4+3 = 17.
        patternList.add(new CodewordPattern(621, 6, new int[] { 1, 5, 1, 1, 1, 1, 4, 3 }));

        patternList.add(new CodewordPattern(622, 0, new int[] { 3, 3, 2, 1, 1, 3, 2, 2 }));
        patternList.add(new CodewordPattern(622, 3, new int[] { 4, 3, 1, 4, 1, 1, 1, 2 }));
        // Two 5s at different parities. The one at position 1 affects only the width, while the
        // one at position 6 is subtracted: 2 - 1 + 1 - 5 = -3, which becomes 6. The total is
        // 2+5+1+1+1+1+5+1 = 17.
        patternList.add(new CodewordPattern(622, 6, new int[] { 2, 5, 1, 1, 1, 1, 5, 1 }));

        patternList.add(new CodewordPattern(623, 0, new int[] { 2, 3, 2, 1, 1, 4, 1, 3 }));
        patternList.add(new CodewordPattern(623, 3, new int[] { 4, 2, 2, 3, 2, 1, 1, 2 }));
        patternList.add(new CodewordPattern(623, 6, new int[] { 1, 5, 1, 1, 1, 2, 4, 2 }));

        patternList.add(new CodewordPattern(624, 0, new int[] { 3, 3, 2, 1, 1, 4, 2, 1 }));
        patternList.add(new CodewordPattern(624, 3, new int[] { 4, 3, 1, 4, 1, 2, 1, 1 }));
        patternList.add(new CodewordPattern(624, 6, new int[] { 1, 5, 1, 1, 1, 3, 4, 1 }));

        patternList.add(new CodewordPattern(625, 0, new int[] { 2, 3, 2, 1, 1, 5, 1, 2 }));
        patternList.add(new CodewordPattern(625, 3, new int[] { 4, 1, 3, 2, 3, 1, 1, 2 }));
        patternList.add(new CodewordPattern(625, 6, new int[] { 1, 5, 1, 1, 2, 1, 5, 1 }));

        patternList.add(new CodewordPattern(626, 0, new int[] { 1, 4, 1, 2, 1, 1, 1, 6 }));
        patternList.add(new CodewordPattern(626, 3, new int[] { 4, 2, 2, 3, 2, 2, 1, 1 }));
        patternList.add(new CodewordPattern(626, 6, new int[] { 1, 4, 2, 1, 1, 1, 3, 4 }));

        patternList.add(new CodewordPattern(627, 0, new int[] { 2, 4, 1, 2, 1, 1, 2, 4 }));
        patternList.add(new CodewordPattern(627, 3, new int[] { 4, 1, 3, 2, 3, 2, 1, 1 }));
        patternList.add(new CodewordPattern(627, 6, new int[] { 2, 4, 2, 1, 1, 1, 4, 2 }));

        patternList.add(new CodewordPattern(628, 0, new int[] { 3, 4, 1, 2, 1, 1, 3, 2 }));
        patternList.add(new CodewordPattern(628, 3, new int[] { 3, 3, 1, 4, 2, 1, 1, 2 }));
        patternList.add(new CodewordPattern(628, 6, new int[] { 1, 4, 2, 1, 1, 2, 3, 3 }));

        patternList.add(new CodewordPattern(629, 0, new int[] { 1, 3, 2, 1, 2, 1, 1, 6 }));
        patternList.add(new CodewordPattern(629, 3, new int[] { 3, 2, 2, 3, 3, 1, 1, 2 }));
        patternList.add(new CodewordPattern(629, 6, new int[] { 2, 4, 2, 1, 1, 2, 4, 1 }));

        patternList.add(new CodewordPattern(630, 0, new int[] { 1, 4, 1, 2, 1, 2, 1, 5 }));
        patternList.add(new CodewordPattern(630, 3, new int[] { 3, 3, 1, 4, 2, 2, 1, 1 }));
        patternList.add(new CodewordPattern(630, 6, new int[] { 1, 4, 2, 1, 1, 3, 3, 2 }));

        patternList.add(new CodewordPattern(631, 0, new int[] { 3, 3, 2, 1, 2, 1, 3, 2 }));
        patternList.add(new CodewordPattern(631, 3, new int[] { 3, 1, 3, 2, 4, 1, 1, 2 }));
        patternList.add(new CodewordPattern(631, 6, new int[] { 1, 4, 2, 1, 1, 4, 3, 1 }));

        patternList.add(new CodewordPattern(632, 0, new int[] { 3, 4, 1, 2, 1, 2, 3, 1 }));
        patternList.add(new CodewordPattern(632, 3, new int[] { 3, 2, 2, 3, 3, 2, 1, 1 }));
        patternList.add(new CodewordPattern(632, 6, new int[] { 1, 5, 1, 2, 1, 1, 4, 2 }));

        patternList.add(new CodewordPattern(633, 0, new int[] { 1, 3, 2, 1, 2, 2, 1, 5 }));
        patternList.add(new CodewordPattern(633, 3, new int[] { 3, 1, 3, 2, 4, 2, 1, 1 }));
        patternList.add(new CodewordPattern(633, 6, new int[] { 1, 4, 2, 1, 2, 1, 4, 2 }));

        patternList.add(new CodewordPattern(634, 0, new int[] { 2, 3, 2, 1, 2, 2, 2, 3 }));
        patternList.add(new CodewordPattern(634, 3, new int[] { 2, 3, 1, 4, 3, 1, 1, 2 }));
        patternList.add(new CodewordPattern(634, 6, new int[] { 1, 5, 1, 2, 1, 2, 4, 1 }));

        patternList.add(new CodewordPattern(635, 0, new int[] { 3, 3, 2, 1, 2, 2, 3, 1 }));
        patternList.add(new CodewordPattern(635, 3, new int[] { 2, 2, 2, 3, 4, 1, 1, 2 }));
        patternList.add(new CodewordPattern(635, 6, new int[] { 1, 4, 2, 1, 2, 2, 4, 1 }));

        patternList.add(new CodewordPattern(636, 0, new int[] { 1, 3, 2, 1, 2, 3, 1, 4 }));
        patternList.add(new CodewordPattern(636, 3, new int[] { 2, 3, 1, 4, 3, 2, 1, 1 }));
        patternList.add(new CodewordPattern(636, 6, new int[] { 1, 3, 3, 1, 1, 1, 2, 5 }));

        patternList.add(new CodewordPattern(637, 0, new int[] { 1, 4, 1, 2, 1, 4, 1, 3 }));
        patternList.add(new CodewordPattern(637, 3, new int[] { 2, 1, 3, 2, 5, 1, 1, 2 }));
        patternList.add(new CodewordPattern(637, 6, new int[] { 2, 3, 3, 1, 1, 1, 3, 3 }));

        patternList.add(new CodewordPattern(638, 0, new int[] { 2, 4, 1, 2, 1, 4, 2, 1 }));
        patternList.add(new CodewordPattern(638, 3, new int[] { 2, 2, 2, 3, 4, 2, 1, 1 }));
        patternList.add(new CodewordPattern(638, 6, new int[] { 3, 3, 3, 1, 1, 1, 4, 1 }));

        patternList.add(new CodewordPattern(639, 0, new int[] { 1, 3, 2, 1, 2, 4, 1, 3 }));
        patternList.add(new CodewordPattern(639, 3, new int[] { 2, 1, 3, 2, 5, 2, 1, 1 }));
        patternList.add(new CodewordPattern(639, 6, new int[] { 1, 3, 3, 1, 1, 2, 2, 4 }));

        patternList.add(new CodewordPattern(640, 0, new int[] { 2, 3, 2, 1, 2, 4, 2, 1 }));
        patternList.add(new CodewordPattern(640, 3, new int[] { 1, 3, 1, 4, 4, 1, 1, 2 }));
        patternList.add(new CodewordPattern(640, 6, new int[] { 2, 3, 3, 1, 1, 2, 3, 2 }));

        patternList.add(new CodewordPattern(641, 0, new int[] { 1, 4, 1, 2, 1, 6, 1, 1 }));
        patternList.add(new CodewordPattern(641, 3, new int[] { 1, 2, 2, 3, 5, 1, 1, 2 }));
        patternList.add(new CodewordPattern(641, 6, new int[] { 1, 3, 3, 1, 1, 3, 2, 3 }));

        patternList.add(new CodewordPattern(642, 0, new int[] { 1, 4, 1, 2, 2, 1, 2, 4 }));
        patternList.add(new CodewordPattern(642, 3, new int[] { 1, 3, 1, 4, 4, 2, 1, 1 }));
        patternList.add(new CodewordPattern(642, 6, new int[] { 2, 3, 3, 1, 1, 3, 3, 1 }));

        patternList.add(new CodewordPattern(643, 0, new int[] { 2, 4, 1, 2, 2, 1, 3, 2 }));
        patternList.add(new CodewordPattern(643, 3, new int[] { 1, 1, 3, 2, 6, 1, 1, 2 }));
        patternList.add(new CodewordPattern(643, 6, new int[] { 1, 3, 3, 1, 1, 4, 2, 2 }));

        patternList.add(new CodewordPattern(644, 0, new int[] { 1, 3, 2, 1, 3, 1, 2, 4 }));
        patternList.add(new CodewordPattern(644, 3, new int[] { 1, 2, 2, 3, 5, 2, 1, 1 }));
        patternList.add(new CodewordPattern(644, 6, new int[] { 1, 3, 3, 1, 1, 5, 2, 1 }));

        patternList.add(new CodewordPattern(645, 0, new int[] { 1, 4, 1, 2, 2, 2, 2, 3 }));
        patternList.add(new CodewordPattern(645, 3, new int[] { 1, 1, 3, 2, 6, 2, 1, 1 }));
        patternList.add(new CodewordPattern(645, 6, new int[] { 1, 4, 2, 2, 1, 1, 3, 3 }));

        patternList.add(new CodewordPattern(646, 0, new int[] { 2, 4, 1, 2, 2, 2, 3, 1 }));
        // Cluster 3 row whose last four widths are all 1: 6+1+3+3+1+1+1+1 = 17. The alternating
        // value is 6 - 3 + 1 - 1 = 3.
        patternList.add(new CodewordPattern(646, 3, new int[] { 6, 1, 3, 3, 1, 1, 1, 1 }));
        patternList.add(new CodewordPattern(646, 6, new int[] { 2, 4, 2, 2, 1, 1, 4, 1 }));

        patternList.add(new CodewordPattern(647, 0, new int[] { 1, 3, 2, 1, 3, 2, 2, 3 }));
        patternList.add(new CodewordPattern(647, 3, new int[] { 1, 1, 3, 3, 1, 1, 5, 2 }));
        patternList.add(new CodewordPattern(647, 6, new int[] { 1, 3, 3, 1, 2, 1, 3, 3 }));

        patternList.add(new CodewordPattern(648, 0, new int[] { 2, 3, 2, 1, 3, 2, 3, 1 }));
        patternList.add(new CodewordPattern(648, 3, new int[] { 1, 1, 3, 3, 1, 2, 5, 1 }));
        patternList.add(new CodewordPattern(648, 6, new int[] { 1, 4, 2, 2, 1, 2, 3, 2 }));

        patternList.add(new CodewordPattern(649, 0, new int[] { 1, 3, 2, 1, 3, 3, 2, 2 }));
        patternList.add(new CodewordPattern(649, 3, new int[] { 5, 2, 2, 4, 1, 1, 1, 1 }));
        patternList.add(new CodewordPattern(649, 6, new int[] { 1, 3, 3, 1, 2, 2, 3, 2 }));

        patternList.add(new CodewordPattern(650, 0, new int[] { 1, 4, 1, 2, 2, 4, 2, 1 }));
        patternList.add(new CodewordPattern(650, 3, new int[] { 5, 1, 3, 3, 2, 1, 1, 1 }));
        patternList.add(new CodewordPattern(650, 6, new int[] { 1, 4, 2, 2, 1, 3, 3, 1 }));

        patternList.add(new CodewordPattern(651, 0, new int[] { 1, 4, 1, 2, 3, 1, 3, 2 }));
        // Cluster 3 row for 651: 4+3+1+5+1+1+1+1 = 17 and 4 - 1 + 1 - 1 = 3. The 5 at position 3
        // counts only toward the width.
        patternList.add(new CodewordPattern(651, 3, new int[] { 4, 3, 1, 5, 1, 1, 1, 1 }));
        patternList.add(new CodewordPattern(651, 6, new int[] { 1, 3, 3, 1, 2, 3, 3, 1 }));

        patternList.add(new CodewordPattern(652, 0, new int[] { 1, 3, 2, 1, 4, 1, 3, 2 }));
        patternList.add(new CodewordPattern(652, 3, new int[] { 4, 2, 2, 4, 2, 1, 1, 1 }));
        patternList.add(new CodewordPattern(652, 6, new int[] { 1, 5, 1, 3, 1, 1, 4, 1 }));

        patternList.add(new CodewordPattern(653, 0, new int[] { 1, 4, 1, 2, 3, 2, 3, 1 }));
        patternList.add(new CodewordPattern(653, 3, new int[] { 4, 1, 3, 3, 3, 1, 1, 1 }));
        patternList.add(new CodewordPattern(653, 6, new int[] { 1, 4, 2, 2, 2, 1, 4, 1 }));

        patternList.add(new CodewordPattern(654, 0, new int[] { 1, 3, 2, 1, 4, 2, 3, 1 }));
        patternList.add(new CodewordPattern(654, 3, new int[] { 3, 3, 1, 5, 2, 1, 1, 1 }));
        patternList.add(new CodewordPattern(654, 6, new int[] { 1, 3, 3, 1, 3, 1, 4, 1 }));

        patternList.add(new CodewordPattern(655, 0, new int[] { 3, 2, 3, 1, 1, 1, 1, 5 }));
        patternList.add(new CodewordPattern(655, 3, new int[] { 3, 2, 2, 4, 3, 1, 1, 1 }));
        // Cluster 6 row for 655, ending with a 6: 1+2+4+1+1+1+1+6 = 17. The even positions give 1
        // - 4 + 1 - 1 = -3, which becomes 6.
        patternList.add(new CodewordPattern(655, 6, new int[] { 1, 2, 4, 1, 1, 1, 1, 6 }));

        patternList.add(new CodewordPattern(656, 0, new int[] { 4, 2, 3, 1, 1, 1, 2, 3 }));
        patternList.add(new CodewordPattern(656, 3, new int[] { 3, 1, 3, 3, 4, 1, 1, 1 }));
        patternList.add(new CodewordPattern(656, 6, new int[] { 2, 2, 4, 1, 1, 1, 2, 4 }));

        patternList.add(new CodewordPattern(657, 0, new int[] { 5, 2, 3, 1, 1, 1, 3, 1 }));
        patternList.add(new CodewordPattern(657, 3, new int[] { 2, 3, 1, 5, 3, 1, 1, 1 }));
        patternList.add(new CodewordPattern(657, 6, new int[] { 3, 2, 4, 1, 1, 1, 3, 2 }));

        patternList.add(new CodewordPattern(658, 0, new int[] { 3, 2, 3, 1, 1, 2, 1, 4 }));
        patternList.add(new CodewordPattern(658, 3, new int[] { 2, 2, 2, 4, 4, 1, 1, 1 }));
        patternList.add(new CodewordPattern(658, 6, new int[] { 1, 2, 4, 1, 1, 2, 1, 5 }));

        patternList.add(new CodewordPattern(659, 0, new int[] { 4, 2, 3, 1, 1, 2, 2, 2 }));
        patternList.add(new CodewordPattern(659, 3, new int[] { 2, 1, 3, 3, 5, 1, 1, 1 }));
        patternList.add(new CodewordPattern(659, 6, new int[] { 2, 2, 4, 1, 1, 2, 2, 3 }));

        patternList.add(new CodewordPattern(660, 0, new int[] { 3, 2, 3, 1, 1, 3, 1, 3 }));
        patternList.add(new CodewordPattern(660, 3, new int[] { 1, 3, 1, 5, 4, 1, 1, 1 }));
        patternList.add(new CodewordPattern(660, 6, new int[] { 3, 2, 4, 1, 1, 2, 3, 1 }));

        patternList.add(new CodewordPattern(661, 0, new int[] { 4, 2, 3, 1, 1, 3, 2, 1 }));
        patternList.add(new CodewordPattern(661, 3, new int[] { 1, 2, 2, 4, 5, 1, 1, 1 }));
        patternList.add(new CodewordPattern(661, 6, new int[] { 1, 2, 4, 1, 1, 3, 1, 4 }));

        patternList.add(new CodewordPattern(662, 0, new int[] { 3, 2, 3, 1, 1, 4, 1, 2 }));
        patternList.add(new CodewordPattern(662, 3, new int[] { 1, 1, 3, 3, 6, 1, 1, 1 }));
        patternList.add(new CodewordPattern(662, 6, new int[] { 2, 2, 4, 1, 1, 3, 2, 2 }));

        patternList.add(new CodewordPattern(663, 0, new int[] { 3, 2, 3, 1, 1, 5, 1, 1 }));
        patternList.add(new CodewordPattern(663, 3, new int[] { 1, 1, 3, 4, 1, 1, 5, 1 }));
        patternList.add(new CodewordPattern(663, 6, new int[] { 1, 2, 4, 1, 1, 4, 1, 3 }));

        patternList.add(new CodewordPattern(664, 0, new int[] { 2, 3, 2, 2, 1, 1, 1, 5 }));
        // Cluster 3 row with 4s at both ends and 1s in between: 4+4+1+1+1+1+1+4 = 17. The
        // alternating value is 4 - 1 + 1 - 1 = 3.
        patternList.add(new CodewordPattern(664, 3, new int[] { 4, 4, 1, 1, 1, 1, 1, 4 }));
        patternList.add(new CodewordPattern(664, 6, new int[] { 2, 2, 4, 1, 1, 4, 2, 1 }));

        patternList.add(new CodewordPattern(665, 0, new int[] { 3, 3, 2, 2, 1, 1, 2, 3 }));
        patternList.add(new CodewordPattern(665, 3, new int[] { 5, 4, 1, 1, 1, 1, 2, 2 }));
        patternList.add(new CodewordPattern(665, 6, new int[] { 1, 2, 4, 1, 1, 5, 1, 2 }));

        patternList.add(new CodewordPattern(666, 0, new int[] { 2, 2, 3, 1, 2, 1, 1, 5 }));
        patternList.add(new CodewordPattern(666, 3, new int[] { 4, 4, 1, 1, 1, 2, 1, 3 }));
        patternList.add(new CodewordPattern(666, 6, new int[] { 1, 2, 4, 1, 1, 6, 1, 1 }));

        patternList.add(new CodewordPattern(667, 0, new int[] { 2, 3, 2, 2, 1, 2, 1, 4 }));
        patternList.add(new CodewordPattern(667, 3, new int[] { 5, 4, 1, 1, 1, 2, 2, 1 }));
        patternList.add(new CodewordPattern(667, 6, new int[] { 1, 3, 3, 2, 1, 1, 2, 4 }));

        patternList.add(new CodewordPattern(668, 0, new int[] { 3, 3, 2, 2, 1, 2, 2, 2 }));
        patternList.add(new CodewordPattern(668, 3, new int[] { 4, 4, 1, 1, 1, 3, 1, 2 }));
        patternList.add(new CodewordPattern(668, 6, new int[] { 2, 3, 3, 2, 1, 1, 3, 2 }));

        patternList.add(new CodewordPattern(669, 0, new int[] { 2, 2, 3, 1, 2, 2, 1, 4 }));
        patternList.add(new CodewordPattern(669, 3, new int[] { 4, 4, 1, 1, 1, 4, 1, 1 }));
        patternList.add(new CodewordPattern(669, 6, new int[] { 1, 2, 4, 1, 2, 1, 2, 4 }));

        patternList.add(new CodewordPattern(670, 0, new int[] { 3, 2, 3, 1, 2, 2, 2, 2 }));
        patternList.add(new CodewordPattern(670, 3, new int[] { 3, 4, 1, 1, 2, 1, 1, 4 }));
        patternList.add(new CodewordPattern(670, 6, new int[] { 1, 3, 3, 2, 1, 2, 2, 3 }));

        patternList.add(new CodewordPattern(671, 0, new int[] { 3, 3, 2, 2, 1, 3, 2, 1 }));
        patternList.add(new CodewordPattern(671, 3, new int[] { 4, 4, 1, 1, 2, 1, 2, 2 }));
        patternList.add(new CodewordPattern(671, 6, new int[] { 2, 3, 3, 2, 1, 2, 3, 1 }));

        patternList.add(new CodewordPattern(672, 0, new int[] { 2, 2, 3, 1, 2, 3, 1, 3 }));
        patternList.add(new CodewordPattern(672, 3, new int[] { 3, 4, 1, 1, 2, 2, 1, 3 }));
        patternList.add(new CodewordPattern(672, 6, new int[] { 1, 2, 4, 1, 2, 2, 2, 3 }));

        patternList.add(new CodewordPattern(673, 0, new int[] { 2, 3, 2, 2, 1, 4, 1, 2 }));
        patternList.add(new CodewordPattern(673, 3, new int[] { 4, 4, 1, 1, 2, 2, 2, 1 }));
        patternList.add(new CodewordPattern(673, 6, new int[] { 2, 2, 4, 1, 2, 2, 3, 1 }));

        patternList.add(new CodewordPattern(674, 0, new int[] { 2, 2, 3, 1, 2, 4, 1, 2 }));
        patternList.add(new CodewordPattern(674, 3, new int[] { 3, 4, 1, 1, 2, 3, 1, 2 }));
        patternList.add(new CodewordPattern(674, 6, new int[] { 1, 2, 4, 1, 2, 3, 2, 2 }));

        patternList.add(new CodewordPattern(675, 0, new int[] { 2, 3, 2, 2, 1, 5, 1, 1 }));
        patternList.add(new CodewordPattern(675, 3, new int[] { 3, 4, 1, 1, 2, 4, 1, 1 }));
        patternList.add(new CodewordPattern(675, 6, new int[] { 1, 3, 3, 2, 1, 4, 2, 1 }));

        patternList.add(new CodewordPattern(676, 0, new int[] { 2, 2, 3, 1, 2, 5, 1, 1 }));
        patternList.add(new CodewordPattern(676, 3, new int[] { 2, 4, 1, 1, 3, 1, 1, 4 }));
        patternList.add(new CodewordPattern(676, 6, new int[] { 1, 2, 4, 1, 2, 4, 2, 1 }));

        patternList.add(new CodewordPattern(677, 0, new int[] { 1, 4, 1, 3, 1, 1, 1, 5 }));
        patternList.add(new CodewordPattern(677, 3, new int[] { 3, 4, 1, 1, 3, 1, 2, 2 }));
        patternList.add(new CodewordPattern(677, 6, new int[] { 1, 4, 2, 3, 1, 1, 3, 2 }));

        patternList.add(new CodewordPattern(678, 0, new int[] { 2, 4, 1, 3, 1, 1, 2, 3 }));
        patternList.add(new CodewordPattern(678, 3, new int[] { 2, 4, 1, 1, 3, 2, 1, 3 }));
        patternList.add(new CodewordPattern(678, 6, new int[] { 1, 3, 3, 2, 2, 1, 3, 2 }));

        patternList.add(new CodewordPattern(679, 0, new int[] { 1, 3, 2, 2, 2, 1, 1, 5 }));
        patternList.add(new CodewordPattern(679, 3, new int[] { 3, 4, 1, 1, 3, 2, 2, 1 }));
        patternList.add(new CodewordPattern(679, 6, new int[] { 1, 4, 2, 3, 1, 2, 3, 1 }));

        patternList.add(new CodewordPattern(680, 0, new int[] { 1, 4, 1, 3, 1, 2, 1, 4 }));
        patternList.add(new CodewordPattern(680, 3, new int[] { 2, 4, 1, 1, 3, 3, 1, 2 }));
        patternList.add(new CodewordPattern(680, 6, new int[] { 1, 2, 4, 1, 3, 1, 3, 2 }));

        patternList.add(new CodewordPattern(681, 0, new int[] { 3, 3, 2, 2, 2, 1, 3, 1 }));
        patternList.add(new CodewordPattern(681, 3, new int[] { 2, 4, 1, 1, 3, 4, 1, 1 }));
        patternList.add(new CodewordPattern(681, 6, new int[] { 1, 3, 3, 2, 2, 2, 3, 1 }));

        patternList.add(new CodewordPattern(682, 0, new int[] { 1, 2, 3, 1, 3, 1, 1, 5 }));
        patternList.add(new CodewordPattern(682, 3, new int[] { 1, 4, 1, 1, 4, 1, 1, 4 }));
        patternList.add(new CodewordPattern(682, 6, new int[] { 1, 2, 4, 1, 3, 2, 3, 1 }));

        patternList.add(new CodewordPattern(683, 0, new int[] { 1, 3, 2, 2, 2, 2, 1, 4 }));
        patternList.add(new CodewordPattern(683, 3, new int[] { 2, 4, 1, 1, 4, 1, 2, 2 }));
        // Cluster 6 row with a 5 at position 2: 2 - 5 + 1 - 1 = -3, which becomes 6. The sum is
        // 2+1+5+1+1+1+1+5 = 17.
        patternList.add(new CodewordPattern(683, 6, new int[] { 2, 1, 5, 1, 1, 1, 1, 5 }));

        patternList.add(new CodewordPattern(684, 0, new int[] { 2, 3, 2, 2, 2, 2, 2, 2 }));
        patternList.add(new CodewordPattern(684, 3, new int[] { 1, 4, 1, 1, 4, 2, 1, 3 }));
        patternList.add(new CodewordPattern(684, 6, new int[] { 3, 1, 5, 1, 1, 1, 2, 3 }));

        patternList.add(new CodewordPattern(685, 0, new int[] { 2, 4, 1, 3, 1, 3, 2, 1 }));
        patternList.add(new CodewordPattern(685, 3, new int[] { 2, 4, 1, 1, 4, 2, 2, 1 }));
        // Cluster 6 row for 685: 4 - 5 + 1 - 3 = -3, which becomes 6. The widths total
        // 4+1+5+1+1+1+3+1 = 17.
        patternList.add(new CodewordPattern(685, 6, new int[] { 4, 1, 5, 1, 1, 1, 3, 1 }));

        patternList.add(new CodewordPattern(686, 0, new int[] { 1, 2, 3, 1, 3, 2, 1, 4 }));
        patternList.add(new CodewordPattern(686, 3, new int[] { 1, 4, 1, 1, 4, 3, 1, 2 }));
        patternList.add(new CodewordPattern(686, 6, new int[] { 2, 1, 5, 1, 1, 2, 1, 4 }));

        patternList.add(new CodewordPattern(687, 0, new int[] { 2, 2, 3, 1, 3, 2, 2, 2 }));
        patternList.add(new CodewordPattern(687, 3, new int[] { 1, 4, 1, 1, 4, 4, 1, 1 }));
        patternList.add(new CodewordPattern(687, 6, new int[] { 3, 1, 5, 1, 1, 2, 2, 2 }));

        patternList.add(new CodewordPattern(688, 0, new int[] { 1, 4, 1, 3, 1, 4, 1, 2 }));
        patternList.add(new CodewordPattern(688, 3, new int[] { 1, 4, 1, 1, 5, 1, 2, 2 }));
        patternList.add(new CodewordPattern(688, 6, new int[] { 2, 1, 5, 1, 1, 3, 1, 3 }));

        patternList.add(new CodewordPattern(689, 0, new int[] { 1, 2, 3, 1, 3, 3, 1, 3 }));
        patternList.add(new CodewordPattern(689, 3, new int[] { 1, 4, 1, 1, 5, 2, 2, 1 }));
        patternList.add(new CodewordPattern(689, 6, new int[] { 3, 1, 5, 1, 1, 3, 2, 1 }));

        patternList.add(new CodewordPattern(690, 0, new int[] { 1, 3, 2, 2, 2, 4, 1, 2 }));
        patternList.add(new CodewordPattern(690, 3, new int[] { 5, 3, 2, 1, 1, 1, 1, 3 }));
        patternList.add(new CodewordPattern(690, 6, new int[] { 2, 1, 5, 1, 1, 4, 1, 2 }));

        patternList.add(new CodewordPattern(691, 0, new int[] { 1, 4, 1, 3, 1, 5, 1, 1 }));
        // Cluster 3 row that opens with a 6: 6 - 2 + 1 - 2 = 3. The sum is 6+3+2+1+1+1+2+1 = 17.
        patternList.add(new CodewordPattern(691, 3, new int[] { 6, 3, 2, 1, 1, 1, 2, 1 }));
        patternList.add(new CodewordPattern(691, 6, new int[] { 2, 1, 5, 1, 1, 5, 1, 1 }));

        patternList.add(new CodewordPattern(692, 0, new int[] { 1, 3, 2, 2, 2, 5, 1, 1 }));
        patternList.add(new CodewordPattern(692, 3, new int[] { 1, 3, 2, 1, 1, 1, 6, 2 }));
        patternList.add(new CodewordPattern(692, 6, new int[] { 1, 2, 4, 2, 1, 1, 1, 5 }));

        patternList.add(new CodewordPattern(693, 0, new int[] { 1, 4, 1, 3, 2, 1, 2, 3 }));
        patternList.add(new CodewordPattern(693, 3, new int[] { 5, 3, 2, 1, 1, 2, 1, 2 }));
        patternList.add(new CodewordPattern(693, 6, new int[] { 2, 2, 4, 2, 1, 1, 2, 3 }));

        patternList.add(new CodewordPattern(694, 0, new int[] { 2, 4, 1, 3, 2, 1, 3, 1 }));
        patternList.add(new CodewordPattern(694, 3, new int[] { 1, 3, 2, 1, 1, 2, 6, 1 }));
        patternList.add(new CodewordPattern(694, 6, new int[] { 3, 2, 4, 2, 1, 1, 3, 1 }));

        patternList.add(new CodewordPattern(695, 0, new int[] { 1, 3, 2, 2, 3, 1, 2, 3 }));
        patternList.add(new CodewordPattern(695, 3, new int[] { 5, 3, 2, 1, 1, 3, 1, 1 }));
        // Cluster 6 row for 695, with 5s at positions 2 and 7. Only the first is in the
        // alternating sum: 1 - 5 + 2 - 1 = -3, which becomes 6. The total is 1+1+5+1+2+1+1+5 = 17.
        patternList.add(new CodewordPattern(695, 6, new int[] { 1, 1, 5, 1, 2, 1, 1, 5 }));

        patternList.add(new CodewordPattern(696, 0, new int[] { 1, 4, 1, 3, 2, 2, 2, 2 }));
        patternList.add(new CodewordPattern(696, 3, new int[] { 4, 4, 1, 2, 1, 1, 1, 3 }));
        patternList.add(new CodewordPattern(696, 6, new int[] { 1, 2, 4, 2, 1, 2, 1, 4 }));

        patternList.add(new CodewordPattern(697, 0, new int[] { 1, 2, 3, 1, 4, 1, 2, 3 }));
        patternList.add(new CodewordPattern(697, 3, new int[] { 5, 4, 1, 2, 1, 1, 2, 1 }));
        patternList.add(new CodewordPattern(697, 6, new int[] { 2, 2, 4, 2, 1, 2, 2, 2 }));

        patternList.add(new CodewordPattern(698, 0, new int[] { 1, 3, 2, 2, 3, 2, 2, 2 }));
        patternList.add(new CodewordPattern(698, 3, new int[] { 4, 3, 2, 1, 2, 1, 1, 3 }));
        patternList.add(new CodewordPattern(698, 6, new int[] { 1, 1, 5, 1, 2, 2, 1, 4 }));

        patternList.add(new CodewordPattern(699, 0, new int[] { 1, 4, 1, 3, 2, 3, 2, 1 }));
        patternList.add(new CodewordPattern(699, 3, new int[] { 4, 4, 1, 2, 1, 2, 1, 2 }));
        patternList.add(new CodewordPattern(699, 6, new int[] { 2, 1, 5, 1, 2, 2, 2, 2 }));

        // Cluster 0 row for codeword 700: 1+2+3+1+4+2+2+2 = 17, and 1 - 3 + 4 - 2 = 0.
        patternList.add(new CodewordPattern(700, 0, new int[] { 1, 2, 3, 1, 4, 2, 2, 2 }));
        // Cluster 3 row for codeword 700: 4+3+2+1+2+2+1+2 = 17, and 4 - 2 + 2 - 1 = 3, matching
        // the second argument.
        patternList.add(new CodewordPattern(700, 3, new int[] { 4, 3, 2, 1, 2, 2, 1, 2 }));

		// Hands the filled list to the caller; the method keeps no reference to it. A later call
		// builds a separate list with new pattern objects and new width arrays, so changes a
		// caller makes to one returned list do not show up in another.
		return patternList;
	}

}
