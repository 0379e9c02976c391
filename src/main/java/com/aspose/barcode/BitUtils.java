/*
 * Converts between bit sequences, stored one per byte or boolean, and packed values grouped most
 * significant bit first. The unpack and pack methods share the same grouping loop, and
 * readFirstOrDefault and toBinaryString work on the lists it produces.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.ByteHelper;

import java.util.Iterator;

public class BitUtils {
    /**
     * An empty input array gives an empty list, so the default is returned.
     */
    public static int readFirstOrDefault(byte bits[], int size,
                                         int defaultValue){
        ItemList<Integer> values = unpackIntegers(bits, size);
        if (values.size() > 0){
            return values.getItem(0).intValue();
        }
        return defaultValue;
    }

    /**
     * Each group of size entries forms one number, with the first entry weighted 2^(size-1).
     * Entries are multiplied rather than tested, so a byte other than 0 or 1 adds its whole value.
     * A short final group keeps the leading weights: bits 1,0,1,1,1 with size 4 give 11 and then
     * 8.
     */
    public static ItemList<Integer> unpackIntegers(byte bits[], int size){
        ItemList<Integer> result = new ItemList<Integer>();
        int pos = 0;
        while (pos < bits.length){
            int power = 1 << (size - 1);
            int value = 0;
            for (int i = 0; (i < size) && (bits.length > pos); ++i, ++pos){
                value += (bits[pos] & 0xff) * power;
                power >>= 1;
            }
            result.addItem((Integer.valueOf(value)));
        }
        return result;
    }

    /**
     * The grouping is the same as in unpackIntegers, but each value is cast to byte, so with size
     * 8 a group worth 200 is stored as -56.
     */
    public static ItemList<Byte> unpackBytes(byte bits[], int size){
        ItemList<Byte> result = new ItemList<Byte>();
        int pos = 0;
        while (pos < bits.length){
            int power = 1 << (size - 1);
            int value = 0;
            for (int i = 0; (i < size) && (bits.length > pos); ++i, ++pos){
                value += ((bits[pos] & 0xff)* power);
                power >>= 1;
            }
            result.addItem(Byte.valueOf((byte) value));
        }
        return result;
    }

    public static ItemList<Byte> unpackBoxedBytes(Byte bits[], int size){
        ItemList<Byte> result = new ItemList<Byte>();
        int pos = 0;
        while (pos < bits.length){
            int power = 1 << (size - 1);
            int value = 0;
            for (int i = 0; (i < size) && (bits.length > pos); ++i, ++pos){
                value += ((bits[pos].byteValue() & 0xff) & 0xff)* power;
                power >>= 1;
            }
            result.addItem(Byte.valueOf((byte) value));
        }
        return result;
    }

    /**
     * The same grouping runs over booleans, and each group becomes one byte; the intermediate list
     * is then copied into a plain array.
     */
    public static byte[] packBits(boolean bits[], int size){
        ItemList<Byte> result = new ItemList<Byte>();
        int pos = 0;
        while (pos < bits.length){
            int power = 1 << (size - 1);
            int value = 0;
            for (int i = 0; (i < size) && (bits.length > pos); ++i, ++pos){
                value += (bits[pos] ? 1 : 0) * power;
                power >>= 1;
            }
            result.addItem(Byte.valueOf((byte) value));
        }
        byte[] resultValues = new byte[result.size()];
        for (int i = 0; i < resultValues.length; ++i){
            resultValues[i] = result.get(i).byteValue();
        }
        return resultValues;
    }

    /**
     * The low size bits of value are written highest first: value 11 with size 4 gives 1,0,1,1.
     */
    public static byte[] toBitArray(int value, int size){
        byte[] result = new byte[size];
        for (int i = 0; i < result.length; ++i){
            result[i] = (byte) ((value >> (size - i - 1)) & 1);
        }
        return result;
    }

    /**
     * Each byte is formatted by ByteHelper.format and followed by a comma, including the last one.
     */
    public static String toBinaryString(ItemList<Byte> bits){
        DecodedText result = new DecodedText();
        Iterator<Byte> iterator = bits.getIterator();
        while (iterator.hasNext()){
            result.append(ByteHelper.format(iterator.next().byteValue()))
                  .append(",");
        }
        return result.toString();
    }
}
