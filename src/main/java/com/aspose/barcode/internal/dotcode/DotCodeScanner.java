/*
 * Finds and decodes DotCode symbols in a grayscale image. detect binarizes the image, finds
 * candidate regions, and runs decodeSymbol on each cropped region. locateModules finds the dot
 * blobs, estimates the rotation from the extreme dots and rebuilds the dot grid in crop
 * coordinates. readBitString samples each grid point, and parseCodewords reads a 2-bit mask number
 * and 9-bit codeword patterns. computeLayout, Reed-Solomon correction and toBytes turn the
 * codewords into byte values, and DotCodeTextDecoder makes the text. Intermediate values such as
 * the column count, quarter turns and mask number travel in one- or two-element int arrays used as
 * out parameters, and a sample below 25 counts as dark throughout.
 */
package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.decoding.Rotation;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.interop.TypeOps;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Performs decoding from a binary image.
 *
 */
class DotCodeScanner {
    /**
     * Detecting barcodes through a binary image.
     *
     * @param image   Binary image.
     * @param options Decoding options.
     * @return List of detected barcodes.
     */
    public static java.util.List<com.aspose.barcode.internal.result.BarcodeResult> detect(com.aspose.barcode.internal.bitmap.ByteBitmap image, com.aspose.barcode.internal.dotcode.DotCodeOptions options) {
        // A termination is passed on to the caller. Any other RuntimeException while decoding a
        // region, such as filterSpikes on a single grid line, skips that region only; one thrown
        // elsewhere ends the scan with the results found before it.
        java.util.List<com.aspose.barcode.internal.result.BarcodeResult> results;

        results = new java.util.ArrayList<com.aspose.barcode.internal.result.BarcodeResult>();
        try {
            com.aspose.barcode.internal.bitmap.ByteBitmap filtered;
            // Everything below works on this thresholded copy: regions are found in it, crops are
            // cut from it, and dots are later counted as samples below 25.
            filtered = com.aspose.barcode.internal.imaging.ThresholdBinarizer.binarizeOtsu(image);
            options.binarizer.checkTerminated(true);

            java.util.List<com.aspose.barcode.internal.grid.Quad> regions;
            regions = com.aspose.barcode.internal.finder.RegionDetector.detectRegions(filtered, options.binarizer);

            for (int i = 0; i < regions.size(); i++) {
                options.binarizer.checkTerminated(true);
                // Module positions found later are relative to this crop, not to the full image.
                com.aspose.barcode.internal.bitmap.ByteBitmap cropped = com.aspose.barcode.internal.imaging.ImageOps.cropBitmap(filtered, regions.get(i).getBounds());
                options.binarizer.checkTerminated(true);

				Pair<String, Boolean> decoded;
                // Out parameter that decodeSymbol fills with the symbol's clockwise quarter turns,
                // 0 to 3; it is used below to rotate the corner order.
                int[] turn = new int[]{0};
                try {
                    decoded = decodeSymbol(cropped, options, turn);
                } catch (com.aspose.barcode.barcoderecognition.BarCodeRecognitionException ex) {
                    throw ex;
                } catch (RuntimeException ex) {
                    continue;
                }

                // decodeSymbol returns null only when error correction fails and incorrect
                // barcodes are not allowed; such a region adds nothing.
                if (null != decoded) {
                    com.aspose.barcode.internal.result.SimpleBarcodeResult result;
                    result = new com.aspose.barcode.internal.result.SimpleBarcodeResult(com.aspose.barcode.barcoderecognition.DecodeType.DOT_CODE, decoded.first);

                    // The reported bounds come from the detected region quad, not from the module
                    // grid found inside the crop, listed around the outline from the symbol's own
                    // top-left corner, so the angle follows the turn.
                    com.aspose.barcode.internal.drawing.IntPoint[] c = {regions.get(i).topLeft, regions.get(i).topRight, regions.get(i).bottomRight, regions.get(i).bottomLeft};
                    // Example: with turn 1 the quad starts at the region's topRight and goes on to
                    // bottomRight, bottomLeft, topLeft; with turn 0 it keeps the region's own
                    // order.
                    result.bounds = new com.aspose.barcode.internal.imaging.Quad(c[turn[0]], c[(turn[0] + 1) % 4], c[(turn[0] + 2) % 4], c[(turn[0] + 3) % 4]);
                    result.rotationAngle = com.aspose.barcode.internal.result.AngleCalculator.calculateAngle(result.bounds);
                    result.quality = 100;
                    result.isInverted = decoded.second;

                    results.add(result);
                }
            }
        } catch (com.aspose.barcode.barcoderecognition.BarCodeRecognitionException ex) {
            throw ex;
        } catch (RuntimeException ex) {
        }
        return results;
    }

