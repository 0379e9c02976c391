/*
 * Turns a sampled module matrix into decoded text. The version is looked up from the matrix size,
 * and the one-module border around each data region is stripped. The remaining modules are read as
 * codewords along a diagonal zigzag that has four special corner patterns. The codewords are dealt
 * round-robin into blocks, and each block is Reed-Solomon corrected on its own. The data codewords
 * are then merged back round-robin into a BitBuffer for MessageDecoder. A null result at any
 * stage, or any RuntimeException, makes decode return null.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.Provider;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.datadecode.MessageDecoder;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.bits.BitBuffer;

/**
 * Reads, error-corrects and decodes the codewords of a sampled module matrix.
 */

public class AztecDecoder {

  static {
    // Registers a factory for empty CodewordBlock instances with ObjectConverter; deinterleave
    // asks ObjectConverter for this type's info when it allocates the block array.
    ObjectConverter.register(CodewordBlock.class, new Provider() {
      public CodewordBlock create() {
        return new CodewordBlock();
      }

      @Override
      public Object get() {
        return create();
      }
    });
  }

  /**
   * Public entry point. Failures inside the pipeline surface as RuntimeException and are turned
   * into null, so callers see null for any unreadable symbol. One such failure is an index running
   * past the codeword array when the sweep finds more codewords than the version allows.
   */
  public static String decode(BitMatrix matrix, boolean aztecCode) {
    try {
      return decodeMatrix(matrix, aztecCode);
    } catch (RuntimeException e) {
      return null;
    }
  }

  /**
   * Returns null when extraction fails, meaning no version matches or a block could not be
   * corrected without the fallback. It also returns null when the message decoder yields null.
   */
  private static String decodeMatrix(BitMatrix matrix, boolean aztecCode) { 
    BitBuffer rawBits = RawModulesExtractor(matrix, aztecCode);
	if (rawBits == null) {
		return null;
    }

	DecodedText result = new MessageDecoder()
		.decode(rawBits);

    if (null == result) {
    	return null;
    }
 
	// Zero or negative length counts as failure, the same as a null result.
	if (result.getLength() <= 0)
		return null;
 
	return result.toString();
  }

  /**
   * One error-correction block: data holds its data codewords followed by its EC codewords, and
   * index is the count of data codewords as deinterleave sets it. For a single block,
   * interleaveBits uses index as the number of bytes to emit.
   */
  private static class CodewordBlock extends Wrapper {
    public int index;
    public byte[] data;
    public CodewordBlock()
    {
        index = 0;
        data = null;
    }

    public CodewordBlock(int index, byte[] data)
    {
        this.index = index;
        this.data = data;
    }

    /**
     * Copies field values only: the copy refers to the same data array, so writing into copy.data
     * changes this block's codewords too.
     */
    public void copyTo(CodewordBlock copy) {
        copy.index = this.index;
        copy.data = this.data;
    }
    	
    public CodewordBlock copy() { 
        CodewordBlock copy = new CodewordBlock();
        this.copyTo(copy);
        return copy;
    }
    	
    /**
     * Both clone and Clone return the same shallow copy that copy() builds.
     */
    @Override
    public Object clone() { 
    	return this.copy();
    }

    /**
     * Blocks are equal when their data-codeword counts match and TypeOperations.areEqual accepts
     * their data arrays.
     */
    private boolean equals(CodewordBlock other) { 
        return other.index == index
            && TypeOperations.areEqual(other.data, data);
    }

      @Override
      public boolean equals(Object obj) {
        if (TypeOperations.areReferenceEqual(null, obj)) return false;
        if (TypeOperations.areReferenceEqual(this, obj)) return true;
        if (!(obj instanceof CodewordBlock)) return false;
        return this.equals((CodewordBlock)obj);
     }

    /**
     * A null item1 throws NullPointerException; a null item2 gives false through equals(Object).
     */
    public static boolean areEqual(CodewordBlock item1, CodewordBlock item2) {
        return item1.equals(item2);
    }

    @Override
    public Object Clone() { 
    	return this.copy();
    }
    
        @Override
        public void CloneTo(Object copy) { 
            this.copyTo((CodewordBlock) copy);
        }
}
  
