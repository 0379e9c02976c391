package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BitUtils;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.galois.PolynomialGenerator;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Encodes bitmap matrix for QR and Micro QR symbols
 */
class QrSymbolEncoder {

    /**
     * Pads the codewords and appends error correction codewords
     * @param encodeState current encode state
     */
    public static void encodeCodewords(EncodeState encodeState) {
        // Padding must come first, because the error correction is computed over the full padded
        // data bit stream.
        encodeState.codewords = padMessage(encodeState.symbol, encodeState.codewords);
        encodeState.codewords = addErrorCorrection(encodeState.symbol, encodeState.codewords);
    }

    public static ByteBitmap selectBestMask(EncodeState encodeState) {
        ByteBitmap qrSymbol = null;
        if (encodeState.isMicro) {
            qrSymbol = selectBestQrMask(encodeState.symbol, encodeState.codewords);
        }
        else {
            qrSymbol = selectBestMicroMask(encodeState.symbol, encodeState.codewords);
        }
        return qrSymbol;
    }

    /**
     * Pad message with termination, pad and fill-pad patterns
     */
    protected static ItemList</*byte*/Byte> padMessage(SymbolSpec.SymbolInfo symbolInfo, ItemList</*byte*/Byte> codewords) {
        // Works on a copy, so the caller's list is left unchanged. Both the list and dataBits
        // count bits, not bytes.
        ItemList </*byte*/Byte> paddedCodewords = new ItemList<Byte>(codewords);
        int dataBits = symbolInfo.getDataBits();
        //first append terminator bits if bit length < dataBits
        int bitsToPad = dataBits - paddedCodewords.size();
        // A stream longer than the symbol's data capacity cannot be encoded; one exactly at
        // capacity gets no terminator or padding.
        if (bitsToPad < 0) {
            throw new BarCodeException("Message cannot be terminated.");
        }
        else if (bitsToPad == 0) {
            return paddedCodewords;
        }
        else { //pad message until bit length > dataBits
            //a. Add a terminator.
            int terminatorLength;
            if (symbolInfo.isMicro) {
                // isMicro is set for regular QR symbols (see SymbolSpec.SymbolInfo): their
                // terminator is at most 4 zero bits, cut short if fewer bits remain.
                terminatorLength = MathUtils.min(4, bitsToPad);
            }
            else {
                // Micro QR terminators are 3, 5, 7 or 9 bits by version (SymbolSpec.DATA_CODEWORDS),
                // still capped by the remaining bits.
                terminatorLength =
                        MathUtils.min(SymbolSpec.DATA_CODEWORDS[symbolInfo.version - 1], bitsToPad);
            }
            paddedCodewords.addAll(zeroBits(terminatorLength));
            bitsToPad = dataBits - paddedCodewords.size();
            // Zero bits are added so the remaining count becomes a multiple of 8. Example: 100
            // data bits, 70 message bits, Micro: 70 + 4 = 74, remaining 26, rest 2, giving 76 and
            // 24 remaining.
            int rest = bitsToPad % 8;
            //b. Add padding bits to make the total number of bits in the bit stream a multiple of 8.
            if (rest != 0) {
                paddedCodewords.addAll(zeroBits(rest));
                bitsToPad = dataBits - paddedCodewords.size();
            }
            //c. ...add the following bytes continuously...
            // until the padding is reached the total number of data codewords.
            //rest bits should be 0
            int wholeBytes = bitsToPad / 8 * 8;
            if (wholeBytes != 0) {
                paddedCodewords.addAll(padPattern(wholeBytes));
                bitsToPad = dataBits - paddedCodewords.size();
            }
            //d. remaining bits is Zero-Fill
            if (bitsToPad != 0) {
                // Only a tail shorter than a byte can remain here, and it is filled with zeros so
                // the result is exactly dataBits long.
                paddedCodewords.addAll(zeroBits(bitsToPad));
                bitsToPad = dataBits - paddedCodewords.size();
            }
        }
        return paddedCodewords;
    }

    protected static ItemList</*bit*/Byte> zeroBits(int bitsToPad) {
        ItemList</*bit*/Byte> padBits = new ItemList</*bit*/Byte>(bitsToPad);
        for (int i = 0; i < bitsToPad; i++) {
            padBits.add((byte)0);
        }
        return padBits;
    }

    /**
     * Returns bit padding pattern
     * @param bitsToPad bits number to fill
     * @return padding pattern
     */
    protected static ItemList</*bit*/Byte> padPattern(int bitsToPad) {
        ItemList</*bit*/Byte> padBits = new ItemList</*bit*/Byte>(bitsToPad);
        // The 16-bit pattern repeats as long as needed. Example: 24 bits gives the full pattern
        // followed by its first 8 bits again.
        byte[] padPattern = new byte[] { 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1 };
        int j = 0;
        for (int i = 0; i < bitsToPad; i++) {
            if (padPattern.length <= j) {
                j = 0;
            }
            padBits.add(padPattern[j]);
            j++;
        }
        return padBits;
    }

    /**
     * Added Reed-Solomon Error correction codewords
     * and constructs result data stream with interleaved data and EC blocks
     * @param symbolInfo symbol information
     * @param codewords data codewords
     * @return codewords data stream
     */
    protected static ItemList</*bit*/Byte> addErrorCorrection(
            SymbolSpec.SymbolInfo symbolInfo, ItemList</*byte*/Byte> codewords)
    {
        if (!symbolInfo.isMicro) {
            return addMicroErrorCorrection(symbolInfo, codewords);
        }
        return addQrErrorCorrection(symbolInfo, codewords);
    }

    /**
     * Adds Error Correction codewords for Micro QR symbol
     * @param symbolInfo symbol information
     * @param codewords data codewords
     * @return codewords with error correction
     */
    protected static  ItemList</*bit*/Byte> addMicroErrorCorrection(
            SymbolSpec.SymbolInfo symbolInfo, ItemList</*byte*/Byte> codewords)
    {
        ItemList</*bit*/Byte> result = new ItemList</*bit*/Byte>();
        // Micro QR data may end on a half byte, so only 4-bit alignment is required here, unlike
        // the QR path.
        if ((codewords.size() % 4) != 0) {
            throw new BarCodeException("MicroQrEncodeRSModules data is not alignment to 4 bits");
        }
        int ecBlockCodewords = symbolInfo.ecCodewordsPerBlock;
        int dataSize = symbolInfo.dataSizeBlock1;
        int totalCodewords = symbolInfo.totalCodewords;
        // The bits are packed 8 to a byte before encoding. The whole stream forms one block of
        // ecCodewordsPerBlock error correction bytes, appended after the data bits unchanged.
        byte[] ecData = reedSolomonEncode(
                BitUtils.unpackBoxedBytes(codewords.toArray(new Byte[0]), 8).toArray(new Byte[0]),
                ecBlockCodewords);
        result.addAll(codewords);
        for (int j = 0; j < ecBlockCodewords; j++) {
            byte[] ecByte = BitUtils.toBitArray(ecData[j] & 0xFF, 8);
            for (byte bit : ecByte) {
                result.add(bit);
            }
        }
        return result;
    }

