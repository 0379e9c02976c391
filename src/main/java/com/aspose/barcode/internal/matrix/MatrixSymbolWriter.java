/*
 * Renders code text as a matrix symbol. The text is Code128-encoded and spread into mod-113
 * sequences under each of four masks. Each sequence gets Reed-Solomon check symbols over the gf113
 * field and is laid out on a checkerboard of cells. Every candidate is scored by its dark border
 * cells, and the highest score wins unless settings force a mask index. The chosen matrix is
 * returned as text, one column per segment.
 */
package com.aspose.barcode.internal.matrix;

import com.aspose.barcode.BarcodeGenerator;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.tables.MatrixTables;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.numeric.RoundingHelper;
import com.aspose.barcode.internal.reedsolomon.GaloisFieldFactory;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;

public class MatrixSymbolWriter extends BarcodeGenerator {
    public MatrixSymbolWriter(BarcodeText barcodeText) {
        super(barcodeText);
    }

    @Override
    public String encode(String codeText) {
        Code128Encoder bce = new Code128Encoder();
        // The character codes of this string feed computeSequence.
        String encode = bce.encode(codeText);
        //include checksum
        int length = encode.length();
        // The check count is half the data length plus three; for example, 10 characters give 8
        // check symbols and b = 18.
        int nRSE = length / 2 + 3;
        int b = length + nRSE;

        // Single-element arrays serve as out parameters for computeDimensions.
        int[] size = {0};
        int[] K = {0};

        computeDimensions(b, size, K);

        final int n = size[0];
        final int k = K[0];

        GaloisField g = GaloisFieldFactory.gf113();

        final int nQ = 4;
        ItemList<boolean[][]> M0 = new ItemList<>();
        int maxQ = Integer.MIN_VALUE;
        int MJ = -1;

        int forcedQ = getSettings().getMaskIndex();
        // A mask index outside 0 to 3 is ignored, and all four masks are tried.
        boolean forcesQ = forcedQ >= 0 && forcedQ < nQ;
        for (int Q = 0; Q < nQ; Q++) {
            if (forcesQ && forcedQ != Q) {
                // The null keeps list positions equal to mask numbers, so M0.get(MJ) picks the
                // matching matrix.
                M0.add(null);
                continue;
            }
            int[] jn = computeSequence(Q, encode);
            int[] chk = ReedSolomonEncoder.encode(jn, nRSE, g);
            boolean[][] matrix = buildMatrix(Q, jn, chk, n, k);
            M0.add(matrix);

            // The comparison is strict, so on a tie the earlier mask is kept.
            int pt = penalty(matrix);
            if (pt > maxQ) {
                maxQ = pt;
                MJ = Q;
            }
        }

        return toText(M0.get(MJ));
    }

    /**
     * Counts dark border cells, each corner once: the first and last column over all rows, then
     * the first and last row over inner columns only.
     */
    private int penalty(boolean[][] matrix) {
        int n = matrix.length;
        int k = matrix[0].length;

        int s = 0;

        for (int i = 0; i < n; i++) {
            if (matrix[i][0]) s++;
            if (matrix[i][k-1]) s++;
        }

        for (int j = 1; j < k-1; j++) {
            if (matrix[0][j]) s++;
            if (matrix[n-1][j]) s++;
        }

        return s;
    }

