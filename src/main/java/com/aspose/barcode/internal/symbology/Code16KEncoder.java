/*
 * Turns a text string into a multi-row barcode drawing made of '1' (bar) and '0' (space) modules,
 * with rows separated by newlines. buildCodewords first walks the text and picks code set A, B or
 * C for each character or digit pair. It inserts switch markers and PAD chars so that the codeword
 * count, plus two check symbols, fills whole rows of five, and it returns the row count.
 * encodeText then turns the leading marker into a start codeword that also carries the row count,
 * maps each remaining character or digit pair to a symbol of the active set, and lays the symbols
 * out five per row between row-specific edge patterns. It appends check symbols from the checksum
 * encoder to the last row; both steps read two static tables, built once at class load, of row
 * edge patterns and of 107 symbols with bar patterns and per-set labels.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CharUtils;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.Iterator;

/**
 * Instances only carry the options and codetext state kept by SymbologyBase. The static tables
 * below are filled by initialize() when the class loads and are only read by the methods of this
 * class.
 */
public class Code16KEncoder extends SymbologyBase {

    /**
     * Marker char codes that the symbol table uses as labels and that buildCodewords writes into
     * its intermediate string; the methods below write the same numbers as int or octal char
     * literals, such as 208 and '\320' for CODE_B.
     */
    private static final char FNC3 = (char) 202;

    private static final char FNC2 = (char) 203;

    private static final char SHIFT = (char) 204;

    private static final char FNC4 = (char) 205;

    private static final char PAD = (char) 206;

    /**
     * CODE_A, CODE_B and CODE_C switch the active code set: nextMode returns set 0, 1 or 2 when
     * the symbol just emitted carries one of them as its label in the current set.
     */
    private static final char CODE_A = (char) 207;

    private static final char CODE_B = (char) 208;

    private static final char CODE_C = (char) 209;

    private static final char FNC1 = (char) 210;

    private static final char FNC2_B = (char) 211;

    private static final char FNC3_B = (char) 213;

    private static final char FNC4_B = (char) 214;

    private static final char FNC1_B = (char) 215;

    /**
     * START_C and START_B are the set-A and set-B labels of symbols 105 and 106.
     */
    private static final char START_C = (char) 217;

    private static final char START_B = (char) 218;

    private static final int FIRST_ROW = 1;

    /**
     * Row edge patterns, looked up by row number 1 to 16 through getRow; each left pattern has
     * five module widths and each right pattern four.
     */
    private static RowTable ROW_TABLE;

    /**
     * Symbols are added in value order 0 to 106, so each symbol's list position equals its value,
     * which encodeText relies on when it fetches the start symbol by index.
     */
    private static SymbolTable SYMBOL_TABLE;

    /**
     * Initializing this field runs initialize() during class loading. ROW_TABLE and SYMBOL_TABLE
     * are declared above with no initializer, so nothing resets them afterwards; a table declared
     * below this line with its own initializer would be reset after initialize() fills it.
     */
    private static String INIT_RESULT = initialize();

    /**
     * Maps the check value strings "100" to "106" to indices 0 to 6 for the switch in encodeText,
     * because those values have no two-digit set-C label to match.
     */
    private static final StringIndexMap CHECKSUM_KEYS = new StringIndexMap(new String[]{"100", "101", "102", "103", "104", "105", "106"});

    /**
     * Fills the row table, then the symbol table, and returns a fixed string only so that it can
     * serve as a static field initializer.
     */
    private static String initialize() {
        initRowTable();
        initSymbolTable();
        return "ok";
    }

    /**
     * Each row's left pattern spans 8 modules and its right pattern 7; for example, row 1 gives
     * 3+2+1+1+1 and 3+2+1+1. Rows 9 to 16 reuse the left patterns of rows 1 to 8 and differ only
     * in their right pattern, so only the pair of patterns tells those rows apart.
     */
    private static void initRowTable() {
        ROW_TABLE = new RowTable();
        ROW_TABLE.add(new RowEncoding(1, new int[]{3, 2, 1, 1, 1}, new int[]{3, 2, 1, 1}));
        ROW_TABLE.add(new RowEncoding(2, new int[]{2, 2, 2, 1, 1}, new int[]{2, 2, 2, 1}));
        ROW_TABLE.add(new RowEncoding(3, new int[]{2, 1, 2, 2, 1}, new int[]{2, 1, 2, 2}));
        ROW_TABLE.add(new RowEncoding(4, new int[]{1, 4, 1, 1, 1}, new int[]{1, 4, 1, 1}));
        ROW_TABLE.add(new RowEncoding(5, new int[]{1, 1, 3, 2, 1}, new int[]{1, 1, 3, 2}));
        ROW_TABLE.add(new RowEncoding(6, new int[]{1, 2, 3, 1, 1}, new int[]{1, 2, 3, 1}));
        ROW_TABLE.add(new RowEncoding(7, new int[]{1, 1, 1, 4, 1}, new int[]{1, 1, 1, 4}));
        ROW_TABLE.add(new RowEncoding(8, new int[]{3, 1, 1, 2, 1}, new int[]{3, 1, 1, 2}));
        ROW_TABLE.add(new RowEncoding(9, new int[]{3, 2, 1, 1, 1}, new int[]{1, 1, 3, 2}));
        ROW_TABLE.add(new RowEncoding(10, new int[]{2, 2, 2, 1, 1}, new int[]{1, 2, 3, 1}));
        ROW_TABLE.add(new RowEncoding(11, new int[]{2, 1, 2, 2, 1}, new int[]{1, 1, 1, 4}));
        ROW_TABLE.add(new RowEncoding(12, new int[]{1, 4, 1, 1, 1}, new int[]{3, 1, 1, 2}));
        ROW_TABLE.add(new RowEncoding(13, new int[]{1, 1, 3, 2, 1}, new int[]{3, 2, 1, 1}));
        ROW_TABLE.add(new RowEncoding(14, new int[]{1, 2, 3, 1, 1}, new int[]{2, 2, 2, 1}));
        ROW_TABLE.add(new RowEncoding(15, new int[]{1, 1, 1, 4, 1}, new int[]{2, 1, 2, 2}));
        ROW_TABLE.add(new RowEncoding(16, new int[]{3, 1, 1, 2, 1}, new int[]{1, 4, 1, 1}));
    }

