package com.aspose.barcode.barcoderecognition;

/**
 * Enable checksum validation during recognition for 1D barcodes.
 * DEFAULT leaves the choice to the symbology: validated where the checksum is mandatory.
 */
public enum ChecksumValidation
{
	/**
	 * These constants carry no integer value; only the name and ordinal identify them.
	 */
	DEFAULT,
	ON,
	OFF
}
