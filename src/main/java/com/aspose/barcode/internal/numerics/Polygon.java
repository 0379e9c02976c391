/*
 * Keeps a polygon as an ordered ItemList of IntPoint vertices and provides the geometry used on
 * it: copies, in-place sorts by X or Y, translation, a shoelace area and a ray-casting containment
 * test. Vertex order matters. area and containsPoint join each point to the next and the last back
 * to the first, so calling sortByX or sortByY changes the outline those methods see. binarySearch
 * is static and works on any point list already sorted by the chosen coordinate.
 */
package com.aspose.barcode.internal.numerics;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

import java.util.Iterator;

public class Polygon extends ItemList<IntPoint>
{

    public Polygon()
    {
    }

    public Polygon(ItemList<IntPoint> points)
    {
        for (int i = 0; i < points.size(); i++)
            addItem(points.getItem(i).copy());
    }

    public Polygon copy()
    {
        Polygon polygon = new Polygon();
        // Each vertex is rebuilt from its X and Y with new IntPoint, so the result holds its own
        // point objects.
        for (IntPoint p : this) {
            polygon.add(new IntPoint(p.getX(), p.getY()));
        }
        return polygon;
    }

    /**
     * Exchange sort into ascending Y in O(n²) steps. It is not stable: [A(y=2), B(y=2), C(y=1)]
     * ends as [C, B, A], so A and B swap order.
     */
    public void sortByY()
    {
        for (int i = 0; i < size(); i++)
        {
            for (int j = i + 1; j < size(); j++)
            {
                if (getItem(i).getY() > getItem(j).getY())
                {
                    IntPoint temp = getItem(i);
                    setItem(i, getItem(j));
                    setItem(j, temp);
                }
            }
        }
    }

    public void sortByX()
    {
        for (int i = 0; i < size(); i++)
        {
            for (int j = i + 1; j < size(); j++)
            {
                if (getItem(i).getX() > getItem(j).getX())
                {
                    IntPoint temp = getItem(i);
                    setItem(i, getItem(j));
                    setItem(j, temp);
                }
            }
        }
    }

    /**
     * Stores an offset copy() in each slot. shiftBy below instead calls offset on the point
     * already stored and puts that same object back.
     */
    public void translate(int deltaX, int deltaY) {
        for (int i = 0; i < size(); i++) {
            IntPoint cln = getItem(i).copy();
            cln.offset(deltaX, deltaY);
            setItem(i, cln);
        }
    }

    public void shiftBy(IntPoint offset) {
        for (int i = 0; i < size(); i++) {
            IntPoint p = getItem(i);
            p.offset(offset.getX(), offset.getY());
            setItem(i, p);
        }
    }

    public IntPoint[] toPointArray()
    {
        IntPoint[] _temp_ret = new IntPoint[size()];
        for (int i = 0; i < size(); i++)
            _temp_ret[i] = get(i);
        return _temp_ret;
    }

    public IntPoint firstPoint() {
        return getItem(0);
    }

    public IntPoint lastPoint() {
        return getItem(size() - 1);
    }

    /**
     * Binary search by X or Y that works on lists sorted in either direction.
     */
    public static int binarySearch(ItemList<IntPoint> list, int value, boolean isX) {
        // The direction comes from comparing the first and last values; when they are equal the
        // list is treated as ascending.
        boolean isDescending = (isX ? list.getItem(0).getX() : list.getItem(0).getY()) >
                (isX ? list.getItem(list.size() - 1).getX() : list.getItem(list.size() - 1).getY());
        int lo = 0, hi = list.size();
        while (lo < hi) {
            int count = lo + (hi - lo) / 2;
            int m = isX ? list.getItem(count).getX() : list.getItem(count).getY();
            if (m == value) return count;
            // The XOR flips the comparison for descending lists. Searching 6 in Y values [9,7,5,3]
            // checks 5 (hi=2), then 7 (lo=2), and returns -3.
            if ((m > value) ^ isDescending) hi = count;
            else lo = count + 1;
        }
        // A miss returns -(insertion point + 1), so a negative result still encodes where the
        // value would go.
        return -(1 + lo);
    }

    @Override
    public Object[] toArray() {
        return toPointArray();
    }


    public Polygon duplicate()
    {
        Polygon _temp_duplicate = new Polygon();
        Iterator iterator = enumerator();
        while (iterator.hasNext())
            _temp_duplicate.add(((IntPoint) iterator.next()).copy());
        return _temp_duplicate;
    }

    public double area() {
        int n = size();
        if (n < 3) return 0;
        // Shoelace sum of y[i]·(x[i-1] − x[i+1]) with wraparound. For (0,0),(4,0),(0,3) only i=2
        // contributes: 3·(4−0)=12, giving area 6. abs makes the result independent of winding
        // direction.
        double a = get(0).getY() * (get(n - 1).getX() - get(1).getX());
        for (int i = 1; i < n; i++)
            a += get(i).getY() * (get(i - 1).getX() - get((i + 1) % n).getX());
        return Math.abs(a / 2);
    }

    /**
     * Tests only the argument's vertices, returning at the first one this polygon contains.
     */
    public boolean containsAnyPoint(Polygon polygon) {
        if (polygon == null) throw new ArgumentNullException();

        for (int i = 0; i < polygon.size(); i++) {
            if (containsPoint(polygon.get(i))) return true;
        }
        return false;
    }

    /**
     * Ray casting test; a point equal to a vertex counts as inside.
     */
    public boolean containsPoint(IntPoint pt)
    {
        int i, j = 0;
        boolean result = false;

        for (i = 0; i < size(); i++)
        {
            // j is the index after i, wrapping to 0 at the last vertex, so each pass tests edge
            // (i, j).
            j = i == size() - 1 ? 0 : j + 1;
            boolean isEqualToItem = pt.getX() == get(i).getX() && pt.getY() == get(i).getY();
            boolean isEqualToItemJ = pt.getX() == get(j).getX() && pt.getY() == get(j).getY();
            if (isEqualToItem || isEqualToItemJ) return true;

            // Horizontal edges are skipped, which also keeps the division away from zero. The
            // half-open Y range counts a vertex shared by two edges once. Each edge crossed to the
            // right of pt toggles result. For the square (0,0),(4,0),(4,4),(0,4) and pt (2,2),
            // only the edge at x=4 crosses, so the result is true.
            if ((get(i).getY() != get(j).getY()) &&
                    ((((((pt.getY() >= get(i).getY()) && (pt.getY() < get(j).getY())) || ((pt.getY() >= get(j).getY()) && (pt.getY() < get(i).getY())))) &&
                            (pt.getX() < ((double) (get(j).getX() - get(i).getX()) * (pt.getY() - get(i).getY())) / (get(j).getY() - get(i).getY()) + get(i).getX())))
            ) {
                result = !result;
            }
        }
        return result;
    }

    public void addPoint(IntPoint point) {
        addItem(point);
    }

    public IntPoint getPoint(int index) {
        return getItem(index);
    }

    public void setPoint(int index, IntPoint point) {
        setItem(index, point);
    }
}