    /**
     * Adds Error Correction codewords for QR symbol
     * @param symbolInfo symbol information
     * @param codewords data codewords
     * @return codewords with error correction
     */
    protected static ItemList</*bit*/Byte> addQrErrorCorrection(
            SymbolSpec.SymbolInfo symbolInfo, ItemList</*byte*/Byte> codewords) {

        ItemList</*bit*/Byte> result = new ItemList</*bit*/Byte>();
        // QR data must be whole bytes, because it is split into byte blocks.
        if ((codewords.size() % 8) != 0) {
            throw new BarCodeException("QREncodeRSModules data is not alignment to byte");
        }
        int ecBlockCodewords = symbolInfo.ecCodewordsPerBlock;
        int EC1Blocks = symbolInfo.countBlock1;
        int EC1BlockSize = symbolInfo.dataSizeBlock1;
        int EC2Blocks = symbolInfo.countBlock2;
        int EC2BlockSize = symbolInfo.dataSizeBlock2;
        ItemList</*byte*/Byte> codeData =
                BitUtils.unpackBoxedBytes(codewords.toArray(new Byte[0]), 8);

        ItemList<DataBlock> dataBlockList = new ItemList<DataBlock>();
        for (int k = 0; k < EC1Blocks; k++) {
            Byte[] data = new Byte[EC1BlockSize];
            // Group 1 blocks are taken first and group 2 blocks follow them, so the offsets assume
            // the data holds exactly countBlock1*dataSizeBlock1 + countBlock2*dataSizeBlock2
            // bytes.
            codeData.copyTo(k * EC1BlockSize, data, 0, data.length);
            byte[] ecData = reedSolomonEncode(data, ecBlockCodewords);
            dataBlockList.add(new DataBlock(data, ecData));
        }
        for (int k = 0; k < EC2Blocks; k++) {
            Byte[] data = new Byte[EC2BlockSize];
            codeData.copyTo(EC1Blocks * EC1BlockSize + k * EC2BlockSize, data, 0, data.length);
            byte[] ecData = reedSolomonEncode(data, ecBlockCodewords);
            dataBlockList.add(new DataBlock(data, ecData));
        }
        int maxDataBlockSize = MathUtils.max(EC1BlockSize, EC2BlockSize);
        // Data bytes are interleaved column-wise: byte j of every block, then byte j+1. Blocks
        // shorter than maxDataBlockSize are skipped at their missing last index. Example: with
        // blocks of 15,15,16,16 bytes, the final round emits only blocks 3 and 4.
        for (int j = 0; j < maxDataBlockSize; j++) {
            for (int i = 0; i < dataBlockList.size(); i++) {
                Byte[] data = dataBlockList.get(i).dataBytes;
                if (j < data.length) {
                    byte[] dataByte = BitUtils.toBitArray(data[j] & 0xFF, 8);
                    for (byte bit : dataByte) {
                        result.add(bit);
                    }
                }
            }
        }
        //interleave ECBlocks
        for (int j = 0; j < (ecBlockCodewords); j++) {
            for (int i = 0; i < dataBlockList.size(); i++) {
                byte[] ecData = dataBlockList.get(i).ecBytes;
                byte[] ecByte = BitUtils.toBitArray(ecData[j] & 0xFF, 8);
                for (byte bit : ecByte) {
                    result.add(bit);
                }
            }
        }
        return result;
    }

    /**
     * Returns Reed-Solomon encoded error correction bytes for specified dataBytes
     * @param dataBytes data bytes to encode
     * @param errorCorrectsBytes error corrects bytes number
     * @return encoded error corrects bytes
     */
    protected static byte[] reedSolomonEncode(Byte[] dataBytes, int errorCorrectsBytes) {
        int dataBytesCount = dataBytes.length;
        // The data is followed by errorCorrectsBytes empty slots. encode is expected to write the
        // parity into them, and only those tail slots are read back.
        Integer[] data = new Integer[dataBytesCount + errorCorrectsBytes];
        for (int i = 0; i < dataBytesCount; i++) {
            data[i] = dataBytes[i] & 0xFF;
        }
        // Each call builds a new generator over the shared GaloisField instance.
        PolynomialGenerator ecGen = new PolynomialGenerator(GaloisField.qrCodeField());
        ecGen.encode(data, errorCorrectsBytes);
        byte[] ecBytes = new byte[errorCorrectsBytes];
        for (int i = 0; i < errorCorrectsBytes; i++) {
            ecBytes[i] = (byte) (data[dataBytesCount + i] & 0xFF);
        }
        return ecBytes;
    }

    /**
     * Selects the best mask pattern for QR symbol
     * @param symbolInfo symbol information
     * @param codewords data codewords with error correction
     * @return matrix with payload data applied best mask
     */
    protected static ByteBitmap selectBestQrMask(SymbolSpec.SymbolInfo symbolInfo, ItemList</*byte*/Byte> codewords) {
        int mask = 0;
        ByteBitmap bestQrMatrix = null;
        int bestMatrixPenalty = Integer.MAX_VALUE;
        // All 8 masks are built as complete matrices and scored. The lowest total penalty wins,
        // and the strict < keeps the lower mask index on a tie.
        while (mask < 8) {
            // QR mask penalty evaluates at same time with final QR matrix build
            ByteBitmap qrMatrix = buildQrMatrix(symbolInfo, mask, codewords);
            int qrPenalty = 0;
            // penalty rule set 1
            int penalty1 = computeRunPenalty(qrMatrix);
            // penalty rule set 2
            int penalty2 = computeBlockPenalty(qrMatrix);
            // penalty rule set 3
            int penalty3 = computeFinderPenalty(qrMatrix);
            // penalty rule set 4
            int penalty4 = computeDarkModulePenalty(qrMatrix);
            qrPenalty += penalty1 + penalty2 + penalty3 + penalty4;
            if (qrPenalty < bestMatrixPenalty) {
                bestMatrixPenalty = qrPenalty;
                bestQrMatrix = qrMatrix;
            }
            mask++;
        }
        return bestQrMatrix;
    }

