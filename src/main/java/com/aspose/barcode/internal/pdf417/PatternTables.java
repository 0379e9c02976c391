package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.barcoderecognition.Pdf417CodewordTable;
import com.aspose.barcode.internal.collections.ItemList;

/**
 * The tables that PDF417 and MicroPDF417 symbols are drawn and read with: the codeword patterns of
 * clusters 0, 3 and 6, the MicroPDF417 row address patterns (ISO/IEC 24728, side and centre, 52
 * each) and the MicroPDF417 symbol sizes.
 */
public final class PatternTables
{
    /** Left and right row address patterns 1..52 as 10-module values, the first module highest. */
    private static final int[] SIDE_PATTERNS = {
        802, 930, 946, 818, 882, 890, 826, 954, 922, 986, 970, 906, 778,
        794, 786, 914, 978, 982, 980, 916, 948, 932, 934, 942, 940, 936,
        808, 812, 814, 806, 822, 950, 918, 790, 788, 820, 884, 868, 870,
        878, 876, 872, 840, 856, 860, 862, 846, 844, 836, 838, 834, 866
    };

    /** Centre row address patterns 1..52. */
    private static final int[] CENTER_PATTERNS = {
        718, 590, 622, 558, 550, 566, 534, 530, 538, 570, 562, 546, 610,
        626, 634, 762, 754, 758, 630, 628, 612, 614, 582, 578, 706, 738,
        742, 740, 748, 620, 556, 552, 616, 744, 712, 716, 708, 710, 646,
        654, 652, 668, 664, 696, 688, 656, 720, 592, 600, 604, 732, 734
    };

    private static final PatternTables instance = new PatternTables();

    private static final ItemList<OuterPattern> outerPatterns = buildOuterPatterns(SIDE_PATTERNS);

    private static final ItemList<OuterPattern> centerPatterns = buildOuterPatterns(CENTER_PATTERNS);

    private static final ItemList<RowData> dimensionTable = buildDimensionTable();

    private static CodewordPatternList codewordPatterns;

    private static CodewordPatternList[] clusters;

    private static int[][] clusterValues;

    private PatternTables()
    {
    }

    public static PatternTables getInstance()
    {
        return instance;
    }

    /** The left and right row address patterns, number 1 first. */
    public static ItemList<OuterPattern> getOuterPatterns()
    {
        return outerPatterns;
    }

    /** The centre row address patterns, number 1 first. */
    public static ItemList<OuterPattern> getCenterPatterns()
    {
        return centerPatterns;
    }

    /**
     * The MicroPDF417 sizes, one entry per column count (1..4) in rising order: getRow() is the
     * column count; getCodewords() the row counts, getLeftPattern() the error correction codeword
     * counts and getRightPattern() the data codewords that follow the leading mode codeword, by
     * size in rising order.
     */
    public static ItemList<RowData> getDimensionTable()
    {
        return dimensionTable;
    }

    /** The same sizes as getDimensionTable(), as the reader looks them up. */
    public static ItemList<RowData> getRowData()
    {
        return dimensionTable;
    }

    /**
     * Number (1..52) of the left or right row address pattern with these widths, searching from
     * the pattern at index offset; -1 when none has them.
     */
    public int findOuterValue(int[] pattern, int offset)
    {
        for (int i = Math.max(offset, 0); i < outerPatterns.size(); i++)
        {
            OuterPattern candidate = outerPatterns.get(i);
            if (java.util.Arrays.equals(candidate.getPattern(), pattern))
            {
                return candidate.getValue();
            }
        }
        return -1;
    }

    /** The codeword patterns of all three clusters (getRow() is the cluster 0, 3 or 6). */
    public static synchronized CodewordPatternList getCodewordPatterns()
    {
        if (codewordPatterns == null)
        {
            CodewordPatternList all = new CodewordPatternList();
            all.addAll(PatternTableFactory.buildPatterns());
            all.addAll(Pdf417CodewordTable.addCodewordPatterns(new CodewordPatternList()));
            addMissingPatterns(all);
            all.addAll(Pdf417Patterns.buildPatternTable());
            all.addAll(ArgumentException.createCodewordPatterns());
            codewordPatterns = all;
        }
        return codewordPatterns;
    }