  /**
   * Merges the corrected blocks into one stream of data codewords only, so EC codewords are
   * dropped. With several blocks, position i is taken from every block in turn before moving to
   * position i + 1.
   */
  private static BitBuffer interleaveBits(CodewordBlock[] blocks, DataMatrixVersion self) {
    BitBuffer result = new BitBuffer();
    int blockCount = blocks.length;
    if (blockCount == 1) {
      // A single block emits its first index bytes, which are exactly its data codewords.
      result.appendBytes(blocks[0].data, 0, blocks[0].index);
    } else {
      // Data codewords per block, measured on block 0. Example: block 0 of length 68 with 28 EC
      // codewords gives 40, so positions 0..38 come from every block and position 39 is added
      // below.
      int dataCapacity = blocks[0].data.length - self.getEcCodewordsPerBlock();
      int refBlockLen = dataCapacity - 1;
      for (int i = 0; i < refBlockLen; ++i) {
        for (int j = 0; j < blockCount; ++j) {
          result.appendByte(blocks[j].data[i]);
        }
      }
      // For version 23 only the first eight blocks supply a final data codeword; for every other
      // version all blocks do.
      boolean sizeCompatible = self.getVersion() == 23;
      int longerBlocks = sizeCompatible ? 8 : blockCount;
      int j;
      for (j = 0; j < longerBlocks; ++j) {
        result.appendByte(blocks[j].data[dataCapacity - 1]);
      }
    }
    result.appendBits(0L, 0);
    return result;
  }

  /**
   * Runs Reed-Solomon decoding on one block. Java bytes are signed, so each is masked to 0..255
   * first (byte -1 becomes 255) and narrowed back afterwards. ecCount is passed to the decoder
   * twice, and a null from the decoder is returned as null.
   */
  private static byte[] correctReedSolomon(byte[] bytes, int ecCount) { 
      int[] intBytes = new int[bytes.length];
      for (int i = 0; i < bytes.length; i++) {
		  intBytes[i] = bytes[i] & 0xff;
      }
      GaloisField galoisField = GaloisField.getInstance();
      PolynomialDecoder byteDecoder = new PolynomialDecoder(galoisField);
      int[] newBytes = byteDecoder.decode(intBytes, ecCount, ecCount);
      if (newBytes == null) {
          return null;
      }
      
      byte[] result = new byte[bytes.length];
      for (int i = 0; i < bytes.length; i++) {
		  result[i] = (byte) newBytes[i];
      }
      return result;
  }

  /**
   * Splits the raw codeword stream into error-correction blocks. The block count is the sum over
   * all groups, and each block is sized for its group's data codewords plus the shared EC count.
   * Codewords are dealt round-robin: with 2 blocks, raw codewords 0, 2, 4 go to block 0 and 1, 3,
   * 5 to block 1.
   */
  private static CodewordBlock[] deinterleave(byte[] rawCodewords, DataMatrixVersion self) {
    int blockCount = 0;
    int ecGroupCount = self.getBlockGroupCount();
    for (int i = 0; i < ecGroupCount; ++i) {
      blockCount += self.getBlockCount(i);
    }
    CodewordBlock[] blocks = 
		        (CodewordBlock[]) NetArray.getUnderlying(NetArray.newVector(
		            ObjectConverter.getTypeInfo(CodewordBlock.class), blockCount));
    int j = 0;
    for (int i = 0; i < ecGroupCount; ++i) {
      int groupBlockCount = self.getBlockCount(i);
      for (int k = 0; k < groupBlockCount; ++k) {
        int numDataCodewords = self.getCodewordsPerBlock(i);
        int blockCodewordCount = numDataCodewords + self.getEcCodewordsPerBlock();
        blocks[j++] = new CodewordBlock(numDataCodewords, new byte[blockCodewordCount]);
      }
    }
    // Block 0's length decides how many positions are dealt to every block.
    int longerBlocksTotalCodewords = blocks[0].data.length;
    int longerBlocksNumDataCodewords = longerBlocksTotalCodewords - self.getEcCodewordsPerBlock();
    int lastCount = longerBlocksNumDataCodewords - 1;
    // Single read position in rawCodewords, shared by all three dealing loops; it passes the data
    // codewords first, then the EC codewords.
    int rawCodewordsOffset = 0;
    int i;
    for (i = 0; i < lastCount; ++i) {
      for (j = 0; j < blocks.length; ++j) {
        blocks[j].data[i] = rawCodewords[rawCodewordsOffset++];
      }
    }
    // Only the blocks of the first group receive the last data codeword
    int firstGroupBlockCount = self.getBlockCount(0);
    for (j = 0; j < firstGroupBlockCount; ++j) {
      blocks[j].data[longerBlocksNumDataCodewords - 1] = rawCodewords[rawCodewordsOffset++];
    }
    // EC codewords fill the positions from block 0's data count up to its total length.
    i = longerBlocksNumDataCodewords;
    int max = longerBlocksTotalCodewords;
    for (; i < max; ++i) {
      for (j = 0; j < blocks.length; j++) {
        // Blocks after the eighth are filled one position earlier
        int iOffset = j > 7 ? i - 1 : i;
        blocks[j].data[iOffset] = rawCodewords[rawCodewordsOffset++];
      }
    }
    return blocks;
  }