    // Each symbol carries its labels for code set A (0), B (1) and C (2).
    private static void initSymbolTable() {
        // Single-label entries copy their set-A label to set B and take the two-digit value as
        // their set-C label, so symbol 16 matches "0" in sets A and B and "16" in set C. Patterns
        // have six widths, such as 2+1+2+2+2+2 = 11 modules for symbol 0.
        SYMBOL_TABLE = new SymbolTable();
        SYMBOL_TABLE.add(new Symbol(0, new int[]{2, 1, 2, 2, 2, 2}, new Pair(Integer.valueOf(0), " ")));
        SYMBOL_TABLE.add(new Symbol(1, new int[]{2, 2, 2, 1, 2, 2}, new Pair(Integer.valueOf(0), "!")));
        SYMBOL_TABLE.add(new Symbol(2, new int[]{2, 2, 2, 2, 2, 1}, new Pair(Integer.valueOf(0), "\"")));
        SYMBOL_TABLE.add(new Symbol(3, new int[]{1, 2, 1, 2, 2, 3}, new Pair(Integer.valueOf(0), "#")));
        SYMBOL_TABLE.add(new Symbol(4, new int[]{1, 2, 1, 3, 2, 2}, new Pair(Integer.valueOf(0), "$")));
        SYMBOL_TABLE.add(new Symbol(5, new int[]{1, 3, 1, 2, 2, 2}, new Pair(Integer.valueOf(0), "%")));
        SYMBOL_TABLE.add(new Symbol(6, new int[]{1, 2, 2, 2, 1, 3}, new Pair(Integer.valueOf(0), "&")));
        SYMBOL_TABLE.add(new Symbol(7, new int[]{1, 2, 2, 3, 1, 2}, new Pair(Integer.valueOf(0), "'")));
        SYMBOL_TABLE.add(new Symbol(8, new int[]{1, 3, 2, 2, 1, 2}, new Pair(Integer.valueOf(0), "(")));
        SYMBOL_TABLE.add(new Symbol(9, new int[]{2, 2, 1, 2, 1, 3}, new Pair(Integer.valueOf(0), ")")));
        SYMBOL_TABLE.add(new Symbol(10, new int[]{2, 2, 1, 3, 1, 2}, new Pair(Integer.valueOf(0), "*")));
        SYMBOL_TABLE.add(new Symbol(11, new int[]{2, 3, 1, 2, 1, 2}, new Pair(Integer.valueOf(0), "+")));
        SYMBOL_TABLE.add(new Symbol(12, new int[]{1, 1, 2, 2, 3, 2}, new Pair(Integer.valueOf(0), ",")));
        SYMBOL_TABLE.add(new Symbol(13, new int[]{1, 2, 2, 1, 3, 2}, new Pair(Integer.valueOf(0), "-")));
        SYMBOL_TABLE.add(new Symbol(14, new int[]{1, 2, 2, 2, 3, 1}, new Pair(Integer.valueOf(0), ".")));
        SYMBOL_TABLE.add(new Symbol(15, new int[]{1, 1, 3, 2, 2, 2}, new Pair(Integer.valueOf(0), "/")));
        SYMBOL_TABLE.add(new Symbol(16, new int[]{1, 2, 3, 1, 2, 2}, new Pair(Integer.valueOf(0), "0")));
        SYMBOL_TABLE.add(new Symbol(17, new int[]{1, 2, 3, 2, 2, 1}, new Pair(Integer.valueOf(0), "1")));
        SYMBOL_TABLE.add(new Symbol(18, new int[]{2, 2, 3, 2, 1, 1}, new Pair(Integer.valueOf(0), "2")));
        SYMBOL_TABLE.add(new Symbol(19, new int[]{2, 2, 1, 1, 3, 2}, new Pair(Integer.valueOf(0), "3")));
        SYMBOL_TABLE.add(new Symbol(20, new int[]{2, 2, 1, 2, 3, 1}, new Pair(Integer.valueOf(0), "4")));
        SYMBOL_TABLE.add(new Symbol(21, new int[]{2, 1, 3, 2, 1, 2}, new Pair(Integer.valueOf(0), "5")));
        SYMBOL_TABLE.add(new Symbol(22, new int[]{2, 2, 3, 1, 1, 2}, new Pair(Integer.valueOf(0), "6")));
        SYMBOL_TABLE.add(new Symbol(23, new int[]{3, 1, 2, 1, 3, 1}, new Pair(Integer.valueOf(0), "7")));
        SYMBOL_TABLE.add(new Symbol(24, new int[]{3, 1, 1, 2, 2, 2}, new Pair(Integer.valueOf(0), "8")));
        SYMBOL_TABLE.add(new Symbol(25, new int[]{3, 2, 1, 1, 2, 2}, new Pair(Integer.valueOf(0), "9")));
        SYMBOL_TABLE.add(new Symbol(26, new int[]{3, 2, 1, 2, 2, 1}, new Pair(Integer.valueOf(0), ":")));
        SYMBOL_TABLE.add(new Symbol(27, new int[]{3, 1, 2, 2, 1, 2}, new Pair(Integer.valueOf(0), ";")));
        SYMBOL_TABLE.add(new Symbol(28, new int[]{3, 2, 2, 1, 1, 2}, new Pair(Integer.valueOf(0), "<")));
        SYMBOL_TABLE.add(new Symbol(29, new int[]{3, 2, 2, 2, 1, 1}, new Pair(Integer.valueOf(0), "=")));
        SYMBOL_TABLE.add(new Symbol(30, new int[]{2, 1, 2, 1, 2, 3}, new Pair(Integer.valueOf(0), ">")));
        SYMBOL_TABLE.add(new Symbol(31, new int[]{2, 1, 2, 3, 2, 1}, new Pair(Integer.valueOf(0), "?")));
        SYMBOL_TABLE.add(new Symbol(32, new int[]{2, 3, 2, 1, 2, 1}, new Pair(Integer.valueOf(0), "@")));
        SYMBOL_TABLE.add(new Symbol(33, new int[]{1, 1, 1, 3, 2, 3}, new Pair(Integer.valueOf(0), "A")));
        SYMBOL_TABLE.add(new Symbol(34, new int[]{1, 3, 1, 1, 2, 3}, new Pair(Integer.valueOf(0), "B")));
        SYMBOL_TABLE.add(new Symbol(35, new int[]{1, 3, 1, 3, 2, 1}, new Pair(Integer.valueOf(0), "C")));
        SYMBOL_TABLE.add(new Symbol(36, new int[]{1, 1, 2, 3, 1, 3}, new Pair(Integer.valueOf(0), "D")));
        SYMBOL_TABLE.add(new Symbol(37, new int[]{1, 3, 2, 1, 1, 3}, new Pair(Integer.valueOf(0), "E")));
        SYMBOL_TABLE.add(new Symbol(38, new int[]{1, 3, 2, 3, 1, 1}, new Pair(Integer.valueOf(0), "F")));
        SYMBOL_TABLE.add(new Symbol(39, new int[]{2, 1, 1, 3, 1, 3}, new Pair(Integer.valueOf(0), "G")));
        SYMBOL_TABLE.add(new Symbol(40, new int[]{2, 3, 1, 1, 1, 3}, new Pair(Integer.valueOf(0), "H")));
        SYMBOL_TABLE.add(new Symbol(41, new int[]{2, 3, 1, 3, 1, 1}, new Pair(Integer.valueOf(0), "I")));
        SYMBOL_TABLE.add(new Symbol(42, new int[]{1, 1, 2, 1, 3, 3}, new Pair(Integer.valueOf(0), "J")));
        SYMBOL_TABLE.add(new Symbol(43, new int[]{1, 1, 2, 3, 3, 1}, new Pair(Integer.valueOf(0), "K")));
        SYMBOL_TABLE.add(new Symbol(44, new int[]{1, 3, 2, 1, 3, 1}, new Pair(Integer.valueOf(0), "L")));
        SYMBOL_TABLE.add(new Symbol(45, new int[]{1, 1, 3, 1, 2, 3}, new Pair(Integer.valueOf(0), "M")));
        SYMBOL_TABLE.add(new Symbol(46, new int[]{1, 1, 3, 3, 2, 1}, new Pair(Integer.valueOf(0), "N")));
        SYMBOL_TABLE.add(new Symbol(47, new int[]{1, 3, 3, 1, 2, 1}, new Pair(Integer.valueOf(0), "O")));
        SYMBOL_TABLE.add(new Symbol(48, new int[]{3, 1, 3, 1, 2, 1}, new Pair(Integer.valueOf(0), "P")));
        SYMBOL_TABLE.add(new Symbol(49, new int[]{2, 1, 1, 3, 3, 1}, new Pair(Integer.valueOf(0), "Q")));
        SYMBOL_TABLE.add(new Symbol(50, new int[]{2, 3, 1, 1, 3, 1}, new Pair(Integer.valueOf(0), "R")));
        SYMBOL_TABLE.add(new Symbol(51, new int[]{2, 1, 3, 1, 1, 3}, new Pair(Integer.valueOf(0), "S")));
        SYMBOL_TABLE.add(new Symbol(52, new int[]{2, 1, 3, 3, 1, 1}, new Pair(Integer.valueOf(0), "T")));
        SYMBOL_TABLE.add(new Symbol(53, new int[]{2, 1, 3, 1, 3, 1}, new Pair(Integer.valueOf(0), "U")));
        SYMBOL_TABLE.add(new Symbol(54, new int[]{3, 1, 1, 1, 2, 3}, new Pair(Integer.valueOf(0), "V")));
        SYMBOL_TABLE.add(new Symbol(55, new int[]{3, 1, 1, 3, 2, 1}, new Pair(Integer.valueOf(0), "W")));
        SYMBOL_TABLE.add(new Symbol(56, new int[]{3, 3, 1, 1, 2, 1}, new Pair(Integer.valueOf(0), "X")));
        SYMBOL_TABLE.add(new Symbol(57, new int[]{3, 1, 2, 1, 1, 3}, new Pair(Integer.valueOf(0), "Y")));
        SYMBOL_TABLE.add(new Symbol(58, new int[]{3, 1, 2, 3, 1, 1}, new Pair(Integer.valueOf(0), "Z")));
        SYMBOL_TABLE.add(new Symbol(59, new int[]{3, 3, 2, 1, 1, 1}, new Pair(Integer.valueOf(0), "[")));
        SYMBOL_TABLE.add(new Symbol(60, new int[]{3, 1, 4, 1, 1, 1}, new Pair(Integer.valueOf(0), "\\")));
        SYMBOL_TABLE.add(new Symbol(61, new int[]{2, 2, 1, 4, 1, 1}, new Pair(Integer.valueOf(0), "]")));
        SYMBOL_TABLE.add(new Symbol(62, new int[]{4, 3, 1, 1, 1, 1}, new Pair(Integer.valueOf(0), "^")));
        SYMBOL_TABLE.add(new Symbol(63, new int[]{1, 1, 1, 2, 2, 4}, new Pair(Integer.valueOf(0), "_")));
        // From symbol 64 to 95, the set-A label is a control character and the set-B label a
        // separate printable character, while set C still gets the padded value, here "64".
        SYMBOL_TABLE.add(new Symbol(64, new int[]{1, 1, 1, 4, 2, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\0')), new Pair(Integer.valueOf(1), "`")));
        SYMBOL_TABLE.add(new Symbol(65, new int[]{1, 2, 1, 1, 2, 4}, new Pair(Integer.valueOf(0), CharHelper.toString('\001')), new Pair(Integer.valueOf(1), "a")));
        SYMBOL_TABLE.add(new Symbol(66, new int[]{1, 2, 1, 4, 2, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\002')), new Pair(Integer.valueOf(1), "b")));
        SYMBOL_TABLE.add(new Symbol(67, new int[]{1, 4, 1, 1, 2, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\003')), new Pair(Integer.valueOf(1), "c")));
        SYMBOL_TABLE.add(new Symbol(68, new int[]{1, 4, 1, 2, 2, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\004')), new Pair(Integer.valueOf(1), "d")));
        SYMBOL_TABLE.add(new Symbol(69, new int[]{1, 1, 2, 2, 1, 4}, new Pair(Integer.valueOf(0), CharHelper.toString('\005')), new Pair(Integer.valueOf(1), "e")));
        SYMBOL_TABLE.add(new Symbol(70, new int[]{1, 1, 2, 4, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\006')), new Pair(Integer.valueOf(1), "f")));
        SYMBOL_TABLE.add(new Symbol(71, new int[]{1, 2, 2, 1, 1, 4}, new Pair(Integer.valueOf(0), CharHelper.toString('\007')), new Pair(Integer.valueOf(1), "g")));
        SYMBOL_TABLE.add(new Symbol(72, new int[]{1, 2, 2, 4, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\b')), new Pair(Integer.valueOf(1), "h")));
        SYMBOL_TABLE.add(new Symbol(73, new int[]{1, 4, 2, 1, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\t')), new Pair(Integer.valueOf(1), "i")));
        SYMBOL_TABLE.add(new Symbol(74, new int[]{1, 4, 2, 2, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\n')), new Pair(Integer.valueOf(1), "j")));
        SYMBOL_TABLE.add(new Symbol(75, new int[]{2, 4, 1, 2, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\013')), new Pair(Integer.valueOf(1), "k")));
        SYMBOL_TABLE.add(new Symbol(76, new int[]{2, 2, 1, 1, 1, 4}, new Pair(Integer.valueOf(0), CharHelper.toString('\f')), new Pair(Integer.valueOf(1), "l")));
        SYMBOL_TABLE.add(new Symbol(77, new int[]{4, 1, 3, 1, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\r')), new Pair(Integer.valueOf(1), "m")));
        SYMBOL_TABLE.add(new Symbol(78, new int[]{2, 4, 1, 1, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\016')), new Pair(Integer.valueOf(1), "n")));
        SYMBOL_TABLE.add(new Symbol(79, new int[]{1, 3, 4, 1, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\017')), new Pair(Integer.valueOf(1), "o")));
        SYMBOL_TABLE.add(new Symbol(80, new int[]{1, 1, 1, 2, 4, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\020')), new Pair(Integer.valueOf(1), "p")));
        SYMBOL_TABLE.add(new Symbol(81, new int[]{1, 2, 1, 1, 4, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\021')), new Pair(Integer.valueOf(1), "q")));
        SYMBOL_TABLE.add(new Symbol(82, new int[]{1, 2, 1, 2, 4, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\022')), new Pair(Integer.valueOf(1), "r")));
        SYMBOL_TABLE.add(new Symbol(83, new int[]{1, 1, 4, 2, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\023')), new Pair(Integer.valueOf(1), "s")));
        SYMBOL_TABLE.add(new Symbol(84, new int[]{1, 2, 4, 1, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\024')), new Pair(Integer.valueOf(1), "t")));
        SYMBOL_TABLE.add(new Symbol(85, new int[]{1, 2, 4, 2, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\025')), new Pair(Integer.valueOf(1), "u")));
        SYMBOL_TABLE.add(new Symbol(86, new int[]{4, 1, 1, 2, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\026')), new Pair(Integer.valueOf(1), "v")));
        SYMBOL_TABLE.add(new Symbol(87, new int[]{4, 2, 1, 1, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString('\027')), new Pair(Integer.valueOf(1), "w")));
        SYMBOL_TABLE.add(new Symbol(88, new int[]{4, 2, 1, 2, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\030')), new Pair(Integer.valueOf(1), "x")));
        SYMBOL_TABLE.add(new Symbol(89, new int[]{2, 1, 2, 1, 4, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\031')), new Pair(Integer.valueOf(1), "y")));
        SYMBOL_TABLE.add(new Symbol(90, new int[]{2, 1, 4, 1, 2, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\032')), new Pair(Integer.valueOf(1), "z")));
        SYMBOL_TABLE.add(new Symbol(91, new int[]{4, 1, 2, 1, 2, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\033')), new Pair(Integer.valueOf(1), "{")));
        SYMBOL_TABLE.add(new Symbol(92, new int[]{1, 1, 1, 1, 4, 3}, new Pair(Integer.valueOf(0), CharHelper.toString('\034')), new Pair(Integer.valueOf(1), "|")));
        SYMBOL_TABLE.add(new Symbol(93, new int[]{1, 1, 1, 3, 4, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\035')), new Pair(Integer.valueOf(1), "}")));
        SYMBOL_TABLE.add(new Symbol(94, new int[]{1, 3, 1, 1, 4, 1}, new Pair(Integer.valueOf(0), CharHelper.toString('\036')), new Pair(Integer.valueOf(1), "~")));
        SYMBOL_TABLE.add(new Symbol(95, new int[]{1, 1, 4, 1, 1, 3}, new Pair(Integer.valueOf(0), CharHelper.toString('\037')), new Pair(Integer.valueOf(1), CharHelper.toString((char) 127))));
        // Symbols 96, 97 and 99 use the single-label form, so their marker is the label in both
        // sets A and B; symbol 99 thus moves sets A and B to set C through nextMode, while its
        // set-C label is "99".
        SYMBOL_TABLE.add(new Symbol(96, new int[]{1, 1, 4, 3, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 204))));
        SYMBOL_TABLE.add(new Symbol(97, new int[]{4, 1, 1, 1, 1, 3}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 203))));
        SYMBOL_TABLE.add(new Symbol(98, new int[]{4, 1, 1, 3, 1, 1}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 213)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 210))));
        SYMBOL_TABLE.add(new Symbol(99, new int[]{1, 1, 3, 1, 4, 1}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 209))));
        // Symbols 100 to 106 give set C a marker label instead of digits, which is why check
        // values "100" to "106" are translated before lookup. Symbol 100 (label 208 in sets A and
        // C) and symbol 101 (label 207 in sets B and C) carry the switches out of set C and
        // between A and B.
        SYMBOL_TABLE.add(new Symbol(100, new int[]{1, 1, 4, 1, 3, 1}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 208)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 205)), new Pair(Integer.valueOf(2), CharHelper.toString((char) 208))));
        SYMBOL_TABLE.add(new Symbol(101, new int[]{3, 1, 1, 1, 4, 1}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 205)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 207)), new Pair(Integer.valueOf(2), CharHelper.toString((char) 207))));
        SYMBOL_TABLE.add(new Symbol(102, new int[]{4, 1, 1, 1, 3, 1}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 202)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 202)), new Pair(Integer.valueOf(2), CharHelper.toString((char) 202))));
        SYMBOL_TABLE.add(new Symbol(103, new int[]{2, 1, 1, 4, 1, 2}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 206)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 206)), new Pair(Integer.valueOf(2), CharHelper.toString((char) 206))));
        SYMBOL_TABLE.add(new Symbol(104, new int[]{2, 1, 1, 2, 1, 4}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 214)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 211)), new Pair(Integer.valueOf(2), CharHelper.toString((char) 210))));
        SYMBOL_TABLE.add(new Symbol(105, new int[]{2, 1, 1, 2, 3, 2}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 217)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 217)), new Pair(Integer.valueOf(2), CharHelper.toString((char) 214))));
        SYMBOL_TABLE.add(new Symbol(106, new int[]{2, 1, 1, 1, 3, 3}, new Pair(Integer.valueOf(0), CharHelper.toString((char) 218)), new Pair(Integer.valueOf(1), CharHelper.toString((char) 218)), new Pair(Integer.valueOf(2), CharHelper.toString((char) 215))));
    }

    public Code16KEncoder(LinearOptions options1) {
        super(options1);
    }

    /**
     * Returns an empty string for text that is empty after StringUtil.trim, otherwise the module
     * rows. Throws BarCodeException when the row count falls outside 2 to 16, when a character has
     * no symbol in the active set, when a required checksum is disabled, or when a check value has
     * no set-C symbol.
     */
    @Override
    public String encodeText(String text) {
        if (StringUtil.isNullOrEmpty(StringUtil.trim(text)))
            return StringUtil.EMPTY;
        setCodetext(text);
        // b1.first is the marker-laden string that starts with a set marker, and b1.second is the
        // row count.
        Pair b1 = buildCodewords(text);
        if (b1 == null)
            return StringUtil.EMPTY;
        String codetext1 = (String) b1.first;
        if (StringUtil.isNullOrEmpty(StringUtil.trim(codetext1)))
            return StringUtil.EMPTY;
        int numRows = ((Integer) b1.second).intValue();
        // The limits 2 and 16 also bound the start codeword below: 7*(16-2)+2 = 100 is the largest
        // value it can take.
        if (numRows < 2)
            throw new BarCodeException("Code 16K - too short string. Please make codetext longer.");
        if (numRows > 16)
            throw new BarCodeException("Code 16K - too long string. Please make codetext shorter.");
        // Codeword values go into codewords for the checksum, and the matching bit strings go into
        // symbols for drawing; both lists grow in step.
        IntList codewords = new IntList();
        int rowNum = 1;
        int currentMode = 1;
        ItemList symbols = new ItemList();
        // buildCodewords starts a non-empty result with 207, 208 or 209, so one case matches. The
        // start symbol's value is 7*(numRows-2) plus the set; for example, three rows starting in
        // set C give 7*1+2 = 9. The marker is consumed without a symbol of its own.
        switch (codetext1.charAt(0)) {
            case 207:
                currentMode = 0;
                // get takes a list position, which is valid here because positions equal symbol
                // values.
                symbols.add(toBits(SYMBOL_TABLE.get(7 * (numRows - 2) + 0).pattern, true));
                codetext1 = StringUtil.remove(codetext1, 0, 1);
                codewords.add(Integer.valueOf(7 * (numRows - 2) + 0));
                break;
            case 208:
                currentMode = 1;
                symbols.add(toBits(SYMBOL_TABLE.get(7 * (numRows - 2) + 1).pattern, true));
                codetext1 = StringUtil.remove(codetext1, 0, 1);
                codewords.add(Integer.valueOf(7 * (numRows - 2) + 1));
                break;
            case 209:
                currentMode = 2;
                symbols.add(toBits(SYMBOL_TABLE.get(7 * (numRows - 2) + 2).pattern, true));
                codetext1 = StringUtil.remove(codetext1, 0, 1);
                codewords.add(Integer.valueOf(7 * (numRows - 2) + 2));
                break;
        }
        while (codetext1.length() > 0) {
            String symbolString;
            // In set C, two leading digits form one symbol such as "07". A lone trailing char, or
            // a pair that is not all digits such as one starting with PAD, is looked up as a
            // single character.
            if (currentMode == 2) {
                if (codetext1.length() < 2) {
                    symbolString = StringUtil.substring(codetext1, 0, 1);
                } else {
                    symbolString = StringUtil.substring(codetext1, 0, 2);
                    if (!CharUtils.isDigits(symbolString))
                        symbolString = StringUtil.substring(codetext1, 0, 1);
                }
            } else {
                symbolString = CharHelper.toString(codetext1.charAt(0));
            }
            // The lookup uses the set that was active before this symbol, so a switch marker is
            // found by its label in the old set.
            Symbol symbol = SYMBOL_TABLE.findSymbol(currentMode, symbolString);
            if (symbol == null)
                throw new BarCodeException(StringUtil.format("Code 16K - unable to find symbol for char - {0}.", new Object[]{symbolString}));
            // The switch takes effect for the next symbol; for example, CODE_C read in set B
            // matches symbol 99 and moves to set C.
            currentMode = nextMode(currentMode, symbol);
            symbols.add(toBits(symbol.pattern, true));
            codewords.add(Integer.valueOf(symbol.value));
            // Removes as many chars as were matched: two for a digit pair, otherwise one.
            codetext1 = StringUtil.remove(codetext1, 0, symbolString.length());
        }
        // Symbols are laid out five per row. With numRows*5-2 symbols, for example 8 for two rows,
        // the rows get 5 and 3, which leaves the last row's two slots for check symbols.
        int numSymbols = 0;
        int codewordsPerRow = 5;
        DecodedText builder = new DecodedText();
        for (int i = 0; i < symbols.size(); i++) {
            int i0 = i;
            // rowNum counts rows from 1 and selects that row's edge patterns.
            RowEncoding row = ROW_TABLE.getRow(rowNum);
            // Left patterns have no black flag, so they start with a bar. Symbols and right
            // patterns start with a space.
            builder.append(toBits(row.leftPattern, false));
            while (numSymbols < codewordsPerRow && i < symbols.size()) {
                builder.append((String) symbols.get(i));
                i++;
                numSymbols++;
            }
            numSymbols = 0;
            // A finished row that is not the last gets its right pattern and a newline. The last
            // row stays open, so its check symbols and right pattern are appended after the loop.
            if (i < symbols.size()) {
                builder.append(toBits(row.rightPattern, true));
                builder.append('\n');
            }
            // step back so the loop increment resumes at the next unused symbol
            if (i > i0 + 1)
                i--;
            rowNum++;
        }
        // Builds the checksum input as one char per codeword, start codeword included, whose code
        // is the codeword value; for example, value 33 becomes (char) 33.
        String symbols0 = StringUtil.EMPTY;
        Iterator<Integer> iterator = codewords.iterator();
        while (iterator.hasNext()) {
            int i = iterator.next().intValue();
            symbols0 = StringUtil.concat(symbols0, ObjectConverter.cloneIfCloneable(Character.valueOf((char) i)));
        }
        // Refuses to encode when the options disable the checksum but the checksum factory reports
        // that this encode type needs one.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isChecksumRequired(getOptions().getEncodeType()))
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{getOptions().getEncodeType()}));
        // Check symbols are added only for DEFAULT or YES; otherwise the last row ends right after
        // its data symbols.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
            Checksum cs = (new ChecksumFactory()).createEncoder(getOptions().getEncodeType(), symbols0);
            // A null encoder or a null result also leaves the check symbols out.
            if (cs != null) {
                String checksum1 = cs.calculate();
                if (checksum1 != null) {
                    // Stores the raw check string, with its ';' separators, before it is split
                    // into one part per check symbol.
                    setChecksum(checksum1);
                    String[] parts = StringUtil.split(checksum1, new char[]{';'});
                    int n = parts.length;
                    for (int idx = 0; idx < n; idx++) {
                        String str = parts[idx];
                        // Values "100" to "106" become the set-C marker labels of symbols 100 to
                        // 106, in order 208, 207, 202, 206, 210, 214 and 215; any other string
                        // falls through unchanged.
                        switch (CHECKSUM_KEYS.indexOf(str)) {
                            case 0:
                                str = CharHelper.toString((char) 208);
                                break;
                            case 1:
                                str = CharHelper.toString((char) 207);
                                break;
                            case 2:
                                str = CharHelper.toString((char) 202);
                                break;
                            case 3:
                                str = CharHelper.toString((char) 206);
                                break;
                            case 4:
                                str = CharHelper.toString((char) 210);
                                break;
                            case 5:
                                str = CharHelper.toString((char) 214);
                                break;
                            case 6:
                                str = CharHelper.toString((char) 215);
                                break;
                        }
                        // Check symbols are always looked up in set C. Digit strings are padded to
                        // two chars, so "7" becomes "07" and matches symbol 7, while translated
                        // markers stay single chars.
                        Symbol symbol = SYMBOL_TABLE.findSymbol(2, CharUtils.isDigits(str) ? StringUtil.padLeft(str, 2, '0') : str);
                        if (symbol == null)
                            throw new BarCodeException("Code 16K - unable to find symbol for char.");
                        // These bits join the open last row after its data symbols.
                        builder.append(toBits(symbol.pattern, true));
                    }
                }
            }
        }
        // Closes the last row with the right pattern of row numRows.
        builder.append(toBits(ROW_TABLE.getRow(numRows).rightPattern, true));
        return builder.toString();
    }

    /**
     * Expands module widths into '1' for bar and '0' for space, alternating from the first
     * element. For example, {2, 1, 2} with black gives "00100", and without black gives "11011".
     */
    private static String toBits(IntList pattern, boolean black) {
        String result = "";
        for (int i = 0; i < pattern.size(); ) {
            boolean b = (i % 2 == 0);
            if (black)
                b = !b;
            result = StringUtil.concat(result, StringUtil.appendRepeated("", pattern.get(i).intValue(), b ? '1' : '0'));
            i++;
        }
        return result;
    }

    /**
     * Returns the intermediate string and the row count. The string holds one char per codeword,
     * except that each digit pair keeps both digits after a single CODE_C marker, and it is padded
     * with PAD chars up to the row capacity; encodeText consumes it in that form.
     */
    private Pair<String, Integer> buildCodewords(String text) {
        DecodedText builder = new DecodedText();
        String remainingText = text;
        // Starts in set B, so text that opens with set-B characters needs no marker until the
        // insertion after the loop.
        int currentMode = 1;
        int numDigits = 0;
        while (remainingText.length() > 0) {
            // digit pairs are packed into code set C
            if (remainingText.length() >= 2 && CharUtils.isDigits(StringUtil.substring(remainingText, 0, 2))) {
                // CODE_C is written only on entering set C; later pairs follow it directly.
                // numDigits counts pairs, each two chars but one codeword, and corrects the
                // codeword count below.
                builder.append((currentMode == 2) ? StringUtil.substring(remainingText, 0, 2) : StringUtil.concat(new String[]{CharHelper.toString((char) 209), StringUtil.substring(remainingText, 0, 2)}));
                currentMode = 2;
                remainingText = StringUtil.remove(remainingText, 0, 2);
                numDigits++;
                continue;
            }
            // Lists the sets in which some symbol has this char as its label. Set-C digit labels
            // have two chars and never match a single char, so a lone digit lists only sets A and
            // B.
            ItemList possibleModes = SYMBOL_TABLE.lookupByChar(remainingText.charAt(0));
            // Stays in the current set when the char exists there, so no marker is added.
            if (possibleModes.contains(Integer.valueOf(currentMode))) {
                builder.append(remainingText.charAt(0));
            } else {
                // A char that no symbol carries is passed on unchanged, and encodeText then fails
                // to find a symbol for it.
                if (possibleModes.size() == 0) {
                    builder.append(remainingText.charAt(0));
                } else {
                    // Set B is preferred whenever it holds the char; otherwise the first listed
                    // set is used, which is set A for control characters such as '\n', and CODE_A
                    // is written before them.
                    int newMode = possibleModes.contains(Integer.valueOf(1)) ? 1 : ((Integer) possibleModes.get(0)).intValue();
                    int escape = newMode == 0 ? 207 : 208;
                    builder.append(StringUtil.concat(new Object[]{CharHelper.toString((char) escape), ObjectConverter.cloneIfCloneable(Character.valueOf(remainingText.charAt(0)))}));
                    currentMode = newMode;
                }
            }
            remainingText = StringUtil.remove(remainingText, 0, 1);
        }
        // A result that does not already begin with a set marker, for example text opening with a
        // letter that set B holds, gets CODE_B prepended, so encodeText finds a start marker.
        if (builder.length() > 0 && builder.charAt(0) != '\317' && builder.charAt(0) != '\320' && builder.charAt(0) != '\321')
            builder = builder.insert(0, CharHelper.toString((char) 208));
        // Counts codewords as chars minus digit pairs plus two check symbols, then rounds up to
        // whole rows of five. For "AB", the marker plus two letters gives 3+2-0 = 5, already a
        // multiple of five.
        int totalCodewords = builder.length() + 2 - numDigits;
        int remaining = totalCodewords % 5;
        if (remaining > 0)
            totalCodewords += 5 - remaining;
        // Raised to at least 10 codewords, i.e. two rows, so "AB" ends with 10.
        if (totalCodewords < 10)
            totalCodewords = 10;
        // PAD chars fill the gap; "AB" gets five of them, making 8 chars, which with the two check
        // symbols gives 10.
        while (builder.length() - numDigits + 2 < totalCodewords)
            builder.append((char) 206);
        // totalCodewords is a multiple of five here, so the division gives the exact row count.
        return new Pair<String, Integer>(builder.toString(), Integer.valueOf(totalCodewords / 5));
    }

    /**
     * Returns the set that follows symbol when it is emitted in currentMode. Its label for that
     * set is checked against CODE_A, CODE_B and CODE_C, and any other label keeps the current set.
     * For example, symbol 101 in set B has label 207 and yields set 0, while in set A its label is
     * 205 and the set stays.
     */
    private int nextMode(int currentMode, Symbol symbol) {
        Iterator<KeyValuePair<Integer, String>> iterator = symbol.labels.entryIterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<Integer, String> label = iterator.next();
                if (label.getKey().intValue() != currentMode)
                    continue;
                if (StringUtil.isEqual(label.getValue(), CharHelper.toString('\317')))
                    return 0;
                if (StringUtil.isEqual(label.getValue(), CharHelper.toString('\320')))
                    return 1;
                if (StringUtil.isEqual(label.getValue(), CharHelper.toString('\321')))
                    return 2;
            }
            return currentMode;
        } finally {
            // Iterators that are ResourceHandle instances are closed on every exit path, including
            // the early returns.
            if (ObjectConverter.isInstanceOf(iterator, ResourceHandle.class))
                ((ResourceHandle) iterator).close();
        }
    }

    /**
     * Registers seven integer constants, 0 to 6, with EnumBase under the names Mode0 to Mode6.
     */
    private static final class Mode extends EnumBase {
        public static final int MODE0 = 0;

        public static final int MODE1 = 1;

        public static final int MODE2 = 2;

        public static final int MODE3 = 3;

        public static final int MODE4 = 4;

        public static final int MODE5 = 5;

        public static final int MODE6 = 6;

        static {
            EnumBase.register(new EnumBase.SimpleInfo(Mode.class, Integer.class) {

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
     * Its values 0, 1 and 2 match the currentMode values used by encodeText, buildCodewords and
     * nextMode for sets A, B and C.
     */
    private static final class CodeSet extends EnumBase {
        public static final int MODE_A = 0;

        public static final int MODE_B = 1;

        public static final int MODE_C = 2;

        static {
            EnumBase.register(new EnumBase.SimpleInfo(CodeSet.class, Integer.class) {

                {
                    addValue("A", MODE_A);
                    addValue("B", MODE_B);
                    addValue("C", MODE_C);
                }
            });
        }
    }

    /**
     * Registers four integer constants with EnumBase by name, from None at 0 to SB2 at 3.
     */
    private static final class SpecialCode extends EnumBase {
        public static final int NONE = 0;

        public static final int FNC1 = 1;

        public static final int SB1 = 2;

        public static final int SB2 = 3;

        static {
            EnumBase.register(new EnumBase.SimpleInfo(SpecialCode.class, Integer.class) {

                {
                    addValue("None", NONE);
                    addValue("FNC1", FNC1);
                    addValue("SB1", SB1);
                    addValue("SB2", SB2);
                }
            });
        }
    }

    /**
     * Both lookups scan every symbol and every label in table order, so each call costs time
     * proportional to the 107 symbols times their labels.
     */
    private static class SymbolTable extends ItemList<Symbol> {
        /**
         * Returns the sets, possibly none, in which some symbol's label equals the single char c;
         * the list order follows table order and then the labels' iteration order.
         */
        public ItemList<Integer> lookupByChar(char c) {
            ItemList modes = new ItemList();
            Iterator<Symbol> iterator = iterator();
            while (iterator.hasNext()) {
                Symbol symbol = iterator.next();
                Iterator<KeyValuePair<Integer, String>> iterator0 = symbol.labels.entryIterator();
                try {
                    while (iterator0.hasNext()) {
                        KeyValuePair<Integer, String> label = iterator0.next();
                        if (StringUtil.isEqual(label.getValue(), CharHelper.toString(c)))
                            modes.add(label.getKey());
                    }
                } finally {
                    if (ObjectConverter.isInstanceOf(iterator0, ResourceHandle.class))
                        ((ResourceHandle) iterator0).close();
                }
            }
            return modes;
        }

        /**
         * Returns the first symbol in table order whose label for mode equals value, or null when
         * there is none; callers in this class turn null into a BarCodeException.
         */
        public Symbol findSymbol(int mode, String value) {
            for (Symbol symbol : this) {
                Iterator<KeyValuePair<Integer, String>> iterator0 = symbol.labels.entryIterator();
                try {
                    while (iterator0.hasNext()) {
                        KeyValuePair<Integer, String> label = iterator0.next();
                        if (!StringUtil.isEqual(label.getValue(), value) || label.getKey().intValue() != mode)
                            continue;
                        return symbol;
                    }
                } finally {
                    if (ObjectConverter.isInstanceOf(iterator0, ResourceHandle.class))
                        ((ResourceHandle) iterator0).close();
                }
            }
            return null;
        }
    }

    /**
     * rowNumber is the key that getRow matches; the patterns are module widths that toBits
     * renders.
     */
    private static class RowEncoding {
        public int rowNumber;

        public IntList leftPattern;

        public IntList rightPattern;

        public RowEncoding(int rowNum, ByteCollection<Integer> leftPattern, ByteCollection<Integer> rightPattern) {
            this.rowNumber = rowNum;
            this.leftPattern = new IntList(leftPattern);
            this.rightPattern = new IntList(rightPattern);
        }

        public RowEncoding(int rowNum, int[] leftPattern, int[] rightPattern) {
            this.rowNumber = rowNum;
            this.leftPattern = new IntList(leftPattern);
            this.rightPattern = new IntList(rightPattern);
        }
    }

    private static class RowTable extends ItemList<RowEncoding> {
        /**
         * Linear search by rowNumber that returns null when no row matches; encodeText asks only
         * for rows 1 to numRows, and its 2-to-16 check keeps those rows inside the table.
         */
        public RowEncoding getRow(int rowNum) {
            for (RowEncoding row : this) {
                if (row.rowNumber == rowNum)
                    return row;
            }
            return null;
        }
    }

    /**
     * Holder of three public int fields, set once by the constructor.
     */
    private static class Triple {
        public int first;

        public int second;

        public int third;

        public Triple(int first1, int second1, int third1) {
            this.first = first1;
            this.second = second1;
            this.third = third1;
        }
    }

    /**
     * value is the codeword number written to the checksum input, pattern is its six module
     * widths, and labels is the text it stands for in each set.
     */
    private static class Symbol {
        public int value;

        public IntList pattern;

        public Dictionary<Integer, String> labels;

        /**
         * The shorter constructors fill in missing labels: set B copies label1's text, and set C
         * gets the value padded to two digits, so 5 becomes "05".
         */
        public Symbol(int value1, int[] pattern1, Pair<Integer, String> label1) {
            this(value1, pattern1, label1, new Pair(Integer.valueOf(1), label1.second), new Pair(Integer.valueOf(2), StringUtil.padLeft(Integer.toString(value1), 2, '0')));
        }

        public Symbol(int value1, int[] pattern1, Pair<Integer, String> label1, Pair<Integer, String> label2) {
            this(value1, pattern1, label1, label2, new Pair(Integer.valueOf(2), StringUtil.padLeft(Integer.toString(value1), 2, '0')));
        }

        public Symbol(int value1, int[] pattern1, Pair<Integer, String> label1, Pair<Integer, String> label2, Pair<Integer, String> label3) {
            this.value = value1;
            this.pattern = new IntList(pattern1);
            this.labels = new Dictionary<>();
            // Each label is stored under its pair's first element, which is the set number.
            this.labels.put(label1.first, label1.second);
            this.labels.put(label2.first, label2.second);
            this.labels.put(label3.first, label3.second);
        }
    }
}
