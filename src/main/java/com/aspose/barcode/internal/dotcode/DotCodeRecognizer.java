/*
 * Decodes DotCode symbols for the multi-scan framework. For each page, decodeAt takes the gray
 * image and hands it to DotCodeScanner.detect unchanged, inverted, or both, as the quality
 * settings allow, then merges what the passes found. decode runs a ScanTask over this decoder. The
 * scan context is checked for termination between steps and also serves as the scanner's own
 * termination check.
 */
package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.decoding.DecodeTypeHelper;
import com.aspose.barcode.internal.result.BarcodeResult;

public class DotCodeRecognizer extends com.aspose.barcode.internal.decoding3.MultiScanDecoder {
	@Override
	public boolean supportsType(BaseDecodeType type) {
		return DecodeTypeHelper.isDotCode(type);
	}
	
	@Override
	protected java.util.List<BarcodeResult> decodeAt(int page) {
		getScanContext().checkTerminated(true);
		java.util.List<BarcodeResult> result = new java.util.ArrayList<BarcodeResult>();
		com.aspose.barcode.internal.dotcode.DotCodeOptions options = new com.aspose.barcode.internal.dotcode.DotCodeOptions();
		options.allowIncorrectBarcodes = getSettings().qualitySettings.getAllowIncorrectBarcodes();
		// The scan context doubles as the termination check, so the scanner's own checks stop
		// together with this decoder.
		options.binarizer = getScanContext();

		com.aspose.barcode.internal.bitmap.ByteBitmap image = null;

		if (getSettings().qualitySettings.getAllowRegularImage()) {
			image = getPageSource().getBarcodeData(page, com.aspose.barcode.internal.decoding.FilterType.Gray, false);
			getScanContext().checkTerminated(true);
			result.addAll(com.aspose.barcode.internal.dotcode.DotCodeScanner.detect(image, options));
		}

		if (getSettings().qualitySettings.getAllowInvertImage()) {
			// The gray image is fetched again for this pass and then inverted. When both passes
			// run, their results end up in one list.
			image = getPageSource().getBarcodeData(page, com.aspose.barcode.internal.decoding.FilterType.Gray, false);
			getScanContext().checkTerminated(true);
			image = com.aspose.barcode.internal.imaging.ImageOps.invert(image);
			getScanContext().checkTerminated(true);
			result.addAll(com.aspose.barcode.internal.dotcode.DotCodeScanner.detect(image, options));
		}
		getScanContext().checkTerminated(true);
        // Results of both passes are merged only once, after all of them are collected.
        result = mergeResults(result);
        getScanContext().checkTerminated(true);
        return result;
	}
	
	@Override
	public java.util.List<BarcodeResult> decode() {
		getScanContext().checkTerminated(true);
        java.util.List<BarcodeResult> results = new com.aspose.barcode.internal.decoding3.MultiScanDecoder.ScanTask(this).scan();
        getScanContext().checkTerminated(true);
        return results;
	}

	@Override
	public java.util.List<com.aspose.barcode.internal.decoding.FilterType> getRegions() {
		java.util.List<com.aspose.barcode.internal.decoding.FilterType> result = new java.util.ArrayList<com.aspose.barcode.internal.decoding.FilterType>();
		result.add(com.aspose.barcode.internal.decoding.FilterType.Gray);
		return result;
	}
}
