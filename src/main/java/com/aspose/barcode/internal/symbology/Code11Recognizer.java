/*
 * Plugs Code 11 into the shared linear scan decoder. getConfig returns the shared Code11Symbology
 * parameters, and createDecoders yields a list with one Code11Translator only when the requested
 * types include CODE_11, otherwise an empty list. supports applies the same CODE_11 test. copy
 * builds a new recognizer through the copy constructor, which hands the source to the base class.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.List;

class Code11Recognizer extends LinearScanDecoder {
    @Override
    protected DecodeParameters getConfig() {
        return Code11Symbology.INSTANCE;
    }
    
    protected ItemList<SymbolDecoder> createTranslators(final BaseDecodeType baseDecodeType) {
        // The raw list is returned through the generic ItemList<SymbolDecoder> type; it only ever
        // receives a Code11Translator.
        final ItemList list = new ItemList();
        if (baseDecodeType.containsAny(DecodeType.CODE_11)) {
            list.addItem(new Code11Translator());
        }
        return list;
    }
    
    @Override
    public boolean supports(final BaseDecodeType baseDecodeType) {
        return baseDecodeType.containsAny(DecodeType.CODE_11);
    }
    
    @Override
    public Decoder copy() {
        return new Code11Recognizer(this);
    }
    
    public Code11Recognizer(final DecodeOptions decodeOptions, final ScanOptions scanOptions) {
        super(decodeOptions, scanOptions);
    }
    
    public Code11Recognizer(final Code11Recognizer code11Recognizer) {
        super(code11Recognizer);
    }
    
    @Override
    protected List createDecoders(final BaseDecodeType baseDecodeType) {
        return this.createTranslators(baseDecodeType);
    }
}
