/*
 * Finds axis-aligned rectangles covered by many dark blobs of similar size. collectCellBlocks
 * labels connected regions of value 0, stores each blob's extreme pixels in a Quad and counts
 * blobs per pixel-count bucket of ten; selectSizeKeys then picks the frequent buckets. For each
 * chosen bucket, filterByModuleSize keeps the blobs near that size and derives a module size, and
 * the blobs go into a CellGrid with that cell size. groupConnectedCells then merges nearby
 * occupied cells, and each group of more than 30 blobs becomes one rectangle. The termination
 * check is polled between these stages and inside the loops.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.blob.BlobPair;
import com.aspose.barcode.internal.blob.BlobProcessor;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.geometry.Quad;
import com.aspose.barcode.internal.geometry.ShortPoint;
import com.aspose.barcode.internal.structures.CellGrid;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegionDetector
{
    /**
     * Rectangles from all selected buckets go into one list, so one area can yield several
     * rectangles if its blobs match more than one bucket.
     */
    public static List<com.aspose.barcode.internal.grid.Quad> detectRegions(ByteBitmap bitmap, TerminationCheck termination)
    {
        List<com.aspose.barcode.internal.grid.Quad> rects = new ArrayList<com.aspose.barcode.internal.grid.Quad>();
        termination.checkTerminated(true);
        // One-element array used as an out parameter; collectCellBlocks stores a new histogram in
        // it.
        Dictionary<Integer, Integer>[] sizeHistogram = new Dictionary[1];
        List<Quad> blocks = collectCellBlocks(bitmap, ((byte) 0), sizeHistogram, termination);
        for (int key : selectSizeKeys(sizeHistogram[0]))
        {
            int sizeKey = key;
            termination.checkTerminated(true);
            final int[] moduleSizeOut = new int[1];
            moduleSizeOut[0] = 0;
            // moduleSizeOut receives the average size of the kept blobs, converted to an int.
            List<Quad> matching = filterByModuleSize(blocks, sizeKey, moduleSizeOut);
            int moduleSize = moduleSizeOut[0];
            if (moduleSize <= 0)
            {
                continue;
            }
            // If no block falls in the size window, the average in filterByModuleSize is taken
            // over an empty list and moduleSize is zero; that size key is skipped above.
            int columns = bitmap.width / moduleSize;
            int rows = bitmap.height / moduleSize;
            termination.checkTerminated(true);
            CellGrid grid = new CellGrid(columns, rows, moduleSize);
            grid.addElements(matching);
            termination.checkTerminated(true);
            List<List<Quad>> groups = groupConnectedCells(grid, termination);
            List<List<Quad>> largeGroups = new ArrayList<List<Quad>>();
            for (List<Quad> group : groups)
            {
                // Groups emptied by merging have size 0, so this filter drops them together with
                // small groups.
                if (group.size() > 30)
                {
                    largeGroups.add(group);
                }
            }
            for (int j = 0; j < largeGroups.size(); j++)
            {
                List<Quad> region = largeGroups.get(j);
                // The extremes start at opposite bounds so the first cell sets them. Because of
                // the field reuse in collectCellBlocks, bottomRight is a blob's rightmost pixel,
                // center its bottommost, topRight its leftmost and bottomLeft its topmost.
                IntPoint leftmost = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
                IntPoint rightmost = new IntPoint(0, 0);
                IntPoint topmost = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
                IntPoint bottommost = new IntPoint(0, 0);
                for (int indexCell = 0; indexCell < region.size(); indexCell++)
                {
                    Quad cell = region.get(indexCell);
                    if (rightmost.getX() < cell.bottomRight.getX())
                    {
                        cell.bottomRight.copyTo(rightmost);
                    }
                    if (bottommost.getY() < cell.center.getY())
                    {
                        cell.center.copyTo(bottommost);
                    }
                    if (leftmost.getX() > cell.topRight.getX())
                    {
                        cell.topRight.copyTo(leftmost);
                    }
                    if (topmost.getY() > cell.bottomLeft.getY())
                    {
                        cell.bottomLeft.copyTo(topmost);
                    }
                }
                // These are the corners of the bounding box of the whole group, passed to the grid
                // Quad in the order (left, top), (right, top), (left, bottom), (right, bottom).
                IntPoint item = new IntPoint(leftmost.getX(), bottommost.getY());
                IntPoint point2 = new IntPoint(leftmost.getX(), topmost.getY());
                IntPoint point3 = new IntPoint(rightmost.getX(), topmost.getY());
                IntPoint point4 = new IntPoint(rightmost.getX(), bottommost.getY());
                com.aspose.barcode.internal.grid.Quad rectangle2 = new com.aspose.barcode.internal.grid.Quad(point2, point3, item, point4);
                rects.add(rectangle2);
            }
        }
        return rects;
    }

    /**
     * Returns one Quad per blob in the order the blob processor reports them. It also fills
     * sizeHistogram[0] with a fresh map from count/10 to the number of blobs in that bucket.
     */
    public static List<Quad> collectCellBlocks(ByteBitmap bitmap, byte blobValue, Dictionary<Integer, Integer>[] sizeHistogram, TerminationCheck termination)
    {
        List<BlobPair> pairs = BlobProcessor.findRegions(bitmap, blobValue, termination);
        sizeHistogram[0] = new Dictionary<Integer, Integer>();
        List<Quad> blocks = new ArrayList<Quad>(pairs.size());
        for (BlobPair blob : pairs)
        {
            termination.checkTerminated(true);
            IntPoint leftmost = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
            IntPoint rightmost = new IntPoint(0, 0);
            IntPoint topmost = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
            IntPoint bottommost = new IntPoint(0, 0);
            // Scans every pixel of the blob, keeping one pixel per extreme side; the comparisons
            // are strict, so ties keep the earlier pixel.
            for (int index = 0; index < blob.region.size(); index++)
            {
                ShortPoint point = blob.region.get(index);
                if (rightmost.getX() < point.column)
                {
                    rightmost = point.toPoint();
                }
                if (bottommost.getY() < point.row)
                {
                    bottommost = point.toPoint();
                }
                if (leftmost.getX() > point.column)
                {
                    leftmost = point.toPoint();
                }
                if (topmost.getY() > point.row)
                {
                    topmost = point.toPoint();
                }
            }
            Quad quadrangle = new Quad();
            // Midpoint of the bounding box using integer division: columns 10 to 15 give a center
            // column of 12.
            int centerX = (leftmost.getX() + rightmost.getX()) / 2;
            int centerY = (topmost.getY() + bottommost.getY()) / 2;
            // The Quad fields are reused rather than used as corners: topLeft holds the box
            // midpoint, topRight the leftmost pixel, bottomRight the rightmost, bottomLeft the
            // topmost and center the bottommost. detectRegions and filterByModuleSize read them
            // with these meanings.
            quadrangle.topLeft = new IntPoint(centerX, centerY);
            quadrangle.topRight = leftmost;
            quadrangle.bottomRight = rightmost;
            quadrangle.bottomLeft = topmost;
            quadrangle.center = bottommost;
            quadrangle.count = blob.region.size();
            blocks.add(quadrangle);
            // Buckets are ten pixels wide, so a blob of 87 pixels falls under key 8.
            int key = quadrangle.count / 10;
            if (!sizeHistogram[0].containsKey(key))
            {
                sizeHistogram[0].add(key, 0);
            }
            sizeHistogram[0].set(key, sizeHistogram[0].get(key) + 1);
        }
        return blocks;
    }

    /**
     * Makes one pass over the grid, column by column. Each occupied cell either joins the group
     * that already lists its coordinates or starts a new group, and then pulls in occupied cells
     * up to three columns right and three rows down. The result is indexed by group id, and a
     * group absorbed by a merge stays in the list as an empty entry.
     */
    private static List<List<Quad>> groupConnectedCells(CellGrid grid, TerminationCheck termination)
    {
        List<List<Quad>> list = new ArrayList<List<Quad>>();
        Dictionary<Integer, List<IntPoint>> groupCells = new Dictionary<Integer, List<IntPoint>>();
        int nextGroup = 0;
        for (int i = 0; i < grid.width; i++)
        {
            termination.checkTerminated(true);
            for (int j = 0; j < grid.height; j++)
            {
                int otherGroup;
                IntPoint cellPoint = new IntPoint(i, j);
                if (grid.getCell(i, j) != null)
                {
                    int target = findGroupIndex(groupCells, cellPoint.copy());
                    if (target == -1)
                    {
                        target = nextGroup;
                        groupCells.add(nextGroup, new ArrayList<IntPoint>());
                        groupCells.get(target).add(cellPoint.copy());
                        list.add(new ArrayList<Quad>());
                        list.get(target).addAll(grid.getCell(i, j));
                        nextGroup++;
                    }
                    // Only non-negative offsets are scanned; a cell to the left or above is linked
                    // when that cell is visited itself and reaches this one.
                    int u = 0;
                    while (u <= 3)
                    {
                        for (int v = 0; v <= 3; v++)
                        {
                            IntPoint neighbor = new IntPoint(i + u, j + v);
                            if (!((u == 0) && (v == 0)))
                            {
                                if (((i + u) < 0) || (((j + v) < 0) || (((i + u) >= grid.width) || ((j + v) >= grid.height))))
                                {
                                    continue;
                                }
                                if (grid.getCellAt(neighbor.copy()) != null)
                                {
                                    otherGroup = findGroupIndex(groupCells, neighbor.copy());
                                    // An unclaimed neighbour is claimed by the current group, both
                                    // its coordinates and its blocks.
                                    if (otherGroup == -1)
                                    {
                                        groupCells.get(target).add(neighbor.copy());
                                        list.get(target).addAll(grid.getCellAt(neighbor.copy()));
                                    }
                                    else if (otherGroup != target)
                                    {
                                        // Merge the other group into the current one
                                        groupCells.get(target).addAll(new ArrayList<IntPoint>(groupCells.get(otherGroup)));
                                        list.get(target).addAll(new ArrayList<Quad>(list.get(otherGroup)));
                                        // The absorbed group is emptied rather than removed, so
                                        // group ids stay valid indexes into both list and
                                        // groupCells.
                                        groupCells.get(otherGroup).clear();
                                        list.get(otherGroup).clear();
                                    }
                                }
                            }
                        }
                        u++;
                    }
                }
            }
        }
        return list;
    }

    /**
     * intercept is a histogram bucket key. Blobs whose pixel count lies within 25% of the bucket
     * midpoint key*10+5 are kept: for key 8 the midpoint is 85, and counts 64 through 106 pass.
     */
    private static List<Quad> filterByModuleSize(List<Quad> blocks, int intercept, int[] moduleSizeOut)
    {
        List<Quad> list = new ArrayList<Quad>();
        float sizeSum = 0;
        for (Quad quadrangle : blocks)
        {
            int expectedCount = ((intercept * 10) + 5);
            if ((quadrangle.count >= (0.75F * expectedCount)) && (quadrangle.count <= (1.25F * expectedCount)))
            {
                // Blob size is the mean of its height and width measured between extreme pixels,
                // for example height 9 and width 7 give 8.
                float size = ((quadrangle.center.getY() - quadrangle.bottomLeft.getY()) + (quadrangle.bottomRight.getX() - quadrangle.topRight.getX()));
                size /= 2;
                list.add(quadrangle);
                sizeSum += size;
            }
        }
        moduleSizeOut[0] = ObjectConverter.toInt((sizeSum / list.size()) + 0.5F, 13);
        return list;
    }

    /**
     * Searches every group's coordinate list and returns the key of the last group found
     * containing p, or -1 if none does.
     */
    private static int findGroupIndex(Dictionary<Integer, List<IntPoint>> d, IntPoint p)
    {
        int num = -1;
        Iterator iterator = d.getKeys().getIterator();
        while (iterator.hasNext())
        {
            int target = (Integer) iterator.next();
            if (d.get(target).contains(p))
            {
                num = target;
            }
        }
        return num;
    }

    /**
     * Keeps bucket keys above 3, meaning blobs of at least 40 pixels, that occur in more than 10
     * blobs. Only if none qualify are frequent keys 0 to 3 used. The dictionary's iteration order
     * sets the order in which detectRegions processes the buckets.
     */
    private static List<Integer> selectSizeKeys(Dictionary<Integer,Integer> p)
    {
        List<Integer> list = new ArrayList<Integer>();
        Iterator iterator = p.getEntryIterator();
        while (iterator.hasNext())
        {
            KeyValuePair pair = (KeyValuePair) iterator.next();
            if ((((Integer) pair.getValue()).intValue() > 10) && (((Integer) pair.getKey()).intValue() > 3))
            {
                list.add((Integer) pair.getKey());
            }
        }
        if (list.size() == 0)
        {
            // Fall back to the small size buckets that occur often
            Iterator iterator2 = p.getEntryIterator();
            while (iterator2.hasNext())
            {
                KeyValuePair pair2 = (KeyValuePair) iterator2.next();
                if ((((Integer) pair2.getKey()).intValue() <= 3) && (((Integer) pair2.getValue()).intValue() > 10))
                {
                    list.add((Integer) pair2.getKey());
                }
            }
        }
        return list;
    }
}
