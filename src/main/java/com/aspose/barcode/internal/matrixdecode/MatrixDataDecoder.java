/*
 * Decodes a sampled Data Matrix module grid into text. decode looks up the version from the grid
 * size, strips the one-module border around each data region, checks the finder edges, then walks
 * the data area in the Data Matrix diagonal placement order, reading one byte per codeword and
 * recording which modules each byte came from. The codewords are split into Reed-Solomon blocks,
 * each block is corrected, and the corrected data codewords are re-interleaved and passed to
 * MessageDecoder. decodeAlternatives runs the same block pipeline over candidate codeword arrays
 * built by flipping doubtful bits in a ScanFrame's segments, and stops at the first candidate that
 * corrects. initialize must run first, because the reading, splitting and interleaving steps all
 * use the version, data region and visited grid it sets.
 */
package com.aspose.barcode.internal.matrixdecode;

import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.matching.Segment;
import com.aspose.barcode.internal.aztec.DataMatrixVersion;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Provider;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.datadecode.MessageDecoder;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.bits.BitBuffer;

import java.util.ArrayList;
import java.util.List;

public class MatrixDataDecoder {
    /**
     * Data area with the border rows and columns of every data region removed; readModule and
     * readCodewords index this grid, not the input image.
     */
    private BitMatrix bitMatrix;
    /**
     * Marks each module already read, so the diagonal walk skips a codeword position whose anchor
     * module was taken by a corner pattern or by a wrapped read.
     */
    private BitMatrix visited;

    private DataMatrixVersion version;

    /**
     * One Segment per codeword read, in reading order, holding the module coordinates it used and
     * the byte value in flags; decode hands this list to the caller.
     */
    private List<Segment> readPoints;

    // Registers a factory so that typed arrays of DataBlock can be created.
    static {
        ObjectConverter.register(DataBlock.class, new Provider() {
            public DataBlock createBlock() {
                return new DataBlock();
            }

            @Override
            public Object create() {
                return createBlock();
            }
        });
    }

    /**
     * Uses a fresh instance per call, so no reading state is shared between calls. ss works as an
     * out-parameter: ss[0] receives the read points.
     */
    public static DecodedText decode(BitMatrix image, List<Segment>[] ss) {
        MatrixDataDecoder matrixDataDecoder = new MatrixDataDecoder();
        return matrixDataDecoder.decodeMatrix(image, ss);
    }

    private DecodedText decodeMatrix(BitMatrix bitMatrix, List<Segment>[] ss) {
        // Filled before initialization, so the caller gets an empty list rather than a stale value
        // when the grid is rejected.
        ss[0] = new ArrayList<Segment>();
        if (!initialize(bitMatrix))
            return null;
        // Same list object that readCodewords fills during correctAndAssemble, so the caller sees
        // every read point once this method returns.
        ss[0] = readPoints;
        BitBuffer bits = correctAndAssemble();
        if (bits == null)
            return null;
        DecodedText decodedText = new MessageDecoder().decode(bits);
        // Empty decoded text is reported as failure, the same as null.
        if (decodedText == null || decodedText.getLength() == 0)
            decodedText = null;
        return decodedText;
    }

