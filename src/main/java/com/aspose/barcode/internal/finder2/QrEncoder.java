/*
 * Builds a grid of reference cells for a QR symbol of a given version, gives each cell a pixel
 * position, then moves those positions onto edges found in a source image. buildSymbolMatrix runs
 * three steps in order. createSymbolMatrix makes one cell per alignment position, addQuietZone
 * wraps the grid in a one-cell ring, and scaleModules turns module coordinates into pixel centres.
 * applyFormatAndMask then snaps cells to image evidence through BarcodeLocator, may re-measure the
 * first row and column, and may fill gaps through GridSampler. The three public create methods
 * share this sequence and differ only in what they return: the cell grid, a point grid, or a
 * thresholded bitmap.
 */
package com.aspose.barcode.internal.finder2;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.Cell;
import com.aspose.barcode.internal.bitmap.CellBitmap;
import com.aspose.barcode.internal.bitmap.VectorBitmap;
import com.aspose.barcode.internal.tuple.Holder;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.decoding.QrVersionTable;
import com.aspose.barcode.internal.grid.GridSampler;
import com.aspose.barcode.internal.grid.GridSamplingUtils;

public class QrEncoder {
    /**
     * version is 1-based, so version 0 indexes row -1 and throws. A negative table entry ends the
     * list, so any entries after the first negative one are dropped.
     */
    protected static ItemList<Integer> getAlignmentPositions(int version) {
        ItemList<Integer> positions = new ItemList<>();
        int length = QrVersionTable.alignmentPositions[version - 1].length;
        for (int i = 0; i < length; ++i) {
            int value = QrVersionTable.alignmentPositions[version - 1][i];
            if (value < 0) {
                break;
            }
            positions.addItem(value);
        }
        return positions;
    }

    /**
     * Fixed 2x2 grid at module coordinates (6,6), (14,6), (6,14) and (14,14). Every cell is
     * created visible, so assignModulePoints never searches the image for them.
     */
    protected static CellBitmap createBaseMatrix() {
        ItemList<Integer> positions = new ItemList<>();
        positions.addItem(6);
        positions.addItem(14);
        CellBitmap matrix = new CellBitmap(positions.size(), positions.size());
        for (int y = 0; y < positions.size(); ++y) {
            for (int x = 0; x < positions.size(); ++x) {
                matrix.setCell(x, y, new Cell(new IntPoint(positions.get(x), positions.get(y)), true));
            }
        }
        return matrix;
    }

    // True when the cell lies in one of the three finder pattern corners.
    protected static boolean isInFinderZone(Cell cell, int symbolSize, int centerDistance) {
        IntPoint position = cell.kind.copy();
        int x = position.getX();
        int y = position.getY();

        // Both thresholds sit one module inside the 7-module finder. With symbolSize 25 and
        // centerDistance 25, both thresholds are 17.
        int finderSize = 7;
        int finderCenterX = symbolSize - finderSize - 1;
        int finderCenterY = centerDistance - finderSize - 1;

        if (x < finderSize && y < finderSize) {
            return true;
        }
        // Top-right corner: for example x 18 with y 6 passes, while x 17 does not.
        if (finderCenterX < x && y < finderSize) {
            return true;
        }
        if (x < finderSize && finderCenterY < y) {
            return true;
        }
        return false;
    }

    /**
     * Each cell starts hidden, and only cells inside a finder corner are made visible. Hidden
     * cells are the ones assignModulePoints later tries to locate in the image.
     */
    protected static CellBitmap createSymbolMatrix(int version) {
        if (version < 1 || 40 < version) {
            throw new ArgumentException("Version must be from 1 to 40");
        }
        if (1 == version) {
            return createBaseMatrix();
        }
        int symbolSize = QrVersionTable.symbolSizes[version - 1];
        ItemList<Integer> positions = getAlignmentPositions(version);
        CellBitmap matrix = new CellBitmap(positions.size(), positions.size());
        for (int y = 0; y < positions.size(); ++y) {
            for (int x = 0; x < positions.size(); ++x) {
                matrix.setCell(x, y, new Cell(new IntPoint(positions.get(x), positions.get(y)), false));
                // symbolSize is passed for both sizes, so the right and bottom thresholds are
                // equal.
                if (isInFinderZone(matrix.getCell(x, y), symbolSize, symbolSize)) {
                    matrix.getCell(x, y).visible = true;
                }
            }
        }
        return matrix;
    }

