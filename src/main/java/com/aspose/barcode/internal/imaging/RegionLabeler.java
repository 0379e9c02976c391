/*
 * Labels connected regions of a grid in breadth-first waves. buildMask turns a byte map into a
 * grid where 0 marks cells that may be labelled and -1 marks every other cell. spreadLabels and
 * spreadByteLabels then grow outward from seed points over 0 cells, writing labels into the grid
 * in place. The label rises by one per wave, so each label records the step at which its cell was
 * reached. The two spread methods follow the same steps and differ only in cell type and label
 * range.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteGrid;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class RegionLabeler {
    /**
     * Cells equal to fieldedColor become 0, the value the spread methods treat as unlabelled;
     * every other cell keeps the -1 fill and so blocks a spread.
     */
    public static ByteGrid buildMask(final ByteBitmap map, final byte fieldedColor) {
        byte[] data = map.data;
        ByteGrid output = new ByteGrid(map.width, map.height, (byte) -1);
        byte[] dataOut = output.getData();
        for (int i = 0; i < data.length; ++i) {
            if (data[i] == fieldedColor) {
                dataOut[i] = (byte) 0;
            }
        }
        return output;
    }

    /**
     * Returns the number of points over all waves, seeds included. Seed points are not written
     * here, so a seed that still holds 0 can be reached again from a neighbour and counted twice.
     * visitedNodes, when given, receives whole waves while its size is at most maxVisitedCount, so
     * it can end up to one wave larger than that limit.
     */
    public static int spreadLabels(IntBitmap data, List<IntPoint> initBlock, int currentLabel, boolean inverseLoops, List<IntPoint> visitedNodes, int maxVisitedCount) {
        int totalLabels = 0;
        int currentIndex = currentLabel;
        List<IntPoint> currentBlock = new ArrayList<IntPoint>(initBlock);
        while (0 < currentBlock.size()) {
            totalLabels += currentBlock.size();
            if ((visitedNodes != null) && (visitedNodes.size() <= maxVisitedCount)) {
                visitedNodes.addAll(currentBlock);
            }
            List<IntPoint> nextBlock = new ArrayList<IntPoint>();
            int[] dataData = data.getData();
            for (int n = 0; n < currentBlock.size(); ++n) {
                IntPoint current = currentBlock.get(n);
                int x = current.getX();
                int y = current.getY();
                // Each offset range shrinks to 0 on an image border so neighbour indices stay
                // inside the array; at x = 0, for example, dx runs only from 0 to 1.
                int xMin = 1;
                int xMax = 1;
                int yMin = 1;
                int yMax = 1;
                if (0 == x) xMin = 0;
                if (data.getWidth() - 1 == x) xMax = 0;
                if (0 == y) yMin = 0;
                if (data.getHeight() - 1 == y) yMax = 0;
                if (inverseLoops) {
                    // 4-connected neighbourhood
                    for (int dy = -yMin; dy <= yMax; ++dy) {
                        int currentY = y + dy;
                        int startCounter = (currentY) * data.getWidth();
                        for (int dx = -xMin; dx <= xMax; ++dx) {
                            // Skipping |dy| == |dx| drops the centre and the four diagonals,
                            // leaving only the left, right, up and down neighbours.
                            if (MathUtils.abs(dy) == MathUtils.abs(dx)) continue;

                            int currentX = x + dx;
                            int currentCounter = startCounter + currentX;
                            if (dataData[currentCounter] == 0) {
                                dataData[currentCounter] = currentIndex;
                                nextBlock.add(new IntPoint(currentX, currentY));
                            }
                        }
                    }
                } else {
                    // 8-connected neighbourhood
                    for (int dy = -yMin; dy <= yMax; ++dy) {
                        int currentY = y + dy;
                        int startCounter = (currentY) * data.getWidth();
                        for (int dx = -xMin; dx <= xMax; ++dx) {
                            // The centre offset (0,0) is also tried here; it changes only if the
                            // current point itself still holds 0.
                            int currentX = x + dx;
                            int currentCounter = startCounter + currentX;
                            // Testing for 0 before writing means each cell is labelled once, by
                            // the first wave that reaches it, which also ends the loop once no 0
                            // cell touches the front.
                            if (dataData[currentCounter] == 0) {
                                dataData[currentCounter] = currentIndex;
                                nextBlock.add(new IntPoint(currentX, currentY));
                            }
                        }
                    }
                }
            }

            currentBlock = nextBlock;
            // With currentLabel 2, the seeds' direct neighbours get 2 and the next ring gets 3.
            currentIndex++;
            // Past Integer.MAX_VALUE the increment wraps to a negative value; any value below 1
            // restarts at 1, so a label is never 0, the unlabelled marker.
            if (currentIndex < 1) currentIndex = 1;/* check for overflow */
        }
        return totalLabels;
    }

    /**
     * Byte labels run up to 127, after which the increment wraps to -128 and restarts at 1, so the
     * -1 that buildMask gives blocked cells is never written as a label.
     */
    public static int spreadByteLabels(ByteGrid data, List<IntPoint> initBlock, byte currentLabel, boolean inverseLoops, List<IntPoint> visitedNodes, int maxVisitedCount) {
        int totalLabels = 0;
        byte currentIndex = currentLabel;
        List<IntPoint> currentBlock = new ArrayList<IntPoint>(initBlock);
        while (0 < currentBlock.size()) {
            totalLabels += currentBlock.size();
            if ((visitedNodes != null) && (visitedNodes.size() <= maxVisitedCount)) {
                visitedNodes.addAll(currentBlock);
            }
            List<IntPoint> nextBlock = new ArrayList<IntPoint>();
            byte[] dataData = data.getData();
            for (int n = 0; n < currentBlock.size(); ++n) {
                IntPoint current = currentBlock.get(n);
                int x = current.getX();
                int y = current.getY();
                int xMin = 1;
                int xMax = 1;
                int yMin = 1;
                int yMax = 1;
                if (0 == x) xMin = 0;
                if (data.getWidth() - 1 == x) xMax = 0;
                if (0 == y) yMin = 0;
                if (data.getHeight() - 1 == y) yMax = 0;
                if (inverseLoops) {
                    // 4-connected neighbourhood
                    for (int dy = -yMin; dy <= yMax; ++dy) {
                        int currentY = y + dy;
                        int startCounter = (currentY) * data.getWidth();
                        for (int dx = -xMin; dx <= xMax; ++dx) {
                            if (MathUtils.abs(dy) == MathUtils.abs(dx)) continue;

                            int currentX = x + dx;
                            int currentCounter = startCounter + currentX;
                            if (dataData[currentCounter] == 0) {
                                dataData[currentCounter] = currentIndex;
                                nextBlock.add(new IntPoint(currentX, currentY));
                            }
                        }
                    }
                } else {
                    // 8-connected neighbourhood
                    for (int dy = -yMin; dy <= yMax; ++dy) {
                        int currentY = y + dy;
                        int startCounter = (currentY) * data.getWidth();
                        for (int dx = -xMin; dx <= xMax; ++dx) {
                            int currentX = x + dx;
                            int currentCounter = startCounter + currentX;
                            if (dataData[currentCounter] == 0) {
                                dataData[currentCounter] = currentIndex;
                                nextBlock.add(new IntPoint(currentX, currentY));
                            }
                        }
                    }
                }
            }

            currentBlock = nextBlock;
            currentIndex++;
            if (currentIndex < 1) currentIndex = 1;/* check for overflow */
        }
        return totalLabels;
    }
}
