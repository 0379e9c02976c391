package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads upright MICR E-13B lines (dark print on a light ground). Dark components are grouped into
 * lines of equal character height, the components of a line into columns, and each column is
 * matched against the sample points and width ratios of PatternTables: digits directly, runs of
 * guard columns through PatternTables.codeMap to the special symbols A to D.
 */
class ImageDecoder
{
	/** Smallest character height, in pixels, at which the sample points are still apart. */
	private static final int MIN_HEIGHT = 9;
	/** Fewest characters a line needs to be reported. */
	private static final int MIN_CHARACTERS = 4;
	/** Largest relative deviation of a column's width ratio from the pattern's. */
	private static final float MAX_RATIO_ERROR = 0.3f;

	public static List<BarcodeResult> decode(ByteBitmap image, TerminationCheck check)
	{
		List<BarcodeResult> results = new ArrayList<BarcodeResult>();
		// One global Otsu level is used; afterwards a value of 0 counts as dark throughout.
		ByteBitmap binary = ThresholdBinarizer.applyThreshold(image, ThresholdBinarizer.otsuThreshold(image));
		List<int[]> components = findComponents(binary, check);
		List<List<int[]>> lines = groupLines(components);
		for (int i = 0; i < lines.size(); i++)
		{
			check.checkTerminated(true);
			BarcodeResult result = readLine(binary, lines.get(i), components);
			if (null != result)
			{
				results.add(result);
			}
		}
		return results;
	}

	/** Dark 8-connected components as {left, top, right, bottom, pixel count}. */
	private static List<int[]> findComponents(ByteBitmap binary, TerminationCheck check)
	{
		List<int[]> components = new ArrayList<int[]>();
		int w = binary.width, h = binary.height;
		// seen is set when a pixel is pushed, so each dark pixel enters the stack exactly once.
		boolean[] seen = new boolean[w * h];
		// An explicit stack, doubled when full, avoids deep recursion on large blobs.
		int[] stack = new int[1024];
		for (int y = 0; y < h; y++)
		{
			check.checkTerminated(true);
			for (int x = 0; x < w; x++)
			{
				int start = y * w + x;
				if (seen[start] || 0 != binary.data[start])
				{
					continue;
				}
				int[] box = { x, y, x, y, 0 };
				int top = 0;
				stack[top++] = start;
				seen[start] = true;
				while (top > 0)
				{
					int p = stack[--top];
					int px = p % w, py = p / w;
					box[0] = Math.min(box[0], px);
					box[1] = Math.min(box[1], py);
					box[2] = Math.max(box[2], px);
					box[3] = Math.max(box[3], py);
					// The pixel count lets readLine drop specks through minPixels.
					box[4]++;
					for (int dy = -1; dy <= 1; dy++)
					{
						for (int dx = -1; dx <= 1; dx++)
						{
							int nx = px + dx, ny = py + dy;
							if (0 <= nx && nx < w && 0 <= ny && ny < h)
							{
								int n = ny * w + nx;
								if (!seen[n] && 0 == binary.data[n])
								{
									seen[n] = true;
									if (top == stack.length)
									{
										stack = Arrays.copyOf(stack, 2 * top);
									}
									stack[top++] = n;
								}
							}
						}
					}
				}
				components.add(box);
			}
		}
		return components;
	}