    /**
     * Selects the best mask pattern for Micro QR Symbol
     * @param symbolInfo symbol information
     * @param codewords data codewords with error correction
     * @return matrix with payload data applied best mask
     */
    protected static ByteBitmap selectBestMicroMask(
            SymbolSpec.SymbolInfo symbolInfo, ItemList</*byte*/Byte> codewords)
    {
        int mask = 0;
        ByteBitmap bestQrMatrix = null;
        //initial lowest penalty
        int bestMatrixPenalty = -1;
        while (mask < 4) {
            ByteBitmap qrMatrix = buildMicroMatrix(symbolInfo, mask, codewords);
            int qrPenalty = computeMicroPenalty(qrMatrix);
            if (bestMatrixPenalty < qrPenalty) {
                bestMatrixPenalty = qrPenalty;
                bestQrMatrix = qrMatrix;
            }
            mask++;
        }
        return bestQrMatrix;
    }

    /**
     * Returns penalty for selected mask pattern for MQR (Micro QR) matrix
     * @param qrMatrix QR byte matrix with applied selected mask pattern
     * @return penalty score
     */
    protected static int computeMicroPenalty(ByteBitmap qrMatrix) {
        int pp = 0;
        int py = 0;
        int x = 0;
        int y = 0;
        // Counts dark modules on the right column and the bottom row, skipping index 0 of each,
        // which belongs to the timing patterns.
        int mQRa = qrMatrix.width - 1;
        for (y = 1; y < qrMatrix.height; y++) {
            if (0 < (qrMatrix.getValue(mQRa, y) & 0xFF)) {
                py++;
            }
        }
        for (int lastRow = qrMatrix.height - 1, column = 1; column < qrMatrix.width; column++) {
            if (0 < (qrMatrix.getValue(column, lastRow) & 0xFF)) {
                pp++;
            }
        }
        int mqrf = 0;
        // The smaller count is weighted by 16 and the larger is added. Example: 3 and 5 give 3*16
        // + 5 = 53.
        if (py <= pp) {
            mqrf = (py * 16) + pp;
        }
        else {
            mqrf = (pp * 16) + py;
        }
        return mqrf;
    }

    /**
     * Returns Rule set 1 penalty for selected mask pattern for QR matrix
     * @param qrMatrix QR byte matrix with applied selected mask pattern
     * @return penalty score
     */
    protected static int computeRunPenalty(ByteBitmap qrMatrix) {
        int horizontalRunPenalty = computeRunLength(qrMatrix, true);
        int verticalRunPenalty = computeRunLength(qrMatrix, false);
        return horizontalRunPenalty + verticalRunPenalty;
    }

    /**
     * Returns Rule set 1 horizontal penalty for selected mask pattern for QR matrix
     * @param qrMatrix QR byte matrix with applied selected mask pattern
     * @param horizontalDirection true to scan along the first matrix index, false along the second
     * @return penalty score
     */
    protected static int computeRunLength(ByteBitmap qrMatrix, boolean horizontalDirection) {
        int penalty = 0;
        int moduleColorInRun = 0;
        // 0 - white, 1 - black
        int currentColor = -1;
        int dim0 = horizontalDirection ? qrMatrix.width : qrMatrix.height;
        int dim1 = horizontalDirection ? qrMatrix.height : qrMatrix.width;
        for (int x = 0; x < dim0; x++) {
            for (int y = 0; y < dim1; y++) {
                int moduleValue = horizontalDirection ? (qrMatrix.getValue(y, x) & 0xFF) : (qrMatrix.getValue(x, y) & 0xFF);
                int currentModule = (0 < moduleValue) ? 1 : 0 ;
                if (currentModule == currentColor) {
                    moduleColorInRun++;
                    // A run of 5 scores 3, and each further module of the same run adds 1.
                    // Example: a run of 7 scores 3 + 1 + 1 = 5.
                    if (moduleColorInRun == 5) {
                        penalty += 3;
                    }
                    else if (moduleColorInRun > 5) {
                        penalty += 1;
                    }
                }
                else {
                    moduleColorInRun = 1;
                    currentColor = currentModule;
                }
            }
            moduleColorInRun = 0;
        }
        return penalty;
    }

    /**
     * Computes Rule set 2 penalty for selected mask pattern for QR matrix
     * @param qrMatrix QR byte matrix with applied selected mask pattern
     * @return penalty score
     */
    protected static int computeBlockPenalty(ByteBitmap qrMatrix) {
        int penalty = 0;
        int dim0 = qrMatrix.width;
        // Both bounds use width, so the matrix is assumed square. Every overlapping 2x2 block of
        // one colour adds 3.
        int dim1 = qrMatrix.width;
        for (int row = 0; row < dim1 - 1; row++) {
            for (int column = 0; column < dim0 - 1; column++) {
                byte moduleValue = qrMatrix.getValue(column, row);
                if ((moduleValue & 0xFF) == (qrMatrix.getValue(column + 1, row) & 0xFF)
                        && (moduleValue & 0xFF) == (qrMatrix.getValue(column, row + 1) & 0xFF)
                        && (moduleValue & 0xFF) == (qrMatrix.getValue(column + 1, row + 1) & 0xFF))
                {
                    penalty += 3;
                }
            }
        }
        return penalty;
    }

    /**
     * Returns Rule set 3 penalty (finder patterns) for selected mask pattern for QR matrix
     * @param qrMatrix QR byte matrix with applied selected mask pattern
     * @return penalty score
     */
    protected static int computeFinderPenalty(ByteBitmap qrMatrix) {
        int penalty = 0;
        int dim0 = qrMatrix.width;
        int dim1 = qrMatrix.width;
        int dim = qrMatrix.width;
        // 1:1:3:1:1b
        byte[] pattern1Bytes = new byte[] { 1, 0, 1 };
        // 0:0:0:0b
        byte[] pattern2Bytes = new byte[] { 0, 0, 0, 0 };
        for (int row = 0; row < dim1; row++) {
            for (int column = 0; column < dim0; column++) {
                byte moduleValue = qrMatrix.getValue(column, row);
                if ((moduleValue & 0xFF) != 0) {
                    // The non-short-circuit | evaluates all four tests. A dark module counts as
                    // the centre of a 1:1:3:1:1 run when it sits at column 3 or dim-4, or has four
                    // light modules on either side.
                    if ( column == 3
                            | column == dim - 4
                            | matchRowPattern(qrMatrix, pattern2Bytes, row, column - 7, column - 4)
                            | matchRowPattern(qrMatrix, pattern2Bytes, row, column + 4, column + 7))
                    {
                        // {1,0,1} on both sides of the dark centre spells 1011101 across 7
                        // modules. Each such match scores 40, checked once per row and once per
                        // column.
                        if (matchRowPattern(qrMatrix, pattern1Bytes, row, column - 3, column - 1)
                                && matchRowPattern(qrMatrix, pattern1Bytes, row, column + 1, column + 3))
                        {
                            penalty += 40;
                        }
                    }
                    if ( row == 3
                            | row == dim - 4
                            | matchColumnPattern(qrMatrix, pattern2Bytes, column, row - 7, row - 4)
                            | matchColumnPattern(qrMatrix, pattern2Bytes, column, row + 4, row + 7))
                    {
                        if (matchColumnPattern(qrMatrix, pattern1Bytes, column, row - 3, row - 1)
                                && matchColumnPattern(qrMatrix, pattern1Bytes, column, row + 1, row + 3))
                        {
                            penalty += 40;
                        }
                    }
                }
            }
        }
        return penalty;
    }

