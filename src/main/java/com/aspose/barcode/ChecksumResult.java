package com.aspose.barcode;

import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.symbology.StackedSymbologyBase;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * Code 128 encoder of the BarCode stack. The symbol values, code sets and check character come
 * from the Code 128 encoder of the generation stack; the result is the module string of '1' and
 * '0', stop pattern and final bar included. The human-readable text is left to subclasses.
 */
public class ChecksumResult extends BarcodeGenerator {
    /** Module patterns of the Code 128 symbol values 0 to 106 (106 = stop, without its final bar). */
    protected static final String[] code128Patterns = Code128Table.patterns();

    public ChecksumResult(BarcodeText settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        return encodeData(codeText);
    }

    /** Encodes data, where the character '\u00cf' stands for FNC1. */
    public String encodeData(String data) {
        // Options are built from the current settings on every call, so a settings change applies
        // to the next encoding.
        return new StackedSymbologyBase(createOptions()).encode(data);
    }

    private LinearOptions createOptions() {
        // The checksum mode comes from getChecksumMode, not from the settings object directly.
        return new LinearOptions(getSettings().getEncodeType(), false, getSettings().getThrowOnInvalidText(), getChecksumMode());
    }

    // Row building steps of Codablock F: codetext[0] is the text left, row[0] the row's symbol
    // values so far, mode[0] the code set (1 = A, 2 = B, 3 = C).

    /** Code set C: the next digit pair, FNC1, or the switch to A or B. */
    protected void processModeC(String[] codetext, String[] row, int[] mode) {
        // Each step builds a fresh table object, so no state passes between steps except through
        // the three one-element arrays.
        new Code128Table(createOptions()).modeC(codetext, row, mode);
    }

    /** Code set A or B: the switch to C when enough digits follow. */
    protected void processModeAB(String[] codetext, String[] row, int[] mode) {
        new Code128Table(createOptions()).modeAB(codetext, row, mode);
    }

    /** Code set A: the next character, or the switch to B. */
    protected void processModeA(String[] codetext, String[] row, int[] mode) {
        new Code128Table(createOptions()).modeA(codetext, row, mode);
    }

    /** Code set B: the next character, or the switch to A. */
    protected void processModeB(String[] codetext, String[] row, int[] mode) {
        new Code128Table(createOptions()).modeB(codetext, row, mode);
    }

    /** Gives access to the pattern table and row steps of the Code 128 encoder. */
    private static final class Code128Table extends StackedSymbologyBase {
        /**
         * Options are needed only to satisfy the base constructor; the row steps read and write
         * the arrays passed to them.
         */
        private Code128Table(LinearOptions options) {
            super(options);
        }

        /**
         * This method is static, so code128Patterns is filled when the class loads, without an
         * options object.
         */
        static String[] patterns() {
            return patterns;
        }

        void modeC(String[] codetext, String[] row, int[] mode) {
            switchToCodeC(codetext, row, mode);
        }

        void modeAB(String[] codetext, String[] row, int[] mode) {
            shiftMode(codetext, row, mode);
        }

        void modeA(String[] codetext, String[] row, int[] mode) {
            switchToCodeB(codetext, row, mode);
        }

        void modeB(String[] codetext, String[] row, int[] mode) {
            switchToCodeD(codetext, row, mode);
        }
    }
}
