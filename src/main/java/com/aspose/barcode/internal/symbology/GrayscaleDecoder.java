/*
 * Decodes linear barcodes from the gray-filtered image and turns each recognized barcode into a
 * result object. decode first calls loadOptions, which copies the scan settings into detector,
 * decode and scan option objects, then runs a MultiScanDecoder.ScanTask over this decoder.
 * decodeAt fetches a gray bitmap for a region, runs BarcodeScanner with new option objects built
 * from those fields, clears supplement text and converts each hit with convert. Termination is
 * checked between every step.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding3.MultiScanDecoder;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.decoding.FilterType;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.Code128BarcodeResult;
import com.aspose.barcode.internal.result.ExtendedBarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class GrayscaleDecoder extends MultiScanDecoder {

    /**
     * loadOptions replaces all three fields on every decode call; before that they hold
     * default-constructed options.
     */
    protected DetectorOptions detectorOptions = new DetectorOptions();
    protected DecodeOptions decodeOptions = new DecodeOptions();
    protected ScanOptions scanOptions = new ScanOptions();

    @Override
    protected List<BarcodeResult> decodeAt(int region) {
        getScanContext().checkTerminated(true);
        ByteBitmap grayBitmap = getPageSource().getBarcodeData(region, FilterType.Gray, false);

        getScanContext().checkTerminated(true);
        // New option objects are built from the fields for each call, rather than passing the
        // fields themselves.
        List<RecognizedBarcode> recognizedBarcodes = BarcodeScanner.decodeWithOptions(grayBitmap, getSettings().decodeTypes,
                new DetectorOptions(detectorOptions), new DecodeOptions(decodeOptions), new ScanOptions(scanOptions));

        getScanContext().checkTerminated(true);
        RecognizedBarcodeFilter.clearSupplementText(recognizedBarcodes);

        getScanContext().checkTerminated(true);
        return convertAll(recognizedBarcodes);
    }

    protected final List<BarcodeResult> convertAll(List<RecognizedBarcode> recognizedBarcodes) {
        List<BarcodeResult> list = new ArrayList<BarcodeResult>();
        for (int i = 0; i < recognizedBarcodes.size(); i++) {
            list.add(convert(recognizedBarcodes.get(i)));
        }
        return list;
    }

    /**
     * A Code 128 family type gets a Code128BarcodeResult in place of the plain result, so the
     * instance check below fills portions only for that family. The symbols are copied into a new
     * Integer array, and the checksum text becomes the description.
     */
    protected final ExtendedBarcodeResult convert(RecognizedBarcode recognizedBarcode) {
        getScanContext().checkTerminated(true);
        ExtendedBarcodeResult result = new ExtendedBarcodeResult(recognizedBarcode.type, recognizedBarcode.text);

        if (Code128Decoder.isCode128Family(recognizedBarcode.type)) {
            result = new Code128BarcodeResult(recognizedBarcode.type, recognizedBarcode.text);
        }
        result.bounds = new Quad(recognizedBarcode.location);
        result.rotationAngle = AngleCalculator.calculateAngleRounded(result.bounds, 5);
        result.isInverted = recognizedBarcode.reversed;
        // averageQuality holds the mean match quality; it is stored times 100, so 0.95 becomes 95.
        result.quality = recognizedBarcode.averageQuality * 100;
        result.values = new Integer[recognizedBarcode.symbols.length];
        System.arraycopy(recognizedBarcode.symbols, 0, result.values, 0, recognizedBarcode.symbols.length);
        result.description = recognizedBarcode.checksum;

        if (ObjectConverter.isInstanceOf(result, Code128BarcodeResult.class)) {
            Code128Decoder.fillPortions((Code128BarcodeResult) result, recognizedBarcode);
        }
        return result;
    }


    @Override
    public boolean supportsType(BaseDecodeType decodeType) {
        return DecodeTypeHelper.isLinear(decodeType);
    }

    /**
     * Must run before decodeAt, which reads these three fields. The decode options also carry the
     * scan context as analysisSettings, which DecodePass uses for its termination checks.
     */
    protected void loadOptions() {
        decodeOptions = new DecodeOptions();
        decodeOptions.checksumValidation = getSettings().checksum;
        decodeOptions.allowFallback = getSettings().stripFnc1;
        decodeOptions.tryInverted = getSettings().qualitySettings.getAllowIncorrectBarcodes();
        decodeOptions.analysisSettings = getScanContext();

        detectorOptions = new DetectorOptions();
        detectorOptions.oneDFastDetector = getSettings().qualitySettings.getAllowOneDFastBarcodesDetector();
        detectorOptions.regularImage = getSettings().qualitySettings.getAllowRegularImage();
        detectorOptions.decreasedImage = getSettings().qualitySettings.getAllowDecreasedImage();
        detectorOptions.invertImage = getSettings().qualitySettings.getAllowInvertImage();
        detectorOptions.whiteSpotsRemoving = getSettings().qualitySettings.getAllowWhiteSpotsRemoving();
        detectorOptions.oneDAdditionalScan = getSettings().qualitySettings.getAllowOneDAdditionalScan();

        scanOptions = new ScanOptions();
        scanOptions.detectScanGap = getSettings().qualitySettings.getAllowDetectScanGap();
        scanOptions.saltAndPaperFiltering = getSettings().qualitySettings.getAllowSaltAndPaperFiltering();
        scanOptions.wipedBarsRestoration = getSettings().qualitySettings.getAllowOneDWipedBarsRestoration();
    }

    @Override
    public List<BarcodeResult> decode() {
        loadOptions();
        getScanContext().checkTerminated(true);
        MultiScanDecoder.ScanTask scanTask = new MultiScanDecoder.ScanTask(this);
        List<BarcodeResult> result = scanTask.scan();
        getScanContext().checkTerminated(true);

        return result;
    }

    @Override
    public List<FilterType> getRegions() {
        List<FilterType> regions = new ArrayList<FilterType>();
        regions.add(FilterType.Gray);
        return regions;
    }
}
