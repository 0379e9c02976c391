package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.QualitySettings;

public class DecodeSettings {
    public QualitySettings quality;
    public BaseDecodeType decodeType;
    public ChecksumValidation checksum;
    public boolean strict;
    public CustomerInformationInterpretingType customerInfoType;
    public boolean allowMultiple;

    /**
     * Defaults: no decode type, default checksum handling, strict mode on, and multiple results
     * allowed.
     */
    public DecodeSettings() {
        quality = new QualitySettings();
        decodeType = DecodeType.NONE;
        checksum = ChecksumValidation.DEFAULT;
        strict = true;
        customerInfoType = CustomerInformationInterpretingType.C_TABLE;
        allowMultiple = true;
    }

    public DecodeSettings(DecodeSettings other) {
        // The quality settings are copied into a new object, so copies do not share them; the
        // remaining fields are enum or boolean values.
        quality = new QualitySettings(other.quality);

        decodeType = other.decodeType;
        checksum = other.checksum;
        strict = other.strict;
        customerInfoType = other.customerInfoType;
        allowMultiple = other.allowMultiple;
    }

    public DecodeSettings(BarCodeRecognizer recognizer) {
        quality = new QualitySettings(recognizer.getQualitySettings());

        decodeType = recognizer.getDecodeTypes();
        checksum = recognizer.getChecksumValidation();
        // strict is taken from isChecksumOnly, and allowMultiple from isReportQuality.
        strict = recognizer.isChecksumOnly();
        customerInfoType = recognizer.getCustomerInformationType();
        allowMultiple = recognizer.isReportQuality();
    }
}
