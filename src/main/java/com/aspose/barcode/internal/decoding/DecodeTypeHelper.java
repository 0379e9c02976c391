/*
 * Answers classification questions about a decode-type selection, which may be a single type or a
 * combination. Each predicate asks the selection whether it contains any of a fixed set of types,
 * so a mixed selection can satisfy several predicates at once. The type tables group the types
 * into supported, linear and postal sets. isAllSupported separately recognises the catch-all
 * selection.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.conversion.ObjectConverter;

public class DecodeTypeHelper {
    /**
     * Every single type this helper treats as supported, covering linear, postal and
     * two-dimensional symbologies alike.
     */
    public static final SingleDecodeType[] supportedTypes = {DecodeType.AUSTRALIA_POST, DecodeType.AZTEC, DecodeType.ISBN, DecodeType.CODABAR,
            DecodeType.CODE_11, DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.CODE_39_EXTENDED, DecodeType.CODE_39_STANDARD,
            DecodeType.CODE_93_EXTENDED, DecodeType.CODE_93_STANDARD, DecodeType.DATA_MATRIX, DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.EAN_13, DecodeType.EAN_14, DecodeType.EAN_8, DecodeType.IATA_2_OF_5, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ISSN, DecodeType.ISMN, DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.MACRO_PDF_417, DecodeType.MATRIX_2_OF_5, DecodeType.MSI, DecodeType.ONE_CODE,
            DecodeType.OPC, DecodeType.PATCH_CODE, DecodeType.PDF_417, DecodeType.MICRO_PDF_417, DecodeType.PLANET, DecodeType.POSTNET, DecodeType.PZN, DecodeType.QR, DecodeType.MICRO_QR,
            DecodeType.RM_4_SCC, DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.STANDARD_2_OF_5, DecodeType.SUPPLEMENT, DecodeType.UPCA, DecodeType.UPCE, DecodeType.VIN,
            DecodeType.PHARMACODE, DecodeType.GS_1_DATA_MATRIX, DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_LIMITED,
            DecodeType.DATABAR_EXPANDED, DecodeType.SWISS_POST_PARCEL, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.CODE_16_K, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL,
            DecodeType.DATABAR_STACKED, DecodeType.DATABAR_EXPANDED_STACKED, DecodeType.COMPACT_PDF_417, DecodeType.GS_1_QR, DecodeType.MAXI_CODE, DecodeType.MICR_E_13_B, DecodeType.CODE_32,
            DecodeType.DATA_LOGIC_2_OF_5, DecodeType.DOT_CODE, DecodeType.DUTCH_KIX, DecodeType.CODABLOCK_F};

    /**
     * One-dimensional and stacked types. Stacked DataBar variants, CODE_16_K and CODABLOCK_F are
     * listed here, so isLinear reports true for them.
     */
    private static final SingleDecodeType[] linearTypes = new SingleDecodeType[]{DecodeType.ISBN, DecodeType.CODABAR,
            DecodeType.CODE_11, DecodeType.CODE_128, DecodeType.GS_1_CODE_128, DecodeType.CODE_39_EXTENDED, DecodeType.CODE_39_STANDARD,
            DecodeType.CODE_93_EXTENDED, DecodeType.CODE_93_STANDARD, DecodeType.DEUTSCHE_POST_IDENTCODE, DecodeType.DEUTSCHE_POST_LEITCODE,
            DecodeType.EAN_13, DecodeType.EAN_14, DecodeType.EAN_8, DecodeType.IATA_2_OF_5, DecodeType.INTERLEAVED_2_OF_5, DecodeType.ISSN, DecodeType.ISMN, DecodeType.ITALIAN_POST_25,
            DecodeType.ITF_14, DecodeType.ITF_6, DecodeType.MATRIX_2_OF_5, DecodeType.MSI, DecodeType.OPC, DecodeType.PATCH_CODE, DecodeType.PZN,
            DecodeType.SCC_14, DecodeType.SSCC_18, DecodeType.STANDARD_2_OF_5, DecodeType.SUPPLEMENT, DecodeType.UPCA, DecodeType.UPCE, DecodeType.VIN,
            DecodeType.PHARMACODE, DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_TRUNCATED, DecodeType.DATABAR_LIMITED,
            DecodeType.DATABAR_EXPANDED, DecodeType.SWISS_POST_PARCEL, DecodeType.AUSTRALIAN_POSTE_PARCEL, DecodeType.CODE_16_K,
            DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED, DecodeType.DATABAR_EXPANDED_STACKED,
            DecodeType.CODE_32, DecodeType.DATA_LOGIC_2_OF_5, DecodeType.CODABLOCK_F};

    /**
     * Height-modulated postal types. isPostal is true when the selection holds any of these.
     */
    private static final SingleDecodeType[] postalTypes = new SingleDecodeType[]{DecodeType.PLANET, DecodeType.POSTNET, DecodeType.AUSTRALIA_POST,
                    DecodeType.ONE_CODE, DecodeType.RM_4_SCC, DecodeType.DUTCH_KIX};

    /**
     * True when the selection includes any Aztec, PDF417 (plain, macro or micro), DataMatrix, GS1
     * DataMatrix, QR family, MaxiCode or DotCode type. Compact PDF417 is not among the checks.
     */
    public static boolean isTwoDimensional(BaseDecodeType value) {
        return isAztec(value) || isPdf417(value) || isDataMatrix(value)
                || isGs1DataMatrix(value) || isQr(value) || isMicroPdf417(value) || isMaxiCode(value) || isDotCode(value);
    }

    public static boolean isMicr(
            BaseDecodeType value) {
        return value.containsAny(DecodeType.MICR_E_13_B);
    }

    public static boolean isAztec(BaseDecodeType value) {
        return value.containsAny(DecodeType.AZTEC);
    }

    /**
     * Covers plain QR, Micro QR and GS1 QR together.
     */
    public static boolean isQr(BaseDecodeType value) {
        return value.containsAny(DecodeType.QR, DecodeType.MICRO_QR, DecodeType.GS_1_QR);
    }

    public static boolean isDataMatrix(BaseDecodeType value) {
        return value.containsAny(DecodeType.DATA_MATRIX);
    }

    public static boolean isGs1DataMatrix(BaseDecodeType value) {
        return value.containsAny(DecodeType.GS_1_DATA_MATRIX);
    }

    /**
     * Covers plain and Macro PDF417 only. Compact and Micro PDF417 have their own predicates.
     */
    public static boolean isPdf417(BaseDecodeType value) {
        return value.containsAny(DecodeType.MACRO_PDF_417, DecodeType.PDF_417);
    }

    public static boolean isCompactPdf417(BaseDecodeType value) {
        return value.containsAny(DecodeType.COMPACT_PDF_417);
    }

    public static boolean isMicroPdf417(BaseDecodeType value) {
        return value.containsAny(DecodeType.MICRO_PDF_417);
    }

    public static boolean isMaxiCode(BaseDecodeType value) {
        return value.containsAny(DecodeType.MAXI_CODE);
    }

    public static boolean isDotCode(BaseDecodeType value) {
        return value.containsAny(DecodeType.DOT_CODE);
    }

    static boolean isCodablockF(BaseDecodeType value) {
        return value.containsAny(DecodeType.CODABLOCK_F);
    }

    static boolean isDatabarStackedOmniDirectional(BaseDecodeType value) {
        return value.containsAny(DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
    }

    static boolean isDatabarStacked(BaseDecodeType value) {
        return value.containsAny(DecodeType.DATABAR_STACKED);
    }

    static boolean isDatabarExpandedStacked(BaseDecodeType value) {
        return value.containsAny(DecodeType.DATABAR_EXPANDED_STACKED);
    }

    /**
     * Two single types are the same when their type indexes are equal, regardless of object
     * identity.
     */
    static boolean isSameType(SingleDecodeType value, SingleDecodeType other) {
        return value.getTypeIndex() == other.getTypeIndex();
    }

    /**
     * A single type is never the catch-all, so it is rejected before any comparison.
     */
    static boolean isAllSupported(BaseDecodeType value) {
        if (ObjectConverter.isInstanceOf(value, SingleDecodeType.class)) {
            return false;
        }

        // The catch-all selection itself matches directly.
        if (value.equals(DecodeType.ALL_SUPPORTED_TYPES)) {
            return true;
        }

        // A combined selection counts as all-supported only if it contains every type in the
        // catch-all. Any other kind of selection falls through to false.
        if (ObjectConverter.isInstanceOf(value, MultyDecodeType.class)) {
            MultyDecodeType multyType = ObjectConverter.asType(value, MultyDecodeType.class);
            return multyType.containsAll(DecodeType.ALL_SUPPORTED_TYPES);
        }

        return false;
    }

    /**
     * True if the selection contains at least one linear type, even when it also holds
     * two-dimensional types.
     */
    public static boolean isLinear(BaseDecodeType type) {
        return type.containsAny(linearTypes);
    }

    public static boolean isPostal(BaseDecodeType type) {
        return type.containsAny(postalTypes);
    }

}