    /**
     * Rebuilds the data stream from corrected blocks by taking codeword i of every block in turn.
     * A single block contributes exactly its first dataCount bytes, which leaves out its
     * error-correction codewords.
     */
    private static BitBuffer interleaveBlocks(DataBlock[] blocks, DataMatrixVersion version) {
        BitBuffer bitBuffer = new BitBuffer();

        int numDataBlocks = blocks.length;
        if (numDataBlocks == 1) {
            bitBuffer.appendBytes(blocks[0].bytes, 0, blocks[0].dataCount);
        } else {
            // Data codewords per block, measured on block 0. Example: a 12-byte block with 7
            // error-correction codewords gives 5, so rows 0 to 3 are interleaved here and row 4 is
            // added below.
            int blockCodewordCount = blocks[0].bytes.length - version.getEcCodewordsPerBlock();
            for (int i = 0; i < blockCodewordCount - 1; i++) {
                for (int j = 0; j < numDataBlocks; j++) {
                    bitBuffer.appendByte(blocks[j].bytes[i]);
                }
            }
            // When getVersion() returns 23, only the first 8 blocks hold a final data codeword,
            // matching the shorter blocks that splitBlocks fills from index 8 on.
            int specialCaseBlockCount = (version.getVersion() == 23) ? 8 : numDataBlocks;
            for (int j = 0; j < specialCaseBlockCount; j++) {
                bitBuffer.appendByte(blocks[j].bytes[blockCodewordCount - 1]);
            }
        }

        bitBuffer.appendBits(0, 0);

        return bitBuffer;
    }

    /**
     * Returns a corrected copy of one block, or null when the Reed-Solomon decoder fails.
     * numEcCodewords is passed for both of the decoder's count arguments.
     */
    private static byte[] correctErrors(byte[] codeWords, int numEcCodewords) {
        int[] ints = new int[codeWords.length];

        for (int i = 0; i < codeWords.length; i++) {
            // Masks each signed Java byte to 0..255 before it enters the field arithmetic; without
            // the mask, bytes at 0x80 and above would become negative ints.
            ints[i] = codeWords[i] & 0xFF;
        }

        GaloisField gfField = GaloisField.getInstance();
        PolynomialDecoder decoder = new PolynomialDecoder(gfField);

        ints = decoder.decode(ints, numEcCodewords, numEcCodewords);

        if (ints == null) {
            return null;
        }
        // Writes the result into a new array, so the caller's codeword array is not changed.
        codeWords = new byte[codeWords.length];
        for (int i = 0; i < codeWords.length; i++) {
            codeWords[i] = (byte) ints[i];
        }

        return codeWords;
    }

    /**
     * Reverses the interleaving of the raw codeword stream into per-block arrays of data followed
     * by error-correction bytes. Example: one group of 2 blocks with 5 data and 7 error-correction
     * codewords gives 12-byte blocks. The first loop deals codewords 0 to 7 alternately into
     * indexes 0 to 3, the second puts codewords 8 and 9 at index 4, and the last deals codewords
     * 10 to 23 into indexes 5 to 11.
     */
    private static DataBlock[] splitBlocks(byte[] codeWords, DataMatrixVersion version) {
        int totalBlockCount = 0;
        int numResultBlocks = version.getBlockGroupCount();
        for (int blockIndex = 0; blockIndex < numResultBlocks; blockIndex++) {
            totalBlockCount += version.getBlockCount(blockIndex);
        }

        DataBlock[] result = (DataBlock[]) NetArray.getUnderlying(NetArray.newVector(ObjectConverter.getTypeInfo(DataBlock.class), totalBlockCount));
        // Despite its name, this counter ends equal to the total block count, and the dealing
        // loops below use it that way.
        int numResultBlocksPerBlockGroup = 0;
        for (int blockIndex = 0; blockIndex < numResultBlocks; blockIndex++) {
            for (int blockCount = 0; blockCount < version.getBlockCount(blockIndex); blockCount++) {
                int numDataCodewords = version.getCodewordsPerBlock(blockIndex);
                int numBlockCodewords = version.getEcCodewordsPerBlock() + numDataCodewords;
                result[numResultBlocksPerBlockGroup++] = new DataBlock(numDataCodewords, new byte[numBlockCodewords]);
            }
        }

        // Data codewords in block 0. Every pass stops one short of this count, because the last
        // data row is dealt separately.
        int shorterBlocksNumDataCodewords = result[0].bytes.length - version.getEcCodewordsPerBlock();
        int rawCodewordsOffset = 0;
        for (int i = 0; i < shorterBlocksNumDataCodewords - 1; i++) {
            for (int j = 0; j < numResultBlocksPerBlockGroup; j++) {
                result[j].bytes[i] = codeWords[rawCodewordsOffset++];
            }
        }

        // Only the blocks of the first group receive a final data codeword.
        int specialVersionDataBlocks = version.getBlockCount(0);

        for (int l = 0; l < specialVersionDataBlocks; l++) {
            result[l].bytes[shorterBlocksNumDataCodewords - 1] = codeWords[rawCodewordsOffset++];
        }

        int longerBlocksTotalCodewords = result[0].bytes.length;
        for (int i = shorterBlocksNumDataCodewords; i < longerBlocksTotalCodewords; i++) {
            for (int j = 0; j < numResultBlocksPerBlockGroup; j++) {
                // Blocks after index 7 receive their error-correction bytes one index earlier,
                // because their data part is one codeword shorter.
                int iOffset = (j > 7) ? (i - 1) : i;
                result[j].bytes[iOffset] = codeWords[rawCodewordsOffset++];
            }
        }

        return result;
    }

