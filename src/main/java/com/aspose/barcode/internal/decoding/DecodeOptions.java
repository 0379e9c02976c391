/*
 * Holds the settings for one decode: symbology type, checksum handling, customer-information
 * interpretation, whether incorrect barcodes are allowed, and a termination check, with defaults
 * from the no-argument constructor.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.termination.TerminationCheck;

class DecodeOptions
{
    BaseDecodeType type;
    ChecksumValidation checksumValidation;
    CustomerInformationInterpretingType customerInformationType;
    boolean allowIncorrectBarcodes;
    TerminationCheck binarizer;

    DecodeOptions()
    {
        type = DecodeType.NONE;
        checksumValidation = ChecksumValidation.DEFAULT;
        customerInformationType = CustomerInformationInterpretingType.C_TABLE;
        allowIncorrectBarcodes = false;
        binarizer = new NoTermination();
    }

    /**
     * Copies field by field, so the binarizer reference is shared and both options use the same
     * TerminationCheck object.
     */
    DecodeOptions(DecodeOptions source)
    {
        checksumValidation = source.checksumValidation;
        customerInformationType = source.customerInformationType;
        allowIncorrectBarcodes = source.allowIncorrectBarcodes;
        type = source.type;
        binarizer = source.binarizer;
    }
}