	/**
	 * Lines of digit-shaped components (width 0.3 to 0.9 of the height) whose tops and heights
	 * agree, each split where two neighbours are more than four heights apart; sorted left to right.
	 */
	private static List<List<int[]>> groupLines(List<int[]> components)
	{
		List<List<int[]>> rows = new ArrayList<List<int[]>>();
		for (int i = 0; i < components.size(); i++)
		{
			int[] c = components.get(i);
			int height = c[3] - c[1] + 1, width = c[2] - c[0] + 1;
			// For example, height 20 keeps widths 6 to 18.
			if (height < MIN_HEIGHT || width < 0.3f * height || width > 0.9f * height)
			{
				continue;
			}
			List<int[]> row = null;
			for (int j = 0; j < rows.size() && null == row; j++)
			{
				// A row is compared with its first member only, so its reference top and height
				// never drift.
				int[] first = rows.get(j).get(0);
				int rowHeight = first[3] - first[1] + 1;
				// For example, a first member of height 20 accepts tops within 4 pixels of its own
				// and heights 16 to 24.
				if (Math.abs(c[1] - first[1]) <= 0.2f * rowHeight && Math.abs(height - rowHeight) <= 0.2f * rowHeight)
				{
					row = rows.get(j);
				}
			}
			if (null == row)
			{
				row = new ArrayList<int[]>();
				rows.add(row);
			}
			row.add(c);
		}
		List<List<int[]>> lines = new ArrayList<List<int[]>>();
		for (int j = 0; j < rows.size(); j++)
		{
			List<int[]> row = rows.get(j);
			sortByLeft(row);
			List<int[]> line = new ArrayList<int[]>();
			for (int i = 0; i < row.size(); i++)
			{
				int[] c = row.get(i);
				if (!line.isEmpty())
				{
					int[] last = line.get(line.size() - 1);
					// The gap is measured from the previous box's right edge; at height 20, gaps
					// over 80 pixels split the line.
					if (c[0] - last[2] > 4 * (last[3] - last[1] + 1))
					{
						lines.add(line);
						line = new ArrayList<int[]>();
					}
				}
				line.add(c);
			}
			lines.add(line);
		}
		return lines;
	}

	private static BarcodeResult readLine(ByteBitmap binary, List<int[]> seeds, List<int[]> components)
	{
		int[] tops = new int[seeds.size()];
		int[] bottoms = new int[seeds.size()];
		for (int i = 0; i < seeds.size(); i++)
		{
			tops[i] = seeds.get(i)[1];
			bottoms[i] = seeds.get(i)[3];
		}
		Arrays.sort(tops);
		Arrays.sort(bottoms);
		// Using the medians of tops and bottoms stops one taller or lower seed from stretching the
		// line.
		int top = tops[tops.length / 2], bottom = bottoms[bottoms.length / 2];
		int height = bottom - top + 1;
		// For example, height 20 allows 3 pixels of slack above and below.
		float tolerance = 0.15f * height;
		// Special symbols may stand before the first and after the last digit.
		int left = seeds.get(0)[0] - 5 * height / 2;
		// 5 * height / 2 uses integer division, so height 21 widens each side by 52 pixels.
		int right = seeds.get(seeds.size() - 1)[2] + 5 * height / 2;
		// Height 18 needs 2 pixels and height 36 needs 8 (1296 / 162); the floor of 2 covers small
		// heights.
		int minPixels = Math.max(2, height * height / 162);

		List<int[]> members = new ArrayList<int[]>();
		for (int i = 0; i < components.size(); i++)
		{
			int[] c = components.get(i);
			// Members are drawn from all components, so guard parts that groupLines rejected by
			// shape can rejoin here.
			if (c[1] >= top - tolerance && c[3] <= bottom + tolerance && c[0] >= left && c[2] <= right && c[4] >= minPixels)
			{
				members.add(c);
			}
		}
		sortByLeft(members);

		// Components that overlap horizontally (the stacked parts of a guard) form one column.
		List<int[]> columns = new ArrayList<int[]>();
		for (int i = 0; i < members.size(); i++)
		{
			int[] c = members.get(i);
			int[] last = columns.isEmpty() ? null : columns.get(columns.size() - 1);
			// Members are sorted by left edge, so only the last column can overlap; last[1] is its
			// right edge.
			if (null != last && c[0] <= last[1])
			{
				last[1] = Math.max(last[1], c[2]);
			}
			else
			{
				columns.add(new int[] { c[0], c[2] });
			}
		}

		StringBuilder text = new StringBuilder();
		StringBuilder guards = new StringBuilder();
		for (int i = 0; i < columns.size(); i++)
		{
			// Every column is matched over the line's shared top and bottom, not its own box.
			SymbolPattern pattern = matchColumn(binary, columns.get(i)[0], top, columns.get(i)[1], bottom);
			if (null == pattern)
			{
				// One unreadable column rejects the whole line.
				return null;
			}
			if (pattern.guard)
			{
				guards.append(pattern.symbol);
			}
			else
			{
				// Pending guards are resolved before the digit, so special symbols keep their
				// place in the text.
				appendSpecials(text, guards);
				text.append(pattern.symbol);
			}
		}
		appendSpecials(text, guards);
		// The count includes the special symbols.
		if (text.length() < MIN_CHARACTERS)
		{
			return null;
		}

		int x0 = columns.get(0)[0], x1 = columns.get(columns.size() - 1)[1];
		SimpleBarcodeResult result = new SimpleBarcodeResult(DecodeType.MICR_E_13_B, text.toString());
		result.bounds = new Quad(new Quadrangle(new IntPoint(x0, top), new IntPoint(x1, top), new IntPoint(x1, bottom), new IntPoint(x0, bottom)));
		result.rotationAngle = AngleCalculator.calculateAngle(result.bounds);
		result.quality = 100.0F;
		return result;
	}