    /**
     * Decoding the dotted code image.
     *
     * @param image   An image with the dotted code.
     * @param options Decoding options.
     * @return Result of decoding a dotted code.
     */
    private static Pair<String, Boolean> decodeSymbol(com.aspose.barcode.internal.bitmap.ByteBitmap image, com.aspose.barcode.internal.dotcode.DotCodeOptions options, int[] turn) {
        int[] col = new int[]{0, 0};
        String bitString;

		// The column count comes back through the array's first element, and it is -1 when no
		// rotation could be chosen; the second holds the symbol's quarter turns clockwise.
		List<com.aspose.barcode.internal.drawing.IntPoint> modulePoints = locateModules(image, col, options.binarizer);
        // readBitString uses the column count to pick six sample positions, which it moves to the
        // end of the string.
        bitString = readBitString(image, modulePoints, col[0]);
        turn[0] = col[1];

        int[] n = new int[]{0};
        // The first two bits become the mask number in n, 0 to 3; the remaining bits become
        // codewords.
        int[] codewords = parseCodewords(bitString, n);

        int N = n[0];

		int[] data = new int[]{0};
        int[] ec = new int[]{0};
        computeLayout(codewords, data, ec);
        int dataCn = data[0], ecCn = ec[0];

		// The mask number is put in front as codeword 0, so it goes through error correction with
		// the others, and toBytes reads data from index 1.
		int[] codewordsWithN = new int[codewords.length+1];
        NetArray.copyRange(NetArray.wrap(codewords), 0, NetArray.wrap(codewordsWithN), 1, codewords.length);
        codewordsWithN[0] = N;
        boolean incorrectBarcode = false;
        int[] corCodewords = decodeErrorCorrection(codewordsWithN, dataCn);

		// A null result is taken as failed correction. With incorrect barcodes allowed, the
		// uncorrected codewords are used only when their count without the mask leaves remainder 5
		// on division by 6, as 11 or 17 do.
		if (corCodewords == null)
        {
            if (!options.allowIncorrectBarcodes) return null;
            if ((codewordsWithN.length-1) % 6 == 5) {
                corCodewords = codewordsWithN;
                incorrectBarcode = true;
            }
        }

		// ecCn bytes are decoded, starting after the mask codeword; the second value of the pair
		// is the incorrect-barcode flag.
		String decoded = DotCodeTextDecoder.decodeText(toBytes(ecCn, N, corCodewords));
        return new Pair<>(decoded, incorrectBarcode);
    }

    /**
     * Splits the codeword count into the two counts used later. ec starts at two thirds of (total
     * - 3) and is raised by one when ec + 3 + ec/2 falls short of total; data is 3 + ec/2.
     * Example: 12 codewords give ec 6 (6 + 3 + 3 is not below 12) and data 6; 20 give 11, raised
     * to 12, and data 9.
     */
    private static void computeLayout(int[] codewords, int[] data, int[] ec) {
        int total;

        total = codewords.length;
        ec[0] = ((total - 3) * 2) / 3;
        if (ec[0] + 3 + ec[0] / 2 < total) {
            ec[0]++;
        }
        data[0] = 3 + ec[0] / 2;
    }

