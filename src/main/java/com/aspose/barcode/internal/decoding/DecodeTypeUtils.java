/*
 * Sorts a requested decode type into barcode families by asking it, through containsAny, whether
 * it includes any member of a fixed set of single types. The linear and postal groups use the
 * private type arrays, while each two-dimensional family has its own helper. isTwoDimensional ORs
 * thirteen of those helpers together. isSameType and isAllSupported compare types directly rather
 * than by family.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.conversion.ObjectConverter;

public class DecodeTypeUtils {
	/**
	 * Forty-two single types that isLinear treats as linear; the list includes the non-stacked
	 * DataBar variants and CODE_16_K, so those count as linear here.
	 */
	private static SingleDecodeType[] LINEAR_TYPES = {
			DecodeType.ISBN,
			DecodeType.CODABAR,
			DecodeType.CODE_11,
			DecodeType.CODE_128,
			DecodeType.GS_1_CODE_128,
			DecodeType.CODE_39_EXTENDED,
			DecodeType.CODE_39_STANDARD,
			DecodeType.CODE_93_EXTENDED,
			DecodeType.CODE_93_STANDARD,
			DecodeType.DEUTSCHE_POST_IDENTCODE,
			DecodeType.DEUTSCHE_POST_LEITCODE,
			DecodeType.EAN_13,
			DecodeType.EAN_14,
			DecodeType.EAN_8,
			DecodeType.IATA_2_OF_5,
			DecodeType.INTERLEAVED_2_OF_5,
			DecodeType.ISSN,
			DecodeType.ISMN,
			DecodeType.ITALIAN_POST_25,
			DecodeType.ITF_14,
			DecodeType.ITF_6,
			DecodeType.MATRIX_2_OF_5,
			DecodeType.MSI,
			DecodeType.OPC,
			DecodeType.PZN,
			DecodeType.SCC_14,
			DecodeType.SSCC_18,
			DecodeType.STANDARD_2_OF_5,
			DecodeType.SUPPLEMENT,
			DecodeType.UPCA,
			DecodeType.UPCE,
			DecodeType.VIN,
			DecodeType.PHARMACODE,
			DecodeType.DATABAR_OMNI_DIRECTIONAL,
			DecodeType.DATABAR_TRUNCATED,
			DecodeType.DATABAR_LIMITED,
			DecodeType.DATABAR_EXPANDED,
			DecodeType.SWISS_POST_PARCEL,
			DecodeType.AUSTRALIAN_POSTE_PARCEL,
			DecodeType.CODE_16_K,
			DecodeType.CODE_32,
			DecodeType.DATA_LOGIC_2_OF_5
	};

	/**
	 * None of these six appear in LINEAR_TYPES, so isLinear and isPostal test disjoint sets.
	 */
	private static SingleDecodeType[] POSTAL_TYPES = { DecodeType.PLANET, DecodeType.POSTNET,
			DecodeType.AUSTRALIA_POST, DecodeType.ONE_CODE, DecodeType.RM_4_SCC, DecodeType.DUTCH_KIX };

	public static boolean isLinear(BaseDecodeType decodeType) {
		return decodeType.containsAny(LINEAR_TYPES);
	}

	public static boolean isPostal(BaseDecodeType decodeType) {
		return decodeType.containsAny(POSTAL_TYPES);
	}

	/**
	 * MICR and the stacked DataBar variants count as two-dimensional here, while COMPACT_PDF_417
	 * is left out of this check and is tested only by isCompactPdf417.
	 */
	public static boolean isTwoDimensional(BaseDecodeType decodeType) {
		return (isAztec(decodeType)) || (isPdf417(decodeType)) || (isDataMatrix(decodeType))
				|| (isGs1DataMatrix(decodeType)) || (isQr(decodeType)) || (isMicroPdf417(decodeType))
				|| (isMaxiCode(decodeType)) || (isMicr(decodeType)) || (isDataBarStackedOmni(decodeType))
				|| (isDataBarStacked(decodeType)) || (isDataBarExpandedStacked(decodeType))
				|| (isDotCode(decodeType)) || (isCodablockF(decodeType));
	}

	public static boolean isMicr(BaseDecodeType decodeType) {
		return decodeType.containsAny(DecodeType.MICR_E_13_B);
	}

	public static boolean isAztec(BaseDecodeType decodeType) {
		return decodeType.containsAny(DecodeType.AZTEC);
	}

	/**
	 * Micro QR and GS1 QR count as QR as well.
	 */
	public static boolean isQr(BaseDecodeType decodeType) {
		return decodeType.containsAny(
				new SingleDecodeType[] { DecodeType.QR, DecodeType.MICRO_QR, DecodeType.GS_1_QR });
	}

	public static boolean isDataMatrix(BaseDecodeType decodeType) {
		return decodeType.containsAny(DecodeType.DATA_MATRIX);
	}

	public static boolean isGs1DataMatrix(BaseDecodeType decodeType) {
		return decodeType.containsAny(DecodeType.GS_1_DATA_MATRIX);
	}

	public static boolean isPdf417(BaseDecodeType obj) {
		// Macro PDF417 is grouped with plain PDF417, while the compact and micro variants have
		// their own checks.
		return obj.containsAny(DecodeType.MACRO_PDF_417, DecodeType.PDF_417);
	}

	public static boolean isCompactPdf417(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.COMPACT_PDF_417);
	}

	public static boolean isMicroPdf417(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.MICRO_PDF_417);
	}

	public static boolean isMaxiCode(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.MAXI_CODE);
	}

	public static boolean isDotCode(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.DOT_CODE);
	}

	static boolean isCodablockF(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.CODABLOCK_F);
	}

	public static boolean isDataBarStackedOmni(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
	}

	public static boolean isDataBarStacked(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.DATABAR_STACKED);
	}

	public static boolean isDataBarExpandedStacked(BaseDecodeType obj) {
		return obj.containsAny(DecodeType.DATABAR_EXPANDED_STACKED);
	}

	/**
	 * Compares type indexes, so two distinct instances with equal type indexes match.
	 */
	public static boolean isSameType(SingleDecodeType decodeType1, SingleDecodeType decodeType2) {
		return decodeType1.getTypeIndex() == decodeType2.getTypeIndex();
	}

	/**
	 * A SingleDecodeType returns false before any comparison. The ALL_SUPPORTED_TYPES constant
	 * itself matches by equals, and a MultyDecodeType matches when containsAll accepts
	 * ALL_SUPPORTED_TYPES. Any other kind returns false.
	 */
	public static boolean isAllSupported(BaseDecodeType decodeType) {
		if (ObjectConverter.isInstanceOf(decodeType, SingleDecodeType.class)) {
			return false;
		}
		if (decodeType.equals(DecodeType.ALL_SUPPORTED_TYPES)) {
			return true;
		}
		if (ObjectConverter.isInstanceOf(decodeType, MultyDecodeType.class)) {
			return ObjectConverter.castTo(decodeType, MultyDecodeType.class).containsAll(DecodeType.ALL_SUPPORTED_TYPES);
		}

		return false;
	}
}
