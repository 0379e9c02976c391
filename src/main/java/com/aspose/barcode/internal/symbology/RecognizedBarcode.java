/*
 * Holds one recognized barcode: its symbology type, text, symbols, checksum data, qualities and
 * geometry, exposed as an imaging segment through its location quad. All three constructors first
 * assign the same defaults, then keep them, take the fields a decode result carries, or copy
 * another instance.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.imaging.Quad;

class RecognizedBarcode implements com.aspose.barcode.internal.imaging.Segment {
    public SingleDecodeType type;
    public String text;
    public double rotationAngle;
    public Quad location;
    public Integer[] symbols;
    public String checksum;
    public int checksumLevel;
    public float averageQuality;
    public float minQuality;
    public float moduleSize;
    public boolean reversed;
    public int flags;

    public RecognizedBarcode() {
        this.type = DecodeType.NONE;
        this.text = "";
        this.rotationAngle = 0.0d;
        this.location = null;
        this.symbols = null;
        this.checksum = "";
        // Default checksum length is 1 and moduleSize is -1, which stands for a module size not yet set.
        this.checksumLevel = 1;
        this.averageQuality = 0.0f;
        this.minQuality = 0.0f;
        this.moduleSize = -1.0f;
        this.reversed = false;
        this.flags = 0;
    }

    /**
     * Copies only the fields a decode result provides; rotationAngle, location, moduleSize, reversed and flags
     * keep their defaults.
     */
    public RecognizedBarcode(SymbolDecoder.DecodeResult scanResult) {
        this.type = DecodeType.NONE;
        this.text = "";
        this.rotationAngle = 0.0d;
        this.location = null;
        this.symbols = null;
        this.checksum = "";
        this.checksumLevel = 1;
        this.averageQuality = 0.0f;
        this.minQuality = 0.0f;
        this.moduleSize = -1.0f;
        this.reversed = false;
        this.flags = 0;
        // Defaults are overwritten here with the decode result's values, nulls included; the
        // symbols array is the same object as the result's, not a copy.
        this.type = scanResult.type;
        this.symbols = scanResult.symbols;
        this.checksum = scanResult.checksum;
        this.text = scanResult.text;
        this.checksumLevel = scanResult.checksumLevel;
        this.averageQuality = scanResult.averageQuality;
        this.minQuality = scanResult.minQuality;
    }

    /**
     * Unlike the decode-result constructor, this builds a new symbols array and a new Quad, while
     * strings are shared as immutable references; other.symbols must be non-null because its
     * length is read.
     */
    public RecognizedBarcode(RecognizedBarcode other) {
        this.type = DecodeType.NONE;
        this.text = "";
        this.rotationAngle = 0.0d;
        this.location = null;
        this.symbols = null;
        this.checksum = "";
        this.checksumLevel = 1;
        this.averageQuality = 0.0f;
        this.minQuality = 0.0f;
        this.moduleSize = -1.0f;
        this.reversed = false;
        this.flags = 0;
        this.type = other.type;
        this.text = other.text;
        this.rotationAngle = other.rotationAngle;
        this.location = new Quad(other.location);
        this.symbols = new Integer[other.symbols.length];
        for (int i = 0; i < this.symbols.length; i++) {
            this.symbols[i] = other.symbols[i];
        }
        this.checksum = other.checksum;
        this.checksumLevel = other.checksumLevel;
        this.averageQuality = other.averageQuality;
        this.minQuality = other.minQuality;
        this.moduleSize = other.moduleSize;
        this.reversed = other.reversed;
        this.flags = other.flags;
    }

    /**
     * Returns the stored quad itself, so callers see later reassignments only by calling again;
     * instances from the first two constructors return null until location is assigned.
     */
    @Override
    public Quad getRegion() {
        return this.location;
    }
}
