/*
 * Fills in missing cell coordinates and then turns the cells into a point grid. Each cell has an
 * integer grid position (kind) and a measured float position (style); the code uses marked cells
 * as sources of X and flipped cells as sources of Y. fillMissingX and fillMissingY give unflagged
 * coordinates values taken from other cells in the same row or column. buildPointGrid then
 * measures the count and spacing between each cell and its right and lower neighbours, and writes
 * evenly spaced points into a VectorBitmap indexed relative to the first cell.
 */
package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.bitmap.Cell;
import com.aspose.barcode.internal.bitmap.CellBitmap;
import com.aspose.barcode.internal.bitmap.VectorBitmap;
import com.aspose.barcode.internal.tuple.Holder;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;

import java.util.ArrayList;
import java.util.List;

public class GridSampler
{
    /**
     * Each cell without marked gets the mean X of the marked cells in its column x, and each cell
     * without flipped gets the mean Y of the flipped cells in its row y. The flags are never
     * changed and flagged coordinates are never overwritten, so filled values never feed later
     * averages and the sweep order does not matter.
     */
    public static void fillMissingX(CellBitmap src)
    {
        for (int y = 0; y < src.height; ++y)
        {
            for (int x = 0; x < src.width; ++x)
            {
                Cell cell = src.getCell(x, y);
                if (cell.marked && cell.flipped)
                    continue;
                if (!cell.marked)
                {
                    Holder<Double> avgRowX = rowAverage(src, x);
                    if (null != avgRowX)
                        cell.style = new FloatPoint((float) (double) avgRowX.value, cell.style.getY());
                }
                if (!cell.flipped)
                {
                    Holder<Double> avgColY = columnAverage(src, y);
                    if (null != avgColY)
                        cell.style = new FloatPoint(cell.style.getX(), (float) (double) avgColY.value);
                }
            }
        }
    }

    /**
     * Same sweep as fillMissingX, but copies from the nearest qualifying cell instead of
     * averaging: X comes from the closest marked cell in the same column, and Y from the closest
     * flipped cell in the same row.
     */
    public static void fillMissingY(CellBitmap src)
    {
        for (int y = 0; y < src.height; ++y)
        {
            for (int x = 0; x < src.width; ++x)
            {
                Cell cell = src.getCell(x, y);
                if (cell.marked && cell.flipped)
                    continue;
                if (!cell.marked)
                {
                    Holder<Double> nearestColY = nearestValidInColumn(src, x, y);
                    if (null != nearestColY)
                        cell.style = new FloatPoint((float) (double) nearestColY.value, cell.style.getY());
                }
                if (!cell.flipped)
                {
                    Holder<Double> nearestRowY = nearestValidInRow(src, x, y);
                    if (null != nearestRowY)
                        cell.style = new FloatPoint(cell.style.getX(), (float) (double) nearestRowY.value);
                }
            }
        }
    }

    /**
     * Mean Y of the flipped cells in row y, or null when y is out of range or the row has none;
     * for example, flipped Ys 10 and 14 give 12.
     */
    public static Holder<Double> columnAverage(CellBitmap bitmap, int y)
    {
        if (y < 0 || bitmap.height <= y)
            return null;
        int count = 0;
        double total = 0;
        for (int x = 0; x < bitmap.width; ++x)
        {
            Cell cell = bitmap.getCell(x, y);
            if (cell.flipped)
            {
                count++;
                total += cell.style.getY();
            }
        }
        if (0 == count)
            return null;
        Double result = Double.valueOf(total / (double) count);
        return new Holder<Double>(result);
    }

