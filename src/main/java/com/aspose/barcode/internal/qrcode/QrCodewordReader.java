/*
 * Turns a sampled QR module grid into the data codewords it carries. readCodewords removes the
 * mask with applyMask, marks reserved modules with buildFunctionPatterns, and reads the remaining
 * modules in two-column zigzag strips into bytes; the decodeXxx entry points differ only in which
 * GridDetector sampler builds that grid from the image's four corners. decodeCodewords takes such
 * a raw array, splitIntoBlocks de-interleaves it into Reed-Solomon blocks sized from
 * QrVersionTables, and correctErrors repairs each block before the data parts are joined. Every
 * method is static and shares no state, and version is 1-based, with each table indexed by version
 * - 1.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.system.Debug;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.decoding.QrVersionTables;
import com.aspose.barcode.internal.imaging.Quadrangle;

class QrCodewordReader {
    /**
     * Removes one of the eight QR data masks in place by flipping every cell whose column x and
     * row y meet the pattern's condition. Masking is an XOR, so applying the same pattern twice
     * restores the grid. A num outside 0 to 7 matches no case and leaves the bitmap untouched.
     * Cells are expected to hold 0 or 1.
     */
    protected static void applyMask(int num, com.aspose.barcode.internal.bitmap.ByteBitmap bitmap) {
        switch (num) {
            case 0: /* mod 2 */ {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        // The expression flips the low bit and clears all others, so 0 becomes 1
                        // and 1 becomes 0, while a cell holding 3 would become 0.
                        if (((x + y) % 2) == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
            case 1: /* mod 2 of y */ {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        if ((y % 2) == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
            case 2: /* mod 3 of x */ {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        if ((x % 3) == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
            case 3: /* mod 3 of (x+y) */ {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        if (((x + y) % 3) == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
            // Integer division floors here: for x = 4, y = 3 the sum is 1 + 1 = 2, which is even,
            // so that cell flips.
            case 4: /* mod 2 of (y/2 + x/3) */ {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        if (((y / 2 + x / 3) % 2) == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
            // Flips only where x*y is a multiple of 6: for x = 2, y = 3 the product 6 gives 0 + 0,
            // while a product of 4 gives 0 + 1, so no flip.
            case 5: {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        int temp = x * y;
                        if (temp % 2 + temp % 3 == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
            case 6: {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        int temp = x * y;
                        if ((temp % 2 + temp % 3) % 2 == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
            case 7: {
                for (int y = 0; y < bitmap.height; y++) {
                    for (int x = 0; x < bitmap.width; x++) {
                        if (((((x + y) % 2) + (x * y) % 3) % 2) == 0)
                            bitmap.data[y * bitmap.width + x] = (byte) ((bitmap.data[y * bitmap.width + x] & 0xFF ^ 0x01) & 0x01);
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets to 1 a block of xDim rows starting at row and yDim columns starting at column, so the
     * third argument counts rows and the fourth counts columns. The caller must keep the block
     * inside the bitmap.
     */
    protected static void fillRect(com.aspose.barcode.internal.bitmap.ByteBitmap bits, int row, int column, int xDim, int yDim) {
        int column_ = column + yDim;
        int row_ = row + xDim;
        byte[] data = bits.data;
        int w = bits.width;
        for (int r = row; r < row_; r++)
            for (int c = column; c < column_; c++)
                data[r * w + c] = 1;
    }

    /**
     * Collects the version's alignment centre coordinates from QrVersionTables, stopping at the
     * first negative entry, which ends a table row. The same list supplies both row and column
     * coordinates.
     */
    protected static ItemList<Integer> getAlignmentPositions(int version) {
        int positions[] = QrVersionTables.alignmentPositions[version - 1];
        ItemList<Integer> pair = new ItemList<Integer>();
        for (int i = 0; i < positions.length && positions[i] >= 0; i++)
            pair.addItem(positions[i]);
        return pair;
    }

    /**
     * Builds a square map where 1 marks modules that carry no data: finder corners with separators
     * and format bits, alignment patterns, timing lines and, from version 7, the version
     * information blocks. readCodewords reads only cells left at 0.
     */
    protected static com.aspose.barcode.internal.bitmap.ByteBitmap buildFunctionPatterns(int version) {
        // Side length in modules, e.g. version 1 gives 21 and version 7 gives 45.
        int fieldSize = 17 + 4 * version;
        com.aspose.barcode.internal.bitmap.ByteBitmap bits = new com.aspose.barcode.internal.bitmap.ByteBitmap(fieldSize, fieldSize);
        // Rows 0 to 8 and columns 0 to 8 at top-left; the next two calls cover the top-right 9-row
        // by 8-column corner and the bottom-left 8-row by 9-column corner.
        fillRect(bits, 0, 0, 9, 9);
        fillRect(bits, 0, fieldSize - 8, 9, 8);
        fillRect(bits, fieldSize - 8, 0, 8, 9);

        ItemList<Integer> alignmentPositions = getAlignmentPositions(version);
        int n = alignmentPositions.size();
        for (int i = 0; i < n; i++) {
            // Each alignment pattern is 5 by 5 and centred on the table coordinate, so its
            // top-left cell lies 2 modules up and left of it.
            int row = alignmentPositions.getItem(i) - 2;
            for (int j = 0; j < n; j++) {
                // The pairs (first row, first column), (first row, last column) and (last row,
                // first column) fall on the three finder corners, so no alignment pattern is
                // marked there.
                boolean skipLeftBottom = (i == 0) && (j == 0 || j == n - 1);
                boolean skipLeftTop = i == n - 1 && j == 0;
                if (skipLeftBottom || skipLeftTop) continue;
                int column = alignmentPositions.getItem(j) - 2;
                fillRect(bits, row, column, 5, 5);
            }
        }

        // Column 6 from row 9 down, and row 6 from column 9 across, each fieldSize - 17 long, fill
        // exactly the gap between finder corners. For size 21 this is rows 9 to 12, and the
        // bottom-left corner starts at row 13.
        fillRect(bits, 9, 6, fieldSize - 17, 1);
        fillRect(bits, 6, 9, 1, fieldSize - 17);

        // Two 6 by 3 blocks beside the top-right and bottom-left corners: rows 0 to 5 at columns
        // fieldSize - 11 to fieldSize - 9, and the transposed block.
        if (version > 6) {
            fillRect(bits, 0, fieldSize - 11, 6, 3);
            fillRect(bits, fieldSize - 11, 0, 3, 6);
        }
        return bits;
    }

    /**
     * Reads the raw interleaved codewords from a square grid whose side must equal 17 + 4 *
     * version, with one module per cell. The grid height serves as both the start column and the
     * row count. Bits are taken most significant first, right column before left in each
     * two-column strip, going upward in the rightmost strip and reversing direction for each strip
     * after.
     */
    protected static byte[] readCodewords(com.aspose.barcode.internal.bitmap.ByteBitmap moduleBlock, int version, int maskingPattern) {
        byte[] codewords = null;
        com.aspose.barcode.internal.bitmap.ByteBitmap dataBlock =
                new com.aspose.barcode.internal.bitmap.ByteBitmap(moduleBlock);
        // The mask is removed over the whole grid, function modules included; those cells are
        // never read, so flipping them has no effect on the result.
        applyMask(maskingPattern, dataBlock);
        com.aspose.barcode.internal.bitmap.ByteBitmap functionBits = buildFunctionPatterns(version);
        int row = dataBlock.height;
        boolean dir = true;
        // Sized from the table, so the length matches what splitIntoBlocks asserts. Bits left
        // after the last full byte are dropped, because rs is stored only at 8 bits, e.g. the 7
        // remainder bits the QR standard leaves in a version 2 symbol.
        codewords = new byte[QrVersionTables.totalCodewords[version - 1]];
        int ii = 0;
        int rs = 0;
        int bitsRead = 0;

        // For side 21, col runs 20, 18, ..., 8, then 6 becomes 5, then 3 and 1. The strips left of
        // the vertical timing line therefore pair columns (5,4), (3,2) and (1,0), and the loop
        // ends when col reaches -1.
        for (int col = row - 1; col > 0; col -= 2) {
            if (col == 6) col--; // skip the timing pattern
            for (int rrow = 0; rrow < row; rrow++) {
                // dir true means the strip is read bottom to top, so the first strip goes upward.
                int r = dir ? row - 1 - rrow : rrow;
                for (int cc = 0; cc < 2; cc++) {
                    if (functionBits.getValue(col - cc, r) == 0) {
                        bitsRead++;
                        rs <<= 1;
                        if (dataBlock.getValue(col - cc, r) == 1)
                            rs |= 1;
                        // A byte is complete after 8 data modules. Because bitsRead and rs carry
                        // over between strips, one codeword can span two strips.
                        if (bitsRead == 8) {
                            codewords[ii++] = (byte) rs;
                            bitsRead = 0;
                            rs = 0;
                        }
                    }
                }
            }
            dir = !dir;
        }
        return codewords;
    }

    /**
     * Returns EC codewords per block, not total codewords: the version's EC count divided by the
     * blocks in both groups. E.g. 72 EC codewords over 2 + 2 blocks gives 18.
     */
    protected static int getCodewordsPerBlock(int version, int ecLevel) {
        return (QrVersionTables.eccCodewords[version - 1][ecLevel]) /
                (QrVersionTables.group1BlockCounts[version - 1][ecLevel] +
                        QrVersionTables.group2BlockCounts[version - 1][ecLevel]);
    }

    /**
     * Returns data codewords per block: the data count split across all blocks, rounded down for
     * group-1 blocks. With case2 set, one is added when the split leaves a remainder, matching the
     * longer group-2 blocks. E.g. 134 total and 72 EC over 4 blocks: 62 / 4 gives 15, or 16 with
     * case2, since 62 % 4 = 2.
     */
    protected static int getBlockCount(int version, int ecLevel, boolean case2) {
        int retval = (QrVersionTables.totalCodewords[version - 1] -
                QrVersionTables.eccCodewords[version - 1][ecLevel]) /
                (QrVersionTables.group1BlockCounts[version - 1][ecLevel] +
                        QrVersionTables.group2BlockCounts[version - 1][ecLevel]);
        if (case2 && ((QrVersionTables.totalCodewords[version - 1] -
                QrVersionTables.eccCodewords[version - 1][ecLevel]) %
                (QrVersionTables.group1BlockCounts[version - 1][ecLevel] +
                        QrVersionTables.group2BlockCounts[version - 1][ecLevel])) != 0) {
            retval++;
        }
        return retval;
    }

    /**
     * One Reed-Solomon block: dataCount data codewords at the front of codewords, followed by its
     * EC codewords.
     */
    protected static class Block {
        final int dataCount;
        final byte[] codewords;

        Block(int dataCount, byte[] codewords) {
            this.dataCount = dataCount;
            this.codewords = codewords;
        }
    }

    /**
     * De-interleaves the raw stream into blocks. Data codewords are dealt round-robin to every
     * block, then the extra data codeword of each longer block, then EC codewords round-robin.
     * Traced with data sizes 15, 15, 16, 16 and 18 EC each: 15 rounds use 60 bytes, blocks 2 and 3
     * take bytes 60 and 61, and 18 rounds of 4 use the last 72, ending at 134.
     */
    protected static Block[] splitIntoBlocks(byte[] codewords, int version, int ecLevel) {
        int totalCodewords = QrVersionTables.totalCodewords[version - 1];
        Debug.assertCondition(codewords.length == totalCodewords);

        int numBlocks = 0;
        numBlocks += QrVersionTables.group1BlockCounts[version - 1][ecLevel];
        numBlocks += QrVersionTables.group2BlockCounts[version - 1][ecLevel];

        Block[] blocks = new Block[numBlocks];
        int cptr = 0;
        for (int i = 0; i < QrVersionTables.group1BlockCounts[version - 1][ecLevel]; i++) {
            int dataCapacity = getBlockCount(version, ecLevel, false);
            int eccCodewordCount = getCodewordsPerBlock(version, ecLevel);
            blocks[cptr++] = new Block(dataCapacity, new byte[dataCapacity + eccCodewordCount]);
        }
        for (int i = 0; i < QrVersionTables.group2BlockCounts[version - 1][ecLevel]; i++) {
            int dataCapacity = getBlockCount(version, ecLevel, true);
            int eccCodewordCount = getCodewordsPerBlock(version, ecLevel);
            blocks[cptr++] = new Block(dataCapacity, new byte[dataCapacity + eccCodewordCount]);
        }

        // blocks[0] is a short block whenever group 1 is non-empty, so larger holds that short
        // length. The backward scan then leaves cptr at the first block longer than blocks[0], or
        // at blocks.length when all blocks are equal.
        int larger = blocks[0].codewords.length;
        cptr = blocks.length - 1;
        while (cptr >= 0 && blocks[cptr].codewords.length != larger) cptr--;
        cptr++;
        // shorter is the data count of the short blocks: the number of rounds in which every block
        // takes part.
        int shorter = larger - getCodewordsPerBlock(version, ecLevel);

        int rpos = 0;
        for (int i = 0; i < shorter; i++) {
            for (int j = 0; j < blocks.length; j++) {
                blocks[j].codewords[i] = codewords[rpos++];
            }
        }
        // Only the longer blocks take a data codeword at index shorter.
        for (int j = cptr; j < blocks.length; j++) {
            blocks[j].codewords[shorter] = codewords[rpos++];
        }

        int max = blocks[0].codewords.length;
        for (int i = shorter; i < max; i++) {
            for (int j = 0; j < blocks.length; j++) {
                // Longer blocks hold one more data codeword, so their EC part starts one index
                // later. The loop runs max - shorter rounds, one per EC codeword.
                int iOffset = j < cptr ? i : i + 1;
                blocks[j].codewords[iOffset] = codewords[rpos++];
            }
        }
        return blocks;
    }

    /**
     * Converts to unsigned ints, runs the chosen PolynomialDecoder call and converts back.
     * Strategy 0 returns an unchanged copy, 1 uses the two-argument decode, and 2 and every other
     * value, negatives included, use the three-argument form. decodeCodewords passes the block's
     * EC codeword count as numDataCodewords. A null from the decoder becomes null here.
     */
    protected static byte[] correctErrors(byte[] codewordBytes, int numDataCodewords, int numAdjustStrategy) {
        final GaloisField field = GaloisField.qrCodeField();
        final PolynomialDecoder decoder = new PolynomialDecoder(field);

        int[] codewordInts = new int[codewordBytes.length];
        for (int i = 0; i < codewordBytes.length; i++) {
            codewordInts[i] = codewordBytes[i] & 0xFF;
        }

        switch (numAdjustStrategy) {
            case 0:
                break;
            case 1:
                codewordInts = decoder.decode(codewordInts, numDataCodewords);
                break;
            case 2:
                codewordInts = decoder.decode(codewordInts, numDataCodewords, numDataCodewords);
                break;
            default:
                codewordInts = decoder.decode(codewordInts, numDataCodewords, numDataCodewords);
                break;
        }

        if (codewordInts == null) return null;

        byte[] codewords = new byte[codewordBytes.length];
        // The cast keeps the low 8 bits of each int.
        for (int i = 0; i < codewordBytes.length; i++)
            codewords[i] = (byte) codewordInts[i];
        return codewords;
    }

    /**
     * Returns the data codewords of all blocks joined in block order, without EC bytes. It returns
     * null when the input is null or any block fails correction, so one bad block discards the
     * whole result. codewordBytes must be the full raw stream for the version, as readCodewords
     * produces.
     */
    public static byte[] decodeCodewords(byte[] codewordBytes, int version, int ecLevel, int numAdjustStrategy) {
        if (codewordBytes == null)
            return null;

        Block[] blocks = splitIntoBlocks(codewordBytes, version, ecLevel);

        int dataSize = 0;
        for (int i = 0; i < blocks.length; i++)
            dataSize += blocks[i].dataCount;
        byte[] results = new byte[dataSize];

        int ri = 0;

        for (int rr = 0; rr < blocks.length; rr++) {
            Block block = blocks[rr];
            byte[] d = block.codewords;
            int dataCount = block.dataCount;
            // The second argument is the EC length, because each block array holds data followed
            // by EC.
            byte[] corrCw = correctErrors(d, d.length - dataCount, numAdjustStrategy);
            if (corrCw == null) return null;

            // Only the leading dataCount bytes of the corrected block are kept.
            for (int bi = 0; bi < dataCount; bi++) {
                results[ri++] = corrCw[bi];
            }
        }
        return results;
    }

    /**
     * Builds the module grid with GridDetector.sampleWarped, passing loc, percent and both shifts
     * through unchanged, then reads it with the grid's version and mask. The quadrangle lists the
     * corners clockwise from top-left. The result is the raw interleaved stream that
     * decodeCodewords takes.
     */
    public static byte[] decodeSampled(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org, int[] loc, double percent, double shiftX, double shiftY) {
        int dim = QrVersionTables.dimensions[grid.version - 1];
        return readCodewords(
                GridDetector.sampleWarped(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, loc, dim, dim, percent, shiftX, shiftY),
                grid.version, grid.maskPattern);
    }

    /**
     * Follows the same flow as decodeSampled, but uses sampleAndBinarize with a radius of 5 and
     * FinderPatternLocator.isLargeEnough of the image. The side length comes from
     * QrVersionTables.dimensions.
     */
    public static byte[] decodeAdaptive(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org) {
        int radius = 5;
        int dim = QrVersionTables.dimensions[grid.version - 1];
        return readCodewords(
                GridDetector.sampleAndBinarize(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, dim, dim, radius, 1, FinderPatternLocator.isLargeEnough(image)),
                grid.version, grid.maskPattern);
    }

    /**
     * Follows the same flow with sampleWithScale, which gets the version itself rather than a side
     * length, together with 7, 1 and 0.50.
     */
    public static byte[] decodeHalfThreshold(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org) {
        return readCodewords(
                GridDetector.sampleWithScale(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, grid.version, 7, 1, 0.50),
                grid.version, grid.maskPattern);
    }

    /**
     * Identical to decodeHalfThreshold, except that sampleWithScale gets 0.70.
     */
    public static byte[] decodeSevenTenths(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org) {
        return readCodewords(
                GridDetector.sampleWithScale(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, grid.version, 7, 1, 0.70),
                grid.version, grid.maskPattern);
    }

    /**
     * decodeBinarizedA to D share one shape and differ only in the GridDetector sampler. Each
     * passes radius 5, the side from QrVersionTables.dimensions and isLargeEnough.
     */
    public static byte[] decodeBinarizedA(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org) {
        int radius = 5;
        int dim = QrVersionTables.dimensions[grid.version - 1];
        return readCodewords(
                GridDetector.sampleWithSkeleton(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, dim, dim, radius, FinderPatternLocator.isLargeEnough(image)),
                grid.version, grid.maskPattern);
    }

    public static byte[] decodeBinarizedB(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org) {
        int radius = 5;
        int dim = QrVersionTables.dimensions[grid.version - 1];
        return readCodewords(
                GridDetector.sampleWithRunLists(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, dim, dim, radius, FinderPatternLocator.isLargeEnough(image)),
                grid.version, grid.maskPattern);
    }

    public static byte[] decodeBinarizedC(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org) {
        int radius = 5;
        int dim = QrVersionTables.dimensions[grid.version - 1];
        return readCodewords(
                GridDetector.sampleWithSkeletonFallback(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, dim, dim, radius, FinderPatternLocator.isLargeEnough(image)),
                grid.version, grid.maskPattern);
    }

    public static byte[] decodeBinarizedD(BarcodeImage image, BarcodeImage.GridInfo grid, ByteBitmap org) {
        int radius = 5;
        int dim = QrVersionTables.dimensions[grid.version - 1];
        return readCodewords(
                GridDetector.sampleFilteringBlobs(
                        new Quadrangle(image.topLeft, image.topRight, image.bottomRight, image.bottomLeft),
                        org, dim, dim, radius, FinderPatternLocator.isLargeEnough(image)),
                grid.version, grid.maskPattern);
    }
}
