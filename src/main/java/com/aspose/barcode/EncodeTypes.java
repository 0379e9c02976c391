/*
 * Defines a fixed set of barcode symbology constants, each a SymbologyEncodeType built from a
 * short code, a type name and a classification, plus a NONE placeholder with code -1.
 * getAllEncodeTypes builds a new array of every constant except NONE on each call, and getNames,
 * parse and tryParse all walk that array. tryParse takes a semicolon-separated string with
 * colon-separated parts, checks that the first part carries a number, and passes the name from the
 * second part to parse, which matches it against each type's name. The package-private is*
 * predicates sort a symbology into 1D and 2D groups by equals against the constants.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.Int16Parser;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.text.TypeNameConverter;

/**
 * Barcode type enumeration.
 * To check, is the supplied barcode type is valid, and use it as type identifier
 * in application you can use EncodeTypes helper class.
 */
public class EncodeTypes 
{   
    // Special type is used for not initialized BaseEncodeType
    public final static SymbologyEncodeType	NONE = new SymbologyEncodeType((short)-1, "None", BarcodeClassifications.NONE);
    
    /**
     * 1D barcode symbologies
     */
    public final static SymbologyEncodeType	CODABAR = new SymbologyEncodeType((short)0, "Codabar",  BarcodeClassifications.TYPE_1D);
    /**
     * Codes in the 1D block run without gaps from 0 (Codabar) to 32 (Pharmacode). The codes
     * elsewhere fill 33 through 65, so every value from -1 to 65 names exactly one constant.
     */
    public final static SymbologyEncodeType	CODE_11 = new SymbologyEncodeType((short)1, "Code11", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	CODE_39_STANDARD = new SymbologyEncodeType((short)2, "Code39Standard", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	CODE_39_EXTENDED = new SymbologyEncodeType((short)3, "Code39Extended",  BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	CODE_93_STANDARD = new SymbologyEncodeType((short)4, "Code93Standard",  BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	CODE_93_EXTENDED = new SymbologyEncodeType((short)5, "Code93Extended",  BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	CODE_128 = new SymbologyEncodeType((short)6, "Code128", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	GS_1_CODE_128 = new SymbologyEncodeType((short)7, "GS1Code128", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	EAN_8 = new SymbologyEncodeType((short)8, "EAN8", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	EAN_13 = new SymbologyEncodeType((short)9, "EAN13", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	EAN_14 = new SymbologyEncodeType((short)10, "EAN14", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	SCC_14 = new SymbologyEncodeType((short)11, "SCC14", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	SSCC_18 = new SymbologyEncodeType((short)12, "SSCC18", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	UPCA = new SymbologyEncodeType((short)13, "UPCA", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	UPCE = new SymbologyEncodeType((short)14, "UPCE", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	ISBN = new SymbologyEncodeType((short)15, "ISBN", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	ISSN = new SymbologyEncodeType((short)16, "ISSN", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	ISMN = new SymbologyEncodeType((short)17, "ISMN", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	STANDARD_2_OF_5 = new SymbologyEncodeType((short)18, "Standard2of5", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	INTERLEAVED_2_OF_5 = new SymbologyEncodeType((short)19, "Interleaved2of5", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	MATRIX_2_OF_5 = new SymbologyEncodeType((short)20, "Matrix2of5",  BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	ITALIAN_POST_25 = new SymbologyEncodeType((short)21, "ItalianPost25",  BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	IATA_2_OF_5 = new SymbologyEncodeType((short)22, "IATA2of5", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	ITF_14 = new SymbologyEncodeType((short)23, "ITF14", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	ITF_6 = new SymbologyEncodeType((short)24, "ITF6", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	MSI = new SymbologyEncodeType((short)25, "MSI", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	VIN = new SymbologyEncodeType((short)26, "VIN", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	DEUTSCHE_POST_IDENTCODE = new SymbologyEncodeType((short)27, "DeutschePostIdentcode", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	DEUTSCHE_POST_LEITCODE = new SymbologyEncodeType((short)28, "DeutschePostLeitcode", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	OPC = new SymbologyEncodeType((short)29, "OPC", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	PZN = new SymbologyEncodeType((short)30, "PZN", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	CODE_16_K = new SymbologyEncodeType((short)31, "Code16K", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	PHARMACODE = new SymbologyEncodeType((short)32, "Pharmacode", BarcodeClassifications.TYPE_1D);
    
    /** 
     * 2D barcode symbologies
     */
    public final static SymbologyEncodeType	DATA_MATRIX = new SymbologyEncodeType((short)33, "DataMatrix", BarcodeClassifications.TYPE_2D);
    /**
     * Code order does not follow category. The 2D block uses 33 to 37 and then 48, 55, 56, 57 and
     * 60, while the postal (38 to 42) and DataBar (43 to 46, 52 to 54) codes fall in the gaps.
     */
    public final static SymbologyEncodeType	QR = new SymbologyEncodeType((short)34, "QR", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	AZTEC = new SymbologyEncodeType((short)35, "Aztec", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	PDF_417 = new SymbologyEncodeType((short)36, "Pdf417", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	MACRO_PDF_417 = new SymbologyEncodeType((short)37, "MacroPdf417", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	GS_1_DATA_MATRIX = new SymbologyEncodeType((short)48, "GS1DataMatrix", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	MICRO_PDF_417 = new SymbologyEncodeType((short)55, "MicroPdf417", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	GS_1_QR = new SymbologyEncodeType((short)56, "GS1QR", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	MAXI_CODE = new SymbologyEncodeType((short)57, "MaxiCode", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType	DOT_CODE = new SymbologyEncodeType((short)60, "DotCode", BarcodeClassifications.TYPE_2D);

    /**
     * Postal barcode symbologies
     */
    public final static SymbologyEncodeType	AUSTRALIA_POST = new SymbologyEncodeType((short)38, "AustraliaPost", BarcodeClassifications.POSTAL);
    public final static SymbologyEncodeType	POSTNET = new SymbologyEncodeType((short)39, "Postnet", BarcodeClassifications.POSTAL);
    public final static SymbologyEncodeType	PLANET = new SymbologyEncodeType((short)40, "Planet", BarcodeClassifications.POSTAL);
    public final static SymbologyEncodeType	ONE_CODE = new SymbologyEncodeType((short)41, "OneCode", BarcodeClassifications.POSTAL);
    public final static SymbologyEncodeType	RM_4_SCC = new SymbologyEncodeType((short)42, "RM4SCC", BarcodeClassifications.POSTAL);

    /** 
    * GS1 DataBar barcode symbologies
    */
    public final static SymbologyEncodeType	DATABAR_OMNI_DIRECTIONAL = new SymbologyEncodeType((short)43, "DatabarOmniDirectional", BarcodeClassifications.DATABAR);
    public final static SymbologyEncodeType	DATABAR_TRUNCATED = new SymbologyEncodeType((short)44, "DatabarTruncated", BarcodeClassifications.DATABAR);
    public final static SymbologyEncodeType	DATABAR_LIMITED = new SymbologyEncodeType((short)45, "DatabarLimited", BarcodeClassifications.DATABAR);
    public final static SymbologyEncodeType	DATABAR_EXPANDED = new SymbologyEncodeType((short)46, "DatabarExpanded", BarcodeClassifications.DATABAR);
    public final static SymbologyEncodeType	DATABAR_EXPANDED_STACKED= new SymbologyEncodeType((short)52, "DatabarExpandedStacked", BarcodeClassifications.DATABAR);
    public final static SymbologyEncodeType	DATABAR_STACKED= new SymbologyEncodeType((short)53, "DatabarStacked", BarcodeClassifications.DATABAR);
    public final static SymbologyEncodeType	DATABAR_STACKED_OMNI_DIRECTIONAL= new SymbologyEncodeType((short)54, "DatabarStackedOmniDirectional", BarcodeClassifications.DATABAR);

    /** 
     * Rare barcode symbologies
     */    
    public final static SymbologyEncodeType	SINGAPORE_POST = new SymbologyEncodeType((short)47, "SingaporePost", BarcodeClassifications.POSTAL);
    /**
     * Entries in this group carry different classifications: SingaporePost and DutchKIX are
     * POSTAL, the two coupon types are COUPON, both CodablockF types are TYPE_2D, and the rest are
     * TYPE_1D.
     */
    public final static SymbologyEncodeType	AUSTRALIAN_POSTE_PARCEL = new SymbologyEncodeType((short)49, "AustralianPosteParcel", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	SWISS_POST_PARCEL = new SymbologyEncodeType((short)50, "SwissPostParcel", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	PATCH_CODE = new SymbologyEncodeType((short)51, "PatchCode", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	CODE_32 = new SymbologyEncodeType((short)58, "Code32", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType	DATA_LOGIC_2_OF_5 = new SymbologyEncodeType((short)59, "DataLogic2of5", BarcodeClassifications.TYPE_1D);
    public final static SymbologyEncodeType DUTCH_KIX = new SymbologyEncodeType((short)61, "DutchKIX",BarcodeClassifications.POSTAL);
    public final static SymbologyEncodeType UPCA_GS_1_CODE_128_COUPON = new SymbologyEncodeType((short)62, "UpcaGs1Code128Coupon", BarcodeClassifications.COUPON);
    public final static SymbologyEncodeType UPCA_GS_1_DATABAR_COUPON = new SymbologyEncodeType((short)63, "UpcaGs1DatabarCoupon", BarcodeClassifications.COUPON);
    public final static SymbologyEncodeType CODABLOCK_F = new SymbologyEncodeType((short)64, "CodablockF", BarcodeClassifications.TYPE_2D);
    public final static SymbologyEncodeType GS_1_CODABLOCK_F = new SymbologyEncodeType((short)65, "GS1CodablockF", BarcodeClassifications.TYPE_2D);

    private static BaseEncodeType[] encodeTypes = null;
    
    /**
     * Returns an array of supported encode types
     * @return Array of type BaseEncodeType
     */
    public static BaseEncodeType[] getAllEncodeTypes()
    {
    	// Each call allocates a new 66-element array, so a caller may reorder or overwrite it
    	// without touching other callers, though the elements are the shared constants. Entries
    	// are listed in ascending code order, so index equals code: for example, index 34 holds QR
    	// and index 65 holds GS_1_CODABLOCK_F. NONE is left out, so it never appears in getNames
    	// or in the parse loop.
    	return new BaseEncodeType[]
    		{
        	    CODABAR,
        		CODE_11,
        		CODE_39_STANDARD,
        		CODE_39_EXTENDED,
        		CODE_93_STANDARD,
        		CODE_93_EXTENDED,
        		CODE_128,
        		GS_1_CODE_128,
        		EAN_8,
        		EAN_13,
        		EAN_14,
        		SCC_14,
        		SSCC_18,
        		UPCA,
        		UPCE,
        		ISBN,
        		ISSN,
        		ISMN,
        		STANDARD_2_OF_5,
        		INTERLEAVED_2_OF_5,
        		MATRIX_2_OF_5,
        		ITALIAN_POST_25,
        		IATA_2_OF_5,
        		ITF_14,
        		ITF_6,
        		MSI,
        		VIN,
        		DEUTSCHE_POST_IDENTCODE,
        		DEUTSCHE_POST_LEITCODE,
        		OPC,
        		PZN,
        		CODE_16_K,
        		PHARMACODE,
        		DATA_MATRIX,
        		QR,
        		AZTEC,
        		PDF_417,
        		MACRO_PDF_417,
        		AUSTRALIA_POST,
        		POSTNET,
        		PLANET,
        		ONE_CODE,
        		RM_4_SCC,
        		DATABAR_OMNI_DIRECTIONAL,
        		DATABAR_TRUNCATED, 
        		DATABAR_LIMITED, 
        		DATABAR_EXPANDED, 
        		SINGAPORE_POST, 
        		GS_1_DATA_MATRIX,
        		AUSTRALIAN_POSTE_PARCEL,
        		SWISS_POST_PARCEL,
        		PATCH_CODE,
        		DATABAR_EXPANDED_STACKED,
        		DATABAR_STACKED,
        		DATABAR_STACKED_OMNI_DIRECTIONAL,
        		MICRO_PDF_417,
        		GS_1_QR, 
        		MAXI_CODE, 
        		CODE_32,
        		DATA_LOGIC_2_OF_5,
        		DOT_CODE,
        		DUTCH_KIX,
        		UPCA_GS_1_CODE_128_COUPON,
        		UPCA_GS_1_DATABAR_COUPON,
        		     CODABLOCK_F,
         		     GS_1_CODABLOCK_F
          };
    }
    
    /**
     * Returns a string array of supported encode types names.
     * @return Array of type String
     */
    public static String[] getNames()    
    {
    	// getAllEncodeTypes is called once to size the result and again on every loop pass, and
    	// each call builds a fresh array. Because the order is fixed, names[i] is the toString of
    	// the type with code i.
    	String[] names = new String[getAllEncodeTypes().length];
    	for (int i = 0; i < getAllEncodeTypes().length; ++i)    		
    		names[i] = getAllEncodeTypes()[i].toString();
    	return names;
    }
    
    /**
     * Writes the matched type into result[0] and reports success, so result must have at least one
     * slot. A name matches when it equals a type's getTypeName or the TypeNameConverter.convert
     * form of that name. The loop stops at the first match.
     */
    public static boolean parse(String parsingType, BaseEncodeType[] result)
	{
    	parsingType = StringUtil.trim(parsingType);
    	
    	// The value -1 means no match was found. It stays -1 when the loop runs to the end without
    	// a hit.
    	int i = -1;
    	for (int ii = 0; ii < getAllEncodeTypes().length; ++ii) 
    	{
			// Compare encode type name with supplied encode string
			if (StringUtil.equals(getAllEncodeTypes()[ii].getTypeName(), parsingType)
				// or compare the converted encode type name with supplied encode string
				|| StringUtil.equals(parsingType, com.aspose.barcode.internal.text.TypeNameConverter.convert(getAllEncodeTypes()[ii].getTypeName())))
			{
				i = ii;
				break;
			}
		}
		
		// NONE is tested separately because it is not in the array. This check runs after the
		// loop, so if the name equals NONE's type name, NONE is returned even when the loop also
		// found an index.
		if (StringUtil.equals(parsingType, NONE.getTypeName())) 
		{
			result[0] = NONE;
			return true;
		}
		
		if (i > -1) 
		{
			// The index comes from an earlier call, but it is valid for this new array because
			// every call returns the same order.
			result[0] = getAllEncodeTypes()[i];
			return true;
		}
		
		// On failure result[0] is cleared, so a caller never sees a stale value left by an earlier
		// call.
		result[0] = null;
		return false;
	}

    /**
     * Converts the string representation of the barcode type to its EncodeTypes
     * equivalent. A return value indicates whether the operation succeeded.
     * @param encodeString The string to parse.
     * @param result        When this method returns, contains the EncodeTypes value equivalent
     *                      to the encodeString parameter if the conversion succeeded, otherwise null.
     * @return			    true if the value parameter was converted, otherwise false.
     */
    public static boolean tryParse(String encodeString, BaseEncodeType[] result)
	{
    	// Expects the shape "x:number;y:name". For example, "Prefix:5;Symbology:QR" splits into
    	// "Prefix:5" and "Symbology:QR"; "5" parses to 5 and "QR" goes to parse, which yields QR.
    	// The text before each colon is never checked.
    	encodeString = StringUtil.trim(encodeString);
    	
    	// A string without a semicolon is rejected before any splitting, so a bare name such as
    	// "QR" returns false here even though parse would accept it.
    	if(StringUtil.isNullOrEmpty(encodeString) || !StringUtil.contains(encodeString, ";") )
    	{
    		result[0] = null;
    		return false;
    	}
    	
    	// Clearing result up front means every path that returns false leaves result[0] null.
    	result[0] = null;
    	boolean ret = false;
    	String[] typeParts = StringUtil.split(encodeString, new char[] {';'});
    	if(typeParts.length > 0)
    	{
    		// Short.MIN_VALUE marks "no number found". It is only replaced when the first part
    		// splits into exactly two pieces around a colon. A prefix such as "a:b:c" or "a"
    		// leaves the sentinel in place.
    		short codeType = Short.MIN_VALUE;
    		String[] devicePrefixParts = StringUtil.split(typeParts[0], new char[] {':'});
    		if(devicePrefixParts.length == 2)
    		{
    			short[] result1 = new short[]{codeType};
    			// The parsed number only decides whether parsing goes on at the check below. Its
    			// value is not passed on. A prefix that parses to exactly -32768 counts the same
    			// as no number.
    			Int16Parser.tryParse(devicePrefixParts[1], 7, CultureInfo.getCurrent(), result1);
    			codeType = result1[0];
			}
    		String symbologyTypeString = StringUtil.EMPTY;
    		// Only input with exactly two semicolon parts supplies a name. With three parts, for
    		// example "a:1;b:QR;c", the name stays empty and the method returns false.
    		if(typeParts.length == 2)
    		{
    			String[] symbologyParts = StringUtil.split(typeParts[1], new char[] {':'});
    			// The name part must also hold exactly one colon. Otherwise the empty string is
    			// used, which makes the check below fail.
    			symbologyTypeString = symbologyParts.length == 2 ? symbologyParts[1] : StringUtil.EMPTY;
    		}
    		
    		// Both conditions are required: a number in the prefix and a non-empty name. If either
    		// is missing, ret stays false and result[0] stays null.
    		if(codeType > Short.MIN_VALUE && !StringUtil.isNullOrEmpty(symbologyTypeString))
    		{
    			BaseEncodeType[] result2 = new BaseEncodeType[]{null};
    			// A separate one-slot array is used so that result is only written when parse
    			// succeeds. The method's return value then simply mirrors parse.
    			boolean ret1 = parse(symbologyTypeString, result2);
    			if(ret1)
    			{
    				result[0] = result2[0];
    			}
    			ret = ret1;
			}
		}
    	return ret;
	}
    
    /**
     * Return whether the barcode type specified is 2D barcode type
     * @param symbology  The symbology to check.
     * @return Whether the barcode type specified is 2D barcode type
     */
    public static boolean is2D(BaseEncodeType symbology)
    {
        // The answer depends only on the six helpers called here, not on the classification stored
        // in each constant. So MicroPdf417, CodablockF and GS1CodablockF, although built with
        // TYPE_2D, give false. A null symbology throws NullPointerException from the first equals
        // call.
        return isAztec(symbology) || isPdf417(symbology) || isDataMatrix(symbology) || isQr(symbology) 
        	   || isMaxiCode(symbology) || isDotCode(symbology);
    }
    
    static boolean isMaxiCode(BaseEncodeType symbology)
    {
        // The comparison is by equals against the single shared constant. The same holds for the
        // helpers below.
        return symbology.equals(MAXI_CODE);
    }

    static boolean isDotCode(BaseEncodeType symbology)
    {
        return symbology.equals(DOT_CODE);
    }
    
    static boolean isAztec(BaseEncodeType symbology)
    {
    	// Only the one AZTEC constant counts; there is no GS1 variant to check.
    	return symbology.equals(AZTEC);
    }

    static boolean isQr(BaseEncodeType symbology)
    {
        // Both plain QR and its GS1 variant count as QR.
        return symbology.equals(QR) || symbology.equals(GS_1_QR);
    }

    static boolean isDataMatrix(BaseEncodeType symbology)
    {
    	// GS1DataMatrix is grouped with DataMatrix, so is2D returns true for both.
    	return symbology.equals(DATA_MATRIX) || symbology.equals(GS_1_DATA_MATRIX);
    }

    static boolean isPdf417(BaseEncodeType symbology)
    {
    	// Only PDF_417 and MACRO_PDF_417 are covered. MICRO_PDF_417 is not in the list, so it
    	// gives false here and in is2D.
    	return symbology.equals(MACRO_PDF_417) || symbology.equals(PDF_417);
    }

    static boolean isPatchCode(BaseEncodeType symbology)
    {
    	// PatchCode is classified TYPE_1D, but it is checked on its own and is not in the is1D
    	// list.
    	return symbology.equals(PATCH_CODE);
    }

    static boolean is1D(BaseEncodeType symbology)
    {
    	// Membership comes from this explicit list, not from classification. For example,
    	// DatabarStacked, which is classified DATABAR, gives true, while PatchCode and ITF6, both
    	// classified TYPE_1D, give false. Any type not named here, including every POSTAL and 2D
    	// type, gives false.
    	return symbology.equals(ISBN) || symbology.equals(CODABAR) || symbology.equals(CODE_11)
         || symbology.equals(CODE_39_STANDARD) || symbology.equals(CODE_39_EXTENDED)
         || symbology.equals(CODE_93_STANDARD) || symbology.equals(CODE_93_EXTENDED) || symbology.equals(CODE_128)
         || symbology.equals(GS_1_CODE_128) || symbology.equals(EAN_13) || symbology.equals(EAN_14)
         || symbology.equals(EAN_8) || symbology.equals(SSCC_18) || symbology.equals(ITF_14) || symbology.equals(SCC_14)
         || symbology.equals(MSI) || symbology.equals(INTERLEAVED_2_OF_5) || symbology.equals(STANDARD_2_OF_5)
         || symbology.equals(MATRIX_2_OF_5) || symbology.equals(ITALIAN_POST_25) || symbology.equals(IATA_2_OF_5)
         || symbology.equals(UPCA) || symbology.equals(UPCE) || symbology.equals(AUSTRALIAN_POSTE_PARCEL)
         || symbology.equals(DEUTSCHE_POST_LEITCODE) || symbology.equals(DEUTSCHE_POST_IDENTCODE)
         || symbology.equals(VIN) || symbology.equals(PHARMACODE) || symbology.equals(DATABAR_OMNI_DIRECTIONAL)
         || symbology.equals(DATABAR_TRUNCATED) || symbology.equals(DATABAR_LIMITED) || symbology.equals(DATABAR_EXPANDED) 
         || symbology.equals(DATABAR_EXPANDED) || symbology.equals(DATABAR_STACKED) || symbology.equals(DATABAR_STACKED_OMNI_DIRECTIONAL)
         || symbology.equals(SWISS_POST_PARCEL) || symbology.equals(ISSN) || symbology.equals(ISMN) || symbology.equals(CODE_16_K)
		 || symbology.equals(CODE_32) || symbology.equals(DATA_LOGIC_2_OF_5) || symbology.equals(OPC);
    }
}