    /**
     * Checks whether the modules of a row in the given column range equal the pattern bytes
     * @param qrBitmap QR byte matrix
     * @param patternBytes pattern to match
     * @param row row index
     * @param columnFrom first column (inclusive)
     * @param columnTo last column (inclusive)
     * @return true if all modules match; false on mismatch or if the range is out of bounds
     */
    protected static boolean matchRowPattern(ByteBitmap qrBitmap, byte[] patternBytes,
                                             int row, int columnFrom, int columnTo)
    {
        // The inclusive range must be exactly as long as patternBytes; a range partly outside the
        // matrix counts as no match rather than being clipped.
        if ((columnFrom < 0) || (qrBitmap.width <= columnTo))
        {
            // range overflow
            return false;
        }
        int patternIndex = 0;
        for (int column = columnFrom; column <= columnTo; column++) {
            byte patternValue = patternBytes[patternIndex];
            byte moduleValue = qrBitmap.getValue(column, row);
            if ((patternValue & 0xFF) != (moduleValue & 0xFF)) {
                return false;
            }
            patternIndex++;
        }
        return true;
    }
    /**
     * Checks whether the modules of a column in the given row range equal the pattern bytes
     * @param qrBitmap QR byte matrix
     * @param patternBytes pattern to match
     * @param column column index
     * @param rowFrom first row (inclusive)
     * @param rowTo last row (inclusive)
     * @return true if all modules match; false on mismatch or if the range is out of bounds
     */
    protected static boolean matchColumnPattern(ByteBitmap qrBitmap, byte[] patternBytes,
                                                int column, int rowFrom, int rowTo)
    {
        // The same contract as matchRowPattern, along a column.
        if ((rowFrom < 0) || (qrBitmap.height <= rowTo))
        {
            // range overflow
            return false;
        }
        int patternIndex = 0;
        for (int row = rowFrom; row <= rowTo; row++) {
            byte patternValue = patternBytes[patternIndex];
            byte moduleValue = qrBitmap.getValue(column, row);
            if ((patternValue & 0xFF) != (moduleValue & 0xFF)) {
                return false;
            }
            patternIndex++;
        }
        return true;
    }
    /**
     * Returns Rule set 4 penalty (dark modules) for selected mask pattern for QR matrix
     * @param qrMatrix selected mask pattern applied QR matrix
     * @return penalty score
     */
    public static int computeDarkModulePenalty(ByteBitmap qrMatrix) {
        int penalty = 0;
        int dim0 = qrMatrix.width;
        // Both loop bounds and moduleCount use width, so a square matrix is assumed.
        int dim1 = qrMatrix.width;
        int moduleCount = qrMatrix.width;
        int darkCount = 0;
        for (int row = 0; row < dim1; row++) {
            for (int column = 0; column < dim0; column++) {
                byte moduleValue = qrMatrix.getValue(column, row);
                int currentValue = 0;
                if (0 < (moduleValue & 0xFF)) {
                    currentValue = 1;
                }
                darkCount += currentValue;
            }
        }
        // deviation of the dark module percentage from 50%, in steps of 5%
        int initialDarkModulePenalty = MathUtils.abs(ObjectConverter.toInt(Double.valueOf(
                ObjectConverter.toDouble(Integer.valueOf(darkCount), 9) / (moduleCount * moduleCount) * 100.0 - 50.0),
                14)) / 5 * 10;
        penalty = initialDarkModulePenalty;
        return penalty;
    }

    /**
     * Creates full MQR symbol matrix  (with function patterns, format info, data modules, etc)
     * @param symbolInfo symbol information
     * @param maskPattern mask pattern index
     * @param codewords payload codewords with error correction bits
     * @return filled matrix
     */
    protected static ByteBitmap buildMicroMatrix(SymbolSpec.SymbolInfo symbolInfo,
                                                 int maskPattern, ItemList<Byte> codewords) {

        int dim = SymbolSpec.MICRO_SIZES[symbolInfo.version - 1];
        ByteBitmap qrMatrix = new ByteBitmap(dim, dim);
        ByteBitmap reservedMatrix = new ByteBitmap(dim, dim);

        // Function patterns and format info are placed before the data, so the reserved matrix
        // marks every module that placeMicroDataBits must skip.
        placeMicroFunctionPatterns(qrMatrix, reservedMatrix);
        placeMicroTimingPatterns(qrMatrix, reservedMatrix);
        ItemList<Byte> formatInfoBits =
                encodeMicroFormatInfo(symbolInfo.errorLevel, maskPattern, symbolInfo.version);
        placeFormatInfo(formatInfoBits, qrMatrix, reservedMatrix);
        placeMicroDataBits(codewords, maskPattern, qrMatrix, reservedMatrix);
        return qrMatrix;
    }

    /**
     * Creates full QR symbol matrix  (with function patterns, format info, data modules, etc)
     * @param symbolInfo symbol information
     * @param maskPattern mask pattern index
     * @param codewords payload codewords with error correction bits
     * @return filled matrix
     */
    protected static ByteBitmap buildQrMatrix(SymbolSpec.SymbolInfo symbolInfo,
                                              int maskPattern, ItemList<Byte> codewords) {
        int dim = SymbolSpec.QR_SIZES[symbolInfo.version - 1];
        ByteBitmap qrMatrix = new ByteBitmap(dim, dim);
        ByteBitmap reservedMatrix = new ByteBitmap(dim, dim);
        //placing function patterns
        placeFinderPatterns(qrMatrix, reservedMatrix);
        placeDarkModule(qrMatrix, reservedMatrix);
        placeAlignmentPatterns(symbolInfo.version, qrMatrix, reservedMatrix);
        placeTimingPatterns(qrMatrix, reservedMatrix);
        //placing format info
        ItemList<Byte> formatInfoBits = encodeFormatInfo(symbolInfo.errorLevel, maskPattern);
        placeFormatInfoCopies(formatInfoBits, qrMatrix, reservedMatrix);
        //placing version info (for v. >=7)
        if (symbolInfo.version >= 7) {
            ItemList<Byte> versionBits = encodeVersionBits(symbolInfo.version);
            placeVersionInfo(versionBits, qrMatrix, reservedMatrix);
        }
        //placing codewords
        placeDataBits(codewords, maskPattern, qrMatrix, reservedMatrix);
        return qrMatrix;
    }