  /**
   * The version is chosen only from the matrix height and width; null means no version has that
   * size, and RawModulesExtractor then gives up.
   */
  private static DataMatrixVersion readMetadata(BitMatrix matrix) {
    return DataMatrixVersion.findVersion(matrix.getHeight(), matrix.getWidth());
  }

  /**
   * Removes the one-module border around each data region and packs the region interiors into one
   * contiguous matrix. A region of regionWidth modules spans regionWidth + 2 in the input, so its
   * interior starts one module in. Example: region width 14 and region i = 1 start at 16, and
   * inner modules 17..30 go to destination rows 14..27. Only set modules are copied.
   */
  private static BitMatrix removeAlignmentGrid(BitMatrix matrix, DataMatrixVersion self) {
    int symbolSizeRows = self.getSymbolWidth();
    int symbolSizeColumns = self.getSymbolHeight();
    int sizeInMappingMatrixRegionWidth = self.getRegionWidth();
    int sizeInMappingMatrixRegionHeight = self.getRegionHeight();
    // Example: a symbol width of 32 and a region width of 14 give 2 regions and a 28-module data
    // width.
    int columnAlignmentRegions = symbolSizeRows / sizeInMappingMatrixRegionWidth;
    int rowAlignmentRegions = symbolSizeColumns / sizeInMappingMatrixRegionHeight;
    int dataWidth = columnAlignmentRegions * sizeInMappingMatrixRegionWidth;
    int dataHeight = rowAlignmentRegions * sizeInMappingMatrixRegionHeight;
    BitMatrix bitMatrixWithoutAlignment = new BitMatrix(dataHeight, dataWidth);
    for (int i = 0; i < columnAlignmentRegions; ++i) {
      int rowOffset = i * sizeInMappingMatrixRegionWidth;
      int alignmentRegionHeight =
          sizeInMappingMatrixRegionWidth + 2;
      int alignmentRegionLeft = i * alignmentRegionHeight;
      int rightBound = alignmentRegionLeft + 1 + sizeInMappingMatrixRegionWidth;
      for (int j = 0; j < rowAlignmentRegions; ++j) {
        int columnOffset = j * sizeInMappingMatrixRegionHeight;
        int alignmentRegionWidth = sizeInMappingMatrixRegionHeight + 2;
        int alignmentRegionTop = j * alignmentRegionWidth;
        int bottomBound = alignmentRegionTop + 1 + sizeInMappingMatrixRegionHeight;
        for (int k = alignmentRegionLeft + 1; k < rightBound; ++k) {
          int destRow = rowOffset + (k - alignmentRegionLeft - 1);
          for (int l = alignmentRegionTop + 1; l < bottomBound; ++l) {
            if (matrix.get(k, l)) {
              int destCol = columnOffset + (l - alignmentRegionTop - 1);
              bitMatrixWithoutAlignment.set(destRow, destCol);
            }
          }
        }
      }
    }
    return bitMatrixWithoutAlignment;
  }

    /**
     * Runs the module-level pipeline in order: version lookup, border removal, codeword reading,
     * deinterleaving, per-block correction, then reinterleaving. Returns null if no version fits,
     * or if a block cannot be corrected and aztecCode is false. With aztecCode true, such a block
     * is kept uncorrected instead.
     */
    private static BitBuffer RawModulesExtractor(BitMatrix matrix, boolean aztecCode) {
        DataMatrixVersion ddata = readMetadata(matrix);
        if (ddata == null)
            return null;
            
		BitMatrix bitMatrixWithoutAlignment = removeAlignmentGrid(matrix, ddata);
        CodewordBlock[] codewordBlocks;

        int numRows = bitMatrixWithoutAlignment.getWidth();
        int numColumns = bitMatrixWithoutAlignment.getHeight();
        // Records which modules extractBits has already consumed, so the diagonal sweep skips
        // codewords that start on an already-read module.
        BitMatrix codewordBitMatrix = new BitMatrix(numRows, numColumns);
        byte[] rawCodewords = extractBits(ddata, bitMatrixWithoutAlignment, codewordBitMatrix);
        codewordBlocks = deinterleave(rawCodewords, ddata);

        for (int i = 0; i < codewordBlocks.length; i++) {
            CodewordBlock codewordBlock = codewordBlocks[i].copy();
            byte[] codewordBytes = correctReedSolomon(codewordBlock.data, ddata.getEcCodewordsPerBlock());
            if (codewordBytes == null) {
				if (!aztecCode) {
					return null;
				} else {
                    // Fallback for an uncorrectable block when aztecCode is true: its uncorrected
                    // codewords pass on to interleaving.
                    codewordBytes = ObjectConverter.adaptTo(NetArray.wrap(codewordBlock.data).cloneArray(), byte[].class);
				}
            }
            // Stores the corrected bytes, or the fallback, in the original array slot so
            // interleaveBits sees them; the data-codeword count is unchanged.
            new CodewordBlock(codewordBlock.index, codewordBytes).copyTo(codewordBlocks[i]);
        }
        return interleaveBits(codewordBlocks, ddata);
    }