    /**
     * Returns the Y of the closest flipped cell in row cy other than the cell itself, or null. For
     * example, width 5 and cx 1 give max 4, so offsets 1 to 3 reach column 4 on the right.
     */
    public static Holder<Double> nearestValidInRow(CellBitmap bitmap, int cx, int cy)
    {
        if (cy < 0 || bitmap.height <= cy)
            return null;
        // Scans outward from the cell, trying the right side before the left at each distance, so
        // ties go to the right. The reach extends to whichever edge is further away.
        int max = Math.max(bitmap.width - cx, cx + 1);
        for (int dx = 1; dx < max; dx++)
        {
            Cell c = bitmap.tryGetCell(cx + dx, cy);
            if (null != c && c.flipped)
                return new Holder<Double>((double) c.style.getY());
            c = bitmap.tryGetCell(cx - dx, cy);
            if (null != c && c.flipped)
                return new Holder<Double>((double) c.style.getY());
        }
        return null;
    }

    /**
     * Mean X of the marked cells in column x, or null when x is out of range or none are marked.
     */
    public static Holder<Double> rowAverage(CellBitmap bitmap, int x)
    {
        if (x < 0 || bitmap.width <= x)
            return null;
        int count = 0;
        double total = 0;
        for (int y = 0; y < bitmap.height; ++y)
        {
            Cell cell = bitmap.getCell(x, y);
            if (cell.marked)
            {
                count++;
                total += cell.style.getX();
            }
        }
        if (0 == count)
            return null;
        Double result = Double.valueOf(total / (double) count);
        return new Holder<Double>(result);
    }

    public static Holder<Double> nearestValidInColumn(CellBitmap bitmap, int cx, int cy)
    {
        if (cx < 0 || bitmap.width <= cx)
            return null;
        // Scans outward trying below before above; the reach likewise extends to the further of
        // the top and bottom edges.
        int max = Math.max(bitmap.height - cy, cy + 1);
        for (int dx = 1; dx < max; dx++)
        {
            Cell c = bitmap.tryGetCell(cx, cy + dx);
            if (null != c && c.marked)
                return new Holder<Double>((double) c.style.getX());
            c = bitmap.tryGetCell(cx, cy - dx);
            if (null != c && c.marked)
                return new Holder<Double>((double) c.style.getX());
        }
        return null;
    }

    /**
     * Returns the number of grid positions from s to d inclusive, paired with the absolute
     * distance between their measured positions, along X or Y. It returns null if either cell is
     * absent, or when checkFlip is set and d lacks that axis's flag. For example, kind X 3 and 6
     * with style X 10 and 25 yield (4, 15.0).
     */
    protected static Pair<Integer, Double> measureStep(CellBitmap info, int sx, int sy, int dx, int dy, boolean horizontal, boolean checkFlip)
    {
        Cell s = info.tryGetCell(sx, sy);
        Cell d = info.tryGetCell(dx, dy);
        if (null == s || null == d)
            return null;
        int keptCoord;
        double step;
        if (horizontal)
        {
            if (checkFlip && !d.marked)
                return null;
            keptCoord = Math.abs(d.kind.getX() - s.kind.getX()) + 1;
            step = Math.abs(d.style.getX() - s.style.getX());
        }
        else
        {
            if (checkFlip && !d.flipped)
                return null;
            keptCoord = Math.abs(d.kind.getY() - s.kind.getY()) + 1;
            step = Math.abs(d.style.getY() - s.style.getY());
        }
        return new Pair<Integer, Double>(keptCoord, step);
    }

    /**
     * Turns estimates that span the same count into one spacing per gap: the sum of the distances
     * divided by the number of estimates times the number of gaps. For example, (4, 15) and (4,
     * 16.5) give 31.5 / (2 * 3) = 5.25. It returns null when the list is empty or the counts
     * differ.
     */
    protected static Pair<Integer, Double> combineEstimates(List<Pair<Integer, Double>> items)
    {
        if (items.size() <= 0)
            return null;
        int keptCoord = items.get(0).first;
        // Check that the step count stays constant
        double step = 0;
        for (int i = 0; i < items.size(); ++i)
        {
            if (items.get(i).first != keptCoord)
                return null;
            step += items.get(i).second;
        }
        step /= items.size() * (keptCoord - 1);
        return new Pair<Integer, Double>(keptCoord, step);
    }

