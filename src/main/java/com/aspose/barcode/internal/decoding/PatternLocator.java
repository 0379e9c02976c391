/*
 * Finds boxes in a grayscale bitmap that may hold a MicroPDF417 symbol by searching rows for guard
 * patterns. locatePatterns scans rows in steps of 8 and uses findPattern to locate a start guard.
 * It moves up to the top of that guard and confirms it on three rows. It then takes the bottom
 * from the vertical runs below the guard and the right edge from an end guard on the same row.
 * Boxes whose guard runs can be read become Candidates; invalid ones are dropped, and stacked,
 * left-aligned ones are merged.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.runtime.MathUtils;

class PatternLocator {
    /**
     * Largest vertical gap, in pixels, between one box's bottom and the next box's top that still
     * lets mergeCandidates join them.
     */
    private static final int TOLERANCE = 2;
    private static final int SCAN_STEP = 8;

    public static ItemList<Candidate> locatePatterns(ByteBitmap bitmap, TerminationCheck check) {
        ItemList candidates = new ItemList();
        int height = bitmap.height;

        // After a box is accepted, row jumps to its bottom + 2 and the loop adds 8, so the same
        // symbol is not found again.
        for(int row = 0; row < height; row += 8) {
            check.checkTerminated(true);
            IntPoint start = findPattern(row, true, 1, bitmap).copy();
            // findPattern reports failure as (−1, −1).
            if (start.getX() < 0 || start.getY() < 0) {
                continue;
            }

            int startRow = start.getY();
            // If the guard also shows one row higher, the hit lies inside the guard, so the code
            // tries to move up by the last vertical run ending at the hit. For example, a hit at
            // row 40 with a last run of 12 tries row 28, then row 29, and the start row moves only
            // if one of these finds a guard.
            if (startRow > 0) {
                IntPoint above = findPattern(startRow - 1, true, 1, bitmap).copy();
                if (above.getX() >= 0 && above.getY() >= 0) {
                    IntList column = BinarizationUtils.runLengthsBetween(bitmap, start.getX(), 0, start.getX(), start.getY());
                    int adjustedRow = startRow - column.getItem(column.size() - 1).intValue();
                    IntPoint adjusted = findPattern(adjustedRow, true, 1, bitmap).copy();
                    if (adjusted.getX() < 0 || adjusted.getY() < 0) {
                        adjusted = findPattern(++adjustedRow, true, 1, bitmap);
                    }

                    if (adjusted.getX() >= 0 && adjusted.getY() >= 0) {
                        startRow = adjustedRow;
                    }
                }
            }

            // The guard must be found within 2 pixels of the same position on three rows spaced
            // two pixels apart.
            IntPoint topLeft = findPattern(startRow, true, 3, bitmap);
            if (topLeft.getX() < 0 || topLeft.getY() < 0) {
                continue;
            }

            IntList leftRuns = BinarizationUtils.runLengthsToPoint(bitmap, topLeft, topLeft.getX(), height - 1);
            IntList nextRuns = BinarizationUtils.runLengthsBetween(bitmap, topLeft.getX() + 1, topLeft.getY(), topLeft.getX() + 1, height - 1);
            // The bottom is the larger of the first vertical runs below the guard's column and the
            // next column; e.g. a top of 40 with runs of 25 and 27 gives a bottom of 67.
            int leftBottom = topLeft.getY() + leftRuns.getItem(0).intValue();
            int nextBottom = topLeft.getY() + nextRuns.getItem(0).intValue();
            IntPoint bottomLeft = new IntPoint(topLeft.getX(), MathUtils.max(leftBottom, nextBottom));
            // The end guard is searched on the top row only; a failed search gives x = −1, and a
            // box built from it has a negative width, which filterValid removes.
            IntPoint topRight = findPattern(topLeft.getY(), false, 3, bitmap).copy();
            IntPoint bottomRight = new IntPoint(topRight.getX(), bottomLeft.getY());
            // A box is kept only if its bottom lies below the scan row, which also makes the later
            // row jump move forward.
            if (bottomRight.getY() > row) {
                int[] runLengths = readRunLengths(topLeft.copy(), topRight.copy(), bitmap);
                if (runLengths != null && runLengths.length >= 2) {
                    IntRect rect = new IntRect(topLeft.getX(), topLeft.getY(), topRight.getX() - topLeft.getX(), bottomRight.getY() - topRight.getY());
                    candidates.addItem(new Candidate(rect.copy(), runLengths));
                    row = bottomRight.getY() + 2;
                }
            }
        }

        // Filtering runs before merging, so only valid boxes are merged.
        ItemList valid = filterValid(candidates);
        mergeCandidates(valid, check);
        return valid;
    }

    /**
     * Returns (average guard position, row) over rowCount rows spaced two pixels apart. It returns
     * (−1,−1) when a row is off the image, has fewer than 21 runs, lacks the guard, or when any
     * two positions differ by more than 2. For example, row 40 with rowCount 3 reads rows 40, 42
     * and 44.
     */
    private static IntPoint findPattern(int row, boolean findStart, int rowCount, ByteBitmap bitmap) {
        IntListCollection rows = new IntListCollection();

        int index;
        IntList values;
        for(index = 0; index < rowCount; ++index) {
            int y = row + 2 * index;
            if (y >= bitmap.height) {
                break;
            }

            values = BinarizationUtils.runLengthsBetween(bitmap, 0, y, bitmap.width - 1, y);
            if (values.size() < 21) {
                break;
            }

            rows.addItem(normalizeRuns(values, new IntPoint(0, y), bitmap));
        }

        if (rows.size() < rowCount) {
            return new IntPoint(-1, -1);
        } else {
            values = new IntList();

            int position;
            for(index = 0; index < rowCount; ++index) {
                if (findStart) {
                    position = (new GuardFinder()).findStartIndex(rows.getItem(index), row + index * 2, bitmap);
                } else {
                    position = (new GuardFinder()).findEndIndex(rows.getItem(index), row + index * 2, bitmap);
                }

                if (position >= 0) {
                    values.addItem(position);
                }
            }

            if (values.size() < rowCount) {
                return new IntPoint(-1, -1);
            } else {
                for(index = 0; index < values.size(); ++index) {
                    for(position = index + 1; position < values.size(); ++position) {
                        if (MathUtils.abs(values.getItem(index).intValue() - values.getItem(position).intValue()) > 2) {
                            return new IntPoint(-1, -1);
                        }
                    }
                }

                // Integer division truncates the average; e.g. positions 100, 101, 101 give 100.
                return new IntPoint(values.sum().intValue() / rowCount, row);
            }
        }
    }

    /**
     * Reads the runs along the line between the two points, normalizes them from the start point
     * and asks GuardFinder for the guard pattern. Fewer than 21 runs gives null, which
     * locatePatterns treats as no candidate.
     */
    private static int[] readRunLengths(IntPoint from, IntPoint to, ByteBitmap bitmap) {
        IntList runs = BinarizationUtils.runLengths(bitmap, from, to);
        if (runs.size() < 21) {
            return null;
        } else {
            IntList normalized = normalizeRuns(runs, from.copy(), bitmap);
            return (new GuardFinder()).getGuardPattern(normalized);
        }
    }

    // Single-pixel runs that sit on a module edge are folded into the neighbouring run.
    private static IntList normalizeRuns(IntList runs, IntPoint origin, ByteBitmap bitmap) {
        IntList result = runs.copy();

        for(int index = 0; index < result.size(); ++index) {
            if (result.getItem(index).intValue() == 1) {
                // x is where this run starts: the origin plus all earlier run lengths; e.g. runs
                // {4,1,…} from x = 10 put the one-pixel run at 14.
                int x = index == 0 ? origin.getX() : result.sumRange(0, index).intValue() + origin.getX();
                if (isModuleEdge(new IntPoint(x, origin.getY()), bitmap)) {
                    if (index == 0) {
                        result.setItem(index + 1, result.getItem(index + 1).intValue() + result.getItem(index).intValue());
                    } else {
                        result.setItem(index - 1, result.getItem(index - 1).intValue() + result.getItem(index).intValue());
                    }

                    result.removeAt(index);
                    // The index steps back so that the run shifted into this slot is also checked.
                    --index;
                }
            }
        }

        return result;
    }

    /**
     * True for a pixel whose darkness differs from the pixel above while the pixels above and
     * below agree, i.e. a one-pixel blip in its column. Dark means a value under 128, and
     * neighbours off the image count as dark.
     */
    private static boolean isModuleEdge(IntPoint point, ByteBitmap bitmap) {
        boolean isDark = (bitmap.getValue(point) & 255) < 128;
        boolean isAboveDark = true;
        boolean isBelowDark = true;
        if (point.getY() > 0) {
            isAboveDark = (bitmap.getValue(point.getX(), point.getY() - 1) & 255) < 128;
        }

        if (point.getY() < bitmap.height - 1) {
            isBelowDark = (bitmap.getValue(point.getX(), point.getY() + 1) & 255) < 128;
        }

        return isDark != isAboveDark && isAboveDark == isBelowDark;
    }

    /**
     * Each box absorbs every later box that lines up under it, and it is tested with its grown
     * bounds. For example, top 10 with height 20 and top 31 with height 15 give a gap of 1 and a
     * merged height of 36 from top 10.
     */
    private static void mergeCandidates(ItemList<Candidate> candidates, TerminationCheck check) {
        for(int index = 0; index < candidates.size(); ++index) {
            check.checkTerminated(true);
            Candidate current = candidates.getItem(index);

            for(int other = index + 1; other < candidates.size(); ++other) {
                Candidate next = candidates.getItem(other);
                // Merging needs left edges lying within 2 pixels and the next box starting within
                // the tolerance of the current box's bottom.
                boolean isLeftAligned = MathUtils.abs(next.bounds.getLeft() - current.bounds.getLeft()) <= 2;
                int gap = MathUtils.abs(next.bounds.getTop() - (current.bounds.getTop() + current.bounds.getHeight()));
                boolean isAligned = gap <= TOLERANCE;
                if (isLeftAligned && isAligned) {
                    current.bounds.setTop(MathUtils.min(current.bounds.getTop(), next.bounds.getTop()));
                    // The gap is added to the height so the merged box spans both boxes and the
                    // space between them; setBottom takes a height measured from the top.
                    current.bounds.setHeight(current.bounds.getHeight() + (next.bounds.getHeight() + gap));
                    candidates.removeAt(other);
                    // The index steps back after a removal so that the item shifted into this slot
                    // is not skipped.
                    --other;
                }
            }
        }

    }

    /**
     * Keeps boxes with non-negative left and top and positive width and height, in their original
     * order.
     */
    private static ItemList<Candidate> filterValid(ItemList<Candidate> candidates) {
        ItemList valid = new ItemList(candidates.size());

        for(int index = 0; index < candidates.size(); ++index) {
            Candidate candidate = candidates.getItem(index);
            if (candidate.bounds.getLeft() >= 0 && candidate.bounds.getTop() >= 0 && candidate.bounds.getWidth() > 0 && candidate.bounds.getHeight() > 0) {
                valid.add(candidate);
            }
        }

        return valid;
    }
}
