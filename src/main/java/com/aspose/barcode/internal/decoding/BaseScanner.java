/*
 * Abstract base for scanners that read one line of bits. decode calls the subclass's scanRegion
 * with the reader's current position, cast to int, as the line index. It then returns whatever is
 * held in the protected result field. ResultCache is a nested map from integer keys to DecodeMode
 * values in which the first write for a key wins.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.datadecode.DecodeMode;
import com.aspose.barcode.internal.bits.BitReader;

public abstract class BaseScanner
{
    private int height;

    protected int getHeight()
    {
        return height;
    }

    protected void setHeight(int value)
    {
        height = value;
    }

    protected abstract void scanRegion(BitReader lineScan, int lineIndex);

    public DecodedText decode(BitReader lineScan)
    {
        try
        {
            // Any RuntimeException thrown by scanRegion or by the position read is caught, and
            // decode returns null instead of propagating it.
            scanRegion(lineScan, (int)lineScan.getPosition());
            return result;
        }
        catch (RuntimeException ignored)
        {
            return null;
        }
    }

    public static class ResultCache
    {
        private final Dictionary<Integer, DecodeMode> entries = new Dictionary<Integer, DecodeMode>();

        /**
         * Only the first value stored for a key is kept; later puts with the same key are ignored.
         */
        public void put(Integer key, DecodeMode value)
        {
            if (!entries.containsKey(key))
                entries.addEntry(key, value);
        }

        public DecodeMode get(Integer key)
        {
            if (entries.containsKey(key))
                return entries.getValue(key);
            return null;
        }
    }

    protected com.aspose.barcode.internal.encoding.DecodedText result;

    protected ResultCache cache;
}