    /**
     * Turns corrected codewords into bytes, skipping codeword 0, the mask number. With mask 0 the
     * values are copied. Otherwise the first is copied, and each later one at position i has i *
     * factor mod 113 subtracted, with 113 added to a negative difference. Example with a factor of
     * 3: i = 2 gives shift 6, so codeword 4 becomes -2 and then 111. corCodewords must hold at
     * least length + 1 values.
     */
    private static byte[] toBytes(int length, int N, int[] corCodewords) {
        byte[] bytes;
        int factor;

        bytes = new byte[length];
        if (N == 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) corCodewords[i + 1];
            }
        } else {
            factor = DotCodeTables.maskFactors[N];
            bytes[0] = (byte) corCodewords[1];
            for (int i = 1; i < length; i++) {
                int shift = i * factor % 113;
                int value = corCodewords[i + 1] - shift;
                if (value < 0) {
                    value = ((value + 113) % 113);
                }
                bytes[i] = (byte) value;
            }
        }
        return bytes;
    }

    /**
     * Error correction.
     *
     * @param codewords   Codewords to correct.
     * @param dataCwCount Count used to derive the decoder parameters.
     * @return Corrected codewords.
     */
    private static int[] decodeErrorCorrection(int[] codewords, int dataCwCount) {
        ReedSolomonDecoder decoder;
        int[] corCodewords = new int[codewords.length];
        GaloisField galoisField = com.aspose.barcode.internal.reedsolomon.FieldFactory.createDotCodeField();
        decoder = new ReedSolomonDecoder(galoisField);

        // The decoder gets the count minus 2 and the count itself; data 9 gives 7 and 9. Its
        // result is returned as is, and the caller takes null as failed correction.
        int[] result = decoder.decode(codewords, dataCwCount - 2, dataCwCount);

        return result;
    }

    /**
     * Parsing a dotted code.
     *
     * @param bitString Bitstring for parsing.
     * @param N         Number of mask pattern.
     * @return Codewords without an error.
     */
    private static int[] parseCodewords(String bitString, int[] N) {
        // Example: a string starting "10" gives mask number 2.
        N[0] = ObjectConverter.parseInt32(StringUtil.substring(bitString, 0, 2), 2);

        String bits;
        bits = StringUtil.remove(bitString, 0, 2);
        char[] chars = StringUtil.toCharArray(bits);

        // Only whole 9-bit groups are used; leftover bits at the end are ignored.
        int len = (bits.length() / 9) * 9;
        int cZeroes = 0;
        // Counts the run of '1' bits that ends the last whole group. Each full 9 bits of that run
        // drops one trailing codeword. Example: 40 bits give 4 groups, and a run of 20 ones drops
        // 2 of them, leaving 2 codewords.
        for (int i = len - 1; i >= 0; i--) {
            if (bits.charAt(i) == '1') cZeroes++;
            else break;
        }

        cZeroes = cZeroes / 9;

        int[] codewords = new int[(bits.length() / 9) - cZeroes];
        Dictionary<String, Byte> map = DotCodeTables.codewordPatterns;
        for (int i = 0; i < codewords.length; i++) {
            String codeword = StringUtil.fromChars(chars, i * 9, 9);

            // Table values are bytes, read unsigned. A pattern that is not in the table is
            // replaced by the key that differs from it in the fewest bits.
            if (map.containsKey(codeword)) {
                codewords[i] = map.get(codeword) & 0xFF;
            } else {
                codeword = findNearestSymbol(codeword, map);
                codewords[i] = map.get(codeword) & 0xFF;
            }
        }
        return codewords;
    }

    /**
     * Reading a Boolean string.
     *
     * @param image   The image for which the Boolean string is read.
     * @param points  List of locations of codebase modules.
     * @param columns Number of columns.
     * @return Boolean string.
     */
    private static String readBitString(com.aspose.barcode.internal.bitmap.ByteBitmap image, List<com.aspose.barcode.internal.drawing.IntPoint> points, int columns) {
        // Slots for six samples that are set aside and appended, in slot order, after all other
        // bits.
        char[] bitStringCenters = new char[6];

		DecodedText bitString = new DecodedText();
        byte[] avg = new byte[1];

        for (int i = 0; i < points.size(); i++) {
            avg[0] = image.getValue(points.get(i).getX(), points.get(i).getY());

            // Slots are tested in this order: last point, point columns-1, point size-columns-1,
            // point 2*columns-1, point size-columns, first point. Example: 100 points and 10
            // columns put points 99, 9, 89, 19, 90 and 0 into slots 0 to 5. When two tests match
            // the same point the first one wins, and an unfilled slot keeps the char value 0.
            int index = -1;
            if (i == points.size() - 1) index = 0;
            else if (i == columns - 1) index = 1;
            else if (i == points.size() - columns - 1) index = 2;
            else if (i == 2 * columns - 1) index = 3;
            else if (i == points.size() - columns) index = 4;
            else if (i == 0) index = 5;

            if (index < 0) {
                if ((avg[0] & 0xFF) < 25) bitString.append("1");
                else bitString.append("0");
            } else {
                if ((avg[0] & 0xFF) < 25) bitStringCenters[index] = '1';
                else bitStringCenters[index] = '0';
            }
        }
        bitString.append(bitStringCenters);
        return bitString.toString();
    }

    /**
     * Finds the locations of the modules in the image.
     *
     * @param image Binary image.
     * @return List of module locations.
     */
    private static List<com.aspose.barcode.internal.drawing.IntPoint> locateModules(com.aspose.barcode.internal.bitmap.ByteBitmap image, int[] n, com.aspose.barcode.internal.termination.TerminationCheck binarizer) {
        java.util.List<com.aspose.barcode.internal.geometry.Quad> moduleBounds;

        // Each blob's top-left corner stands in for its dot in every step below.
        moduleBounds = com.aspose.barcode.internal.blob.BlobProcessor.findBlobs(image, (byte) 0, binarizer);

		Rotation rotation;

		com.aspose.barcode.internal.drawing.IntPoint left = new com.aspose.barcode.internal.drawing.IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE), down = new com.aspose.barcode.internal.drawing.IntPoint(0, 0), top = new com.aspose.barcode.internal.drawing.IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE), right = new com.aspose.barcode.internal.drawing.IntPoint(0, 0);

		binarizer.checkTerminated(true);
        // Extremes of the corners: down has the largest x, right the largest y, left the smallest
        // x and top the smallest y. Comparisons are strict, so the first corner found wins a tie.
        for (int i = 0; i < moduleBounds.size(); i++) {
            com.aspose.barcode.internal.drawing.IntPoint pt = moduleBounds.get(i).topLeft;

            if (down.getX() < pt.getX()) {
                pt.copyTo(down);
            }
            if (right.getY() < pt.getY()) {
                pt.copyTo(right);
            }
            if (left.getX() > pt.getX()) {
                pt.copyTo(left);
            }
            if (top.getY() > pt.getY()) {
                pt.copyTo(top);
            }
        }

		com.aspose.barcode.internal.drawing.IntPoint pointDown = new com.aspose.barcode.internal.drawing.IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE), pointRight = new com.aspose.barcode.internal.drawing.IntPoint(0, 0), pointLeft = new com.aspose.barcode.internal.drawing.IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE), pointTop = new com.aspose.barcode.internal.drawing.IntPoint(0, 0);
        binarizer.checkTerminated(true);
        // The same four extremes are found again, skipping corners equal to any first-pass
        // extreme, to give neighbouring dots: pointRight has the largest x, pointTop the largest
        // y, pointDown the smallest x and pointLeft the smallest y.
        for (int i = 0; i < moduleBounds.size(); i++) {
            com.aspose.barcode.internal.drawing.IntPoint pt = moduleBounds.get(i).topLeft;

            if (IntPoint.areEqual(pt, down) || IntPoint.areEqual(pt, left) || IntPoint.areEqual(pt, right) || IntPoint.areEqual(pt, top)) continue;

            if (pointRight.getX() < pt.getX()) {
                pt.copyTo(pointRight);
            }
            if (pointTop.getY() < pt.getY()) {
                pt.copyTo(pointTop);
            }
            if (pointDown.getX() > pt.getX()) {
                pt.copyTo(pointDown);
            }
            if (pointLeft.getY() > pt.getY()) {
                pt.copyTo(pointLeft);
            }
        }

		// Each slope pairs an extreme with its neighbour on the same side. k[0] and k[1] are dx/dy
		// for the largest-y and smallest-y pairs; k[2] and k[3] are dy/dx for the largest-x and
		// smallest-x pairs. A zero denominator leaves 0. Example: right (10,50) and pointTop
		// (30,48) give k[0] = 20 / -2 = -10.
		float[]k = new float[4];

        k[0] = 0;
        if (right.getY() != pointTop.getY()) k[0] = 1F * (pointTop.getX() - right.getX()) / (pointTop.getY() - right.getY());

        k[1] = 0;
        if (top.getY() != pointLeft.getY()) k[1] = 1F * (pointLeft.getX() - top.getX()) / (pointLeft.getY() - top.getY());

        k[2] = 0;
        if (down.getX() != pointRight.getX()) k[2] = (1F * (pointRight.getY() - down.getY())) / (pointRight.getX() - down.getX());

        k[3] = 0;
        if (left.getX() != pointDown.getX()) k[3] = (1F * (pointDown.getY() - left.getY())) / (pointDown.getX() - left.getX());


		// The slope with the largest absolute value decides the rotation.
		float max = 0;
        // Ties keep the lower index; if every slope is 0, index stays 0 and the sign below is 0.
        int index = 0;
        for (int i = 0; i < k.length; i++) {
            float absK = MathUtils.abs(k[i]);
            if (max < absK) {
                max = absK;
                index = i;
            }
        }

		// normal holds when the chosen slope's magnitude is below 2. The slope passed on is always
		// its absolute value, and its sign goes into the second argument, negated for indexes 0
		// and 1.
		boolean normal = MathUtils.abs(k[index]) < 2;
        int signIndex = MathUtils.signum(k[index]);

		Rotation rotation1 = null;
        if (index == 0) {
            rotation1 = new Rotation(k[index] * signIndex, -1 * signIndex, normal);
        } else if (index == 1) {
            rotation1 = new Rotation(k[index] * signIndex, -1 * signIndex, normal);
        } else if (index == 2) {
            rotation1 = new Rotation(k[index] * signIndex, 1 * signIndex, normal);
        } else if (index == 3) {
            rotation1 = new Rotation(k[index] * signIndex, 1 * signIndex, normal);
        }

		rotation = rotation1;

		if (rotation == null)
        {
            n[0] = -1;
            return new ArrayList<com.aspose.barcode.internal.drawing.IntPoint>() ;
        }

		com.aspose.barcode.internal.drawing.IntPoint leftTopHelper = new com.aspose.barcode.internal.drawing.IntPoint(left.getX(), top.getY());
		com.aspose.barcode.internal.drawing.IntPoint leftBottomHelper = new com.aspose.barcode.internal.drawing.IntPoint(left.getX(), right.getY());
		com.aspose.barcode.internal.drawing.IntPoint rightBottomHelper = new com.aspose.barcode.internal.drawing.IntPoint(down.getX(), right.getY());
		com.aspose.barcode.internal.drawing.IntPoint rightTopHelper = new com.aspose.barcode.internal.drawing.IntPoint(down.getX(), top.getY());

		com.aspose.barcode.internal.grid.Quad bounds = new com.aspose.barcode.internal.grid.Quad(leftTopHelper, rightTopHelper, leftBottomHelper, rightBottomHelper);
		List<com.aspose.barcode.internal.grid.Quad> modulesBounds = new java.util.ArrayList<com.aspose.barcode.internal.grid.Quad>();

		modulesBounds.add(bounds);

		// Rotated corners are bucketed per axis. addSpike merges values within 2 of an existing
		// key, so each key marks one grid line.
		Dictionary<Integer, Integer> histX = new Dictionary<Integer, Integer>();
        Dictionary<Integer, Integer> histY = new Dictionary<Integer, Integer>();

        binarizer.checkTerminated(true);
        for (int i = 0; i < moduleBounds.size(); i++) {
            com.aspose.barcode.internal.geometry.Quad rotBounds = moduleBounds.get(i);
            com.aspose.barcode.internal.drawing.IntPoint center = rotation.rotate(rotBounds.topLeft);

            addSpike(histX, center.getX());
            addSpike(histY, center.getY());
        }

		IntList x = new IntList();
        Iterator iteratorX = histX.getEnumerator();
        try {
            while (iteratorX.hasNext()) {
                x.add(((KeyValuePair<Integer, Integer>) iteratorX.next()).getKey());
            }
        } finally {
            if (TypeOps.is(iteratorX, ResourceHandle.class)) {
                ((ResourceHandle) iteratorX).dispose();
            }
        }
        x.sort();

		IntList y = new IntList();
        Iterator iteratorY = histY.getEnumerator();
        try {
            while (iteratorY.hasNext()) {
                y.add(((KeyValuePair<Integer, Integer>) iteratorY.next()).getKey());
            }
        } finally {
            if (TypeOps.is(iteratorY, ResourceHandle.class)) {
                ((ResourceHandle) iteratorY).dispose();
            }
        }
        y.sort();

		// Gaps left by grid lines without any dots are filled before the grid is walked.
		x = filterSpikes(x);
        y = filterSpikes(y);

		// Dots lie on cells whose indexes have the same parity, counted from the top-left corner.
		// In a symbol turned by 180 (or 90) degrees they lie on the others, and the cells are read
		// in reverse order. Both sets are collected, and the one with more dark samples is kept.
		java.util.List<java.util.List<com.aspose.barcode.internal.drawing.IntPoint>> cells = java.util.Arrays.asList(
				new java.util.ArrayList<com.aspose.barcode.internal.drawing.IntPoint>(), new java.util.ArrayList<com.aspose.barcode.internal.drawing.IntPoint>());
        // An even row count takes the column-major branch; otherwise rows are walked bottom to
        // top.
        if (y.size() % 2 == 0) {
            binarizer.checkTerminated(true);
            // Here every column adds exactly y.size()/2 points to each set, so n[0] is the
            // per-column count of the chosen list; for example, 8 rows give 4.
            n[0] = y.size() / 2;
            for (int j = 0; j < x.size(); j++) {
                for (int i = 0; i < y.size(); i++) {
                    // Grid points are mapped back through the inverse rotation to crop coordinates
                    // before they are sampled.
                    cells.get((i + j) % 2).add(rotation.rotateInverse(new com.aspose.barcode.internal.drawing.IntPoint(x.get(j), y.get(i))));
                }
            }
        } else {
            // Here n[0] is half the number of x lines, rounded down.
            n[0] = x.size() / 2;
            for (int j = y.size() - 1; j >= 0; j--) {
                binarizer.checkTerminated(true);
                for (int i = 0; i < x.size(); i++) {
                    cells.get((i + j) % 2).add(rotation.rotateInverse(new com.aspose.barcode.internal.drawing.IntPoint(x.get(i), y.get(j))));
                }
            }
        }
        // Dark samples are counted in both sets; a tie keeps set 0.
        int parity = countDark(image, cells.get(1)) > countDark(image, cells.get(0)) ? 1 : 0;
        // Quarter turns clockwise of the symbol, which the writer draws wider than tall: a half
        // turn always moves the dots to the other cells, a quarter turn only when the symbol's
        // height (here its width) is even.
        n[1] = x.size() < y.size() ? ((parity == 1) == (x.size() % 2 == 0) ? 1 : 3) : 2 * parity;
        java.util.List<com.aspose.barcode.internal.drawing.IntPoint> points = cells.get(parity);
        if (parity == 1) java.util.Collections.reverse(points);
        return points;
    }

    /**
     * Counts the points whose sample is below 25, the same dark test readBitString uses.
     */
    private static int countDark(com.aspose.barcode.internal.bitmap.ByteBitmap image, java.util.List<com.aspose.barcode.internal.drawing.IntPoint> cells) {
        int dark = 0;
        for (com.aspose.barcode.internal.drawing.IntPoint cell : cells) {
            if ((image.getValue(cell.getX(), cell.getY()) & 0xFF) < 25) dark++;
        }
        return dark;
    }

    /**
     * Adding "spikes".
     *
     * @param hist Histogram of spikes.
     * @param key  Spike key.
     */
    private static void addSpike(Dictionary<Integer, Integer> hist, int key) {
        // Offsets are tried from -2 upward, and the first existing key gets the count, so keys
        // never move. With key 10 present, 12 is counted at 10, but 13 starts a new key.
        for (int i = -2; i <= 2; i++) {
            if (hist.containsKey(key + i)) {
                Integer count = hist.get(key + i);
                hist.put(key + i, count + 1);
                return;
            }
        }
        if (!hist.containsKey(key)) {
            hist.add(key, 0);
        }
        Integer count = hist.get(key);
        hist.put(key,  count + 1);
    }

    /**
     * Fills in missing grid lines. When the widest gap exceeds 1.75 times the integer mean gap,
     * one midpoint is inserted into each such gap; otherwise the input list itself is returned.
     * Example: 0,10,20,30,40,60,70 has a mean gap of 11, so the gap of 20, which is over 19.25,
     * gets 50.
     */
    private static IntList filterSpikes(IntList spikes)
    {
        if (spikes.size() <= 1)
        {
            throw new IllegalArgumentException("spikes.Count <= 1");
        }

        IntList result = new IntList();

        int max = 0;
        int min = Integer.MAX_VALUE;
        int sum = 0;
        for (int i = 0; i < spikes.size() - 1; i++)
        {
            int diff = spikes.get(i + 1) - spikes.get(i);
            sum += diff;
            if (diff > max) max = diff;
            if (diff < min) min = diff;
        }

        int avg = sum / (spikes.size() - 1);

        boolean hasBigSpike = max > avg * 1.75;

        if (hasBigSpike)
        {
            for (int i = 0; i < spikes.size() - 1; i++)
            {
                result.add(spikes.get(i));

                int diff = spikes.get(i + 1) - spikes.get(i);
                if (diff > avg*1.75){
                    result.add(TypeOps.toInt32(Double.valueOf(spikes.get(i) + diff * 0.5), 14));
                }
            }
            result.add(spikes.get(spikes.size() - 1));
        }
        else
        {
            result = spikes;
        }

        return result;
    }

    /**
     * Returns the key at the smallest Hamming distance, compared over symbolString's length; the
     * first key found wins ties. A distance of 1 ends the search at once, since the caller only
     * passes patterns missing from the table.
     */
    private static String findNearestSymbol(String symbolString, Dictionary<String, Byte> map) {
        int minDiff = Integer.MAX_VALUE;
        Iterator keys = map.keys().iterator();
        String nearestSymbol = "";
        while (keys.hasNext()) {
            String key = (String) keys.next();
            int diff = 0;
            for (int i = 0; i < symbolString.length(); i++) {
                if (key.charAt(i) != symbolString.charAt(i)) diff++;
            }
            if (diff < minDiff) {
                minDiff = diff;
                nearestSymbol = key;
                if (diff == 1) return nearestSymbol;
            }
        }
        return nearestSymbol;
    }

}
