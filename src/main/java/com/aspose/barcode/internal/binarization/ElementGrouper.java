package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.drawing.IntPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ElementGrouper
{
    private int minGroupSize;

    /** 
     Fraction of the candidate's width/height below which the point count
     of a row/column marks a split point between two parts of the candidate.
    */
    private static final float minRatio = 0.2f;

    public ElementGrouper(int minElementSize)
    {
        minGroupSize = minElementSize;
    }

    /** 
     Make a frequency histogram of rows of candidate image points
    
     @param points Candidate image points.
    */
    private Dictionary<Integer, Integer> RowHistogram(List<IntPoint> points, int minY, int maxY)
    {
        Dictionary<Integer, Integer> histogram = new Dictionary<Integer, Integer>();
        for (int i = minY; i <= maxY; i++)
        {
            histogram.set_Item(i, 0);
        }

        for (IntPoint point : points)
        {
            if (histogram.containsKey(point.getY()))
                histogram.set_Item(point.getY(), histogram.get_Item(point.getY()) + 1);
            else
                histogram.set_Item(point.getY(), 1);
        }

        return histogram;
    }

    /** 
     Make a frequency histogram of columns of candidate image points
    
     @param points Candidate image points.
    */
    private Dictionary<Integer, Integer> ColumnHistogram(List<IntPoint> points, int minX, int maxX)
    {
        Dictionary<Integer, Integer> histogram = new Dictionary<Integer, Integer>();
        for (int i = minX; i <= maxX; i++)
        {
            histogram.set_Item(i, 0);
        }

        for (IntPoint point : points)
        {
            if (histogram.containsKey(point.getX()))
                histogram.set_Item(point.getX(), histogram.get_Item(point.getX()) + 1);
            else
                histogram.set_Item(point.getX(), 1);
        }

        return histogram;
    }

    /** 
     Split candidate by rows and columns at histogram entries that are empty or below minRatio of the candidate's extent.
     Candidates with another dominant direction are returned unchanged.
    
     @param LOF Local orientation field representing weight of image points.
     @param c Candidate to split.
     @return List of split candidates.
    */
    public List<Candidate> Split(ExtendedOrientationField LOF, Candidate c)
    {
        List<Candidate> LC = new ArrayList<Candidate>();
        if (c.dominantDirection == 2)
        {
            for (Candidate row : SplitByRow(LOF, c))
                LC.addAll(SplitByColumn(LOF, row));
        }
        else if (c.dominantDirection == 0)
        {
            for (Candidate column : SplitByColumn(LOF, c))
                LC.addAll(SplitByRow(LOF, column));
        }
        else
            LC.add(c);
        return LC;
    }

    /** 
     Split candidate to more rows at rows that are empty or below minRatio of the candidate's width.
     If there is no such row returns the candidate.
    
     @param LOF Local orientation field representing weight of image points.
     @param c Candidate to split.
     @return List of split candidates.
    */
    private List<Candidate> SplitByRow(ExtendedOrientationField LOF, Candidate c)
    {
        List<Candidate> LCa = new ArrayList<Candidate>();

        // The parts of a split are not analysed, so their bounds are taken from their points.
        BoundingBox bounds = null != c.geometry.bounds ? c.geometry.bounds : new BoundingBox(c.points);
        int minY = bounds.getMinY();
        int maxY = bounds.getMaxY();
        int minX = bounds.getMinX();
        int maxX = bounds.getMaxX();

        Dictionary<Integer, Integer> lineHistogram = RowHistogram(c.points, minY, maxY);
        int len = maxX - minX;

        List<Integer> peaks = new ArrayList<Integer>();

        Dictionary.Enumerator enumerator = lineHistogram.getEnumerator();
        while (enumerator.hasNext())
        {
            KeyValuePair<Integer, Integer> each = enumerator.nextPair();
            if (each.getValue() != 0 && !(each.getValue() < len * minRatio))
                continue;

            peaks.add(each.getKey());
        }

        if (peaks.size() == 0) // no candidate
        {
            LCa.add(c);
            return LCa;
        }

        Collections.sort(peaks);

        List<List<IntPoint>> L = new ArrayList<List<IntPoint>>(); // Lanes
        for (int i = 0; i < peaks.size() + 1; i++)
            L.add(new ArrayList<IntPoint>());

        Iterator<IntPoint> iterator = c.points.createIterator();
        while (iterator.hasNext())
        {
            IntPoint point = iterator.next();
            int peakIndex = 0;
            for (int i = 0; i < peaks.size(); i++)
                if (point.getY() <= peaks.get(i))
                {
                    peakIndex = i;
                    break;
                }
                else
                    peakIndex = i + 1;

            L.get(peakIndex).add(point);
        }

        for (List<IntPoint> each : L)
        {

            if (each.size() * c.scale * c.scale < minGroupSize)
                continue;

            Candidate nc = new Candidate(minGroupSize);
            nc.scale = c.scale;
            nc.density = c.density;

            for (IntPoint each2 : each)
                nc.accumulate(LOF, each2.getX(), each2.getY());

            LCa.add(nc);
        }
        return LCa;
    }


    /** 
     Split candidate to more columns at columns that are empty or below minRatio of the candidate's height.
     If there is no such column returns the candidate.
    
     @param LOF Local orientation field representing weight of image points.
     @param c Candidate to split.
     @return List of split candidates.
    */
    private List<Candidate> SplitByColumn(ExtendedOrientationField LOF, Candidate c)
    {
        List<Candidate> LCa = new ArrayList<Candidate>();

        BoundingBox bounds = null != c.geometry.bounds ? c.geometry.bounds : new BoundingBox(c.points);
        int minY = bounds.getMinY();
        int maxY = bounds.getMaxY();
        int minX = bounds.getMinX();
        int maxX = bounds.getMaxX();

        Dictionary<Integer, Integer> columnHistogram = ColumnHistogram(c.points, minX, maxX);
        int len = maxY - minY;

        List<Integer> peaks = new ArrayList<Integer>();

        Dictionary.Enumerator enumerator = columnHistogram.getEnumerator();
        while (enumerator.hasNext())
        {
            KeyValuePair<Integer, Integer> each = enumerator.nextPair();
            if (each.getValue() != 0 && !(each.getValue() < len * minRatio))
                continue;

            peaks.add(each.getKey());
        }

        if (peaks.size() == 0) // no candidate
        {
            LCa.add(c);
            return LCa;
        }

        Collections.sort(peaks);

        List<List<IntPoint>> L = new ArrayList<List<IntPoint>>(); // Lanes
        for (int i = 0; i < peaks.size() + 1; i++)
            L.add(new ArrayList<IntPoint>());

        Iterator<IntPoint> iterator = c.points.createIterator();
        while (iterator.hasNext())
        {
            IntPoint point = iterator.next();
            int peakIndex = 0;
            for (int i = 0; i < peaks.size(); i++)
                if (point.getX() <= peaks.get(i))
                {
                    peakIndex = i;
                    break;
                }
                else
                    peakIndex = i + 1;

            L.get(peakIndex).add(point);
        }

        for (List<IntPoint> each : L)
        {

            if (each.size() * c.scale * c.scale < minGroupSize)
                continue;

            Candidate nc = new Candidate(minGroupSize);
            nc.scale = c.scale;
            nc.density = c.density;

            for (IntPoint each2 : each)
                nc.accumulate(LOF, each2.getX(), each2.getY());

            LCa.add(nc);
        }
        return LCa;
    }
}
