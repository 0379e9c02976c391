/*
 * Answers whether a decode-type selection includes members of fixed symbology groups, each helper
 * delegating to containsAny on the selection with one or more DecodeType constants. The two arrays
 * hold the linear and postal groups, while two-dimensional membership is the OR of separate
 * single-group helpers. Two further helpers compare single types by type index and recognise a
 * selection that covers every supported type. The class holds no state and cannot be instantiated.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.MultyDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.conversion.ObjectConverter;

public class DecodeTypeChecks
{
	private DecodeTypeChecks() {}

	/**
	 * Group tested by containsLinearType; adding a type here widens that test for every caller at
	 * once.
	 */
	public static final SingleDecodeType[] LINEAR_TYPES =
	{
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
	 * Group tested by containsPostalType, kept apart from the linear array.
	 */
	public static final SingleDecodeType[] POSTAL_TYPES =
	{
		DecodeType.PLANET,
		DecodeType.POSTNET,
		DecodeType.AUSTRALIA_POST,
		DecodeType.ONE_CODE,
		DecodeType.RM_4_SCC,
		DecodeType.DUTCH_KIX
	};

	/**
	 * A null selection fails with NullPointerException, as in every contains helper here, since
	 * containsAny is called on it directly.
	 */
	public static boolean containsLinearType (BaseDecodeType moog)
	{
		return moog.containsAny (LINEAR_TYPES);
	}

	public static boolean containsPostalType (BaseDecodeType moog)
	{
		return moog.containsAny (POSTAL_TYPES);
	}

	public static boolean containsTwoDimensionalType (BaseDecodeType moog)
	{
		// True as soon as one of the thirteen grouped checks matches, evaluated left to right with
		// short-circuit OR. MICR and the stacked DataBar variants count as two-dimensional here,
		// while compact PDF417 has only its own helper.
		return (containsAztecType (moog) || containsPdf417Type (moog)
			|| containsDataMatrixType (moog) || containsGs1DataMatrixType (moog)
			|| containsQrType (moog) || containsMicroPdf417Type (moog)
			|| containsMaxiCodeType (moog) || containsMicrDecodeType (moog)
			|| containsDataBarStackedOmniType (moog)
			|| containsDataBarStackedType (moog) || containsDataBarExpandedStackedType (moog)
			|| containsDotCodeType (moog) || containsCodablockFType (moog));
	}

	public static boolean containsMicrDecodeType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.MICR_E_13_B);
	}

	public static boolean containsAztecType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.AZTEC);
	}

	public static boolean containsQrType (BaseDecodeType moog)
	{
		// One hit among QR, Micro QR or GS1 QR is enough.
		return moog.containsAny (DecodeType.QR,DecodeType.MICRO_QR,DecodeType.GS_1_QR);
	}

	public static boolean containsDataMatrixType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.DATA_MATRIX);
	}

	public static boolean containsGs1DataMatrixType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.GS_1_DATA_MATRIX);
	}

	public static boolean containsPdf417Type (BaseDecodeType moog)
	{
		// Plain and macro PDF417 share this test; micro and compact PDF417 are checked by their
		// own helpers.
		return moog.containsAny (DecodeType.MACRO_PDF_417,DecodeType.PDF_417);
	}

	public static boolean containsCompactPdf417Type (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.COMPACT_PDF_417);
	}

	public static boolean containsMicroPdf417Type (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.MICRO_PDF_417);
	}

	public static boolean containsMaxiCodeType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.MAXI_CODE);
	}

	public static boolean containsDotCodeType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.DOT_CODE);
	}

	public static boolean containsCodablockFType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.CODABLOCK_F);
	}

	public static boolean containsDataBarStackedOmniType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL);
	}

	public static boolean containsDataBarStackedType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.DATABAR_STACKED);
	}

	public static boolean containsDataBarExpandedStackedType (BaseDecodeType moog)
	{
		return moog.containsAny (DecodeType.DATABAR_EXPANDED_STACKED);
	}

	public static boolean isSameType (SingleDecodeType moog, SingleDecodeType otherMoog)
	{
		// Compares type indexes rather than object identity, so two distinct instances carrying
		// the same index count as the same type.
		return moog.getTypeIndex () == otherMoog.getTypeIndex ();
	}

	public static boolean isAllSupportedTypes (BaseDecodeType baseDt)
	{
		// A single type is never reported as all supported types, and this test runs before equals
		// is tried.
		if (ObjectConverter.isInstanceOf (baseDt, SingleDecodeType.class))
		{
			return false;
		}
		if (baseDt.equals (DecodeType.ALL_SUPPORTED_TYPES))
		{
			return true;
		}
		// A multi type that holds every supported type, possibly with more, also counts, even when
		// equals with ALL_SUPPORTED_TYPES failed.
		if (ObjectConverter.isInstanceOf (baseDt, MultyDecodeType.class))
		{
			MultyDecodeType multiDt = ObjectConverter.castTo (baseDt, MultyDecodeType.class);
			if (multiDt.containsAll (DecodeType.ALL_SUPPORTED_TYPES))
			{
				return true;
			}
		}
		// Any other kind of BaseDecodeType yields false.
		return false;
	}
}