    protected static void addEstimate(List<Pair<Integer, Double>> result, Pair<Integer, Double> est)
    {
        if (null != est)
            result.add(est);
    }

    /**
     * Measures rightward along rows cy and cy+1, keeping only pairs whose right cell is marked; if
     * neither qualifies, it falls back to row cy without that check.
     */
    protected static Pair<Integer, Double> horizontalEstimate(CellBitmap info, int cx, int cy)
    {
        List<Pair<Integer, Double>> items = new ArrayList<Pair<Integer, Double>>();
        addEstimate(items, measureStep(info, cx, cy, cx + 1, cy, true, true));
        addEstimate(items, measureStep(info, cx, cy + 1, cx + 1, cy + 1, true, true));
        if (items.size() <= 0)
            addEstimate(items, measureStep(info, cx, cy, cx + 1, cy, true, false));
        return combineEstimates(items);
    }

    /**
     * Vertical counterpart, measuring down columns cx and cx+1 and requiring the lower cell to be
     * flipped.
     */
    protected static Pair<Integer, Double> verticalEstimate(CellBitmap info, int cx, int cy)
    {
        List<Pair<Integer, Double>> items = new ArrayList<Pair<Integer, Double>>();
        addEstimate(items, measureStep(info, cx, cy, cx, cy + 1, false, true));
        addEstimate(items, measureStep(info, cx + 1, cy, cx + 1, cy + 1, false, true));
        if (items.size() <= 0)
            addEstimate(items, measureStep(info, cx, cy, cx, cy + 1, false, false));
        return combineEstimates(items);
    }

    /**
     * Spreads points evenly between neighbouring cells into a grid indexed by grid coordinates
     * relative to the first cell;
     * the grid size assumes the first and last cells hold the lowest and highest grid indexes.
     */
    public static VectorBitmap buildPointGrid(CellBitmap info)
    {
        // For example, first and last kinds (2,1) and (9,6) give an 8 by 6 grid.
        Cell rmin = info.getCell(0, 0);
        Cell rmax = info.getCell(info.width - 1, info.height - 1);
        int gridWidth = rmax.kind.getX() - rmin.kind.getX() + 1;
        int gridHeight = rmax.kind.getY() - rmin.kind.getY() + 1;
        VectorBitmap grid = new VectorBitmap(gridWidth, gridHeight);
        // The last row and column never start a block because the estimates look at x+1 and y+1.
        for (int y = 0; y < info.height - 1; ++y)
        {
            for (int x = 0; x < info.width - 1; ++x)
            {
                IntPoint cell = info.getCell(x, y).kind;
                FloatPoint virtPt = info.getCell(x, y).style;
                // estimate number in horizontal direction and point spacing
                Pair<Integer, Double> horizontal = horizontalEstimate(info, x, y);
                // A cell without a usable estimate writes no points of its own.
                if (null == horizontal)
                    continue;
                // estimate number in vertical direction and point spacing
                Pair<Integer, Double> vertical = verticalEstimate(info, x, y);
                if (null == vertical)
                    continue;
                // fill grid
                for (int iy = 0; iy < vertical.first; ++iy)
                {
                    for (int ix = 0; ix < horizontal.first; ++ix)
                    {
                        // Each block includes both end cells, so its last index along an axis
                        // matches the first index of the next block, which a later cell may
                        // overwrite. For example, kind X 2, rmin X 0 and horizontal (4, 5.25)
                        // cover indexes 2 to 5 at offsets 0, 5.25, 10.5 and 15.75.
                        grid.copyTo(ix + cell.getX() - rmin.kind.getX(), iy + cell.getY() - rmin.kind.getY(), new FloatPoint(virtPt.getX() + (float) (ix * horizontal.second), virtPt.getY() + (float) (iy * vertical.second)));
                    }
                }
            }
        }
        return grid;
    }
}
