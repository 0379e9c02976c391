/*
 * Refines a grid sampling by working on a three-level copy of the image in which pixels are black,
 * white or gray, and gray also marks pixels beside a black/white boundary. refineSamples builds
 * that copy and then shifts column coordinates in m1 and row coordinates in m2 by one pixel
 * wherever many sample points fall on gray. It then settles gray sample points from their four
 * neighbours and samples the copy with BinaryGridSampler. alignColumns runs before alignRows, so
 * the row counts read the moved columns, and correctCells reads both adjusted lists. The lists are
 * changed in place, so callers see the adjusted coordinates.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.sampling.BinaryGridSampler;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.locator.EdgeScanner;
import com.aspose.barcode.internal.runtime.MathUtils;

class ModuleRefiner
{
    /// <param name="image">GrayImage.</param>
    /// <param name="m1">IntList.</param>
    /// <param name="m2">IntList.</param>
    /// <returns>Scan frame.</returns>
    public static ScanFrame refineSamples(ByteBitmap image, IntList m1, IntList m2)
    {
        ByteBitmap tmp = binarize(image);
        alignColumns(image, tmp, m1, m2);
        alignRows(image, tmp, m2, m1);
        correctCells(tmp, m1, m2);
        // m1 holds x positions and m2 holds y positions, since alignColumns and correctCells read
        // the copy at (m1[i], m2[j]).
        ScanFrame result = new BinaryGridSampler().sample(tmp, m1.size(), m2.size(), 128, m1, m2, false, 0, 0);
        if (result != null)
        {
            // Average pixels per module across the whole image width and height, by integer
            // division.
            result.cellWidth = image.width / m1.size();
            result.cellHeight = image.height / m2.size();
        }
        
        return result;
    }
    
    /// <param name="image">GrayImage.</param>
    /// <returns>GrayImage.</returns>
    private static ByteBitmap binarize(ByteBitmap image)
    {
        // First pass: values above 170 become 255, values below 85 become 0, and 85 to 170
        // inclusive become 127; & 0xFF reads each byte as 0 to 255.
        ByteBitmap tmp = new ByteBitmap(image.width, image.height);
        for (int i = 0; i < image.width; i++)
        {
            for (int j = 0; j < image.height; j++)
            {
                if ((image.getValue(i, j) & 0xFF) > 170)
                {
                    tmp.setValue(i, j, (byte)255);
                }
                
                else if ((image.getValue(i, j) & 0xFF) < 85)
                {
                    tmp.setValue(i, j, (byte)0);
                }
                
                else
                {
                    tmp.setValue(i, j, (byte)127);
                }
            }
        }
        
        // The second pass compares each interior pixel with its upper-right, right, lower-right
        // and lower neighbours; this loop never writes the one-pixel border of result.
        ByteBitmap result = new ByteBitmap(image.width, image.height);
        for (int i = 1; i < tmp.width - 1; i++)
        {
            for (int j = 1; j < tmp.height - 1; j++)
            {
                byte val = tmp.getValue(i, j);
                result.setValue(i, j, val);
                // With only the levels 0, 127 and 255 present, a sum of exactly 255 happens only
                // for a black pixel beside a white one, since 127 + 127 is 254 and 127 + 0 is 127.
                if ((val & 0xFF) + (tmp.getValue(i + 1, j - 1)& 0xFF) == 255)
                {
                    result.setValue(i + 1, j - 1, (byte)127);
                    result.setValue(i, j, (byte)127);
                }
                
                if ((val & 0xFF) + (tmp.getValue(i + 1, j) & 0xFF) == 255)
                {
                    result.setValue(i + 1, j, (byte)127);
                    result.setValue(i, j, (byte)127);
                }
                
                if ((val & 0xFF) + (tmp.getValue(i + 1, j + 1) & 0xFF) == 255)
                {
                    result.setValue(i + 1, j + 1, (byte)127);
                    result.setValue(i, j, (byte)127);
                }
                
                if ((val & 0xFF) + (tmp.getValue(i, j + 1) & 0xFF) == 255)
                {
                    result.setValue(i, j + 1, (byte)127);
                    result.setValue(i, j, (byte)127);
                }
            }
        }
        
        return result;
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="m1">IntList.</param>
    /// <param name="m2">IntList.</param>
    public static void correctCells(ByteBitmap image, IntList m1, IntList m2)
    {
        // Visits every sample point (m1[i], m2[j]); each point must sit at least one pixel inside
        // the image, because its four neighbours are read.
        for (int i = 0; i < m1.size(); i++)
        {
            for (int j = 0; j < m2.size(); j++)
            {
                if ((image.getValue(m1.getItem(i), m2.getItem(j)) & 0xFF) == 127)
                {
                    // z1, z2 and z3 count black, gray and white neighbours. The one-element arrays
                    // carry the counts across the four countPixelLevels calls, and copying them
                    // through the locals leaves the counts unchanged.
                    int z1 = 0;
                    int z2 = 0;
                    int z3 = 0;
                    int[] z1a = new int[] { 0 };
                    int[] z2a = new int[] { z2 };
                    int[] z3a = new int[] { z3 };
                    countPixelLevels(image, m1.getItem(i) - 1, m2.getItem(j), z1a, z2a, z3a);
                    z1 = z1a[0];
                    z2 = z2a[0];
                    z3 = z3a[0];
                    z1a[0] = z1;
                    z2a[0] = z2;
                    z3a[0] = z3;
                    countPixelLevels(image, m1.getItem(i) + 1, m2.getItem(j), z1a, z2a, z3a);
                    z1 = z1a[0];
                    z2 = z2a[0];
                    z3 = z3a[0];
                    z1a[0] = z1;
                    z2a[0] = z2;
                    z3a[0] = z3;
                    countPixelLevels(image, m1.getItem(i), m2.getItem(j) - 1, z1a, z2a, z3a);
                    z1 = z1a[0];
                    z2 = z2a[0];
                    z3 = z3a[0];
                    z1a[0] = z1;
                    z2a[0] = z2;
                    z3a[0] = z3;
                    countPixelLevels(image, m1.getItem(i), m2.getItem(j) + 1, z1a, z2a, z3a);
                    z1 = z1a[0];
                    z2 = z2a[0];
                    z3 = z3a[0];
                    // More white neighbours write (byte)-6, which reads as 250 unsigned, and more
                    // black neighbours write 5; on a tie the point stays 127. For example,
                    // neighbours 255, 255, 0 and 127 give z3 = 2 and z1 = 1, so the point becomes
                    // 250.
                    if (z3 > z1)
                    {
                        image.setValue(m1.getItem(i), m2.getItem(j), (byte)-6);
                    }
                    
                    if (z3 < z1)
                    {
                        image.setValue(m1.getItem(i), m2.getItem(j), (byte)5);
                    }
                }
            }
        }
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="tmp">GrayImage.</param>
    /// <param name="m1">IntList.</param>
    /// <param name="m2">IntList.</param>
    public static void alignRows(ByteBitmap image, ByteBitmap tmp, IntList m1, IntList m2)
    {
        // A scan difference must exceed 32 times the image width before a row moves.
        int maxDiff = image.width * 32;
        // m1 holds row (y) positions here: the copy is read at (m2[j], m1[i]) because
        // refineSamples passes the row list first.
        for (int i = 0; i < m1.size(); i++)
        {
            int count = 0;
            for (int j = 0; j < m2.size(); j++)
            {
                if ((tmp.getValue(m2.getItem(j), m1.getItem(i)) & 0xFF) == 127)
                {
                    count++;
                }
            }
            
            // Only rows with more than 8 gray sample points are adjusted, by one pixel per call.
            if (count > 8)
            {
                if (i > 0)
                {
                    // Starting from the previous row, scanBackward is compared one pixel above and
                    // one pixel below the current row, and the row moves toward the larger result.
                    // The first row has no predecessor and always moves by +1.
                    int v1 = EdgeScanner.scanBackward(image, m1.getItem(i - 1), m1.getItem(i) - 1);
                    int v2 = EdgeScanner.scanBackward(image, m1.getItem(i - 1), m1.getItem(i) + 1);
                    if (MathUtils.abs(v2 - v1) > maxDiff)
                    {
                        if (v1 > v2)
                        {
                            m1.setItem(i, m1.getItem(i) - 1);
                        }
                        
                        else
                        {
                            m1.setItem(i, m1.getItem(i) + 1);
                        }
                    }
                }
                
                else if (i == 0)
                {
                    m1.setItem(i, m1.getItem(i) + 1);
                }
            }
        }
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="tmp">GrayImage.</param>
    /// <param name="m1">IntList.</param>
    /// <param name="m2">IntList.</param>
    public static void alignColumns(ByteBitmap image, ByteBitmap tmp, IntList m1, IntList m2)
    {
        // Works like alignRows but on columns: m1 holds x positions, a column needs more than 10
        // gray points, and scanForward is used.
        int maxDiff = image.width * 32;
        for (int i = 0; i < m1.size(); i++)
        {
            int count = 0;
            for (int j = 0; j < m2.size(); j++)
            {
                if ((tmp.getValue(m1.getItem(i), m2.getItem(j)) & 0xFF) == 127)
                {
                    count++;
                }
            }
            
            if (count > 10)
            {
                if (i > 0)
                {
                    // If v1 beats v2 by more than maxDiff the column moves left by one, and if v2
                    // is larger by that much it moves right; the first column always moves right.
                    int v1 = EdgeScanner.scanForward(image, m1.getItem(i - 1), m1.getItem(i) - 1);
                    int v2 = EdgeScanner.scanForward(image, m1.getItem(i - 1), m1.getItem(i) + 1);
                    if (MathUtils.abs(v2 - v1) > maxDiff)
                    {
                        if (v1 > v2)
                        {
                            m1.setItem(i, m1.getItem(i) - 1);
                        }
                        
                        else
                        {
                            m1.setItem(i, m1.getItem(i) + 1);
                        }
                    }
                }
                
                else if (i == 0)
                {
                    m1.setItem(i, m1.getItem(i) + 1);
                }
            }
        }
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="x">Int value.</param>
    /// <param name="y">Int value.</param>
    /// <param name="z1">Int value.</param>
    /// <param name="z2">Int value.</param>
    /// <param name="z3">Int value.</param>
    private static void countPixelLevels(ByteBitmap image, int x, int y, int[] z1, int[] z2, int[] z3)
    {
        // Only the exact levels count: any other value, such as the 5 and 250 that correctCells
        // writes into the same copy, adds to no counter.
        int val = (image.getValue(x, y)) & 0xFF;
        if (val == 0)
            z1[0]++;

        if (val == 127)
            z2[0]++;

        if (val == 255)
            z3[0]++;
    }
}