    /**
     * The ring is always one cell wide, so a 2x2 grid becomes 4x4. Interior cells are copies, not
     * the caller's objects. All ring cells are visible. Their module coordinates put the left and
     * top edges at 0, the right edge at symbolSize - 1 and the bottom edge at quietWidth - 1.
     */
    protected static CellBitmap addQuietZone(CellBitmap matrix, int symbolSize, int quietWidth) {
        int quietZone = 1;
        CellBitmap newMatrix = new CellBitmap(matrix.width + 2 * quietZone, matrix.height + 2 * quietZone);

        for (int y = 1; y < newMatrix.height - 1; ++y) {
            for (int x = 1; x < newMatrix.width - 1; ++x) {
                newMatrix.setCell(x, y, new Cell(matrix.getCell(x - 1, y - 1)));
            }
        }

        newMatrix.setCell(0, 0, new Cell(new IntPoint(0, 0), true));
        newMatrix.setCell(newMatrix.width - 1, 0, new Cell(new IntPoint(symbolSize - 1, 0), true));

        newMatrix.setCell(0, newMatrix.height - 1, new Cell(new IntPoint(0, quietWidth - 1), true));
        newMatrix.setCell(newMatrix.width - 1, newMatrix.height - 1, new Cell(new IntPoint(symbolSize - 1, quietWidth - 1), true));

        // These edge loops run after the interior copy because they read each ring cell's x from
        // row 1 (or its y from column 1). This keeps every ring row aligned with the column next
        // to it.
        for (int x = 1; x < newMatrix.width - 1; ++x) {
            newMatrix.setCell(x, 0, new Cell(new IntPoint(newMatrix.getCell(x, 1).kind.getX(), 0), true));
            newMatrix.setCell(x, newMatrix.height - 1, new Cell(new IntPoint(newMatrix.getCell(x, newMatrix.height - 2).kind.getX(), quietWidth - 1), true));
        }

        for (int y = 1; y < newMatrix.height - 1; ++y) {
            newMatrix.setCell(0, y, new Cell(new IntPoint(0, newMatrix.getCell(1, y).kind.getY()), true));
            newMatrix.setCell(newMatrix.width - 1, y, new Cell(new IntPoint(symbolSize - 1, newMatrix.getCell(newMatrix.width - 2, y).kind.getY()), true));
        }

        return newMatrix;
    }

    /**
     * Pixel centre = size * module + half a size. For example, cellWidth 4 and module x 6 give 4 *
     * 6 + 2 = 26. The result goes into style, and kind keeps the module coordinate.
     */
    protected static void scaleModules(CellBitmap matrix, double cellWidth, double cellHeight) {
        double offsetX = 0.5 * cellWidth;
        double offsetY = 0.5 * cellHeight;

        for (int y = 0; y < matrix.height; ++y) {
            for (int x = 0; x < matrix.width; ++x) {
                IntPoint point = matrix.getCell(x, y).kind.copy();
                FloatPoint floatPoint = new FloatPoint((float) (cellWidth * point.getX() + offsetX), (float) (cellHeight * point.getY() + offsetY));
                floatPoint.copyTo(matrix.getCell(x, y).style);
            }
        }
    }

    /**
     * cellWidth is used for both axes, so modules are square. Because quietZoneWidth equals
     * symbolSize, the bottom ring lands at module y symbolSize - 1, mirroring the right ring.
     */
    public static CellBitmap buildSymbolMatrix(int version, double cellWidth) {
        int symbolSize = QrVersionTable.symbolSizes[version - 1];
        int quietZoneWidth = symbolSize;
        CellBitmap matrix = createSymbolMatrix(version);
        matrix = addQuietZone(matrix, symbolSize, quietZoneWidth);
        scaleModules(matrix, cellWidth, cellWidth);
        return matrix;
    }

    /**
     * Returns null for coordinates outside the grid. x comes from the upper cell if that cell is
     * marked; otherwise it is the left cell's x plus the module gap times pitch. For example, 26 +
     * 8 * 4 = 58. y works the same way using the left cell's flipped flag, else the upper cell
     * plus its gap. With no usable neighbour, the cell keeps its own position.
     */
    protected static PointPair findNearestPoint(CellBitmap matrix, double cellPitch, int cellX, int cellY) {
        if (cellY < 0 || matrix.height <= cellY) {
            return null;
        }
        if (cellX < 0 || matrix.width <= cellX) {
            return null;
        }

        Cell cell = matrix.getCell(cellX, cellY);
        Cell upperCell = matrix.tryGetCell(cellX, cellY - 1);
        Cell leftCell = matrix.tryGetCell(cellX - 1, cellY);

        double pointX;
        boolean foundX = false;
        double pointY;
        boolean foundY = false;

        pointX = matrix.getCell(cellX, cellY).style.getX();
        if (null != upperCell && upperCell.marked) {
            pointX = upperCell.style.getX();
            foundX = true;
        }
        if (!foundX && null != leftCell) {
            pointX = leftCell.style.getX() + MathUtils.abs(cell.kind.getX() - leftCell.kind.getX()) * cellPitch;
        }

        pointY = matrix.getCell(cellX, cellY).style.getY();
        if (null != leftCell && leftCell.flipped) {
            pointY = leftCell.style.getY();
            foundY = true;
        }
        if (!foundY && null != upperCell) {
            pointY = upperCell.style.getY() + MathUtils.abs(cell.kind.getY() - upperCell.kind.getY()) * cellPitch;
        }

        return new PointPair(new FloatPoint((float) pointX, (float) pointY));
    }