    /**
     * Builds a bit string: two characters for Q, the pattern of each data codeword after the mask
     * entry, then each check codeword, padded with '1'. Cells where i + j is even take bits in
     * order, while six fixed cells near the corners take the string's final six characters.
     */
    private static boolean[][] buildMatrix(int Q, int[] jn, int[] chk, int n, int k) {
        DecodedText M0 = new DecodedText();
        String pQ = ObjectConverter.toTextBase(Q, 2);
        M0.append(StringUtil.padLeft(pQ, 2, '0'));

        String[] codes = MatrixTables.PATTERNS;
        for (int i = 1; i < jn.length; i++) {
            //starting from 1, not 0, because first codeword is Q
            M0.append(codes[jn[i]]);
        }

        for (int i = 0; i < chk.length; i++) {
            M0.append(codes[chk[i]]);
        }

        final int nCorners = 6;
        int s = M0.length();
        for (int i = 0; i < n * k / 2 - s; i++) {
            M0.append('1');
        }

        boolean odd = k % 2 == 1;
        // Indexed as [i < k][j < n].
        boolean[][] matrix = new boolean[k][n];
        int dataIndex = 0;
        int cornerStart = M0.length() - nCorners;
        // For odd k, cells are filled row by row from the top; for even k, column by column from
        // the rightmost column.
        if (odd) {
            int pCorner = -1;
            for (int i = 0; i < k; i++) {
                for (int j = 0; j < n; j++) {
                    if (i == k - 1 && j == n - 2) {
                        pCorner = 0;
                    } else if (i == 0 && j == n - 2) {
                        pCorner = 1;
                    } else if (i == k - 2 && j == n - 1) {
                        pCorner = 2;
                    } else if (i == 1 && j == n - 1) {
                        pCorner = 3;
                    } else if (i == k - 1 && j == 0) {
                        pCorner = 4;
                    } else if (i == 0 && j == 0) {
                        pCorner = 5;
                    }

                    // pCorner is reset after each use so the next cell falls back to the
                    // checkerboard rule.
                    if (pCorner >= 0) {
                        matrix[i][j] = M0.charAt(cornerStart + pCorner) == '1';
                        pCorner = -1;
                    } else {
                        if ((i + j) % 2 == 0) {
                            matrix[i][j] = M0.charAt(dataIndex) == '1';
                            dataIndex++;
                        }
                    }
                }
            }
        } else {
            int pCorner = -1;
            for (int j = n-1; j >= 0; j--) {
                for (int i = 0; i < k; i++) {
                    if (i == k - 2 && j == 0) {
                        pCorner = 0;
                    } else if (i == k - 2 && j == n - 1) {
                        pCorner = 1;
                    } else if (i == k - 1 && j == 1) {
                        pCorner = 2;
                    } else if (i == k - 1 && j == n - 2) {
                        pCorner = 3;
                    } else if (i == 0 && j == 0) {
                        pCorner = 4;
                    } else if (i == 0 && j == n - 1) {
                        pCorner = 5;
                    }

                    if (pCorner >= 0) {
                        matrix[i][j] = M0.charAt(cornerStart + pCorner) == '1';
                        pCorner = -1;
                    } else {
                        if ((i + j) % 2 == 0) {
                            matrix[i][j] = M0.charAt(dataIndex) == '1';
                            dataIndex++;
                        }
                    }
                }
            }
        }
        return matrix;
    }

    /**
     * Writes each column top to bottom as 'v' for dark and ',' for light, closed by ';'; a 2 by 2
     * matrix with only [0][0] dark gives "v,;,,;".
     */
    private static String toText(boolean[][] bytes) {
        int rows = bytes.length;
        int cols = bytes[0].length;
        DecodedText s = new DecodedText();
        for (int j = 0; j < cols; j++) {
            for (int i = 0; i < rows; i++) {
                s.append(bytes[i][j] ? "v" : ",");
            }
            s.append(";");
        }
        return s.toString();
    }

    /**
     * Element 0 holds the mask. Each later element is the character code plus its index times the
     * mask's multiplier, mod 113; with multiplier 5, 'A' (65) at index 2 gives (65 + 10) % 113 =
     * 75.
     */
    private static int[] computeSequence(int Q, String encode) {
        int m = MatrixTables.MULTIPLIERS[Q];
        int[] jn = new int[encode.length() + 1];
        jn[0] = Q;
        for (int i = 0; i < encode.length(); i++) {
            jn[i + 1] = (encode.charAt(i) + i * m) % 113;
        }
        return jn;
    }

    private static String repeatF(int n) {
        String s = "";
        char f = 102;
        for (int i = 0; i++ < n;) {
            s = s + f;
        }
        return s;
    }

    /**
     * Finds dimensions near a 2:3 ratio covering Cn = 2(2 + 9b) cells: n is about sqrt(2Cn/3) and
     * k is about sqrt(3Cn/2). Example: b = 18 gives Cn = 328, n = 15 and k = 22; the sum 37 is
     * odd, and 330 covers 328.
     */
    private static void computeDimensions(int b, int[] size_out, int[] K_out) {
        final float R = 2.0f / 3.0f; //ratio
        int Cn = 2 * (2 + 9 * b);
        size_out[0] = RoundingHelper.toRoundedInt(MathUtils.sqrt(R * (Cn)), 14); //n
        K_out[0] = RoundingHelper.toRoundedInt(MathUtils.sqrt(Cn * (1.0 / R)), 14); //k
        // An even n + k is made odd by growing k.
        if ((size_out[0] + K_out[0]) % 2 == 0) {
            K_out[0]++;
        }
        // Growing both dimensions keeps n + k odd while adding area.
        if (size_out[0] * K_out[0] < Cn) {
            size_out[0]++;
            K_out[0]++;
        }
    }
}
