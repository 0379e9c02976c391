/*
 * Converts a pattern string, with one character per module, into pixel sizes and drawing calls.
 * measureBarcodeText adds up each row's width from per-character widths and takes the height from
 * the supplied row heights. drawBarcode walks the same string, merges runs of dark modules into
 * single rectangles and hands dot, point and cell characters to helpers. Both methods treat '\n'
 * and ';' as row breaks, and both add one pixel to each dimension when bars are outlined instead
 * of filled. BarcodeSizer calls the measuring method with an empty row-height array to get the
 * width alone.
 */
package com.aspose.barcode.internal.codetext;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.StrokePen;
import com.aspose.barcode.internal.pdf417.CellRenderer;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.layout.BarcodeMetrics;
import com.aspose.barcode.internal.render.GraphicsContext;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

public class BarcodeRenderer {
	/**
	 * Measures the bar pattern using the cell sizes of the given metrics.
	 */
	public static IntSize measureBarcode(String filledData, BarcodeMetrics barcodeMetrics, int[] rowHeights) {
		return measureBarcodeText(filledData, barcodeMetrics.getHeight(), barcodeMetrics.getScaledHeight(), rowHeights, barcodeMetrics.isEnabled());
	}

    /**
     * Measures the bar pattern for the given narrow and wide cell widths.
     */
	public static IntSize measureBarcodeText(String filledData, int cell, int wideCell, int[] rowHeights, boolean enabled) {
		// maxW keeps the widest finished row and cw the width of the row being read.
		int maxW = 0;
		int cw = 0;
		int height = 0;

		char[] characters = StringUtil.toCharArray(filledData);

		// Each character adds its own width, and characters not listed add nothing. Example with
		// cell 3 and wideCell 9: "1021" gives 3+3+9+3 = 18, so the width is 18, or 19 when
		// outlined.
		for (int cn = 0; cn < characters.length; cn++) {
			char c = characters[cn];
			switch (c) {
				case '0':
				case '1':
					cw += cell;
					break;
				case ':':
					cw += cell / 2;
					break;
				case '2':
					if (wideCell <= 0) {
						throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
					}
					cw += wideCell;
					break;
				case '3':
					cw += 2 * cell;
					break;
				case 'F':
					cw += cell;
					break;
				case '@':
					cw += cell;
					break;
				case '*':
					if (wideCell <= 0) {
						throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
					}
					cw += wideCell;
					break;
				case '.':
					cw += cell;
					break;
				case '^':
					cw += cell;
					break;
				case 'A':
					cw += cell;
					break;
				case 'D':
					cw += cell;
					break;
				case 'T':
					cw += cell;
					break;
				case 'v':
					cw += cell;
					break;
				case ',':
					cw += cell;
					break;
				case '\n':
					// A row break closes the current row; when it is the last character cw is
					// kept, and the maximum taken after the loop then changes nothing.
					maxW = MathUtils.max(maxW, cw);
					if (cn == characters.length - 1)
						break;
					cw = 0;
					break;
				case ';':
					maxW = MathUtils.max(maxW, cw);
					if (cn == characters.length - 1)
						break;
					cw = 0;
					break;
			}
		}
		// Counts the last row when the string does not end with a break.
		maxW = MathUtils.max(maxW, cw);
		// Height comes only from rowHeights, so an empty array yields height 0, or 1 when
		// outlined.
		for (int k = 0; k < rowHeights.length; ++k)
			height += rowHeights[k];

		// outlined (unfilled) bars take one extra pixel
		return new IntSize(maxW + (enabled ? 0 : 1), height + (enabled ? 0 : 1));
	}

