/*
 * Builds fixed lookup tables of sample-point patterns once, when the class is first initialized.
 * There are ten digit patterns, seven guard patterns and a map from strings of guard symbols to
 * letters. Each pattern lists points in cell coordinates 0..1, the darkness expected at each
 * point, a module ratio and a guard flag. The static block first registers a SymbolPattern factory
 * with ObjectConverter and then fills the three public static fields.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Provider;

class PatternTables {
    /**
     * Slot d holds the pattern whose symbol is the character of d, so a digit's pattern is found
     * by indexing with its value.
     */
    public static SymbolPattern[] digitPatterns;
    /**
     * Seven entries: ':' at 0 and 1, '|' at 2 and 3, '*' at 4 and 5, '.' at 6; entries that share
     * a symbol have identical points and differ only in moduleRatio.
     */
    public static SymbolPattern[] guardPatterns;
    /**
     * Keys are strings of guard symbols; both "|:" and "::" give 'A', so a letter does not map
     * back to a single key.
     */
    public static Dictionary<String, Character> codeMap;

    static {
        // The anonymous provider hands out a fresh SymbolPattern on every call, whether through
        // create() or get().
        ObjectConverter.registerProvider(SymbolPattern.class, new Provider() {
            public SymbolPattern create() {
                return new SymbolPattern();
            }

            @Override
            public Object get() {
                return create();
            }
        });

        // Each init method assigns only its own field, so these three calls do not depend on one
        // another's results.
        initDigitPatterns();
        initGuardPatterns();
        initCodeMap();
    }

    private static void initCodeMap() {
        codeMap = new Dictionary<String, Character>();
        codeMap.add("|:", 'A');
        codeMap.add(".|*", 'B');
        codeMap.add("||*", 'C');
        codeMap.add("|||", 'D');
        codeMap.add("::", 'A');
    }

    private static void initDigitPatterns() {
        // Slots 0..9 each receive their own new SymbolPattern and points array, so no two entries
        // share mutable state.
        digitPatterns = new SymbolPattern[10];
        SymbolPattern pattern = new SymbolPattern();

        // Digit 0
        pattern = new SymbolPattern();
        pattern.symbol = '0';
        // Each point is (x, y, dark), with x and y as fractions of the cell width and height;
        // digit 0 expects ink at the centre and paper near all four corners.
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.5f, true),
                new PatternPoint(0.1f, 0.25f, false),
                new PatternPoint(0.9f, 0.25f, false),
                new PatternPoint(0.1f, 0.75f, false),
                new PatternPoint(0.9f, 0.75f, false),
        };
        // 0.7777778 is 7/9; only digits 0 and 8 use it, and the others use 1/2.25 = 4/9, 1/1.8 =
        // 5/9 or 1/1.5 = 6/9.
        pattern.moduleRatio = 0.7777778f;
        digitPatterns[0] = pattern;

        // Digit 1
        pattern = new SymbolPattern();
        pattern.symbol = '1';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.25f, 0.25f, false),
                new PatternPoint(0.87f, 0.25f, true),
                new PatternPoint(0.13f, 0.75f, false),
                new PatternPoint(0.5f, 0.75f, false),
                new PatternPoint(0.87f, 0.75f, false),
        };
        pattern.moduleRatio = 1.0f / 2.25f;
        digitPatterns[1] = pattern;

        // Digit 2
        pattern = new SymbolPattern();
        pattern.symbol = '2';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.13f, 0.25f, true),
                new PatternPoint(0.87f, 0.25f, false),
                new PatternPoint(0.5f, 0.5f, false),
                new PatternPoint(0.13f, 0.75f, false),
                new PatternPoint(0.87f, 0.75f, true),
        };
        pattern.moduleRatio = 1.0f / 2.25f;
        digitPatterns[2] = pattern;

        // Digit 3
        pattern = new SymbolPattern();
        pattern.symbol = '3';
        // Digits carry five to seven points (3 has six, 5 and 8 have seven), so code that reads a
        // pattern must follow the array length.
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, true),
                new PatternPoint(0.7f, 0.25f, false),
                new PatternPoint(0.9f, 0.25f, true),
                new PatternPoint(0.5f, 0.5f, false),
                new PatternPoint(0.1f, 0.75f, true),
                new PatternPoint(0.9f, 0.75f, false),
        };
        pattern.moduleRatio = 1.0f / 1.8f;
        digitPatterns[3] = pattern;

        // Digit 4
        pattern = new SymbolPattern();
        pattern.symbol = '4';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, false),
                new PatternPoint(0.5f, 0.10f, true),
                new PatternPoint(0.9f, 0.25f, true),
                new PatternPoint(0.1f, 0.90f, true),
                new PatternPoint(0.9f, 0.75f, false),
        };
        pattern.moduleRatio = 1.0f / 1.5f;
        digitPatterns[4] = pattern;

        // Digit 5
        pattern = new SymbolPattern();
        pattern.symbol = '5';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, false),
                new PatternPoint(0.5f, 0.25f, true),
                new PatternPoint(0.9f, 0.25f, true),
                new PatternPoint(0.5f, 0.5f, false),
                new PatternPoint(0.1f, 0.75f, true),
                new PatternPoint(0.5f, 0.75f, true),
                new PatternPoint(0.9f, 0.75f, false),
        };
        pattern.moduleRatio = 1.0f / 1.8f;
        digitPatterns[5] = pattern;

        // Digit 6
        pattern = new SymbolPattern();
        pattern.symbol = '6';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.25f, false),
                new PatternPoint(0.9f, 0.1f, true),
                new PatternPoint(0.9f, 0.4f, true),
                new PatternPoint(0.1f, 0.75f, false),
                new PatternPoint(0.9f, 0.75f, false),
        };
        pattern.moduleRatio = 1.0f / 1.5f;
        digitPatterns[6] = pattern;

        // Digit 7
        pattern = new SymbolPattern();
        pattern.symbol = '7';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.1f, 0.5f, true),
                new PatternPoint(0.9f, 0.25f, false),
                new PatternPoint(0.1f, 0.75f, true),
                new PatternPoint(0.5f, 0.75f, false),
                new PatternPoint(0.9f, 0.75f, true),
        };
        pattern.moduleRatio = 1.0f / 1.8f;
        digitPatterns[7] = pattern;

        // Digit 8
        pattern = new SymbolPattern();
        pattern.symbol = '8';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.5f, false),
                new PatternPoint(0.1f, 0.25f, true),
                new PatternPoint(0.5f, 0.25f, true),
                new PatternPoint(0.9f, 0.25f, true),
                new PatternPoint(0.1f, 0.75f, false),
                new PatternPoint(0.5f, 0.75f, true),
                new PatternPoint(0.9f, 0.75f, false),
        };
        pattern.moduleRatio = 0.7777778f;
        digitPatterns[8] = pattern;

        // Digit 9
        pattern = new SymbolPattern();
        pattern.symbol = '9';
        // Points are not sorted by position: here (0.5, 0.25) comes after the y = 0.75 points.
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.5f, false),
                new PatternPoint(0.1f, 0.25f, false),
                new PatternPoint(0.9f, 0.25f, false),
                new PatternPoint(0.1f, 0.75f, true),
                new PatternPoint(0.9f, 0.75f, false),
                new PatternPoint(0.5f, 0.25f, true),
        };
        pattern.moduleRatio = 1.0f / 1.5f;
        digitPatterns[9] = pattern;
    }

    private static void initGuardPatterns() {
        // Every guard pattern samples only the vertical centre line x = 0.5 at three heights, so
        // it tests just how ink is spread from the top of the cell to the bottom.
        guardPatterns = new SymbolPattern[7];
        SymbolPattern pattern = new SymbolPattern();

        // Guard A - 0.22
        pattern = new SymbolPattern();
        pattern.symbol = ':';
        // ':' expects paper at 0.25 and 0.75 with ink only at the middle, 0.5.
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.25f, false),
                new PatternPoint(0.5f, 0.5f, true),
                new PatternPoint(0.5f, 0.75f, false),
        };
        pattern.moduleRatio = 0.22222222f;
        // The guard flag is set on each entry of this table; the digit patterns never set it.
        pattern.guard = true;
        guardPatterns[0] = pattern;

        // Guard A - 0.33
        pattern = new SymbolPattern();
        pattern.symbol = ':';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.25f, false),
                new PatternPoint(0.5f, 0.5f, true),
                new PatternPoint(0.5f, 0.75f, false),
        };
        pattern.moduleRatio = 1 / 3.0f;
        pattern.guard = true;
        guardPatterns[1] = pattern;

        // Guard B - 0.11
        pattern = new SymbolPattern();
        pattern.symbol = '|';
        // '|' is the reverse of ':': ink near the top and bottom (0.10, 0.90) and paper at the
        // middle.
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.10f, true),
                new PatternPoint(0.5f, 0.50f, false),
                new PatternPoint(0.5f, 0.90f, true),
        };
        // Guard ratios run from 1/9 up to 1/3 = 3/9, all below the smallest digit ratio of 4/9.
        pattern.moduleRatio = 1 / 9.0f;
        pattern.guard = true;
        guardPatterns[2] = pattern;

        // Guard B - 0.22
        pattern = new SymbolPattern();
        pattern.symbol = '|';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.10f, true),
                new PatternPoint(0.5f, 0.50f, false),
                new PatternPoint(0.5f, 0.90f, true),
        };
        pattern.moduleRatio = 2 / 9.0f;
        pattern.guard = true;
        guardPatterns[3] = pattern;

        // Guard C - 0.22
        pattern = new SymbolPattern();
        pattern.symbol = '*';
        // '*' expects paper at the top (0.10) and ink in the lower part (0.66, 0.90).
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.10f, false),
                new PatternPoint(0.5f, 0.66f, true),
                new PatternPoint(0.5f, 0.90f, true),
        };
        pattern.moduleRatio = 2 / 9.0f;
        pattern.guard = true;
        guardPatterns[4] = pattern;

        // Guard C - 0.33
        pattern = new SymbolPattern();
        pattern.symbol = '*';
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.10f, false),
                new PatternPoint(0.5f, 0.66f, true),
                new PatternPoint(0.5f, 0.90f, true),
        };
        pattern.moduleRatio = 1 / 3.0f;
        pattern.guard = true;
        guardPatterns[5] = pattern;

        // Guard D
        pattern = new SymbolPattern();
        pattern.symbol = '.';
        // '.' is the mirror of '*': ink at 0.10 and 0.33, paper at 0.90.
        pattern.points = new PatternPoint[]{
                new PatternPoint(0.5f, 0.10f, true),
                new PatternPoint(0.5f, 0.33f, true),
                new PatternPoint(0.5f, 0.90f, false),
        };
        pattern.moduleRatio = 2 / 9.0f;
        pattern.guard = true;
        guardPatterns[6] = pattern;
    }
}