    protected static void placeMicroFunctionPatterns(ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        int mqrdim = qrMatrix.width;
        //qr finder pattern
        int fpWidth = SymbolSpec.FINDER_PATTERN[0].length;
        int offset = 0;
        placeFinderPattern(offset, offset, qrMatrix, reservedMatrix);
        //placing horizontal separator
        int hspWidth = SymbolSpec.SEPARATOR_HORIZONTAL[0].length;
        placeHorizontalSeparator(offset, hspWidth - 1, qrMatrix, reservedMatrix);
        //placing vertical separator
        int vspWidth = SymbolSpec.SEPARATOR_VERTICAL.length;
        placeVerticalSeparator(vspWidth, offset, qrMatrix, reservedMatrix);
    }

    protected static void placeMicroTimingPatterns(ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        int mQdim = qrMatrix.width;
        int j = 8;
        while (j < mQdim) {
            // Modules with even index j are dark (value 1), so the timing line alternates starting
            // after the finder pattern. Modules already reserved are left as they are.
            int i = (j + 1) % 2;
            if (0 == (reservedMatrix.getValue(j, 0) & 0xFF)) {
                // setModule takes row before column, while getValue takes column before row.
                setModule(qrMatrix, reservedMatrix, i, 0, j);
            }
            if (0 == (reservedMatrix.getValue(0, j) & 0xFF)) {
                setModule(qrMatrix, reservedMatrix, i, j, 0);
            }
            j++;
        }
    }

    /**
     * Places data bits codewords bits ordered for MicroQR symbol
     * @param codewords data codewords with ec
     * @param maskPattern mask pattern index
     * @param qrMatrix matrix for bit placing
     * @param reserveMatrix matrix for bits reservation
     */
    protected static void placeMicroDataBits(ItemList<Byte> codewords,  int maskPattern,
                                             ByteBitmap qrMatrix, ByteBitmap reserveMatrix) {
        int mQdim = qrMatrix.width;
        int x = mQdim - 1;
        int codewordsPos = 0;
        int direction = -1;
        int y = mQdim - 1;
        // Column pairs are walked from the right edge in a zigzag up and down. Every free module
        // consumes one bit, so codewords must hold at least as many bits as there are free
        // modules.
        while (x > 1) {
            while (y >= 0 && y < mQdim) {
                for (int j = 0; j < 2; j++) {
                    int rx = x - j;
                    if (0 == (reserveMatrix.getValue(rx, y) & 0xFF)) {
                        int moduleBit = (codewords.get(codewordsPos) & 0xFF);
                        codewordsPos++;
                        setModule(qrMatrix, reserveMatrix, applyMicroMask(maskPattern, moduleBit, rx, y), y,
                                rx);
                    }
                }
                y += direction;
            }
            direction = -direction;
            y += direction;
            x -= 2;
        }
    }

    /**
     * Places data bit codewords bits ordered for QR symbol
     * @param codewords data codewords with ec
     * @param maskPattern mask pattern index
     * @param qrMatrix matrix for bit placing
     * @param reserveMatrix matrix for bits reservation
     */
    protected static void placeDataBits(ItemList<Byte> codewords, int maskPattern,
                                        ByteBitmap qrMatrix, ByteBitmap reserveMatrix) {
        int mQdim = qrMatrix.width;
        //start iteration from right down
        int x = mQdim - 1;
        int codewordsPos = 0;
        int direction = -1;
        int y = mQdim - 1;
        //two columns per iteration
        while (x > 0) {
            //positioning on vertical timing column
            if (x == 6) {
                x--;
            }
            //placing one two-bit column
            while (y >= 0 && y < mQdim) {
                for (int j = 0; j < 2; j++) {
                    int rx = x - j;
                    if (0 == (reserveMatrix.getValue(rx, y) & 0xFF)) {
                        int moduleBit = 0;
                        // Once codewords run out, the remaining free modules get bit 0 before
                        // masking.
                        if (codewordsPos < (codewords.size())) {
                            moduleBit = (codewords.get(codewordsPos) & 0xFF);
                            codewordsPos++;
                        }
                        setModule(qrMatrix, reserveMatrix, applyQrMask(maskPattern, moduleBit, rx, y), y, rx);
                    }
                }
                //change vector direction
                y += direction;
            }
            direction = -direction;
            y += direction;
            x -= 2;
        }
    }

