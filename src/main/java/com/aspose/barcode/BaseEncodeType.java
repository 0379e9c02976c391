/*
 * Describes a barcode type by a short index, a name and a classification, and hands text parsing
 * to EncodeTypes, which fills slot zero of a one-element array as an out-parameter. Equality and
 * hashing rely only on the index and the name.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Base class for Barcode Type.
 */
@ArrayMarker
public class BaseEncodeType {
    private short typeIndex;
    private String typeName;
    private final BarcodeClassifications classification;

    protected BaseEncodeType(short typeIndex, String typeName, BarcodeClassifications classification) {
        this.typeIndex = typeIndex;
        this.typeName = typeName;
        this.classification = classification;
    }

    @Deprecated
    protected BaseEncodeType(short typeIndex, String typeName, int classification) {
        // Picks the classification by its ordinal position in BarcodeClassifications.values(), so
        // an int outside that range throws ArrayIndexOutOfBoundsException.
        this(typeIndex, typeName, BarcodeClassifications.values()[classification]);
    }
    private BaseEncodeType() {
        classification = BarcodeClassifications.NONE;
    }

    /** Returns the type index.
     @return The type index. */
    public short getTypeIndex() {
        return this.typeIndex;
    }

    /** Returns the type name.
     @return The type name.*/
    public String getTypeName() {
        return this.typeName;
    }

    public BarcodeClassifications getClassification() {
        return classification;
    }

    @Override
    public String toString() {
        return typeName;
    }

    public String getString() {
        return StringUtil.formatWithProvider(CultureInfo.getDefault(), "Index:{0}; Name:{1}", new Object[]{Short.valueOf(this.typeIndex), this.typeName});
    }

    public static String getString(BaseEncodeType baseEncodeType) {
		// Null input yields StringUtil.EMPTY instead of throwing.
		if (baseEncodeType != null)
			return baseEncodeType.getString();
		return StringUtil.EMPTY;
    }

    public static boolean tryParse(String parsingType, BaseEncodeType[] baseType) {
        boolean isParsed;
        // A true result from EncodeTypes.parse returns at once; otherwise EncodeTypes.tryParse
        // makes a second attempt, writing into the same slot.
        if (EncodeTypes.parse(parsingType, baseType)) {
            return true;
        } else {
            isParsed = EncodeTypes.tryParse(parsingType, baseType);
        }
        return isParsed;
    }

    public static boolean tryParse(String parsingType, SymbologyEncodeType[] symbologyType) {
        boolean isParsed = false;
        BaseEncodeType[] baseType = new BaseEncodeType[]{null};
        isParsed = EncodeTypes.tryParse(parsingType, baseType);
        // The slot is cast without a check, so a parsed type that is not a SymbologyEncodeType
        // throws ClassCastException, while a null slot stays null.
        symbologyType[0] = (SymbologyEncodeType) baseType[0];
        return isParsed;
    }

    public boolean equals(BaseEncodeType obj) {
        BaseEncodeType baseEncodeType = obj;
        if (baseEncodeType != null) {
			// Classification is not compared.
			return getTypeIndex() == baseEncodeType.getTypeIndex() && StringUtil.equals(getTypeName(),
					baseEncodeType.getTypeName());
        }
        return false;
    }

    public boolean equals(Object obj) {
        return this.equals(ObjectConverter.castTo(obj, BaseEncodeType.class));
    }

    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike; for index 5, 5 ^ 37 gives
        // 32, and then the name's hash is XORed in.
        return getTypeIndex() ^ 37 ^ getTypeName().hashCode();
    }

    public static BaseEncodeType parse(String stringEncodeType) {
        BaseEncodeType[] encodeType = new BaseEncodeType[]{null};
        // The boolean result is discarded; if parse writes nothing, the initial null is returned.
        EncodeTypes.parse(stringEncodeType, encodeType);
        return encodeType[0];
    }

}
