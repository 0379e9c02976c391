/*
 * Turns text into a PDF417 module matrix. buildCodewords compacts the text and adds mode
 * codewords. It then picks rows, columns and the error correction count from the dimension table,
 * pads the data, and writes data followed by Reed-Solomon codewords into symbolCodewords.
 * encodeText then walks that array row by row. Each row is a left row pattern, the data codewords
 * as 17-module strings from one cluster's table, a centre pattern when there are 3 or 4 columns, a
 * right row pattern, and a closing 1 and newline. The compactionMode, rows, columns and eccCount
 * fields are rewritten on every call.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.compaction.Pdf417Compaction;
import com.aspose.barcode.internal.settings.Pdf417Options;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.pdf417.EccCoefficients;
import com.aspose.barcode.internal.pdf417.OuterPattern;
import com.aspose.barcode.internal.pdf417.PatternTables;
import com.aspose.barcode.internal.pdf417.RowData;
import com.aspose.barcode.internal.pdf417.SymbolDimensions;

public class Pdf417Encoder extends Pdf417SymbologyBase
{
    public Pdf417Encoder(Pdf417Options options) {
        super(options);
    }
    
    @Override
    public String encodeText(String text) {
        codeText = prepareText(text);
        codeTextLength = codeText.length();
        
        buildCodewords();
        
        // Must follow buildCodewords, which sets rows and columns through selectSymbolSize.
        SymbolDimensions dimensions = SymbolDimensions.find(columns, rows);
        
        int[] firstRange = dimensions.firstRange();
        int[] secondRange = dimensions.secondRange();
        int[] thirdRange = dimensions.thirdRange();
        
        // x runs through symbolCodewords across all rows in reading order, so the array must hold
        // the data then the error correction codewords, rows times columns in total.
        int x = 0;
        encodedPattern = "";
        for (int y = 0; y < rows; y++) {
            OuterPattern cluster = PatternTables.getOuterPatterns().get(firstRange[y] % 52);
            String pattern = expandBitPattern(cluster.getPattern());
            encodedPattern = StringUtil.concat(new String[]{encodedPattern,
                pattern});

            // Clusters 1, 2 and 3 map to subsets 0, 1 and 2, and every codeword in the row is
            // drawn from that one subset.
            int subsetID = (cluster.getCluster() - 1) % 3;
            int[] currentSubset = clusterPatterns[subsetID];
            
            if (columns == 1 || columns == 2) {
                for (int i = 0; i < columns; i++) {
                    encodedPattern = StringUtil.concat(new String[]{encodedPattern,
                        toBitString(currentSubset[symbolCodewords[x++]], 17)});
                }
            }
            
            // wider symbols carry a centre row address pattern between the data columns
            if (columns == 3 || columns == 4) {
                cluster = PatternTables.getCenterPatterns().get(thirdRange[y] % 52);
                String middlePattern = expandBitPattern(cluster.getPattern());
                // With 4 columns this writes 2 codewords, the centre pattern, then 2 more; with 3
                // columns it writes 1, the centre pattern, then 2.
                for (int i = 0; i < columns - 2; i++) {
                    encodedPattern = StringUtil.concat(new String[]{encodedPattern,
                        toBitString(currentSubset[symbolCodewords[x++]], 17)});
                }
                encodedPattern = StringUtil.concat(encodedPattern,
                    middlePattern);
                for (int i = columns - 2; i < columns; i++) {
                    encodedPattern = StringUtil.concat(new String[]{encodedPattern,
                        toBitString(currentSubset[symbolCodewords[x++]], 17)});
                }
            }
            
            cluster = PatternTables.getOuterPatterns().get(secondRange[y] % 52);
            String bits = expandBitPattern(cluster.getPattern());
            encodedPattern = StringUtil.concat(new String[]{encodedPattern,
                bits});

            // Each row ends with one extra bar module followed by a newline that separates the
            // rows.
            encodedPattern = StringUtil.concat(new Object[]{encodedPattern,
                ObjectConverter.box(Character.valueOf('1')),
                ObjectConverter.box(Character.valueOf('\n'))});
        }
        
        return encodedPattern;
    }
    
    /**
     * Turns alternating run widths, starting with a bar, into modules; for example {3, 1, 2}
     * becomes 111011.
     */
    private static String expandBitPattern(int[] pattern) {
        String result = "";
        for (int i = 0; i < pattern.length; i++) {
            if (i % 2 == 0) {
                for (int j = 0; j < pattern[i]; j++) {
                    result = StringUtil.concat(result,
                        "1");
                }
            } else {
                for (int j = 0; j < pattern[i]; j++) {
                    result = StringUtil.concat(result,
                        "0");
                }
            }
        }

        return result;
    }
    
    private void buildCodewords() {
        
        // AUTO is replaced by TEXT in the field itself, and the field is then overwritten with the
        // mode the compaction reports, so AUTO does not survive a call.
        if (compactionMode == Pdf417CompactionMode.AUTO) {
            compactionMode = Pdf417CompactionMode.TEXT;
        }
        
        Pdf417Compaction compaction = new Pdf417Compaction(codeText, compactionMode);
        IntList codeWords = compaction.encode();
        
        compactionMode = compaction.getMode();
        
        appendModeCodewords(compactionMode, codeWords);
        // Counted after the mode codewords are appended, so both the size search and the padding
        // include them.
        int dataCodeWordCount = codeWords.size();
        
        selectSymbolSize(codeWords.size());
        
        // pad with codeword 900 up to the symbol's data capacity
        for (int i = 0; i < rows * columns - eccCount - dataCodeWordCount; i++) {
            // Example: 10 data codewords in a 4 by 4 symbol with 4 error correction codewords give
            // 16 - 4 - 10 = 2 pads; at full capacity no pads are added.
            codeWords.add(Integer.valueOf(900));
        }
        
        // Computed over data and padding together, so the padding must already be in place.
        int[] err = computeErrorCorrection(codeWords);
        
        for (int i = 0; i < codeWords.size(); i++) {
            symbolCodewords[i] = codeWords.get(i);
        }
        int paddedCount = codeWords.size();
        for (int i = 0; i < err.length; i++) {
            // e[eccCount - 1] is the highest register, so the copy runs in reverse; with 12 padded
            // codewords and 4 error codewords, indices 12 to 15 get e[3], e[2], e[1], e[0].
            symbolCodewords[paddedCount + i] = err[err.length - 1 - i];
        }
    }
    
    // Reed-Solomon error correction codewords over GF(929)
    private int[] computeErrorCorrection(IntList codeWords) {
        // Acts as a shift register: each codeword plus the top register gives t, and each register
        // takes the one below minus t times its coefficient, mod 929.
        int[] e = new int[eccCount];
        
        for (int j = 0; j < codeWords.size(); j++) {
            int t = (codeWords.get(j) + e[eccCount - 1]) % 929;
            for (int i = eccCount - 1; i > 0; i--) {
                // This yields the negative of t times the coefficient mod 929; when that product
                // is a multiple of 929 the value is 929, which the following % 929 folds back to
                // 0.
                int z = 929 - t * getEccCoefficients(eccCount)[i] % 929;
                e[i] = (e[i - 1] + z) % 929;
            }
            e[0] = (929 - t * getEccCoefficients(eccCount)[0] % 929) % 929;
        }
        
        // Negating each nonzero register mod 929 turns the registers into the stored codewords; a
        // zero register stays 0.
        for (int i = 0; i < e.length; i++) {
            if (e[i] != 0) {
                e[i] = 929 - e[i];
            }
        }
        return e;
    }
    
    private int[] getEccCoefficients(int eccCount) {
        // Linear search by count, repeated for every register update. It throws when no table
        // entry has this count.
        for (int i = 0; i < EccCoefficients.getAll().size(); i++) {
            if (EccCoefficients.getAll().get(i).getCount() == eccCount) {
                return EccCoefficients.getAll().get(i).getValues();
            }
        }
        
        throw new BarCodeException("Incorrect Ecc count");
    }
    
    private void selectSymbolSize(int dcwCount) {
        // Dimension entries: getRow() columns, getCodewords() rows, getLeftPattern() error
        // correction counts, getRightPattern() data codewords after the mode codeword.
        for (int i = 0; i < PatternTables.getDimensionTable().size(); i++) {
            for (int j = 0;
                 j < PatternTables.getDimensionTable().get(i).getRightPattern().length; j++) {
                // The first entry and index in table order that fits wins, so table order decides
                // the symbol shape; a capacity of 9 accepts up to 10 codewords. If nothing fits,
                // the method throws.
                if (dcwCount <= PatternTables.getDimensionTable().get(i).getRightPattern()[j] + 1) {
                    rows = PatternTables.getDimensionTable().get(i).getCodewords()[j];
                    columns = PatternTables.getDimensionTable().get(i).getRow();
                    eccCount = PatternTables.getDimensionTable().get(i).getLeftPattern()[j];
                    return;
                }
            }
        }
        
        throw new BarCodeException("Very large data");
    }
    
    /**
     * Set only by selectSymbolSize and read by the padding loop and computeErrorCorrection; it is
     * 0 until the first size selection.
     */
    private int eccCount;
}