    // Reads one module, wrapping coordinates that fall outside the symbol, and marks it as read.
    private static boolean readModuleIfInside(int row, int column, int numRows, int numColumns,
		BitMatrix mapping, BitMatrix codewordMapping) {
		int row1 = row;
		int column1 = column;

		// A negative row wraps to the bottom and shifts the column by 4 - ((numRows + 4) mod 8);
		// for numRows 10 that shift is 4 - 6 = -2. A negative column wraps to the right edge and
		// shifts the row the same way, using numColumns. Coordinates at or past the far edges pass
		// through unchanged.
		if (row1 < 0) {
			row1 += numRows;
			column1 += 4 - ((numRows + 4) & 0x07);
		}
		if (column1 < 0) {
			column1 += numColumns;
			row1 += 4 - ((numColumns + 4) & 0x07);
		}

		// Every read marks its module; extractBits only starts a regular codeword whose anchor
		// module is still unmarked.
		codewordMapping.set(row1, column1);
		return mapping.get(row1, column1);
	}

  // Reads the codeword placed in the first corner case.
  private static int readFirstCorner(int numRows, int numColumns, BitMatrix mapping,
      BitMatrix codewordMapping) {

    // Bits are collected most significant first: each later read shifts the earlier bits left, so
    // (numRows - 1, 0) ends up as bit 7 and (3, numColumns - 1) as bit 0.
    int currentByte = 0;

    if (readModuleIfInside(numRows - 1, 0, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    currentByte <<= 1;
    if (readModuleIfInside(numRows - 1, 1, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    currentByte <<= 1;
    if (readModuleIfInside(numRows - 1, 2, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    currentByte <<= 1;
    if (readModuleIfInside(0, numColumns - 2, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    currentByte <<= 1;
    if (readModuleIfInside(0, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    currentByte <<= 1;
    if (readModuleIfInside(1, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    currentByte <<= 1;
    if (readModuleIfInside(2, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    currentByte <<= 1;
    if (readModuleIfInside(3, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
		currentByte |= 1;
    }

    return currentByte;
  }

  // Reads the eight modules of a regular codeword whose last module is at (row, col).
  private static int readBitGroup(int row, int col, int numRows, int numColumns,
          BitMatrix mapping, BitMatrix codewordMapping) {
	  
	// The eight modules end at (row, col): two in row - 2, three in row - 1 and three in row, read
	// left to right and top to bottom, with (row, col) becoming bit 0. Modules above or left of
	// the matrix are wrapped by readModuleIfInside.
	int currentByte = 0;
		  
	if (readModuleIfInside(row - 2, col - 2, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(row - 2, col - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}
	  
	currentByte <<= 1;
	if (readModuleIfInside(row - 1, col - 2, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(row - 1, col - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(row - 1, col, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(row, col - 2, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(row, col - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(row, col, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	return currentByte;
  }

  // Reads the codeword placed in the second corner case.
  private static int readSecondCorner(int numRows, int numColumns, BitMatrix mapping,
          BitMatrix codewordMapping) {
	  
	// Order: three modules up the left column ending at the bottom row, then four along the top
	// row ending at the right edge, then one below that right end.
	int currentByte = 0;
	  
	if (readModuleIfInside(numRows - 3, 0, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(numRows - 2, 0, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(numRows - 1, 0, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 4, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 3, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 2, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(1, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	return currentByte;
  }

  // Reads the codeword placed in the third corner case.
  private static int readThirdCorner(int numRows, int numColumns, BitMatrix mapping,
          BitMatrix codewordMapping) {
	  
	// Order: the two bottom corners, then the last three columns of row 0, then the last three
	// columns of row 1.
	int currentByte = 0;
	
	if (readModuleIfInside(numRows - 1, 0, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(numRows - 1, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 3, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 2, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(1, numColumns - 3, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(1, numColumns - 2, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(1, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	return currentByte;
  }

  // Reads the codeword placed in the fourth corner case.
  private static int readFourthCorner(int numRows, int numColumns, BitMatrix mapping,
          BitMatrix codewordMapping) {
	  
	// Order: three modules of the left column ending at the bottom row, then the last two of row
	// 0, then rows 1 to 3 of the right column.
	int currentByte = 0;
	
    if (readModuleIfInside(numRows - 3, 0, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(numRows - 2, 0, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(numRows - 1, 0, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 2, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(0, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(1, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(2, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	currentByte <<= 1;
	if (readModuleIfInside(3, numColumns - 1, numRows, numColumns, mapping, codewordMapping)) {
        currentByte |= 1;
	}

	return currentByte;
  }


    /**
     * Reads every codeword in placement order. The sweep starts at row 4, column 0 and alternates
     * an up-right diagonal (rows -2, columns +2) with a down-left one (+2, -2). Between sweeps the
     * start moves by (+1, +3) and then (+3, +1). Reading ends once both row and column are past
     * the matrix. More codewords than getTotalCodewords throws ArrayIndexOutOfBoundsException.
     */
    private static byte[] extractBits(DataMatrixVersion version, BitMatrix mapping,
                          BitMatrix codewordMapping) {
      byte[] rawCodewords = new byte[version.getTotalCodewords()];
      int row = 4;
      int column = 0;
  
      // Sizes come from the border-free matrix, not from the version.
      int numRows = mapping.getHeight();
      int numColumns = mapping.getWidth();
  
      boolean corner1Read = false;
      boolean corner2Read = false;
      boolean corner3Read = false;
      boolean corner4Read = false;
  
      // Read all of the codewords
      int currentIndex = 0;
      do {
        // Check the four corner cases
        if (row == numRows && column == 0 && !corner1Read) {
            // Corner 1 fires once the start has dropped to row numRows at column 0. Like every
            // corner case, it steps the start by (-2, +2) and loops again, so the regular sweep
            // begins on the next pass.
            rawCodewords[currentIndex++] = (byte) readFirstCorner(numRows, numColumns, mapping, codewordMapping);
			row -= 2;
			column += 2;
			corner1Read = true;
		} else if (row == numRows - 2 && column == 0 && ((numColumns & 0x03) != 0)
                && !corner2Read) {
            // Needs numColumns not a multiple of 4. Corner 4 needs numColumns mod 8 == 4, which is
            // a multiple of 4, so corners 2 and 4 never both fire.
            rawCodewords[currentIndex++] = (byte) readSecondCorner(numRows, numColumns, mapping, codewordMapping);
			row -= 2;
			column += 2;
			corner2Read = true;

		} else if (row == numRows + 4 && column == 2 && ((numColumns & 0x07) == 0)
                && !corner3Read) {
            // Needs numColumns to be a multiple of 8, and fires when the start sits four rows past
            // the bottom at column 2.
            rawCodewords[currentIndex++] = (byte) readThirdCorner(numRows, numColumns, mapping, codewordMapping);
			row -= 2;
			column += 2;
			corner3Read = true;

        } else if (row == numRows - 2 && column == 0 && ((numColumns & 0x07) == 4)
                && !corner4Read) {
            rawCodewords[currentIndex++] = (byte) readFourthCorner(numRows, numColumns, mapping, codewordMapping);
			row -= 2;
			column += 2;
			corner4Read = true;

        } else {
          // Sweep upward diagonally to the right
          do {
            // Only starts a codeword whose anchor lies inside the matrix and was not already read
            // by a corner pattern or a wrapped read.
            if (row < numRows && column >= 0 && !codewordMapping.get(row, column)) {
              rawCodewords[currentIndex++] = (byte) readBitGroup(row, column, numRows, numColumns, mapping, codewordMapping);
            }
            row -= 2;
            column += 2;
          } while (row >= 0 && column < numColumns);
          // After leaving the top or right edge, shift the start one row down and three columns
          // right for the downward sweep.
          row += 1;
          column += 3;

          // Sweep downward diagonally to the left
          do {
            if (row >= 0 && column < numColumns && !codewordMapping.get(row, column)) {
              rawCodewords[currentIndex++] = (byte) readBitGroup(row, column, numRows, numColumns, mapping, codewordMapping);
            }
            row += 2;
            column -= 2;
          } while (row < numRows && column >= 0);
          // Shift three rows down and one column right for the next upward sweep.
          row += 3;
          column += 1;
        }
      } while (row < numRows || column < numColumns);
  
      return rawCodewords;
    }

}
