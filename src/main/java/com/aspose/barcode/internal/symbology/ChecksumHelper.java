/*
 * Supplies integer arithmetic for checksums and symbol values: a weighted sum of unsigned bytes
 * against one row of a weight bitmap, and a width-combination count that relies on the binomial
 * helper. The routines share no state.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.runtime.ArgumentException;

class ChecksumHelper {
    /**
     * The row index is 1-based and the data length must equal the weight bitmap width, otherwise
     * ArgumentException is thrown. Bytes are read unsigned, so -1 counts as 255. Example: data
     * {2,3} with row weights {1,10} gives 2 + 30 = 32.
     */
    public static int weightedChecksum(Byte[] data, IntBitmap weight, int index) {
        int laidx = index - 1;
        if (laidx < 0 || weight.getHeight() <= laidx) {
            throw new ArgumentException("CalculateSymbolChecksumWeight incorrect index");
        } else if (weight.getWidth() != data.length) {
            throw new ArgumentException("CalculateSymbolChecksumWeight incorrect data width");
        } else {
            int checksum = 0;
            int[] wd = weight.getData();
            int ww = weight.getWidth();
            for (int i = 0; i < data.length; i++) {
                checksum += (data[i].byteValue() & 255) * wd[(laidx * ww) + i];
            }
            return checksum;
        }
    }

    // Sums the binomial counts of the element-width combinations that precede the given widths
    public static int countCombinations(int[] hundreds, int mod, boolean checkHundred) {
        int result = 0;
        int toYield = 0;
        int hundred = 0;
        // Total of all widths, which is reduced element by element below.
        for (int i = 0; i < hundreds.length; i++) {
            hundred += i < hundreds.length ? hundreds[i] : 0;
        }
        for (int j = 0; j < hundreds.length - 1; j++) {
            int val = 1;
            // The bit for element j stays set through its first inner pass, and bits of earlier
            // elements with width 1 or less are never cleared, so the correction in the next
            // condition applies only when no bit is set.
            toYield |= 1 << j;
            while (val < hundreds[j]) {
                // Number of ways the remaining total splits into the remaining elements with each
                // at least 1.
                int vcomb = binomial((hundred - val) - 1, (hundreds.length - j) - 2);
                if (!checkHundred && toYield == 0 && (hundred - val) - (hundreds.length - j - 1) >= hundreds.length - j - 1) {
                    vcomb -= binomial((hundred - val) - (hundreds.length - j), (hundreds.length - j) - 2);
                }
                if (hundreds.length - j - 1 > 1) {
                    int vhcomb = 0;
                    // Removes splits in which one remaining element would exceed mod, counted once
                    // per element.
                    for (int ph = (hundred - val) - (hundreds.length - j - 2); ph > mod; ph--) {
                        vhcomb += binomial((hundred - val) - ph - 1, (hundreds.length - j) - 3);
                    }
                    vcomb -= vhcomb * (hundreds.length - j - 1);
                } else if (hundred - val > mod) {
                    vcomb--;
                }
                result += vcomb;
                val++;
                toYield &= ~(1 << j);
            }
            // After the inner loop val equals this element's width when that width is at least 1,
            // so the remaining total shrinks by it.
            hundred -= val;
        }
        return result;
    }

    /**
     * Multiplies from a down to s+1 while dividing by 1, 2, … as it goes; each intermediate is a
     * binomial value, so every division is exact. Example: binomial(5,2) has d=2, s=3: 5/1 = 5,
     * then 5*4/2 = 10.
     */
    protected static int binomial(int a, int b) {
        int d;
        int dvsr = 1;
        int s;
        if (a - b > b) {
            d = b;
            s = a - b;
        } else {
            d = a - b;
            s = b;
        }
        int result = 1;
        while (true) {
            if (a <= s) {
                break;
            }
            result *= a;
            if (dvsr <= d) {
                result /= dvsr;
                dvsr++;
            }
            a--;
        }
        while (dvsr <= d) {
            result /= dvsr;
            dvsr++;
        }
        return result;
    }
}
