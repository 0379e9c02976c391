/*
 * Reassembles Codablock F symbols from individually decoded rows and inherits from Code128Decoder.
 * decode runs four stages, with a termination check before each. groupSegments merges repeated
 * scans of the same row into CodablockFSegment objects, and groupRows chains segments downward
 * from a root row by row index and distance. filterValidBlocks keeps blocks whose modulo-86 check
 * characters match, and keeps all blocks when checksum validation is OFF. buildResults then merges
 * each block's codewords, text and geometry into one CODABLOCK_F result.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class CodablockFTranslator extends Code128Decoder {

	/**
	 * Integer constants for the three code sets, registered with EnumBase under the names A, B and
	 * C. detectCodeSet returns these values, and computeCheckCharacters remaps its sums only for A
	 * and B.
	 */
	protected static final class CodeSetType extends EnumBase {
		public final static int CODE_SET_A = 1;
		public final static int CODE_SET_B = 2;
		public final static int CODE_SET_C = 3;

		static {
			EnumBase.register(new EnumBase.Descriptor(CodeSetType.class, Integer.class) {
				{
					addConstant("A", 1L);
					addConstant("B", 2L);
					addConstant("C", 3L);
				}
			});
		}

		private CodeSetType() {
		}
	}

	/**
	 * One row of the block. It collects every scan whose codewords equal the first scan's and
	 * whose module size and center stay close. The constructor rejects items that are not start
	 * patterns, then derives the row and column counts and the geometry.
	 */
	protected static class CodablockFSegment {
		public List<RecognizedBarcode> results;
		/**
		 * Codewords of the first scan; matches requires every later scan to equal them, so they
		 * stand for the whole segment.
		 */
		public Integer[] codewords;
		public IntPoint center;
		public Quad quad;
		public float averageRatio;
		public int rowCount;
		public int columnCount;

		public CodablockFSegment(RecognizedBarcode item) {
			results = new ArrayList<RecognizedBarcode>();
			center = new IntPoint();
			quad = null;
			averageRatio = -1.0f;
			// -1 marks a count that is out of range; groupRows uses a segment as a root only when
			// rowCount is at least 2, and files it by column only when columnCount is positive.
			rowCount = -1;
			columnCount = -1;
			if (!CodablockFTranslator.isStartPattern(item))
				throw new ArgumentException("Incorrect CodeOneDResult in CodablockFTranslator");
			results.add(item);
			codewords = item.symbols;
			// parseMetadata indexes codewords[1] and codewords[2], which exist because
			// isStartPattern demands more than seven symbols.
			parseMetadata();
			computeGeometry();
		}

		// The third codeword carries the row and column indicators; its encoding depends on the start code set.
		protected void parseMetadata() {
			// Start code C (99) branch: rowCount = value + 2 and columnCount = value - 42. For
			// example, a value of 45 gives rowCount 47, which is above 44 and becomes -1, and
			// columnCount 3, which is kept.
			if (99 == codewords[1].intValue()) {
				rowCount = codewords[2].intValue() + 2;
				if (CodablockFTranslator.MAX_ROW_COUNT < rowCount || rowCount < CodablockFTranslator.MIN_ROW_COUNT)
					rowCount = -1;
				columnCount = codewords[2].intValue() - 42;
				if (CodablockFTranslator.MAX_COLUMN_COUNT < columnCount
						|| columnCount < CodablockFTranslator.MIN_COLUMN_COUNT)
					columnCount = -1;

			} else {
				// Other start codes: rowCount = value - 62, raised by 95 when not positive. For
				// example, value 70 gives row 8 and, being 20 or more, column 50, which is over 43
				// and becomes -1. Value 15 gives row -47 + 95 = 48, which is over 44 and becomes
				// -1, and column 5.
				rowCount = codewords[2].intValue() - 62;
				if (rowCount <= 0)
					rowCount += 95;
				if (CodablockFTranslator.MAX_ROW_COUNT < rowCount || rowCount < CodablockFTranslator.MIN_ROW_COUNT)
					rowCount = -1;
				columnCount = codewords[2].intValue();
				if (columnCount < 20)
					columnCount -= 10;
				else
					columnCount -= 20;

				if (CodablockFTranslator.MAX_COLUMN_COUNT < columnCount
						|| columnCount < CodablockFTranslator.MIN_COLUMN_COUNT)
					columnCount = -1;
			}
		}

		/**
		 * Recomputes from all collected scans. averageRatio is the mean moduleSize, and center is
		 * the mean of every topLeft and bottomRight corner. quad aligns a line fitted to the
		 * topLeft/bottomRight points with one fitted to the topRight/bottomLeft points. tryAdd
		 * reruns this after each addition so that matches compares against current values.
		 */
		protected void computeGeometry() {
			float averageQuality = 0.0f;
			List<IntPoint> points = new ArrayList<IntPoint>();
			List<IntPoint> leftPoints = new ArrayList<IntPoint>();
			List<IntPoint> secondPoints = new ArrayList<IntPoint>();
			for (int i = 0; i < results.size(); ++i) {
				RecognizedBarcode result = results.get(i);
				averageQuality += result.moduleSize;
				points.add(result.location.topLeft.copy());
				points.add(result.location.bottomRight.copy());
				leftPoints.add(result.location.topLeft.copy());
				leftPoints.add(result.location.bottomRight.copy());
				secondPoints.add(result.location.topRight.copy());
				secondPoints.add(result.location.bottomLeft.copy());
			}
			averageRatio = averageQuality / results.size();
			LineGeometry.averagePoint(points).copyTo(center);
			quad = LineGeometry.alignLines(LineGeometry.fitLine(leftPoints), LineGeometry.fitLine(secondPoints));
		}

		/**
		 * Accepts an item only if three things hold: its codewords equal this segment's element by
		 * element, its moduleSize is close to averageRatio, and the midpoint of its topLeft and
		 * bottomRight lies near the segment center.
		 */
		public boolean matches(RecognizedBarcode item) {
			if (codewords.length != item.symbols.length)
				return false;
			for (int i = 0; i < codewords.length; ++i)
				if (codewords[i] != item.symbols[i])
					return false;
			float minWeight = MathUtils.min(item.moduleSize, averageRatio);
			float maxWeight = Math.max(item.moduleSize, averageRatio);
			float weightRatio = (maxWeight - minWeight) / maxWeight;
			// Small modules, under 3, use an absolute limit of 1; larger ones use a relative limit
			// of 30 percent. For example, sizes 2 and 2.8 pass on the absolute rule, while 4 and 6
			// give (6 - 4) / 6 = 0.33 and fail.
			if (minWeight < 3.0f) {
				if (1.0f < maxWeight - minWeight)
					return false;
			} else {
				if (0.3f < weightRatio)
					return false;
			}
			// The reach scales with the smaller module size; with minWeight 4, the centers may be
			// at most 4 * 12 = 48 apart.
			float threshold = minWeight * CodablockFTranslator.DISTANCE_FACTOR;
			List<IntPoint> points = new ArrayList<IntPoint>();
			points.add(item.location.topLeft.copy());
			points.add(item.location.bottomRight.copy());
			if (threshold < (float) PlaneGeometry.distance(LineGeometry.averagePoint(points), center))
				return false;
			return true;
		}

		/**
		 * Appends the item and refreshes the geometry only on a match, and returns whether the
		 * item was added.
		 */
		public boolean tryAdd(RecognizedBarcode item) {
			if (!matches(item))
				return false;
			results.add(item);
			computeGeometry();
			return true;
		}
	}

	/**
	 * A chain of segments from a root row downward. rowCount comes from the root, while
	 * validateBlock fills in text, checkCharacters and checkStatus.
	 */
	protected static class CodablockFBlock {
		public List<CodablockFSegment> segments;
		public int rowCount;
		public String text;
		public String checkCharacters;
		public int checkStatus;

		public CodablockFBlock(CodablockFSegment segment) {
			segments = new ArrayList<CodablockFSegment>();
			rowCount = -1;
			text = "";
			checkCharacters = "";
			checkStatus = 0;
			segments.add(segment);
			rowCount = segment.rowCount;
		}

		public void addSegment(CodablockFSegment segment) {
			segments.add(segment);
		}
	}

	/**
	 * The row and column limits bound the counts parseMetadata decodes. 98, 99 and 100 are the
	 * second-codeword values isStartPattern accepts. The two factors scale module size into the
	 * distance thresholds used by matches and findNeighbors.
	 */
	protected final static int MAX_ROW_COUNT = 44;
	protected final static int MIN_ROW_COUNT = 2;
	protected final static int MIN_COLUMN_COUNT = 1;
	protected final static int MAX_COLUMN_COUNT = 43;
	protected final static int SHIFT_CODE = 98;
	protected final static int START_CODE_B = 100;
	protected final static int START_CODE_C = 99;
	protected final static float DISTANCE_FACTOR = 12F;
	protected final static float MAX_ROW_SPACING = 30F;

	/**
	 * Requires at least eight symbols, 103 first, and a second value from 98 to 100. parseMetadata
	 * and buildCheckString rely on these when they index the first three codewords.
	 */
	public static boolean isStartPattern(RecognizedBarcode result) {
		if (7 < result.symbols.length)
			if (103 == result.symbols[0])
				if (98 <= result.symbols[1] && result.symbols[1] <= 100)
					return true;
		return false;
	}

	public static List<RecognizedBarcode> decode(List<RecognizedBarcode> table, DecodeOptions options) {
		options.analysisSettings.checkTerminated(true);
		List<CodablockFSegment> stack = groupSegments(table);
		options.analysisSettings.checkTerminated(true);
		List<CodablockFBlock> blocks = groupRows(stack, options.analysisSettings);
		options.analysisSettings.checkTerminated(true);
		blocks = filterValidBlocks(blocks, options);
		options.analysisSettings.checkTerminated(true);
		return buildResults(blocks);
	}

	/**
	 * Concatenates the codewords of every segment in chain order and copies the text and check
	 * data set by validateBlock. It then averages averageQuality and moduleSize over every scan of
	 * every segment, keeps the lowest minQuality, and fits a quad through all corners to set the
	 * location and rotation angle.
	 */
	protected static List<RecognizedBarcode> buildResults(List<CodablockFBlock> blocks) {
		List<RecognizedBarcode> results = new ArrayList<RecognizedBarcode>();
		for (int i = 0; i < blocks.size(); ++i) {
			CodablockFBlock block = blocks.get(i);
			RecognizedBarcode item = new RecognizedBarcode();
			item.type = DecodeType.CODABLOCK_F;
			List<Integer> symbols = new ArrayList<Integer>();
			for (int j = 0; j < block.segments.size(); ++j)
				symbols.addAll(Arrays.asList(block.segments.get(j).codewords));
			item.symbols = symbols.toArray(new Integer[symbols.size()]);
			item.checksumLevel = block.checkStatus;
			item.text = block.text;
			item.checksum = block.checkCharacters;
			float averageQuality = 0.0f;
			// Starts at a large value so that the first scan's minQuality replaces it.
			float minQuality = 2.14748365E9f;
			float angle = 0.0f;
			int count = 0;
			List<IntPoint> left = new ArrayList<IntPoint>();
			List<IntPoint> right = new ArrayList<IntPoint>();
			for (int j = 0; j < block.segments.size(); ++j) {
				CodablockFSegment segment = block.segments.get(j);
				for (int k = 0; k < segment.results.size(); ++k) {
					RecognizedBarcode result = segment.results.get(k);
					++count;
					averageQuality += result.averageQuality;
					// This running total is of moduleSize; after averaging it is stored as
					// moduleSize, while the rotation angle comes from the fitted quad.
					angle += result.moduleSize;
					minQuality = MathUtils.min(minQuality, result.minQuality);
					left.add(result.location.topLeft.copy());
					left.add(result.location.bottomRight.copy());
					right.add(result.location.topRight.copy());
					right.add(result.location.bottomLeft.copy());
				}
			}

			// Skipped when no scans were counted, which also keeps the divisions below away from
			// zero.
			if (0 != count) {
				averageQuality = averageQuality / count;
				angle = angle / count;
				Quad q = LineGeometry.alignLines(LineGeometry.fitLine(left), LineGeometry.fitLine(right));
				double score = DecodeUtils.computeAngle(q);
				item.location = q;
				item.rotationAngle = score;
				item.averageQuality = averageQuality;
				item.minQuality = minQuality;
				item.moduleSize = angle;
				results.add(item);
			}
		}

		return results;
	}

	/**
	 * Keeps passing blocks in their original order. validateBlock fills each block's text and
	 * check fields, including blocks it rejects.
	 */
	protected static List<CodablockFBlock> filterValidBlocks(List<CodablockFBlock> blocks, DecodeOptions options) {
		List<CodablockFBlock> result = new ArrayList<CodablockFBlock>();
		for (int i = 0; i < blocks.size(); ++i) {
			CodablockFBlock block = blocks.get(i);
			if (validateBlock(block, options))
				result.add(block);
		}
		return result;
	}

	/**
	 * Decodes each segment's data codewords into text, the last segment without its check
	 * codewords. It reads the two check values from the fourth- and third-last codewords of the
	 * last segment and compares them with recomputed ones, using the code set detected in the last
	 * segment.
	 */
	protected static boolean validateBlock(CodablockFBlock block, DecodeOptions options) {
		DecodedText sb = new DecodedText();
		DecodedText sa = new DecodedText();
		for (int i = 0; i < block.segments.size() - 1; ++i) {
			String segmentData = buildCheckString(block.segments.get(i).codewords, false);
			sb.append(segmentData);
		}

		// A block always holds its root segment, so a last segment exists.
		CodablockFSegment last = block.segments.get(block.segments.size() - 1);
		sb.append(buildCheckString(last.codewords, true));
		sa.append((char) last.codewords[last.codewords.length - 4].intValue());
		sa.append((char) last.codewords[last.codewords.length - 3].intValue());
		int codeSet = detectCodeSet(last.codewords);
		String txt = sb.toString();
		String checkCharacters = sa.toString();
		// If the text parses as GS1, the parsed form becomes the block text and the check runs
		// over txt from its second character. Otherwise both use the FNC-formatted text.
		Pair<String, Boolean> parseResult = Gs1Table.parse(txt);
		String text = formatFncCodes(true, txt);
		if (parseResult.second.booleanValue())
			block.text = parseResult.first;
		else
			block.text = text;

		block.checkCharacters = checkCharacters;
		String checkText = "";
		if (parseResult.second.booleanValue())
			checkText = StringUtil.substringFrom(txt, 1);
		else
			checkText = formatFncCodes(true, txt);

		// checkStatus 3 marks a matching checksum. On a mismatch the block is kept only when
		// checksum validation is OFF.
		String correctCheckCharacters = validateChecksum(StringUtil.concat(new String[] { checkText, checkCharacters }),
				codeSet);
		if (!StringUtil.isNullOrEmpty(correctCheckCharacters)) {
			block.checkStatus = 3;
			return true;
		} else {
			block.checkStatus = 0;
			return options.checksumValidation == ChecksumValidation.OFF;
		}
	}

	// Scans backwards from before the check characters for the nearest code set switch.
	protected static int detectCodeSet(Integer[] symbols) {
		int codeSetState = 1;
		// Starts at length - 5, skipping the last four codewords, and stops before index 0, so the
		// start code is never read. Values 100, 99 and 101 map to B, C and A. With no switch found
		// it returns 1, which is code set A.
		for (int i = symbols.length - 5; 0 < i; --i) {
			switch (symbols[i]) {
			case START_CODE_B:
				return CodeSetType.CODE_SET_B;

			case START_CODE_C:
				return CodeSetType.CODE_SET_C;

			case 101:
				return CodeSetType.CODE_SET_A;
			}
		}
		return codeSetState;
	}

	/**
	 * Takes codewords from index 3 through length - 3, or through length - 5 for the last segment.
	 * It puts a start value chosen from codewords[1] in front and decodes the result to text. For
	 * example, a 12-codeword last segment gives indices 3 to 7: five values plus the prefix, six
	 * in all.
	 */
	protected static String buildCheckString(Integer[] segment, boolean isLast) {
		int start = 3;
		int end = segment.length - 3;
		if (isLast)
			end -= 2;
		// A segment too short for any data yields empty text instead of a negative array size.
		if (end < start)
			return "";
		Integer[] encodedChars = new Integer[end - start + 1 + 1];
		for (int i = 1; i < encodedChars.length; ++i)
			encodedChars[i] = segment[start + i - 1];
		// Maps the second codeword to the value placed first: 98 to 103, 99 to 105 and 100 to 104.
		// Any other value yields empty text.
		switch (segment[1]) {
		case SHIFT_CODE:
			encodedChars[0] = 103;
			break;

		case START_CODE_C:
			encodedChars[0] = 105;
			break;

		case START_CODE_B:
			encodedChars[0] = 104;
			break;

		default:
			return "";
		}
		return decodeSymbols(BarTextUtils.prefixToText(encodedChars, encodedChars.length));
	}

	/**
	 * Splits off the last two characters as the expected check pair and recomputes the pair over
	 * the rest. It returns the pair on a match and null otherwise; text shorter than three
	 * characters also gives null.
	 */
	protected static String validateChecksum(String text, int codeSet) {
		if (text.length() < 3)
			return null;
		String checkCharacters = StringUtil.concat(new Object[] { "",
				ObjectConverter.convertToString(Character.valueOf(text.charAt(text.length() - 2))),
				ObjectConverter.convertToString(Character.valueOf(text.charAt(text.length() - 1))) });
		String computedCheck = computeCheckCharacters(StringUtil.substring(text, 0, text.length() - 2), codeSet);
		if (computedCheck != null && StringUtil.areEqual(computedCheck, checkCharacters))
			return computedCheck;
		else
			return null;
	}

	// Computes the two modulo-86 check characters of the given text.
	protected static String computeCheckCharacters(String text, int codeSet) {
		int c_sum = 0;
		int k_sum = 0;
		for (int i = 0; i < text.length(); ++i) {
			// Before each character is read, 'Ï' is replaced by code 29. Each character code c at
			// position i adds (i * c) % 86 to k_sum, and that product plus c to c_sum, both mod
			// 86. For example, code 65 at position 1 adds 65 to k_sum and (65 + 65) % 86 = 44 to
			// c_sum.
			text = StringUtil.replace(text, 'Ï', (char) 29);
			int char1 = i * (int) text.charAt(i) % 86;
			c_sum = (c_sum + (char1 + (int) text.charAt(i)) % 86) % 86;
			k_sum = (k_sum + char1) % 86;
		}

		// For code sets A and B, each sum from 0 to 85 indexes an 86-entry table: 64 to 95, then 0
		// to 15, then 26 to 63. For example, sum 5 gives 69, 44 gives 12 and 65 gives 43. Code set
		// C keeps the sums unchanged.
		if (codeSet == CodeSetType.CODE_SET_A || codeSet == CodeSetType.CODE_SET_B) {
			List<Integer> mapA = new ArrayList<Integer>();
			for (int i = 64; i <= 95; ++i)
				mapA.add(i);
			for (int i = 0; i <= 15; ++i)
				mapA.add(i);
			for (int i = 26; i <= 63; ++i)
				mapA.add(i);
			c_sum = (int) mapA.get(c_sum);
			k_sum = (int) mapA.get(k_sum);
		}
		return StringUtil.concat(new Object[] { "", ObjectConverter.convertToString(Character.valueOf((char) c_sum)),
				ObjectConverter.convertToString(Character.valueOf((char) k_sum)) });
	}

	/**
	 * Stores segments with a positive columnCount in a map keyed by columnCount, and treats each
	 * segment with rowCount of at least 2 as a root. For each row index from 1 to rowCount - 1, it
	 * takes the map entry whose key equals that index, keeps the candidates in reach below the
	 * current segment, and appends the closest one. A missing entry or an empty neighbor list
	 * discards the whole block.
	 */
	protected static List<CodablockFBlock> groupRows(List<CodablockFSegment> segments,
			TerminationCheck analysisSettings) {
		List<CodablockFSegment> roots = new ArrayList<CodablockFSegment>();
		Dictionary<Integer, List> map = new Dictionary<Integer, List>();
		for (int i = 0; i < segments.size(); ++i) {
			CodablockFSegment segment = segments.get(i);
			if (2 <= segment.rowCount)
				roots.add(segment);
			List column = null;
			if (0 < segment.columnCount) {
				List[] outVar = new List[] { column };
				// tryGetValue reports whether the key exists and returns the list through the
				// one-element array.
				boolean tempOut_boolean = map.tryGetValue(Integer.valueOf(segment.columnCount), outVar);
				column = outVar[0];
				if (tempOut_boolean) {
					column.add(segment);
				} else {
					column = new ArrayList<CodablockFSegment>();
					map.add(Integer.valueOf(segment.columnCount), column);
					column.add(segment);
				}
			}
		}

		List<CodablockFBlock> blocks = new ArrayList<CodablockFBlock>();
		for (int i = 0; i < roots.size(); ++i) {
			analysisSettings.checkTerminated(true);
			CodablockFSegment root = roots.get(i);
			int rowCount = root.rowCount;
			CodablockFBlock block = new CodablockFBlock(root);
			CodablockFSegment current = root;
			boolean failed = false;
			for (int rowIndex = 1; rowIndex < rowCount; ++rowIndex) {
				List[] outVar = new List[] { null };
				boolean tempOut_boolean = !map.tryGetValue(Integer.valueOf(rowIndex), outVar);
				List column = outVar[0];
				if (tempOut_boolean) {
					failed = true;
					break;
				}
				List neighbors = findNeighbors(current, column, MAX_ROW_SPACING);
				if (neighbors.size() <= 0) {
					failed = true;
					break;
				}
				CodablockFSegment next = findClosest(current, neighbors);
				block.addSegment(next);
				current = next;
			}
			if (!failed)
				blocks.add(block);
		}

		return blocks;
	}

	/**
	 * Returns the candidate whose center is nearest the source center, keeping the earliest one on
	 * ties. The list must be non-empty, which groupRows checks before calling.
	 */
	protected static CodablockFSegment findClosest(CodablockFSegment source,
			List<CodablockFSegment> candidates) {
		CodablockFSegment best = candidates.get(0);
		double bestDist = PlaneGeometry.distance(source.center, best.center);
		for (int i = 0; i < candidates.size(); ++i) {
			CodablockFSegment item = candidates.get(i);
			double dist = PlaneGeometry.distance(source.center, item.center);
			if (dist < bestDist) {
				best = item;
				bestDist = dist;
			}
		}
		return best;
	}

	/**
	 * Keeps candidates whose center is counter-clockwise of the top edge of the source's first
	 * scan. The threshold is the smaller averageRatio times maxSpacing; for example, ratios 2 and
	 * 3 with spacing 30 give 60. Candidates within it are kept at once. Farther ones are kept only
	 * if a corner-to-corner distance, or the gap from their top midpoint to the source's bottom
	 * edge, is within it.
	 */
	protected static List<CodablockFSegment> findNeighbors(CodablockFSegment source,
			List<CodablockFSegment> candidates, float maxSpacing) {
		List<CodablockFSegment> results = new ArrayList<CodablockFSegment>();
		for (int i = 0; i < candidates.size(); ++i) {
			CodablockFSegment item = candidates.get(i);
			if (PlaneGeometry.isCounterClockwise(source.results.get(0).location.topLeft,
					source.results.get(0).location.topRight, item.center)) {
				float threshold = MathUtils.min(source.averageRatio * maxSpacing, item.averageRatio * maxSpacing);
				if (threshold < (float) PlaneGeometry.distance(source.center, item.center)) {
					List<IntPoint> left = new ArrayList<IntPoint>();
					left.add(item.quad.topLeft.copy());
					left.add(item.quad.topRight.copy());
					double bestDist = PlaneGeometry.pointToSegmentDistance(LineGeometry.averagePoint(left),
							source.quad.bottomRight, source.quad.bottomLeft);
					if (threshold < MathUtils.min(MathUtils.min(PlaneGeometry.distance(source.quad.bottomRight,
							item.quad.topLeft), PlaneGeometry.distance(source.quad.bottomLeft, item.quad.topRight)),
							bestDist))
						continue;
				}
				results.add(item);
			}
		}
		return results;
	}

	/**
	 * Ignores scans that are not start patterns and buckets the rest by the row number
	 * parseRowNumber reads. Each scan joins the first matching segment in its bucket, or else
	 * starts a new one. All buckets are then flattened into one list in the dictionary's value
	 * order.
	 */
	protected static List<CodablockFSegment> groupSegments(List<RecognizedBarcode> results) {
		Dictionary<Integer, List> map = new Dictionary<Integer, List>();
		for (int i = 0; i < results.size(); ++i) {
			RecognizedBarcode result = results.get(i);
			if (isStartPattern(result)) {
				int rowIndex = DecodeUtils.parseRowNumber(result);
				List[] outVar = new List[] { null };
				boolean tempOut_boolean = map.tryGetValue(Integer.valueOf(rowIndex), outVar);
				List column = outVar[0];
				if (tempOut_boolean) {
					boolean added = false;
					for (int j = 0; j < column.size(); ++j) {
						boolean res = ((CodablockFSegment) column.get(j)).matches(result);
						if (res) {
							((CodablockFSegment) column.get(j)).tryAdd(result);
							added = true;
							break;
						}
					}
					if (!added)
						column.add(new CodablockFSegment(result));
				} else {
					column = new ArrayList<CodablockFSegment>();
					column.add(new CodablockFSegment(result));
					map.add(Integer.valueOf(rowIndex), column);
				}
			}
		}

		List<CodablockFSegment> result = new ArrayList<CodablockFSegment>();
		Iterator columns = map.getValues().getIterator();
		while (columns.hasNext()) {
			List column = (List) columns.next();
			result.addAll(column);
		}
		return result;
	}

	@Override
	public SymbolDecoder copy() {
		// This returns a new CodablockFTranslator.
		return new CodablockFTranslator();
	}

}
