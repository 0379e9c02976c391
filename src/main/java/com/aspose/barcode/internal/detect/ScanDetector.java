/*
 * Reads a barcode grid by scanning pixel rows across a detected box rather than by perspective
 * sampling. detect first calls countModules, which thresholds the box, counts module rows from
 * sharp changes between consecutive pixel rows and sets a square module size. Only a positive, odd
 * count leads on to buildMatrix. buildMatrix scans one pixel row per module row, turns dark and
 * light runs into module counts fitted to the module count, and returns a square BitMatrix or
 * null. The module count and size are shared through fields, so countModules must run before
 * buildMatrix.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.RectClipper;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.numerics.Statistics;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.Iterator;

public class ScanDetector extends Detector {
    private ByteBitmap image;
    private Quad quad;
    private final int threshold;
    /**
     * Pixel height of one module row as computed by countModules; moduleWidth is set to the same
     * value.
     */
    private float moduleHeight;
    private float moduleWidth;
    /**
     * Module rows found by countModules, or -1 when the box has no height; an accepted matrix has
     * exactly this many rows and columns.
     */
    private int moduleCount;

    private Quad getQuad() {
        return this.quad;
    }

    private void setQuad(Quad value) {
        this.quad = value;
    }

    public ScanDetector(ByteBitmap image, int threshold) {
        this.image = image;
        this.threshold = threshold;
    }

    @Override
    public ItemList<BitMatrix> detect(DetectionResult region, TerminationCheck check) {
        ItemList<BitMatrix> matrices = new ItemList<BitMatrix>();
        this.setQuad(new Quad(region.getCorners()));
        check.checkTerminated(true);
        // countModules also sets the module size that buildMatrix reads, so this call must come
        // first.
        this.moduleCount = this.countModules(this.getQuad().topLeft, this.getQuad().bottomRight);
        // An even or non-positive count yields an empty list.
        if (this.moduleCount > 0 && this.moduleCount % 2 != 0) {
            // The quad's own corner points are passed, and buildMatrix overwrites them with their
            // positions clamped to the image.
            matrices.addItem(this.buildMatrix(this.getQuad().topLeft, this.getQuad().bottomRight, check));
        }

        return matrices;
    }

    /**
     * Counts module rows in the box between the two corners by measuring how much each pixel row
     * differs from the row above it, and sets moduleHeight and moduleWidth; returns -1 when the
     * box has no height.
     */
    private int countModules(IntPoint topLeft, IntPoint bottomRight) {
        int height = bottomRight.getY() - topLeft.getY();
        if (height <= 0) {
            return -1;
        } else {
            // The mask, indexed relative to topLeft, holds 1 for pixels darker than the threshold
            // and 0 for the rest.
            ByteBitmap mask = new ByteBitmap(bottomRight.getX() - topLeft.getX(), bottomRight.getY() - topLeft.getY());

            for (int x = 0; x < mask.width; ++x) {
                for (int y = 0; y < mask.height; ++y) {
                    mask.setValue(x, y, (byte) ((this.image.getValue(topLeft.getX() + x, topLeft.getY() + y) & 255) < this.threshold ? 1 : 0));
                }
            }

            IntListCollection rows = new IntListCollection();

            for (int y = 0; y < mask.height; ++y) {
                IntList row = new IntList();
                rows.add(row);

                for (int x = 0; x < mask.width; ++x) {
                    row.add(Integer.valueOf(mask.getValue(x, y) & 255));
                }
            }

            int count = 0;
            IntList differences = new IntList();

            for (int index = 1; index < rows.size(); ++index) {
                IntList previous = rows.get(index - 1);
                IntList current = rows.get(index);
                int common = MathUtils.min(current.size(), previous.size());
                // Every row has the mask's width, so the length term is 0 here and the difference
                // is the number of pixels that changed.
                int difference = MathUtils.abs(current.size() - previous.size());

                for (int x = 0; x < common; ++x) {
                    difference += MathUtils.abs(current.get(x).intValue() - previous.get(x).intValue());
                }

                differences.add(Integer.valueOf(difference));
            }

            // Zero differences become 1 so that the ratios below never divide by zero.
            for (int index = 0; index < differences.size(); ++index) {
                if (differences.get(index).intValue() == 0) {
                    differences.set(index, Integer.valueOf(1));
                }
            }

            ItemList<Float> ratios = new ItemList<Float>();

            // Each ratio compares a row's change with the previous row's change, floored at 1 so
            // only growth counts; e.g. differences 1, 1, 12, 1 give ratios 1, 12, 1.
            for (int index = 1; index < differences.size(); ++index) {
                float ratio = (float) (differences.get(index)).intValue() / (float) (differences.get(index - 1)).intValue();
                if (ratio <= 1.0F) {
                    ratio = 1.0F;
                }

                ratios.addItem(Float.valueOf(ratio));
            }

            // Leading differences of 1 are zeroed up to the first larger one; the last difference
            // is never changed by this loop.
            for (int index = 0; index < differences.size() - 1; ++index) {
                if (differences.get(index).intValue() != 1) {
                    break;
                }

                differences.set(index, Integer.valueOf(0));
            }

            // Consecutive rising ratios from index 1 on are multiplied into one, so a jump spread
            // over several pixel rows counts once; e.g. differences 1, 1, 3, 12 give ratios 1, 3,
            // 4, and 3 and 4 merge into 12.
            for (int index = 1; index < ratios.size(); ++index) {
                if (!(ratios.getItem(index) <= 1.0F) && index < ratios.size() - 1 && ratios.getItem(index + 1) > 1.0F) {
                    ratios.setItem(index, Float.valueOf(ratios.getItem(index).floatValue() * ratios.getItem(index + 1).floatValue()));
                    ratios.removeAt(index + 1);
                    --index;
                }
            }

            count = 0;

            // Each sharp jump between neighbouring rows starts a new module row.
            Iterator iterator = ratios.itemIterator();
            while (iterator.hasNext()) {
                if ((Float) iterator.next() > 5.0F) {
                    ++count;
                }
            }

            // The number of jumps plus one is the number of module rows; e.g. ratios 1, 12, 1, 1,
            // 9, 1 have two jumps over 5, giving three rows.
            ++count;
            int lastChange = -1;
            // Reads the last difference, so a box only one pixel tall, with no differences, skips
            // this check.
            if (differences.size() > 0 && differences.get(differences.size() - 1).intValue() > 0) {
                for (int index = differences.size() - 2; index >= 0; --index) {
                    if (differences.get(index).intValue() != 0 && differences.get(index + 1).intValue() == 0) {
                        lastChange = index;
                        break;
                    }
                }

                if (lastChange >= 0 && differences.size() - 1 > lastChange + 2) {
                    --count;
                }
            }

            // Module height is the box height over the row count. It becomes the converted integer
            // when the gap between them is at most 0.1, and that integer plus one when the gap is
            // 0.9 or more; e.g. 63 pixels over 7 rows gives exactly 9.
            this.moduleHeight = 1.0F * (float) height / (float) count;
            if (MathUtils.abs(ObjectConverter.toInt(Float.valueOf(this.moduleHeight), 13) - this.moduleHeight) <= 0.1) {
                this.moduleHeight = ObjectConverter.toInt(this.moduleHeight, 13);
            } else if (MathUtils.abs(ObjectConverter.toInt(Float.valueOf(this.moduleHeight), 13) - this.moduleHeight) >= 0.9) {
                this.moduleHeight = (float) (ObjectConverter.toInt(this.moduleHeight, 13) + 1);
            }

            // Modules are taken as square, so the width used for columns equals the row height.
            this.moduleWidth = this.moduleHeight;
            return count;
        }
    }

    /**
     * Builds the grid by scanning one pixel row per module row, starting half a module below the
     * top edge. Returns null when the clamped box has no height, the module width is not positive,
     * fewer than a quarter of the scanned pixels are dark, or the kept rows are not an odd count
     * equal to moduleCount.
     */
    private BitMatrix buildMatrix(IntPoint topLeft, IntPoint bottomRight, TerminationCheck check) {
        // Clamps the corners to the image and writes the result back into the caller's points.
        Chord clamped = RectClipper.clampChordFromPoints(topLeft.copy(), bottomRight.copy(), 0, 0, this.image.width, this.image.height);
        clamped.start.copyTo(topLeft);
        clamped.end.copyTo(bottomRight);
        if (bottomRight.getY() - topLeft.getY() <= 0) {
            return null;
        } else if (this.moduleWidth <= 0.0F) {
            return null;
        } else {
            int firstRow = ObjectConverter.toInt((float) topLeft.getY() + this.moduleHeight / 2.0F, 13);
            int lastRow = bottomRight.getY();
            // The row step is the converted whole part of moduleHeight; fraction is its gap to
            // moduleHeight, which the extra skips below make up.
            int rowStep = ObjectConverter.toInt(this.moduleHeight, 13);
            float drift = 0.0F;
            float fraction = MathUtils.abs((float) ObjectConverter.toInt(Float.valueOf(this.moduleHeight), 13) - this.moduleHeight);
            float accumulated = 0.0F;
            int left = topLeft.getX();
            int right = bottomRight.getX();
            IntListCollection rows = new IntListCollection();
            // Each scanned row adds one startColors entry, and the entry is removed again for a
            // row that repeats the previous one, so entry rows.size() always belongs to the row
            // being built.
            IntList startColors = new IntList();
            IntList previousRuns = new IntList();
            int darkCount = 0;
            int totalCount = 0;

            for (int y = firstRow; y <= lastRow; y += rowStep) {
                check.checkTerminated(true);
                boolean dark = true;
                IntList runs = new IntList();
                // Skip one extra pixel row once the fractional part of the step adds up.
                if ((double) fraction >= 0.5 && (double) accumulated >= 0.5 || (double) fraction < 0.5 && (double) accumulated >= 1.0) {
                    ++y;
                    accumulated = 0.0F;
                }

                for (int x = left; x <= right; ++x) {
                    int value = this.image.getValue(x, y) & 255;
                    if (value < this.threshold) {
                        ++darkCount;
                    }

                    ++totalCount;
                    if (runs.size() == 0) {
                        dark = value < this.threshold;
                        runs.add(Integer.valueOf(1));
                        // Records the colour of the first module by sampling half a module in from
                        // the left edge, 0 for dark and 255 for light; it later decides which runs
                        // are dark.
                        startColors.add(Integer.valueOf((this.image.getValue(ObjectConverter.toInt(Float.valueOf((float) x + this.moduleWidth / 2.0F), 13), y) & 255) < this.threshold ? 0 : 255));
                    } else if (value < this.threshold != dark) {
                        runs.add(Integer.valueOf(1));
                        dark = !dark;
                    } else {
                        runs.set(runs.size() - 1, Integer.valueOf(runs.get(runs.size() - 1).intValue() + 1));
                    }
                }

                accumulated += fraction;

                // Merge single-pixel runs into their neighbours.
                for (int index = 0; index < runs.size(); ++index) {
                    int length = runs.get(index);
                    if (length <= 1) {
                        if (index == 0) {
                            runs.set(index + 1, Integer.valueOf(runs.get(index + 1).intValue() + length));
                            runs.removeAt(index);
                            --index;
                        } else if (index == runs.size() - 1) {
                            runs.set(index - 1, Integer.valueOf(runs.get(index - 1).intValue() + length));
                            runs.removeAt(index);
                            --index;
                        } else {
                            // A middle run merges with both neighbours into one run, which keeps
                            // dark and light alternating; e.g. runs 5, 1, 4, 3 become 10, 3.
                            runs.set(index - 1, Integer.valueOf(runs.get(index - 1).intValue() + runs.get(index).intValue() + runs.get(index + 1).intValue()));
                            runs.removeAt(index);
                            runs.removeAt(index);
                            --index;
                        }
                    }
                }

                // A row whose runs match the previous kept row lies in the same module row. y
                // moves back half a step, drift gathers the fraction and adds one pixel when it
                // rounds to 1, and the row's startColors entry is removed to keep that list
                // aligned with rows.
                if (runs.contentEquals(previousRuns)) {
                    y -= rowStep / 2;
                    drift += fraction;
                    if (fraction > 0.0F && ObjectConverter.toInt(Double.valueOf(MathUtils.roundHalfEven(drift)), 14) == 1) {
                        ++y;
                        drift = 1.0F - drift;
                    }

                    startColors.removeAt(startColors.size() - 1);
                } else {
                    previousRuns = new IntList(runs.toIntegerArray());
                    ItemList<Float> widths = new ItemList<Float>();

                    Iterator runIterator = runs.iterator();
                    while (runIterator.hasNext()) {
                        widths.addItem(Float.valueOf(((Integer) runIterator.next()).intValue()));
                    }

                    // Convert run lengths to whole module counts, carrying the rounding error forward.
                    for (int index = 0; index < widths.size(); ++index) {
                        // Each run width becomes a module count: a remainder within 0.01 is
                        // dropped; otherwise the run is rounded down (to at least 1) or up, and
                        // the remainder is carried into the next run's value.
                        float modules = widths.getItem(index) / this.moduleWidth;
                        int whole = ObjectConverter.toInt(modules, 13);
                        float remainder = modules - (float) whole;
                        if (MathUtils.abs(remainder - 0.0F) <= 0.01) {
                            widths.setItem(index, Float.valueOf((float) whole));
                        } else if (index < widths.size() - 1) {
                            if ((double) remainder < 0.5) {
                                widths.setItem(index, Float.valueOf(whole > 0.0F ? (float) whole : 1.0F));
                                widths.setItem(index + 1, Float.valueOf(widths.getItem(index + 1).floatValue() + remainder));
                            } else {
                                widths.setItem(index, Float.valueOf((float) whole + 1.0F));
                                widths.setItem(index + 1, Float.valueOf(widths.getItem(index + 1).floatValue() - (1.0F - remainder)));
                            }
                        } else {
                            // In this branch the last run is rounded down to at least 1, then
                            // changed one module at a time until all runs add up to moduleCount;
                            // e.g. runs summing to 20 with a moduleCount of 21 gain one module on
                            // the last run.
                            widths.setItem(index, Float.valueOf(whole > 0.0F ? (float) whole : 1.0F));

                            while (Statistics.sum(widths) > this.moduleCount) {
                                widths.setItem(widths.size() - 1, Float.valueOf(widths.getItem(widths.size() - 1).floatValue() - 1.0F));
                            }

                            while (Statistics.sum(widths) < this.moduleCount) {
                                widths.setItem(widths.size() - 1, Float.valueOf(widths.getItem(widths.size() - 1).floatValue() + 1.0F));
                            }
                        }
                    }

                    runs.clear();

                    Iterator widthIterator = widths.iterator();
                    while (widthIterator.hasNext()) {
                        runs.add(Integer.valueOf(ObjectConverter.toInt(Float.valueOf(((Float) widthIterator.next()).floatValue()), 13)));
                    }

                    IntList row = new IntList();
                    // Parity picks the dark runs: a dark first module (colour 0) makes the
                    // even-indexed runs dark, and a light one makes the odd-indexed runs dark.
                    int darkParity = startColors.get(rows.size()).intValue() == 0 ? 0 : 1;

                    for (int index = 0; index < runs.size(); ++index) {
                        boolean isDark = index % 2 == darkParity;

                        for (int module = 0; module < runs.get(index).intValue(); ++module) {
                            // Each run expands into that many cells, 1 for dark and 0 for light.
                            row.add(Integer.valueOf(isDark ? 1 : 0));
                        }
                    }

                    rows.add(row);
                }
            }

            // Reject regions where less than a quarter of the scanned pixels are dark.
            if (darkCount * 100 / 25 < totalCount) {
                return null;
            } else if (rows.size() % 2 != 0 && rows.size() == this.moduleCount) {
                for (int row = 0; row < rows.size(); ++row) {
                    while (rows.get(row).size() > this.moduleCount) {
                        rows.get(row).removeAt(rows.get(row).size() - 1);
                    }

                    while (rows.get(row).size() < this.moduleCount) {
                        rows.get(row).add(Integer.valueOf(1));
                    }
                }

                int size = rows.size();
                // The number of rows equals moduleCount, so this square matrix matches the row
                // length after padding.
                BitMatrix matrix = new BitMatrix(size);

                for (int row = 0; row < rows.size(); ++row) {
                    for (int column = 0; column < rows.get(row).size(); ++column) {
                        if (rows.get(row).get(column).intValue() == 1) {
                            matrix.set(row, column);
                        }
                    }
                }

                return matrix;
            } else {
                return null;
            }
        }
    }
}
