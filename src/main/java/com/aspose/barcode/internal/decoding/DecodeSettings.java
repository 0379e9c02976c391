package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;

public class DecodeSettings {
    public QualitySettings qualitySettings;
    public BaseDecodeType decodeTypes;
    public ChecksumValidation checksum;
    public boolean stripFnc1;
    public CustomerInformationInterpretingType customerInfoType;
    public boolean allowMultiple;

    /**
     * Defaults: no decode type, default checksum handling, FNC stripping on, and multiple results
     * allowed.
     */
    public DecodeSettings() {
        qualitySettings = new QualitySettings();
        decodeTypes = DecodeType.NONE;
        checksum = ChecksumValidation.DEFAULT;
        stripFnc1 = true;
        customerInfoType = CustomerInformationInterpretingType.C_TABLE;
        allowMultiple = true;
    }

    public DecodeSettings(DecodeSettings other) {
        // The quality settings are copied into a new object, so copies do not share them; the
        // remaining fields are enum or boolean values.
        qualitySettings = new QualitySettings(other.qualitySettings);

        decodeTypes = other.decodeTypes;
        checksum = other.checksum;
        stripFnc1 = other.stripFnc1;
        customerInfoType = other.customerInfoType;
        allowMultiple = other.allowMultiple;
    }

    public DecodeSettings(BarCodeRecognizer recognizer) {
        qualitySettings = new QualitySettings(recognizer.getQualitySettings());

        decodeTypes = recognizer.getDecodeTypes();
        checksum = recognizer.getChecksumValidation();
        // The recognizer keeps the reader's StripFNC in its checksum-only flag and DetectEncoding
        // in its report-quality flag; allowMultiple carries the latter and is read nowhere.
        stripFnc1 = recognizer.isChecksumOnly();
        customerInfoType = recognizer.getCustomerInformationType();
        allowMultiple = recognizer.isReportQuality();
    }
}
