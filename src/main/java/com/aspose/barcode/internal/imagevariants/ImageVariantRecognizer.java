/*
 * Recognises PDF417-family symbols on one page by running a code detector over several prepared
 * versions of the page image. The versions are plain gray, inverted gray, colour-quantised and
 * median-smoothed, each enabled by a quality setting. Candidates from every version are pooled and
 * overlapping ones are filtered. The survivors become barcode results whose subtype (plain,
 * compact or macro) is chosen per candidate, and these are merged. decode drives the per-page work
 * through a ScanTask built on this decoder.
 */
package com.aspose.barcode.internal.imagevariants;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder.ScanTask;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.IndexedBarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class ImageVariantRecognizer extends MultiScanDecoder {
    /**
     * Converts detected candidates to results in input order. The chosen type decides whether the
     * result also carries macro label and segment fields.
     */
    protected static List<BarcodeResult> toBarcodeResults(List<CodeCandidate> candidates, BaseDecodeType decodeTypes) {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        for (int i = 0; i < candidates.size(); i++) {
            CodeCandidate candidate = candidates.get(i);

            SimpleBarcodeResult result = null;

            SingleDecodeType decodeType = DecodeType.PDF_417;
            // An inverted candidate is always labelled compact, and this takes priority over the
            // macro checks below. Otherwise a candidate with a non-empty label, or with either
            // index at 0 or above, counts as macro. For example, a label "A" gives macro, while a
            // null label with both indexes at -1 stays plain PDF417.
            if (candidate.inverted) {
                decodeType = DecodeType.COMPACT_PDF_417;
            } else if (candidate.label != null && !("".equals(candidate.label)) || candidate.startIndex >= 0 || candidate.endIndex >= 0) {
                decodeType = DecodeType.MACRO_PDF_417;
            }
            // allow MacroPdf417 if no Pdf417 specified
            if (decodeTypes.containsAny(DecodeType.MACRO_PDF_417) && !decodeTypes.containsAny(DecodeType.PDF_417) && !candidate.inverted) {
                decodeType = DecodeType.MACRO_PDF_417;
            }

            if (decodeType.containsAny(DecodeType.MACRO_PDF_417)) {
                result = new IndexedBarcodeResult(decodeType, candidate.text);
            } else {
                result = new SimpleBarcodeResult(decodeType, candidate.text);
            }

            // Bounds and rotation both come from the candidate's symbology corner data.
            result.bounds = new Quad(candidate.symbology);
            // The rotation angle is the value of AngleCalculator.calculateAngle.
            result.rotationAngle = AngleCalculator.calculateAngle(candidate.symbology);
            result.values = candidate.values.toArray(new Integer[0]);
            // Only macro results get the label, with position taken from startIndex and group from
            // endIndex.
            if (ObjectConverter.isInstanceOf(result, IndexedBarcodeResult.class)) {
                ((IndexedBarcodeResult) result).label = candidate.label;
                ((IndexedBarcodeResult) result).position = candidate.startIndex;
                ((IndexedBarcodeResult) result).group = candidate.endIndex;
            }

            result.isInverted = candidate.found;
            result.quality = 100;   // Full confidence

            results.add(result);
        }

        return results;
    }

    @Override
    public boolean supportsType(BaseDecodeType type) {
        // Accepts selections containing plain, macro or compact PDF417. Micro PDF417 is not
        // accepted here.
        return DecodeTypeHelper.isPdf417(type) | DecodeTypeHelper.isCompactPdf417(type);
    }

    @Override
    protected List<BarcodeResult> decodeAt(int pageIndex) {
        {
            // Termination checks on the scan context bracket each stage of page decoding.
            getScanContext().checkTerminated(true);
        }
        final List<CodeCandidate> codeCandidates = new ArrayList<CodeCandidate>();

        final RecognitionOptions options = new RecognitionOptions();
        // The detector is told which families to look for. Macro requests enable the same pdf417
        // flag as plain requests.
        options.pdf417 = getSettings().decodeTypes.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417);
        options.compactPdf417 = getSettings().decodeTypes.containsAny(DecodeType.COMPACT_PDF_417);
        options.scanRows = true;
        options.allowIncorrect = getSettings().qualitySettings.getAllowIncorrectBarcodes();
        // The scan context doubles as the termination check that the detector consults.
        options.binarizer = getScanContext();

        ByteBitmap simpleImage = null;

        // Checking regular images

        if (getSettings().qualitySettings.getAllowRegularImage()) {
            {
                getScanContext().checkTerminated(true);
            }

            // The plain gray image is fetched first, and its candidates are added to the shared
            // pool.
            simpleImage = getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);

            {
                getScanContext().checkTerminated(true);
            }

            codeCandidates.addAll(CodeDetector.detect(simpleImage, options));
        }

        // Checking inverted images

        if (getSettings().qualitySettings.getAllowInvertImage()) {
            {
                getScanContext().checkTerminated(true);
            }

            // The gray image is fetched again here because the regular pass may be disabled,
            // leaving simpleImage null. The inverted copy is derived from this gray image.
            simpleImage = getPageSource().getBarcodeData(pageIndex, FilterType.Gray, false);

            {
                getScanContext().checkTerminated(true);
            }

            ByteBitmap invertedImage = ImageOps.invert(simpleImage);

            {
                getScanContext().checkTerminated(true);
            }

            codeCandidates.addAll(CodeDetector.detect(invertedImage, options));
        }

        // Checking images on complex backgrounds

        if (getSettings().qualitySettings.getAllowComplexBackground()) {
            {
                getScanContext().checkTerminated(true);
            }

            // A colour-quantised image is requested for backgrounds that plain gray cannot
            // separate.
            ByteBitmap advancedImage = getPageSource().getBarcodeData(pageIndex, FilterType.ColorQuantization, false);

            {
                getScanContext().checkTerminated(true);
            }

            codeCandidates.addAll(CodeDetector.detect(advancedImage, options));
        }

        // Checking transformed images

        if (getSettings().qualitySettings.getAllowMedianSmoothing()) {
            {
                getScanContext().checkTerminated(true);
            }

            ByteBitmap smoothedImage = getPageSource().getBarcodeData(pageIndex, FilterType.MedianSmoothing, false);

            {
                getScanContext().checkTerminated(true);
            }

            codeCandidates.addAll(CodeDetector.detect(smoothedImage, options));
        }

        // filter overlapping candidates
        List<CodeCandidate> filteredCandidates = CodeDetector.filterOverlaps(codeCandidates, getScanContext());

        // To barcode results
        List<BarcodeResult> barcodeResults = toBarcodeResults(filteredCandidates, getSettings().decodeTypes);
        {
            getScanContext().checkTerminated(true);
        }

        {
            // Results are merged only after all variants are converted. The merged list is what
            // the page returns.
            List<BarcodeResult> mergedResults = mergeResults(barcodeResults);
            {
                getScanContext().checkTerminated(true);
            }
            return mergedResults;
        }
    }

    @Override
    public List<BarcodeResult> decode() {
        getScanContext().checkTerminated(true);
        // Page iteration is delegated to a ScanTask that wraps this decoder, with termination
        // checked before and after.
        ScanTask task = new ScanTask(this);
        List<BarcodeResult> mergedResults = task.scan();
        getScanContext().checkTerminated(true);

        return mergedResults;
    }

    @Override
    public List<FilterType> getRegions() {
        List<FilterType> filterTypes = new ArrayList<FilterType>();
        filterTypes.add(FilterType.Gray);
        if (getSettings().qualitySettings.getAllowComplexBackground()) {
            filterTypes.add(FilterType.ColorQuantization);
        }
        if (getSettings().qualitySettings.getAllowMedianSmoothing()) {
            filterTypes.add(FilterType.MedianSmoothing);
        }
        return filterTypes;
    }

}
