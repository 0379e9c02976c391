/*
 * Decodes QR, GS1 QR and Micro QR codes on one page. decodeAt runs BarcodeDecoder.decodeImage on
 * up to four filtered versions of the page, each gated by a quality setting, and gathers every
 * detection. It drops overlaps through removeOverlapping, turns what remains into BarcodeResults
 * with convertResults, and merges them. Termination is checked around each costly step, so a
 * cancelled scan stops between passes. decode hands page scanning to a MultiScanDecoder.ScanTask,
 * and getRegions reports the image filters the passes use.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.gs1.ApplicationIdentifier;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.PositionedBarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;

public class QrReader extends MultiScanDecoder {
    
    @Override
    protected List<BarcodeResult> decodeAt(int pageIndex) {
        this.getScanContext().checkTerminated(true);
        List<DetectionResult> detections = new ArrayList<DetectionResult>();
        // Flags come from the requested decode types, the checksum mode and quality options; only
        // the regular gray pass uses them unchanged.
        ReaderSettings settings = new ReaderSettings();
        settings.checkFormat =
                this.getSettings().decodeTypes.containsAny(DecodeType.QR,
                        DecodeType.GS_1_QR);
        settings.checkVersion = this.getSettings().decodeTypes.containsAny(DecodeType.MICRO_QR);
        settings.checkBits = this.getSettings().checksum != ChecksumValidation.OFF;
        settings.rotated = this.getSettings().qualitySettings.getAllowIncorrectBarcodes();
        settings.mirrored = this.getSettings().qualitySettings.getAllowWhiteSpotsRemoving();
        settings.inverted = this.getSettings().qualitySettings.getAllowQRMicroQrRestoration();
        settings.sampler = this.getScanContext();
        // Copy with mirrored and inverted switched off, used by the inverted, color-quantized and
        // median-smoothed passes; sampler is assigned again after copying.
        ReaderSettings plainSettings = new ReaderSettings(settings);
        plainSettings.mirrored = false;
        plainSettings.inverted = false;
        plainSettings.sampler = this.getScanContext();
        ByteBitmap image;
        if (this.getSettings().qualitySettings.getAllowRegularImage()) {
            this.getScanContext().checkTerminated(true);
            image = this.getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);
            this.getScanContext().checkTerminated(true);
            detections.addAll(BarcodeDecoder.decodeImage(image, settings));
        }

        if (this.getSettings().qualitySettings.getAllowInvertImage()) {
            this.getScanContext().checkTerminated(true);
            // Fetches its own gray image and inverts it with ImageOps, so this pass works whether
            // or not the regular pass ran.
            image = this.getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);
            this.getScanContext().checkTerminated(true);
            image = ImageOps.invert(image);
            this.getScanContext().checkTerminated(true);
            detections.addAll(BarcodeDecoder.decodeImage(image, plainSettings));
        }

        if (this.getSettings().qualitySettings.getAllowComplexBackground()) {
            this.getScanContext().checkTerminated(true);
            image = this.getPageSource().getBarcodeData(pageIndex, FilterType.ColorQuantization, false);
            this.getScanContext().checkTerminated(true);
            detections.addAll(BarcodeDecoder.decodeImage(image, plainSettings));
        }

        if (this.getSettings().qualitySettings.getAllowMedianSmoothing()) {
            this.getScanContext().checkTerminated(true);
            image = this.getPageSource().getBarcodeData(pageIndex, FilterType.MedianSmoothing, false);
            this.getScanContext().checkTerminated(true);
            detections.addAll(BarcodeDecoder.decodeImage(image, plainSettings));
        }
        this.getScanContext().checkTerminated(true);

        // Detections from all passes go to removeOverlapping together, before conversion and
        // merging.
        List<BarcodeResult> result = this.convertResults(BarcodeDecoder.removeOverlapping(detections, this.getScanContext()));
        this.getScanContext().checkTerminated(true);
        result = this.mergeResults(result);
        this.getScanContext().checkTerminated(true);
        return result;
    }

    // ~ METHODS ----------------------------------------------------------------------------------

    protected final List<com.aspose.barcode.internal.result.BarcodeResult> convertResults(java.util.List<DetectionResult> detections) {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();
        
        // GS1 parsing is tried only when GS_1_QR is requested and only for ScanCounts detections;
        // when splitGs1Data reports false, the detection falls back to a plain QR result with its
        // raw content.
        boolean decodeGs1 = this.getSettings().decodeTypes.containsAny(DecodeType.GS_1_QR);
        for (int i = 0; i < detections.size(); ++i) {
            DetectionResult detection = detections.get(i);
            BarcodeResult result = null;

            if (decodeGs1 &&
                    ObjectConverter.isInstanceOf(detection, ScanCounts.class)) {
                Pair<String, Boolean> gs1 = QrReader.splitGs1Data(detection.content);
                if (gs1.second) {
                    result = new PositionedBarcodeResult(DecodeType.GS_1_QR, gs1.first);
                }
            }

            if (null == result) {
                // ScanCounts detections always become PositionedBarcodeResult, which keeps the
                // casts below valid; all other detections become MICRO_QR SimpleBarcodeResult.
                if (ObjectConverter.isInstanceOf(detection, ScanCounts.class)) {
                    result = new PositionedBarcodeResult(DecodeType.QR, detection.content);
                } else {
                    result = new SimpleBarcodeResult(DecodeType.MICRO_QR, detection.content);
                }
            }

            // Corners go in the order top-left, top-right, bottom-right, bottom-left.
            result.bounds =
                    new Quad(detection.topLeft,
                            detection.topRight,
                            detection.bottomRight,
                            detection.bottomLeft);
            // The rotation angle is computed from the bounds.
            result.rotationAngle = AngleCalculator.calculateAngle(result.bounds);
            if (ObjectConverter.isInstanceOf(detection, ScanCounts.class)) {
                // hits is copied into startIndex, misses into endIndex and total into groupIndex.
                ScanCounts counts = (ScanCounts)detection;
                ((PositionedBarcodeResult) result).startIndex = counts.hits;
                ((PositionedBarcodeResult) result).endIndex = counts.misses;
                ((PositionedBarcodeResult) result).groupIndex = counts.total;
            } 

            // Mirrored detections keep whatever quality the result was created with.
            result.isInverted = detection.mirrored;
            if (!result.isInverted) {
                // Only non-mirrored detections get quality 100.
                result.quality = 100.0F;
            }

            results.add(result);
        }

        return results;
    }

    // Rewrites "<FNC1>"-prefixed data as "(AI)value" groups; the flag tells whether the data was parsed as GS1.
    protected static Pair<String, Boolean> splitGs1Data(String text) {
        try {
            if (!StringUtil.isNullOrEmpty(text) && StringUtil.startsWith(text, "<FNC1>")) {
                // Strips the six characters of the "<FNC1>" prefix.
                String remaining = StringUtil.remove(text, 0, 6);
                DecodedText output = new DecodedText();

                while (remaining.length() > 0) {
                    // Each step looks up the application identifier at the start of remaining; an
                    // unknown one appends the rest unchanged and returns false.
                    ApplicationIdentifier identifier = Gs1Table.findSpec(remaining);
                    if (identifier == null) {
                        return new Pair<String, Boolean>(output.append(remaining).toString(), false);
                    }

                    String aiText = StringUtil.format("({0})", new Object[] { StringUtil.substring(remaining, 0, identifier.getIdentifierLength())});
                    String rest = StringUtil.remove(remaining, 0, identifier.getIdentifierLength());
                    output.append(aiText);
                    // Fixed-length values take exactly minLength characters after the identifier;
                    // variable ones run up to the group separator U+001D, which is consumed. With
                    // a two-character variable identifier, "10ABC" then U+001D yields "(10)ABC"
                    // and parsing continues after the separator.
                    if (identifier.isFixedLength()) {
                        String value = StringUtil.substring(rest, 0, identifier.minLength);
                        remaining = StringUtil.remove(rest, 0, identifier.minLength);
                        output.append(value);
                    } else {
                        int separatorIndex = StringUtil.indexOf(rest, '\u001d');
                        if (separatorIndex == -1) {
                            // Without a separator the value runs to the end; when it is longer
                            // than maxLength, the whole rest is appended and the result still
                            // reports true.
                            if (rest.length() > identifier.maxLength) {
                                return new Pair<String, Boolean>(output.append(rest).toString(), true);
                            }

                            output.append(rest);
                            remaining = StringUtil.remove(rest, 0, rest.length());
                        } else {
                            String value = StringUtil.substring(rest, 0, separatorIndex);
                            remaining = StringUtil.remove(rest, 0, separatorIndex + 1);
                            output.append(value);
                        }
                    }
                }

                return new Pair<String, Boolean>(output.toString(), true);
            } else {
                // Null, empty or unprefixed text comes back unchanged with false.
                return new Pair<String, Boolean>(text, false);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException raised while parsing also returns the input unchanged with
            // false.
            return new Pair<String, Boolean>(text, false);
        }
    }

    @Override
    public boolean supportsType(BaseDecodeType type) {
        return DecodeTypeHelper.isQr(type);
    }

    @Override
    public List<BarcodeResult> decode() {
        this.getScanContext().checkTerminated(true);
        MultiScanDecoder.ScanTask task = new MultiScanDecoder.ScanTask(this);
        List<BarcodeResult> results = task.scan();
        this.getScanContext().checkTerminated(true);
        return results;
    }

    @Override
    public List<FilterType> getRegions() {
        // Gray is always listed, even when both passes that read gray are off; the other two
        // filters follow the same settings that gate their passes in decodeAt.
        List<FilterType> filters = new ArrayList<FilterType>();
        filters.add(FilterType.Gray);
        if (this.getSettings().qualitySettings.getAllowComplexBackground()) {
            filters.add(FilterType.ColorQuantization);
        }

        if (this.getSettings().qualitySettings.getAllowMedianSmoothing()) {
            filters.add(FilterType.MedianSmoothing);
        }

        return filters;
    }
}
