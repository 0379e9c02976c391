package com.aspose.barcode.internal.numerics;

import com.aspose.barcode.internal.runtime.IndexOutOfRangeException;

import java.util.List;

/// <summary>
/// Provides some statistics functions
/// </summary>
public class Statistics
{
    /**
     Calculate sum of all elements in the list

    @param list The list of elements
    @return Sum of the elements
     */
    public static float sum(List<Float> list)
    {
        float res = 0;
        for (float item: list)
        {
            res += item;
        }

        return res;
    }

    /**
     Searches for the smallest number in the given array.

    @param list The list of elements
    @return Minimal entry in the array.
     */
    public static float min(List<Float> list)
    {
        if (list.size() == 0)
        {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        // An empty list throws before this point, so Float.MAX_VALUE never escapes as a result.
        float min = Float.MAX_VALUE;

        for (float item: list)
        {
            if (min > item)
            {
                min = item;
            }
        }

        return min;
    }

    /**
     Searches for the largest number in the given array.

    @param list The list of elements
    @return Maximal entry in the given array.
     */
    public static float max(List<Float> list)
    {
        if (list.size() == 0)
        {
            throw new IndexOutOfRangeException("Array is empty.");
        }

        // Starts from the integer minimum, which is large and negative as a float; an empty list
        // throws before this.
        float max = Integer.MIN_VALUE;

        for (float item: list)
        {
            if (max < item)
            {
                max = item;
            }
        }

        return max;
    }

    private static final Statistics INSTANCE = new Statistics();

    private final List<Double> samples = new java.util.ArrayList<Double>();

    /**
     * The statistics shared by the whole process.
     */
    public static Statistics getInstance()
    {
        return INSTANCE;
    }

    /**
     * Records one measured value.
     */
    public synchronized void add(double value)
    {
        samples.add(value);
    }
}