    /**
     * Order matters: extractDataRegion reads version, and readCodewords later needs bitMatrix,
     * visited and readPoints. Returns false for an unknown size or for edges that fail
     * isValidMatrix.
     */
    private boolean initialize(BitMatrix image) {
        version = getVersion(image);
        if (version == null) {
            return false;
        }
        this.bitMatrix = extractDataRegion(image);
        // The visited grid is sized from the data area, not from the input image.
        visited = new BitMatrix(bitMatrix.getWidth());
        readPoints = new ArrayList<Segment>();
        if (!isValidMatrix(image, true)) {
            return false;
        }
        return true;
    }

    /**
     * Checks the finder edges of a module grid. Two adjacent edges must be mostly dark, and the
     * other two must alternate dark and light. With isSquare set, a non-square grid passes only if
     * its size appears in validDimensions in either orientation.
     */
    public static boolean isValidMatrix(BitMatrix image, boolean isSquare) {
        if (isSquare) {
            boolean isFound = (image.getHeight() == image.getWidth()) ? true : false;
            if (!isFound) {
                boolean res = false;
                for (Pair<Integer, Integer> dims : validDimensions) {
                    res = res || ((dims.first == image.getHeight() && dims.second == image.getWidth()) ||
                            (dims.first == image.getWidth() && dims.second == image.getHeight()));
                    if (res) {
                        isFound = true;
                        break;
                    }
                }
                if (!isFound) {
                    return false;
                }
            }
        }
        // For non-square checks, the ratios below are divided by one more than the edge length.
        int isSquareInt = (isSquare) ? 0 : 1;
        float finderBlockRatio = 0.7f;
        int finderCount = 0;

        // Counts dark modules down the first column; the next loop counts them along the last row.
        for (int i = 0; i < image.getHeight(); i++) {
            finderCount += (image.get(i, 0)) ? 1 : 0;
        }
        float rowRatio = 0;
        int rowCount = 0;

        for (int i = 0; i < image.getWidth(); i++) {
            rowCount += (image.get(image.getHeight() - 1, i)) ? 1 : 0;
        }
        rowRatio = ((float) rowCount) / image.getWidth();

        finderBlockRatio = (float)finderCount / (image.getHeight());
        // Both solid edges need at least 70 percent dark modules. Example: 6 dark out of 10 gives
        // 0.6, and the grid is rejected.
        if (rowRatio < 0.7f || finderBlockRatio < 0.7f) {
            return false;
        }

        finderCount = 0;
        for (int i = 0; i < image.getHeight(); i++) {
            finderCount += (image.get(i, image.getWidth() - 1)) ? 1 : 0;
        }
        rowCount = 0;
        for (int i = 0; i < image.getWidth(); i++) {
            rowCount += (image.get(0, i)) ? 1 : 0;
        }
        // On the alternating edges, the two dark ratios must add up to between 0.85 and 1.15.
        // Example: 5 of 10 and 5 of 10 give 1.0 and pass, while 8 and 8 give 1.6 and fail.
        float rowRatio2 = ((float)rowCount) / (image.getWidth() + isSquareInt);
        float finderBlockRatio2 = ((float)finderCount) / (image.getHeight() + isSquareInt);

        if (rowRatio2 + finderBlockRatio2 > 1 + 0.15 ||
                rowRatio2 + finderBlockRatio2 < 1 - 0.15) {
            return false;
        }

        float minFinderFragmentRatio = 0.42f;
        float maxFinderFragmentRatio = 0.58f;

        finderCount = 0;
        // Samples every second module of the last column, starting at row 1 for square checks and
        // row 0 otherwise, and every second module of the first row.
        for (int i = (isSquare) ? 1 : 0; i < image.getHeight(); i += 2) {
            finderCount += (image.get(i, image.getWidth() - 1)) ? 1 : 0;
        }
        rowCount = 0;
        for (int i = 0; i < image.getWidth(); i += 2) {
            rowCount += (image.get(0, i)) ? 1 : 0;
        }
        float finderBlockRatio3 = ((float)finderCount) / (image.getHeight() + isSquareInt);
        rowRatio2 = ((float)rowCount) / (image.getWidth() + isSquareInt);

        // Each sampled ratio must lie between 0.42 and 0.58. Example: 5 dark samples over a
        // divisor of 10 give 0.5 and pass.
        if (finderBlockRatio3 < minFinderFragmentRatio || finderBlockRatio3 > maxFinderFragmentRatio ||
                rowRatio2 < minFinderFragmentRatio || rowRatio2 > maxFinderFragmentRatio) {
            return false;
        }
        return true;
    }

