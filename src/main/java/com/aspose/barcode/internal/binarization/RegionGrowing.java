/*
 * Groups cells of an orientation field into regions by flood fill, using the field's mask as a
 * visited marker: a cell joins only while its mask is 0 and is set to 0xFF when it does.
 * findRegions seeds fills from unvisited cells, strongest bins of primary response first, creating
 * one Candidate per seed. canGrow admits a cell only while its values stay within a ratio of the
 * candidate's means. refineRegions analyzes each candidate, keeps those passing isCandidate,
 * splits or regrows some others, and records counts and areas in a Window.
 */
package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.ResourceHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class RegionGrowing
{
    /**
     * Capacity passed to every Candidate and to the ElementGrouper.
     */
    private static final int MAX_REGION_SIZE = 15 * 100;

    /**
     * Rejects cells that are out of bounds, already marked, or whose value differs from the
     * candidate's mean by a ratio above contrast. It tests the dominant direction first, then the
     * primary response. With contrast 1.9, the pair 10 and 18 gives 1.8 and passes, while 10 and
     * 20 gives 2.0 and fails. A zero minimum with a positive maximum gives infinity and fails,
     * while two zeros give NaN, which passes.
     */
    public static boolean canGrow(ExtendedOrientationField field,
                                  Candidate candidate, int x, int y, float contrast)
    {
        if (x < 0)
        {
            return false;
        }
        if (y < 0)
        {
            return false;
        }
        if (field.getMask().width <= x)
        {
            return false;
        }
        if (field.getMask().height <= y)
        {
            return false;
        }

        if (field.getMask().getValue(x, y) != 0)
        {
            return false;
        }

        float orientationValue = field.getMatrixByIndex(candidate.dominantDirection).get(x, y);
        float energyValue = candidate.meanEnergies[candidate.dominantDirection];
        float minimum = MathUtils.min(orientationValue, energyValue);
        float maximum = MathUtils.max(orientationValue, energyValue);
        if (contrast < maximum / minimum)
        {
            return false;
        }

        float primaryValue = field.getPrimary().get(x, y);
        energyValue = candidate.meanEnergy;
        minimum = MathUtils.min(primaryValue, energyValue);
        maximum = MathUtils.max(primaryValue, energyValue);
        if (contrast < maximum / minimum)
        {
            return false;
        }
        return true;
    }

    /**
     * On success the cell enters the next frontier, is marked so no later test admits it, and is
     * accumulated into the candidate.
     */
    public static boolean growPixel(ExtendedOrientationField field,
                                    Candidate candidate,
                                    List<IntPoint> aux,
                                    int x, int y,
                                    float contrast)
    {
        if (canGrow(field, candidate, x, y, contrast))
        {
            aux.add(new IntPoint(x, y));
            field.getMask().setValue(x, y, (byte) 0xFF);
            candidate.accumulate(field, x, y);
            return true;
        } else
        {
            return false;
        }
    }

    public static void growRegion(ExtendedOrientationField image, Candidate candidate, IntPoint basePixel)
    {
        floodFill(image, candidate, basePixel.copy(), 1.9f);
    }

    /**
     * Marks and accumulates the seed without testing it, then grows in waves: each wave tests the
     * 8 neighbours of every cell the previous wave added, and growth stops once a wave adds
     * nothing. The second loop repeats this from a copy of every point in candidate.points.
     * Neighbours rejected earlier are therefore tested again against the candidate's values at
     * that point.
     */
    public static void floodFill(ExtendedOrientationField field,
                                 Candidate candidate, IntPoint currentPixel, float contrast)
    {
        List<IntPoint> aux0 = new ArrayList<IntPoint>();
        aux0.add(currentPixel.copy());
        field.getMask().setValue(currentPixel.getX(), currentPixel.getY(), (byte) 0xFF);
        candidate.accumulate(field, currentPixel.getX(), currentPixel.getY());

        List<IntPoint> aux1;
        while (0 < aux0.size())
        {
            aux1 = new ArrayList<IntPoint>();
            Iterator<IntPoint> it0 = aux0.iterator();
            try
            {
                while (it0.hasNext())
                {
                    currentPixel = it0.next();
                    int x = currentPixel.getX();
                    int y = currentPixel.getY();

                    // Every cell in the current wave is already marked, so the centre offset (0,
                    // 0) is always rejected by canGrow.
                    for (int dy = -1; dy <= 1; dy++)
                    {
                        for (int dx = -1; dx <= 1; dx++)
                        {
                            growPixel(field, candidate, aux1, x + dx, y + dy, contrast);
                        }
                    }
                }
            } finally
            {
                if (ObjectConverter.isInstanceOf(it0, ResourceHandle.class))
                {
                    ((ResourceHandle) it0).dispose();
                }
            }
            aux0 = aux1;
        }

        aux0 = new ArrayList<IntPoint>();
        aux0.addAll(candidate.points);
        while (0 < aux0.size())
        {
            aux1 = new ArrayList<IntPoint>();
            Iterator<IntPoint> it0 = aux0.iterator();
            try
            {
                while (it0.hasNext())
                {
                    currentPixel = it0.next();
                    int x = currentPixel.getX();
                    int y = currentPixel.getY();

                    for (int dy = -1; dy <= 1; dy++)
                    {
                        for (int dx = -1; dx <= 1; dx++)
                        {
                            growPixel(field, candidate, aux1, x + dx, y + dy, contrast);
                        }
                    }
                }
            } finally
            {
                if (ObjectConverter.isInstanceOf(it0, ResourceHandle.class))
                {
                    ((ResourceHandle) it0).dispose();
                }
            }
            aux0 = aux1;
        }
    }

    /**
     * Puts unmarked cells into n bins by primary response. The step is (max - min) / (n - 1) over
     * all cells, and each cell goes to bin roundHalfEven((value - min) / step). With min 0, max 99
     * and n = 100 the step is 1, so 42.5 lands in bin 42 and 99 in the last bin. If all values are
     * equal, the step falls back to the maximum.
     */
    protected static List<IntPoint>[] groupByIntensity(ExtendedOrientationField image, int n)
    {

        List<IntPoint>[] result = new ArrayList[n];
        for (int k = 0; k < result.length; k++)
        {
            result[k] = new ArrayList<IntPoint>();
        }

        float[] primaryArr = image.getPrimary().data;
        float minimum = primaryArr[0];
        float maximum = primaryArr[0];
        for (int k = 0; k < primaryArr.length; k++)
        {
            if (primaryArr[k] < minimum)
            {
                minimum = primaryArr[k];
            }
            if (maximum < primaryArr[k])
            {
                maximum = primaryArr[k];
            }
        }


        float denom = maximum - minimum;
        denom /= n - 1;
        if (denom == 0.0f)
        {
            denom = maximum;
        }
        int width = image.getPrimary().width;
        int height = image.getPrimary().height;
        int index;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                if (image.getMask().getValue(x, y) == 0)
                {
                    index = (int) MathUtils.roundHalfEven((image.getPrimary().get(x, y) - minimum) / denom);
                    result[index].add(new IntPoint(x, y));
                }
            }
        }

        return result;
    }

    /**
     * After the reversal the highest-response bin comes first. A pixel seeds a fill only if its
     * mask is still 0, because earlier fills may have absorbed it. Each seed yields one Candidate
     * carrying K as scale and Q as density.
     */
    public static List<Candidate> findRegions(ExtendedOrientationField image, ByteBitmap shape, int K, int Q)
    {
        List<Candidate> aux = new ArrayList<Candidate>();

        int numBins = 100;
        List<IntPoint>[] binsList = groupByIntensity(image, numBins);
        NetArray.reverseAll(NetArray.wrap((Object) binsList));

        List<IntPoint> bin;
        int binNumber;
        for (binNumber = 0; binNumber < binsList.length; binNumber++)
        {
            bin = binsList[binNumber];
            for (int k = 0; k < bin.size(); k++)
            {
                IntPoint currentPixel = bin.get(k).copy();
                int y = currentPixel.getY();
                int x = currentPixel.getX();
                if (image.getMask().getValue(x, y) == 0)
                {
                    Candidate region = new Candidate(MAX_REGION_SIZE);
                    region.scale = K;
                    region.density = Q;
                    floodFill(image, region, new IntPoint(x, y), 1.9f);
                    aux.add(region);
                }
            }
        }
        return aux;
    }

    /**
     * Runs analyze on every candidate. The Window fields are filled as follows: area counts
     * candidates, filledCount counts boxes of at most 2 cells or with startAngle 0, and minDim
     * keeps the largest box area among kept candidates.
     */
    public static List<Candidate> refineRegions(List<Candidate> candidates,
                                                ExtendedOrientationField input,
                                                ByteBitmap shape,
                                                int K, int Q,
                                                int minSize, int maxSize,
                                                Window[] info
    )
    {
        List<Candidate> regions2 = new ArrayList<Candidate>();
        info[0] = new Window();
        info[0].matrix = shape;

        int boundsArea = 0;
        info[0].area = 0;

        ElementGrouper zoneSeparator = new ElementGrouper(MAX_REGION_SIZE);
        Iterator<Candidate> it1 = candidates.iterator();
        try
        {
            while (it1.hasNext())
            {
                Candidate current = it1.next();

                current.analyze(shape);
                info[0].area++;
                // Bounding-box area of the current region; hits keeps the running maximum.
                boundsArea = current.geometry.bounds.getWidth() * current.geometry.bounds.getHeight();
                if (info[0].hits < boundsArea)
                {
                    info[0].hits = boundsArea;
                }
                if (boundsArea <= 2 || current.geometry.startAngle == 0.0)
                {
                    info[0].filledCount++;
                }
                if (!current.isCandidate(shape, minSize, maxSize))
                {
                    // The product of startAngle and endAngle is the area that the point count is
                    // measured against.
                    float boxArea = (float) (current.geometry.startAngle * current.geometry.endAngle);
                    float elementArea = (float) current.points.size();
                    float ratio = elementArea / boxArea;
                    // Below 0.44 the region is split and only parts passing isCandidate are kept.
                    // From 0.44 up to 0.5 it is regrown, and at 0.5 or more it is dropped. For an
                    // area of 100, 40 points split, 47 regrow and 60 drop.
                    if (ratio < 0.44f)
                    {
                        List<Candidate> aux = zoneSeparator.Split(input, current);
                        for (int k = 0; k < aux.size(); k++)
                        {
                            Candidate part = aux.get(k);
                            part.analyze(shape);
                            if (part.isCandidate(shape, minSize, maxSize))
                            {
                                regions2.add(part);
                            }
                        }
                    } else
                    {
                        // Points are unmarked first because canGrow rejects marked cells; regrowth
                        // then starts at the first point with the tighter ratio 1.75.
                        if (elementArea * 2.0f < boxArea)
                        {

                            for (int k = 0; k < current.points.size(); k++)
                            {
                                input.getMask().setValue(current.points.get(k).getX(), current.points.get(k).getY(), (byte) 0);
                            }

                            Candidate region = new Candidate(MAX_REGION_SIZE);
                            region.scale = K;
                            region.density = Q;
                            floodFill(input, region, (current.points.get(0)), 1.75f);
                            region.analyze(shape);
                            if (region.isCandidate(shape, minSize, maxSize))
                            {
                                regions2.add(region);
                            }
                        }
                    }

                    continue;
                } else
                {
                    regions2.add(current);
                    if (info[0].minDim < boundsArea)
                    {
                        info[0].minDim = boundsArea;
                    }
                }
            }
        } finally
        {
            if (ObjectConverter.isInstanceOf(it1, ResourceHandle.class))
            {
                ((ResourceHandle) it1).dispose();
            }
        }
        return regions2;
    }
}
