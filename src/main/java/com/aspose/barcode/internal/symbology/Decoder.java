/*
 * Defines the common shape of a linear barcode decoder: scanRows and scanColumns turn runs from
 * one bitmap line into candidate regions, decodeCandidates turns regions into recognized barcodes,
 * and supports tells whether a decoder handles a decode type. Static helpers assemble the full
 * decoder list from seven factories and copy lists and arrays through each decoder's copy method.
 * Each instance keeps its own options and settings objects, built from the ones it was given.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;

import java.util.ArrayList;
import java.util.List;

abstract class Decoder {
    protected DecodeOptions options;
    protected ScanOptions settings;

    /// <summary>
    /// Factory pattern method for readers.
    /// </summary>
    /// <param name="decodeType">The decode types.</param>
    /// <param name="options">The decode options.</param>
    /// <param name="analysisSettings">The analysis settings.</param>
    /// <returns>The regions analysts.</returns>
    public static List<Decoder> createReaders(BaseDecodeType decodeType, DecodeOptions options,
            ScanOptions analysisSettings) {
        // The result keeps factory order, with start/stop decoders first and base decoders last.
        List<Decoder> result = new ArrayList<Decoder>();
        result.addAll(StartStopDecoder.createDecoders(decodeType, options, analysisSettings));
        result.addAll(LinearScanDecoder.createDecoders(decodeType, options, analysisSettings));
        result.addAll(EanUpcDecoder.createIfSupported(decodeType, options, analysisSettings));
        result.addAll(MsiScanDecoder.createDecoders(decodeType, options, analysisSettings));
        result.addAll(MultiPassDecoder.createDecoders(decodeType, options, analysisSettings));
        result.addAll(LinearBarcodeProcessor.createProcessors(decodeType, options, analysisSettings));
        result.addAll(BaseDecoder.createDecoders(decodeType, options, analysisSettings));
        return result;
    }

    /// <summary>
    /// Copies readers.
    /// </summary>
    /// <param name="original">The source list.</param>
    /// <returns>The copied list.</returns>
    public static List<Decoder> copyAll(List<Decoder> original) {
        // Each element is the result of that decoder's copy(); a null element would throw.
        List<Decoder> result = new ArrayList<Decoder>(original.size());
        for (int i = 0; i < original.size(); i++) {
            result.add(original.get(i).copy());
        }
        return result;
    }

    public static Decoder[] copyArray(Decoder[] original) {
        Decoder[] result = new Decoder[original.length];
        for (int i = 0; i < original.length; i++) {
            result[i] = original[i].copy();
        }
        return result;
    }

    /**
     * Options and settings are wrapped in new instances built by their copy constructors rather
     * than kept by reference; a null argument leaves the matching field null.
     */
    public Decoder(DecodeOptions options, ScanOptions settings) {
        if (null != options) {
            this.options = new DecodeOptions(options);
        }
        if (null != settings) {
            this.settings = new ScanOptions(settings);
        }
    }

    /**
     * Same copying as the main constructor, taking the fields of an existing decoder; original
     * itself must not be null.
     */
    public Decoder(Decoder original) {
        if (null != original.options) {
            this.options = new DecodeOptions(original.options);
        }
        if (null != original.settings) {
            this.settings = new ScanOptions(original.settings);
        }
    }

    /// <summary>
    /// Scans bitmap horizontally.
    /// </summary>
    /// <param name="row">The bitmap row.</param>
    /// <returns>The results starting positions.</returns>
    public abstract List<Region> scanRows(List<BitMatrixUtil.Run> row);

    public abstract List<Region> scanColumns(List<BitMatrixUtil.Run> column);

    public abstract List<RecognizedBarcode> decodeCandidates(List<Region> candidates, ByteBitmap bmp,
            BaseDecodeType type, DecodeOptions options, ScanOptions settings);

    /**
     * Scale factors are 1.0 by default, and subclasses may override them.
     */
    public double getWidthFactor() {
        return 1.0;
    }

    public double getHeightFactor() {
        return 1.0;
    }

    public abstract boolean supports(BaseDecodeType decodeType);

    /**
     * Recomputed on each call through computeDecodeType rather than cached.
     */
    public SingleDecodeType getDecodeType() {
        return computeDecodeType();
    }

    protected abstract SingleDecodeType computeDecodeType();

    public abstract Decoder copy();
}
