/*
 * Abstract root for decode type values, which are either a single type or a MultyDecodeType set.
 * Equality dispatches on the runtime type of the argument to a typed overload. The static helpers
 * parse type names through DecodeType, falling back from a single type to a multiple type.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.ArrayMarker;

@ArrayMarker
public abstract class BaseDecodeType {

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    BaseDecodeType() {}

    public abstract boolean containsAny(BaseDecodeType...targetTypes);

    public boolean equals(SingleDecodeType obj) {
        // True only when this object and the argument are the same kind; the comparison itself is
        // left to the argument's equals.
        return (obj != null && ObjectConverter.isInstanceOf(this, SingleDecodeType.class) &&
                obj.equals(this));
    }

    public boolean equals(MultyDecodeType obj) {
        return (obj != null && ObjectConverter.isInstanceOf(this, MultyDecodeType.class) &&
                obj.equals(this));
    }

    public boolean equals(BaseDecodeType obj) {
        if (ObjectConverter.isInstanceOf(obj, SingleDecodeType.class)) {
            return equals(ObjectConverter.castTo(obj, SingleDecodeType.class));
        }
        if (ObjectConverter.isInstanceOf(obj, MultyDecodeType.class)) {
            return equals(ObjectConverter.castTo(obj, MultyDecodeType.class));
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        // Converts any object through castTo, then dispatches on whether it is a SingleDecodeType
        // or a MultyDecodeType; anything else is unequal.
        return equals(ObjectConverter.castTo(obj, BaseDecodeType.class));
    }

    @Override
    public int hashCode() {
        int hash = 53;
        // Mixes 53 with the identity hash from Object; for example, an identity hash of 16 gives
        // 53 XOR 16 = 37.
        hash = hash ^ super.hashCode();
        return hash;
    }

    public static SingleDecodeType tryParseSingleDecodeType(String parsingType) {
        return DecodeType.tryParseSingleDecodeType(parsingType);
    }

    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        return DecodeType.tryParseMultyDecodeType(parsingType);
    }

    public static BaseDecodeType tryParseBaseDecodeType(String parsingType) {
        BaseDecodeType decodeType = DecodeType.parse(parsingType);
        // If the name parses to NONE, a multiple-type parse is tried; when that returns null, the
        // NONE result is returned.
        if (decodeType.equals(DecodeType.NONE)) {
            MultyDecodeType multype = DecodeType.tryParseMultyDecodeType(parsingType);
            if (multype != null) {
                decodeType = multype;
            }
        }
        return decodeType;
    }

}
