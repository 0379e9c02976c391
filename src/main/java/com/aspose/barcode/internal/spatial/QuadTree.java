/*
 * Stores point items in a quadtree whose root rectangle is derived from the item locations plus a
 * margin. buildFrom creates or enlarges the root and hands the entries to insertInto. insertInto
 * walks an explicit stack, splitting any leaf whose entry count, area and shorter side all exceed
 * the configured limits into four children, then moving the entries down into those children.
 * Queries and removal walk the same kind of stack and descend only into children whose bounds
 * intersect the search rectangle. When a new point falls outside the root, every stored entry is
 * collected and the whole tree is rebuilt around the enlarged bounds.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuadTree<T extends PointProvider> extends SpatialIndex<T>
{
    /**
     * One rectangle of the tree: a null children array marks a leaf that holds entries. Otherwise
     * there are four children numbered as quadrantOf numbers them: 0 low x and low y, 1 high x, 2
     * high y, 3 both high.
     */
    public class Node
    {
        public List<IndexedItem<T>> entries = new ArrayList<IndexedItem<T>>();
        public IntRect bounds = new IntRect();
        public int depth;
        public QuadTree<T>.Node[] children = null;
        
        public Node(IntRect bounds, int depth)
        {
            // The parameter shadows the field, so this writes the passed rectangle's values into
            // the node's own IntRect instance.
            bounds.copyTo(this.bounds);
            this.depth = depth;
        }
    }
    
    /**
     * Stays null until the first non-empty buildFrom or the constructor taking a start rectangle;
     * every query and removal treats null as an empty tree.
     */
    protected QuadTree<T>.Node root = null;
    /**
     * A leaf splits only when it holds strictly more entries than this.
     */
    protected int splitCount = 10;
    /**
     * The area and the shorter side of a leaf must both strictly exceed these limits before it
     * splits; minSide also keeps the splitting point away from the edges in splitRect.
     */
    protected int minArea = 32;
    protected int minSide = 8;
    protected boolean useCentroid = true;
    /**
     * Padding added around computed bounds, so points landing slightly outside the current data
     * still fit without a full rebuild.
     */
    protected int margin = 128;
    
    /**
     * Gathers entries depth-first, using the list as a stack, so the order is not insertion order;
     * the nodes themselves are left unchanged.
     */
    protected List<IndexedItem<T>> collectEntries(QuadTree<T>.Node node)
    {
        List<IndexedItem<T>> entries = new ArrayList<IndexedItem<T>>();
        
        List<QuadTree<T>.Node> stack = new ArrayList<QuadTree<T>.Node>();
        stack.add(node);
        while (0 < stack.size())
        {
            QuadTree<T>.Node n = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);
            if (0 < n.entries.size())
            {
                entries.addAll(n.entries);
            }
            if (null != n.children)
            {                
                stack.addAll(Arrays.asList(n.children));                
            }
        }
        
        return entries;
    }
    
    @Override
    protected List<IndexedItem<T>> getAll()
    {
        // An empty tree yields a fresh empty list rather than null.
        if (null == root)
        {
            return new ArrayList<IndexedItem<T>>();
        }

        return this.collectEntries(root);
    }
    
    /**
     * Child 1 starts at the split x and child 2 at the split y, so each comparison sets one bit.
     * With the split at (50,40), the point (60,30) gives quadrant 1 and (50,40) gives 3, because a
     * point on a split line goes to the higher side. A point outside the node's bounds still maps
     * to one of the four.
     */
    protected int quadrantOf(IntPoint p, QuadTree<T>.Node[] children)
    {
        int quadrant = 0;
        if (children[1].bounds.getX() <= p.getX())
        {
            quadrant++;
        }
        if (children[2].bounds.getY() <= p.getY())
        {
            quadrant += 2;
        }
        
        return quadrant;
    }
    
    /**
     * Picks a splitting point and cuts r into four rectangles in quadrantOf order.
     */
    protected IntRect[] splitRect(IntRect r, int minSide, boolean useCentroid, List<IndexedItem<T>> entries)
    {
        IntPoint split = new IntPoint();
        if (useCentroid && 0 < entries.size())
        {
            //calculate the center of mass
            IntPoint c = this.centroid(entries);
            c.copyTo(split);

            //correct position of splitting point
            int dx = split.getX() - r.getX();
            // If the centroid lies within minSide of either vertical edge, or outside r (a
            // negative dx), x falls back to the middle. With r.x 0, width 100, minSide 8 and a
            // centroid x of 5, dx is 5 ≤ 8, so the split x becomes 50.
            if (MathUtils.min(dx, r.getWidth() - dx) <= minSide)
            {
                split.setX(r.getX() + r.getWidth() / 2);
            }

            //correct position of splitting point
            int dy = split.getY() - r.getY();
            if (MathUtils.min(dy, r.getHeight() - dy) <= minSide)
            {
                split.setY(r.getY() + r.getHeight() / 2);
            }
        }
        else
        {
            //split in the middle
            split = new IntPoint(r.getX() + r.getWidth() / 2, r.getY() + r.getHeight() / 2);
        }

        //split the rectangle by coordinates of splitting point
        IntRect[] arr = new IntRect[4];
        // The child widths dx2 and width−dx2 sum to r's width (likewise the heights), so the four
        // children tile r with no gap or overlap.
        int dx2 = split.getX() - r.getX();
        int dy2 = split.getY() - r.getY();
        arr[0] = new IntRect(r.getX(), r.getY(), dx2, dy2);
        arr[1] = new IntRect(split.getX(), r.getY(), r.getWidth() - dx2, dy2);
        arr[2] = new IntRect(r.getX(), split.getY(), dx2, r.getHeight() - dy2);
        arr[3] = new IntRect(split.getX(), split.getY(), r.getWidth() - dx2, r.getHeight() - dy2);
        
        return arr;
    }
    
    /**
     * New items are first appended to the starting node. A node that already has children then
     * passes them down, which is how later inserts reach the leaves.
     */
    protected void insertInto(QuadTree<T>.Node node, List<IndexedItem<T>> items)
    {
        node.entries.addAll(items);

        List<QuadTree<T>.Node> stack = new ArrayList<QuadTree<T>.Node>();
        stack.add(node);
        while (0 < stack.size())
        {
            QuadTree<T>.Node n = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);
            if (null == n.children)
            {
                //leaf node
                int count = n.entries.size();
                int area = n.bounds.getWidth() * n.bounds.getHeight();
                int minSide = MathUtils.min(n.bounds.getWidth(), n.bounds.getHeight());

                //check params of rectangle
                if ((this.splitCount < count) && (this.minArea < area) && (this.minSide < minSide))
                {
                    //split rectangle
                    IntRect[] rQuads = this.splitRect(n.bounds, this.minSide, this.useCentroid, n.entries);

                    //create quadrants
                    n.children = new QuadTree.Node[4];
                    for (int i = 0; i < n.children.length; i++)
                    {
                        n.children[i] = new QuadTree.Node(rQuads[i], n.depth + 1);
                    }
                }
            }

            // Runs both for a leaf just split and for an inner node that received entries; new
            // children are pushed below and tested for splitting in turn.
            if (null != n.children)
            {
                //distribute entries among quadrants
                List<IndexedItem<T>> entries = n.entries;
                for (int i = 0; i < entries.size(); i++)
                {
                    IndexedItem<T> ix = entries.get(i);
                    int q = this.quadrantOf(ix.location, n.children);
                    n.children[q].entries.add(ix);
                }

                //clear entries for this node
                if (0 < n.entries.size())
                {
                    // Cleared after distribution, so each entry ends up in exactly one node.
                    n.entries.clear();
                }
                
                stack.addAll(Arrays.asList(n.children));
            }
        }
    }
    
    /**
     * Requires a non-empty list, since it seeds from item 0. For x 10..30, y 5..20 and margin 128,
     * this gives left −118, right 158, top −123, bottom 148, i.e. (−118, −123, 277, 272); the +1
     * keeps the extreme pixels inside.
     */
    protected IntRect boundsOf(int margin, List<IndexedItem<T>> items)
    {
        int left = items.get(0).location.getX();
        int right = left;
        int top = items.get(0).location.getY();
        int bottom = top;
        for (int i = 0; i < items.size(); i++)
        {
            IntPoint pt = items.get(i).location;
            if (pt.getX() < left)
            {
                left = pt.getX();
            }
            if (right < pt.getX())
            {
                right = pt.getX();
            }
            if (pt.getY() < top)
            {
                top = pt.getY();
            }
            if (bottom < pt.getY())
            {
                bottom = pt.getY();
            }
        }

        left -= margin;
        right += margin;
        top -= margin;
        bottom += margin;
        
        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }
    
    /**
     * The old right and bottom are x+width and y+height. Only a side that a point pushed outward
     * gets the margin. For old bounds (0,0,100,100) and a point at (150,50), right becomes
     * 150+128=278, left stays 0, and the width is 279.
     */
    protected IntRect expandBounds(IntRect oldBounds, int margin, List<IndexedItem<T>> items)
    {
        int oldLeft = oldBounds.getX();
        int oldRight = oldBounds.getX() + oldBounds.getWidth();
        int oldTop = oldBounds.getY();
        int oldBottom = oldBounds.getY() + oldBounds.getHeight();

        int left = oldLeft;
        int right = oldRight;
        int top = oldTop;
        int bottom = oldBottom;
        for (int i = 0; i < items.size(); i++)
        {
            IntPoint pt = items.get(i).location;
            if (pt.getX() < left)
            {
                left = pt.getX();
            }
            if (right < pt.getX())
            {
                right = pt.getX();
            }
            if (pt.getY() < top)
            {
                top = pt.getY();
            }
            if (bottom < pt.getY())
            {
                bottom = pt.getY();
            }
        }

        if (oldLeft != left)
        {
            left -= margin;
        }
        if (oldRight != right)
        {
            right += margin;
        }
        if (oldTop != top)
        {
            top -= margin;
        }
        if (oldBottom != bottom)
        {
            bottom += margin;
        }

        return new IntRect(left, top, right - left + 1, bottom - top + 1);
    }
    
    /**
     * An empty list leaves the tree untouched, including a null root. Points inside the current
     * root are inserted directly. Otherwise old and new entries are merged and reinserted into a
     * new root, discarding the old node structure.
     */
    @Override
    protected void buildFrom(List<IndexedItem<T>> items)
    {
        if (items.size() <= 0)
        {
            return;
        }

        //there are some items inside the quadtree
        if (null != this.root)
        {
            //check if the rectangle of the quadtree contains all the points.
            boolean containsAll = true;
            IntRect bounds = this.root.bounds;
            for (int i = 0; i < items.size(); i++)
            {
                if (!bounds.containsPoint(items.get(i).location))
                {
                    containsAll = false;
                    break;
                }
            }

            //some points lie outside: rebuild the tree with expanded bounds
            if (!containsAll)
            {
                //extract entries
                List<IndexedItem<T>> current = this.collectEntries(this.root);

                //add new nodes
                current.addAll(items);

                //calculate bounding box
                IntRect rect = this.expandBounds(bounds, this.margin, current);

                //recreate root node
                this.root = new QuadTree.Node(rect, 0);

                //insert all entries into the new root
                this.insertInto(root, current);
            }
            else
            {
                //Ok. There is enough space for these points.
                this.insertInto(this.root, items);
            }
        }
        else
        {
            //calculate bounding box
            IntRect rect = this.boundsOf(this.margin, items);

            //the quadtree is empty. just create the root node.            
            this.root = new QuadTree.Node(rect, 0);
            //and insert all items to this node
            this.insertInto(this.root, items);
        }
    }
    
    /**
     * Goes through buildFrom, so a single out-of-bounds item also triggers a full rebuild.
     */
    @Override
    protected void add(IndexedItem item)
    {
        List<IndexedItem<T>> tmp = new ArrayList<IndexedItem<T>>();
        tmp.add(item);
        this.buildFrom(tmp);
    }
    
    /**
     * Returns the entries whose location lies in rect. Subtrees whose bounds do not intersect rect
     * are never visited, and a node that misses entirely gives an empty list.
     */
    protected List<IndexedItem<T>> searchNode(QuadTree<T>.Node node, IntRect rect)
    {
        List<IndexedItem<T>> items = new ArrayList<IndexedItem<T>>();
                
        if (!rect.intersects(node.bounds))
        {
            return items;
        }
        
        List<QuadTree<T>.Node> stack = new ArrayList<QuadTree<T>.Node>();
        stack.add(node);
        
        while (0 < stack.size())
        {
            QuadTree<T>.Node current = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);

            if (0 < current.entries.size())
            {
                for (int i = 0; i < current.entries.size(); i++)
                {
                    IndexedItem<T> candidate = current.entries.get(i);
                    if (rect.containsPoint(candidate.location))
                    {
                        items.add(candidate);
                    }
                }
            }

            if (null != current.children)
            {
                for (int i = 0; i < current.children.length; i++)
                {
                    if (rect.intersects(current.children[i].bounds))
                    {
                        stack.add(current.children[i]);
                    }
                }
            }
        }
        
        return items;
    }
    
    /**
     * Searches nodes intersecting a small rectangle built by toRect around the needle's location.
     * It removes the first entry matching both the location and the item by equals, then returns
     * at once, so the index shift from remove(i) never matters and only one duplicate goes.
     * Emptied leaves are not merged back.
     */
    protected void removeFrom(QuadTree<T>.Node node, IndexedItem<T> needle)
    {
        IntRect r = this.toRect(needle.location, 2.0);

        if (!r.intersects(node.bounds))
        {
            return;
        }

        List<QuadTree<T>.Node> stack = new ArrayList<QuadTree<T>.Node>();
        stack.add(node);
        
        while (0 < stack.size())
        {
            QuadTree<T>.Node current = stack.get(stack.size() - 1);
            stack.remove(stack.size() - 1);

            if (0 < current.entries.size() && r.intersects(current.bounds))
            {
                for (int i = 0; i < current.entries.size(); i++)
                {
                    if (IntPoint.areEqual(needle.location, current.entries.get(i).location))
                    {
                        if (needle.item.equals(current.entries.get(i).item))
                        {
                            current.entries.remove(i);
                            return;
                        }
                    }
                }
            }

            if (null != current.children)
            {
                for (int i = 0; i < current.children.length; i++)
                {
                    if (r.intersects(current.children[i].bounds))
                    {
                        stack.add(current.children[i]);
                    }
                }
            }
        }

    }
    
    /**
     * A no-op on an empty tree.
     */
    @Override
    protected void remove(IndexedItem item)
    {
        if(null != root)
        {
            this.removeFrom(this.root, item);
        }
    }
    
    @Override
    protected List<IndexedItem<T>> queryRect(IntRect area)
    {
        if (null == root)
        {
            return new ArrayList<IndexedItem<T>>();
        }

        return searchNode(root, area);
    }    
    
    @Override
    public void clear()
    {
        // Implements SpatialIndex.clear() without removing items: rebuilds the tree from the
        // current entries with fresh bounds and splits.
        List<IndexedItem<T>> items = getAll();
        // Nulling the root makes buildFrom take the boundsOf branch, recomputing tight bounds;
        // with no items, the root simply stays null.
        this.root = null;
        this.buildFrom(items);
    }
    
    /**
     * No root is created here; the first non-empty buildFrom sizes it from the data.
     */
    public QuadTree(int splitCount, int minArea, int minSide, boolean useCentroid, int margin)
    {
        this.splitCount = splitCount;
        this.minArea = minArea;
        this.minSide = minSide;
        this.useCentroid = useCentroid;
        this.margin = margin;
    }
    
    /**
     * Presets an empty root, so later points inside start go in without a rebuild, while points
     * outside expand it through expandBounds.
     */
    public QuadTree(IntRect start, int splitCount, int minArea, int minSide, boolean useCentroid, int margin)
    {
        this(splitCount, minArea, minSide, useCentroid, margin);
        this.root = new QuadTree.Node(start, 0);
    }
    
    public QuadTree(List<T> items, int splitCount, int minArea, int minSide, boolean useCentroid, int margin)
    {
        this(splitCount, minArea, minSide, useCentroid, margin);
        this.addAll(items);
    }
    
    public QuadTree(T[] items, int splitCount, int minArea, int minSide, boolean useCentroid, int margin)
    {
        this(splitCount, minArea, minSide, useCentroid, margin);
        this.addArray(items);
    }
    
    /**
     * Uses the same defaults as the field initializers: split above 10 entries, area 32, side 8,
     * centroid splitting, margin 128.
     */
    public QuadTree(List<T> items)
    {
        this(items, 10, 32, 8, true, 128);
    }
    
    public QuadTree(T[] items)
    {
        this(items, 10, 32, 8, true, 128);
    }
    
    public QuadTree(IntRect start)
    {
        // The rectangle is copied before use, although Node also copies it.
        this(start.copy(), 10, 32, 8, true, 128);
    }
    
    public QuadTree()
    {
        this(10, 32, 8, true, 128);
    }
}
