/*
 * Defines the catalogue of barcode symbologies the recognizer can be asked to look for. Each
 * SingleDecodeType constant pairs a short index with a type name, and four preset MultyDecodeType
 * groups are built from fixed arrays of those constants. Text becomes a type through parse, which
 * scans DecodeTypeRegistry.supportedTypes for a matching name or alias. The two tryParse methods
 * split their input and feed each piece to parse. getNames and getAllSupportedTypesArray read that
 * same registry array, so lookups and name listings follow the registry rather than the constants
 * declared here.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.common.TypeNameAliases;
import com.aspose.barcode.internal.recognition.DecodeTypeRegistry;
import com.aspose.barcode.internal.text.StringHelper;

public class DecodeType {
    /**
     * Index -1 lies below the 0-based range used by every real type. parse returns it as the
     * no-match result, tryParseMultyDecodeType skips it, and MultyDecodeType's BaseDecodeType
     * constructor drops it, so no other constant may reuse this index.
     */
    public static final SingleDecodeType NONE = new SingleDecodeType((short)-1, "NONE");

    /**
     * MultyDecodeType de-duplicates by these indices, so each constant needs its own value;
     * together they cover 0 to 65, but declaration order does not follow the numbers.
     */
    public static final SingleDecodeType CODABAR = new SingleDecodeType((short)0,
            "Codabar");
    public static final SingleDecodeType CODE_11 = new SingleDecodeType((short)1,
            "Code11");
    public static final SingleDecodeType CODE_39_STANDARD = new SingleDecodeType(
            (short)2, "Code39Standard");
    public static final SingleDecodeType CODE_39_EXTENDED = new SingleDecodeType(
            (short)3, "Code39Extended");
    public static final SingleDecodeType CODE_93_STANDARD = new SingleDecodeType(
            (short)4, "Code93Standard");
    public static final SingleDecodeType CODE_93_EXTENDED = new SingleDecodeType(
            (short)5, "Code93Extended");
    public static final SingleDecodeType CODE_128 = new SingleDecodeType(
            (short)6, "Code128");
    public static final SingleDecodeType GS_1_CODE_128 = new SingleDecodeType(
            (short)7, "GS1Code128");
    public static final SingleDecodeType EAN_8 = new SingleDecodeType((short)8,
            "EAN8");
    public static final SingleDecodeType EAN_13 = new SingleDecodeType((short)9,
            "EAN13");
    public static final SingleDecodeType EAN_14 = new SingleDecodeType(
            (short)10, "EAN14");
    public static final SingleDecodeType SCC_14 = new SingleDecodeType(
            (short)11, "SCC14");
    public static final SingleDecodeType SSCC_18 = new SingleDecodeType(
            (short)12, "SSCC18");
    public static final SingleDecodeType UPCA = new SingleDecodeType((short)13,
            "UPCA");
    public static final SingleDecodeType UPCE = new SingleDecodeType((short)14,
            "UPCE");
    public static final SingleDecodeType ISBN = new SingleDecodeType((short)15,
            "ISBN");
    public static final SingleDecodeType STANDARD_2_OF_5 = new SingleDecodeType(
            (short)16, "Standard2of5");
    public static final SingleDecodeType INTERLEAVED_2_OF_5 = new SingleDecodeType(
            (short)17, "Interleaved2of5");
    public static final SingleDecodeType MATRIX_2_OF_5 = new SingleDecodeType(
            (short)18, "Matrix2of5");
    public static final SingleDecodeType ITALIAN_POST_25 = new SingleDecodeType(
            (short)19, "ItalianPost25");
    public static final SingleDecodeType IATA_2_OF_5 = new SingleDecodeType(
            (short)20, "IATA2of5");
    public static final SingleDecodeType ITF_14 = new SingleDecodeType(
            (short)21, "ITF14");
    public static final SingleDecodeType ITF_6 = new SingleDecodeType(
            (short)22, "ITF6");
    public static final SingleDecodeType MSI = new SingleDecodeType((short)23,
            "MSI");
    public static final SingleDecodeType VIN = new SingleDecodeType((short)24,
            "VIN");
    public static final SingleDecodeType DEUTSCHE_POST_IDENTCODE = new SingleDecodeType(
            (short)25, "DeutschePostIdentcode");
    public static final SingleDecodeType DEUTSCHE_POST_LEITCODE = new SingleDecodeType(
            (short)26, "DeutschePostLeitcode");
    public static final SingleDecodeType OPC = new SingleDecodeType((short)27,
            "OPC");
    public static final SingleDecodeType PZN = new SingleDecodeType((short)28,
            "PZN");
    public static final SingleDecodeType PHARMACODE = new SingleDecodeType(
            (short)29, "Pharmacode");
    public static final SingleDecodeType DATA_MATRIX = new SingleDecodeType(
            (short)30, "DataMatrix");
    public static final SingleDecodeType GS_1_DATA_MATRIX = new SingleDecodeType(
            (short)31, "GS1DataMatrix");
    public static final SingleDecodeType QR = new SingleDecodeType((short)32,
            "QR");
    public static final SingleDecodeType AZTEC = new SingleDecodeType((short)33,
            "Aztec");
    public static final SingleDecodeType PDF_417 = new SingleDecodeType(
            (short)34, "Pdf417");
    public static final SingleDecodeType MACRO_PDF_417 = new SingleDecodeType(
            (short)35, "MacroPdf417");
    public static final SingleDecodeType MICRO_PDF_417 = new SingleDecodeType(
            (short)36, "MicroPdf417");
    /**
     * Index 65 sits out of numeric order here, so a new type needs an index not already taken
     * anywhere in this list, not simply the number after the neighbour above.
     */
    public static final SingleDecodeType CODABLOCK_F = new SingleDecodeType(
            (short)65, "CodablockF");
    public static final SingleDecodeType AUSTRALIA_POST = new SingleDecodeType(
            (short)37, "AustraliaPost");
    public static final SingleDecodeType POSTNET = new SingleDecodeType(
            (short)38, "Postnet");
    public static final SingleDecodeType PLANET = new SingleDecodeType(
            (short)39, "Planet");
    public static final SingleDecodeType ONE_CODE = new SingleDecodeType(
            (short)40, "OneCode");
    public static final SingleDecodeType RM_4_SCC = new SingleDecodeType(
            (short)41, "RM4SCC");
    public static final SingleDecodeType DATABAR_OMNI_DIRECTIONAL = new SingleDecodeType(
            (short)42, "DatabarOmniDirectional");
    public static final SingleDecodeType DATABAR_TRUNCATED = new SingleDecodeType(
            (short)43, "DatabarTruncated");
    public static final SingleDecodeType DATABAR_LIMITED = new SingleDecodeType(
            (short)44, "DatabarLimited");
    public static final SingleDecodeType DATABAR_EXPANDED = new SingleDecodeType(
            (short)45, "DatabarExpanded");
    /**
     * The stacked Databar variants take 53 to 55, numbered after CODE_16_K's 52 even though they
     * are declared beside the other Databar types.
     */
    public static final SingleDecodeType DATABAR_STACKED_OMNI_DIRECTIONAL = new SingleDecodeType(
            (short)53, "DatabarStackedOmniDirectional");
    public static final SingleDecodeType DATABAR_STACKED = new SingleDecodeType(
            (short)54, "DatabarStacked");
    public static final SingleDecodeType DATABAR_EXPANDED_STACKED = new SingleDecodeType(
            (short)55, "DatabarExpandedStacked");
    public static final SingleDecodeType PATCH_CODE = new SingleDecodeType(
            (short)46, "PatchCode");
    public static final SingleDecodeType ISSN = new SingleDecodeType((short)47,
            "ISSN");
    public static final SingleDecodeType ISMN = new SingleDecodeType((short)48,
            "ISMN");
    public static final SingleDecodeType SUPPLEMENT = new SingleDecodeType(
            (short)49, "Supplement");
    public static final SingleDecodeType AUSTRALIAN_POSTE_PARCEL = new SingleDecodeType(
            (short)50, "AustralianPosteParcel");
    public static final SingleDecodeType SWISS_POST_PARCEL = new SingleDecodeType(
            (short)51, "SwissPostParcel");
    public static final SingleDecodeType CODE_16_K = new SingleDecodeType(
            (short)52, "Code16K");
    public static final SingleDecodeType MICRO_QR = new SingleDecodeType(
            (short)56, "MicroQR");
    public static final SingleDecodeType COMPACT_PDF_417 = new SingleDecodeType(
            (short)57, "CompactPdf417");
    public static final SingleDecodeType GS_1_QR = new SingleDecodeType(
            (short)58, "GS1QR");
    public static final SingleDecodeType MAXI_CODE = new SingleDecodeType(
            (short)59, "MaxiCode");
    public static final SingleDecodeType MICR_E_13_B = new SingleDecodeType(
            (short)60, "MicrE13B");
    public static final SingleDecodeType CODE_32 = new SingleDecodeType(
            (short)61, "Code32");
    public static final SingleDecodeType DATA_LOGIC_2_OF_5 = new SingleDecodeType(
            (short)62, "DataLogic2of5");
    public static final SingleDecodeType DOT_CODE = new SingleDecodeType(
            (short)63, "DotCode");
    public static final SingleDecodeType DUTCH_KIX = new SingleDecodeType(
            (short)64, "DutchKIX");

    /**
     * Lists every constant above except NONE. These arrays must stay below the constants they
     * name: static fields initialise in textual order, so an array moved higher would be filled
     * with nulls.
     */
    private static final SingleDecodeType[] allTypes = new SingleDecodeType[]{AUSTRALIA_POST, AZTEC, ISBN, CODABAR, CODE_11,
            CODE_128, GS_1_CODE_128, CODE_39_EXTENDED, CODE_39_STANDARD,
            CODE_93_EXTENDED,
            CODE_93_STANDARD, DATA_MATRIX, DEUTSCHE_POST_IDENTCODE,
            DEUTSCHE_POST_LEITCODE, EAN_13, EAN_14, EAN_8, IATA_2_OF_5,
            INTERLEAVED_2_OF_5, ISSN, ISMN, ITALIAN_POST_25, ITF_14, ITF_6,
            MACRO_PDF_417, MATRIX_2_OF_5, MSI, ONE_CODE, OPC, PATCH_CODE,
            PDF_417, MICRO_PDF_417, PLANET, POSTNET, PZN, QR, MICRO_QR, RM_4_SCC,
            SCC_14, SSCC_18, STANDARD_2_OF_5, SUPPLEMENT, UPCA, UPCE, VIN,
            PHARMACODE, GS_1_DATA_MATRIX, DATABAR_OMNI_DIRECTIONAL,
            DATABAR_TRUNCATED, DATABAR_LIMITED, DATABAR_EXPANDED,
            SWISS_POST_PARCEL, AUSTRALIAN_POSTE_PARCEL, CODE_16_K,
            DATABAR_STACKED_OMNI_DIRECTIONAL, DATABAR_STACKED,
            DATABAR_EXPANDED_STACKED, COMPACT_PDF_417, GS_1_QR, MAXI_CODE,
            MICR_E_13_B, CODE_32, DATA_LOGIC_2_OF_5, DOT_CODE, DUTCH_KIX,
            CODABLOCK_F};

    /**
     * Backs TYPES_1D. Besides the linear symbologies it includes stacked ones such as CODE_16_K,
     * CODABLOCK_F and the stacked Databar types. Among others, it leaves out the postal types and
     * the QR, DataMatrix, Aztec and PDF417 families.
     */
    private static final SingleDecodeType[] oneDimensionalTypes = new SingleDecodeType[]{
            ISBN, CODABAR, CODE_11, CODE_128, GS_1_CODE_128,
            CODE_39_EXTENDED, CODE_39_STANDARD, CODE_93_EXTENDED,
            CODE_93_STANDARD, DEUTSCHE_POST_IDENTCODE, DEUTSCHE_POST_LEITCODE,
            EAN_13, EAN_14, EAN_8, IATA_2_OF_5, INTERLEAVED_2_OF_5, ISSN,
            ISMN, ITALIAN_POST_25, ITF_14, ITF_6, MATRIX_2_OF_5, MSI, OPC,
            PATCH_CODE, PZN, SCC_14, SSCC_18, STANDARD_2_OF_5, SUPPLEMENT,
            UPCA, UPCE, VIN, PHARMACODE, DATABAR_OMNI_DIRECTIONAL,
            DATABAR_TRUNCATED, DATABAR_LIMITED, DATABAR_EXPANDED,
            SWISS_POST_PARCEL, AUSTRALIAN_POSTE_PARCEL, CODE_16_K,
            DATABAR_STACKED_OMNI_DIRECTIONAL, DATABAR_STACKED,
            DATABAR_EXPANDED_STACKED, CODE_32, DATA_LOGIC_2_OF_5, CODABLOCK_F};
    private static final SingleDecodeType[] postalTypes = new SingleDecodeType[]{PLANET, POSTNET, AUSTRALIA_POST,
            ONE_CODE, RM_4_SCC, DUTCH_KIX};
    /**
     * Mixes linear, 2D and postal types, yet omits for example MAXI_CODE, DOT_CODE, CODE_11 and
     * MICRO_PDF_417.
     */
    private static final SingleDecodeType[] mostCommonTypes = new SingleDecodeType[]{CODE_39_STANDARD, CODE_39_EXTENDED,
            VIN, CODE_128, GS_1_CODE_128, EAN_14, EAN_8, EAN_13, UPCA, ISMN,
            ISBN, ISSN, SUPPLEMENT, INTERLEAVED_2_OF_5, ITF_6, ITF_14,
            DATA_MATRIX, GS_1_DATA_MATRIX, QR, GS_1_QR, MICRO_QR, AZTEC,
            PDF_417, MACRO_PDF_417, COMPACT_PDF_417, AUSTRALIA_POST, POSTNET,
            PLANET, ONE_CODE, RM_4_SCC, DUTCH_KIX, DATABAR_OMNI_DIRECTIONAL,
            DATABAR_TRUNCATED, DATABAR_LIMITED, DATABAR_EXPANDED,
            DATABAR_STACKED_OMNI_DIRECTIONAL, DATABAR_STACKED};

    /**
     * Each argument is a SingleDecodeType array, so Java picks the SingleDecodeType varargs
     * constructor. The array is used as given, with no NONE filtering and no empty-input fallback
     * to the registry.
     */
    public static final MultyDecodeType ALL_SUPPORTED_TYPES = new MultyDecodeType(allTypes);

    public static final MultyDecodeType TYPES_1D = new MultyDecodeType(oneDimensionalTypes);

    public static final MultyDecodeType POSTAL_TYPES = new MultyDecodeType(postalTypes);

    public static final MultyDecodeType MOST_COMMON_TYPES = new MultyDecodeType(mostCommonTypes);

    /**
     * Produces one string per registry entry from its toString, in registry order, so the result
     * always has the registry's length.
     */
    public static String[] getNames() {
        String[] names = new String[DecodeTypeRegistry.supportedTypes.length];
        for (int i = 0; i < DecodeTypeRegistry.supportedTypes.length; i++) {
            names[i] = DecodeTypeRegistry.supportedTypes[i].toString();
        }
        return names;
    }

    /**
     * Expects text like Index:6;Name:Code128. After trimming, input without a semicolon returns
     * NONE at once. The first segment must split into exactly two pieces on colons with a short
     * after the colon, and the name segment likewise with a non-empty name; only then is the name
     * handed to parse. The index gates the lookup but is never compared with the found type, so
     * Index:0;Name:QR still yields QR.
     */
    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
        parsingType = StringHelper.trim(parsingType);
        if (StringHelper.isNullOrEmpty(parsingType) || !StringHelper.contains(parsingType, ";")) {
            return NONE;
        }
        // the first part carries the type index, the second part the type name
        SingleDecodeType result = NONE;
        String[] splitted = StringHelper.split(parsingType, new char[]{';'});
        if (splitted.length > 0) {
            // Short.MIN_VALUE marks that no index was found, so an explicit index of -32768 is
            // also treated as missing.
            short typeIndex = Short.MIN_VALUE;
            String[] indexLine = StringHelper.split(splitted[0], new char[]{':'});
            if (indexLine.length == 2) {
                // A non-numeric index makes Short.parseShort throw NumberFormatException instead
                // of producing NONE.
                typeIndex = Short.parseShort(indexLine[1]);
            }

            String typeName = StringHelper.EMPTY;
            // Input that splits into anything other than two semicolon segments leaves typeName
            // empty, so the result stays NONE.
            if (splitted.length == 2) {
                String[] nameLine = StringHelper.split(splitted[1], new char[]{':'});
                if (nameLine.length == 2) {
                    typeName = nameLine[1];
                }
            }
            if (typeIndex > Short.MIN_VALUE
                    && !StringHelper.isNullOrEmpty(typeName)) {
                result = parse(typeName);
            }
        }
        return result;
    }

    /**
     * Accepts either the token AllSupportedTypes or a comma-separated list of names, which is the
     * form MultyDecodeType.toString writes. Its ", " separators cause no harm because parse trims
     * each piece. Unknown names and NONE are skipped, and if nothing matches the method returns
     * null rather than an empty set. Example: "QR, Foo, Aztec" gives a set holding QR and Aztec.
     */
    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        parsingType = StringHelper.trim(parsingType);

        // contains alone already covers the exact match, so any text holding the substring, such
        // as "QR,AllSupportedTypes", returns every type.
        if (StringHelper.areEqual(parsingType, "AllSupportedTypes")
                || StringHelper.contains(parsingType, "AllSupportedTypes")) {
            return ALL_SUPPORTED_TYPES;
        }

        MultyDecodeType result = null;

        String[] splitted = StringHelper.split(parsingType, new char[]{','});
        for (String singleParsingType : splitted) {
            SingleDecodeType currentType = parse(singleParsingType);
            if (!currentType.equals(NONE)) {
                // The first match creates the set and later matches are added to it. add ignores a
                // type whose index is already present, so "QR,QR" gives one member.
                if (result == null) {
                    result = new MultyDecodeType(currentType);
                } else {
                    result.add(currentType);
                }
            }
        }
        return result;
    }

    /**
     * Hands back the registry's own array, so writing into the result changes what parse and
     * getNames see afterwards.
     */
    public static SingleDecodeType[] getAllSupportedTypesArray() {
        return DecodeTypeRegistry.supportedTypes;
    }

    /**
     * Goes through MultyDecodeType's BaseDecodeType constructor: NONE is dropped, nested sets are
     * flattened, and a call with no arguments yields every registry type.
     */
    public static BaseDecodeType scanSets(BaseDecodeType... barcodeTypes) {
        return new MultyDecodeType(barcodeTypes);
    }

    /**
     * Scans the registry in order and keeps the first entry whose type name or alias equals the
     * trimmed input; for example, "QR" returns the registry's QR entry. The NONE check comes
     * before the registry result is returned, so the text NONE always yields the NONE constant.
     * Any other unmatched text also returns NONE.
     */
    public static SingleDecodeType parse(String parsingType) {
        int i = -1;
        parsingType = StringHelper.trim(parsingType);
        for (int j = 0; j < DecodeTypeRegistry.supportedTypes.length; j++) {
            if (StringHelper.areEqual(DecodeTypeRegistry.supportedTypes[j].getTypeName(), parsingType) ||
                StringHelper.areEqual(TypeNameAliases.getAlias(DecodeTypeRegistry.supportedTypes[j].getTypeName()), parsingType))
            {
                i = j;
                break;
            }
        }

        if (StringHelper.areEqual(parsingType, NONE.getTypeName())) {
            return NONE;
        }
        if (i > -1) {
            return DecodeTypeRegistry.supportedTypes[i];
        }

        // Unknown type
        return NONE;
    }
}
