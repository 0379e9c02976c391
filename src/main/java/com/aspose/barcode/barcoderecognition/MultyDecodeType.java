/*
 * Holds a set of barcode types keyed by each type's short index, so a type is stored at most once
 * and the first instance seen for an index is kept. A set can be built from single types or from
 * other sets, which are flattened into their members. The set answers containment queries and
 * prints either as a comma list or as AllSupportedTypes. That printed text parses back through
 * DecodeType.tryParseMultyDecodeType.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.ArrayMarker;

import java.util.List;

@ArrayMarker
public class MultyDecodeType extends BaseDecodeType {
    /**
     * The key is getTypeIndex(). Every insertion path checks containsKey first, keeping one entry
     * per index.
     */
    private final CountMap<Short, SingleDecodeType> typesByIndex;

    public MultyDecodeType(BaseDecodeType... barcodeTypes) {
        this(toSingleTypeArray(barcodeTypes));
    }

    public MultyDecodeType(SingleDecodeType... barcodeTypes) {
        this.typesByIndex = new CountMap<>();
        for (int i = 0; i < barcodeTypes.length; i++) {
            SingleDecodeType singleType = barcodeTypes[i];
            if (!this.typesByIndex.containsKey(singleType.getTypeIndex())) {
                this.typesByIndex.add(singleType.getTypeIndex(), singleType);
            }
        }
    }

    public void add(SingleDecodeType singleType) {
        if (!this.typesByIndex.containsKey(singleType.getTypeIndex())) {
            this.typesByIndex.add(singleType.getTypeIndex(), singleType);
        }
    }

    /**
     * Builds a set from the arguments first, so NONE is ignored and an empty argument list stands
     * for every registry type. Every resulting index must then be present here.
     */
    public boolean containsAll(BaseDecodeType... barcodeTypes) {
        MultyDecodeType checkSet = new MultyDecodeType(barcodeTypes);
        for (short key : checkSet.typesByIndex.getKeys()) {
            if (!this.typesByIndex.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        // A key count equal to the registry length is taken to mean all types, and the set prints
        // as the token that tryParseMultyDecodeType recognises.
        if (this.typesByIndex.getKeys().size() == DecodeType.getAllSupportedTypesArray().length) {
            return "AllSupportedTypes";
        }

        DecodedText str = new DecodedText();
        int i = 0;
        for (short key : this.typesByIndex.getKeys()) {
            SingleDecodeType type = this.typesByIndex.get(key);
            str.append(type.toString());
            i++;
            // i becomes 1 and 2 after the first two of three items, so ", " follows them, and 3
            // after the last, so nothing trails: "A, B, C".
            if (i < this.typesByIndex.getCount()) {
                str.append(", ");
            }
        }

        return str.toString();
    }

    public static MultyDecodeType tryParseMultyDecodeType(String parsingType) {
        return DecodeType.tryParseMultyDecodeType(parsingType);
    }

    @Override
    public boolean containsAny(BaseDecodeType... decodeTypes) {
        // Returns true as soon as one member's own containsAny matches any argument.
        for (SingleDecodeType singleType : this.typesByIndex.getValues()) {
            if (singleType.containsAny(decodeTypes)) {
                return true;
            }
        }
        return false;
    }

    public List<SingleDecodeType> getSingleTypes() {
        return ItemList.toJavaList(toSingleTypeList());
    }

    ItemList<SingleDecodeType> toSingleTypeList() {
        ItemList<SingleDecodeType> types = new ItemList<SingleDecodeType>();
        for (short key : this.typesByIndex.getKeys()) {
            types.add(this.typesByIndex.get(key));
        }
        return types;
    }

    /**
     * Counts distinct indices, which equals the number of stored types.
     */
    public int getGetSingleTypesCount() {
        return this.typesByIndex.getKeys().size();
    }

    /**
     * Flattens the arguments. Single types other than NONE are kept as they are, sets contribute
     * all their members, and other BaseDecodeType kinds are ignored. Null or empty input returns
     * the full registry array, which is how DecodeType.scanSets() with no arguments covers every
     * supported type.
     */
    private static SingleDecodeType[] toSingleTypeArray(BaseDecodeType[] types) {
        if (types != null && types.length != 0) {
            CountMap<SingleDecodeType, Integer> checked = new CountMap<SingleDecodeType, Integer>();
            for (int i = 0; i < types.length; i++) {
                BaseDecodeType base = types[i];
                if (ObjectConverter.isInstanceOf(base, SingleDecodeType.class)) {
                    SingleDecodeType singleType = (SingleDecodeType)base;
                    if (!checked.containsKey(singleType) && !singleType.equals(DecodeType.NONE)) {
                        checked.add(singleType, 0);
                    }
                } else if (ObjectConverter.isInstanceOf(base, MultyDecodeType.class)) {
                    MultyDecodeType multyType = ObjectConverter.castTo(base, MultyDecodeType.class);
                    for (short key : multyType.typesByIndex.getKeys()) {
                        SingleDecodeType singleType = multyType.typesByIndex.get(key);
                        if (!checked.containsKey(singleType)) {
                            checked.add(singleType, 0);
                        }
                    }
                }
            }

            return checked.getKeys().toArray(new SingleDecodeType[0]);
        }
        return DecodeType.getAllSupportedTypesArray();
    }

    @Override
    public boolean equals(MultyDecodeType obj) {
        if (obj == null) {
            return false;
        }
        // Equal size plus every member of this set being found by obj.containsAny makes the sets
        // equal regardless of insertion order.
        if (this.typesByIndex.getCount() == obj.typesByIndex.getCount()) {
            boolean result = true;
            for (short key : this.typesByIndex.getKeys()) {
                result = obj.containsAny(this.typesByIndex.get(key));
                if (!result) {
                    return result;
                }
            }

            for (short key : this.typesByIndex.getKeys()) {
                result = containsAny(this.typesByIndex.get(key));
                if (!result) {
                    return result;
                }
            }
            return result;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR does not depend on order, so sets holding the same types in a different insertion
        // order, such as {QR, Aztec} and {Aztec, QR}, get the same hash.
        int result = 17;

        for (short key : this.typesByIndex.getKeys()) {
            result = result ^ this.typesByIndex.get(key).hashCode();
        }
        return result;
    }
}