    /**
     * Applies swapping operation if maskFunction is true and input moduleBit != 0x0
     * @param maskPattern mask pattern index
     * @param moduleBit module bit value
     * @param realPosX module X-position in matrix
     * @param realPosY module Y-position in matrix
     * @return module bit value with applied general mask function
     */
    protected static int applyMicroMask(int maskPattern, int moduleBit, int realPosX, int realPosY)
    {
        int result = moduleBit;
        int mq1maskedbit = 0;
        // The four Micro QR masks use the same conditions as QR masks 1, 4, 6 and 7 below.
        switch (maskPattern) {
            case 0x00:
                if (realPosY % 2 == 0) {
                    // ~moduleBit & 1 inverts bit 0 only, so an input of 0 or 1 yields 1 or 0.
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x01:
                if ((realPosY / 2 + realPosX / 3) % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x02:
                int maskingBit = realPosY * realPosX;
                if ((maskingBit % 2 + maskingBit % 3) % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x03:
                int maskingBit2 = (realPosY + realPosX) % 2;
                maskingBit2 = maskingBit2 + realPosY * realPosX % 3;
                if (maskingBit2 % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;
            default:
        }
        return result;
    }
    /**
     * Applies swapping operation if maskFunction is true and input moduleBit != 0x0
     * @param maskPattern mask pattern index
     * @param moduleBit module bit value
     * @param realPosX module X-position in matrix
     * @param realPosY module Y-position in matrix
     * @return module bit value with applied general mask function
     */
    protected static int applyQrMask(int maskPattern, int moduleBit, int realPosX, int realPosY)
    {
        int result = moduleBit;
        int qrmaskedbit = 0;
        switch (maskPattern) {
            case 0x00:
                if ((realPosY + realPosX) % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x01:
                if (realPosY % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x02:
                if (realPosX % 3 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x03:
                if ((realPosY + realPosX) % 3 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x04:
                if ((realPosY / 2 + realPosX / 3) % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x05:
                int maskingBit = realPosY * realPosX;
                if ((maskingBit % 2 + maskingBit % 3) == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x06:
                int maskingBit2 = realPosY * realPosX;
                if ((maskingBit2 % 2 + maskingBit2 % 3) % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;

            case 0x07:
                int maskingBit3 = (realPosY + realPosX) % 2;
                maskingBit3 = maskingBit3 + realPosY * realPosX % 3;
                if (maskingBit3 % 2 == 0) {
                    result = (((~moduleBit) & 0x1) & 0x1);
                }
                break;
            default:
        }
        return result;
    }

    protected static void placeVersionInfo(
            ItemList<Byte> versionInfo, ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        int qrDim = qrMatrix.width;
        // 18 bits are read from the last to the first, filling a 6x3 block near the top right. The
        // same bit is mirrored into the transposed 3x6 block near the bottom left.
        int i = 17;
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 3; x++) {
                int versionInfoBit = (versionInfo.get(i) & 0xFF);
                i--;
                setModule(qrMatrix, reservedMatrix, versionInfoBit, qrDim - 11 + x, y);
                setModule(qrMatrix, reservedMatrix, versionInfoBit, y, qrDim - 11 + x);
            }
        }
    }

    /**
     * Sets bits to format info coords
     * @param formatInfo format info
     * @param qrMatrix bit matrix
     * @param reserveMatrix mask matrix
     */
    protected static void placeFormatInfo(
            ItemList<Byte> formatInfo, ByteBitmap qrMatrix, ByteBitmap reserveMatrix) {
        for (int i = 0; i < formatInfo.size(); i++) {
            // The bit list is read from its last bit, so the first coordinate pair receives the
            // lowest-order bit.
            int formatInfoBit = (formatInfo.get(formatInfo.size() - 1 - i) & 0xFF);
            int x = SymbolSpec.FORMAT_INFO_COORDS[i][0];
            int y = SymbolSpec.FORMAT_INFO_COORDS[i][1];
            setModule(qrMatrix, reserveMatrix, formatInfoBit, y, x);
        }
    }

    /**
     * Sets bits to format info copy positions
     * @param formatInfoCopy format info copy
     * @param qrMatrix bit matrix
     * @param reserveMatrix mask matrix
     */
    protected static void placeFormatInfoCopies(
            ItemList<Byte> formatInfoCopy, ByteBitmap qrMatrix, ByteBitmap reserveMatrix)
    {
        int qrDim = qrMatrix.width;
        for (int i = 0; i < formatInfoCopy.size(); i++) {
            int formatInfoCopyBit = (formatInfoCopy.get(formatInfoCopy.size() - 1 - i) & 0xFF);
            int x = SymbolSpec.FORMAT_INFO_COPY_COORDS[i][0];
            int y = SymbolSpec.FORMAT_INFO_COPY_COORDS[i][1];
            setModule(qrMatrix, reserveMatrix, formatInfoCopyBit, y, x);
            // The second copy puts the first 8 bits along row 8 from the right edge, and the rest
            // down column 8 from dim-7. Example at dim 21: i=0 goes to column 20, i=8 to row 14.
            if (i < 8) {
                x = qrDim - i - 1;
                setModule(qrMatrix, reserveMatrix, formatInfoCopyBit, 8, x);
            }
            else {
                y = qrDim - 7 + (i - 8);
                setModule(qrMatrix, reserveMatrix, formatInfoCopyBit, y, 8);
            }
        }
    }

    /**
     * Returns encoded version info bits
     * @param version version number
     * @return encoded version info bits
     */
    protected static ItemList</*bit*/Byte> encodeVersionBits(int version) {
        ItemList</*bit*/Byte> versionInfoBits = new ItemList</*bit*/Byte>();
        int generatorPolynomial = 0x1F25;
        // The 0x1F25 generator has 13 bits, so the remainder has at most 12 bits. The result is 6
        // version bits followed by 12 check bits, for example 000111 plus 12 bits for version 7.
        int versionBchEncoded = encodeBch(version, generatorPolynomial);
        byte[] versionInfoBytes = BitUtils.toBitArray(version, 6);
        for (byte bit : versionInfoBytes) {
            versionInfoBits.add(bit);
        }
        versionInfoBytes = BitUtils.toBitArray(versionBchEncoded, 12);
        for (byte bit : versionInfoBytes) {
            versionInfoBits.add(bit);
        }
        return versionInfoBits;
    }

    /**
     * MicroQR format info bits computing
     * @param level QR error correction level
     * @param maskPattern mask pattern index
     * @param version version number
     * @return  micro QR bit array (length 15)
     */
    protected static ItemList</*bit*/Byte> encodeMicroFormatInfo(
            QRErrorLevel level, int maskPattern, int version) {
        ItemList</*bit*/Byte> formatInfoBits = new ItemList</*bit*/Byte>();
        int formatBits = computeMicroFormatIndex(level, maskPattern, version);
        int generatorPolynomial = 0x537;
        // The 0x537 generator has 11 bits, so 5 data bits are followed by a 10-bit remainder,
        // giving 15 bits before masking.
        int formatInfoEncode = encodeBch(formatBits, generatorPolynomial);
        byte[] formatBitsArray = BitUtils.toBitArray(formatBits, 5);
        for (byte bit : formatBitsArray) {
            formatInfoBits.add(bit);
        }
        byte[] formatEncodeArray = BitUtils.toBitArray(formatInfoEncode, 10);
        for (byte bit : formatEncodeArray) {
            formatInfoBits.add(bit);
        }
        // The Micro QR format bits are XORed with their own fixed 15-bit mask, which differs from
        // the one used for QR.
        int[] formatInfoMask = new int[] { 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1 };
        formatInfoBits = maskFormatBits(formatInfoBits, formatInfoMask);
        return formatInfoBits;
    }

    /**
     * Creates MicroQR format info index for MQR M1-M4
     * @param level QR error correction level
     * @param maskPattern maskPattern
     * @param version MQR version M1-M4
     * @return MicroQR format info index
     */
    protected static int computeMicroFormatIndex(QRErrorLevel level, int maskPattern, int version) {
        int mQR_index = 0;
        switch (version) {
        case 1:
            mQR_index = 0;
            break;
        case 2:
            if (level == QRErrorLevel.LEVEL_L) {
                mQR_index = 1;
            }
            if (level == QRErrorLevel.LEVEL_M) {
                mQR_index = 2;
            }
            break;
        case 3:
            if (level == QRErrorLevel.LEVEL_L) {
                mQR_index = 3;
            }
            if (level == QRErrorLevel.LEVEL_M) {
                mQR_index = 4;
            }
            break;
        case 4:
            if (level == QRErrorLevel.LEVEL_L) {
                mQR_index = 5;
            }
            if (level == QRErrorLevel.LEVEL_M) {
                mQR_index = 6;
            }
            if (level == QRErrorLevel.LEVEL_Q) {
                mQR_index = 7;
            }
            break;
        default:
            throw new BarCodeException("Incorrect MicroQR version");
        }
        // The symbol index takes the upper 3 bits and the mask the lower 2. Example: version 3
        // level M with mask 1 gives 4 << 2 | 1 = 17. Unlisted levels leave the index at 0 for that
        // version.
        mQR_index = (mQR_index << 2) | maskPattern;
        return mQR_index;
    }

    /**
     * Returns encoded format info bits
     * @param level QR error correction level
     * @param maskPattern maskPattern mask pattern index
     * @return encoded format info bits array
     */
    protected static ItemList</*bit*/Byte> encodeFormatInfo(QRErrorLevel level, int maskPattern) {
        ItemList</*bit*/Byte> formatInfoBits = new ItemList</*bit*/Byte>();
        int formatBits = computeFormatIndex(level, maskPattern);
        int generatorPolynomial = 0x537;
        int formatInfoEncode = encodeBch(formatBits, generatorPolynomial);
        byte[] formatBitsArray = BitUtils.toBitArray(formatBits, 5);
        for (byte bit : formatBitsArray) {
            formatInfoBits.add(bit);
        }
        byte[] formatEncodeArray = BitUtils.toBitArray(formatInfoEncode, 10);
        for (byte bit : formatEncodeArray) {
            formatInfoBits.add(bit);
        }
        int[] formatInfoMask = new int[] { 1, 0, 1, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0 };
        formatInfoBits = maskFormatBits(formatInfoBits, formatInfoMask);
        return formatInfoBits;
    }

    /**
     * Creates normal format info index
     * @param errorLevel QR error correction level
     * @param maskPattern mask pattern index
     * @return normal format info index
     */
    protected static int computeFormatIndex(QRErrorLevel errorLevel, int maskPattern) {
        int levelBits;
        switch (errorLevel) {
            case LEVEL_L:
                levelBits = 0x08;
                break;
            case LEVEL_M:
                levelBits = 0;//0x00
                break;
            case LEVEL_Q:
                levelBits = 0x18;
                break;
            default:
                levelBits = 0x10;
                break;
        }
        // The two level bits sit above 3 mask bits. Example: LEVEL_L with mask 3 gives 0x08 | 3 =
        // 11. Any level not listed maps to 0x10.
        return (levelBits | maskPattern);
    }

    /**
     * Applies XOR operation between bits bits and mask values
     * @param bits bit values
     * @param mask mask values
     * @return masked bits
     */
    protected static ItemList</*bit*/Byte> maskFormatBits(ItemList</*bit*/Byte> bits, int[] mask)
    {
        ItemList</*bit*/Byte> maskedBits = new ItemList</*bit*/Byte>();
        maskedBits.addAll(bits);
        for (int i = 0; i < maskedBits.size(); i++) {
            int unmasked = (maskedBits.get(i) & 0xFF);
            // mask must have at least as many entries as bits; the result is a new list, and the
            // input is left unchanged.
            int maskedBit = unmasked ^ mask[i];
            byte bit = (byte) (maskedBit & 0x1);
            maskedBits.set(i, bit);
        }
        return maskedBits;
    }

    /**
     * Appends n-order bch code to x and returns not enlarged remainder
     * @param x - input value
     * @param y - generator polynomial.
     * @return - not enlarged remainder of BCH encoding.
     */
    protected static int encodeBch(int x, int y) {
        int generator = y;
        int value = x;
        int generatorLength = bitLength(generator);
        // Shifting by (generator length - 1) makes room for the remainder. Each step XORs the
        // generator aligned to the value's top bit until the value is shorter than the generator.
        value = value << (generatorLength - 1);
        while (bitLength(value) >= generatorLength) {
            int num = (generator << (bitLength(value) - generatorLength));
            value = (value ^ num);
        }
        return value;
    }

    /**
     * Calculates the number of bits in x
     * @param x - input binary degree vector
     * @return - bit length, e.g. for 8 will be returned 4
     */
    protected static int bitLength(int x) {
        // Returns 0 for 0. The loop uses a signed shift, so a negative input would never reach 0.
        int size = 0;
        while (x != 0) {
            x >>= 1;
            size++;
        }
        return size;
    }

    /**
     * Places timing pattern into specified qrMatrix
     * @param qrMatrix QR byte matrix
     * @param reservedMatrix matrix of reserved modules
     */
    protected static void placeTimingPatterns(ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        int qrDim = qrMatrix.width;
        //timingPatternRow
        int j = 8;
        // Runs from index 8 to dim-9, between the finder separators. An even j gives a dark
        // module.
        while (j < (qrDim - 8)) {
            int i = (j + 1) % 2;
            if (0 == (reservedMatrix.getValue(j, 6) & 0xFF)) {
                setModule(qrMatrix, reservedMatrix, i, 6, j);
            }
            if (0 == (reservedMatrix.getValue(6, j) & 0xFF)) {
                setModule(qrMatrix, reservedMatrix, i, j, 6);
            }
            j++;
        }
    }

    protected static void placeAlignmentPatterns(int version, ByteBitmap bitArray, ByteBitmap reservedMatrix) {
        if (version < 2) {
            return;
        }
        int positionsIndex = version - 1;
        int[] PAPcoord = SymbolSpec.ALIGNMENT_POSITIONS[positionsIndex];
        int PAPsize = SymbolSpec.ALIGNMENT_POSITIONS[positionsIndex].length;
        for (int j = 0; j < PAPsize; j++) {
            for (int i = 0; i < PAPsize; i++) {
                int row = PAPcoord[j];
                int column = PAPcoord[i];
                // -1 entries in the position table are unused slots. Centres that are already
                // reserved, such as those inside finder pattern areas, are skipped.
                if (column != -1 && row != -1) {
                    if (0 == (reservedMatrix.getValue(column, row) & 0xFF)) {
                        // The table holds centre coordinates, so the 5x5 pattern starts 2 modules
                        // up and to the left.
                        placeAlignmentPattern(column - 2, row - 2, bitArray, reservedMatrix);
                    }
                }
            }
        }
    }

    /**
     * Places alignment pattern into specified bit matrix
     * @param x column
     * @param y row
     * @param qrMatrix input bit qrMatrix which pattern must be placed
     * @param reservedMatrix matrix of reserved modules
     */
    protected static void placeAlignmentPattern(int x, int y, ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        int PAdim = 5;
        if (SymbolSpec.ALIGNMENT_PATTERN[0].length != 5 || SymbolSpec.ALIGNMENT_PATTERN.length != 5) {
            throw new BarCodeException("Error. PAP LEN.");
        }
        for (int j = 0; j < PAdim; j++) {
            for (int i = 0; i < PAdim; i++) {
                //let's check if it is not reserved zone
                if (0 != (reservedMatrix.getValue(x + i, y + j) & 0xFF)) {
                    throw new BarCodeException();
                }
                setModule(qrMatrix, reservedMatrix, SymbolSpec.ALIGNMENT_PATTERN[j][i], y + j, x + i);
            }
        }
    }

    protected static void placeDarkModule(ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        // This is the single fixed dark module at row dim-8, column 8, reserved before the format
        // info is placed around it.
        setModule(qrMatrix, reservedMatrix, 1, qrMatrix.width - 8, 8);
    }

    /**
     * Places finder patterns and separators
     * @param qrMatrix Bit matrix for finder pattern placing
     * @param reservedMatrix matrix of reserved modules
     */
    protected static void placeFinderPatterns(ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        int qrDim = qrMatrix.width;
        int fpWidth = SymbolSpec.FINDER_PATTERN[0].length;
        //left top finder
        placeFinderPattern(0, 0, qrMatrix, reservedMatrix);
        //right top finder
        placeFinderPattern(qrDim - fpWidth, 0, qrMatrix, reservedMatrix);
        //left bottom finder
        placeFinderPattern(0, qrDim - fpWidth, qrMatrix, reservedMatrix);
        //placing horizontal separator
        int hspWidth = SymbolSpec.SEPARATOR_HORIZONTAL[0].length;
        placeHorizontalSeparator(0, hspWidth - 1, qrMatrix, reservedMatrix);
        placeHorizontalSeparator(qrDim - hspWidth, hspWidth - 1, qrMatrix, reservedMatrix);
        placeHorizontalSeparator(0, qrDim - hspWidth, qrMatrix, reservedMatrix);
        //placing vertical separator
        int vspWidth = SymbolSpec.SEPARATOR_VERTICAL.length;
        // The vertical separators sit in column 7 beside the left finders and in column dim-8
        // beside the right finder.
        placeVerticalSeparator(vspWidth, 0, qrMatrix, reservedMatrix);
        placeVerticalSeparator(qrDim - vspWidth - 1, 0, qrMatrix, reservedMatrix);
        placeVerticalSeparator(vspWidth, qrDim - vspWidth, qrMatrix, reservedMatrix);
    }

    /**
     * Coordinates specify top left point of finder pattern in its coordinate system
     * Places finder pattern to qrMatrix bitmap
     * @param x leftmost X-pos
     * @param y topmost y-pos
     * @param qrMatrix Bit matrix for finder pattern placing
     * @param reservedMatrix matrix of reserved modules
     */
    protected static void placeFinderPattern(int x, int y, ByteBitmap qrMatrix, ByteBitmap reservedMatrix) {
        if (SymbolSpec.FINDER_PATTERN[0].length != 7 || SymbolSpec.FINDER_PATTERN.length != 7) {
            throw new BarCodeException("Error. PDP LEN.");
        }
        for (int j = 0; j < 7; j++) {
            for (int i = 0; i < 7; i++) {
                setModule(qrMatrix, reservedMatrix, SymbolSpec.FINDER_PATTERN[j][i], y + j, x + i);
            }
        }
    }

    protected static void placeVerticalSeparator(
            int x, int y, ByteBitmap qrMatrix, ByteBitmap reservedMatrix)
    {
        if (SymbolSpec.SEPARATOR_VERTICAL[0].length != 1 || SymbolSpec.SEPARATOR_VERTICAL.length != 7) {
            throw new BarCodeException("Error. VSP LEN.");
        }
        int VSPdim = 7;
        for (int j = 0; j < VSPdim; j++) {
            setModule(qrMatrix, reservedMatrix, SymbolSpec.SEPARATOR_VERTICAL[j][0], y + j, x);
        }
    }

    /**
     * Places horizontal separator to specified qrMatrix
     * @param x leftmost x-pos
     * @param y leftmost y-pos
     * @param qrMatrix Matrix for separator placing
     * @param reservedMatrix matrix of reserved modules
     */
    protected static void placeHorizontalSeparator(
            int x, int y, ByteBitmap qrMatrix, ByteBitmap reservedMatrix)
    {
        if (SymbolSpec.SEPARATOR_HORIZONTAL[0].length != 8 || SymbolSpec.SEPARATOR_HORIZONTAL.length != 1) {
            throw new BarCodeException("Error. HSP LEN.");
        }
        int HSPdim = 8;
        for (int i = 0; i < HSPdim; i++) {
            setModule(
                    qrMatrix, reservedMatrix, SymbolSpec.SEPARATOR_HORIZONTAL[0][i], y, x + i);
        }
    }

    /**
     * The argument order is row then column, the reverse of ByteBitmap's (column, row). Any
     * non-zero value becomes 1, and the module is always marked reserved.
     */
    protected static void setModule(ByteBitmap qrMatrix, ByteBitmap reservedMatrix,
                                    int moduleValue, int row, int column) {
        int pixelVal = 0;
        if (0 != moduleValue) {
            pixelVal = 1;
        }
        qrMatrix.setValue(column, row, (byte) pixelVal);
        reservedMatrix.setValue(column, row, (byte) 1);
    }

    /**
     * Current state of symbol builder process
     */
    static class EncodeState {
        public boolean isMicro = false;
        public int version = 1;
        public QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
        public SymbolSpec.SymbolInfo symbol = null;
        public ItemList</*byte*/Byte> codewords = null;

        public EncodeState() {
        }

        public EncodeState(boolean micro, int ver, QRErrorLevel ecLevel) {
            isMicro = micro;
            version = ver;
            errorLevel = ecLevel;
            // symbol is filled only by this constructor; with the no-argument constructor it stays
            // null until it is set.
            symbol = SymbolSpec.SymbolTable.getInstance().lookup(isMicro, version, errorLevel);
        }
    }

    /**
     * Holds one block's data bytes with its error correction bytes so they can be interleaved
     * afterwards. The arrays are stored, not copied.
     */
    protected static class DataBlock {
        public Byte[] dataBytes = null;
        public byte[] ecBytes = null;

        public DataBlock() {
        }

        public DataBlock(Byte[] dataBytes, byte[] ecBytes) {
            this.dataBytes = dataBytes;
            this.ecBytes = ecBytes;
        }
    }
}
