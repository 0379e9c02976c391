package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.imaging.BitDistance;
import com.aspose.barcode.internal.decoding.QrTables;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.BitUtils;

class QrDecoder {
    static class DecodedBytes {
        public byte[] data = null;
        public int dataLength = 0;

        public DecodedBytes(byte[] data, int dataLength)
        {
            this.data = data;
            this.dataLength = dataLength;
        }
    }

    /**
     * Fifteen (row, column) cells along the L-shaped format area beside the top-left finder
     * pattern, in read order: down column 8 to the corner (8, 8), then back along row 8. Their
     * order fixes the bit order of the sampled 15-bit pattern.
     */
    protected static ItemList<IntPoint> formatPositions = new ItemList<IntPoint>();

    static{
        formatPositions.addItem(new IntPoint(1, 8));
        formatPositions.addItem(new IntPoint(2, 8));
        formatPositions.addItem(new IntPoint(3, 8));
        formatPositions.addItem(new IntPoint(4, 8));
        formatPositions.addItem(new IntPoint(5, 8));
        formatPositions.addItem(new IntPoint(6, 8));
        formatPositions.addItem(new IntPoint(7, 8));
        formatPositions.addItem(new IntPoint(8, 8));
        formatPositions.addItem(new IntPoint(8, 7));
        formatPositions.addItem(new IntPoint(8, 6));
        formatPositions.addItem(new IntPoint(8, 5));
        formatPositions.addItem(new IntPoint(8, 4));
        formatPositions.addItem(new IntPoint(8, 3));
        formatPositions.addItem(new IntPoint(8, 2));
        formatPositions.addItem(new IntPoint(8, 1));
    }

    /**
     * Returns null when the sampled bits match no table entry closely enough; otherwise the
     * version, error level and mask are decoded from the matched entry.
     */
    public static Candidate.Triplet readFormatInfo(Candidate candidate, ByteBitmap image){
        Candidate.Triplet result = null;
        byte[] formatBits = readFormatBits(candidate, image);
        int[] sourceFormats = new int[QrTables.formatInfoTable.length];

        for (int i=0; i<QrTables.formatInfoTable.length; i++){
            sourceFormats[i] = QrTables.formatInfoTable[i][0];
        }

        // A 15-bit read; accepts a value distance up to 2, or failing that a bit distance up to 5.
        int formatInfo = matchFormatBits(formatBits, 15, sourceFormats, 2, 5);
        // matchFormatBits gives -1 on failure, so this test rejects it. A table value of 0 is
        // rejected too.
        if(formatInfo>0){
            int source = 0;
            // No break, so if a value appears twice the last matching row wins.
            for (int i = 0; i < QrTables.formatInfoTable.length; i++) {
                if(QrTables.formatInfoTable[i][0] == formatInfo){
                    source = QrTables.formatInfoTable[i][1];
                }
            }

            // the lowest 2 bits hold the data mask
            int dataMask = source & 3;

            int version = 0;
            int errorLevel = 0;
            // Bits 2 to 4 pick one of eight (version, error level) pairs, e.g. source 0b10110
            // gives case 5, version 4, level 0, mask 2. Only versions 1 to 4 and levels 0 to 2 can
            // come out.
            switch ((source >> 2) & 7) {
                case 0:
                    version = 1;
                    errorLevel = 0;
                    break;
                case 1:
                    version = 2;
                    errorLevel = 0;
                    break;
                case 2:
                    version = 2;
                    errorLevel = 1;
                    break;
                case 3:
                    version = 3;
                    errorLevel = 0;
                    break;
                case 4:
                    version = 3;
                    errorLevel = 1;
                    break;
                case 5:
                    version = 4;
                    errorLevel = 0;
                    break;
                case 6:
                    version = 4;
                    errorLevel = 1;
                    break;
                case 7:
                    version = 4;
                    errorLevel = 2;
                    break;
            }

            result = new Candidate.Triplet(version, errorLevel, dataMask);
        }
        return result;
    }

    /// <summary>
    /// Extract binary data from QR code.
    /// </summary>
    /// <param name="candidate">Candidate to extract information from.</param>
    /// <param name="formatInfo">Format info (version, error level, data mask).</param>
    /// <param name="image">Bitmap to use for extraction.</param>
    public static byte[] extractCodewords(Candidate candidate, Candidate.Triplet formatInfo, ByteBitmap image)
    {
        Quadrangle quad = new Quadrangle(candidate.topLeft, candidate.topRight, candidate.bottomRight, candidate.bottomLeft);
        // Quiet zone of 5 and a grid of symbolSizes[version - 1] cells per side are passed to the
        // sampler; version must be at least 1.
        int quietZone = 5;
        int imageSize = QrTables.symbolSizes[formatInfo.first - 1];

        ByteBitmap extractedGrid = GridDetector.sampleAndBinarize(quad, image, imageSize, imageSize, quietZone, 1, FinderPatternLocator.isWideEnough(candidate));

        byte[] bytes = readCodewords(extractedGrid, formatInfo.first, formatInfo.third);
        return bytes;
    }

