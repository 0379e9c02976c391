/*
 * Samples a large module grid, at least 32 modules on each side, by splitting it into tiles whose
 * count per axis comes from the matching DataMatrixVersion's alignment pitch. buildCells cuts the
 * region's bounding box into one rectangle per tile and snaps the grid's outer edges to nearby
 * image features. Each tile gets sample coordinates from RegionSampler.computeSamplePoints, which
 * EdgeRefiner, CoordinateAdjuster and shiftPeaks then refine before BinaryGridSampler reads it.
 * The tile frames are then copied module by module into one ScanFrame for the whole grid. As a
 * Check, matches takes the image, region, threshold and grid size from the context and adds that
 * frame.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.aztec.DataMatrixVersion;
import com.aspose.barcode.internal.sampling.BinaryGridSampler;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.detect.EdgeRefiner;
import com.aspose.barcode.internal.detect.CoordinateAdjuster;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.GridSize;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.grid.Quad;

import java.util.List;

public class GridSampler implements Check {
    /// <inheritdoc/>
    @Override
    public final boolean matches(Context context) {
        //Sample bitmap
        context.reset(this);
        DetectorContext ctx = (DetectorContext)context.findInstance(DetectorContext.class);
        GridSize size = (GridSize)context.findInstance(GridSize.class);
        // When the context is not done, false is returned before either looked-up value is used.
        if (!context.isDone()) {
            return false;
        }
        
        // The last flag is passed as true; once this point is reached the frame is appended and
        // the check reports success.
        ScanFrame frame = sampleGrid(ctx.image, ctx.region, size.x, size.y, ctx.threshold, true);
        context.add(frame);
        return true;
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="region">Quad.</param>
    /// <param name="width">Width.</param>
    /// <param name="height">Height.</param>
    /// <param name="threshold">Threshold.</param>
    /// <param name="fromDataMatrix">fromDataMatrix.</param>
    /// <returns>Scan frame.</returns>
    public static ScanFrame sampleGrid(final ByteBitmap image, final Quad region, final int width, final int height, final int threshold, final boolean fromDataMatrix)
    {
        // Grids under 32 modules on either side yield null, as does a size for which findVersion
        // finds no version.
        if (width < 32 || height < 32)
        {
            return null;
        }
        
        // findVersion takes the height first, then the width.
        DataMatrixVersion version = DataMatrixVersion.findVersion(height, width);
        if (version == null) return null;

        Pair pitch = version.getAlignmentPitch();
        final int pitchX = (Integer) pitch.first;
        final int pitchY = (Integer) pitch.second;
        // frames is indexed [row][column], with row below pitchX and column below pitchY, the same
        // order the fill loop uses.
        ScanFrame[][] frames = new ScanFrame[pitchX][pitchY];
        
        IntRect bounds = region.getBounds();
        
        // Integer division, so modules past the last whole tile belong to no tile: width 34 with
        // pitchX 4 gives frameWidth 8, leaving x 32 and 33 outside.
        int frameWidth = width / pitchX;
        int frameHeight = height / pitchY;
        
        Quad cells[][] = buildCells(image, pitchX, pitchY, bounds.copy());
        for (int row = 0; row < pitchX; row++)
        {
            for (int column = 0; column < pitchY; column++)
            {
                IntList[] list1 = new IntList[] { null };
                IntList[] list2 = new IntList[] { null };
                // Fills list1 with frameHeight vertical positions and list2 with frameWidth
                // horizontal positions inside this tile's rectangle; the one-element arrays act as
                // out parameters.
                RegionSampler.computeSamplePoints(image, frameWidth, frameHeight, cells[row][column], list1, list2);
                IntList px = list1[0];
                IntList py = list2[0];
                // refineAlongY receives the px already refined along X, so the two refinements
                // depend on this order.
                px = EdgeRefiner.refineAlongX(image, px, py);
                py = EdgeRefiner.refineAlongY(image, px, py);
                list1[0] = px;
                // The adjusters take one list through a holder that may be replaced and the other
                // directly, so each holder is refilled before the call and read back after it to
                // keep px and py current.
                CoordinateAdjuster.adjustCoordinates(image, list1, py);
                px = list1[0];
                list2[0] = py;
                CoordinateAdjuster.adjustCoordinatesAlt(image, px, list2);
                py = list2[0];
                list1[0] = px;
                // Both lists get the same spacing correction: gaps strictly between 3 and 6 pixels
                // count as regular, and any other point is nudged by 2.
                shiftPeaks(3, 6, 2, list1);
                px = list1[0];
                list2[0] = py;
                shiftPeaks(3, 6, 2, list2);
                py = list2[0];
                // py, the horizontal list with frameWidth entries, is passed before px, the
                // vertical list with frameHeight entries, at level 128.
                ScanFrame frame = new BinaryGridSampler().sample(image, py.size(), px.size(),128, py, px, false, 0, 0);
                frames[row][column] = frame;
            }
        }
        
        // The combined frame spans the whole grid and keeps the source image, with no grid
        // reference.
        ScanFrame result = new ScanFrame(width, height);
        result.grid = null;
        result.bitmap = image;

        // Module size in pixels, rounded to nearest: a 222-pixel-wide region over 40 modules gives
        // 5.55 + 0.5 = 6.05, which truncates to 6.
        result.cellWidth = (int) ((float) region.getWidth() / width + 0.5f);
        result.cellHeight = (int) ((float) region.getHeight() / height + 0.5f);

        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                try
                {
                    // Each module maps to a tile and to a position inside it: with frameWidth 8
                    // and frameHeight 10, module (19, 23) reads tile column 2, row 2 at (3, 3).
                    int column = x / frameWidth;
                    int row = y / frameHeight;
                    result.setValue(x, y, frames[row][column].get(x % frameWidth, y % frameHeight));
                }
                catch (RuntimeException e)
                {
                    // Positions outside the sampled frames are left unset.
                }
            }
        }

        return result;
    }
    
    /// <param name="image">GrayImage.</param>
    /// <param name="width">Width.</param>
    /// <param name="height">Height.</param>
    /// <param name="bounds">Quad.</param>
    /// <returns>Grid of cell regions.</returns>
    private static Quad[][] buildCells(ByteBitmap image, int width, int height, IntRect bounds)
    {
        // Here width and height are the tile counts; frameWidth and frameHeight are the tile size
        // in pixels.
        int frameWidth = bounds.getWidth() / width;
        int frameHeight = bounds.getHeight() / height;

        Quad cells[][] = new Quad[width][height];
        for (int x = 0; x < width; x++)
        {
            for (int y = 0; y < height; y++)
            {
                // Tile origins are scaled from the bounds origin and not accumulated, so rounding
                // does not drift: a 100-pixel box split into 3 tiles starts them at 0, 33 and 66.
                int left = bounds.getLeft() + (x * bounds.getWidth()) / width;
                int top = bounds.getTop() + (y * bounds.getHeight()) / height;
                // right and bottom are set from the unsnapped left and top, so snapping left or
                // top below only changes the cell's size.
                int bottom = top + frameHeight;
                int right = left + frameWidth;
                
                List<Integer> alignedPoints;
                // Because offsetMax is 0, any found position that differs from the current edge
                // replaces it.
                int offsetMax = 0;
                if (x == 0)
                {
                    // Only sides on the outside of the grid are snapped. The search runs from 5
                    // pixels inside the edge to 5 pixels outside it, clamped at 0, over the rows
                    // top to bottom, and the first returned position becomes the new edge.
                    alignedPoints = ImageOps.findProfileRuns(image, left + 5, MathUtils.max(0, left - 5), top, bottom, -1, true, 235);
                    if (alignedPoints.size() > 0 && MathUtils.abs(alignedPoints.get(0) - left) > offsetMax)
                    {
                        left = alignedPoints.get(0);
                    }
                }
                
                if (y == 0)
                {
                    // The top search spans left to right, using the already snapped left in the
                    // first column.
                    alignedPoints = ImageOps.findProfileRuns(image, top + 5, MathUtils.max(0, top - 5), left, right, -1, false, 235);
                    if (alignedPoints.size() > 0 && MathUtils.abs(alignedPoints.get(0) - top) > offsetMax)
                    {
                        top = alignedPoints.get(0);
                    }
                }
                
                if (x == width - 1)
                {
                    // Right and bottom searches are clamped to the image width and height instead
                    // of 0.
                    alignedPoints = ImageOps.findProfileRuns(image, right - 5, MathUtils.min(image.width, right + 5), top, bottom, 1, true, 235);
                    if (alignedPoints.size() > 0 && MathUtils.abs(alignedPoints.get(0) - right) > offsetMax)
                    {
                        right = alignedPoints.get(0);
                    }
                }
                
                if (y == height - 1)
                {
                    alignedPoints = ImageOps.findProfileRuns(image, bottom - 5, MathUtils.min(image.height, bottom + 5), left, right, 1, false, 235);
                    if (alignedPoints.size() > 0 && MathUtils.abs(alignedPoints.get(0) - bottom) > offsetMax)
                    {
                        bottom = alignedPoints.get(0);
                    }
                }
                
                // Cells are stored [x][y], which sampleGrid reads as [row][column] in its pitchX
                // and pitchY loops.
                cells[x][y] = new Quad(new IntRect(left, top, right - left, bottom - top));
            }
        }
        
        return cells;
    }
    
    /// <param name="min">Min.</param>
    /// <param name="max">Max.</param>
    /// <param name="correction">Correction.</param>
    /// <param name="points">List of int points.</param>
    public static void shiftPeaks(int min, int max, int correction, IntList[] points)
    {
        // Only interior points are visited, so a list of fewer than three points is left
        // unchanged. Points are updated in place, so the next point's diff1 uses this point's new
        // value.
        for (int i = 1; i < points[0].size() - 1; i++)
        {
            int diff1 = points[0].get(i) - points[0].get(i - 1);
            int diff2 = points[0].get(i + 1) - points[0].get(i);
            // A point with at least one neighbouring gap strictly inside (min, max) is left alone.
            if ((diff1 > min && diff1 < max) || (diff2 > min && diff2 < max))
            {
                continue;
            }
            
            // Otherwise the point moves by correction toward its larger gap. With (3, 6, 2), the
            // run 10, 17, 19 has gaps 7 and 2, so 17 becomes 15; the next point then sees a gap of
            // 4 and stays put. When the gaps are equal, the point moves up.
            if (diff1 > diff2)
            {
                points[0].setItem(i, points[0].get(i) + (-correction));
            }
            
            else
            {
                points[0].setItem(i, points[0].get(i) + correction);
            }
        }
    }
}
