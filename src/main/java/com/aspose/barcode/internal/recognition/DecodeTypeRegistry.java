/*
 * Holds one public array of the barcode decode types the reader supports, with no logic of its
 * own. The entries are SingleDecodeType constants taken from DecodeType, and their order is fixed
 * by the array literal.
 */
package com.aspose.barcode.internal.recognition;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * The decode types the reader supports, in the order they are listed and parsed by name.
 */
public class DecodeTypeRegistry
{
	/**
	 * Variants are listed as separate entries: GS_1_CODE_128 sits beside CODE_128, and
	 * CODE_39_EXTENDED sits beside CODE_39_STANDARD. The array reference is final, so it cannot be
	 * replaced, but its elements can still be assigned.
	 */
	public static final SingleDecodeType[] supportedTypes = {
		DecodeType.AUSTRALIA_POST, DecodeType.AZTEC, DecodeType.ISBN, DecodeType.CODABAR,
		DecodeType.CODE_11, DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.CODE_39_EXTENDED,
		DecodeType.CODE_39_STANDARD, DecodeType.CODE_93_EXTENDED, DecodeType.CODE_93_STANDARD, DecodeType.DATA_MATRIX,
		DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE, DecodeType.EAN_13, DecodeType.EAN_14,
		DecodeType.EAN_8, DecodeType.IATA_2_OF_5, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ISSN,
		DecodeType.ISMN, DecodeType.ITALIAN_POST_25, DecodeType.ITF_14, DecodeType.ITF_6,
		DecodeType.MACRO_PDF_417, DecodeType.MATRIX_2_OF_5, DecodeType.MSI, DecodeType.ONE_CODE,
		DecodeType.OPC, DecodeType.PATCH_CODE, DecodeType.PDF_417, DecodeType.MICRO_PDF_417,
		DecodeType.PLANET, DecodeType.POSTNET, DecodeType.PZN, DecodeType.QR,
		DecodeType.MICRO_QR, DecodeType.RM_4_SCC, DecodeType.SCC_14, DecodeType.SSCC_18,
		DecodeType.STANDARD_2_OF_5, DecodeType.SUPPLEMENT, DecodeType.UPCA, DecodeType.UPCE,
		DecodeType.VIN, DecodeType.PHARMACODE, DecodeType.GS_1_DATA_MATRIX, DecodeType.DATABAR_OMNI_DIRECTIONAL,
		DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_LIMITED, DecodeType.DATABAR_EXPANDED, DecodeType.SWISS_POST_PARCEL,
		DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.CODE_16_K, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED,
		DecodeType.DATABAR_EXPANDED_STACKED, DecodeType.COMPACT_PDF_417, DecodeType.GS_1_QR, DecodeType.MAXI_CODE,
		DecodeType.MICR_E_13_B, DecodeType.CODE_32, DecodeType.DATA_LOGIC_2_OF_5, DecodeType.DOT_CODE,
		DecodeType.DUTCH_KIX, DecodeType.CODABLOCK_F
	};
}
