/*
 * Base for spatial indexes of rectangle items: subclasses store RectEntry wrappers and return
 * candidate entries, while this class wraps inputs and unwraps results. Queries inflate the area
 * by a margin, take candidates from queryEntries, then keep only entries whose stored bounds
 * intersect the inflated area. contains matches candidates against the item with equals. The
 * centroid helpers average rectangle centres from stored bounds.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.collections.ItemList;

import java.util.ArrayList;
import java.util.List;

public abstract class RectIndex<T extends RectProvider>
{
    protected abstract List<RectEntry<T>> queryEntries(IntRect area);
    protected abstract List<RectEntry<T>> allEntries();
    protected abstract void setEntries(List<RectEntry<T>> items);
    
    protected abstract void insertEntry(RectEntry<T> item);
    protected abstract void removeEntry(RectEntry<T> item);
    
    public abstract void clear();

    
    
    
    /**
     * Inflates a copy, so the caller's rectangle keeps its size.
     */
    protected IntRect inflateRect(IntRect r, int amount)
    {
        IntRect area = r.copy();
        area.inflateBy(amount, amount);
        return area;
    }
    
    /**
     * Averages rectangle centres and rounds half up. For (0,0,10,10) and (20,0,10,4), the centres
     * (5,5) and (25,2) average to (15,3.5), giving (15,4). An empty list divides by zero, and the
     * NaN casts to 0.
     */
    protected IntPoint centroid(List<RectEntry<T>> input)
    {
        int sum_x = 0;
        int sum_y = 0;
        
        for(int i = 0; i < input.size(); i++)
        {
            IntRect bounds = input.get(i).bounds;
            sum_x += (bounds.getX() + (bounds.getWidth() / 2));
            sum_y += (bounds.getY() + (bounds.getHeight() / 2));
        }

        double mean_x = ((double)sum_x) / input.size();
        double mean_y = ((double)sum_y) / input.size();

        return new IntPoint((int)(mean_x + 0.5), (int)(mean_y + 0.5));
    }
    
    /**
     * Compares each entry's top-left corner, not its centre, with the centroid, and returns a copy
     * of the nearest one; on ties the earliest wins. Needs a non-empty list.
     */
    protected IntPoint closestToCentroid(List<RectEntry<T>> input)
    {
        IntPoint result = centroid(input).copy();
        IntPoint refPt = input.get(0).bounds.getLocation().copy();
        int minDist = (((result.getX() - refPt.getX()) * (result.getX() - refPt.getX()))
            + ((result.getY() - refPt.getY()) * (result.getY() - refPt.getY())));

        for (int i = 0; i < input.size(); i++)
        {
            IntPoint pt = input.get(i).bounds.getLocation();
            int dx = result.getX() - pt.getX();
            int dy = result.getY() - pt.getY();
            int dist = ((dx * dx) + (dy * dy));

            if (dist < minDist)
            {
                minDist = dist;
                pt.copyTo(refPt);
            }
        }

        return refPt;
    }
    
    public List<T> items()
    {
        List<RectEntry<T>> tmp = this.allEntries();
        List<T> items = new ArrayList<T>(tmp.size());
        for(int i = 0; i < tmp.size(); i++)
        {
            items.add(tmp.get(i).item);
        }
        
        return items;
    }
    
    /**
     * The second intersects test keeps only entries whose stored bounds meet the inflated area,
     * even if queryEntries returns broader candidates.
     */
    public ItemList<T> queryWithin(IntRect area, int margin)
    {
        IntRect bigRect = this.inflateRect(area, margin);
        List<RectEntry<T>> items = this.queryEntries(bigRect.copy());
        ItemList<T> t = new ItemList<T>(items.size());
        for (int i = 0; i < items.size(); i++)
        {
            if (bigRect.intersects(items.get(i).bounds))
            {
                t.add(items.get(i).item);
            }
        }

        return t;
    }
    
    public List<T> queryAround(T item, int margin)
    {        
        return queryWithin(item.getBounds().copy(), margin);
    }
    
    /**
     * Narrows the query to at most 3 pixels wide from the item's top-left, then matches candidates
     * by equals after ObjectConverter.convert.
     */
    public boolean contains(T item)
    {
        IntRect refRect = item.getBounds().copy();

        if (3 < refRect.getWidth())
        {
            refRect.setWidth(3);
        }

        if (3 < refRect.getHeight())
        {
            refRect.setWidth(3);
        }

        List<RectEntry<T>> items = queryEntries(refRect.copy());
        for (int i = 0; i < items.size(); i++)
        {
            if (item.equals(ObjectConverter.convert(items.get(i).item)))
            {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Wraps every item and hands the whole batch to setEntries in one call.
     */
    public void addAll(List<T> items)
    {
        List<RectEntry<T>> tmp = new ArrayList<RectEntry<T>>();
        for(int i = 0; i < items.size(); i++)
        {
            tmp.add(new RectEntry<T>(items.get(i)));
        }

        setEntries(tmp);
    }
    
    public void addItems(T[] items)
    {
        List<RectEntry<T>> tmp = new ArrayList<RectEntry<T>>();
        for (int i = 0; i < items.length; i++)
        {
            tmp.add(new RectEntry<T>(items[i]));
        }

        setEntries(tmp);
    }
    
    public void insert(T item)
    {
        this.insertEntry(new RectEntry<T>(item));
    }
    
    /**
     * Builds a new entry from the item's current bounds; finding the stored match is left to
     * removeEntry.
     */
    public void remove(T item)
    {
        this.removeEntry(new RectEntry<T>(item));
    }
}
