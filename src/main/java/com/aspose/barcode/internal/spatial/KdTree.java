/*
 * A two-dimensional k-d tree over PointProvider items, where each node holds every item at one
 * exact location and that location splits its subtree: on x at even depths and on y at odd depths.
 * Smaller coordinates go to lowerChild, and the rest go to upperChild, including a different point
 * with an equal coordinate. Batch loads through buildFrom, build and insertAll choose, for each
 * group, the item location nearest the group's centroid as the split, and they work through an
 * explicit stack of PendingSplit records. Single adds simply descend without rebalancing. Queries
 * and removal walk the tree with a stack, skipping children the search rectangle cannot reach.
 * Removal leaves emptied nodes in place until clear rebuilds the tree.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;

import java.util.ArrayList;
import java.util.List;

public class KdTree<T extends PointProvider> extends SpatialIndex<T> {

    /**
     * A node together with the items still waiting to be distributed into its subtree; insertAll
     * pops these records from a stack. A null pending list means nothing is left, and such records
     * are never pushed.
     */
    protected class PendingSplit {

        public Node node;
        public List<IndexedItem<T>> pending;

        public PendingSplit(Node node, List<IndexedItem<T>> pending) {
            this.node = node;
            this.pending = pending;
        }
    }

    /**
     * bounds is the node's single point, which every item in items shares, and it is also the
     * split value on the node's axis; the parity of depth selects that axis. items can become
     * empty after removal while the node still routes searches.
     */
    protected class Node {

        public List<IndexedItem<T>> items = new ArrayList<IndexedItem<T>>();
        public int depth;
        public IntPoint bounds = new IntPoint();
        public Node upperChild = null;
        public Node lowerChild = null;

        public Node(IndexedItem<T> item, int depth) {
            items.add(item);
            this.depth = depth;
            item.location.copyTo(bounds);
        }
    }

    protected Node root = null;

    /**
     * Iterative single-item insert. An equal location joins that node's list. Otherwise the axis
     * coordinate picks a side, and a missing child is created as a new node at depth+1, which ends
     * the loop because next stays null. For example, with a root at (5,5) and depth 0, an item at
     * (5,9) goes upper, since x 5 is not less than 5; at a depth-1 node (7,3), y 9 against 3 sends
     * it upper again.
     */
    protected void insert(Node node, IndexedItem<T> item) {
        Node cur = node;
        while (cur != null) {
            Node next = null;
            if (IntPoint.areEqual(cur.bounds, item.location)) {
                cur.items.add(item);
                return;
            }
            int thres, loc;
            thres = (cur.depth % 2 == 0) ? cur.bounds.getX() : cur.bounds.getY();
            loc = (cur.depth % 2 == 0) ? item.location.getX() : item.location.getY();
            // Ties on the axis coordinate go to upperChild, the same rule insertAll uses and
            // collectInRect relies on when pruning.
            if (loc < thres) {
                if (cur.lowerChild == null) {
                    cur.lowerChild = new Node(item, cur.depth + 1);
                } else {
                    next = cur.lowerChild;
                }
            } else {
                if (cur.upperChild == null) {
                    cur.upperChild = new Node(item, cur.depth + 1);
                } else {
                    next = cur.upperChild;
                }
            }
            cur = next;
        }
    }

    /**
     * Makes a node for a non-empty group. A single item becomes a leaf with nothing pending.
     * Otherwise the location nearest the group's centroid becomes the node point, items at that
     * location are stored in the node, and the rest are returned as pending for insertAll to split
     * under it. groupA is never empty, because center is one of the list's own locations. For
     * example, (0,0), (4,0) and (5,0) give centroid (3,0), so the node is (4,0) and two items stay
     * pending.
     */
    protected PendingSplit build(int depth, List<IndexedItem<T>> list) {
        if (list.size() == 1) {
            Node node = new Node(list.get(0), depth);
            return new PendingSplit(node, null);
        }
        IntPoint center = closestPoint(list);
        List<IndexedItem<T>> groupA = new ArrayList<IndexedItem<T>>();
        List<IndexedItem<T>> groupB = new ArrayList<IndexedItem<T>>();
        for (int i = 0; i < list.size(); i++ ) {
            if (IntPoint.areEqual(list.get(i).location, center)) {
                groupA.add(list.get(i));
            } else {
                groupB.add(list.get(i));
            }
        }
        Node node;
        // The Node constructor already adds groupA.get(0), so the list is cleared before the whole
        // group is added; this keeps each item in it once.
        if (1 < groupA.size()) {
            node = new Node(groupA.get(0), depth);
            node.items.clear();
            node.items.addAll(groupA);
        } else {
            node = new Node(groupA.get(0), depth);
        }
        if (0 < groupB.size()) {
            return new PendingSplit(node, groupB);
        } else {
            return new PendingSplit(node, null);
        }
    }

    /**
     * Spreads list into the subtree under node without moving existing nodes, using a LIFO stack
     * instead of recursion. Each popped record splits its pending items on its node's axis. An
     * equal location joins the node, a smaller coordinate goes to newGroupA (lower), and
     * everything else goes to newGroupB (upper).
     */
    protected void insertAll(Node node, List<IndexedItem<T>> list) {
        List<PendingSplit> awaiting = new ArrayList<PendingSplit>();
        PendingSplit first = new PendingSplit(node, list);
        awaiting.add(first);

        while (0 < awaiting.size()) {
            PendingSplit cur = awaiting.get(awaiting.size() - 1);
            awaiting.remove(awaiting.size() - 1);
            Node curNode = cur.node;
            List<IndexedItem<T>> pending = cur.pending;
            List<IndexedItem<T>> newGroupA = new ArrayList<IndexedItem<T>>();
            List<IndexedItem<T>> newGroupB = new ArrayList<IndexedItem<T>>();
            if (curNode.depth % 2 == 0) {
                int splitPos = curNode.bounds.getX();
                for (int j = 0; j < pending.size(); j++) {
                    IndexedItem<T> cPend = pending.get(j);
                    if (IntPoint.areEqual(cPend.location, curNode.bounds)) {
                        curNode.items.add(cPend);
                    } else if (cPend.location.getX() < splitPos) {
                        newGroupA.add(cPend);
                    } else {
                        newGroupB.add(cPend);
                    }
                }
            } else {
                int splitPos = curNode.bounds.getY();
                for (int j = 0; j < pending.size(); j++) {
                    IndexedItem<T> cPend = pending.get(j);
                    if (IntPoint.areEqual(cPend.location, curNode.bounds)) {
                        curNode.items.add(cPend);
                    } else if (cPend.location.getY() < splitPos) {
                        newGroupA.add(cPend);
                    } else {
                        newGroupB.add(cPend);
                    }
                }
            }
            // An absent child is created by build, which may return a remainder that must be
            // pushed. An existing child instead receives the whole group as its own pending
            // record, to be split when that record is popped.
            if (0 < newGroupA.size()) {
                if (curNode.lowerChild == null) {
                    PendingSplit sp = build(curNode.depth + 1, newGroupA);
                    curNode.lowerChild = sp.node;
                    if (sp.pending != null) {
                        awaiting.add(sp);
                    }
                } else {
                    PendingSplit sp = new PendingSplit(curNode.lowerChild, newGroupA);
                    awaiting.add(sp);
                }
            }
            if (0 < newGroupB.size()) {
                if (curNode.upperChild == null) {
                    PendingSplit sp = build(curNode.depth + 1, newGroupB);
                    curNode.upperChild = sp.node;
                    if (sp.pending != null) {
                        awaiting.add(sp);
                    }
                } else {
                    PendingSplit sp = new PendingSplit(curNode.upperChild, newGroupB);
                    awaiting.add(sp);
                }
            }
        }
    }

    /**
     * Stack walk that returns the items of nodes whose point lies in range. rMin and rMax are the
     * range's edges on this node's axis, and both are compared inclusively. When the split falls
     * between them, both sides may hold hits, so both children are visited. Otherwise only the
     * side the range lies on is visited, because lowerChild holds coordinates below the split and
     * upperChild holds the rest.
     */
    protected List<IndexedItem<T>> collectInRect(Node node, IntRect range) {
        List<IndexedItem<T>> collected = new ArrayList<IndexedItem<T>>();
        List<Node> toProcess = new ArrayList<Node>();
        toProcess.add(node);
        while (0 < toProcess.size()) {
            Node cur = toProcess.get(toProcess.size() - 1);
            toProcess.remove(toProcess.size() - 1);
            int splitPos, rMin, rMax;
            if (cur.depth % 2 == 0) {
                splitPos = cur.bounds.getX();
                rMin = range.getX();
                rMax = range.getX() + range.getWidth();
            } else {
                splitPos = cur.bounds.getY();
                rMin = range.getY();
                rMax = range.getY() + range.getHeight();
            }
            if (rMin <= splitPos && splitPos <= rMax) {
                if (range.containsPoint(cur.bounds)) {
                    collected.addAll(cur.items);
                }
                if (cur.lowerChild != null) {
                    toProcess.add(cur.lowerChild);
                }
                if (cur.upperChild != null) {
                    toProcess.add(cur.upperChild);
                }
            } else {
                // For example, with a split at x 10 and a range spanning x 2..8, rMax < 10, so
                // only lowerChild can hold hits.
                if (rMax < splitPos && cur.lowerChild != null) {
                    toProcess.add(cur.lowerChild);
                }
                if (splitPos < rMin && cur.upperChild != null) {
                    toProcess.add(cur.upperChild);
                }
            }
        }
        return collected;
    }

    /**
     * Gathers items from every node in stack order, with a node's items listed before those of its
     * descendants. Nodes emptied by removal contribute nothing.
     */
    protected List<IndexedItem<T>> collectAll(Node node) {
        List<IndexedItem<T>> res = new ArrayList<IndexedItem<T>>();
        List<Node> toProcess = new ArrayList<Node>();
        toProcess.add(node);
        while (0 < toProcess.size()) {
            Node cur = toProcess.get(toProcess.size() - 1);
            toProcess.remove(toProcess.size() - 1);
            res.addAll(cur.items);
            if (cur.lowerChild != null) {
                toProcess.add(cur.lowerChild);
            }
            if (cur.upperChild != null) {
                toProcess.add(cur.upperChild);
            }
        }
        return res;
    }

    /**
     * Removes one stored entry matching item, searching the square toRect(pos, 2) around
     * item.location with the same pruning as collectInRect. A match needs an equal location and
     * item.item.equals. Only the first match is removed before returning, so duplicates need one
     * call each. The node stays in the tree even when its items list becomes empty.
     */
    protected void removeFrom(Node node, IndexedItem<T> item) {
        IntPoint pos = item.location;
        // With a half side of 2, the square spans the location ±3 on each axis, which places the
        // item's own location well inside it.
        IntRect range = toRect(pos, 2);
        List<Node> nodes = new ArrayList<Node>();
        nodes.add(node);
        while (0 < nodes.size()) {
            Node curNode = nodes.get(nodes.size() - 1);
            nodes.remove(nodes.size() - 1);
            int splitVal, rMin, rMax;
            if (curNode.depth % 2 == 0) {
                splitVal = curNode.bounds.getX();
                rMin = range.getX();
                rMax = range.getX() + range.getWidth();
            } else {
                splitVal = curNode.bounds.getY();
                rMin = range.getY();
                rMax = range.getY() + range.getHeight();
            }
            if (rMin <= splitVal && splitVal <= rMax) {
                if (range.containsPoint(curNode.bounds)) {
                    for (int j = 0; j < curNode.items.size(); j++) {
                        IndexedItem<T> curItem = curNode.items.get(j);
                        if (IntPoint.areEqual(item.location, curItem.location)) {
                            if (item.item.equals(curItem.item)) {
                                curNode.items.remove(j);
                                return;
                            }
                        }
                    }
                }
                if (curNode.lowerChild != null) {
                    nodes.add(curNode.lowerChild);
                }
                if (curNode.upperChild != null) {
                    nodes.add(curNode.upperChild);
                }
            } else {
                if (rMax < splitVal && curNode.lowerChild != null) {
                    nodes.add(curNode.lowerChild);
                }
                if (splitVal < rMin && curNode.upperChild != null) {
                    nodes.add(curNode.upperChild);
                }
            }
        }
    }

    /**
     * Does nothing on an empty tree.
     */
    @Override
    protected void remove(IndexedItem item) {
        if (root != null) {
            removeFrom(root, item);
        }
    }

    /**
     * An empty tree answers with a fresh empty list.
     */
    @Override
    protected List<IndexedItem<T>> queryRect(IntRect r) {
        if (root == null) {
            return new ArrayList<IndexedItem<T>>();
        } else {
            return collectInRect(root, r);
        }
    }

    @Override
    protected List<IndexedItem<T>> getAll() {
        if (root == null) {
            return new ArrayList<IndexedItem<T>>();
        } else {
            return collectAll(root);
        }
    }

    /**
     * Batch insert. Into an existing tree the items go through insertAll and existing nodes are
     * kept. Into an empty tree the root is chosen as build does at depth 0, as the location
     * nearest the centroid, and the remaining items follow through insertAll. An empty list
     * changes nothing.
     */
    @Override
    protected void buildFrom(List<IndexedItem<T>> list) {
        if (list.size() <= 0) { return; }
        if (root != null) {
            insertAll(root, list);
        } else if (list.size() == 1) {
            root = new Node(list.get(0), 0);
        } else {
            IntPoint center = closestPoint(list);
            List<IndexedItem<T>> groupA = new ArrayList<IndexedItem<T>>();
            List<IndexedItem<T>> groupB = new ArrayList<IndexedItem<T>>();
            for (int i = 0; i < list.size(); i++) {
                if (IntPoint.areEqual(list.get(i).location, center)) {
                    groupA.add(list.get(i));
                } else {
                    groupB.add(list.get(i));
                }
            }
            if (1 < groupA.size()) {
                root = new Node(groupA.get(0), 0);
                root.items.clear();
                root.items.addAll(groupA);
            } else {
                root = new Node(groupA.get(0), 0);
            }
            if (0 < groupB.size()) {
                insertAll(root, groupB);
            }
        }
    }

    /**
     * Single insert without rebalancing, so repeated adds can deepen the tree; clear rebuilds it
     * with centroid-based splits.
     */
    @Override
    protected void add(IndexedItem item) {
        if (root == null) {
            root = new Node(item, 0);
        } else {
            insert(root, item);
        }
    }

    /**
     * Implements SpatialIndex.clear() without removing items: rebuilds from the same items,
     * dropping emptied nodes and rebalancing.
     */
    @Override
    public void clear() {
        // getAll reads through root, so it has to run before root is reset.
        List<IndexedItem<T>> all = getAll();
        root = null;
        buildFrom(all);
    }

    /**
     * Starts as a one-node tree at depth 0 holding item.
     */
    public KdTree(T item) {
        super();
        IndexedItem<T> first = new IndexedItem<T>(item);
        root = new Node(first, 0);
    }

    /**
     * Loads the whole list as one batch through buildFrom.
     */
    public KdTree(List<T> list) {
        super();
        addAll(list);
    }

    /**
     * Loads the whole array as one batch through buildFrom.
     */
    public KdTree(T[] items) {
        super();
        addArray(items);
    }

    /**
     * root stays null until the first add or batch load.
     */
    public KdTree() {
        super();
    }

}