    /// <summary>
    /// Extract binary data from QR code.
    /// </summary>
    /// <param name="candidate">Candidate to extract information from.</param>
    /// <param name="formatInfo">Format info (version, error level, data mask).</param>
    /// <param name="image">Bitmap to use for extraction.</param>
    public static byte[] extractCodewordsMirrored(Candidate candidate, Candidate.Triplet formatInfo, ByteBitmap image)
    {
        Quadrangle quad = new Quadrangle(candidate.topLeft, candidate.topRight, candidate.bottomRight, candidate.bottomLeft);
        int quietZone = 5;
        int imageSize = QrTables.symbolSizes[formatInfo.first - 1];

        // Same as extractCodewords but sampled by line scan instead of binarized sampling.
        ByteBitmap extractedGrid = GridDetector.sampleWithLineScan(quad, image, imageSize, imageSize, quietZone, FinderPatternLocator.isWideEnough(candidate));
        byte[] bytes = readCodewords(extractedGrid, formatInfo.first, formatInfo.third);
        return bytes;
    }

    /// <summary>
    /// Apply correction to provided code words and return the corrected data part.
    /// </summary>
    /// <param name="codewords">Array of bytes that contain data followed by EC codes.</param>
    /// <param name="version">Symbol version.</param>
    /// <param name="errorLevel">Error correction level.</param>
    /// <param name="totalBlockNumber">Correction mode passed to <see cref="QrDecoder.correctErrors"/>.</param>
    /// <returns>Corrected data bytes, or null if correction failed.</returns>
    public static QrDecoder.DecodedBytes correctBlocks(byte[] codewords, int version, int errorLevel, int totalBlockNumber)
    {
        // Counts are in codewords; the input holds one bit per entry, the data bits first and the
        // error-correction bits after them. The last data codeword of M1 and M3 has 4 bits.
        int dataBytesCount = QrTables.dataCodewordCounts[version - 1][errorLevel];
        int ecCodesCount = QrTables.totalCodewordCounts[version - 1] - dataBytesCount;
        int dataBits = dataBytesCount * 8 - (version == 1 || version == 3 ? 4 : 0);

        // dataCodewordBits holds the data part and ecCodewordBits the EC part, one bit per entry.
        byte[] ecCodewordBits = new byte[ecCodesCount * 8];
        byte[] dataCodewordBits = new byte[dataBits];

        System.arraycopy(codewords, 0, dataCodewordBits, 0, dataBits);
        System.arraycopy(codewords, dataBits, ecCodewordBits, 0, ecCodewordBits.length);

        // The bits are packed 8 to a codeword; a 4-bit codeword fills the high half of its byte.
        ItemList<Byte> dataCodewordList = BitUtils.unpackBytes(dataCodewordBits, 8);
        ItemList<Byte> ecCodewordList = BitUtils.unpackBytes(ecCodewordBits, 8);
        byte[] dataCodewords = new byte[dataCodewordList.size()];
        byte[] ecCodewords = new byte[ecCodewordList.size()];
        for (int i=0; i<dataCodewords.length; i++){
            dataCodewords[i] = dataCodewordList.get(i);
        }
        for (int i=0; i<ecCodewords.length; i++){
            ecCodewords[i] = ecCodewordList.get(i);
        }

        byte[] allData = new byte[dataCodewords.length + ecCodewords.length];
        System.arraycopy(dataCodewords, 0, allData, 0, dataCodewords.length);
        System.arraycopy(ecCodewords, 0, allData, dataCodewords.length, ecCodewords.length);

        byte[] corrected = correctErrors(allData, ecCodewords.length, totalBlockNumber);

        if(corrected == null){
            return null;
        }

        // Only the leading data part of the corrected stream is kept; the EC part is dropped.
        System.arraycopy(corrected, 0, dataCodewords, 0, dataCodewords.length);

        // dataLength is the data codeword count.
        QrDecoder.DecodedBytes result = new QrDecoder.DecodedBytes(dataCodewords, dataBytesCount);

        return result;
    }