	/**
	 * Draws the bar pattern at the origin and returns the drawn size.
	 */
	public static IntSize drawBarcode(GraphicsContext graphics, IntPoint origin, String filledData, BarcodeMetrics barcodeMetrics, int[] rowHeights) {
		// advX is where the pending dark run, or the next helper-drawn character, starts; freezeX
		// is the running end of the pattern; w is the width of dark modules collected but not yet
		// drawn; stepX indexes rowHeights.
		int stepX = 0;
		int advX = origin.getX();
		int freezeX = advX;
		int topY = origin.getY();
		int w = 0;
		int maxW = 0;

		char[] characters = StringUtil.toCharArray(filledData);

		// rowHeights needs an entry for every row index reached, because each drawing step reads
		// rowHeights[stepX].
		for (int cn = 0; cn < characters.length; cn++) {
			char c = characters[cn];
			switch (c) {
				case '0':
					// A space first flushes the dark run, so adjacent '1' and '2' modules become
					// one rectangle. Example at origin x 10 with cell 2: "110" collects w 4, then
					// draws one bar at x 10 with width 4 and moves both positions to 16.
					if (w > 0) {
						drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, w, rowHeights[stepX]);
						w = 0;
					}
					freezeX += barcodeMetrics.getHeight();
					advX = freezeX;
					break;
				case '1':
					freezeX += barcodeMetrics.getHeight();
					w += barcodeMetrics.getHeight();
					break;
				case '2':
					if (barcodeMetrics.getScaledHeight() <= 0) {
						throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
					}
					freezeX += barcodeMetrics.getScaledHeight();
					w += barcodeMetrics.getScaledHeight();
					break;
				case '3':
					if (w > 0) {
						drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, w, rowHeights[stepX]);
						w = 0;
					}
					freezeX += 2 * barcodeMetrics.getHeight();
					advX = freezeX;
					break;
				case 'F':
					if (w > 0) {
						drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, w, rowHeights[stepX]);
						w = 0;
					}
					freezeX += barcodeMetrics.getHeight();
					advX = freezeX;
					break;
				case '@':
					// This character and '^', 'v', ':' and ',' advance advX only and leave freezeX
					// where it was.
					CellRenderer.drawCells(graphics, barcodeMetrics.getOffsetX(), barcodeMetrics.getOffsetY(), barcodeMetrics.getHeight(), rowHeights[stepX], advX, topY);
					advX += barcodeMetrics.getHeight();
					break;
				case '*':
					if (w > 0) {
						drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, w, rowHeights[stepX]);
						w = 0;
					}
					if (barcodeMetrics.getScaledHeight() <= 0) {
						throw new BarCodeException("WideNarrowRatio could not be less or equal to zero.");
					}
					freezeX += barcodeMetrics.getScaledHeight();
					advX = freezeX;
					break;
				case '.':
					// Drawn against the bottom of the row, with the metrics' width value as its
					// height.
					drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY + rowHeights[stepX] - barcodeMetrics.getWidth(), barcodeMetrics.getHeight(), barcodeMetrics.getWidth());
					freezeX += barcodeMetrics.getHeight();
					advX = freezeX;
					break;
				case '^':
					CellRenderer.drawPoints(graphics, barcodeMetrics.getOffsetX(), advX, topY, barcodeMetrics.getHeight(), rowHeights[stepX]);
					advX += barcodeMetrics.getHeight();
					break;
				case 'A':
					// Starts at the row top, with the padding value as its height.
					drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, barcodeMetrics.getHeight(), barcodeMetrics.getPadding());
					freezeX += barcodeMetrics.getHeight();
					advX = freezeX;
					break;
				case 'D':
					// Bottom-aligned in the row, with the margin value as its height.
					drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY + rowHeights[stepX] - barcodeMetrics.getMargin(), barcodeMetrics.getHeight(), barcodeMetrics.getMargin());
					freezeX += barcodeMetrics.getHeight();
					advX = freezeX;
					break;
				case 'T':
					// Starts one margin above the row bottom but is only thin-line-width high.
					drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY + rowHeights[stepX] - barcodeMetrics.getMargin(), barcodeMetrics.getHeight(), barcodeMetrics.getThinLineWidth());
					freezeX += barcodeMetrics.getHeight();
					advX = freezeX;
					break;
				case 'v':
					drawDot(graphics, barcodeMetrics.getOffsetX(), advX, topY, barcodeMetrics.getHeight(), rowHeights[stepX]);
					advX += barcodeMetrics.getHeight();
					break;
				case ':':
					advX += barcodeMetrics.getHeight() / 2;
					break;
				case ',':
					advX += barcodeMetrics.getHeight();
					break;
				case '\n':
					if (w > 0) {
						drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, w, rowHeights[stepX]);
						w = 0;
					}
					// A trailing break draws the pending run and stops, so the end width is taken
					// from the last row's positions.
					if (cn == characters.length - 1)
						break;
					// Records this row's end before both positions return to the origin and topY
					// moves down by this row's height.
					maxW = MathUtils.max(maxW, MathUtils.max(advX, freezeX));
					advX = origin.getX();
					freezeX = advX;
					topY += rowHeights[stepX];
					stepX++;
					break;
				case ';':
					if (w > 0) {
						drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, w, rowHeights[stepX]);
						w = 0;
					}
					// ';' also starts a new row but leaves stepX unchanged, so the next row reads
					// the same rowHeights entry.
					if (cn == characters.length - 1) {
						freezeX = advX;
						break;
					}
					maxW = MathUtils.max(maxW, MathUtils.max(advX, freezeX));
					advX = origin.getX();
					freezeX = advX;
					topY += rowHeights[stepX];
					break;
			}
		}

		// The widest row end, measured from origin x, becomes the returned width; a run still
		// pending at the end is drawn afterwards.
		int endX = MathUtils.max(maxW, MathUtils.max(advX, freezeX));
		if (w > 0) {
			drawBarWithMode(graphics, barcodeMetrics.isEnabled(), barcodeMetrics.getOffsetX(), advX, topY, w, rowHeights[stepX]);
		}

		int height = 0;
		for (int k = 0; k < rowHeights.length; ++k)
			height += rowHeights[k];

		// outlined (unfilled) bars take one extra pixel
		return new IntSize(endX + (barcodeMetrics.isEnabled() ? 0 : 1) - origin.getX(), height + (barcodeMetrics.isEnabled() ? 0 : 1));
	}

	/**
	 * Fills an oval, which makes round dots.
	 */
	private static void drawDot(GraphicsContext graphics, int color, int x, int y, int width, int height) {
		// The oval fills the box x, y, width, height in the given colour, and the brush is
		// released even if filling throws.
		SolidBrush brush = graphics.createColor(color);
		try {
			graphics.fillOval(brush, new FloatRect(x, y, width, height));
		} finally {
			if (brush != null) {
				brush.dispose();
			}
		}
	}

	/**
	 * With enable false the rectangle is outlined with a 1-pixel pen, which is why the size
	 * methods add one pixel; otherwise it is filled. The pen or brush is disposed in finally.
	 */
	private static void drawBarWithMode(GraphicsContext graphics, boolean enable, int color, int x, int y, int width, int height) {
		if (!enable) {
			StrokePen pen = graphics.createPen(color, 1f);
			try {
				graphics.drawIntRect(pen, new IntRect(x, y, width, height));
			} finally {
				if (pen != null) {
					pen.dispose();
				}
			}
		} else {
			SolidBrush brush = graphics.createColor(color);
			try {
				graphics.fillIntRect(brush, new IntRect(x, y, width, height));
			} finally {
				if (brush != null) {
					brush.dispose();
				}
			}
		}
	}
}