    public static void assignModulePoints(CellBitmap matrix, ByteBitmap source, double cellPitch) {
        // Default tolerance is one and a half pitches, for example 6 pixels at pitch 4.
        assignModulePoints(matrix, source, cellPitch, 1.5 * cellPitch);
    }

    /**
     * Only interior cells are visited, and in row-major order. This means each cell's left and
     * upper neighbours are already updated when its position is predicted. Hidden cells then try a
     * horizontal locate, and a vertical one only if that fails. A hit is accepted only within
     * displacement of the prediction. Setting marked and flipped lets that cell anchor the x of
     * the cell below and the y of the cell to its right.
     */
    public static void assignModulePoints(CellBitmap matrix, ByteBitmap source, double cellPitch, double displacement) {
        for (int y = 1; y < matrix.height - 1; ++y) {
            for (int x = 1; x < matrix.width - 1; ++x) {
                Cell curr = matrix.getCell(x, y);
                PointPair point = findNearestPoint(matrix, cellPitch, x, y);
                if (null != point) {
                    point.getExactPoint().copyTo(curr.style);
                }

                if (!curr.visible) {
                    point = BarcodeLocator.locateHorizontal(matrix.getCell(x, y), source, cellPitch);
                    if (null != point && displacement >= PlaneGeometry.distanceF(curr.style, point.getExactPoint())) {
                        point.getExactPoint().copyTo(curr.style);
                        curr.marked = true;
                        curr.flipped = true;
                    } else {
                        point = BarcodeLocator.locateVertical(matrix.getCell(x, y), source, cellPitch);
                        if (null != point && displacement >= PlaneGeometry.distanceF(curr.style, point.getExactPoint())) {
                            point.getExactPoint().copyTo(curr.style);
                            curr.marked = true;
                            curr.flipped = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Measures cells (1,1), (width-2, 1) and (1, height-2), the interior corners next to the ring.
     * The y measurement runs when GridSampler finds no valid cell in the row from (1,1), or when
     * force is set. It sets flipped. The x measurement does the same for the column and sets
     * marked.
     */
    public static void placeFormatInfo(CellBitmap matrix, ByteBitmap source, int version, double cellPitch, boolean force) {
        int leftX = 1;
        int leftY = 1;
        int rightX = matrix.width - 2;
        int rightY = 1;
        int bottomX = 1;
        int bottomY = matrix.height - 2;
        boolean useThreshold = true;

        if (null == GridSampler.nearestValidInRow(matrix, leftX, leftY) || force) {
            Cell curr = matrix.getCell(leftX, leftY);
            Holder left = BarcodeLocator.measureLeft(curr, version, source, cellPitch, useThreshold);
            if (null != left) {
                // Holder carries a boxed Double. Only y is replaced, and x keeps the value from
                // assignModulePoints.
                curr.style = new FloatPoint(curr.style.getX(), (float) ((Double) left.value).doubleValue());
                curr.flipped = true;
            }

            curr = matrix.getCell(rightX, rightY);
            Holder right = BarcodeLocator.measureRight(curr, version, source, cellPitch, useThreshold);
            if (null != right) {
                curr.style = new FloatPoint(curr.style.getX(), (float) ((Double) right.value).doubleValue());
                curr.flipped = true;
            }
        }

        if (null == GridSampler.nearestValidInColumn(matrix, leftX, leftY) || force) {
            Cell curr = matrix.getCell(leftX, leftY);
            Holder top = BarcodeLocator.measureTop(curr, version, source, cellPitch, useThreshold);
            if (null != top) {
                curr.style = new FloatPoint((float) ((Double) top.value).doubleValue(), curr.style.getY());
                curr.marked = true;
            }

            curr = matrix.getCell(bottomX, bottomY);
            Holder bottom = BarcodeLocator.measureBottom(curr, version, source, cellPitch, useThreshold);
            if (null != bottom) {
                curr.style = new FloatPoint((float) ((Double) bottom.value).doubleValue(), curr.style.getY());
                curr.marked = true;
            }
        }
    }

    /**
     * Order matters: module points must exist before placeFormatInfo and the fill steps read them.
     * FORCE re-measures even when valid cells exist, and DISABLED skips measuring. Smoothing 1
     * fills along x and 2 along y. Any other value leaves gaps as they are.
     */
    public static void applyFormatAndMask(CellBitmap matrix, ByteBitmap source, int version, double cellPitch, int formatMaskMode, int smoothingMode) {
        int allowFormat = formatMaskMode;
        assignModulePoints(matrix, source, cellPitch);
        if (FormatMaskMode.DISABLED != allowFormat) {
            placeFormatInfo(matrix, source, version, cellPitch, FormatMaskMode.FORCE == allowFormat);
        }
        if (SmoothingMode.DISABLED != smoothingMode) {
            if (1 == smoothingMode) {
                GridSampler.fillMissingX(matrix);
            }
            if (2 == smoothingMode) {
                GridSampler.fillMissingY(matrix);
            }
        }
    }

    public static CellBitmap createSymbol(ByteBitmap source, int version, double cellPitch, int formatMaskMode, int smoothingMode) {
        CellBitmap matrix = buildSymbolMatrix(version, cellPitch);
        applyFormatAndMask(matrix, source, version, cellPitch, formatMaskMode, smoothingMode);
        return matrix;
    }

    public static VectorBitmap createBitmapSymbol(ByteBitmap source, int version, double cellPitch, int formatMaskMode, int smoothingMode) {
        CellBitmap matrix = buildSymbolMatrix(version, cellPitch);
        applyFormatAndMask(matrix, source, version, cellPitch, formatMaskMode, smoothingMode);
        VectorBitmap points = GridSampler.buildPointGrid(matrix);
        return points;
    }

    public static ByteBitmap createScaledSymbol(ByteBitmap source, int version, double cellPitch, int formatMaskMode, int smoothingMode, int blurKernel) {
        return createScaledSymbol(source, version, cellPitch, formatMaskMode, smoothingMode, blurKernel, 0.5);
    }

    /**
     * The source is binarized with Otsu's method. A region the size of one pitch is built around
     * each grid point within the image bounds, and each region is thresholded using blurKernel and
     * thresholdFactor. The short overload uses a factor of 0.5.
     */
    public static ByteBitmap createScaledSymbol(ByteBitmap source, int version, double cellPitch, int formatMaskMode, int smoothingMode, int blurKernel, double thresholdFactor) {
        CellBitmap matrix = buildSymbolMatrix(version, cellPitch);
        applyFormatAndMask(matrix, source, version, cellPitch, formatMaskMode, smoothingMode);
        VectorBitmap points = GridSampler.buildPointGrid(matrix);
        ByteBitmap bitmap = ThresholdBinarizer.binarizeOtsu(source);
        ByteBitmap barcode = GridSamplingUtils.thresholdRegions(GridSamplingUtils.buildRegionGridFromPoints(points, cellPitch, new IntSize(bitmap.width, bitmap.height)), bitmap, blurKernel, thresholdFactor);
        return barcode;
    }

    /**
     * Plain int constants, named for EnumBase registration. applyFormatAndMask compares raw ints
     * against them. The private constructor means the class exists only to hold these constants.
     */
    public static final class SmoothingMode extends EnumBase {
        public static final int DISABLED = 0;
        public static final int AVERAGE = 1;
        public static final int CLOSEST = 2;

        static {
            register(new SimpleInfo(SmoothingMode.class, Integer.class) {{
                addValue("Disabled", 0L);
                addValue("Average", 1L);
                addValue("Closest", 2L);
            }});
        }

        private SmoothingMode() {
        }
    }

    /**
     * DISABLED skips placeFormatInfo, ENABLED runs it only where a row or column lacks a valid
     * cell, and FORCE always runs it.
     */
    public static final class FormatMaskMode extends EnumBase {
        public static final int DISABLED = 0;

        public static final int ENABLED = 1;

        public static final int FORCE = 2;

        static {
            register(new SimpleInfo(FormatMaskMode.class, Integer.class) {{
                addValue("Disabled", 0L);
                addValue("Enabled", 1L);
                addValue("Force", 2L);
            }});
        }

        private FormatMaskMode() {
        }
    }
}