    public static CodewordPatternList getCluster0Patterns()
    {
        return getClusters()[0];
    }

    public static CodewordPatternList getCluster3Patterns()
    {
        return getClusters()[1];
    }

    public static CodewordPatternList getCluster6Patterns()
    {
        return getClusters()[2];
    }

    /**
     * The 17 modules of each codeword (0..928) in clusters 0, 3 and 6 as a number, the first
     * module highest.
     */
    public static synchronized int[][] getClusterValues()
    {
        if (clusterValues == null)
        {
            int[][] values = new int[3][929];
            for (CodewordPattern p : getCodewordPatterns())
            {
                int value = 0;
                int[] widths = p.getPattern();
                for (int e = 0; e < widths.length; e++)
                {
                    for (int w = 0; w < widths[e]; w++)
                    {
                        value = value << 1 | (e % 2 == 0 ? 1 : 0);
                    }
                }
                values[p.getRow() / 3][p.getCodeword()] = value;
            }
            clusterValues = values;
        }
        return clusterValues;
    }

    private static synchronized CodewordPatternList[] getClusters()
    {
        if (clusters == null)
        {
            CodewordPatternList[] lists = {new CodewordPatternList(), new CodewordPatternList(), new CodewordPatternList()};
            for (CodewordPattern p : getCodewordPatterns())
            {
                lists[p.getRow() / 3].add(p);
            }
            clusters = lists;
        }
        return clusters;
    }

    /** Codewords 464 (cluster 6), 465 and 466, which none of the other pattern lists holds. */
    private static void addMissingPatterns(CodewordPatternList patterns)
    {
        patterns.add(new CodewordPattern(464, 6, new int[] {1, 4, 1, 1, 2, 1, 5, 2}));
        patterns.add(new CodewordPattern(465, 0, new int[] {1, 3, 1, 3, 1, 2, 1, 5}));
        patterns.add(new CodewordPattern(465, 3, new int[] {5, 3, 1, 1, 2, 1, 3, 1}));
        patterns.add(new CodewordPattern(465, 6, new int[] {1, 4, 1, 1, 2, 2, 5, 1}));
        patterns.add(new CodewordPattern(466, 0, new int[] {2, 3, 1, 3, 1, 2, 2, 3}));
        patterns.add(new CodewordPattern(466, 3, new int[] {3, 3, 1, 1, 2, 2, 1, 4}));
        patterns.add(new CodewordPattern(466, 6, new int[] {5, 4, 1, 1, 3, 1, 1, 1}));
    }

    private static ItemList<OuterPattern> buildOuterPatterns(int[] modules)
    {
        ItemList<OuterPattern> list = new ItemList<OuterPattern>();
        for (int i = 0; i < modules.length; i++)
        {
            // runs of equal modules, from the first (highest) of the ten
            int[] widths = new int[6];
            int run = 0;
            for (int bit = 9; bit >= 0; bit--)
            {
                widths[run]++;
                if (bit > 0 && ((modules[i] >> bit) & 1) != ((modules[i] >> (bit - 1)) & 1))
                {
                    run++;
                }
            }
            list.add(new OuterPattern(i + 1, widths));
        }
        return list;
    }

    private static ItemList<RowData> buildDimensionTable()
    {
        ItemList<RowData> table = new ItemList<RowData>();
        for (int columns = 1; columns <= 4; columns++)
        {
            int count = 0;
            for (int[] size : DimensionsTable.SIZES)
            {
                if (size[0] == columns)
                {
                    count++;
                }
            }
            int[] rows = new int[count];
            int[] ecc = new int[count];
            int[] data = new int[count];
            int j = 0;
            for (int[] size : DimensionsTable.SIZES)
            {
                if (size[0] == columns)
                {
                    rows[j] = size[1];
                    ecc[j] = size[2];
                    // the capacity less the mode codeword that opens the data
                    data[j] = columns * size[1] - size[2] - 1;
                    j++;
                }
            }
            table.add(new RowData(columns, rows, ecc, data));
        }
        return table;
    }
}