	/**
	 * The pattern whose points all read as sampled and whose width ratio lies nearest the column's,
	 * or null when none fits.
	 */
	private static SymbolPattern matchColumn(ByteBitmap binary, int x0, int y0, int x1, int y1)
	{
		float width = x1 - x0 + 1, height = y1 - y0 + 1;
		float ratio = width / height;
		SymbolPattern best = null;
		// Only patterns within MAX_RATIO_ERROR of the column's ratio are tried, and each fit
		// tightens the bound. Digits are tried before guards, and on an equal error the later
		// pattern wins.
		float bestError = MAX_RATIO_ERROR;
		SymbolPattern[][] sets = { PatternTables.digitPatterns, PatternTables.guardPatterns };
		for (int s = 0; s < sets.length; s++)
		{
			for (int k = 0; k < sets[s].length; k++)
			{
				SymbolPattern pattern = sets[s][k];
				// For example, a column ratio of 0.6 against a pattern ratio of 0.5 is an error of
				// 0.2.
				float error = Math.abs(ratio - pattern.moduleRatio) / pattern.moduleRatio;
				if (error > bestError)
				{
					continue;
				}
				boolean fits = true;
				for (int p = 0; p < pattern.points.length && fits; p++)
				{
					PatternPoint point = pattern.points[p];
					// Using width - 1 makes a point at 1 land on x1, the column's right edge.
					int x = x0 + Math.round(point.x * (width - 1));
					int y = y0 + Math.round(point.y * (height - 1));
					// From height 24, a point reads as the majority of a 3 by 3 square so a single
					// stray pixel cannot flip it; smaller characters read one pixel.
					fits = isDark(binary, x, y, height >= 24 ? 1 : 0) == point.dark;
				}
				if (fits)
				{
					best = pattern;
					bestError = error;
				}
			}
		}
		return best;
	}

	/** Majority of the (2r+1) square around the point; outside the image reads light. */
	private static boolean isDark(ByteBitmap binary, int x, int y, int r)
	{
		int dark = 0, total = 0;
		for (int dy = -r; dy <= r; dy++)
		{
			for (int dx = -r; dx <= r; dx++)
			{
				int px = x + dx, py = y + dy;
				total++;
				if (0 <= px && px < binary.width && 0 <= py && py < binary.height && 0 == binary.getValue(px, py))
				{
					dark++;
				}
			}
		}
		// A strict majority is needed: 5 of 9 pixels, or the single pixel itself.
		return 2 * dark > total;
	}

	/** Turns the pending guard columns into special symbols, longest code first; unknown guards are dropped. */
	private static void appendSpecials(StringBuilder text, StringBuilder guards)
	{
		int i = 0;
		while (i < guards.length())
		{
			int taken = 0;
			// Codes of 3 guards are tried before 2; a guard that starts no known code is skipped
			// on its own.
			for (int n = Math.min(3, guards.length() - i); n >= 2 && 0 == taken; n--)
			{
				Character symbol = PatternTables.codeMap.get(guards.substring(i, i + n));
				if (null != symbol)
				{
					text.append(symbol.charValue());
					taken = n;
				}
			}
			i += 0 == taken ? 1 : taken;
		}
		// Cleared so the same guards are never emitted twice.
		guards.setLength(0);
	}

	private static void sortByLeft(List<int[]> boxes)
	{
		// List.sort is stable, so boxes with equal left edges keep their order.
		boxes.sort((a, b) -> Integer.compare(a[0], b[0]));
	}
}