    private static DataMatrixVersion getVersion(BitMatrix image) {
        return DataMatrixVersion.findVersion(image.getHeight(), image.getWidth());
    }

    /**
     * Reads codewords by walking the data area diagonally, from the starting position row 4,
     * column 0. Each pass reads up-right, shifts, reads down-left, then shifts again. At positions
     * that depend on the grid size, one of four fixed corner patterns replaces a normal read.
     * Every read adds a Segment first, because readModule appends its coordinates to the last
     * Segment in readPoints.
     */
    private byte[] readCodewords() {
        byte[] result = new byte[version.getTotalCodewords()];
        int resultOffset = 0;

        int row = 4;
        int column = 0;

        int numRows = bitMatrix.getHeight();
        int numColumns = bitMatrix.getWidth();

        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;

        do {
            if ((row == numRows) && (column == 0) && !corner1Read) {
                readPoints.add(new Segment());
                result[resultOffset++] = (byte) readCornerOne(numRows, numColumns);
                readPoints.get(readPoints.size() - 1).flags = result[resultOffset - 1];
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x03) != 0) && !corner2Read) {
                readPoints.add(new Segment());
                result[resultOffset++] = (byte) readCornerTwo(numRows, numColumns);
                readPoints.get(readPoints.size() - 1).flags = result[resultOffset - 1];

                row -= 2;
                column += 2;
                corner2Read = true;
            } else if ((row == numRows + 4) && (column == 2) && ((numColumns & 0x07) == 0) && !corner3Read) {
                readPoints.add(new Segment());
                result[resultOffset++] = (byte) readCornerThree(numRows, numColumns);
                readPoints.get(readPoints.size() - 1).flags = result[resultOffset - 1];

                row -= 2;
                column += 2;
                corner3Read = true;
            } else if ((row == numRows - 2) && (column == 0) && ((numColumns & 0x07) == 4) && !corner4Read) {
                readPoints.add(new Segment());
                result[resultOffset++] = (byte) readCornerFour(numRows, numColumns);
                readPoints.get(readPoints.size() - 1).flags = result[resultOffset - 1];

                row -= 2;
                column += 2;
                corner4Read = true;

            } else {

                // Up-right diagonal, with 2 rows up and 2 columns right per step. A position is
                // read only if it lies inside the grid and its anchor module was not read before.
                do {
                    if ((row < numRows) && (column >= 0) && !visited.get(row, column)) {
                        readPoints.add(new Segment());
                        result[resultOffset++] = (byte) readUtahByte(row, column, numRows, numColumns);
                        readPoints.get(readPoints.size() - 1).flags = result[resultOffset - 1];
                    }
                    row -= 2;
                    column += 2;
                }
                while ((row >= 0) && (column < numColumns));
                // Moves to the start of the down-left diagonal, one row down and three columns
                // right.
                row += 1;
                column += 3;
                do {
                    if ((row >= 0) && (column < numColumns) && !visited.get(row, column)) {
                        readPoints.add(new Segment());
                        result[resultOffset++] = (byte) readUtahByte(row, column, numRows, numColumns);
                        readPoints.get(readPoints.size() - 1).flags = result[resultOffset - 1];
                    }
                    row += 2;
                    column -= 2;
                }
                while ((row < numRows) && (column >= 0));
                // Moves to the start of the next up-right diagonal, three rows down and one column
                // right.
                row += 3;
                column += 1;
            }