    /// <summary>
    /// Apply mask pattern to provided image.
    /// </summary>
    /// <param name="mask">Pattern type(0-3).</param>
    /// <param name="image">Image to apply mask.</param>
    protected static void applyMask(int mask, ByteBitmap image)
    {
        byte[] imData = image.data;
        int imWidth = image.width;
        switch (mask){
            case 0:
                for (int i = 0; i<image.height; i++){
                    for (int j = 0; j<image.width; j++){
                        if (i % 2 == 0){
                            // Flips a 0/1 cell: ~v & 1 turns 0 into 1 and 1 into 0. Cells are
                            // assumed to hold only 0 or 1.
                            imData[i * imWidth + j] = (byte)(~(imData[i * imWidth + j] & 0xFF) & 0x01);
                        }
                    }
                }
                break;
            case 1:
                for (int i = 0; i<image.height; i++){
                    for (int j = 0; j<image.width; j++){
                        // Integer division groups rows by 2 and columns by 3, so the flipped cells
                        // form 2 by 3 blocks in a checkerboard.
                        if ((i / 2 + j / 3) % 2 == 0){
                            imData[i * imWidth + j] = (byte)(~(imData[i * imWidth + j] & 0xFF) & 0x01);
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i<image.height; i++){
                    for (int j = 0; j<image.width; j++){
                        if (((i * j) % 2 + (i * j) % 3) % 2 == 0){
                            imData[i * imWidth + j] = (byte)(~(imData[i * imWidth + j] & 0xFF) & 0x01);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i<image.height; i++){
                    for (int j = 0; j<image.width; j++){
                        if (((i + j) % 2 + (i * j) % 3) % 2 == 0){
                            imData[i * imWidth + j] = (byte)(~(imData[i * imWidth + j] & 0xFF) & 0x01);
                        }
                    }
                }
                break;
        }
    }

    ///  Generate the function pattern for the symbol.
    ///  It marks the 9x9 top-left region (finder pattern, separator and format info)
    ///  and the timing row and column.
    protected static ByteBitmap buildFunctionPattern(int consolidateVersion)
    {
        int imageSize = QrTables.symbolSizes[consolidateVersion - 1];
        ByteBitmap result = new ByteBitmap(imageSize, imageSize);

        // The 9 by 9 corner covers the finder pattern, separator and format cells; marked cells
        // are skipped when reading codewords.
        fillRect(result, 0, 0, 9, 9);
        // Column 0 below the corner and row 0 right of it are the timing cells; any cell left 0 is
        // read as data.
        fillRect(result, 0, 9, 1, imageSize - 9);
        fillRect(result, 9, 0, imageSize - 9, 1);

        return result;
    }

    protected static void fillRect(ByteBitmap im, int r, int c, int height, int width)
    {
        int right = c + width;
        int bottom = r + height;
        byte[] imData = im.data;
        int imWidth = im.width;
        for (int i = r; i<bottom; i++){
            for (int j = c; j<right; j++){
                imData[i * imWidth + j] = 1;
            }
        }
    }

    /**
     * Reads cells in vertical two-column strips from the right, zig-zagging up then down, skipping
     * cells marked in the function pattern. Masking is applied to a copy, so the input grid is
     * left unchanged.
     */
    protected static byte[] readCodewords(ByteBitmap image, int version, int mask)
    {
        // One bit per entry; M1 and M3 leave the last 4 entries 0.
        byte[] codewords = new byte[QrTables.totalCodewordCounts[version - 1] * 8];
        ByteBitmap maskedImage = new ByteBitmap(image);
        applyMask(mask, maskedImage);

        ByteBitmap function = buildFunctionPattern(version);

        int imagesize = QrTables.symbolSizes[version - 1];
        int readedBytes = 0;
        int dir = -1;
        int y = imagesize - 1;

        // x > 1 leaves columns 0 and 1 unread as a strip; column 0 is function-marked anyway.
        for (int x = imagesize - 1; x>1; x -= 2){
            while (y >= 0 && y < imagesize){
                for (int i = 0; i<2; i++){
                    int write = x - i;
                    int value = function.getValue(write, y);
                    if (0 != value){
                    }
                    else {
                        // One cell per entry, so each array slot holds a single bit value.
                        codewords[readedBytes] = maskedImage.getValue(write, y);
                        readedBytes++;
                    }
                }
                y += dir;
            }
            // Reverse direction and step back inside the grid, since the loop exits one row beyond
            // an edge.
            dir = -dir;
            y += dir;
        }


        return codewords;
    }

    ///  Apply Reed-Solomon correction to provided code words.
    protected static byte[] correctErrors(byte[] message, int dataBytes, int maxErrors)
    {
        GaloisField field = GaloisField.getDefault();
        PolynomialDecoder dec = new PolynomialDecoder(field);

        int[] intMessage = new int[message.length];

        for (int i = 0; i<message.length; i++){
            intMessage[i] = message[i] & 0xff;
        }

        int[] result = null;

        // 0 returns the input unchanged; 1 uses decode; 2 and any higher value use decodeRange.
        switch (maxErrors){
            case 0:  // skip correction stage
                result = intMessage;
                break;
            case 1:
                result = dec.decode(intMessage, dataBytes);
                break;
            case 2:
                result = dec.decodeRange(intMessage, dataBytes, dataBytes);
                break;
            default:
                result = dec.decodeRange(intMessage, dataBytes, dataBytes);
                break;
        }

        // A null from the decoder means correction failed and is passed on as null.
        if (result == null)
            return null;

        byte[] resultBytes = new byte[message.length];

        for (int i = 0; i<message.length; i++)
        {
            // Narrowing keeps the low 8 bits of each corrected value.
            resultBytes[i] = (byte)result[i];
        }

        return resultBytes;
    }

    ///  Match the value read from <paramref name="formatBits"/> to an entry of <paramref name="sourceFormats"/>
    ///  using exact match if possible, then the minimal value distance (up to <paramref name="maxDistance"/>),
    ///  then the minimal bit distance (up to <paramref name="maxBitDistance"/>); otherwise -1 is returned.
    protected static int matchFormatBits(byte[] formatBits, int patternSize, int[] sourceFormats, int maxDistance, int maxBitDistance)
    {
        int result = -1;

        // If the bits cannot be read, value is -1 and the exact match below finds nothing.
        int value = BitUtils.readFirstOrDefault(formatBits, patternSize, -1);

        int index = -1;
        for (int i = 0; i<sourceFormats.length; i++){
            if (value == sourceFormats[i]){
                index = i;
                break;
            }
        }

        if (0 <= index)
        {
            return sourceFormats[index];
        }


        // Falls back to entry 0 when no entry is nearer than the first. The early break on
        // distance 1 or less takes the first such entry, not necessarily the nearest.
        int minimalDistance = 0;
        int currentDistance = BitDistance.between(sourceFormats[0], value);
        for (int i = 0; i<sourceFormats.length; i++){
            int distance = BitDistance.between(sourceFormats[i], value);
            if (distance < currentDistance){
                minimalDistance = i;
                currentDistance = distance;
            }
            if (currentDistance <= 1){
                break;
            }
        }
        if (currentDistance <= maxDistance){
            result = sourceFormats[minimalDistance];
        }
        else{
            int selected = 0;
            // Starting at patternSize means a full 15-bit mismatch is never selected.
            int minimalDistBits = patternSize;
            for (int i = 0; i<sourceFormats.length; i++){
                int distance = BitDistance.betweenBits(formatBits, BitUtils.toBitArray(sourceFormats[i], patternSize));
                if (distance < minimalDistBits){
                    minimalDistBits = distance;
                    selected = i;
                }
                if (minimalDistBits <= 1){
                    break;
                }
            }
            if (minimalDistBits <= maxBitDistance){
                result = sourceFormats[selected];
            }
        }

        return result;
    }

    /// <summary>Reads the format info modules near the top-left finder pattern using provided candidate and bitmap</summary>
    /// <param name="candidate">Candidate to read from.</param>
    /// <param name="source">Bitmap to read from.</param>
    /// <returns>The 15 sampled format info bits.</returns>
    protected static byte[] readFormatBits(Candidate candidate, ByteBitmap source)
    {
        // Fifteen entries, one per cell in formatPositions, in that order.
        byte[] pattern = new byte[15];

        int skippedSide = 5;
        int fmbSize = 9;

        // The quad is built over a 9 by 9 module area around the top-left corner; the corner
        // points are copied so the candidate's own points stay as they are.
        Quadrangle quad = FinderPatternLocator.buildQuadFromPattern(candidate.image,
                candidate.topLeft.copy(),
                candidate.topRight.copy(),
                candidate.bottomLeft.copy(),
                candidate.bottomRight.copy(),
                9.0F,
                9.0F);

        GridDetector.sampleModules(quad, source, fmbSize, fmbSize, skippedSide, formatPositions, 0, 1, pattern, FinderPatternLocator.isWideEnough(candidate));

        return pattern;
    }
}
