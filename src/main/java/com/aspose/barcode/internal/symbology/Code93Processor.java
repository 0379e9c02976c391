/*
 * Plugs Code 93 into the start/stop decoding pipeline by supplying its settings singleton, a
 * filter on symbol positions, a checksum-based result check and the symbol decoders to try. It
 * reports support when the standard or extended Code 93 type is requested, and copies go through
 * the base copy constructor.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.List;

class Code93Processor extends StartStopDecoder {
    protected static class Code93Bounds implements CandidateSelector.SizeFilter {
        @Override
        public boolean accept(int symbol, int position, int length) {
            // Sequences of fewer than five symbols are rejected before positions are examined.
            if (length < 5) {
                return false;
            }
            // symbol 42 (start/stop) is allowed only at either end of the sequence
            if (0 != position && length - 1 != position) {
                // Example: for length 7, positions 0 and 6 must hold 42 and positions 1 to 5 must
                // not.
                return 42 != symbol;
            }
            return symbol == 42;
        }
    }

    /**
     * Accepts a candidate only when its check characters verify, whatever checksum setting the
     * caller chose, using one Code93Decoder per checker.
     */
    protected static class Code93Checker implements CandidateSelector.ResultValidator {
        public Code93Decoder decoder;

        @Override
        public boolean validate(Integer[] data) {
            return decoder.isValidChecksum(data);
        }

        public Code93Checker() {
            decoder = new Code93Decoder();
        }
    }

    @Override
    protected DecodeParams getParams() {
        return Code93Settings.INSTANCE;
    }

    @Override
    protected CandidateSelector.SizeFilter createScaler() {
        return new Code93Bounds();
    }

    @Override
    protected CandidateSelector.ResultValidator createAnalyzer() {
        return new Code93Checker();
    }

    /**
     * The standard decoder is always listed first; the extended reader is added only when the
     * extended type is requested.
     */
    protected ItemList<SymbolDecoder> createCode93Decoders(BaseDecodeType options) {
        ItemList<SymbolDecoder> symbolDecoders = new ItemList<SymbolDecoder>();
        symbolDecoders.addItem(new Code93Decoder());
        if (options.containsAny(DecodeType.CODE_93_EXTENDED)) {
            symbolDecoders.addItem(new Code93ExtendedReader());
        }
        return symbolDecoders;
    }

    @Override
    public boolean supports(BaseDecodeType options) {
        return options.containsAny(DecodeType.CODE_93_STANDARD, DecodeType.CODE_93_EXTENDED);
    }

    @Override
    public Decoder copy() {
        return new Code93Processor(this);
    }

    public Code93Processor(DecodeOptions decodeOptions, ScanOptions scanOptions) {
        super(decodeOptions, scanOptions);
    }

    public Code93Processor(Code93Processor other) {
        super(other);
    }

    @Override
    protected List createDecoders(BaseDecodeType options) {
        return createCode93Decoders(options);
    }
}