            // The walk ends once both coordinates have passed the grid.
            if (row >= numRows && column >= numColumns)
                break;
        } while (true);
        return result;
    }

    /**
     * Runs the read, split, correct and interleave chain over the instance state. One
     * uncorrectable block fails the whole symbol and returns null.
     */
    private BitBuffer correctAndAssemble() {
        byte[] result = readCodewords();
        DataBlock[] dataBlocks = splitBlocks(result, version);
        for (int i = 0; i < dataBlocks.length; i++) {
            // The copy shares the block's byte array, but correctErrors returns a new array, so
            // the source bytes stay as read until the result is copied back.
            DataBlock dataBlock = dataBlocks[i].copy();
            result = correctErrors(dataBlock.bytes, version.getEcCodewordsPerBlock());
            if (result == null) {
                return null;
            }
            new DataBlock(dataBlock.dataCount, result).copyTo(dataBlocks[i]);
        }

        return interleaveBlocks(dataBlocks, version);
    }

    // Reads one module, wrapping negative coordinates around the symbol edges.
    private boolean readModule(int row, int column, int numRows, int numColumns) {
         // Wraps a position that falls off the top or left edge to the opposite edge, with an
         // offset. Example: with 10 rows, row -1 becomes row 9 and the column shifts by 4 - (14 &
         // 7) = -2.
         if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 0x07);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 0x07);
        }
        // Each module read is marked in visited and added to the current Segment, so the caller
        // can see which modules made up the codeword.
        visited.set(row, column);
        readPoints.get(readPoints.size() -1).points.add(new IntPoint(row, column));
        return bitMatrix.get(row, column);
    }

    /**
     * Builds one byte from eight modules in the standard shape whose lower-right module is (row,
     * column). The module at (row-2, column-2) becomes the most significant bit and (row, column)
     * the least significant, because the value shifts left before each new bit.
     */
    private int readUtahByte(int row, int column, int numRows, int numColumns) {
        int currentByte = 0;
        if (readModule(row - 2, column - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 2, column - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 1, column - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 1, column - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row - 1, column, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row, column - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row, column - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(row, column, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    /**
     * Each corner reader collects eight fixed modules split between the bottom-left and top-right
     * of the data area, most significant bit first, in the same way as readUtahByte.
     */
    private int readCornerOne(int numRows, int numColumns) {
        int currentByte = 0;
        if (readModule(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(numRows - 1, 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(numRows - 1, 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(2, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(3, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    private int readCornerTwo(int numRows, int numColumns) {
        int currentByte = 0;
        if (readModule(numRows - 3, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(numRows - 2, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 4, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 3, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    private int readCornerThree(int numRows, int numColumns) {
        int currentByte = 0;
        if (readModule(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(numRows - 1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 3, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(1, numColumns - 3, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(1, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    private int readCornerFour(int numRows, int numColumns) {
        int currentByte = 0;
        if (readModule(numRows - 3, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(numRows - 2, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(numRows - 1, 0, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 2, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(0, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(1, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(2, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        currentByte <<= 1;
        if (readModule(3, numColumns - 1, numRows, numColumns)) {
            currentByte |= 1;
        }
        return currentByte;
    }

    /**
     * Copies the interior of every data region into one packed grid, skipping the single border
     * module on each side of each region. The region count per axis is the symbol size divided by
     * the region size, rounded down; for example, a size of 20 with regions of 8 gives 2.
     */
    private BitMatrix extractDataRegion(BitMatrix bitMatrix) {
        int symbolSizeRows = version.getSymbolWidth();
        int symbolSizeColumns = version.getSymbolHeight();

        int dataRegionSizeRows = version.getRegionWidth();
        int dataRegionSizeColumns = version.getRegionHeight();

        int numDataRegionsRow = symbolSizeRows / dataRegionSizeRows;
        int numDataRegionsColumn = symbolSizeColumns / dataRegionSizeColumns;

        int sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows;
        int sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns;

        BitMatrix result = new BitMatrix(sizeDataRegionColumn, sizeDataRegionRow);

        for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; ++dataRegionRow) {
            int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
            for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; ++dataRegionColumn) {
                int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
                for (int i = 0; i < dataRegionSizeRows; ++i) {
                    // Each earlier region costs its own size plus 2 border modules, and the +1
                    // skips the leading border. Example: region size 8, region index 1 and i = 0
                    // read source row 11 and write packed row 8.
                    int x = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
                    int xOffset = dataRegionRowOffset + i;
                    for (int j = 0; j < dataRegionSizeColumns; ++j) {
                        int y = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
                        if (bitMatrix.get(x, y)) {
                            int yOffset = dataRegionColumnOffset + j;
                            result.set(xOffset, yOffset);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Uses the frame itself as the module grid and its segments as the codeword source. The first
     * candidate whose blocks all correct is decoded and returned, even if decoding yields null.
     * Returns null when there are no segments or when no candidate corrects.
     */
    public final DecodedText decodeAlternatives(ScanFrame frame) {
        if (frame.segments == null || frame.segments.size() == 0) {
            return null;
        }
        initialize(frame);
        List<byte[]> alternatives = generateCandidates(frame.segments);
        byte[] result;
        for (int i = 0; i < alternatives.size(); i++) {
            boolean error = false;
            DataBlock[] dataBlocks = splitBlocks(alternatives.get(i), version);
            for (int j = 0; j < dataBlocks.length; j++) {
                DataBlock dataBlock = dataBlocks[j].copy();
                result = correctErrors(dataBlock.bytes, version.getEcCodewordsPerBlock());
                if (result == null) {
                    error = true;
                    break;
                }
                new DataBlock(dataBlock.dataCount, result).copyTo(dataBlocks[j]);
            }
            if (!error) {
                BitBuffer bits = interleaveBlocks(dataBlocks, version);
                if (bits == null) continue;
                DecodedText decodedText = new MessageDecoder().decode(bits);
                return decodedText;
            }

        }
        return null;
    }

    /**
     * The first candidate holds each segment's flags unchanged. A segment with minValue at least
     * 80 and maxValue below 55 counts as doubtful, and its byte is flipped at bit s.count. Once 10
     * doubtful segments are found, no more are taken. If the tenth is found in the first half of
     * the segments, only the unchanged candidate is returned.
     */
    private List<byte[]> generateCandidates(List<Segment> points) {
        List<byte[]> result = new ArrayList<byte[]>();
        List<Integer> indexes = new ArrayList<>();
        List<Byte> flippedBits = new ArrayList<>();
        byte[] def = new byte[points.size()];
        int upperHalfSize = points.size() / 2;
        boolean tooManyFlipping = false;
        for (int i = 0; i < points.size(); i++) {
            Segment s = points.get(i);
            def[i] = s.flags;
            if (!tooManyFlipping && s.minValue >= 80 && s.maxValue < 55) {
                indexes.add(i);
                int flipBit = s.count;
                flippedBits.add(flipBit(s.flags, flipBit));
                if (flippedBits.size() >= 10) {
                    tooManyFlipping = true;
                    if (i < upperHalfSize) {
                        result.add(def);
                        return result;
                    }
                }
            }
        }
        result.add(def);
        // Doubles the list for each doubtful segment: flip i clones the last 2^i candidates and
        // sets the flipped byte in each clone. Example: 2 flips give 4 candidates, namely none,
        // flip 0, flip 1 and both; 10 flips give 1024.
        for (int i = 0; i < flippedBits.size(); i++) {
            int count = 1 << i;

            int listSize = result.size();
            for (int j = listSize - count; j < listSize; j++) {
                int index = indexes.get(i).intValue();
                byte[] def2 = ObjectConverter.adaptTo(NetArray.wrap(result.get(j)).cloneArray(), byte[].class);
                def2[index] = flippedBits.get(i).byteValue();
                result.add(def2);
            }

        }
        return result;
    }

    /**
     * Counts bits from the most significant end, since shift binds looser than subtraction: bit 0
     * toggles 0x80 and bit 7 toggles 0x01.
     */
    private byte flipBit(byte b, int bit) {
        return (byte)((b & 0xFF) ^ (1 << 7 - bit));
    }

    /**
     * Holds one Reed-Solomon block: bytes holds the data codewords followed by the
     * error-correction codewords, and dataCount is the number of data codewords.
     */
    private static class DataBlock extends Wrapper {
        public int dataCount;
        public byte[] bytes;

        public DataBlock() {
            this.dataCount = 0;
            this.bytes = null;
        }

        public DataBlock(int dataCount, byte[] bytes) {
            this.dataCount = dataCount;
            this.bytes = bytes;
        }

        /**
         * Shares the byte array instead of copying it, so copy() and clone() return blocks that
         * see the same bytes as this one.
         */
        public void copyTo(DataBlock dataBlock) {
            dataBlock.dataCount = dataCount;
            dataBlock.bytes = bytes;
        }

        public DataBlock copy() {
            DataBlock result = new DataBlock();
            copyTo(result);
            return result;
        }

        public Object clone() {
            return this.copy();
        }

        /**
         * Two blocks match when their dataCount is equal and TypeOperations.areEqual reports their
         * byte arrays equal.
         */
        private boolean matchesBlock(DataBlock other) {
            return (other.dataCount == dataCount && TypeOperations.areEqual(other.bytes, bytes));
        }

        public boolean equals(Object obj) {
            if (TypeOperations.areReferenceEqual((Object) null, obj)) {
                return false;
            }
            if (TypeOperations.areReferenceEqual(this, obj)) {
                return true;
            }
            if (!(obj instanceof DataBlock)) {
                return false;
            }
            return this.matchesBlock((DataBlock)obj);
        }

        public static boolean equalBlocks(DataBlock dataBlockA, DataBlock dataBlockB) {
            return dataBlockA.equals(dataBlockB);
        }

        public Object Clone() {
            return copy();
        }

        public void CloneTo(Object target) {
            copyTo((DataBlock)target);
        }
    }

    /**
     * Non-square sizes that isValidMatrix accepts in its square mode, matched in either
     * orientation.
     */
    private static final List<Pair<Integer, Integer>> validDimensions = new ArrayList<>();
    static {
        validDimensions.add(new Pair(8, 18));
        validDimensions.add(new Pair(8, 32));
        validDimensions.add(new Pair(12, 26));
        validDimensions.add(new Pair(12, 36));
        validDimensions.add(new Pair(16, 36));
        validDimensions.add(new Pair(16, 48));
    }
}
