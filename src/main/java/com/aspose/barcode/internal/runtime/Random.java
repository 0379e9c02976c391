/*
 * Subtractive pseudo-random generator. seedArray slots 1 to 55 hold the state, and two cursors 21
 * slots apart walk through it. Each draw stores the difference of the two slots back into the
 * table. A given seed always yields the same sequence, and the default constructor seeds from the
 * current time in milliseconds cast to int.
 */
package com.aspose.barcode.internal.runtime;

@ManagedClass 
public class Random
{
    private int seedArray[] = new int[56];
    private int inext,inextp;

    public Random()
    {
        this((int)System.currentTimeMillis());
    }
    public Random(int seed)
    {
        int num2 = 0x9a4ec86 - Math.abs(seed);
        this.seedArray[55] = num2;
        int num3 = 1;
        // Fills the slots in the order 21*i mod 55, so consecutive values land far apart. Four
        // passes then subtract the entry 31 slots ahead to mix the table.
        for (int i = 1; i < 55; i++)
        {
            int index = (21 * i) % 55;
            this.seedArray[index] = num3;
            num3 = num2 - num3;
            if (num3 < 0)
            {
                num3 += 0x7fffffff;
            }
            num2 = this.seedArray[index];
        }
        for (int k = 1; k < 5; k++)
        {
            for (int j = 1; j < 56; j++)
            {
                this.seedArray[j] -= this.seedArray[1 + ((j + 30) % 55)];
                if (this.seedArray[j] < 0)
                {
                    this.seedArray[j] += 0x7fffffff;
                }
            }
        }
        this.inext = 0;
        this.inextp = 21;
        seed = 1;
    }

    private double nextLargeDouble()
    {
        int v1 = this.nextInternal();
        int v2 = this.nextInternal();
        // Uses two draws, with the second one's parity choosing the sign of the first, to cover
        // spans wider than a single draw.
        if((v2 % 2) == 0) v1 = -v1;
        double d = (v1 + (((double)Integer.MAX_VALUE) - 1)) / (2*((double)Integer.MAX_VALUE) - 1);
        return d;
    }

    private int nextInternal()
    {
        int num = this.inext;
        int num2 = this.inextp;
        // Both cursors wrap from 55 back to 1, since slot 0 is never used.
        if (++num >= 56)
        {
            num = 1;
        }
        if (++num2 >= 56)
        {
            num2 = 1;
        }
        int num3 = this.seedArray[num] - this.seedArray[num2];
        // Adding 0x7fffffff keeps the stored value non-negative after the subtraction.
        if (num3 < 0)
        {
            num3 += 0x7fffffff;
        }
        this.seedArray[num] = num3;
        this.inext = num;
        this.inextp = num2;
        return num3;
    }

    public int next()
    {
        return this.nextInternal();
    }

    public int nextInt(int maxValue)
    {
        if (maxValue < 0)
        {
            throw new ArgumentOutOfRangeException("maxValue","Max value is less than min value.");
        }
        return (int)((this.nextDouble()) * (double)maxValue);
    }
    public int nextInt(int minValue,int maxValue)
    {
        if (minValue > maxValue)
        {
            throw new ArgumentOutOfRangeException("minValue", "Min value is greater than max value.");
        }
        // The span is a long because maxValue minus minValue can exceed an int. For example,
        // -2147483648 to 2147483647 gives 4294967295 and takes the nextLargeDouble path. For a
        // small span, a double of 0.5 with bounds 5 and 10 gives 5 + (int) 2.5 = 7.
        long num = (long) maxValue - minValue;
        if (num <= Integer.MAX_VALUE)
        {
        	return (int) ((this.nextDouble() * num)) + minValue;
        }
        return (int) (long) ((this.nextLargeDouble() * num)) + minValue;
    }

    protected double nextDouble()
    {
        return (this.nextInternal() * 4.6566128752457969E-10);
    }


}
