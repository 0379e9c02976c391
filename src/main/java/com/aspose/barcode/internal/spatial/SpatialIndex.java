/*
 * Base for point indexes over PointProvider items. Its public methods wrap items in IndexedItem,
 * which records each item's location, and pass them to the abstract add, remove, buildFrom, getAll
 * and queryRect of a subclass such as KdTree. Distance searches query a square around the point
 * from toRect, then filter the hits by exact distance. centroid and closestPoint help subclasses
 * choose split locations.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SpatialIndex<T extends PointProvider> {

    /**
     * Square of side 2*hSide+2 around c, one unit wider than hSide on each side. With hSide 2 and
     * c at (10,10) it is (7,7,6,6), which spans 7 to 13 on each axis.
     */
    protected IntRect toRect(IntPoint c, double len) {
        int hSide = (int) MathUtils.ceiling(len);
        return new IntRect(c.getX() - hSide - 1, c.getY() - hSide - 1, hSide*2+2, hSide*2+2);
    }

    /**
     * Mean of the locations, summed as ints; callers pass non-empty lists. For a non-negative
     * mean, 2.5 becomes 3 and 2.4 becomes 2.
     */
    protected IntPoint centroid(List<IndexedItem<T>> collection) {
        int posX = 0;
        int posY = 0;
        for (int i = 0; i < collection.size(); i++) {
            IntPoint p = collection.get(i).location;
            posX += p.getX();
            posY += p.getY();
        }
        double x = (double)posX/collection.size();
        double y = (double)posY/collection.size();
        // round to the nearest integer
        return new IntPoint((int)(x+0.5), (int)(y+0.5));
    }

    /**
     * Returns the location object of the item nearest the rounded centroid by squared distance.
     * Ties keep the earlier item, because only a strictly smaller distance replaces it. Since the
     * result is one of the list's own locations, grouping by it yields at least one item. For
     * example, (0,0), (4,0) and (5,0) give centroid (3,0) and distances 9, 1 and 4, so the result
     * is (4,0).
     */
    protected IntPoint closestPoint(List<IndexedItem<T>> collection) {
        IntPoint c = centroid(collection);

        IntPoint closest = collection.get(0).location;
        int minDist = (c.getX() - closest.getX()) * (c.getX() - closest.getX()) + (c.getY() - closest.getY()) * (c.getY() - closest.getY());

        for (int i = 0; i < collection.size(); i++) {
            IntPoint p = collection.get(i).location;
            int pX = c.getX() - p.getX();
            int pY = c.getY() - p.getY();
            int curDist = pX * pX + pY * pY;
            if (curDist < minDist) {
                closest = p;
                minDist = curDist;
            }
        }
        return closest;
    }

    protected abstract void remove(IndexedItem item);

    protected abstract void add(IndexedItem item);

    protected abstract void buildFrom(List<IndexedItem<T>> list);

    protected abstract List<IndexedItem<T>> getAll();

    protected abstract List<IndexedItem<T>> queryRect(IntRect r);

    public List<T> getItems() {
        List<IndexedItem<T>> all = getAll();
        List<T> result = new ArrayList<T>(all.size());
        for (int i = 0; i < all.size(); i++) {
            result.add(all.get(i).item);
        }
        return result;
    }

    /**
     * The square only narrows the search, and the exact check follows. With pos (0,0) and dist 3
     * the square spans -4..4; (2,2) is kept since 8 ≤ 9, while (3,3) is dropped since 18 > 9.
     */
    public List<T> findWithin(IntPoint pos, double dist) {
        List<T> res = new ArrayList<T>();
        IntRect range = toRect(pos, dist);
        List<IndexedItem<T>> search = queryRect(range);
        double sqrDist = dist * dist;
        for (int i = 0; i < search.size(); i++) {
            IntPoint s = search.get(i).location;
            int pX = pos.getX() - s.getX();
            int pY = pos.getY() - s.getY();
            if (pX*pX + pY*pY <= sqrDist) {
                res.add(search.get(i).item);
            }
        }
        return res;
    }

    public List<T> findNear(T item, double dist) {
        return findWithin(item.getPoint(), dist);
    }

    /**
     * Searches a square of half side 2 around the item's current point and compares with equals.
     * Stored locations are those recorded when items were added, so an entry more than 3 units off
     * on either axis is not seen.
     */
    public boolean contains(T item) {
        IntPoint pos = item.getPoint();
        IntRect range = toRect(pos, 2);
        List<IndexedItem<T>> search = queryRect(range);
        for(int i = 0; i < search.size(); i++) {
            T curItem = search.get(i).item;
            if (item.equals(curItem)) { return true; }
        }
        return false;
    }

    /**
     * Wraps every element and passes them to buildFrom as one batch, which KdTree lays out with
     * centroid-based splits.
     */
    public void addAll(List<T> list) {
        List<IndexedItem<T>> items = new ArrayList<IndexedItem<T>>();
        for(int i = 0; i < list.size(); i++) {
            items.add(new IndexedItem<>(list.get(i)));
        }
        buildFrom(items);
    }

    public void addArray(T[] array) {
        List<IndexedItem<T>> items = new ArrayList<IndexedItem<T>>();
        for (int i = 0; i < array.length; i++) {
            items.add(new IndexedItem<>(array[i]));
        }
        buildFrom(items);
    }

    public void add(T item) {
        add(new IndexedItem<T>(item));
    }

    /**
     * The wrapper carries the item's current point for the search; removal matches on that
     * location and on equals.
     */
    public void remove(T item) {
        remove(new IndexedItem<T>(item));
    }

    /**
     * KdTree implements this by rebuilding from its stored items.
     */
    public abstract void clear();
}
