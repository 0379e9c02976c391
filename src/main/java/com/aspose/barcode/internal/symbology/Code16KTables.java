/*
 * Holds the fixed pattern tables and measurements that Code16KDecoder uses, built once as a shared
 * singleton. Each table maps a list of bar and space widths to an integer value and is grouped
 * with groupByLengthAndSum for PatternDecoder lookups. context holds eight five-element patterns
 * with values 220 to 227. rowTableB holds eight four-element patterns with values 240 to 247.
 * valueTable holds 107 six-element patterns with values 0 to 106. The getters supply the ratios
 * and widths the decoder passes to its scanning and tracing helpers.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;

class Code16KTables extends ScanSequenceBase {

    /**
     * Assigned in the static initializer, so the tables are built once when the class is
     * initialized. Every decoder instance and worker thread then reaches the same object through
     * getSymbology.
     */
    public static final Code16KTables instance;

    static {
        instance = new Code16KTables();
    }

    /**
     * Built by identityMap from the eight context values; codesB is built the same way from the
     * eight rowTableB values.
     */
    public Dictionary<Integer, Integer> codesA;
    
    public Dictionary<Integer, Integer> codesB;
    
    /**
     * The table decodeCandidate switches to for the final traced row.
     */
    public PatternSet rowTableB = null;

    /**
     * Used to trace rows in decodeCandidate and to check candidates in filterCandidates.
     */
    public PatternSet valueTable = null;

    protected Code16KTables() {
        decodeType = DecodeType.CODE_16_K;

        // Each context pattern sums to 8, for example 3+2+1+1+1. scanColumns searches this table,
        // and so does scanRows during candidate building, since decodeCandidates sets currentTable
        // to it.
        context = new PatternSet();
        context.add(new int[] {3, 2, 1, 1, 1}, 220);
        context.add(new int[] {2, 2, 2, 1, 1}, 221);
        context.add(new int[] {2, 1, 2, 2, 1}, 222);
        context.add(new int[] {1, 4, 1, 1, 1}, 223);
        context.add(new int[] {1, 1, 3, 2, 1}, 224);
        context.add(new int[] {1, 2, 3, 1, 1}, 225);
        context.add(new int[] {1, 1, 1, 4, 1}, 226);
        context.add(new int[] {3, 1, 1, 2, 1}, 227);
        // Grouping runs only after every entry has been added; the decoders read the resulting
        // lengthGroups.
        context.groupByLengthAndSum(decodeType);

        // Each rowTableB pattern is the context pattern at the same position minus its final 1.
        // Each therefore sums to 7, the value getModuleCount returns, and value 240 + k pairs with
        // context value 220 + k.
        rowTableB = new PatternSet();
        rowTableB.add(new int[] {3, 2, 1, 1}, 240);
        rowTableB.add(new int[] {2, 2, 2, 1}, 241);
        rowTableB.add(new int[] {2, 1, 2, 2}, 242);
        rowTableB.add(new int[] {1, 4, 1, 1}, 243);
        rowTableB.add(new int[] {1, 1, 3, 2}, 244);
        rowTableB.add(new int[] {1, 2, 3, 1}, 245);
        rowTableB.add(new int[] {1, 1, 1, 4}, 246);
        rowTableB.add(new int[] {3, 1, 1, 2}, 247);
        rowTableB.groupByLengthAndSum(decodeType);

        // Every valueTable pattern has six elements that sum to 11, for example 2+1+2+2+2+2 for
        // value 0 and 4+3+1+1+1+1 for value 62. Values are assigned in order from 0 to 106.
        valueTable = new PatternSet();
        valueTable.add(new int[] {2, 1, 2, 2, 2, 2}, 0);
        valueTable.add(new int[] {2, 2, 2, 1, 2, 2}, 1);
        valueTable.add(new int[] {2, 2, 2, 2, 2, 1}, 2);
        valueTable.add(new int[] {1, 2, 1, 2, 2, 3}, 3);
        valueTable.add(new int[] {1, 2, 1, 3, 2, 2}, 4);
        valueTable.add(new int[] {1, 3, 1, 2, 2, 2}, 5);
        valueTable.add(new int[] {1, 2, 2, 2, 1, 3}, 6);
        valueTable.add(new int[] {1, 2, 2, 3, 1, 2}, 7);
        valueTable.add(new int[] {1, 3, 2, 2, 1, 2}, 8);
        valueTable.add(new int[] {2, 2, 1, 2, 1, 3}, 9);
        valueTable.add(new int[] {2, 2, 1, 3, 1, 2}, 10);
        valueTable.add(new int[] {2, 3, 1, 2, 1, 2}, 11);
        valueTable.add(new int[] {1, 1, 2, 2, 3, 2}, 12);
        valueTable.add(new int[] {1, 2, 2, 1, 3, 2}, 13);
        valueTable.add(new int[] {1, 2, 2, 2, 3, 1}, 14);
        valueTable.add(new int[] {1, 1, 3, 2, 2, 2}, 15);
        valueTable.add(new int[] {1, 2, 3, 1, 2, 2}, 16);
        valueTable.add(new int[] {1, 2, 3, 2, 2, 1}, 17);
        valueTable.add(new int[] {2, 2, 3, 2, 1, 1}, 18);
        valueTable.add(new int[] {2, 2, 1, 1, 3, 2}, 19);
        valueTable.add(new int[] {2, 2, 1, 2, 3, 1}, 20);
        valueTable.add(new int[] {2, 1, 3, 2, 1, 2}, 21);
        valueTable.add(new int[] {2, 2, 3, 1, 1, 2}, 22);
        valueTable.add(new int[] {3, 1, 2, 1, 3, 1}, 23);
        valueTable.add(new int[] {3, 1, 1, 2, 2, 2}, 24);
        valueTable.add(new int[] {3, 2, 1, 1, 2, 2}, 25);
        valueTable.add(new int[] {3, 2, 1, 2, 2, 1}, 26);
        valueTable.add(new int[] {3, 1, 2, 2, 1, 2}, 27);
        valueTable.add(new int[] {3, 2, 2, 1, 1, 2}, 28);
        valueTable.add(new int[] {3, 2, 2, 2, 1, 1}, 29);
        valueTable.add(new int[] {2, 1, 2, 1, 2, 3}, 30);
        valueTable.add(new int[] {2, 1, 2, 3, 2, 1}, 31);
        valueTable.add(new int[] {2, 3, 2, 1, 2, 1}, 32);
        valueTable.add(new int[] {1, 1, 1, 3, 2, 3}, 33);
        valueTable.add(new int[] {1, 3, 1, 1, 2, 3}, 34);
        valueTable.add(new int[] {1, 3, 1, 3, 2, 1}, 35);
        valueTable.add(new int[] {1, 1, 2, 3, 1, 3}, 36);
        valueTable.add(new int[] {1, 3, 2, 1, 1, 3}, 37);
        valueTable.add(new int[] {1, 3, 2, 3, 1, 1}, 38);
        valueTable.add(new int[] {2, 1, 1, 3, 1, 3}, 39);
        valueTable.add(new int[] {2, 3, 1, 1, 1, 3}, 40);
        valueTable.add(new int[] {2, 3, 1, 3, 1, 1}, 41);
        valueTable.add(new int[] {1, 1, 2, 1, 3, 3}, 42);
        valueTable.add(new int[] {1, 1, 2, 3, 3, 1}, 43);
        valueTable.add(new int[] {1, 3, 2, 1, 3, 1}, 44);
        valueTable.add(new int[] {1, 1, 3, 1, 2, 3}, 45);
        valueTable.add(new int[] {1, 1, 3, 3, 2, 1}, 46);
        valueTable.add(new int[] {1, 3, 3, 1, 2, 1}, 47);
        valueTable.add(new int[] {3, 1, 3, 1, 2, 1}, 48);
        valueTable.add(new int[] {2, 1, 1, 3, 3, 1}, 49);
        valueTable.add(new int[] {2, 3, 1, 1, 3, 1}, 50);
        valueTable.add(new int[] {2, 1, 3, 1, 1, 3}, 51);
        valueTable.add(new int[] {2, 1, 3, 3, 1, 1}, 52);
        valueTable.add(new int[] {2, 1, 3, 1, 3, 1}, 53);
        valueTable.add(new int[] {3, 1, 1, 1, 2, 3}, 54);
        valueTable.add(new int[] {3, 1, 1, 3, 2, 1}, 55);
        valueTable.add(new int[] {3, 3, 1, 1, 2, 1}, 56);
        valueTable.add(new int[] {3, 1, 2, 1, 1, 3}, 57);
        valueTable.add(new int[] {3, 1, 2, 3, 1, 1}, 58);
        valueTable.add(new int[] {3, 3, 2, 1, 1, 1}, 59);
        valueTable.add(new int[] {3, 1, 4, 1, 1, 1}, 60);
        valueTable.add(new int[] {2, 2, 1, 4, 1, 1}, 61);
        valueTable.add(new int[] {4, 3, 1, 1, 1, 1}, 62);
        valueTable.add(new int[] {1, 1, 1, 2, 2, 4}, 63);
        valueTable.add(new int[] {1, 1, 1, 4, 2, 2}, 64);
        valueTable.add(new int[] {1, 2, 1, 1, 2, 4}, 65);
        valueTable.add(new int[] {1, 2, 1, 4, 2, 1}, 66);
        valueTable.add(new int[] {1, 4, 1, 1, 2, 2}, 67);
        valueTable.add(new int[] {1, 4, 1, 2, 2, 1}, 68);
        valueTable.add(new int[] {1, 1, 2, 2, 1, 4}, 69);
        valueTable.add(new int[] {1, 1, 2, 4, 1, 2}, 70);
        valueTable.add(new int[] {1, 2, 2, 1, 1, 4}, 71);
        valueTable.add(new int[] {1, 2, 2, 4, 1, 1}, 72);
        valueTable.add(new int[] {1, 4, 2, 1, 1, 2}, 73);
        valueTable.add(new int[] {1, 4, 2, 2, 1, 1}, 74);
        valueTable.add(new int[] {2, 4, 1, 2, 1, 1}, 75);
        valueTable.add(new int[] {2, 2, 1, 1, 1, 4}, 76);
        valueTable.add(new int[] {4, 1, 3, 1, 1, 1}, 77);
        valueTable.add(new int[] {2, 4, 1, 1, 1, 2}, 78);
        valueTable.add(new int[] {1, 3, 4, 1, 1, 1}, 79);
        valueTable.add(new int[] {1, 1, 1, 2, 4, 2}, 80);
        valueTable.add(new int[] {1, 2, 1, 1, 4, 2}, 81);
        valueTable.add(new int[] {1, 2, 1, 2, 4, 1}, 82);
        valueTable.add(new int[] {1, 1, 4, 2, 1, 2}, 83);
        valueTable.add(new int[] {1, 2, 4, 1, 1, 2}, 84);
        valueTable.add(new int[] {1, 2, 4, 2, 1, 1}, 85);
        valueTable.add(new int[] {4, 1, 1, 2, 1, 2}, 86);
        valueTable.add(new int[] {4, 2, 1, 1, 1, 2}, 87);
        valueTable.add(new int[] {4, 2, 1, 2, 1, 1}, 88);
        valueTable.add(new int[] {2, 1, 2, 1, 4, 1}, 89);
        valueTable.add(new int[] {2, 1, 4, 1, 2, 1}, 90);
        valueTable.add(new int[] {4, 1, 2, 1, 2, 1}, 91);
        valueTable.add(new int[] {1, 1, 1, 1, 4, 3}, 92);
        valueTable.add(new int[] {1, 1, 1, 3, 4, 1}, 93);
        valueTable.add(new int[] {1, 3, 1, 1, 4, 1}, 94);
        valueTable.add(new int[] {1, 1, 4, 1, 1, 3}, 95);
        valueTable.add(new int[] {1, 1, 4, 3, 1, 1}, 96);
        valueTable.add(new int[] {4, 1, 1, 1, 1, 3}, 97);
        valueTable.add(new int[] {4, 1, 1, 3, 1, 1}, 98);
        valueTable.add(new int[] {1, 1, 3, 1, 4, 1}, 99);
        valueTable.add(new int[] {1, 1, 4, 1, 3, 1}, 100);
        valueTable.add(new int[] {3, 1, 1, 1, 4, 1}, 101);
        valueTable.add(new int[] {4, 1, 1, 1, 3, 1}, 102);
        valueTable.add(new int[] {2, 1, 1, 4, 1, 2}, 103);
        valueTable.add(new int[] {2, 1, 1, 2, 1, 4}, 104);
        valueTable.add(new int[] {2, 1, 1, 2, 3, 2}, 105);
        valueTable.add(new int[] {2, 1, 1, 1, 3, 3}, 106);
        valueTable.groupByLengthAndSum(decodeType);

        // codesA and codesB cover the same values as context and rowTableB, in the same order.
        codesA = identityMap(new int[] {220, 221, 222, 223, 224, 225, 226, 227});
        codesB = identityMap(new int[] {240, 241, 242, 243, 244, 245, 246, 247});
    }

    /**
     * Passed to PatternDecoder as the first of two ratio arguments in every pattern search that
     * Code16KDecoder makes.
     */
    public float getFirstRatio() {
        return 0.7f;
    }

    /**
     * Passed to PatternDecoder as the second ratio argument, alongside getFirstRatio, in the same
     * searches.
     */
    public float getSecondRatio() {
        return 0.8f;
    }

    /**
     * Used only in the contrast check of filterCandidates, together with the separator width.
     */
    public float getThirdRatio() {
        return 0.85f;
    }

    /**
     * Passed to traceLine as the first width argument when tracing the valueTable rows.
     */
    public int getModuleCount() {
        return 7;
    }

    /**
     * Passed to traceLine as the separation width for the valueTable row trace.
     */
    public int getStartModules() {
        return 4;
    }

    /**
     * Passed to traceLine for both width arguments of the final trace with rowTableB.
     */
    public int getStopModules() {
        return 4;
    }

    /**
     * Given to the contrast check in filterCandidates and to RegionFilter.runScanFiltered in
     * decodeCandidates.
     */
    public int getSeparatorWidth() {
        return 6;
    }
}
