/*
 * Estimates how many rows a symbol has inside a rectangle. countRows thresholds the rectangle into
 * a 0/1 matrix in which dark pixels become 1. estimateRowsFromMatrix scores how much each pixel
 * line differs from the line above and splits those scores with a histogram threshold. It then
 * counts runs of high scores as row boundaries, with corrections for wide gaps and for a trailing
 * boundary. findNearestValue snaps a value onto a code table taken from RssHelper.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.runtime.MathUtils;

class RegionCounter {
    public static int countRows(IntRect rect, int threshold, ByteBitmap bitmap, TerminationCheck check) {
        IntPoint topLeft = new IntPoint(rect.getLeft(), rect.getTop());
        IntPoint bottomRight = new IntPoint(rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight());
        // A zero or negative height returns −1 before any pixels are read.
        if (bottomRight.getY() - topLeft.getY() <= 0) {
            return -1;
        }

        ByteBitmap matrix = new ByteBitmap(bottomRight.getX() - topLeft.getX(), bottomRight.getY() - topLeft.getY());

        for(int y = 0; y < matrix.height; ++y) {
            check.checkTerminated(true);

            for(int x = 0; x < matrix.width; ++x) {
                // Pixels are read at the rectangle's offset; values below threshold become 1 and
                // all others become 0.
                matrix.setValue(x, y, (byte)(((bitmap.getValue(topLeft.getX() + x, topLeft.getY() + y) & 255) < threshold ? 1 : 0)));
            }
        }

        check.checkTerminated(true);
        return estimateRowsFromMatrix(matrix);
    }

    private static int estimateRowsFromMatrix(ByteBitmap matrix) {
        if (matrix != null && matrix.width != 0 && matrix.height != 0) {
            IntListCollection rows = new IntListCollection();

            for(int y = 0; y < matrix.height; ++y) {
                IntList row = new IntList();
                rows.addItem(row);

                for(int x = 0; x < matrix.width; ++x) {
                    row.addItem(matrix.getValue(x, y) & 255);
                }
            }

            IntList differences = new IntList();

            for(int y = 1; y < rows.size(); ++y) {
                IntList previous = rows.getItem(y - 1);
                IntList current = rows.getItem(y);
                int common = MathUtils.min(current.size(), previous.size());
                int difference = MathUtils.abs(current.size() - previous.size());

                for(int x = 0; x < common; ++x) {
                    difference += MathUtils.abs(current.getItem(x).intValue() - previous.getItem(x).intValue());
                }

                differences.addItem(difference);
            }

            // A matrix only one line tall produces no differences and gives −1.
            if (differences.size() == 0) {
                return -1;
            } else {
                int rowCount = 0;

                // Zeros become 1, so bin 0 of the histogram is always empty and identical lines
                // fall in bin 1.
                for(int index = 0; index < differences.size(); ++index) {
                    if (differences.getItem(index).intValue() == 0) {
                        differences.setItem(index, 1);
                    }
                }

                Integer[] values = differences.toArray(new Integer[0]);
                int maxValue = Integer.MIN_VALUE;

                for(int index = 0; index < values.length; ++index) {
                    if (values[index].intValue() > maxValue) {
                        maxValue = values[index].intValue();
                    }
                }

                int[] histogram = new int[maxValue + 1];

                for(int index = 0; index < values.length; ++index) {
                    histogram[values[index].intValue()] += 1;
                }

                // The threshold, masked to its low byte, splits the differences into changes (1)
                // and steady lines (0).
                int threshold = ThresholdBinarizer.thresholdFromHistogram(histogram) & 255;

                for(int index = 0; index < differences.size(); ++index) {
                    differences.setItem(index, differences.getItem(index).intValue() > threshold ? 1 : 0);
                }

                int index;
                // Leading 1s, excluding the last entry, are cleared, so a change at the top edge
                // does not count as a boundary.
                for(index = 0; index < differences.size() - 1 && differences.getItem(index).intValue() == 1; ++index) {
                    differences.setItem(index, 0);
                }

                // Runs of adjacent 1s collapse into one entry holding their length; e.g. 0,1,1,0,1
                // becomes 0,2,0,1.
                for(index = 0; index < differences.size() - 1; ++index) {
                    if (differences.getItem(index).intValue() != 0 && differences.getItem(index + 1).intValue() != 0) {
                        differences.setItem(index, differences.getItem(index).intValue() + differences.getItem(index + 1).intValue());
                        differences.removeAt(index + 1);
                        --index;
                    }
                }

                for(index = 0; index < differences.size(); ++index) {
                    if (differences.getItem(index).intValue() != 0) {
                        ++rowCount;
                    }
                }

                // There is one more row than there are boundaries between rows.
                ++rowCount;
                IntList positions = new IntList();

                for(index = 0; index < differences.size(); ++index) {
                    if (differences.getItem(index).intValue() != 0) {
                        positions.addItem(index);
                    }
                }

                // Working backwards turns boundary indices into gaps while the first index is
                // kept; e.g. 3, 8, 20 become 3, 5, 12.
                for(index = positions.size() - 1; index >= 1; --index) {
                    positions.setItem(index, positions.getItem(index).intValue() - positions.getItem(index - 1).intValue());
                }

                if (positions.size() > 0 && positions.getItem(0).intValue() == 0) {
                    positions.removeAt(0);
                }

                // With no boundaries, positions is empty, average is NaN and the loop below adds
                // nothing.
                float average = (float)positions.sum().intValue() / (float)positions.size();

                // Gaps much wider than average hide an extra row.
                for(index = 1; index < positions.size(); ++index) {
                    // For example, gaps 3, 5, 12 average about 6.67, and 12 > 10 adds one row;
                    // item 0 is skipped in this check but still counts toward the average.
                    if (positions.getItem(index).intValue() > 1.5D * (double)average) {
                        ++rowCount;
                    }
                }

                int lastEdge = -1;
                // If the list ends on a boundary that lies more than two entries past the end of
                // the previous boundary, one row is subtracted. For example, 0,1,0,0,0,1 has its
                // previous boundary at index 1, and 5 > 3 reduces the count.
                if (differences.getItem(differences.size() - 1).intValue() > 0) {
                    for(int edge = differences.size() - 2; edge >= 0; --edge) {
                        if (differences.getItem(edge).intValue() != 0 && differences.getItem(edge + 1).intValue() == 0) {
                            lastEdge = edge;
                            break;
                        }
                    }

                    if (lastEdge >= 0 && differences.size() - 1 > lastEdge + 2) {
                        --rowCount;
                    }
                }

                return rowCount;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns value if the table holds it, otherwise the first entry greater than it, or −1 if
     * there is none; that entry is the nearest larger one only in an ascending table. For example,
     * with {2,5,9}, 5 gives 5, 6 gives 9 and 10 gives −1.
     */
    public static int findNearestValue(int value, int tableIndex) {
        int[] table = RssHelper.getCodeTable(tableIndex);

        for(int index = 0; index < table.length; ++index) {
            if (table[index] == value) {
                return value;
            }
        }

        for(int index = 0; index < table.length; ++index) {
            if (table[index] > value) {
                return table[index];
            }
        }

        return -1;
    }
}
