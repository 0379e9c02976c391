/*
 * Appends part of a codeword lookup table to a list supplied by the caller. The entries go in
 * ascending order of value, and within each value in cluster order 0, 3, 6. Each entry pairs a
 * value and a cluster number with eight module widths that alternate bar, space, bar, space. Every
 * entry traced below sums to 17 modules and meets the PDF417 cluster rule (w0 - w2 + w4 - w6 + 9)
 * mod 9, where w0 to w7 are the widths. The one static method keeps no state; its only effect is
 * on the list it receives and returns.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.pdf417.CodewordPattern;
import com.aspose.barcode.internal.pdf417.CodewordPatternList;

/**
 * Has no fields and no instance members, so creating an instance gives an object with nothing to
 * do; the class serves only as a home for the static method below. Values, clusters and widths are
 * written as literals rather than computed. Anyone editing an entry must therefore keep its widths
 * summing to 17 and its bar widths matching its cluster number by hand, as the traced examples on
 * individual entries show.
 */
public class Pdf417CodewordTable
{	
	// Adds the bar and space widths for values 233 to 464 in clusters 0, 3 and 6.
	public static CodewordPatternList addCodewordPatterns(CodewordPatternList patterns)
	{		
		// Value 233 appears in this method only in cluster 6, so this method alone does not supply
		// its cluster 0 or cluster 3 pattern. This first add dereferences the patterns argument,
		// so a null list throws NullPointerException before any entry is added. Trace: the widths
		// give 1+1+2+2+1+6+3+1 = 17 modules. The bars at indices 0, 2, 4 and 6 are 1, 2, 1 and 3,
		// which gives 1 - 2 + 1 - 3 = -3, and (-3 + 9) mod 9 = 6. That matches the cluster
		// argument.
		patterns.add(new CodewordPattern(233, 6, new int[] { 1, 1, 2, 2, 1, 6, 3, 1 }));

		// From here on, each value gets three lines: cluster 0, then 3, then 6, with a blank line
		// between values. For 234 in cluster 0 the bars are 5, 2, 1 and 4, so 5 - 2 + 1 - 4 = 0
		// and (0 + 9) mod 9 = 0. The widths 5+1+2+2+1+1+4+1 add up to 17.
		patterns.add(new CodewordPattern(234, 0, new int[] { 5, 1, 2, 2, 1, 1, 4, 1 }));
		// Same value, different cluster. The widths 2, 2, 1, 1, 3, 1, 1, 6 have bars 2, 1, 3 and
		// 1, so 2 - 1 + 3 - 1 = 3 and the cluster is 3. None of the widths lines up with the
		// cluster 0 line above. The same value is drawn as a different bar-space sequence in each
		// cluster, and the cluster number is what selects among them.
		patterns.add(new CodewordPattern(234, 3, new int[] { 2, 2, 1, 1, 3, 1, 1, 6 }));
		// Cluster 6 check: bars 1, 1, 1 and 4 give 1 - 1 + 1 - 4 = -3. When re-checking entries in
		// Java, add 9 before taking the remainder: -3 % 9 evaluates to -3, not 6. With the 9
		// added, (-3 + 9) % 9 = 6, which matches the second argument. The widths sum to
		// 1+2+1+3+1+1+4+4 = 17.
		patterns.add(new CodewordPattern(234, 6, new int[] { 1, 2, 1, 3, 1, 1, 4, 4 }));

		// Value 235, cluster 0: the bars 2, 2, 1, 1 cancel to 2 - 2 + 1 - 1 = 0. The last element
		// is a 6-module space, the widest element in any pattern traced here. The other seven
		// widths share the remaining 17 - 6 = 11 modules.
		patterns.add(new CodewordPattern(235, 0, new int[] { 2, 1, 2, 2, 1, 2, 1, 6 }));
		patterns.add(new CodewordPattern(235, 3, new int[] { 3, 2, 1, 1, 3, 1, 2, 4 }));
		// 235, cluster 6: 2 - 1 + 1 - 5 = -3, and (-3 + 9) mod 9 = 6. The widths 2+2+1+3+1+1+5+2 =
		// 17. The 5-module bar at index 6 carries the minus sign, so here the cluster 6 result
		// comes from a bar sum of -3. The entries at 244 and later reach 6 directly.
		patterns.add(new CodewordPattern(235, 6, new int[] { 2, 2, 1, 3, 1, 1, 5, 2 }));

		patterns.add(new CodewordPattern(236, 0, new int[] { 3, 1, 2, 2, 1, 2, 2, 4 }));
		patterns.add(new CodewordPattern(236, 3, new int[] { 4, 2, 1, 1, 3, 1, 3, 2 }));
		patterns.add(new CodewordPattern(236, 6, new int[] { 1, 1, 2, 2, 2, 1, 4, 4 }));

		// 237, cluster 0: 4 - 2 + 1 - 3 = 0, and the widths 4+1+2+2+1+2+3+2 = 17. From 235 to 244
		// the cluster 0 entries start with 2, 3 or 4 followed by 1, 2, 2, 1, and only the last
		// three widths change. A slip in those last three positions is therefore easy to miss by
		// eye.
		patterns.add(new CodewordPattern(237, 0, new int[] { 4, 1, 2, 2, 1, 2, 3, 2 }));
		patterns.add(new CodewordPattern(237, 3, new int[] { 2, 2, 1, 1, 3, 2, 1, 5 }));
		patterns.add(new CodewordPattern(237, 6, new int[] { 1, 2, 1, 3, 1, 2, 4, 3 }));

		patterns.add(new CodewordPattern(238, 0, new int[] { 2, 1, 2, 2, 1, 3, 1, 5 }));
		patterns.add(new CodewordPattern(238, 3, new int[] { 3, 2, 1, 1, 3, 2, 2, 3 }));
		patterns.add(new CodewordPattern(238, 6, new int[] { 2, 2, 1, 3, 1, 2, 5, 1 }));

		// 239, cluster 0: 3 - 2 + 1 - 2 = 0, and 3+1+2+2+1+3+2+3 = 17. Both checks use only sums.
		// Swapping the bars at indices 0 and 4, or swapping any two spaces, keeps both checks
		// passing. Such a slip would show up only as two entries of one cluster sharing a pattern.
		patterns.add(new CodewordPattern(239, 0, new int[] { 3, 1, 2, 2, 1, 3, 2, 3 }));
		patterns.add(new CodewordPattern(239, 3, new int[] { 4, 2, 1, 1, 3, 2, 3, 1 }));
		patterns.add(new CodewordPattern(239, 6, new int[] { 1, 1, 2, 2, 2, 2, 4, 3 }));

		patterns.add(new CodewordPattern(240, 0, new int[] { 4, 1, 2, 2, 1, 3, 3, 1 }));
		patterns.add(new CodewordPattern(240, 3, new int[] { 2, 2, 1, 1, 3, 3, 1, 4 }));
		patterns.add(new CodewordPattern(240, 6, new int[] { 2, 1, 2, 2, 2, 2, 5, 1 }));

		// 241, cluster 0: 2 - 2 + 1 - 1 = 0, and 2+1+2+2+1+4+1+4 = 17. Nothing in this method
		// derives the cluster number from the widths or compares the two. A wrong second argument
		// would be passed on exactly as written.
		patterns.add(new CodewordPattern(241, 0, new int[] { 2, 1, 2, 2, 1, 4, 1, 4 }));
		patterns.add(new CodewordPattern(241, 3, new int[] { 3, 2, 1, 1, 3, 3, 2, 2 }));
		// 241, cluster 6: 1 - 2 + 2 - 4 = -3, giving cluster 6. The widths are 1+1+2+2+2+3+4+2 =
		// 17. The 2-module bar at index 4 offsets the 2 at index 2, so the 4 at index 6 decides
		// the result.
		patterns.add(new CodewordPattern(241, 6, new int[] { 1, 1, 2, 2, 2, 3, 4, 2 }));

		patterns.add(new CodewordPattern(242, 0, new int[] { 3, 1, 2, 2, 1, 4, 2, 2 }));
		patterns.add(new CodewordPattern(242, 3, new int[] { 2, 2, 1, 1, 3, 4, 1, 3 }));
		patterns.add(new CodewordPattern(242, 6, new int[] { 1, 2, 1, 3, 1, 4, 4, 1 }));

		patterns.add(new CodewordPattern(243, 0, new int[] { 2, 1, 2, 2, 1, 5, 1, 3 }));
		patterns.add(new CodewordPattern(243, 3, new int[] { 3, 2, 1, 1, 3, 4, 2, 1 }));
		patterns.add(new CodewordPattern(243, 6, new int[] { 1, 1, 2, 2, 2, 4, 4, 1 }));

		// 244, cluster 0: 2 - 2 + 1 - 1 = 0, and 2+1+2+2+1+6+1+2 = 17. Compared with 243 in
		// cluster 0 (2, 1, 2, 2, 1, 5, 1, 3), one module moves from the space at index 7 to the
		// space at index 5. Neighbouring values can differ by a single module shift like this.
		patterns.add(new CodewordPattern(244, 0, new int[] { 2, 1, 2, 2, 1, 6, 1, 2 }));
		patterns.add(new CodewordPattern(244, 3, new int[] { 2, 2, 1, 1, 3, 5, 1, 2 }));
		// 244, cluster 6 opens with a 6-module bar. The bars 6, 1, 2, 1 give 6 - 1 + 2 - 1 = 6
		// directly, with no wrap past 9. The cluster 6 entries above reached 6 through -3 + 9
		// instead. The widths are 6+2+1+3+2+1+1+1 = 17.
		patterns.add(new CodewordPattern(244, 6, new int[] { 6, 2, 1, 3, 2, 1, 1, 1 }));

		// 245, cluster 0: 2 - 1 + 1 - 2 = 0, and 2+2+1+3+1+1+2+5 = 17. Both 1s in the cluster sum
		// sit at bar positions here, so the space at index 3 can be 3 without affecting the
		// cluster.
		patterns.add(new CodewordPattern(245, 0, new int[] { 2, 2, 1, 3, 1, 1, 2, 5 }));
		patterns.add(new CodewordPattern(245, 3, new int[] { 2, 2, 1, 1, 3, 6, 1, 1 }));
		patterns.add(new CodewordPattern(245, 6, new int[] { 1, 2, 1, 3, 2, 1, 5, 2 }));

		patterns.add(new CodewordPattern(246, 0, new int[] { 3, 2, 1, 3, 1, 1, 3, 3 }));
		patterns.add(new CodewordPattern(246, 3, new int[] { 1, 2, 1, 1, 4, 1, 1, 6 }));
		// 246, cluster 6: 6 - 2 + 3 - 1 = 6, and 6+1+2+2+3+1+1+1 = 17. In this stretch, cluster 6
		// patterns that open with a wide bar sit between ones that open with a 1. Neighbouring
		// values in one cluster need not look alike.
		patterns.add(new CodewordPattern(246, 6, new int[] { 6, 1, 2, 2, 3, 1, 1, 1 }));

		patterns.add(new CodewordPattern(247, 0, new int[] { 4, 2, 1, 3, 1, 1, 4, 1 }));
		patterns.add(new CodewordPattern(247, 3, new int[] { 2, 2, 1, 1, 4, 1, 2, 4 }));
		patterns.add(new CodewordPattern(247, 6, new int[] { 1, 1, 2, 2, 3, 1, 5, 2 }));

		patterns.add(new CodewordPattern(248, 0, new int[] { 2, 1, 2, 2, 2, 1, 2, 5 }));
		patterns.add(new CodewordPattern(248, 3, new int[] { 3, 2, 1, 1, 4, 1, 3, 2 }));
		patterns.add(new CodewordPattern(248, 6, new int[] { 1, 2, 1, 3, 2, 2, 5, 1 }));

		patterns.add(new CodewordPattern(249, 0, new int[] { 2, 2, 1, 3, 1, 2, 2, 4 }));
		patterns.add(new CodewordPattern(249, 3, new int[] { 1, 2, 1, 1, 4, 2, 1, 5 }));
		patterns.add(new CodewordPattern(249, 6, new int[] { 1, 1, 2, 2, 3, 2, 5, 1 }));

		patterns.add(new CodewordPattern(250, 0, new int[] { 3, 2, 1, 3, 1, 2, 3, 2 }));
		patterns.add(new CodewordPattern(250, 3, new int[] { 2, 2, 1, 1, 4, 2, 2, 3 }));
		// 250, cluster 6: 5 - 1 + 3 - 1 = 6, and 5+2+1+3+3+1+1+1 = 17. From 250 to 256 the cluster
		// 6 entries all end in 1, 1, 1. Over that run the leading bar drops by one module every
		// two values (5, 5, 4, 4, 3, 3, 2) while the bar at index 4 grows from 3 to 6. The two
		// changes keep the plus-signed bar total at 8.
		patterns.add(new CodewordPattern(250, 6, new int[] { 5, 2, 1, 3, 3, 1, 1, 1 }));

		patterns.add(new CodewordPattern(251, 0, new int[] { 1, 1, 2, 2, 2, 2, 1, 6 }));
		patterns.add(new CodewordPattern(251, 3, new int[] { 3, 2, 1, 1, 4, 2, 3, 1 }));
		patterns.add(new CodewordPattern(251, 6, new int[] { 5, 1, 2, 2, 4, 1, 1, 1 }));

		patterns.add(new CodewordPattern(252, 0, new int[] { 1, 2, 1, 3, 1, 3, 1, 5 }));
		patterns.add(new CodewordPattern(252, 3, new int[] { 1, 2, 1, 1, 4, 3, 1, 4 }));
		patterns.add(new CodewordPattern(252, 6, new int[] { 4, 2, 1, 3, 4, 1, 1, 1 }));

		patterns.add(new CodewordPattern(253, 0, new int[] { 3, 1, 2, 2, 2, 2, 3, 2 }));
		patterns.add(new CodewordPattern(253, 3, new int[] { 2, 2, 1, 1, 4, 3, 2, 2 }));
		patterns.add(new CodewordPattern(253, 6, new int[] { 4, 1, 2, 2, 5, 1, 1, 1 }));

		patterns.add(new CodewordPattern(254, 0, new int[] { 3, 2, 1, 3, 1, 3, 3, 1 }));
		patterns.add(new CodewordPattern(254, 3, new int[] { 1, 2, 1, 1, 4, 4, 1, 3 }));
		patterns.add(new CodewordPattern(254, 6, new int[] { 3, 2, 1, 3, 5, 1, 1, 1 }));

		patterns.add(new CodewordPattern(255, 0, new int[] { 1, 1, 2, 2, 2, 3, 1, 5 }));
		patterns.add(new CodewordPattern(255, 3, new int[] { 2, 2, 1, 1, 4, 4, 2, 1 }));
		// 255, cluster 6: 3 - 2 + 6 - 1 = 6, and 3+1+2+2+6+1+1+1 = 17. The 6-module bar at index 4
		// counts with a plus sign, so changing it by one module would need a matching change
		// elsewhere to keep both the cluster and the 17-module total.
		patterns.add(new CodewordPattern(255, 6, new int[] { 3, 1, 2, 2, 6, 1, 1, 1 }));

		patterns.add(new CodewordPattern(256, 0, new int[] { 1, 2, 1, 3, 1, 4, 1, 4 }));
		patterns.add(new CodewordPattern(256, 3, new int[] { 1, 2, 1, 1, 4, 5, 1, 2 }));
		// 256, cluster 6: 2 - 1 + 6 - 1 = 6, and 2+2+1+3+6+1+1+1 = 17. This closes the run in
		// which the leading bar fell to 2.
		patterns.add(new CodewordPattern(256, 6, new int[] { 2, 2, 1, 3, 6, 1, 1, 1 }));

		patterns.add(new CodewordPattern(257, 0, new int[] { 2, 2, 1, 3, 1, 4, 2, 2 }));
		patterns.add(new CodewordPattern(257, 3, new int[] { 1, 2, 1, 1, 5, 1, 2, 4 }));
		// 257, cluster 6 goes back to the wrapped form: 1 - 2 + 1 - 3 = -3, and (-3 + 9) mod 9 =
		// 6. The widths 1+1+2+3+1+1+3+5 = 17.
		patterns.add(new CodewordPattern(257, 6, new int[] { 1, 1, 2, 3, 1, 1, 3, 5 }));

		patterns.add(new CodewordPattern(258, 0, new int[] { 1, 1, 2, 2, 2, 4, 1, 4 }));
		patterns.add(new CodewordPattern(258, 3, new int[] { 2, 2, 1, 1, 5, 1, 3, 2 }));
		patterns.add(new CodewordPattern(258, 6, new int[] { 2, 1, 2, 3, 1, 1, 4, 3 }));

		patterns.add(new CodewordPattern(259, 0, new int[] { 2, 1, 2, 2, 2, 4, 2, 2 }));
		patterns.add(new CodewordPattern(259, 3, new int[] { 1, 2, 1, 1, 5, 2, 2, 3 }));
		patterns.add(new CodewordPattern(259, 6, new int[] { 3, 1, 2, 3, 1, 1, 5, 1 }));

		patterns.add(new CodewordPattern(260, 0, new int[] { 2, 2, 1, 3, 1, 5, 2, 1 }));
		patterns.add(new CodewordPattern(260, 3, new int[] { 2, 2, 1, 1, 5, 2, 3, 1 }));
		patterns.add(new CodewordPattern(260, 6, new int[] { 1, 1, 2, 3, 1, 2, 3, 4 }));

		patterns.add(new CodewordPattern(261, 0, new int[] { 1, 2, 1, 3, 1, 6, 1, 2 }));
		patterns.add(new CodewordPattern(261, 3, new int[] { 1, 2, 1, 1, 5, 3, 2, 2 }));
		patterns.add(new CodewordPattern(261, 6, new int[] { 2, 1, 2, 3, 1, 2, 4, 2 }));

		patterns.add(new CodewordPattern(262, 0, new int[] { 1, 2, 1, 3, 2, 1, 2, 5 }));
		patterns.add(new CodewordPattern(262, 3, new int[] { 1, 2, 1, 1, 5, 4, 2, 1 }));
		patterns.add(new CodewordPattern(262, 6, new int[] { 1, 1, 2, 3, 1, 3, 3, 3 }));

		patterns.add(new CodewordPattern(263, 0, new int[] { 2, 2, 1, 3, 2, 1, 3, 3 }));
		patterns.add(new CodewordPattern(263, 3, new int[] { 1, 2, 1, 1, 6, 1, 3, 2 }));
		patterns.add(new CodewordPattern(263, 6, new int[] { 2, 1, 2, 3, 1, 3, 4, 1 }));

		patterns.add(new CodewordPattern(264, 0, new int[] { 3, 2, 1, 3, 2, 1, 4, 1 }));
		patterns.add(new CodewordPattern(264, 3, new int[] { 1, 2, 1, 1, 6, 2, 3, 1 }));
		patterns.add(new CodewordPattern(264, 6, new int[] { 1, 1, 2, 3, 1, 4, 3, 2 }));

		patterns.add(new CodewordPattern(265, 0, new int[] { 1, 1, 2, 2, 3, 1, 2, 5 }));
		// 265, cluster 3: bars 5, 2, 1 and 1 give 5 - 2 + 1 - 1 = 3, and the widths
		// 5+1+2+1+1+1+1+5 = 17. Cluster 3 entries around here switch between a leading 5 or 6 and
		// a leading 1, as the entries for 266 and 267 show.
		patterns.add(new CodewordPattern(265, 3, new int[] { 5, 1, 2, 1, 1, 1, 1, 5 }));
		patterns.add(new CodewordPattern(265, 6, new int[] { 1, 1, 2, 3, 1, 5, 3, 1 }));

		patterns.add(new CodewordPattern(266, 0, new int[] { 1, 2, 1, 3, 2, 2, 2, 4 }));
		// 266, cluster 3: 6 - 2 + 1 - 2 = 3, and 6+1+2+1+1+1+2+3 = 17.
		patterns.add(new CodewordPattern(266, 3, new int[] { 6, 1, 2, 1, 1, 1, 2, 3 }));
		patterns.add(new CodewordPattern(266, 6, new int[] { 1, 2, 1, 4, 1, 1, 4, 3 }));

		patterns.add(new CodewordPattern(267, 0, new int[] { 2, 2, 1, 3, 2, 2, 3, 2 }));
		// 267, cluster 3 is reached by wrapping. The bars 1, 2, 1 and 6 give 1 - 2 + 1 - 6 = -6,
		// and (-6 + 9) mod 9 = 3. The widths are 1+1+2+1+1+1+6+4 = 17. A cluster 3 pattern can
		// therefore have a bar sum of 3 or -6.
		patterns.add(new CodewordPattern(267, 3, new int[] { 1, 1, 2, 1, 1, 1, 6, 4 }));
		patterns.add(new CodewordPattern(267, 6, new int[] { 2, 2, 1, 4, 1, 1, 5, 1 }));

		patterns.add(new CodewordPattern(268, 0, new int[] { 1, 1, 2, 2, 3, 2, 2, 4 }));
		patterns.add(new CodewordPattern(268, 3, new int[] { 5, 1, 2, 1, 1, 2, 1, 4 }));
		patterns.add(new CodewordPattern(268, 6, new int[] { 1, 1, 2, 3, 2, 1, 4, 3 }));

		patterns.add(new CodewordPattern(269, 0, new int[] { 2, 1, 2, 2, 3, 2, 3, 2 }));
		patterns.add(new CodewordPattern(269, 3, new int[] { 6, 1, 2, 1, 1, 2, 2, 2 }));
		patterns.add(new CodewordPattern(269, 6, new int[] { 1, 2, 1, 4, 1, 2, 4, 2 }));

		patterns.add(new CodewordPattern(270, 0, new int[] { 2, 2, 1, 3, 2, 3, 3, 1 }));
		patterns.add(new CodewordPattern(270, 3, new int[] { 1, 1, 2, 1, 1, 2, 6, 3 }));
		patterns.add(new CodewordPattern(270, 6, new int[] { 1, 1, 2, 3, 2, 2, 4, 2 }));

		patterns.add(new CodewordPattern(271, 0, new int[] { 1, 1, 2, 2, 3, 3, 2, 3 }));
		patterns.add(new CodewordPattern(271, 3, new int[] { 5, 1, 2, 1, 1, 3, 1, 3 }));
		patterns.add(new CodewordPattern(271, 6, new int[] { 1, 2, 1, 4, 1, 3, 4, 1 }));

		patterns.add(new CodewordPattern(272, 0, new int[] { 1, 2, 1, 3, 2, 4, 2, 2 }));
		patterns.add(new CodewordPattern(272, 3, new int[] { 6, 1, 2, 1, 1, 3, 2, 1 }));
		patterns.add(new CodewordPattern(272, 6, new int[] { 1, 1, 2, 3, 2, 3, 4, 1 }));

		patterns.add(new CodewordPattern(273, 0, new int[] { 1, 2, 1, 3, 2, 5, 2, 1 }));
		patterns.add(new CodewordPattern(273, 3, new int[] { 1, 1, 2, 1, 1, 3, 6, 2 }));
		patterns.add(new CodewordPattern(273, 6, new int[] { 1, 2, 1, 4, 2, 1, 5, 1 }));

		patterns.add(new CodewordPattern(274, 0, new int[] { 1, 2, 1, 3, 3, 1, 3, 3 }));
		patterns.add(new CodewordPattern(274, 3, new int[] { 5, 1, 2, 1, 1, 4, 1, 2 }));
		patterns.add(new CodewordPattern(274, 6, new int[] { 1, 1, 2, 3, 3, 1, 5, 1 }));

		patterns.add(new CodewordPattern(275, 0, new int[] { 2, 2, 1, 3, 3, 1, 4, 1 }));
		patterns.add(new CodewordPattern(275, 3, new int[] { 5, 1, 2, 1, 1, 5, 1, 1 }));
		patterns.add(new CodewordPattern(275, 6, new int[] { 1, 1, 2, 4, 1, 1, 3, 4 }));

		patterns.add(new CodewordPattern(276, 0, new int[] { 1, 1, 2, 2, 4, 1, 3, 3 }));
		// 276, cluster 3: 4 - 1 + 1 - 1 = 3, and 4+2+1+2+1+1+1+5 = 17.
		patterns.add(new CodewordPattern(276, 3, new int[] { 4, 2, 1, 2, 1, 1, 1, 5 }));
		patterns.add(new CodewordPattern(276, 6, new int[] { 2, 1, 2, 4, 1, 1, 4, 2 }));

		patterns.add(new CodewordPattern(277, 0, new int[] { 1, 2, 1, 3, 3, 2, 3, 2 }));
		patterns.add(new CodewordPattern(277, 3, new int[] { 5, 2, 1, 2, 1, 1, 2, 3 }));
		patterns.add(new CodewordPattern(277, 6, new int[] { 1, 1, 2, 4, 1, 2, 3, 3 }));

		patterns.add(new CodewordPattern(278, 0, new int[] { 1, 1, 2, 2, 4, 2, 3, 2 }));
		patterns.add(new CodewordPattern(278, 3, new int[] { 6, 2, 1, 2, 1, 1, 3, 1 }));
		patterns.add(new CodewordPattern(278, 6, new int[] { 2, 1, 2, 4, 1, 2, 4, 1 }));

		patterns.add(new CodewordPattern(279, 0, new int[] { 1, 2, 1, 3, 3, 3, 3, 1 }));
		patterns.add(new CodewordPattern(279, 3, new int[] { 4, 1, 2, 1, 2, 1, 1, 5 }));
		// 279, cluster 6: 1 - 2 + 1 - 3 = -3, which gives 6. The widths are 1+1+2+4+1+3+3+2 = 17,
		// and the 4-module element is a space, which the cluster sum ignores.
		patterns.add(new CodewordPattern(279, 6, new int[] { 1, 1, 2, 4, 1, 3, 3, 2 }));

		patterns.add(new CodewordPattern(280, 0, new int[] { 1, 1, 2, 2, 4, 3, 3, 1 }));
		patterns.add(new CodewordPattern(280, 3, new int[] { 4, 2, 1, 2, 1, 2, 1, 4 }));
		patterns.add(new CodewordPattern(280, 6, new int[] { 1, 1, 2, 4, 1, 4, 3, 1 }));

		patterns.add(new CodewordPattern(281, 0, new int[] { 1, 1, 2, 2, 5, 1, 4, 1 }));
		patterns.add(new CodewordPattern(281, 3, new int[] { 6, 1, 2, 1, 2, 1, 3, 1 }));
		patterns.add(new CodewordPattern(281, 6, new int[] { 1, 2, 1, 5, 1, 1, 4, 2 }));

		// 282, cluster 0: 2 - 2 + 1 - 1 = 0, and the widths 2+1+2+3+1+1+1+6 = 17. The trailing
		// 6-module space takes over a third of the codeword's width.
		patterns.add(new CodewordPattern(282, 0, new int[] { 2, 1, 2, 3, 1, 1, 1, 6 }));
		patterns.add(new CodewordPattern(282, 3, new int[] { 4, 1, 2, 1, 2, 2, 1, 4 }));
		patterns.add(new CodewordPattern(282, 6, new int[] { 1, 1, 2, 4, 2, 1, 4, 2 }));

		patterns.add(new CodewordPattern(283, 0, new int[] { 3, 1, 2, 3, 1, 1, 2, 4 }));
		patterns.add(new CodewordPattern(283, 3, new int[] { 5, 1, 2, 1, 2, 2, 2, 2 }));
		patterns.add(new CodewordPattern(283, 6, new int[] { 1, 2, 1, 5, 1, 2, 4, 1 }));

		patterns.add(new CodewordPattern(284, 0, new int[] { 4, 1, 2, 3, 1, 1, 3, 2 }));
		patterns.add(new CodewordPattern(284, 3, new int[] { 5, 2, 1, 2, 1, 3, 2, 1 }));
		patterns.add(new CodewordPattern(284, 6, new int[] { 1, 1, 2, 4, 2, 2, 4, 1 }));

		patterns.add(new CodewordPattern(285, 0, new int[] { 2, 1, 2, 3, 1, 2, 1, 5 }));
		patterns.add(new CodewordPattern(285, 3, new int[] { 4, 1, 2, 1, 2, 3, 1, 3 }));
		patterns.add(new CodewordPattern(285, 6, new int[] { 1, 1, 2, 5, 1, 1, 3, 3 }));

		patterns.add(new CodewordPattern(286, 0, new int[] { 3, 1, 2, 3, 1, 2, 2, 3 }));
		patterns.add(new CodewordPattern(286, 3, new int[] { 4, 2, 1, 2, 1, 4, 1, 2 }));
		patterns.add(new CodewordPattern(286, 6, new int[] { 2, 1, 2, 5, 1, 1, 4, 1 }));

		patterns.add(new CodewordPattern(287, 0, new int[] { 4, 1, 2, 3, 1, 2, 3, 1 }));
		patterns.add(new CodewordPattern(287, 3, new int[] { 4, 1, 2, 1, 2, 4, 1, 2 }));
		patterns.add(new CodewordPattern(287, 6, new int[] { 1, 1, 2, 5, 1, 2, 3, 2 }));

		patterns.add(new CodewordPattern(288, 0, new int[] { 2, 1, 2, 3, 1, 3, 1, 4 }));
		patterns.add(new CodewordPattern(288, 3, new int[] { 4, 2, 1, 2, 1, 5, 1, 1 }));
		patterns.add(new CodewordPattern(288, 6, new int[] { 1, 1, 2, 5, 1, 3, 3, 1 }));

		patterns.add(new CodewordPattern(289, 0, new int[] { 3, 1, 2, 3, 1, 3, 2, 2 }));
		patterns.add(new CodewordPattern(289, 3, new int[] { 4, 1, 2, 1, 2, 5, 1, 1 }));
		// 289, cluster 6: the bars 1, 1, 1, 4 give -3, so cluster 6. The widths are
		// 1+2+1+6+1+1+4+1 = 17. The 6-module element is the space at index 3. Spaces count only
		// toward the 17-module total, never toward the cluster.
		patterns.add(new CodewordPattern(289, 6, new int[] { 1, 2, 1, 6, 1, 1, 4, 1 }));

		patterns.add(new CodewordPattern(290, 0, new int[] { 2, 1, 2, 3, 1, 4, 1, 3 }));
		patterns.add(new CodewordPattern(290, 3, new int[] { 3, 2, 1, 2, 2, 1, 1, 5 }));
		patterns.add(new CodewordPattern(290, 6, new int[] { 1, 1, 2, 5, 2, 1, 4, 1 }));

		patterns.add(new CodewordPattern(291, 0, new int[] { 3, 1, 2, 3, 1, 4, 2, 1 }));
		patterns.add(new CodewordPattern(291, 3, new int[] { 4, 2, 1, 2, 2, 1, 2, 3 }));
		patterns.add(new CodewordPattern(291, 6, new int[] { 1, 1, 2, 6, 1, 1, 3, 2 }));

		patterns.add(new CodewordPattern(292, 0, new int[] { 2, 1, 2, 3, 1, 5, 1, 2 }));
		patterns.add(new CodewordPattern(292, 3, new int[] { 5, 2, 1, 2, 2, 1, 3, 1 }));
		patterns.add(new CodewordPattern(292, 6, new int[] { 1, 1, 2, 6, 1, 2, 3, 1 }));

		patterns.add(new CodewordPattern(293, 0, new int[] { 2, 1, 2, 3, 1, 6, 1, 1 }));
		patterns.add(new CodewordPattern(293, 3, new int[] { 3, 1, 2, 1, 3, 1, 1, 5 }));
		// 293, cluster 6: 1 - 1 + 1 - 4 = -3, which gives 6, and the widths are 1+3+1+1+1+1+4+5 =
		// 17. From 293 on, cluster 6 entries carry a 3-module space at index 1: 1, 3 here, then 2,
		// 3 for 294.
		patterns.add(new CodewordPattern(293, 6, new int[] { 1, 3, 1, 1, 1, 1, 4, 5 }));

		patterns.add(new CodewordPattern(294, 0, new int[] { 1, 2, 1, 4, 1, 1, 1, 6 }));
		patterns.add(new CodewordPattern(294, 3, new int[] { 3, 2, 1, 2, 2, 2, 1, 4 }));
		patterns.add(new CodewordPattern(294, 6, new int[] { 2, 3, 1, 1, 1, 1, 5, 3 }));

		patterns.add(new CodewordPattern(295, 0, new int[] { 2, 2, 1, 4, 1, 1, 2, 4 }));
		patterns.add(new CodewordPattern(295, 3, new int[] { 4, 2, 1, 2, 2, 2, 2, 2 }));
		// 295, cluster 6: 3 - 1 + 1 - 6 = -3, which gives 6, and the widths are 3+3+1+1+1+1+6+1 =
		// 17. Here the widest element is the bar at index 6, which enters the sum with a minus
		// sign.
		patterns.add(new CodewordPattern(295, 6, new int[] { 3, 3, 1, 1, 1, 1, 6, 1 }));

		patterns.add(new CodewordPattern(296, 0, new int[] { 3, 2, 1, 4, 1, 1, 3, 2 }));
		patterns.add(new CodewordPattern(296, 3, new int[] { 3, 1, 2, 1, 3, 2, 1, 4 }));
		patterns.add(new CodewordPattern(296, 6, new int[] { 1, 3, 1, 1, 1, 2, 4, 4 }));

		patterns.add(new CodewordPattern(297, 0, new int[] { 1, 1, 2, 3, 2, 1, 1, 6 }));
		patterns.add(new CodewordPattern(297, 3, new int[] { 4, 1, 2, 1, 3, 2, 2, 2 }));
		patterns.add(new CodewordPattern(297, 6, new int[] { 2, 3, 1, 1, 1, 2, 5, 2 }));

		patterns.add(new CodewordPattern(298, 0, new int[] { 1, 2, 1, 4, 1, 2, 1, 5 }));
		patterns.add(new CodewordPattern(298, 3, new int[] { 4, 2, 1, 2, 2, 3, 2, 1 }));
		patterns.add(new CodewordPattern(298, 6, new int[] { 1, 3, 1, 1, 1, 3, 4, 3 }));

		patterns.add(new CodewordPattern(299, 0, new int[] { 2, 2, 1, 4, 1, 2, 2, 3 }));
		patterns.add(new CodewordPattern(299, 3, new int[] { 3, 1, 2, 1, 3, 3, 1, 3 }));
		patterns.add(new CodewordPattern(299, 6, new int[] { 2, 3, 1, 1, 1, 3, 5, 1 }));

		patterns.add(new CodewordPattern(300, 0, new int[] { 3, 2, 1, 4, 1, 2, 3, 1 }));
		patterns.add(new CodewordPattern(300, 3, new int[] { 3, 2, 1, 2, 2, 4, 1, 2 }));
		patterns.add(new CodewordPattern(300, 6, new int[] { 1, 3, 1, 1, 1, 4, 4, 2 }));

		patterns.add(new CodewordPattern(301, 0, new int[] { 1, 1, 2, 3, 2, 2, 1, 5 }));
		patterns.add(new CodewordPattern(301, 3, new int[] { 3, 1, 2, 1, 3, 4, 1, 2 }));
		patterns.add(new CodewordPattern(301, 6, new int[] { 1, 3, 1, 1, 1, 5, 4, 1 }));

		patterns.add(new CodewordPattern(302, 0, new int[] { 2, 1, 2, 3, 2, 2, 2, 3 }));
		patterns.add(new CodewordPattern(302, 3, new int[] { 3, 2, 1, 2, 2, 5, 1, 1 }));
		// 302, cluster 6: 6 - 1 + 2 - 1 = 6, and the widths 6+3+1+1+2+1+1+2 = 17. The entry for
		// 305 in cluster 6 has the same bars: 6, 1, 2, 1. The only difference is the spaces at
		// indices 5 and 7, which are 1 and 2 here and 2 and 1 there.
		patterns.add(new CodewordPattern(302, 6, new int[] { 6, 3, 1, 1, 2, 1, 1, 2 }));

		patterns.add(new CodewordPattern(303, 0, new int[] { 3, 1, 2, 3, 2, 2, 3, 1 }));
		patterns.add(new CodewordPattern(303, 3, new int[] { 3, 1, 2, 1, 3, 5, 1, 1 }));
		patterns.add(new CodewordPattern(303, 6, new int[] { 1, 3, 1, 1, 2, 1, 5, 3 }));

		patterns.add(new CodewordPattern(304, 0, new int[] { 1, 1, 2, 3, 2, 3, 1, 4 }));
		patterns.add(new CodewordPattern(304, 3, new int[] { 2, 2, 1, 2, 3, 1, 1, 5 }));
		patterns.add(new CodewordPattern(304, 6, new int[] { 2, 3, 1, 1, 2, 1, 6, 1 }));

		patterns.add(new CodewordPattern(305, 0, new int[] { 1, 2, 1, 4, 1, 4, 1, 3 }));
		patterns.add(new CodewordPattern(305, 3, new int[] { 3, 2, 1, 2, 3, 1, 2, 3 }));
		// 305, cluster 6: it has the same bars as 302, so the cluster is again 6 and the total
		// again 17. Swapping the spaces at indices 5 and 7 in either line turns one value into the
		// other. No hand check of the width total or the cluster would catch that.
		patterns.add(new CodewordPattern(305, 6, new int[] { 6, 3, 1, 1, 2, 2, 1, 1 }));

		patterns.add(new CodewordPattern(306, 0, new int[] { 2, 2, 1, 4, 1, 4, 2, 1 }));
		patterns.add(new CodewordPattern(306, 3, new int[] { 4, 2, 1, 2, 3, 1, 3, 1 }));
		patterns.add(new CodewordPattern(306, 6, new int[] { 1, 3, 1, 1, 2, 2, 5, 2 }));

		patterns.add(new CodewordPattern(307, 0, new int[] { 1, 1, 2, 3, 2, 4, 1, 3 }));
		patterns.add(new CodewordPattern(307, 3, new int[] { 2, 1, 2, 1, 4, 1, 1, 5 }));
		patterns.add(new CodewordPattern(307, 6, new int[] { 1, 3, 1, 1, 2, 3, 5, 1 }));

		patterns.add(new CodewordPattern(308, 0, new int[] { 2, 1, 2, 3, 2, 4, 2, 1 }));
		patterns.add(new CodewordPattern(308, 3, new int[] { 2, 2, 1, 2, 3, 2, 1, 4 }));
		patterns.add(new CodewordPattern(308, 6, new int[] { 5, 3, 1, 1, 3, 1, 1, 2 }));

		patterns.add(new CodewordPattern(309, 0, new int[] { 1, 1, 2, 3, 2, 5, 1, 2 }));
		patterns.add(new CodewordPattern(309, 3, new int[] { 3, 2, 1, 2, 3, 2, 2, 2 }));
		patterns.add(new CodewordPattern(309, 6, new int[] { 1, 3, 1, 1, 3, 1, 6, 1 }));

		patterns.add(new CodewordPattern(310, 0, new int[] { 1, 2, 1, 4, 2, 1, 2, 4 }));
		patterns.add(new CodewordPattern(310, 3, new int[] { 2, 1, 2, 1, 4, 2, 1, 4 }));
		// 310, cluster 6: 5 - 1 + 3 - 1 = 6, and 5+3+1+1+3+2+1+1 = 17. It shares the opening 5, 3,
		// 1, 1, 3 with 308 in cluster 6. The two differ only in the last three widths: 1, 1, 2
		// there and 2, 1, 1 here.
		patterns.add(new CodewordPattern(310, 6, new int[] { 5, 3, 1, 1, 3, 2, 1, 1 }));

		patterns.add(new CodewordPattern(311, 0, new int[] { 2, 2, 1, 4, 2, 1, 3, 2 }));
		patterns.add(new CodewordPattern(311, 3, new int[] { 3, 1, 2, 1, 4, 2, 2, 2 }));
		patterns.add(new CodewordPattern(311, 6, new int[] { 4, 3, 1, 1, 4, 1, 1, 2 }));

		patterns.add(new CodewordPattern(312, 0, new int[] { 1, 1, 2, 3, 3, 1, 2, 4 }));
		patterns.add(new CodewordPattern(312, 3, new int[] { 3, 2, 1, 2, 3, 3, 2, 1 }));
		patterns.add(new CodewordPattern(312, 6, new int[] { 4, 3, 1, 1, 4, 2, 1, 1 }));

		patterns.add(new CodewordPattern(313, 0, new int[] { 1, 2, 1, 4, 2, 2, 2, 3 }));
		patterns.add(new CodewordPattern(313, 3, new int[] { 2, 1, 2, 1, 4, 3, 1, 3 }));
		patterns.add(new CodewordPattern(313, 6, new int[] { 3, 3, 1, 1, 5, 1, 1, 2 }));

		patterns.add(new CodewordPattern(314, 0, new int[] { 2, 2, 1, 4, 2, 2, 3, 1 }));
		patterns.add(new CodewordPattern(314, 3, new int[] { 2, 2, 1, 2, 3, 4, 1, 2 }));
		patterns.add(new CodewordPattern(314, 6, new int[] { 3, 3, 1, 1, 5, 2, 1, 1 }));

		patterns.add(new CodewordPattern(315, 0, new int[] { 1, 1, 2, 3, 3, 2, 2, 3 }));
		patterns.add(new CodewordPattern(315, 3, new int[] { 2, 1, 2, 1, 4, 4, 1, 2 }));
		patterns.add(new CodewordPattern(315, 6, new int[] { 2, 3, 1, 1, 6, 1, 1, 2 }));

		patterns.add(new CodewordPattern(316, 0, new int[] { 2, 1, 2, 3, 3, 2, 3, 1 }));
		patterns.add(new CodewordPattern(316, 3, new int[] { 2, 2, 1, 2, 3, 5, 1, 1 }));
		patterns.add(new CodewordPattern(316, 6, new int[] { 2, 3, 1, 1, 6, 2, 1, 1 }));

		patterns.add(new CodewordPattern(317, 0, new int[] { 1, 1, 2, 3, 3, 3, 2, 2 }));
		patterns.add(new CodewordPattern(317, 3, new int[] { 2, 1, 2, 1, 4, 5, 1, 1 }));
		// 318, cluster 6: 2 - 2 + 1 - 4 = -3, which gives 6, and 2+2+2+1+1+1+4+4 = 17. From 317 to
		// 328 the cluster 6 entries have a width of 2 at both index 1 and index 2.
		patterns.add(new CodewordPattern(317, 6, new int[] { 1, 2, 2, 1, 1, 1, 3, 6 }));

		patterns.add(new CodewordPattern(318, 0, new int[] { 1, 2, 1, 4, 2, 4, 2, 1 }));
		patterns.add(new CodewordPattern(318, 3, new int[] { 1, 2, 1, 2, 4, 1, 1, 5 }));
		// 319, cluster 6: 3 - 2 + 1 - 5 = -3, which gives 6, and the widths 3+2+2+1+1+1+5+2 = 17.
		patterns.add(new CodewordPattern(318, 6, new int[] { 2, 2, 2, 1, 1, 1, 4, 4 }));

		patterns.add(new CodewordPattern(319, 0, new int[] { 1, 1, 2, 3, 3, 4, 2, 1 }));
		patterns.add(new CodewordPattern(319, 3, new int[] { 2, 2, 1, 2, 4, 1, 2, 3 }));
		patterns.add(new CodewordPattern(319, 6, new int[] { 3, 2, 2, 1, 1, 1, 5, 2 }));

		patterns.add(new CodewordPattern(320, 0, new int[] { 1, 1, 2, 3, 4, 1, 3, 2 }));
		patterns.add(new CodewordPattern(320, 3, new int[] { 3, 2, 1, 2, 4, 1, 3, 1 }));
		patterns.add(new CodewordPattern(320, 6, new int[] { 1, 2, 2, 1, 1, 2, 3, 5 }));

		patterns.add(new CodewordPattern(321, 0, new int[] { 1, 1, 2, 3, 4, 2, 3, 1 }));
		patterns.add(new CodewordPattern(321, 3, new int[] { 1, 1, 2, 1, 5, 1, 1, 5 }));
		patterns.add(new CodewordPattern(321, 6, new int[] { 2, 2, 2, 1, 1, 2, 4, 3 }));

		patterns.add(new CodewordPattern(322, 0, new int[] { 2, 1, 2, 4, 1, 1, 1, 5 }));
		patterns.add(new CodewordPattern(322, 3, new int[] { 1, 2, 1, 2, 4, 2, 1, 4 }));
		patterns.add(new CodewordPattern(322, 6, new int[] { 3, 2, 2, 1, 1, 2, 5, 1 }));

		patterns.add(new CodewordPattern(323, 0, new int[] { 3, 1, 2, 4, 1, 1, 2, 3 }));
		patterns.add(new CodewordPattern(323, 3, new int[] { 2, 2, 1, 2, 4, 2, 2, 2 }));
		patterns.add(new CodewordPattern(323, 6, new int[] { 1, 2, 2, 1, 1, 3, 3, 4 }));

		patterns.add(new CodewordPattern(324, 0, new int[] { 4, 1, 2, 4, 1, 1, 3, 1 }));
		patterns.add(new CodewordPattern(324, 3, new int[] { 1, 1, 2, 1, 5, 2, 1, 4 }));
		patterns.add(new CodewordPattern(324, 6, new int[] { 2, 2, 2, 1, 1, 3, 4, 2 }));

		patterns.add(new CodewordPattern(325, 0, new int[] { 2, 1, 2, 4, 1, 2, 1, 4 }));
		patterns.add(new CodewordPattern(325, 3, new int[] { 2, 1, 2, 1, 5, 2, 2, 2 }));
		patterns.add(new CodewordPattern(325, 6, new int[] { 1, 2, 2, 1, 1, 4, 3, 3 }));

		patterns.add(new CodewordPattern(326, 0, new int[] { 3, 1, 2, 4, 1, 2, 2, 2 }));
		patterns.add(new CodewordPattern(326, 3, new int[] { 2, 2, 1, 2, 4, 3, 2, 1 }));
		patterns.add(new CodewordPattern(326, 6, new int[] { 2, 2, 2, 1, 1, 4, 4, 1 }));

		patterns.add(new CodewordPattern(327, 0, new int[] { 2, 1, 2, 4, 1, 3, 1, 3 }));
		patterns.add(new CodewordPattern(327, 3, new int[] { 1, 1, 2, 1, 5, 3, 1, 3 }));
		// 328, cluster 6: 1 - 2 + 1 - 3 = -3, which gives 6, and 1+2+2+1+1+6+3+1 = 17. This is the
		// last entry of the run from 317 to 328. The entry for 329 starts with 1, 3, 1, 2 instead.
		patterns.add(new CodewordPattern(327, 6, new int[] { 1, 2, 2, 1, 1, 5, 3, 2 }));

		patterns.add(new CodewordPattern(328, 0, new int[] { 3, 1, 2, 4, 1, 3, 2, 1 }));
		patterns.add(new CodewordPattern(328, 3, new int[] { 1, 2, 1, 2, 4, 4, 1, 2 }));
		patterns.add(new CodewordPattern(328, 6, new int[] { 1, 2, 2, 1, 1, 6, 3, 1 }));

		patterns.add(new CodewordPattern(329, 0, new int[] { 2, 1, 2, 4, 1, 4, 1, 2 }));
		patterns.add(new CodewordPattern(329, 3, new int[] { 1, 1, 2, 1, 5, 4, 1, 2 }));
		patterns.add(new CodewordPattern(329, 6, new int[] { 1, 3, 1, 2, 1, 1, 4, 4 }));

		patterns.add(new CodewordPattern(330, 0, new int[] { 2, 1, 2, 4, 1, 5, 1, 1 }));
		patterns.add(new CodewordPattern(330, 3, new int[] { 1, 2, 1, 2, 4, 5, 1, 1 }));
		patterns.add(new CodewordPattern(330, 6, new int[] { 2, 3, 1, 2, 1, 1, 5, 2 }));

		patterns.add(new CodewordPattern(331, 0, new int[] { 1, 2, 1, 5, 1, 1, 1, 5 }));
		patterns.add(new CodewordPattern(331, 3, new int[] { 1, 2, 1, 2, 5, 1, 2, 3 }));
		patterns.add(new CodewordPattern(331, 6, new int[] { 1, 2, 2, 1, 2, 1, 4, 4 }));

		patterns.add(new CodewordPattern(332, 0, new int[] { 2, 2, 1, 5, 1, 1, 2, 3 }));
		patterns.add(new CodewordPattern(332, 3, new int[] { 2, 2, 1, 2, 5, 1, 3, 1 }));
		patterns.add(new CodewordPattern(332, 6, new int[] { 1, 3, 1, 2, 1, 2, 4, 3 }));

		patterns.add(new CodewordPattern(333, 0, new int[] { 3, 2, 1, 5, 1, 1, 3, 1 }));
		patterns.add(new CodewordPattern(333, 3, new int[] { 1, 1, 2, 1, 6, 1, 2, 3 }));
		patterns.add(new CodewordPattern(333, 6, new int[] { 2, 3, 1, 2, 1, 2, 5, 1 }));

		patterns.add(new CodewordPattern(334, 0, new int[] { 1, 1, 2, 4, 2, 1, 1, 5 }));
		patterns.add(new CodewordPattern(334, 3, new int[] { 1, 2, 1, 2, 5, 2, 2, 2 }));
		patterns.add(new CodewordPattern(334, 6, new int[] { 1, 2, 2, 1, 2, 2, 4, 3 }));

		patterns.add(new CodewordPattern(335, 0, new int[] { 1, 2, 1, 5, 1, 2, 1, 4 }));
		patterns.add(new CodewordPattern(335, 3, new int[] { 1, 1, 2, 1, 6, 2, 2, 2 }));
		patterns.add(new CodewordPattern(335, 6, new int[] { 2, 2, 2, 1, 2, 2, 5, 1 }));

		patterns.add(new CodewordPattern(336, 0, new int[] { 2, 2, 1, 5, 1, 2, 2, 2 }));
		patterns.add(new CodewordPattern(336, 3, new int[] { 1, 2, 1, 2, 5, 3, 2, 1 }));
		patterns.add(new CodewordPattern(336, 6, new int[] { 1, 2, 2, 1, 2, 3, 4, 2 }));

		patterns.add(new CodewordPattern(337, 0, new int[] { 1, 1, 2, 4, 2, 2, 1, 4 }));
		// 337, cluster 3: 1 - 2 + 6 - 2 = 3, and 1+1+2+1+6+3+2+1 = 17. The 6-module bar at index 4
		// has a plus sign and is offset by the two 2-module bars.
		patterns.add(new CodewordPattern(337, 3, new int[] { 1, 1, 2, 1, 6, 3, 2, 1 }));
		patterns.add(new CodewordPattern(337, 6, new int[] { 1, 3, 1, 2, 1, 4, 4, 1 }));

		patterns.add(new CodewordPattern(338, 0, new int[] { 2, 1, 2, 4, 2, 2, 2, 2 }));
		patterns.add(new CodewordPattern(338, 3, new int[] { 1, 2, 1, 2, 6, 1, 3, 1 }));
		patterns.add(new CodewordPattern(338, 6, new int[] { 1, 2, 2, 1, 2, 4, 4, 1 }));

		patterns.add(new CodewordPattern(339, 0, new int[] { 2, 2, 1, 5, 1, 3, 2, 1 }));
		patterns.add(new CodewordPattern(339, 3, new int[] { 5, 1, 2, 2, 1, 1, 1, 4 }));
		// 339, cluster 6: 6 - 1 + 2 - 1 = 6, and 6+3+1+2+2+1+1+1 = 17. Cluster 6 patterns with a
		// wide opening bar come back here, at 339, 341 and 345 to 351, mixed with patterns that
		// open narrow.
		patterns.add(new CodewordPattern(339, 6, new int[] { 6, 3, 1, 2, 2, 1, 1, 1 }));

		patterns.add(new CodewordPattern(340, 0, new int[] { 1, 1, 2, 4, 2, 3, 1, 3 }));
		patterns.add(new CodewordPattern(340, 3, new int[] { 6, 1, 2, 2, 1, 1, 2, 2 }));
		patterns.add(new CodewordPattern(340, 6, new int[] { 1, 3, 1, 2, 2, 1, 5, 2 }));

		patterns.add(new CodewordPattern(341, 0, new int[] { 1, 2, 1, 5, 1, 4, 1, 2 }));
		patterns.add(new CodewordPattern(341, 3, new int[] { 1, 1, 2, 2, 1, 1, 6, 3 }));
		patterns.add(new CodewordPattern(341, 6, new int[] { 6, 2, 2, 1, 3, 1, 1, 1 }));

		patterns.add(new CodewordPattern(342, 0, new int[] { 1, 1, 2, 4, 2, 4, 1, 2 }));
		patterns.add(new CodewordPattern(342, 3, new int[] { 5, 1, 2, 2, 1, 2, 1, 3 }));
		patterns.add(new CodewordPattern(342, 6, new int[] { 1, 2, 2, 1, 3, 1, 5, 2 }));

		patterns.add(new CodewordPattern(343, 0, new int[] { 1, 2, 1, 5, 1, 5, 1, 1 }));
		patterns.add(new CodewordPattern(343, 3, new int[] { 6, 1, 2, 2, 1, 2, 2, 1 }));
		patterns.add(new CodewordPattern(343, 6, new int[] { 1, 3, 1, 2, 2, 2, 5, 1 }));

		patterns.add(new CodewordPattern(344, 0, new int[] { 1, 2, 1, 5, 2, 1, 2, 3 }));
		patterns.add(new CodewordPattern(344, 3, new int[] { 1, 1, 2, 2, 1, 2, 6, 2 }));
		patterns.add(new CodewordPattern(344, 6, new int[] { 1, 2, 2, 1, 3, 2, 5, 1 }));

		// 345, cluster 0: the bars 1, 2, 3, 2 give 1 - 2 + 3 - 2 = 0, and the widths
		// 1+1+2+4+3+1+2+3 = 17.
		patterns.add(new CodewordPattern(345, 0, new int[] { 1, 1, 2, 4, 3, 1, 2, 3 }));
		patterns.add(new CodewordPattern(345, 3, new int[] { 5, 1, 2, 2, 1, 3, 1, 2 }));
		// 345, cluster 6: 5 - 1 + 3 - 1 = 6, and 5+3+1+2+3+1+1+1 = 17.
		patterns.add(new CodewordPattern(345, 6, new int[] { 5, 3, 1, 2, 3, 1, 1, 1 }));

		patterns.add(new CodewordPattern(346, 0, new int[] { 1, 1, 2, 4, 3, 2, 2, 2 }));
		patterns.add(new CodewordPattern(346, 3, new int[] { 1, 1, 2, 2, 1, 3, 6, 1 }));
		patterns.add(new CodewordPattern(346, 6, new int[] { 5, 2, 2, 1, 4, 1, 1, 1 }));

		patterns.add(new CodewordPattern(347, 0, new int[] { 1, 1, 2, 4, 3, 3, 2, 1 }));
		patterns.add(new CodewordPattern(347, 3, new int[] { 5, 1, 2, 2, 1, 4, 1, 1 }));
		patterns.add(new CodewordPattern(347, 6, new int[] { 4, 3, 1, 2, 4, 1, 1, 1 }));

		patterns.add(new CodewordPattern(348, 0, new int[] { 3, 1, 2, 5, 1, 1, 2, 2 }));
		patterns.add(new CodewordPattern(348, 3, new int[] { 4, 2, 1, 3, 1, 1, 1, 4 }));
		patterns.add(new CodewordPattern(348, 6, new int[] { 4, 2, 2, 1, 5, 1, 1, 1 }));

		patterns.add(new CodewordPattern(349, 0, new int[] { 3, 1, 2, 5, 1, 2, 2, 1 }));
		patterns.add(new CodewordPattern(349, 3, new int[] { 5, 2, 1, 3, 1, 1, 2, 2 }));
		patterns.add(new CodewordPattern(349, 6, new int[] { 3, 3, 1, 2, 5, 1, 1, 1 }));

		patterns.add(new CodewordPattern(350, 0, new int[] { 2, 1, 2, 5, 1, 4, 1, 1 }));
		patterns.add(new CodewordPattern(350, 3, new int[] { 4, 1, 2, 2, 2, 1, 1, 4 }));
		patterns.add(new CodewordPattern(350, 6, new int[] { 3, 2, 2, 1, 6, 1, 1, 1 }));

		patterns.add(new CodewordPattern(351, 0, new int[] { 2, 2, 1, 6, 1, 1, 2, 2 }));
		patterns.add(new CodewordPattern(351, 3, new int[] { 4, 2, 1, 3, 1, 2, 1, 3 }));
		patterns.add(new CodewordPattern(351, 6, new int[] { 2, 3, 1, 2, 6, 1, 1, 1 }));

		patterns.add(new CodewordPattern(352, 0, new int[] { 1, 2, 1, 6, 1, 2, 1, 3 }));
		patterns.add(new CodewordPattern(352, 3, new int[] { 5, 2, 1, 3, 1, 2, 2, 1 }));
		patterns.add(new CodewordPattern(352, 6, new int[] { 2, 1, 3, 1, 1, 1, 3, 5 }));

		patterns.add(new CodewordPattern(353, 0, new int[] { 1, 1, 2, 5, 2, 2, 1, 3 }));
		patterns.add(new CodewordPattern(353, 3, new int[] { 4, 1, 2, 2, 2, 2, 1, 3 }));
		patterns.add(new CodewordPattern(353, 6, new int[] { 3, 1, 3, 1, 1, 1, 4, 3 }));

		patterns.add(new CodewordPattern(354, 0, new int[] { 1, 1, 2, 5, 2, 3, 1, 2 }));
		patterns.add(new CodewordPattern(354, 3, new int[] { 5, 1, 2, 2, 2, 2, 2, 1 }));
		patterns.add(new CodewordPattern(354, 6, new int[] { 4, 1, 3, 1, 1, 1, 5, 1 }));

		patterns.add(new CodewordPattern(355, 0, new int[] { 1, 1, 2, 5, 2, 4, 1, 1 }));
		patterns.add(new CodewordPattern(355, 3, new int[] { 4, 1, 2, 2, 2, 3, 1, 2 }));
		patterns.add(new CodewordPattern(355, 6, new int[] { 1, 1, 3, 1, 1, 2, 2, 6 }));

		// 356, cluster 0: 2 - 1 + 1 - 2 = 0, and the widths 2+3+1+1+1+1+2+6 = 17. From 356 to 384
		// the cluster 0 entries have a 3-module space at index 1, as the cluster 6 entries did
		// near 293.
		patterns.add(new CodewordPattern(356, 0, new int[] { 2, 3, 1, 1, 1, 1, 2, 6 }));
		patterns.add(new CodewordPattern(356, 3, new int[] { 4, 2, 1, 3, 1, 4, 1, 1 }));
		patterns.add(new CodewordPattern(356, 6, new int[] { 2, 1, 3, 1, 1, 2, 3, 4 }));

		patterns.add(new CodewordPattern(357, 0, new int[] { 3, 3, 1, 1, 1, 1, 3, 4 }));
		patterns.add(new CodewordPattern(357, 3, new int[] { 4, 1, 2, 2, 2, 4, 1, 1 }));
		patterns.add(new CodewordPattern(357, 6, new int[] { 3, 1, 3, 1, 1, 2, 4, 2 }));

		patterns.add(new CodewordPattern(358, 0, new int[] { 4, 3, 1, 1, 1, 1, 4, 2 }));
		patterns.add(new CodewordPattern(358, 3, new int[] { 3, 2, 1, 3, 2, 1, 1, 4 }));
		patterns.add(new CodewordPattern(358, 6, new int[] { 1, 1, 3, 1, 1, 3, 2, 5 }));

		patterns.add(new CodewordPattern(359, 0, new int[] { 2, 3, 1, 1, 1, 2, 2, 5 }));
		patterns.add(new CodewordPattern(359, 3, new int[] { 4, 2, 1, 3, 2, 1, 2, 2 }));
		patterns.add(new CodewordPattern(359, 6, new int[] { 2, 1, 3, 1, 1, 3, 3, 3 }));

		patterns.add(new CodewordPattern(360, 0, new int[] { 3, 3, 1, 1, 1, 2, 3, 3 }));
		patterns.add(new CodewordPattern(360, 3, new int[] { 3, 1, 2, 2, 3, 1, 1, 4 }));
		patterns.add(new CodewordPattern(360, 6, new int[] { 3, 1, 3, 1, 1, 3, 4, 1 }));

		patterns.add(new CodewordPattern(361, 0, new int[] { 1, 3, 1, 1, 1, 3, 1, 6 }));
		patterns.add(new CodewordPattern(361, 3, new int[] { 3, 2, 1, 3, 2, 2, 1, 3 }));
		patterns.add(new CodewordPattern(361, 6, new int[] { 1, 1, 3, 1, 1, 4, 2, 4 }));

		patterns.add(new CodewordPattern(362, 0, new int[] { 2, 3, 1, 1, 1, 3, 2, 4 }));
		patterns.add(new CodewordPattern(362, 3, new int[] { 4, 2, 1, 3, 2, 2, 2, 1 }));
		patterns.add(new CodewordPattern(362, 6, new int[] { 2, 1, 3, 1, 1, 4, 3, 2 }));

		patterns.add(new CodewordPattern(363, 0, new int[] { 3, 3, 1, 1, 1, 3, 3, 2 }));
		patterns.add(new CodewordPattern(363, 3, new int[] { 3, 1, 2, 2, 3, 2, 1, 3 }));
		patterns.add(new CodewordPattern(363, 6, new int[] { 1, 1, 3, 1, 1, 5, 2, 3 }));

		patterns.add(new CodewordPattern(364, 0, new int[] { 1, 3, 1, 1, 1, 4, 1, 5 }));
		patterns.add(new CodewordPattern(364, 3, new int[] { 4, 1, 2, 2, 3, 2, 2, 1 }));
		patterns.add(new CodewordPattern(364, 6, new int[] { 2, 1, 3, 1, 1, 5, 3, 1 }));

		patterns.add(new CodewordPattern(365, 0, new int[] { 2, 3, 1, 1, 1, 4, 2, 3 }));
		patterns.add(new CodewordPattern(365, 3, new int[] { 3, 1, 2, 2, 3, 3, 1, 2 }));
		patterns.add(new CodewordPattern(365, 6, new int[] { 1, 1, 3, 1, 1, 6, 2, 2 }));

		patterns.add(new CodewordPattern(366, 0, new int[] { 1, 3, 1, 1, 1, 5, 1, 4 }));
		patterns.add(new CodewordPattern(366, 3, new int[] { 3, 2, 1, 3, 2, 4, 1, 1 }));
		patterns.add(new CodewordPattern(366, 6, new int[] { 1, 2, 2, 2, 1, 1, 3, 5 }));

		// 367, cluster 0: 1 - 1 + 1 - 1 = 0, and 1+3+1+1+1+6+1+3 = 17. A 6-module space at index 5
		// takes about a third of the width.
		patterns.add(new CodewordPattern(367, 0, new int[] { 1, 3, 1, 1, 1, 6, 1, 3 }));
		patterns.add(new CodewordPattern(367, 3, new int[] { 3, 1, 2, 2, 3, 4, 1, 1 }));
		patterns.add(new CodewordPattern(367, 6, new int[] { 2, 2, 2, 2, 1, 1, 4, 3 }));

		patterns.add(new CodewordPattern(368, 0, new int[] { 1, 3, 1, 1, 2, 1, 2, 6 }));
		patterns.add(new CodewordPattern(368, 3, new int[] { 2, 2, 1, 3, 3, 1, 1, 4 }));
		patterns.add(new CodewordPattern(368, 6, new int[] { 3, 2, 2, 2, 1, 1, 5, 1 }));

		patterns.add(new CodewordPattern(369, 0, new int[] { 2, 3, 1, 1, 2, 1, 3, 4 }));
		patterns.add(new CodewordPattern(369, 3, new int[] { 3, 2, 1, 3, 3, 1, 2, 2 }));
		patterns.add(new CodewordPattern(369, 6, new int[] { 1, 1, 3, 1, 2, 1, 3, 5 }));

		patterns.add(new CodewordPattern(370, 0, new int[] { 3, 3, 1, 1, 2, 1, 4, 2 }));
		patterns.add(new CodewordPattern(370, 3, new int[] { 2, 1, 2, 2, 4, 1, 1, 4 }));
		patterns.add(new CodewordPattern(370, 6, new int[] { 1, 2, 2, 2, 1, 2, 3, 4 }));

		patterns.add(new CodewordPattern(371, 0, new int[] { 1, 3, 1, 1, 2, 2, 2, 5 }));
		patterns.add(new CodewordPattern(371, 3, new int[] { 2, 2, 1, 3, 3, 2, 1, 3 }));
		patterns.add(new CodewordPattern(371, 6, new int[] { 2, 2, 2, 2, 1, 2, 4, 2 }));

		// 372, cluster 0: 2 - 1 + 2 - 3 = 0, and 2+3+1+1+2+2+3+3 = 17.
		patterns.add(new CodewordPattern(372, 0, new int[] { 2, 3, 1, 1, 2, 2, 3, 3 }));
		patterns.add(new CodewordPattern(372, 3, new int[] { 3, 2, 1, 3, 3, 2, 2, 1 }));
		patterns.add(new CodewordPattern(372, 6, new int[] { 1, 1, 3, 1, 2, 2, 3, 4 }));

		patterns.add(new CodewordPattern(373, 0, new int[] { 3, 3, 1, 1, 2, 2, 4, 1 }));
		patterns.add(new CodewordPattern(373, 3, new int[] { 2, 1, 2, 2, 4, 2, 1, 3 }));
		patterns.add(new CodewordPattern(373, 6, new int[] { 2, 1, 3, 1, 2, 2, 4, 2 }));

		patterns.add(new CodewordPattern(374, 0, new int[] { 1, 3, 1, 1, 2, 3, 2, 4 }));
		patterns.add(new CodewordPattern(374, 3, new int[] { 3, 1, 2, 2, 4, 2, 2, 1 }));
		patterns.add(new CodewordPattern(374, 6, new int[] { 2, 2, 2, 2, 1, 3, 4, 1 }));

		patterns.add(new CodewordPattern(375, 0, new int[] { 2, 3, 1, 1, 2, 3, 3, 2 }));
		patterns.add(new CodewordPattern(375, 3, new int[] { 2, 1, 2, 2, 4, 3, 1, 2 }));
		patterns.add(new CodewordPattern(375, 6, new int[] { 1, 1, 3, 1, 2, 3, 3, 3 }));

		patterns.add(new CodewordPattern(376, 0, new int[] { 1, 3, 1, 1, 2, 4, 2, 3 }));
		patterns.add(new CodewordPattern(376, 3, new int[] { 2, 2, 1, 3, 3, 4, 1, 1 }));
		patterns.add(new CodewordPattern(376, 6, new int[] { 1, 2, 2, 2, 1, 4, 3, 2 }));

		patterns.add(new CodewordPattern(377, 0, new int[] { 1, 3, 1, 1, 2, 5, 2, 2 }));
		patterns.add(new CodewordPattern(377, 3, new int[] { 2, 1, 2, 2, 4, 4, 1, 1 }));
		patterns.add(new CodewordPattern(377, 6, new int[] { 1, 1, 3, 1, 2, 4, 3, 2 }));

		patterns.add(new CodewordPattern(378, 0, new int[] { 1, 3, 1, 1, 3, 1, 3, 4 }));
		patterns.add(new CodewordPattern(378, 3, new int[] { 1, 2, 1, 3, 4, 1, 1, 4 }));
		patterns.add(new CodewordPattern(378, 6, new int[] { 1, 2, 2, 2, 1, 5, 3, 1 }));

		patterns.add(new CodewordPattern(379, 0, new int[] { 2, 3, 1, 1, 3, 1, 4, 2 }));
		patterns.add(new CodewordPattern(379, 3, new int[] { 2, 2, 1, 3, 4, 1, 2, 2 }));
		patterns.add(new CodewordPattern(379, 6, new int[] { 1, 1, 3, 1, 2, 5, 3, 1 }));

		patterns.add(new CodewordPattern(380, 0, new int[] { 1, 3, 1, 1, 3, 2, 3, 3 }));
		patterns.add(new CodewordPattern(380, 3, new int[] { 1, 1, 2, 2, 5, 1, 1, 4 }));
		// 380, cluster 6: 1 - 1 + 1 - 4 = -3, which gives 6, and the widths 1+3+1+3+1+1+4+3 = 17.
		patterns.add(new CodewordPattern(380, 6, new int[] { 1, 3, 1, 3, 1, 1, 4, 3 }));

		patterns.add(new CodewordPattern(381, 0, new int[] { 2, 3, 1, 1, 3, 2, 4, 1 }));
		patterns.add(new CodewordPattern(381, 3, new int[] { 1, 2, 1, 3, 4, 2, 1, 3 }));
		patterns.add(new CodewordPattern(381, 6, new int[] { 2, 3, 1, 3, 1, 1, 5, 1 }));

		patterns.add(new CodewordPattern(382, 0, new int[] { 1, 3, 1, 1, 3, 3, 3, 2 }));
		patterns.add(new CodewordPattern(382, 3, new int[] { 2, 2, 1, 3, 4, 2, 2, 1 }));
		patterns.add(new CodewordPattern(382, 6, new int[] { 1, 2, 2, 2, 2, 1, 4, 3 }));

		patterns.add(new CodewordPattern(383, 0, new int[] { 1, 3, 1, 1, 4, 1, 4, 2 }));
		patterns.add(new CodewordPattern(383, 3, new int[] { 1, 1, 2, 2, 5, 2, 1, 3 }));
		patterns.add(new CodewordPattern(383, 6, new int[] { 1, 3, 1, 3, 1, 2, 4, 2 }));

		patterns.add(new CodewordPattern(384, 0, new int[] { 1, 3, 1, 1, 4, 2, 4, 1 }));
		patterns.add(new CodewordPattern(384, 3, new int[] { 2, 1, 2, 2, 5, 2, 2, 1 }));
		patterns.add(new CodewordPattern(384, 6, new int[] { 1, 1, 3, 1, 3, 1, 4, 3 }));

		patterns.add(new CodewordPattern(385, 0, new int[] { 3, 2, 2, 1, 1, 1, 2, 5 }));
		patterns.add(new CodewordPattern(385, 3, new int[] { 1, 1, 2, 2, 5, 3, 1, 2 }));
		patterns.add(new CodewordPattern(385, 6, new int[] { 1, 2, 2, 2, 2, 2, 4, 2 }));

		patterns.add(new CodewordPattern(386, 0, new int[] { 4, 2, 2, 1, 1, 1, 3, 3 }));
		patterns.add(new CodewordPattern(386, 3, new int[] { 1, 2, 1, 3, 4, 4, 1, 1 }));
		patterns.add(new CodewordPattern(386, 6, new int[] { 1, 3, 1, 3, 1, 3, 4, 1 }));

		patterns.add(new CodewordPattern(387, 0, new int[] { 5, 2, 2, 1, 1, 1, 4, 1 }));
		patterns.add(new CodewordPattern(387, 3, new int[] { 1, 1, 2, 2, 5, 4, 1, 1 }));
		patterns.add(new CodewordPattern(387, 6, new int[] { 1, 1, 3, 1, 3, 2, 4, 2 }));

		patterns.add(new CodewordPattern(388, 0, new int[] { 2, 2, 2, 1, 1, 2, 1, 6 }));
		patterns.add(new CodewordPattern(388, 3, new int[] { 1, 2, 1, 3, 5, 1, 2, 2 }));
		patterns.add(new CodewordPattern(388, 6, new int[] { 1, 2, 2, 2, 2, 3, 4, 1 }));

		patterns.add(new CodewordPattern(389, 0, new int[] { 3, 2, 2, 1, 1, 2, 2, 4 }));
		patterns.add(new CodewordPattern(389, 3, new int[] { 1, 1, 2, 2, 6, 1, 2, 2 }));
		patterns.add(new CodewordPattern(389, 6, new int[] { 1, 1, 3, 1, 3, 3, 4, 1 }));

		patterns.add(new CodewordPattern(390, 0, new int[] { 4, 2, 2, 1, 1, 2, 3, 2 }));
		patterns.add(new CodewordPattern(390, 3, new int[] { 1, 2, 1, 3, 5, 2, 2, 1 }));
		patterns.add(new CodewordPattern(390, 6, new int[] { 1, 3, 1, 3, 2, 1, 5, 1 }));

		patterns.add(new CodewordPattern(391, 0, new int[] { 2, 2, 2, 1, 1, 3, 1, 5 }));
		patterns.add(new CodewordPattern(391, 3, new int[] { 1, 1, 2, 2, 6, 2, 2, 1 }));
		patterns.add(new CodewordPattern(391, 6, new int[] { 1, 2, 2, 2, 3, 1, 5, 1 }));

		patterns.add(new CodewordPattern(392, 0, new int[] { 3, 2, 2, 1, 1, 3, 2, 3 }));
		patterns.add(new CodewordPattern(392, 3, new int[] { 5, 1, 2, 3, 1, 1, 1, 3 }));
		patterns.add(new CodewordPattern(392, 6, new int[] { 1, 1, 3, 1, 4, 1, 5, 1 }));

		patterns.add(new CodewordPattern(393, 0, new int[] { 4, 2, 2, 1, 1, 3, 3, 1 }));
		patterns.add(new CodewordPattern(393, 3, new int[] { 6, 1, 2, 3, 1, 1, 2, 1 }));
		// 393, cluster 6: 1 - 3 + 1 - 2 = -3, which gives 6, and 1+1+3+2+1+1+2+6 = 17. Most of the
		// minus term now comes from the 3-module bar at index 2.
		patterns.add(new CodewordPattern(393, 6, new int[] { 1, 1, 3, 2, 1, 1, 2, 6 }));

		patterns.add(new CodewordPattern(394, 0, new int[] { 2, 2, 2, 1, 1, 4, 1, 4 }));
		patterns.add(new CodewordPattern(394, 3, new int[] { 1, 1, 2, 3, 1, 1, 6, 2 }));
		patterns.add(new CodewordPattern(394, 6, new int[] { 2, 1, 3, 2, 1, 1, 3, 4 }));

		patterns.add(new CodewordPattern(395, 0, new int[] { 3, 2, 2, 1, 1, 4, 2, 2 }));
		patterns.add(new CodewordPattern(395, 3, new int[] { 5, 1, 2, 3, 1, 2, 1, 2 }));
		patterns.add(new CodewordPattern(395, 6, new int[] { 3, 1, 3, 2, 1, 1, 4, 2 }));

		patterns.add(new CodewordPattern(396, 0, new int[] { 2, 2, 2, 1, 1, 5, 1, 3 }));
		patterns.add(new CodewordPattern(396, 3, new int[] { 1, 1, 2, 3, 1, 2, 6, 1 }));
		patterns.add(new CodewordPattern(396, 6, new int[] { 1, 1, 3, 2, 1, 2, 2, 5 }));

		patterns.add(new CodewordPattern(397, 0, new int[] { 3, 2, 2, 1, 1, 5, 2, 1 }));
		patterns.add(new CodewordPattern(397, 3, new int[] { 5, 1, 2, 3, 1, 3, 1, 1 }));
		patterns.add(new CodewordPattern(397, 6, new int[] { 2, 1, 3, 2, 1, 2, 3, 3 }));

		patterns.add(new CodewordPattern(398, 0, new int[] { 2, 3, 1, 2, 1, 1, 2, 5 }));
		// 398, cluster 3: 4 - 1 + 1 - 1 = 3, and 4+2+1+4+1+1+1+3 = 17.
		patterns.add(new CodewordPattern(398, 3, new int[] { 4, 2, 1, 4, 1, 1, 1, 3 }));
		patterns.add(new CodewordPattern(398, 6, new int[] { 3, 1, 3, 2, 1, 2, 4, 1 }));

		patterns.add(new CodewordPattern(399, 0, new int[] { 3, 3, 1, 2, 1, 1, 3, 3 }));
		patterns.add(new CodewordPattern(399, 3, new int[] { 5, 2, 1, 4, 1, 1, 2, 1 }));
		patterns.add(new CodewordPattern(399, 6, new int[] { 1, 1, 3, 2, 1, 3, 2, 4 }));

		patterns.add(new CodewordPattern(400, 0, new int[] { 4, 3, 1, 2, 1, 1, 4, 1 }));
		patterns.add(new CodewordPattern(400, 3, new int[] { 4, 1, 2, 3, 2, 1, 1, 3 }));
		patterns.add(new CodewordPattern(400, 6, new int[] { 2, 1, 3, 2, 1, 3, 3, 2 }));

		patterns.add(new CodewordPattern(401, 0, new int[] { 2, 2, 2, 1, 2, 1, 2, 5 }));
		patterns.add(new CodewordPattern(401, 3, new int[] { 5, 1, 2, 3, 2, 1, 2, 1 }));
		patterns.add(new CodewordPattern(401, 6, new int[] { 1, 1, 3, 2, 1, 4, 2, 3 }));

		patterns.add(new CodewordPattern(402, 0, new int[] { 2, 3, 1, 2, 1, 2, 2, 4 }));
		patterns.add(new CodewordPattern(402, 3, new int[] { 4, 1, 2, 3, 2, 2, 1, 2 }));
		patterns.add(new CodewordPattern(402, 6, new int[] { 2, 1, 3, 2, 1, 4, 3, 1 }));

		patterns.add(new CodewordPattern(403, 0, new int[] { 3, 3, 1, 2, 1, 2, 3, 2 }));
		patterns.add(new CodewordPattern(403, 3, new int[] { 4, 2, 1, 4, 1, 3, 1, 1 }));
		patterns.add(new CodewordPattern(403, 6, new int[] { 1, 1, 3, 2, 1, 5, 2, 2 }));

		// 404, cluster 0: 1 - 2 + 2 - 1 = 0, and 1+2+2+1+2+2+1+6 = 17.
		patterns.add(new CodewordPattern(404, 0, new int[] { 1, 2, 2, 1, 2, 2, 1, 6 }));
		patterns.add(new CodewordPattern(404, 3, new int[] { 4, 1, 2, 3, 2, 3, 1, 1 }));
		patterns.add(new CodewordPattern(404, 6, new int[] { 1, 1, 3, 2, 1, 6, 2, 1 }));

		patterns.add(new CodewordPattern(405, 0, new int[] { 1, 3, 1, 2, 1, 3, 1, 5 }));
		patterns.add(new CodewordPattern(405, 3, new int[] { 3, 2, 1, 4, 2, 1, 1, 3 }));
		patterns.add(new CodewordPattern(405, 6, new int[] { 1, 2, 2, 3, 1, 1, 3, 4 }));

		patterns.add(new CodewordPattern(406, 0, new int[] { 3, 2, 2, 1, 2, 2, 3, 2 }));
		patterns.add(new CodewordPattern(406, 3, new int[] { 4, 2, 1, 4, 2, 1, 2, 1 }));
		patterns.add(new CodewordPattern(406, 6, new int[] { 2, 2, 2, 3, 1, 1, 4, 2 }));

		patterns.add(new CodewordPattern(407, 0, new int[] { 3, 3, 1, 2, 1, 3, 3, 1 }));
		patterns.add(new CodewordPattern(407, 3, new int[] { 3, 1, 2, 3, 3, 1, 1, 3 }));
		patterns.add(new CodewordPattern(407, 6, new int[] { 1, 1, 3, 2, 2, 1, 3, 4 }));

		patterns.add(new CodewordPattern(408, 0, new int[] { 1, 2, 2, 1, 2, 3, 1, 5 }));
		patterns.add(new CodewordPattern(408, 3, new int[] { 3, 2, 1, 4, 2, 2, 1, 2 }));
		patterns.add(new CodewordPattern(408, 6, new int[] { 1, 2, 2, 3, 1, 2, 3, 3 }));

		patterns.add(new CodewordPattern(409, 0, new int[] { 2, 2, 2, 1, 2, 3, 2, 3 }));
		patterns.add(new CodewordPattern(409, 3, new int[] { 3, 1, 2, 3, 3, 2, 1, 2 }));
		patterns.add(new CodewordPattern(409, 6, new int[] { 2, 2, 2, 3, 1, 2, 4, 1 }));

		patterns.add(new CodewordPattern(410, 0, new int[] { 2, 3, 1, 2, 1, 4, 2, 2 }));
		patterns.add(new CodewordPattern(410, 3, new int[] { 3, 2, 1, 4, 2, 3, 1, 1 }));
		patterns.add(new CodewordPattern(410, 6, new int[] { 1, 1, 3, 2, 2, 2, 3, 3 }));

		patterns.add(new CodewordPattern(411, 0, new int[] { 1, 2, 2, 1, 2, 4, 1, 4 }));
		patterns.add(new CodewordPattern(411, 3, new int[] { 3, 1, 2, 3, 3, 3, 1, 1 }));
		patterns.add(new CodewordPattern(411, 6, new int[] { 2, 1, 3, 2, 2, 2, 4, 1 }));

		patterns.add(new CodewordPattern(412, 0, new int[] { 1, 3, 1, 2, 1, 5, 1, 3 }));
		patterns.add(new CodewordPattern(412, 3, new int[] { 2, 2, 1, 4, 3, 1, 1, 3 }));
		patterns.add(new CodewordPattern(412, 6, new int[] { 1, 1, 3, 2, 2, 3, 3, 2 }));

		patterns.add(new CodewordPattern(413, 0, new int[] { 1, 2, 2, 1, 2, 5, 1, 3 }));
		patterns.add(new CodewordPattern(413, 3, new int[] { 3, 2, 1, 4, 3, 1, 2, 1 }));
		patterns.add(new CodewordPattern(413, 6, new int[] { 1, 2, 2, 3, 1, 4, 3, 1 }));

		patterns.add(new CodewordPattern(414, 0, new int[] { 1, 3, 1, 2, 2, 1, 2, 5 }));
		patterns.add(new CodewordPattern(414, 3, new int[] { 2, 1, 2, 3, 4, 1, 1, 3 }));
		patterns.add(new CodewordPattern(414, 6, new int[] { 1, 1, 3, 2, 2, 4, 3, 1 }));

		patterns.add(new CodewordPattern(415, 0, new int[] { 2, 3, 1, 2, 2, 1, 3, 3 }));
		patterns.add(new CodewordPattern(415, 3, new int[] { 3, 1, 2, 3, 4, 1, 2, 1 }));
		patterns.add(new CodewordPattern(415, 6, new int[] { 1, 3, 1, 4, 1, 1, 4, 2 }));

		patterns.add(new CodewordPattern(416, 0, new int[] { 3, 3, 1, 2, 2, 1, 4, 1 }));
		patterns.add(new CodewordPattern(416, 3, new int[] { 2, 1, 2, 3, 4, 2, 1, 2 }));
		patterns.add(new CodewordPattern(416, 6, new int[] { 1, 2, 2, 3, 2, 1, 4, 2 }));

		patterns.add(new CodewordPattern(417, 0, new int[] { 1, 2, 2, 1, 3, 1, 2, 5 }));
		patterns.add(new CodewordPattern(417, 3, new int[] { 2, 2, 1, 4, 3, 3, 1, 1 }));
		patterns.add(new CodewordPattern(417, 6, new int[] { 1, 3, 1, 4, 1, 2, 4, 1 }));

		patterns.add(new CodewordPattern(418, 0, new int[] { 1, 3, 1, 2, 2, 2, 2, 4 }));
		patterns.add(new CodewordPattern(418, 3, new int[] { 2, 1, 2, 3, 4, 3, 1, 1 }));
		patterns.add(new CodewordPattern(418, 6, new int[] { 1, 1, 3, 2, 3, 1, 4, 2 }));

		patterns.add(new CodewordPattern(419, 0, new int[] { 3, 2, 2, 1, 3, 1, 4, 1 }));
		patterns.add(new CodewordPattern(419, 3, new int[] { 1, 2, 1, 4, 4, 1, 1, 3 }));
		patterns.add(new CodewordPattern(419, 6, new int[] { 1, 2, 2, 3, 2, 2, 4, 1 }));

		patterns.add(new CodewordPattern(420, 0, new int[] { 1, 2, 2, 1, 3, 2, 2, 4 }));
		patterns.add(new CodewordPattern(420, 3, new int[] { 2, 2, 1, 4, 4, 1, 2, 1 }));
		patterns.add(new CodewordPattern(420, 6, new int[] { 1, 1, 3, 2, 3, 2, 4, 1 }));

		patterns.add(new CodewordPattern(421, 0, new int[] { 2, 2, 2, 1, 3, 2, 3, 2 }));
		patterns.add(new CodewordPattern(421, 3, new int[] { 1, 1, 2, 3, 5, 1, 1, 3 }));
		// 421, cluster 6: 1 - 3 + 1 - 2 = -3, which gives 6, and the widths 1+1+3+3+1+1+2+5 = 17.
		patterns.add(new CodewordPattern(421, 6, new int[] { 1, 1, 3, 3, 1, 1, 2, 5 }));

		patterns.add(new CodewordPattern(422, 0, new int[] { 2, 3, 1, 2, 2, 3, 3, 1 }));
		patterns.add(new CodewordPattern(422, 3, new int[] { 1, 2, 1, 4, 4, 2, 1, 2 }));
		patterns.add(new CodewordPattern(422, 6, new int[] { 2, 1, 3, 3, 1, 1, 3, 3 }));

		patterns.add(new CodewordPattern(423, 0, new int[] { 1, 2, 2, 1, 3, 3, 2, 3 }));
		patterns.add(new CodewordPattern(423, 3, new int[] { 1, 1, 2, 3, 5, 2, 1, 2 }));
		patterns.add(new CodewordPattern(423, 6, new int[] { 3, 1, 3, 3, 1, 1, 4, 1 }));

		patterns.add(new CodewordPattern(424, 0, new int[] { 1, 3, 1, 2, 2, 4, 2, 2 }));
		patterns.add(new CodewordPattern(424, 3, new int[] { 1, 2, 1, 4, 4, 3, 1, 1 }));
		patterns.add(new CodewordPattern(424, 6, new int[] { 1, 1, 3, 3, 1, 2, 2, 4 }));

		patterns.add(new CodewordPattern(425, 0, new int[] { 1, 2, 2, 1, 3, 4, 2, 2 }));
		// 425, cluster 3: 1 - 2 + 5 - 1 = 3, and 1+1+2+3+5+3+1+1 = 17. The 5-module bar at index 4
		// supplies all of the positive bar total.
		patterns.add(new CodewordPattern(425, 3, new int[] { 1, 1, 2, 3, 5, 3, 1, 1 }));
		patterns.add(new CodewordPattern(425, 6, new int[] { 2, 1, 3, 3, 1, 2, 3, 2 }));

		patterns.add(new CodewordPattern(426, 0, new int[] { 1, 3, 1, 2, 3, 1, 3, 3 }));
		patterns.add(new CodewordPattern(426, 3, new int[] { 1, 2, 1, 4, 5, 1, 2, 1 }));
		patterns.add(new CodewordPattern(426, 6, new int[] { 1, 1, 3, 3, 1, 3, 2, 3 }));

		patterns.add(new CodewordPattern(427, 0, new int[] { 2, 3, 1, 2, 3, 1, 4, 1 }));
		patterns.add(new CodewordPattern(427, 3, new int[] { 1, 1, 2, 3, 6, 1, 2, 1 }));
		patterns.add(new CodewordPattern(427, 6, new int[] { 2, 1, 3, 3, 1, 3, 3, 1 }));

		patterns.add(new CodewordPattern(428, 0, new int[] { 1, 2, 2, 1, 4, 1, 3, 3 }));
		patterns.add(new CodewordPattern(428, 3, new int[] { 5, 1, 2, 4, 1, 1, 1, 2 }));
		patterns.add(new CodewordPattern(428, 6, new int[] { 1, 1, 3, 3, 1, 4, 2, 2 }));

		patterns.add(new CodewordPattern(429, 0, new int[] { 1, 3, 1, 2, 3, 2, 3, 2 }));
		patterns.add(new CodewordPattern(429, 3, new int[] { 1, 1, 2, 4, 1, 1, 6, 1 }));
		patterns.add(new CodewordPattern(429, 6, new int[] { 1, 1, 3, 3, 1, 5, 2, 1 }));

		patterns.add(new CodewordPattern(430, 0, new int[] { 1, 2, 2, 1, 4, 2, 3, 2 }));
		patterns.add(new CodewordPattern(430, 3, new int[] { 5, 1, 2, 4, 1, 2, 1, 1 }));
		patterns.add(new CodewordPattern(430, 6, new int[] { 1, 2, 2, 4, 1, 1, 3, 3 }));

		patterns.add(new CodewordPattern(431, 0, new int[] { 1, 3, 1, 2, 3, 3, 3, 1 }));
		patterns.add(new CodewordPattern(431, 3, new int[] { 4, 2, 1, 5, 1, 1, 1, 2 }));
		patterns.add(new CodewordPattern(431, 6, new int[] { 2, 2, 2, 4, 1, 1, 4, 1 }));

		patterns.add(new CodewordPattern(432, 0, new int[] { 1, 3, 1, 2, 4, 1, 4, 1 }));
		patterns.add(new CodewordPattern(432, 3, new int[] { 4, 1, 2, 4, 2, 1, 1, 2 }));
		patterns.add(new CodewordPattern(432, 6, new int[] { 1, 1, 3, 3, 2, 1, 3, 3 }));

		patterns.add(new CodewordPattern(433, 0, new int[] { 1, 2, 2, 1, 5, 1, 4, 1 }));
		patterns.add(new CodewordPattern(433, 3, new int[] { 4, 2, 1, 5, 1, 2, 1, 1 }));
		patterns.add(new CodewordPattern(433, 6, new int[] { 1, 2, 2, 4, 1, 2, 3, 2 }));

		// 434, cluster 0: 3 - 3 + 1 - 1 = 0, and the widths 3+1+3+1+1+1+1+6 = 17. The cluster 0
		// entries from 434 to 444 all have 3 at index 2 and 1 at index 4. The cluster rule then
		// forces the leading bar to be exactly two modules wider than the bar at index 6: 3 with
		// 1, 4 with 2, or 5 with 3.
		patterns.add(new CodewordPattern(434, 0, new int[] { 3, 1, 3, 1, 1, 1, 1, 6 }));
		patterns.add(new CodewordPattern(434, 3, new int[] { 4, 1, 2, 4, 2, 2, 1, 1 }));
		patterns.add(new CodewordPattern(434, 6, new int[] { 1, 1, 3, 3, 2, 2, 3, 2 }));

		patterns.add(new CodewordPattern(435, 0, new int[] { 4, 1, 3, 1, 1, 1, 2, 4 }));
		patterns.add(new CodewordPattern(435, 3, new int[] { 3, 2, 1, 5, 2, 1, 1, 2 }));
		patterns.add(new CodewordPattern(435, 6, new int[] { 1, 2, 2, 4, 1, 3, 3, 1 }));

		patterns.add(new CodewordPattern(436, 0, new int[] { 5, 1, 3, 1, 1, 1, 3, 2 }));
		patterns.add(new CodewordPattern(436, 3, new int[] { 3, 1, 2, 4, 3, 1, 1, 2 }));
		patterns.add(new CodewordPattern(436, 6, new int[] { 1, 1, 3, 3, 2, 3, 3, 1 }));

		patterns.add(new CodewordPattern(437, 0, new int[] { 3, 1, 3, 1, 1, 2, 1, 5 }));
		// 437, cluster 3: 3 - 1 + 2 - 1 = 3, and 3+2+1+5+2+2+1+1 = 17.
		patterns.add(new CodewordPattern(437, 3, new int[] { 3, 2, 1, 5, 2, 2, 1, 1 }));
		patterns.add(new CodewordPattern(437, 6, new int[] { 1, 3, 1, 5, 1, 1, 4, 1 }));

		patterns.add(new CodewordPattern(438, 0, new int[] { 4, 1, 3, 1, 1, 2, 2, 3 }));
		patterns.add(new CodewordPattern(438, 3, new int[] { 3, 1, 2, 4, 3, 2, 1, 1 }));
		patterns.add(new CodewordPattern(438, 6, new int[] { 1, 2, 2, 4, 2, 1, 4, 1 }));

		patterns.add(new CodewordPattern(439, 0, new int[] { 5, 1, 3, 1, 1, 2, 3, 1 }));
		patterns.add(new CodewordPattern(439, 3, new int[] { 2, 2, 1, 5, 3, 1, 1, 2 }));
		patterns.add(new CodewordPattern(439, 6, new int[] { 1, 1, 3, 3, 3, 1, 4, 1 }));

		patterns.add(new CodewordPattern(440, 0, new int[] { 3, 1, 3, 1, 1, 3, 1, 4 }));
		patterns.add(new CodewordPattern(440, 3, new int[] { 2, 1, 2, 4, 4, 1, 1, 2 }));
		patterns.add(new CodewordPattern(440, 6, new int[] { 1, 1, 3, 4, 1, 1, 2, 4 }));

		patterns.add(new CodewordPattern(441, 0, new int[] { 4, 1, 3, 1, 1, 3, 2, 2 }));
		patterns.add(new CodewordPattern(441, 3, new int[] { 2, 2, 1, 5, 3, 2, 1, 1 }));
		patterns.add(new CodewordPattern(441, 6, new int[] { 2, 1, 3, 4, 1, 1, 3, 2 }));

		patterns.add(new CodewordPattern(442, 0, new int[] { 3, 1, 3, 1, 1, 4, 1, 3 }));
		patterns.add(new CodewordPattern(442, 3, new int[] { 2, 1, 2, 4, 4, 2, 1, 1 }));
		patterns.add(new CodewordPattern(442, 6, new int[] { 1, 1, 3, 4, 1, 2, 2, 3 }));

		patterns.add(new CodewordPattern(443, 0, new int[] { 4, 1, 3, 1, 1, 4, 2, 1 }));
		patterns.add(new CodewordPattern(443, 3, new int[] { 1, 2, 1, 5, 4, 1, 1, 2 }));
		patterns.add(new CodewordPattern(443, 6, new int[] { 2, 1, 3, 4, 1, 2, 3, 1 }));

		patterns.add(new CodewordPattern(444, 0, new int[] { 3, 1, 3, 1, 1, 5, 1, 2 }));
		patterns.add(new CodewordPattern(444, 3, new int[] { 1, 1, 2, 4, 5, 1, 1, 2 }));
		patterns.add(new CodewordPattern(444, 6, new int[] { 1, 1, 3, 4, 1, 3, 2, 2 }));

		// 445, cluster 0: 2 - 2 + 1 - 1 = 0, and the widths 2+2+2+2+1+1+1+6 = 17.
		patterns.add(new CodewordPattern(445, 0, new int[] { 2, 2, 2, 2, 1, 1, 1, 6 }));
		patterns.add(new CodewordPattern(445, 3, new int[] { 1, 2, 1, 5, 4, 2, 1, 1 }));
		patterns.add(new CodewordPattern(445, 6, new int[] { 1, 1, 3, 4, 1, 4, 2, 1 }));

		patterns.add(new CodewordPattern(446, 0, new int[] { 3, 2, 2, 2, 1, 1, 2, 4 }));
		patterns.add(new CodewordPattern(446, 3, new int[] { 1, 1, 2, 4, 5, 2, 1, 1 }));
		patterns.add(new CodewordPattern(446, 6, new int[] { 1, 2, 2, 5, 1, 1, 3, 2 }));

		patterns.add(new CodewordPattern(447, 0, new int[] { 4, 2, 2, 2, 1, 1, 3, 2 }));
		// 447, cluster 3: 5 - 2 + 1 - 1 = 3, and the widths 5+1+2+5+1+1+1+1 = 17. Most of the
		// width sits in the first bar and the 5-module space at index 3.
		patterns.add(new CodewordPattern(447, 3, new int[] { 5, 1, 2, 5, 1, 1, 1, 1 }));
		patterns.add(new CodewordPattern(447, 6, new int[] { 1, 1, 3, 4, 2, 1, 3, 2 }));

		patterns.add(new CodewordPattern(448, 0, new int[] { 2, 1, 3, 1, 2, 1, 1, 6 }));
		// 448, cluster 3: 4 - 1 + 1 - 1 = 3, and 4+2+1+6+1+1+1+1 = 17. With four trailing 1s, the
		// first four elements must hold the other 13 modules.
		patterns.add(new CodewordPattern(448, 3, new int[] { 4, 2, 1, 6, 1, 1, 1, 1 }));
		patterns.add(new CodewordPattern(448, 6, new int[] { 1, 2, 2, 5, 1, 2, 3, 1 }));

		patterns.add(new CodewordPattern(449, 0, new int[] { 2, 2, 2, 2, 1, 2, 1, 5 }));
		patterns.add(new CodewordPattern(449, 3, new int[] { 4, 1, 2, 5, 2, 1, 1, 1 }));
		patterns.add(new CodewordPattern(449, 6, new int[] { 1, 1, 3, 4, 2, 2, 3, 1 }));

		patterns.add(new CodewordPattern(450, 0, new int[] { 4, 1, 3, 1, 2, 1, 3, 2 }));
		patterns.add(new CodewordPattern(450, 3, new int[] { 3, 2, 1, 6, 2, 1, 1, 1 }));
		patterns.add(new CodewordPattern(450, 6, new int[] { 1, 1, 3, 5, 1, 1, 2, 3 }));

		patterns.add(new CodewordPattern(451, 0, new int[] { 4, 2, 2, 2, 1, 2, 3, 1 }));
		patterns.add(new CodewordPattern(451, 3, new int[] { 3, 1, 2, 5, 3, 1, 1, 1 }));
		patterns.add(new CodewordPattern(451, 6, new int[] { 2, 1, 3, 5, 1, 1, 3, 1 }));

		patterns.add(new CodewordPattern(452, 0, new int[] { 2, 1, 3, 1, 2, 2, 1, 5 }));
		patterns.add(new CodewordPattern(452, 3, new int[] { 2, 2, 1, 6, 3, 1, 1, 1 }));
		patterns.add(new CodewordPattern(452, 6, new int[] { 1, 1, 3, 5, 1, 2, 2, 2 }));

		patterns.add(new CodewordPattern(453, 0, new int[] { 3, 1, 3, 1, 2, 2, 2, 3 }));
		patterns.add(new CodewordPattern(453, 3, new int[] { 2, 1, 2, 5, 4, 1, 1, 1 }));
		patterns.add(new CodewordPattern(453, 6, new int[] { 1, 1, 3, 5, 1, 3, 2, 1 }));

		patterns.add(new CodewordPattern(454, 0, new int[] { 4, 1, 3, 1, 2, 2, 3, 1 }));
		// 454, cluster 3: 4 - 1 + 1 - 1 = 3, and the widths 4+3+1+1+1+1+1+5 = 17. From 454 to 464
		// the cluster 3 entries have a 3-module space at index 1.
		patterns.add(new CodewordPattern(454, 3, new int[] { 4, 3, 1, 1, 1, 1, 1, 5 }));
		patterns.add(new CodewordPattern(454, 6, new int[] { 1, 2, 2, 6, 1, 1, 3, 1 }));

		patterns.add(new CodewordPattern(455, 0, new int[] { 2, 1, 3, 1, 2, 3, 1, 4 }));
		patterns.add(new CodewordPattern(455, 3, new int[] { 5, 3, 1, 1, 1, 1, 2, 3 }));
		patterns.add(new CodewordPattern(455, 6, new int[] { 1, 1, 3, 5, 2, 1, 3, 1 }));

		patterns.add(new CodewordPattern(456, 0, new int[] { 2, 2, 2, 2, 1, 4, 1, 3 }));
		// 456, cluster 3: 6 - 1 + 1 - 3 = 3, and 6+3+1+1+1+1+3+1 = 17.
		patterns.add(new CodewordPattern(456, 3, new int[] { 6, 3, 1, 1, 1, 1, 3, 1 }));
		patterns.add(new CodewordPattern(456, 6, new int[] { 1, 1, 3, 6, 1, 1, 2, 2 }));

		patterns.add(new CodewordPattern(457, 0, new int[] { 3, 2, 2, 2, 1, 4, 2, 1 }));
		patterns.add(new CodewordPattern(457, 3, new int[] { 4, 3, 1, 1, 1, 2, 1, 4 }));
		patterns.add(new CodewordPattern(457, 6, new int[] { 1, 1, 3, 6, 1, 2, 2, 1 }));

		patterns.add(new CodewordPattern(458, 0, new int[] { 2, 1, 3, 1, 2, 4, 1, 3 }));
		patterns.add(new CodewordPattern(458, 3, new int[] { 5, 3, 1, 1, 1, 2, 2, 2 }));
		// 458, cluster 6: 1 - 1 + 1 - 4 = -3, which gives 6, and the widths 1+4+1+1+1+1+4+4 = 17.
		// The cluster 6 entries from 458 to 463 all have a 4-module space at index 1.
		patterns.add(new CodewordPattern(458, 6, new int[] { 1, 4, 1, 1, 1, 1, 4, 4 }));

		patterns.add(new CodewordPattern(459, 0, new int[] { 3, 1, 3, 1, 2, 4, 2, 1 }));
		patterns.add(new CodewordPattern(459, 3, new int[] { 4, 3, 1, 1, 1, 3, 1, 3 }));
		patterns.add(new CodewordPattern(459, 6, new int[] { 2, 4, 1, 1, 1, 1, 5, 2 }));

		patterns.add(new CodewordPattern(460, 0, new int[] { 2, 2, 2, 2, 1, 6, 1, 1 }));
		patterns.add(new CodewordPattern(460, 3, new int[] { 5, 3, 1, 1, 1, 3, 2, 1 }));
		patterns.add(new CodewordPattern(460, 6, new int[] { 1, 4, 1, 1, 1, 2, 4, 3 }));

		patterns.add(new CodewordPattern(461, 0, new int[] { 1, 3, 1, 3, 1, 1, 1, 6 }));
		patterns.add(new CodewordPattern(461, 3, new int[] { 4, 3, 1, 1, 1, 4, 1, 2 }));
		patterns.add(new CodewordPattern(461, 6, new int[] { 2, 4, 1, 1, 1, 2, 5, 1 }));

		patterns.add(new CodewordPattern(462, 0, new int[] { 2, 3, 1, 3, 1, 1, 2, 4 }));
		patterns.add(new CodewordPattern(462, 3, new int[] { 4, 3, 1, 1, 1, 5, 1, 1 }));
		patterns.add(new CodewordPattern(462, 6, new int[] { 1, 4, 1, 1, 1, 3, 4, 2 }));

		// 463, cluster 0: 3 - 1 + 1 - 3 = 0, and the widths 3+3+1+3+1+1+3+2 = 17.
		patterns.add(new CodewordPattern(463, 0, new int[] { 3, 3, 1, 3, 1, 1, 3, 2 }));
		patterns.add(new CodewordPattern(463, 3, new int[] { 3, 3, 1, 1, 2, 1, 1, 5 }));
		// 463, cluster 6: 1 - 1 + 1 - 4 = -3, which gives 6, and 1+4+1+1+1+4+4+1 = 17. This is the
		// last cluster 6 entry the method adds.
		patterns.add(new CodewordPattern(463, 6, new int[] { 1, 4, 1, 1, 1, 4, 4, 1 }));

		// Value 464 gets only two lines, cluster 0 here and cluster 3 next, with no cluster 6
		// line. So, as with 233, this method alone does not supply all three of its patterns.
		// Trace: 1 - 2 + 2 - 1 = 0, and 1+2+2+2+2+1+1+6 = 17.
		patterns.add(new CodewordPattern(464, 0, new int[] { 1, 2, 2, 2, 2, 1, 1, 6 }));
		// 464, cluster 3: 4 - 1 + 2 - 2 = 3, and the widths 4+3+1+1+2+1+2+3 = 17.
		patterns.add(new CodewordPattern(464, 3, new int[] { 4, 3, 1, 1, 2, 1, 2, 3 }));

		// Returns the same list object it was given, after all the add calls. A caller can chain
		// this into another table-filling step, or ignore the return value and keep using its own
		// reference. In total the method makes 1 + 3 × 230 + 2 = 693 add calls: one for 233, three
		// for each value from 234 to 463, and two for 464.
		return patterns;
	}
}
