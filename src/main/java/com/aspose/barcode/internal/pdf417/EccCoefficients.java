package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * The Reed-Solomon generator polynomial over GF(929) for one count k of error correction
 * codewords: the product of (x - 3^i) for i = 1..k, its coefficients of x^0..x^(k-1) (the leading
 * 1 left out), as PDF417 and MicroPDF417 use them.
 */
public class EccCoefficients
{
    private static ItemList<EccCoefficients> all;

    private final int count;

    private final int[] values;

    private EccCoefficients(int count)
    {
        this.count = count;
        int[] poly = new int[count + 1];
        poly[0] = 1;
        int root = 1;
        for (int i = 1; i <= count; i++)
        {
            // root is 3^i mod 929: 3, 9, 27 for i = 1, 2, 3.
            root = root * 3 % 929;
            // multiply by (x - root)
            for (int j = i; j > 0; j--)
            {
                // j runs downward, so poly[j - 1] still holds its value from before this factor.
                // Adding 929 keeps the difference non-negative, and 928 * 928 fits in an int.
                poly[j] = (poly[j - 1] + 929 - poly[j] * root % 929) % 929;
            }
            poly[0] = (929 - poly[0] * root % 929) % 929;
        }
        values = new int[count];
        // poly[count] is the leading coefficient, always 1, and is left out.
        System.arraycopy(poly, 0, values, 0, count);
    }

    /** One entry for each error correction count of the MicroPDF417 sizes, smallest first. */
    public static synchronized ItemList<EccCoefficients> getAll()
    {
        if (all == null)
        {
            ItemList<EccCoefficients> list = new ItemList<EccCoefficients>();
            // This adds one entry per distinct error correction count in SIZES, smallest first.
            // The break keeps a count shared by several sizes from being added twice. SIZES holds
            // counts from 7 to 50, all inside 1..64.
            for (int k = 1; k <= 64; k++)
            {
                for (int[] size : DimensionsTable.SIZES)
                {
                    if (size[2] == k)
                    {
                        list.add(new EccCoefficients(k));
                        break;
                    }
                }
            }
            all = list;
        }
        return all;
    }

    public int getCount()
    {
        return count;
    }

    public int[] getValues()
    {
        return values;
    }
}
