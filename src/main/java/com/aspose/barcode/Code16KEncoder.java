/*
 * Encodes a text as a stacked barcode of 2 to 16 rows and returns it as runs of '0' and '1'
 * modules, with a newline between rows. encode first calls splitToCodeSets, which inserts code-set
 * switch markers and PAD markers and works out the row count. encode then derives a start symbol
 * from the first marker and the row count, and looks up every later character or digit pair in the
 * static symbol table with findSymbol, while nextMode tracks the active code set. It wraps each
 * group of five symbols in its row's guard patterns. The symbol values go to a checksum encoder
 * from ChecksumFactory, whose ';'-separated result is turned back into symbols and appended before
 * the last right guard. The symbol and row-pattern tables are built by initialize during class
 * initialization and are only read while encoding.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.Iterator;

public class Code16KEncoder extends BarcodeGenerator {
    /**
     * Marker characters that stand for function symbols inside the prepared text. The symbol table
     * stores them as one-character strings, so findSymbol resolves a marker exactly like an
     * ordinary character.
     */
    private static final char FNC3 = (char)0xCA;
    private static final char FNC2 = (char)0xCB;
    private static final char FNC4 = (char)0xCC;
    private static final char FNC1 = (char)0xCD;
    private static final char PAD = (char)0xCE;

    /**
     * Code-set switch markers. splitToCodeSets inserts them before a character the current set
     * lacks, or before a digit pair in the case of CODE_C. nextMode changes the active set when
     * the looked-up symbol holds one of them under the current set.
     */
    private static final char CODE_A = (char)0xCF;
    private static final char CODE_B = (char)0xD0;
    private static final char CODE_C = (char)0xD1;

    private static final char SHIFT = (char)0xD2;
    private static final char FNC1_ALT = (char)0xD3;

    /**
     * START_A appears only under code set A of symbol 98. START_B appears under A of symbol 104
     * and under C of symbol 105, and START_C only under C of symbol 106, which is where the
     * checksum token "106" is mapped.
     */
    private static final char START_A = (char)0xD5;
    private static final char START_B = (char)0xD6;
    private static final char START_C = (char)0xD7;
    /**
     * UPPER_SHIFT and LATCH_B appear only under code sets A and B of symbols 105 and 106.
     */
    private static final char UPPER_SHIFT = (char)0xD9;

    private static final char LATCH_B = (char)0xDA;
    /**
     * encode reads the start marker at index START_INDEX - 1, which with the value 1 is the first
     * character of the prepared text.
     */
    private static final int START_INDEX = 1;

    /**
     * A token's position in this list selects the marker encode substitutes for it: "100" gives
     * CODE_B, "101" CODE_A, "102" FNC3, "103" PAD, "104" SHIFT, "105" START_B and "106" START_C.
     * Each is the string the symbol of that value holds under code set C, so findSymbol(C, marker)
     * lands back on the same value. A token not in the list matches no case and passes through
     * unchanged.
     */
    private static final StringIndexMap functionCodes = new StringIndexMap("100", "101", "102", "103", "104", "105" , "106");

    /**
     * Filled by buildRowPatterns and buildSymbols; encode and splitToCodeSets only read these
     * tables.
     */
    private static RowPatternList rowPatterns;
    private static SymbolTable symbols;


    /**
     * Runs during class initialization, so both tables exist before any encode call. rowPatterns
     * and symbols are declared earlier without initializers of their own, so nothing resets them
     * after this call.
     */
    private static String initStatus = initialize();

    private static class IntTriple {
         public IntTriple(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
        public int first;
        public int second;
        public int third;
    }

    private static final class SpecialChar extends EnumBase
    {
        public static final int NONE = 0;
        public static final int FNC1_FLAG = 1;
        public static final int SB1 = 2;
        public static final int SB2 = 3;

        static
        {
            register(new EnumBase.SimpleInfo(SpecialChar.class, Integer.class)
            {
                {
                    addValue("None", NONE);
                    addValue("FNC1", FNC1_FLAG);
                    addValue("SB1", SB1);
                    addValue("SB2", SB2);
                }
            });
        }
    }

    /**
     * The values A, B and C (0, 1, 2) are the keys of every Symbol.chars entry. They are also the
     * offset added to (rows - 2) * 7 when encode picks the start symbol.
     */
    private static final class CodeSet extends EnumBase
    {
        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;

        static
        {
            register(new EnumBase.SimpleInfo(CodeSet.class, Integer.class)
            {
                {
                    addValue("A", A);
                    addValue("B", B);
                    addValue("C", C);
                }
            });
        }
    }

    private static final class SymbolMode extends EnumBase
    {
        public static final int MODE0 = 0;
        public static final int MODE1 = 1;
        public static final int MODE2 = 2;
        public static final int MODE3 = 3;
        public static final int MODE4 = 4;
        public static final int MODE5 = 5;
        public static final int MODE6 = 6;

        static
        {
            register(new EnumBase.SimpleInfo(SymbolMode.class, Integer.class)
            {
                {
                    addValue("Mode0", MODE0);
                    addValue("Mode1", MODE1);
                    addValue("Mode2", MODE2);
                    addValue("Mode3", MODE3);
                    addValue("Mode4", MODE4);
                    addValue("Mode5", MODE5);
                    addValue("Mode6", MODE6);
                }
            });
        }
    }

    /**
     * The symbol list is kept in value order, and both lookups scan every symbol's per-code-set
     * strings linearly.
     */
    private static class SymbolTable extends ItemList<Symbol> {
        /**
         * Collects the code-set keys of every entry, across all symbols, whose string is exactly
         * the given character. For 'A' that is A and B (symbol 33); for 'a' it is only B (symbol
         * 65); for (char) 1 it is only A. Two-digit C strings never match a single character, so
         * an empty result means no symbol carries it.
         */
        public ItemList<Integer> symbolsWithChar(char symbolChar) {
            ItemList<Integer> result = new ItemList<Integer>();
            for (Symbol tmp : this) {
                Iterator<KeyValuePair<Integer, String>> iterator = tmp.chars.entryIterator();
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, String> currChar = iterator.next();
                    // The character is compared as a one-character string because the table stores
                    // strings, some of them two digits long.
                    if (StringUtil.equals(currChar.getValue(), CharHelper.toString(symbolChar)))
                        result.addItem(currChar.getKey());
                }
            }
            return result;
        }

        /**
         * Returns the first symbol in table order whose entry under codeSet equals text, or null
         * when none does. For example, (C, "12") gives symbol 12 and (B, CODE_A marker) gives
         * symbol 101.
         */
        public Symbol findSymbol(int codeSet, String text) {
            for (Symbol tmp : this) {
                Iterator<KeyValuePair<Integer, String>> iterator = tmp.chars.entryIterator();
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, String> current = iterator.next();
                    // Both the string and the code-set key must match; the same string under
                    // another set does not count.
                    if (StringUtil.equals(current.getValue(), text) && current.getKey().equals(codeSet))
                        return tmp;
                }
            }
            return null;
        }
    }

    /**
     * Guard patterns for one row. In every row built here, leftWidths has five module widths
     * summing to 8 and rightWidths has four summing to 7.
     */
    private static class RowPattern {
        public RowPattern(int row, ByteCollection<Integer> leftWidths, ByteCollection<Integer> rightWidths) {
            this.row = row;
            // The widths are copied into IntList form so that widthsToBits can read them by index.
            this.leftWidths = new IntList(leftWidths);
            this.rightWidths = new IntList(rightWidths);
        }
        public RowPattern(int row, int[] leftWidths, int[] rightWidths) {
            this.row = row;
            this.leftWidths = new IntList(leftWidths);
            this.rightWidths = new IntList(rightWidths);
        }

        public int row;
        public IntList leftWidths;
        public IntList rightWidths;
    }

    private static class RowPatternList extends ItemList<RowPattern> {
        /**
         * Linear search by row number; returns null when no pattern has that number.
         */
        public RowPattern findRow(int row) {
            for (RowPattern current : this) {
                if (current.row == row)
                    return current;
            }
            return null;
        }
    }

    /**
     * One table entry: its value, its module widths, and chars, which maps code sets A, B and C
     * (keys 0, 1, 2) to the string the symbol encodes in each set.
     */
    private static class Symbol {
        /**
         * When only the A entry is given, the B entry repeats the same string and the C entry is
         * the value as a zero-padded decimal; for example, value 5 gives "05".
         */
        public Symbol(int value, ByteCollection<Integer> widths, com.aspose.barcode.internal.tuple.Pair<Integer, String> first) {
            this(value, widths, first, new com.aspose.barcode.internal.tuple.Pair(1, first.second), new com.aspose.barcode.internal.tuple.Pair(2, StringUtil.padLeft(BigIntegerConverter.toString(value), 2, '0')));
        }
        public Symbol(int value, int[] widths, com.aspose.barcode.internal.tuple.Pair<Integer, String> first) {
            this(value, widths, first, new com.aspose.barcode.internal.tuple.Pair(1, first.second), new com.aspose.barcode.internal.tuple.Pair(2, StringUtil.padLeft(BigIntegerConverter.toString(value), 2, '0')));
        }
        /**
         * When the A and B entries are given, only the C entry is derived from the value, padded
         * to two digits.
         */
        public Symbol(int value, ByteCollection<Integer> widths, com.aspose.barcode.internal.tuple.Pair<Integer, String> first, com.aspose.barcode.internal.tuple.Pair<Integer, String> second) {
            this(value, widths, first, second, new com.aspose.barcode.internal.tuple.Pair(2, StringUtil.padLeft(BigIntegerConverter.toString(value), 2, '0')));
        }
        public Symbol(int value, int[] widths, com.aspose.barcode.internal.tuple.Pair<Integer, String> first, com.aspose.barcode.internal.tuple.Pair<Integer, String> second) {
            this(value, widths, first, second, new com.aspose.barcode.internal.tuple.Pair(2, StringUtil.padLeft(BigIntegerConverter.toString(value), 2, '0')));
        }

        /**
         * Entries are stored under the keys the pairs carry, so the caller decides which code set
         * each string belongs to.
         */
        public Symbol(int value, ByteCollection<Integer> widths, com.aspose.barcode.internal.tuple.Pair<Integer, String> first, com.aspose.barcode.internal.tuple.Pair<Integer, String> second, com.aspose.barcode.internal.tuple.Pair<Integer, String> third) {
            this.value = value;
            this.widths = new IntList(widths);
            this.chars = new Dictionary<Integer, String>();
            chars.addEntry(first.first, first.second);
            chars.addEntry(second.first, second.second);
            chars.addEntry(third.first, third.second);
        }

        public Symbol(int value, int[] widths, com.aspose.barcode.internal.tuple.Pair<Integer, String> first, com.aspose.barcode.internal.tuple.Pair<Integer, String> second, com.aspose.barcode.internal.tuple.Pair<Integer, String> third) {
            this.value = value;
            this.widths = new IntList(widths);
            this.chars = new Dictionary<Integer, String>();
            chars.addEntry(first.first, first.second);
            chars.addEntry(second.first, second.second);
            chars.addEntry(third.first, third.second);
        }
        public int value;
        public IntList widths;
        public Dictionary<Integer, String> chars;
    }

    /**
     * Builds the row patterns and then the symbols. The returned string only lets this run from a
     * static field initializer.
     */
    private static String initialize() {
        buildRowPatterns();
        buildSymbols();
        return "ok";
    }

    /**
     * Each call replaces the list. Rows 1 to 8 use a right pattern equal to the first four widths
     * of their left pattern. Rows 9 to 16 repeat those left patterns with different right
     * patterns. encode looks rows up by number, starting at 1 for the first output row.
     */
    static void buildRowPatterns() {
        rowPatterns = new RowPatternList();
        rowPatterns.add(new RowPattern(1, new int[] { 3, 2, 1, 1, 1 }, new int[] { 3, 2, 1, 1 }));
        rowPatterns.add(new RowPattern(2, new int[] { 2, 2, 2, 1, 1 }, new int[] { 2, 2, 2, 1 }));
        rowPatterns.add(new RowPattern(3, new int[] { 2, 1, 2, 2, 1 }, new int[] { 2, 1, 2, 2 }));
        rowPatterns.add(new RowPattern(4, new int[] { 1, 4, 1, 1, 1 }, new int[] { 1, 4, 1, 1 }));
        rowPatterns.add(new RowPattern(5, new int[] { 1, 1, 3, 2, 1 }, new int[] { 1, 1, 3, 2 }));
        rowPatterns.add(new RowPattern(6, new int[] { 1, 2, 3, 1, 1 }, new int[] { 1, 2, 3, 1 }));
        rowPatterns.add(new RowPattern(7, new int[] { 1, 1, 1, 4, 1 }, new int[] { 1, 1, 1, 4 }));
        rowPatterns.add(new RowPattern(8, new int[] { 3, 1, 1, 2, 1 }, new int[] { 3, 1, 1, 2 }));
        rowPatterns.add(new RowPattern(9, new int[] { 3, 2, 1, 1, 1 }, new int[] { 1, 1, 3, 2 }));
        rowPatterns.add(new RowPattern(10, new int[] { 2, 2, 2, 1, 1 }, new int[] { 1, 2, 3, 1 }));
        rowPatterns.add(new RowPattern(11, new int[] { 2, 1, 2, 2, 1 }, new int[] { 1, 1, 1, 4 }));
        rowPatterns.add(new RowPattern(12, new int[] { 1, 4, 1, 1, 1 }, new int[] { 3, 1, 1, 2 }));
        rowPatterns.add(new RowPattern(13, new int[] { 1, 1, 3, 2, 1 }, new int[] { 3, 2, 1, 1 }));
        rowPatterns.add(new RowPattern(14, new int[] { 1, 2, 3, 1, 1 }, new int[] { 2, 2, 2, 1 }));
        rowPatterns.add(new RowPattern(15, new int[] { 1, 1, 1, 4, 1 }, new int[] { 2, 1, 2, 2 }));
        rowPatterns.add(new RowPattern(16, new int[] { 3, 1, 1, 2, 1 }, new int[] { 1, 4, 1, 1 }));
    }

    /**
     * Symbols are added in value order from 0 to 106. As a result, getItem(value) returns the
     * symbol with that value, which encode relies on when it picks the start symbol.
     */
    static void buildSymbols() {
        symbols = new SymbolTable();

        // Worked example: the widths {2,1,2,2,2,2} sum to 11, and widthsToBits(widths, true) turns
        // them into "00100110011".
        symbols.add(new Symbol(0, new int[] { 2, 1, 2, 2, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, " ")));
        symbols.add(new Symbol(1, new int[] { 2, 2, 2, 1, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "!")));
        symbols.add(new Symbol(2, new int[] { 2, 2, 2, 2, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "\"")));
        symbols.add(new Symbol(3, new int[] { 1, 2, 1, 2, 2, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "#")));
        symbols.add(new Symbol(4, new int[] { 1, 2, 1, 3, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "$")));
        symbols.add(new Symbol(5, new int[] { 1, 3, 1, 2, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "%")));
        symbols.add(new Symbol(6, new int[] { 1, 2, 2, 2, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "&")));
        symbols.add(new Symbol(7, new int[] { 1, 2, 2, 3, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "'")));
        symbols.add(new Symbol(8, new int[] { 1, 3, 2, 2, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "(")));
        symbols.add(new Symbol(9, new int[] { 2, 2, 1, 2, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, ")")));

        symbols.add(new Symbol(10, new int[] { 2, 2, 1, 3, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "*")));
        symbols.add(new Symbol(11, new int[] { 2, 3, 1, 2, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "+")));
        symbols.add(new Symbol(12, new int[] { 1, 1, 2, 2, 3, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, ",")));
        symbols.add(new Symbol(13, new int[] { 1, 2, 2, 1, 3, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "-")));
        symbols.add(new Symbol(14, new int[] { 1, 2, 2, 2, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, ".")));
        symbols.add(new Symbol(15, new int[] { 1, 1, 3, 2, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "/")));
        symbols.add(new Symbol(16, new int[] { 1, 2, 3, 1, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "0")));
        symbols.add(new Symbol(17, new int[] { 1, 2, 3, 2, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "1")));
        symbols.add(new Symbol(18, new int[] { 2, 2, 3, 2, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "2")));
        symbols.add(new Symbol(19, new int[] { 2, 2, 1, 1, 3, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "3")));

        symbols.add(new Symbol(20, new int[] { 2, 2, 1, 2, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "4")));
        symbols.add(new Symbol(21, new int[] { 2, 1, 3, 2, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "5")));
        symbols.add(new Symbol(22, new int[] { 2, 2, 3, 1, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "6")));
        symbols.add(new Symbol(23, new int[] { 3, 1, 2, 1, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "7")));
        symbols.add(new Symbol(24, new int[] { 3, 1, 1, 2, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "8")));
        symbols.add(new Symbol(25, new int[] { 3, 2, 1, 1, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "9")));
        symbols.add(new Symbol(26, new int[] { 3, 2, 1, 2, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, ":")));
        symbols.add(new Symbol(27, new int[] { 3, 1, 2, 2, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, ";")));
        symbols.add(new Symbol(28, new int[] { 3, 2, 2, 1, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, "<")));
        symbols.add(new Symbol(29, new int[] { 3, 2, 2, 2, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "=")));

        symbols.add(new Symbol(30, new int[] { 2, 1, 2, 1, 2, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, ">")));
        symbols.add(new Symbol(31, new int[] { 2, 1, 2, 3, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "?")));
        symbols.add(new Symbol(32, new int[] { 2, 3, 2, 1, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "@")));
        symbols.add(new Symbol(33, new int[] { 1, 1, 1, 3, 2, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "A")));
        symbols.add(new Symbol(34, new int[] { 1, 3, 1, 1, 2, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "B")));
        symbols.add(new Symbol(35, new int[] { 1, 3, 1, 3, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "C")));
        symbols.add(new Symbol(36, new int[] { 1, 1, 2, 3, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "D")));
        symbols.add(new Symbol(37, new int[] { 1, 3, 2, 1, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "E")));
        symbols.add(new Symbol(38, new int[] { 1, 3, 2, 3, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "F")));
        symbols.add(new Symbol(39, new int[] { 2, 1, 1, 3, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "G")));

        symbols.add(new Symbol(40, new int[] { 2, 3, 1, 1, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "H")));
        symbols.add(new Symbol(41, new int[] { 2, 3, 1, 3, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "I")));
        symbols.add(new Symbol(42, new int[] { 1, 1, 2, 1, 3, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "J")));
        symbols.add(new Symbol(43, new int[] { 1, 1, 2, 3, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "K")));
        symbols.add(new Symbol(44, new int[] { 1, 3, 2, 1, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "L")));
        symbols.add(new Symbol(45, new int[] { 1, 1, 3, 1, 2, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "M")));
        symbols.add(new Symbol(46, new int[] { 1, 1, 3, 3, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "N")));
        symbols.add(new Symbol(47, new int[] { 1, 3, 3, 1, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "O")));
        symbols.add(new Symbol(48, new int[] { 3, 1, 3, 1, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "P")));
        symbols.add(new Symbol(49, new int[] { 2, 1, 1, 3, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "Q")));

        symbols.add(new Symbol(50, new int[] { 2, 3, 1, 1, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "R")));
        symbols.add(new Symbol(51, new int[] { 2, 1, 3, 1, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "S")));
        symbols.add(new Symbol(52, new int[] { 2, 1, 3, 3, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "T")));
        symbols.add(new Symbol(53, new int[] { 2, 1, 3, 1, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "U")));
        symbols.add(new Symbol(54, new int[] { 3, 1, 1, 1, 2, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "V")));
        symbols.add(new Symbol(55, new int[] { 3, 1, 1, 3, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "W")));
        symbols.add(new Symbol(56, new int[] { 3, 3, 1, 1, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "X")));
        symbols.add(new Symbol(57, new int[] { 3, 1, 2, 1, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, "Y")));
        symbols.add(new Symbol(58, new int[] { 3, 1, 2, 3, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "Z")));
        symbols.add(new Symbol(59, new int[] { 3, 3, 2, 1, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "[")));

        symbols.add(new Symbol(60, new int[] { 3, 1, 4, 1, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "\\")));
        symbols.add(new Symbol(61, new int[] { 2, 2, 1, 4, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "]")));
        symbols.add(new Symbol(62, new int[] { 4, 3, 1, 1, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, "^")));
        symbols.add(new Symbol(63, new int[] { 1, 1, 1, 2, 2, 4 },
            new com.aspose.barcode.internal.tuple.Pair(0, "_")));
        // From value 64 on, code set A holds the control characters (char) 0 to 31 and code set B
        // holds '`' through (char) 127. Text mixing these with lowercase letters therefore forces
        // switches between A and B.
        symbols.add(new Symbol(64, new int[] { 1, 1, 1, 4, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 0)),
            new com.aspose.barcode.internal.tuple.Pair(1, "`")));
        symbols.add(new Symbol(65, new int[] { 1, 2, 1, 1, 2, 4 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 1)),
             new com.aspose.barcode.internal.tuple.Pair(1, "a")));
        symbols.add(new Symbol(66, new int[] { 1, 2, 1, 4, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 2)),
            new com.aspose.barcode.internal.tuple.Pair(1, "b")));
        symbols.add(new Symbol(67, new int[] { 1, 4, 1, 1, 2, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 3)),
            new com.aspose.barcode.internal.tuple.Pair(1, "c")));
            symbols.add(new Symbol(68, new int[] { 1, 4, 1, 2, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 4)),
            new com.aspose.barcode.internal.tuple.Pair(1, "d")));
            symbols.add(new Symbol(69, new int[] { 1, 1, 2, 2, 1, 4 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 5)),
            new com.aspose.barcode.internal.tuple.Pair(1, "e")));
        symbols.add(new Symbol(70, new int[] { 1, 1, 2, 4, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 6)),
            new com.aspose.barcode.internal.tuple.Pair(1, "f")));
        symbols.add(new Symbol(71, new int[] { 1, 2, 2, 1, 1, 4 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 7)),
            new com.aspose.barcode.internal.tuple.Pair(1, "g")));

        symbols.add(new Symbol(72, new int[] { 1, 2, 2, 4, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 8)),
            new com.aspose.barcode.internal.tuple.Pair(1, "h")));
        symbols.add(new Symbol(73, new int[] { 1, 4, 2, 1, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 9)),
            new com.aspose.barcode.internal.tuple.Pair(1, "i")));
        symbols.add(new Symbol(74, new int[] { 1, 4, 2, 2, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 10)),
            new com.aspose.barcode.internal.tuple.Pair(1, "j")));
        symbols.add(new Symbol(75, new int[] { 2, 4, 1, 2, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 11)),
            new com.aspose.barcode.internal.tuple.Pair(1, "k")));
        symbols.add(new Symbol(76, new int[] { 2, 2, 1, 1, 1, 4 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 12)),
            new com.aspose.barcode.internal.tuple.Pair(1, "l")));
        symbols.add(new Symbol(77, new int[] { 4, 1, 3, 1, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 13)),
            new com.aspose.barcode.internal.tuple.Pair(1, "m")));
        symbols.add(new Symbol(78, new int[] { 2, 4, 1, 1, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 14)),
            new com.aspose.barcode.internal.tuple.Pair(1, "n")));
        symbols.add(new Symbol(79, new int[] { 1, 3, 4, 1, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 15)),
            new com.aspose.barcode.internal.tuple.Pair(1, "o")));

        symbols.add(new Symbol(80, new int[] { 1, 1, 1, 2, 4, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 16)),
            new com.aspose.barcode.internal.tuple.Pair(1, "p")));
        symbols.add(new Symbol(81, new int[] { 1, 2, 1, 1, 4, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 17)),
            new com.aspose.barcode.internal.tuple.Pair(1, "q")));
        symbols.add(new Symbol(82, new int[] { 1, 2, 1, 2, 4, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 18)),
            new com.aspose.barcode.internal.tuple.Pair(1, "r")));
        symbols.add(new Symbol(83, new int[] { 1, 1, 4, 2, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 19)),
            new com.aspose.barcode.internal.tuple.Pair(1, "s")));
        symbols.add(new Symbol(84, new int[] { 1, 2, 4, 1, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 20)),
            new com.aspose.barcode.internal.tuple.Pair(1, "t")));
        symbols.add(new Symbol(85, new int[] { 1, 2, 4, 2, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 21)),
            new com.aspose.barcode.internal.tuple.Pair(1, "u")));
        symbols.add(new Symbol(86, new int[] { 4, 1, 1, 2, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 22)),
            new com.aspose.barcode.internal.tuple.Pair(1, "v")));
        symbols.add(new Symbol(87, new int[] { 4, 2, 1, 1, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 23)),
            new com.aspose.barcode.internal.tuple.Pair(1, "w")));
        symbols.add(new Symbol(88, new int[] { 4, 2, 1, 2, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 24)),
            new com.aspose.barcode.internal.tuple.Pair(1, "x")));

        symbols.add(new Symbol(89, new int[] { 2, 1, 2, 1, 4, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 25)),
            new com.aspose.barcode.internal.tuple.Pair(1, "y")));
        symbols.add(new Symbol(90, new int[] { 2, 1, 4, 1, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 26)),
            new com.aspose.barcode.internal.tuple.Pair(1, "z")));
        symbols.add(new Symbol(91, new int[] { 4, 1, 2, 1, 2, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 27)),
            new com.aspose.barcode.internal.tuple.Pair(1, "{")));
        symbols.add(new Symbol(92, new int[] { 1, 1, 1, 1, 4, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 28)),
            new com.aspose.barcode.internal.tuple.Pair(1, "|")));
        symbols.add(new Symbol(93, new int[] { 1, 1, 1, 3, 4, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 29)),
            new com.aspose.barcode.internal.tuple.Pair(1, "}")));
        symbols.add(new Symbol(94, new int[] { 1, 3, 1, 1, 4, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 30)),
            new com.aspose.barcode.internal.tuple.Pair(1, "~")));
        symbols.add(new Symbol(95, new int[] { 1, 1, 4, 1, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString((char) 31)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString((char)127))));
        // Values 96 and 97 carry FNC4 and FNC2 in both A and B, and "96" and "97" in C.
        symbols.add(new Symbol(96, new int[] { 1, 1, 4, 3, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(FNC4))));
            symbols.add(new Symbol(97, new int[] { 4, 1, 1, 1, 1, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(FNC2))));
        // Value 98 is START_A in A and SHIFT in B.
        symbols.add(new Symbol(98, new int[] { 4, 1, 1, 3, 1, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(START_A)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(SHIFT))));
            // Under A and B, value 99 holds CODE_C, so a CODE_C marker resolves to this symbol and
            // nextMode then switches to C.
            symbols.add(new Symbol(99, new int[] { 1, 1, 3, 1, 4, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(CODE_C))));
        // CODE_B under A and C makes value 100 the switch into B from those sets; under B it
        // stands for FNC1 instead.
        symbols.add(new Symbol(100, new int[] { 1, 1, 4, 1, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(CODE_B)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(FNC1)),
            new com.aspose.barcode.internal.tuple.Pair(2, CharHelper.toString(CODE_B))));
        // Value 101 switches into A from B or C; under A it stands for FNC1.
        symbols.add(new Symbol(101, new int[] { 3, 1, 1, 1, 4, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(FNC1)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(CODE_A)),
            new com.aspose.barcode.internal.tuple.Pair(2, CharHelper.toString(CODE_A))));
        symbols.add(new Symbol(102, new int[] { 4, 1, 1, 1, 3, 1 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(FNC3)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(FNC3)),
            new com.aspose.barcode.internal.tuple.Pair(2, CharHelper.toString(FNC3))));
        // PAD resolves to value 103 in every set, so the padding appended by splitToCodeSets never
        // changes the active set.
        symbols.add(new Symbol(103, new int[] { 2, 1, 1, 4, 1, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(PAD)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(PAD)),
            new com.aspose.barcode.internal.tuple.Pair(2, CharHelper.toString(PAD))));
        // Value 104 is START_B in A, FNC1_ALT in B and SHIFT in C; the checksum token "104"
        // reaches it through SHIFT.
        symbols.add(new Symbol(104, new int[] { 2, 1, 1, 2, 1, 4 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(START_B)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(FNC1_ALT)),
            new com.aspose.barcode.internal.tuple.Pair(2, CharHelper.toString(SHIFT))));
        // Under C, value 105 holds START_B, which is what the checksum token "105" is mapped to.
        symbols.add(new Symbol(105, new int[] { 2, 1, 1, 2, 3, 2 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(UPPER_SHIFT)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(UPPER_SHIFT)),
            new com.aspose.barcode.internal.tuple.Pair(2, CharHelper.toString(START_B))));
        // Under C, value 106 holds START_C, which is what the checksum token "106" is mapped to.
        symbols.add(new Symbol(106, new int[] { 2, 1, 1, 1, 3, 3 },
            new com.aspose.barcode.internal.tuple.Pair(0, CharHelper.toString(LATCH_B)),
            new com.aspose.barcode.internal.tuple.Pair(1, CharHelper.toString(LATCH_B)),
            new com.aspose.barcode.internal.tuple.Pair(2, CharHelper.toString(START_C))));
    }

    /**
     * Hands the text settings to BarcodeGenerator; the symbol tables are static and already built
     * by class initialization.
     */
    public Code16KEncoder(BarcodeText barcodeText) {
        super(barcodeText);
    }

    /**
     * Returns the module string for text, or an empty string for blank input. It throws
     * BarCodeException when the prepared text needs fewer than 2 or more than 16 rows, when a
     * character has no symbol in the active code set, or when the checksum is switched off but
     * required.
     */
    @Override
    public String encode(String text) {
        if (StringUtil.isNullOrEmpty(StringUtil.trim(text)))
            return StringUtil.EMPTY;

        // Stores the caller's text as given, before any markers or padding are added.
        setEncodedText(text);

        // split.first is the marker-annotated text and split.second is the row count.
        Pair<String, Integer> split = splitToCodeSets(text);
        if (split == null)
            return StringUtil.EMPTY;

        text = split.first;
        if (StringUtil.isNullOrEmpty(StringUtil.trim(text)))
            return StringUtil.EMPTY;

        // splitToCodeSets raises the length to at least 10 symbols, so rows starts at 2. More than
        // 80 symbols give more than 16 rows, which is rejected here.
        int rows = split.second;
        if (rows < 2)
            throw new BarCodeException("Code 16K - too short string. Please make codetext longer.");
        if (rows > 16)
            throw new BarCodeException("Code 16K - too long string. Please make codetext shorter.");

        // Holds the value of every emitted symbol in order, start symbol first, to feed the
        // checksum. tokens holds the matching module strings at the same positions.
        IntList symbolValues = new IntList();
        int row = 1;

        // splitToCodeSets always makes the prepared text start with CODE_A, CODE_B or CODE_C, so
        // one of the switch cases below sets the real starting set.
        int currentCodeSet = 1; 
        ItemList<String> tokens = new ItemList<String>();

        // The start character encodes both the row count and the initial code set
        switch (text.charAt(START_INDEX - 1)) {
        case CODE_A:
            currentCodeSet = CodeSet.A;
            // The start value is (rows - 2) * 7 plus the code set. For example, 4 rows starting in
            // C give 2 * 7 + 2 = 16, and 16 rows give at most 100. getItem uses this value as an
            // index because the table is in value order.
            tokens.addItem(widthsToBits(symbols.getItem((rows - 2) * 7 + CodeSet.A).widths, true));
            // The marker is consumed here because the start symbol already selects the initial
            // set.
            text = StringUtil.remove(text, 0, 1);
            symbolValues.addItem((rows - 2) * 7 + CodeSet.A);
            break;
        case CODE_B:
            currentCodeSet = CodeSet.B;
            tokens.addItem(widthsToBits(symbols.getItem((rows - 2) * 7 + CodeSet.B).widths, true));
            text = StringUtil.remove(text, 0, 1);
            symbolValues.addItem((rows - 2) * 7 + CodeSet.B);
            break;
        case CODE_C:
            currentCodeSet = CodeSet.C;
            tokens.addItem(widthsToBits(symbols.getItem((rows - 2) * 7 + CodeSet.C).widths, true));
            text = StringUtil.remove(text, 0, 1);
            symbolValues.addItem((rows - 2) * 7 + CodeSet.C);
            break;
        }

        // Consumes the prepared text one symbol at a time; each step adds one module string to
        // tokens and one value to symbolValues.
        while (text.length() > 0) {
            String tmp;

            // In C, one symbol covers two digits. Anything else, such as a switch or PAD marker,
            // is looked up as a single character.
            if (currentCodeSet == CodeSet.C) {  
                if (text.length() < 2)
                    tmp = StringUtil.substring(text, 0, 1);
                else {
                    tmp = StringUtil.substring(text, 0, 2);
                    if (CharUtils.isDigits(tmp) == false)
                        tmp = StringUtil.substring(text, 0, 1);  
                }

                // Looks the text up under the active set; for example, "12" in C gives symbol 12.
                Symbol curr = symbols.findSymbol(currentCodeSet, tmp);
                if (curr == null)
                    throw new BarCodeException(StringUtil.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{tmp}));
                // If the symbol is a switch, for example a CODE_B marker resolving to value 100
                // under C, the following characters are read in the new set.
                currentCodeSet = nextMode(currentCodeSet, curr);

                tokens.addItem(widthsToBits(curr.widths, true));
                symbolValues.addItem(curr.value);

                // Removes one or two characters, matching what the symbol covered.
                text = StringUtil.remove(text, 0, tmp.length());
            } else {
                // In A or B, every symbol covers exactly one character.
                tmp = CharHelper.toString(text.charAt(0));
                Symbol curr = symbols.findSymbol(currentCodeSet, tmp);
                if (curr == null)
                    throw new BarCodeException(StringUtil.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{CharHelper.toString(text.charAt(0))}));

                currentCodeSet = nextMode(currentCodeSet, curr);

                tokens.addItem(widthsToBits(curr.widths, true));
                symbolValues.addItem(curr.value);
                text = StringUtil.remove(text, 0, 1);
            }
        }

        // Counts the symbols placed in the current row; each row holds at most segmentMax data
        // symbols.
        int segment = 0;
        int segmentMax = 5;
        DecodedText encoded = new DecodedText();

        // Each row: left guard pattern, up to five symbols, right guard pattern
        for (int i = 0; i < tokens.size(); i++) {
            // Trace with 8 tokens (2 rows): row 1 gets tokens 0 to 4, then a right guard and '\n'.
            // Row 2 gets tokens 5 to 7, and its last two places are taken by the check symbols
            // appended after the loop.
            int codeStart = i;
            RowPattern currPattern = rowPatterns.findRow(row);
            // Left guards are expanded with the flag false, so their runs begin with '1'. Symbols
            // and right guards use true and begin with '0'.
            encoded.append(widthsToBits(currPattern.leftWidths, false));
            while ((segment < segmentMax) && (i < tokens.size())) {
                encoded.append(tokens.getItem(i));
                i++;
                segment++;
            }

            segment = 0;

            // The last row is left open so that the check symbols and its right guard can be
            // appended after the loop.
            if (i < tokens.size()) {
                encoded.append(widthsToBits(currPattern.rightWidths, true));
                encoded.append('\n');
            }

            // The inner loop leaves i on the next unused token, so stepping back one lets the
            // for-loop's increment land on it. A row receives only one token when that token is
            // the last, so skipping the step back then simply ends the loop.
            if (i > codeStart + 1)
                i--;

            row++;
        }

        // Each symbol value becomes one char; for example, the values 1, 33, 34 give the
        // characters with those codes. The checksum encoder receives the values in this form.
        String checksumText = "";
        Iterator iterator = symbolValues.iterator();
        while (iterator.hasNext()) {
            int value = (Integer) iterator.next();
            checksumText += (char)value;
        }

        // Switching the checksum off is rejected when ChecksumFactory requires one for the
        // configured encode type.
        if ((getChecksumMode() == EnableChecksum.NO) && (ChecksumFactory.isChecksumRequired(getSettings().getEncodeType())))
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{getSettings().getEncodeType()}));

        // With the checksum off and not required, no check symbols are written, and the last row
        // carries only its data symbols.
        if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES)) {
            // When createEncoder gives null, nothing is appended for the checksum.
            Checksum checksum = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), checksumText);

            if (checksum != null) {
                checksumText = checksum.calculate();
                if (checksumText != null) {
                    // The display text is set to the raw checksum output, before its tokens are
                    // turned into symbols.
                    setDisplayText(checksumText);
                    // The checksum output is read as ';'-separated symbol values, and each one is
                    // appended as a code set C symbol.
                    for (String token : StringUtil.split(checksumText, new char[] { ';' })) {
                        switch (functionCodes.indexOf(token)) {
                        case 0:
                            token = CharHelper.toString(CODE_B);
                            break;
                        case 1:
                            token = CharHelper.toString(CODE_A);
                            break;
                        case 2:
                            token = CharHelper.toString(FNC3);
                            break;
                        case 3:
                            token = CharHelper.toString(PAD);
                            break;
                        case 4:
                            token = CharHelper.toString(SHIFT);
                            break;
                        case 5:
                            token = CharHelper.toString(START_B);
                            break;
                        case 6:
                            token = CharHelper.toString(START_C);
                            break;
                        }

                        // Plain numbers are widened to two digits to match the C strings; for
                        // example, "7" becomes "07" and selects symbol 7. Markers chosen by the
                        // switch above contain no digits and stay as they are.
                        if (CharUtils.isDigits(token))
                            token = StringUtil.padLeft(token, 2, '0');
                        // 2 is CodeSet.C, where each value from 0 to 99 is its own two-digit
                        // string and 100 to 106 are the markers chosen above.
                        Symbol curr = symbols.findSymbol(2, token);
                        if (curr == null)
                            throw new BarCodeException("Code 16K - unable to find symbol for char.");

                        encoded.append(widthsToBits(curr.widths, true));
                    }
                }
            }
        }

        // Closes the last row with the right guard of row number rows, the same pattern its left
        // guard came from.
        encoded.append(widthsToBits(rowPatterns.findRow(rows).rightWidths, true));

        // Rows are separated by '\n', with no newline after the last row.
        return encoded.toString();
    }

    // Expands module widths into alternating runs of '1' and '0'
    private static String widthsToBits(IntList widths, boolean startDark) {
        // With the flag true, even-indexed widths become '0' runs and odd-indexed widths become
        // '1' runs; with false it is the reverse. For example, {3,2,1,1} with true gives
        // "0001101", and the left guard {3,2,1,1,1} with false gives "11100101".
        String result = "";
        for (int i = 0; i < widths.size(); i++) {
            boolean currChar = (i % 2 == 0);
            if (startDark)
                currChar = !currChar;
            // Padding the empty string on the right yields a run of exactly that many copies of
            // the chosen character.
            result = result + StringUtil.padRight("", widths.getItem(i).intValue(), currChar ? '1' : '0');
        }
        return result;
    }

    // Inserts code set switch characters and pad characters; returns the prepared text and the row count
    private Pair<String, Integer> splitToCodeSets(String text) {
        // Worked example for "AB12": 'A' and 'B' stay in B, and "12" becomes CODE_C + "12" with
        // charCount 1. CODE_B is then prepended, giving a length of 6 + 2 - 1 = 7, rounded up to
        // 10. Three PAD markers are appended and the method returns 2 rows.
        DecodedText result = new DecodedText();
        String current = text;
        // Starts in B, which matches the CODE_B inserted at the front when no other marker begins
        // the text.
        int currentCodeSet = CodeSet.B;
        // Counts digit pairs; each pair adds two characters to result but only one symbol, so it
        // is subtracted when sizing.
        int charCount = 0; 

        while (current.length() > 0) {

            // Any two leading digits go to C, even a single pair between letters; once in C,
            // further pairs need no marker.
            if (current.length() >= 2) {
                String tmp = StringUtil.substring(current, 0, 2);
                if (CharUtils.isDigits(tmp)) {
                    result.append((currentCodeSet == CodeSet.C) ? tmp :
                    StringUtil.concat(new String[]{CharHelper.toString(CODE_C), tmp}));
                    currentCodeSet = CodeSet.C;
                    current = StringUtil.remove(current, 0, 2);
                    charCount++;
                    continue;
                }
            }

            // The code sets in which some symbol carries exactly this character.
            ItemList<Integer> codeSets = symbols.symbolsWithChar(current.charAt(0));
            if (codeSets.containsItem(currentCodeSet)) {
                result.append(current.charAt(0));
            } else if (codeSets.size() == 0) {
                result.append(current.charAt(0));
            } else {
                // B is preferred whenever it holds the character. Otherwise the first listed set
                // is taken; for example, a control character is found only in A and gets CODE_A in
                // front of it.
                int nextCodeSet = codeSets.containsItem(CodeSet.B) ? CodeSet.B : codeSets.getItem(0);
                int switchChar = 0;
                if (nextCodeSet == CodeSet.A)
                    switchChar = CODE_A;
                else
                    switchChar = CODE_B;
                // The switch stays in effect for the following characters; later characters switch
                // back with their own marker when needed.
                result.append(StringUtil.concat(new Object[]{CharHelper.toString((char)switchChar), current.charAt(0)}));
                currentCodeSet = nextCodeSet;
            }

            current = StringUtil.remove(current, 0, 1);
        }

        // The start symbol needs a leading switch marker. If the text begins in the default set B
        // without one, CODE_B is inserted.
        if ((result.length() > 0) && (result.charAt(0) != CODE_A) && (result.charAt(0) != CODE_B) && (result.charAt(0) != CODE_C))
            result = result.insert(0, CharHelper.toString(CODE_B));

        // The symbol count is the characters minus one per digit pair, plus two for the check
        // symbols.
        int length = result.length() + 2 - charCount;

        // Rounds up to whole rows of five; for example, 7 becomes 10 and 13 becomes 15.
        int leftover = length % 5;
        if (leftover > 0)
            length = length + 5 - leftover;

        // Enforces at least two rows.
        if (length < 10)
            length = 10; 

        // Fills the remaining places with PAD markers until the symbol count reaches length.
        while (result.length() - charCount + 2 < length) {
            result.append(PAD);
        }

        // length is a multiple of 5, so length / 5 is the exact row count; for example, 10 gives
        // 2.
        return new Pair<String, Integer>(result.toString(), length / 5);
    }

    /**
     * Returns the code set the symbol switches to when its string under the current set is a
     * CODE_A, CODE_B or CODE_C marker, and the current set otherwise. For example, symbol 99 read
     * in B holds CODE_C and gives C, while symbol 33 read in B leaves B unchanged.
     */
    private int nextMode(int currentCodeSet, Symbol symbol) {
        Iterator<KeyValuePair<Integer, String>> iterator = symbol.chars.entryIterator();
        while (iterator.hasNext()) {
            KeyValuePair<Integer, String> tmp = iterator.next();
            // Only the entry for the set the symbol was read in counts, because one symbol means
            // different things per set: value 100 is CODE_B in A and C but FNC1 in B.
            if (tmp.getKey() != currentCodeSet)
                continue;
            if (StringUtil.equals(tmp.getValue(), CharHelper.toString(CODE_A)))
                return CodeSet.A;
            if (StringUtil.equals(tmp.getValue(), CharHelper.toString(CODE_B)))
                return CodeSet.B;
            if (StringUtil.equals(tmp.getValue(), CharHelper.toString(CODE_C)))
                return CodeSet.C;
        }

        // No matching switch marker, so the active set is kept.
        return currentCodeSet;
    }
}
