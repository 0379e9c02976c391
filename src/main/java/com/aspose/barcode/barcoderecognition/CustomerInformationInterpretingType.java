package com.aspose.barcode.barcoderecognition;

/**
 * Defines the interpreting type of the customer information field of Australia Post barcodes:
 * the C table (alphanumeric), the N table (numeric) or other (raw bar values).
 */
public enum CustomerInformationInterpretingType
{
	/**
	 * These constants carry no integer value; only the name and ordinal identify them.
	 */
	C_TABLE,
	N_TABLE,
	OTHER
}
