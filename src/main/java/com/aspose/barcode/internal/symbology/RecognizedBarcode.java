package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.Quad;

/**
 * Result of a successful decode, carrying text, checksum, symbol sequence and geometry.
 */
class RecognizedBarcode implements com.aspose.barcode.internal.imaging.Segment {
    public SingleDecodeType type;
    public String text;
    public double score;
    public Quad location;
    public Integer[] symbols;
    public String checksum;
    public int checksumLength;
    public float narrowWidth;
    public float wideWidth;
    public float angle;
    public boolean reversed;
    public int flags;

    public RecognizedBarcode() {
        this.type = DecodeType.NONE;
        this.text = "";
        this.score = 0.0d;
        this.location = null;
        this.symbols = null;
        this.checksum = "";
        // Default checksum length is 1 and angle is -1, which stands for a module size not yet set.
        this.checksumLength = 1;
        this.narrowWidth = 0.0f;
        this.wideWidth = 0.0f;
        this.angle = -1.0f;
        this.reversed = false;
        this.flags = 0;
    }

    /**
     * Copies only the fields a decode result provides; score, location, angle, reversed and flags
     * keep their defaults.
     */
    public RecognizedBarcode(SymbolDecoder.DecodeResult scanResult) {
        this.type = DecodeType.NONE;
        this.text = "";
        this.score = 0.0d;
        this.location = null;
        this.symbols = null;
        this.checksum = "";
        this.checksumLength = 1;
        this.narrowWidth = 0.0f;
        this.wideWidth = 0.0f;
        this.angle = -1.0f;
        this.reversed = false;
        this.flags = 0;
        this.type = scanResult.type;
        this.symbols = scanResult.symbols;
        // Symbols, checksum and text are shared with the decode result, not copied.
        this.checksum = scanResult.checksum;
        this.text = scanResult.text;
        this.checksumLength = scanResult.checksumLength;
        this.narrowWidth = scanResult.narrowWidth;
        this.wideWidth = scanResult.wideWidth;
    }

    /**
     * Copies the location and the symbol array so the copy can be changed independently;
     * other.location and other.symbols must not be null.
     */
    public RecognizedBarcode(RecognizedBarcode other) {
        this.type = DecodeType.NONE;
        this.text = "";
        this.score = 0.0d;
        this.location = null;
        this.symbols = null;
        this.checksum = "";
        this.checksumLength = 1;
        this.narrowWidth = 0.0f;
        this.wideWidth = 0.0f;
        this.angle = -1.0f;
        this.reversed = false;
        this.flags = 0;
        this.type = other.type;
        this.text = other.text;
        this.score = other.score;
        this.location = new Quad(other.location);
        this.symbols = new Integer[other.symbols.length];
        for (int i = 0; i < this.symbols.length; i++) {
            this.symbols[i] = other.symbols[i];
        }
        this.checksum = other.checksum;
        this.checksumLength = other.checksumLength;
        this.narrowWidth = other.narrowWidth;
        this.wideWidth = other.wideWidth;
        this.angle = other.angle;
        this.reversed = other.reversed;
        this.flags = other.flags;
    }

    @Override
    public Quad getRegion() {
        return this.location;
    }
}
