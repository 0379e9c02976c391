/*
 * Indexes rectangle-bounded entries in a quadtree: a leaf splits into four quadrants once enough
 * entries lie fully inside it and it is still large enough. Each entry is pushed down to every
 * child it intersects, so one entry can sit in several leaves. collectItems and collectInRect
 * therefore drop repeats through a Dictionary. insertEntry and clear both go through setEntries,
 * which grows the root when new entries fall outside it, rebuilding the tree from all entries, and
 * otherwise hands them to insertItems. Queries and removal walk only nodes whose bounds meet the
 * search rectangle.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RectQuadTree<T extends RectProvider> extends RectIndex<T>
{
    /**
     * Null until the first non-empty setEntries or the bounds constructor; queryEntries and
     * allEntries return an empty list while it is null.
     */
    protected Node root = null;
    /**
     * A leaf splits only when more than minSplitCount entries lie fully inside it, its area
     * exceeds minArea and its shorter side exceeds minSide.
     */
    protected int minSplitCount = 10;
    protected int minArea = 32;
    protected int minSide = 8;
    /**
     * useCenter picks the split point from the entries instead of the midpoint, and margin pads
     * the root on every side that has to grow.
     */
    protected boolean useCenter = true;
    protected int margin = 128;

    /**
     * Keeps entries lying fully inside bounds, so entries crossing the edge do not count toward a
     * split.
     */
    protected List<RectEntry<T>> filterInside(IntRect bounds, List<RectEntry<T>> items)
    {
        List<RectEntry<T>> result = new ArrayList<RectEntry<T>>();
        for (int iItem = 0; iItem < items.size(); ++iItem)
        {
            RectEntry<T> item = items.get(iItem);
            if (bounds.containsRect(item.bounds))
                result.add(item);
        }
        return result;
    }

    /**
     * Cuts rect at one point into four quadrants that tile it without overlap: 0 is the low-X
     * low-Y corner, 1 is high X and low Y, 2 is low X and high Y, and 3 is high on both.
     */
    protected IntRect[] splitRect(IntRect rect, int minSide, boolean useCenter, List<RectEntry<T>> items)
    {
        IntRect[] result = new IntRect[4];

        IntPoint split = new IntPoint();

        if (useCenter && 0 < items.size())
        {
            // The point comes from closestToCentroid, but an axis within minSide of either edge
            // falls back to the midpoint. For example, width 100 from X 0 with split X 5 and
            // minSide 8 gives min(5, 95) = 5, so X becomes 50.
            closestToCentroid(items).copyTo(split);
            int dx = split.getX() - rect.getX();
            if (MathUtils.min(dx, rect.getWidth() - dx) <= minSide)
                split.setX(rect.getX() + rect.getWidth() / 2);
            int dy = split.getY() - rect.getY();
            if (MathUtils.min(dy, rect.getHeight() - dy) <= minSide)
                split.setY(rect.getY() + rect.getHeight() / 2);
        }
        else
            split = new IntPoint(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

        int dx = split.getX() - rect.getX();
        int dy = split.getY() - rect.getY();

        result[0] = new IntRect(rect.getX(), rect.getY(), dx, dy);
        result[1] = new IntRect(split.getX(), rect.getY(), rect.getWidth() - dx, dy);
        result[2] = new IntRect(rect.getX(), split.getY(), dx, rect.getHeight() - dy);
        result[3] = new IntRect(split.getX(), split.getY(), rect.getWidth() - dx, rect.getHeight() - dy);

        return result;
    }

    /**
     * Walks the whole subtree with an explicit stack and keeps each distinct entry once, since an
     * entry stored in several leaves would otherwise repeat.
     */
    protected List<RectEntry<T>> collectItems(Node source)
    {
        Dictionary<RectEntry<T>, RectEntry<T>> dict = new Dictionary<RectEntry<T>, RectEntry<T>>();
        List<Node> nodes = new ArrayList<Node>();
        nodes.add(source);
        while (0 < nodes.size())
        {
            Node node = nodes.get(nodes.size() - 1);
            nodes.remove(nodes.size() - 1);
            if (0 < node.items.size())
            {
                for (int iItem = 0; iItem < node.items.size(); ++iItem)
                {
                    RectEntry<T> item = node.items.get(iItem);
                    if (!dict.containsKey(item))
                        dict.put(item, item);
                }
            }
            if (null != node.children)
                nodes.addAll(Arrays.asList(node.children));
        }
        List<RectEntry<T>> result = new ArrayList<RectEntry<T>>();
        Iterator<RectEntry<T>> iterator = dict.keys().iterator();
        while (iterator.hasNext())
        {
            result.add(iterator.next());
        }
        return result;
    }

    /**
     * Adds the items to node, then works through a stack of nodes. A leaf that passes the
     * thresholds gets four children, and any node with children passes each of its entries to
     * every child it intersects, empties its own list, and pushes the children to be tested in
     * turn. Afterwards only leaves hold entries.
     */
    protected void insertItems(Node node, List<RectEntry<T>> items)
    {
        node.items.addAll(items);
        List<Node> nodes = new ArrayList<Node>();
        nodes.add(node);
        while (0 < nodes.size())
        {
            Node currentNode = nodes.get(nodes.size() - 1);
            nodes.remove(nodes.size() - 1);

            if (null == currentNode.children)
            {
                List<RectEntry<T>> filtered = filterInside(currentNode.bounds.copy(), currentNode.items);
                int numItems = filtered.size();
                int area = currentNode.bounds.getWidth() * currentNode.bounds.getHeight();
                // Only entries fully inside count here, so a leaf crowded with edge-straddling
                // entries stays whole; the size checks stop splitting once quadrants get small.
                if (minSplitCount < numItems && minArea < area && minSide < MathUtils.min(currentNode.bounds.getWidth(), currentNode.bounds.getHeight()))
                {
                    IntRect[] newBounds = splitRect(currentNode.bounds.copy(), minSide, useCenter, filtered);
                    currentNode.children = new RectQuadTree.Node[4];
                    for (int i = 0; i < currentNode.children.length; ++i)
                        currentNode.children[i] = new Node(newBounds[i].copy(), currentNode.depth + 1);
                }
            }

            if (null != currentNode.children)
            {
                List<RectEntry<T>> currItems = currentNode.items;
                for (int iItem = 0; iItem < currItems.size(); ++iItem)
                {
                    RectEntry<T> item = currItems.get(iItem);
                    for (int i = 0; i < currentNode.children.length; ++i)
                    {
                        // Using intersection rather than containment places an entry that crosses
                        // a split line in each quadrant it touches.
                        if (currentNode.children[i].bounds.intersects(item.bounds.copy()))
                            currentNode.children[i].items.add(item);
                    }
                }
                if (0 < currentNode.items.size())
                    currentNode.items.clear();
                nodes.addAll(Arrays.asList(currentNode.children));
            }
        }
    }

    /**
     * Bounding box of the entries, with right edges at X + width and bottom edges at Y + height,
     * padded by margin on every side plus one unit of width and height. The list must be non-empty
     * because the box is seeded from the first entry. For example, (10,20,5,5) and (30,0,10,10)
     * with margin 128 give (-118, -128, 287, 282).
     */
    protected IntRect boundsAround(int margin, List<RectEntry<T>> items)
    {
        int minX = items.get(0).bounds.getX();
        int maxX = items.get(0).bounds.getX() + items.get(0).bounds.getWidth();
        int minY = items.get(0).bounds.getY();
        int maxY = items.get(0).bounds.getY() + items.get(0).bounds.getHeight();
        for (int iItem = 0; iItem < items.size(); ++iItem)
        {
            IntRect b = items.get(iItem).bounds.copy();
            int rxmax = b.getX() + b.getWidth();
            int rymax = b.getY() + b.getHeight();
            if (b.getX() < minX)
                minX = b.getX();
            if (maxX < rxmax)
                maxX = rxmax;
            if (b.getY() < minY)
                minY = b.getY();
            if (maxY < rymax)
                maxY = rymax;
        }

        minX -= margin;
        minY -= margin;
        maxX += margin;
        maxY += margin;

        return new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /**
     * Grows rect to cover the items, adding margin only on sides that actually moved, so an entry
     * sticking out to the left pads only the left.
     */
    protected IntRect expandBounds(IntRect rect, int margin, List<RectEntry<T>> items)
    {
        int oldLeft = rect.getX();
        int oldRight = rect.getX() + rect.getWidth();
        int oldTop = rect.getY();
        int oldBottom = rect.getY() + rect.getHeight();

        int left = oldLeft;
        int right = oldRight;
        int top = oldTop;
        int bottom = oldBottom;

        for (int iItem = 0; iItem < items.size(); ++iItem)
        {
            RectEntry<T> item = items.get(iItem);
            IntRect b = item.bounds.copy();
            int bx2 = b.getX() + b.getWidth();
            int by2 = b.getY() + b.getHeight();
            if (b.getX() < left)
                left = b.getX();
            if (right < bx2)
                right = bx2;
            if (b.getY() < top)
                top = b.getY();
            if (bottom < by2)
                bottom = by2;
        }

        if (oldLeft != left)
            left -= margin;
        if (oldRight != right)
            right += margin;
        if (oldTop != top)
            top -= margin;
        if (oldBottom != bottom)
            bottom += margin;

        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }

    /**
     * Searches with the rectangle from inflateRect(item.bounds, 2), entering only nodes that
     * intersect it. It deletes every stored entry there whose item equals the given entry's item,
     * even if that entry is a different wrapper.
     */
    protected void removeItem(Node node, RectEntry<T> item)
    {
        IntRect bounds = inflateRect(item.bounds, 2);
        if (!bounds.intersects(node.bounds.copy()))
            return;
        List<Node> nodes = new ArrayList<Node>();
        nodes.add(node);
        while (0 < nodes.size())
        {
            Node currentNode = nodes.get(nodes.size() - 1);
            nodes.remove(nodes.size() - 1);

            if (0 < currentNode.items.size() && bounds.intersects(currentNode.bounds.copy()))
            {
                int k = 0;
                while (k < currentNode.items.size())
                {
                    // Entries are matched by comparing the wrapped item with the stored entry's item;
                    // the index k advances only when nothing was removed, since removal shifts the
                    // rest down.
                    if (bounds.intersects(currentNode.items.get(k).bounds.copy()) && item.item.equals(currentNode.items.get(k).item))
                        currentNode.items.remove(k);
                    else
                        ++k;
                }
            }

            if (null != currentNode.children)
            {
                for (int i = 0; i < currentNode.children.length; ++i)
                {
                    if (bounds.intersects(currentNode.children[i].bounds.copy()))
                        nodes.add(currentNode.children[i]);
                }
            }
        }
    }

    /**
     * Like collectItems, but it skips children whose bounds miss bounds and keeps only entries
     * that intersect bounds themselves.
     */
    protected List<RectEntry<T>> collectInRect(Node source, IntRect bounds)
    {
        Dictionary<RectEntry<T>, RectEntry<T>> dict = new Dictionary<RectEntry<T>, RectEntry<T>>();
        List<Node> nodes = new ArrayList<Node>();
        nodes.add(source);
        while (0 < nodes.size())
        {
            Node node = nodes.get(nodes.size() - 1);
            nodes.remove(nodes.size() - 1);

            if (0 < node.items.size())
            {
                for (int iItem = 0; iItem < node.items.size(); ++iItem)
                {
                    RectEntry<T> item = node.items.get(iItem);
                    if (bounds.intersects(item.bounds.copy()) && !dict.containsKey(item))
                        dict.put(item, item);
                }
            }

            if (null != node.children)
            {
                for (int i = 0; i < node.children.length; ++i)
                {
                    if (bounds.intersects(node.children[i].bounds.copy()))
                        nodes.add(node.children[i]);
                }
            }
        }
        List<RectEntry<T>> result = new ArrayList<RectEntry<T>>();
        Iterator<RectEntry<T>> iterator = dict.keys().iterator();
        while (iterator.hasNext())
        {
            result.add(iterator.next());
        }
        return result;
    }

    @Override
    protected List<RectEntry<T>> queryEntries(IntRect bounds)
    {
        if (null == root)
            return new ArrayList<RectEntry<T>>();
        return collectInRect(root, bounds.copy());
    }

    @Override
    protected List<RectEntry<T>> allEntries()
    {
        if (null == root)
            return new ArrayList<RectEntry<T>>();
        return collectItems(root);
    }

    @Override
    protected void setEntries(List<RectEntry<T>> items)
    {
        // An empty list changes nothing and creates no root.
        if (items.size() <= 0)
            return;
        if (null != root)
        {
            // If every new entry fits the current root, the entries go straight in. Otherwise the
            // stored entries plus the new ones are reinserted into a fresh root grown by
            // expandBounds, and the old node structure is discarded.
            boolean allInside = true;
            IntRect rootBounds = root.bounds.copy();
            for (int i = 0; i < items.size(); ++i)
            {
                if (!rootBounds.containsRect(items.get(i).bounds.copy()))
                {
                    allInside = false;
                    break;
                }
            }
            if (!allInside)
            {
                List<RectEntry<T>> all = collectItems(root);
                all.addAll(items);
                IntRect bounds = expandBounds(rootBounds.copy(), margin, all).copy();
                root = new Node(bounds.copy(), 0);
                insertItems(root, all);
            }
            else
                insertItems(root, items);
        }
        else
        {
            // The first entries size the root around themselves, with margin on all sides.
            IntRect bounds = boundsAround(margin, items).copy();
            root = new Node(bounds.copy(), 0);
            insertItems(root, items);
        }
    }

    @Override
    protected void insertEntry(RectEntry<T> item)
    {
        // Routing through setEntries means that one entry outside the root triggers a full
        // rebuild.
        List<RectEntry<T>> items = new ArrayList<RectEntry<T>>();
        items.add(item);
        setEntries(items);
    }

    /**
     * Removes the entry from every leaf that holds it.
     */
    @Override
    protected void removeEntry(RectEntry<T> item)
    {
        if (null != root)
            removeItem(root, item);
    }

    @Override
    public void clear()
    {
        // Rebuilds rather than empties: the current entries are collected, the root is dropped,
        // and setEntries builds a new root sized by boundsAround and reinserts them.
        List<RectEntry<T>> items = allEntries();
        root = null;
        setEntries(items);
    }

    /**
     * children is null for a leaf, or holds four quadrants in splitRect order.
     */
    protected class Node
    {
        public List<RectEntry<T>> items = new ArrayList<RectEntry<T>>();
        public IntRect bounds = new IntRect();
        public int depth;
        public Node[] children = null;

        public Node(IntRect bounds, int depth)
        {
            bounds.copyTo(this.bounds);
            this.depth = depth;
        }
    }

    /**
     * Sets the thresholds only; root stays null until entries arrive.
     */
    public RectQuadTree(int minSplitCount, int minArea, int minSide, boolean useCenter, int margin)
    {
        this.minSplitCount = minSplitCount;
        this.minArea = minArea;
        this.minSide = minSide;
        this.useCenter = useCenter;
        this.margin = margin;
    }

    /**
     * Fixes the starting root, so entries inside bounds are inserted without resizing, while any
     * outside cause an expandBounds rebuild.
     */
    public RectQuadTree(IntRect bounds, int minSplitCount, int minArea, int minSide, boolean useCenter, int margin)
    {
        this(minSplitCount, minArea, minSide, useCenter, margin);
        root = new Node(bounds.copy(), 0);
    }

    public RectQuadTree(List<T> items, int minSplitCount, int minArea, int minSide, boolean useCenter, int margin)
    {
        this(minSplitCount, minArea, minSide, useCenter, margin);
        addAll(items);
    }

    public RectQuadTree(T[] items, int minSplitCount, int minArea, int minSide, boolean useCenter, int margin)
    {
        this(minSplitCount, minArea, minSide, useCenter, margin);
        addItems(items);
    }

    /**
     * Defaults: split above 10 contained entries, area above 32, both sides above 8, an
     * entry-based split point, and margin 128.
     */
    public RectQuadTree(List<T> items)
    {
        this(items, 10, 32, 8, true, 128);
    }

    public RectQuadTree(T[] items)
    {
        this(items, 10, 32, 8, true, 128);
    }

    public RectQuadTree(IntRect startBounds)
    {
        this(startBounds.copy(), 10, 32, 8, true, 128);
    }

    public RectQuadTree()
    {
        this(10, 32, 8, true, 128);
    }
}
