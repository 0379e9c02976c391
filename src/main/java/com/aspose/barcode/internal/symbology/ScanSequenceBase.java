/*
 * Static helpers that build and join Segment width sequences (a byte width array plus an integer
 * position) and map between (row, column) pairs and linear indices. prependToAll and appendToAll
 * attach one reference segment to every segment of a list, and combineSequences forms every
 * pairing of two lists. The index helpers encode the merged position, and context is a PatternSet
 * field that stays null until set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.NetArray;

abstract class ScanSequenceBase extends DecodeTypeHolder
{
    public PatternSet context = null;

    protected static Dictionary<Integer, Integer> identityMap(int[] vals)
    {
        Dictionary<Integer, Integer> map = new Dictionary<Integer, Integer>();
        for (int i = 0; i < vals.length; i++)
        {
            map.put(vals[i], vals[i]);
        }
        return map;
    }

    /**
     * Each result is ref's widths followed by the segment's, at position ref.position +
     * orig.position: ref {1,2} at 3 with orig {4} at 5 gives {1,2,4} at 8. New arrays are built,
     * so the inputs are left unchanged.
     */
    protected static ItemList<Segment> prependToAll(Segment ref, ItemList<Segment> seqs)
    {
        ItemList<Segment> result = new ItemList<Segment>();
        for (int i = 0; i < seqs.size(); i++)
        {
            Segment orig = seqs.get(i);
            int combinedPos = orig.position + ref.position;
            byte[] combined = new byte[orig.widths.length + ref.widths.length];
            int offset = 0;
            NetArray.wrap(ref.widths).copyTo(NetArray.wrap(combined), offset);
            int offset2 = offset + ref.widths.length;
            NetArray.wrap(orig.widths).copyTo(NetArray.wrap(combined), offset2);
            result.add(new Segment(combined, combinedPos));
        }
        return result;
    }

    /**
     * Mirror of prependToAll, with ref's widths placed after each segment's.
     */
    protected static ItemList<Segment> appendToAll(Segment ref, ItemList<Segment> seqs)
    {
        ItemList<Segment> result = new ItemList<Segment>();
        for (int i = 0; i < seqs.size(); i++)
        {
            Segment orig = seqs.get(i);
            int combinedPos = orig.position + ref.position;
            byte[] combined = new byte[orig.widths.length + ref.widths.length];
            int offset = 0;
            NetArray.wrap(orig.widths).copyTo(NetArray.wrap(combined), offset);
            int offset2 = offset + orig.widths.length;
            NetArray.wrap(ref.widths).copyTo(NetArray.wrap(combined), offset2);
            result.add(new Segment(combined, combinedPos));
        }
        return result;
    }

    /**
     * Pairs every segment of first with every segment of second, first-major: 2 by 3 segments give
     * 6 results, with positions from linearIndex.
     */
    protected static ItemList<Segment> combineSequences(ItemList<Segment> first, ItemList<Segment> second, int span, int offset)
    {
        ItemList<Segment> result = new ItemList<Segment>();
        for (int i = 0; i < first.size(); i++)
        {
            Segment firstSeq = first.get(i);
            for (int j = 0; j < second.size(); j++)
            {
                Segment secondSeq = second.get(j);
                byte[] merged = new byte[firstSeq.widths.length + secondSeq.widths.length];
                System.arraycopy(firstSeq.widths, 0, merged, 0, firstSeq.widths.length);
                System.arraycopy(secondSeq.widths, 0, merged, firstSeq.widths.length, secondSeq.widths.length);
                int mergedPos = (int)linearIndex(firstSeq.position, secondSeq.position, span, offset);
                result.add(new Segment(merged, mergedPos));
            }
        }
        return result;
    }

    public static long linearIndex(int row, int col, int width, int binSize)
    {
        // Row 2, column 3, width 10 and binSize 0 give 23; the long product avoids int overflow.
        return (long)row * width + col + binSize;
    }

    // Splits a linear index back into (row, column); null when it lies below a non-zero modulus.
    public static Pair<Integer, Integer> toCoordinates(long linear, int width, int mod)
    {
        long val = linear;
        if (0 != mod)
        {
            if (linear < mod) return null;
            val = linear % mod;
        }
        // Linear 23 with width 10 and mod 0 gives (2, 3); with mod 20 it first reduces to 3,
        // giving (0, 3). width must be non-zero.
        int x = (int)(val / width);
        int y = (int)(val % width);
        return new Pair<Integer, Integer>(x, y);
    }
}
