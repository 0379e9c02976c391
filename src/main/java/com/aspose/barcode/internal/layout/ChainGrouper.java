/*
 * Groups scan candidates in two ways: groupConnected splits them by decodeType and then by index,
 * and chain grows islands of nearby, similar candidates using a QuadTree over their centers. chain
 * visits nodes in input order, and each unvisited node seeds an island that grows layer by layer.
 * A candidate joins when it is close enough, has a width near the island's mean and, where
 * enabled, matches type, index and direction. After each layer thin may cut the new nodes down to
 * the two ends of a near-straight row before the next search. The visited flags on CandidateNode
 * persist across islands, so each candidate joins one island.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.CountMap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.spatial.PointProvider;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;

import java.util.ArrayList;
import java.util.List;

public class ChainGrouper
{
    /**
     * Each returned list holds candidates sharing both decodeType and index; group order follows
     * the maps' values() order.
     */
    public static List<List<ScanCandidate>> groupConnected(List<ScanCandidate> all)
    {
        List<List<ScanCandidate>> inner = new ArrayList<List<ScanCandidate>>();
        List<List<ScanCandidate>> lists = groupByType(all);

        for (int i = 0; i < lists.size(); i += 1)
        {
            List<List<ScanCandidate>> lists2 = groupByCode(lists.get(i));
            inner.addAll(lists2);
        } // for i

        return inner;
    }

    public static List<List<ScanCandidate>> groupByType(List<ScanCandidate> items)
    {
        CountMap<SingleDecodeType, List<ScanCandidate>> map = new CountMap<SingleDecodeType, List<ScanCandidate>>();
        for (int i2 = 0; i2 < items.size(); i2 += 1)
        {
            ScanCandidate candidate = items.get(i2);
            List<ScanCandidate>[] tmpList = new List[] { null };
            // tryGetValue fills tmpList[0] with the existing list when the key is present; the
            // first candidate of a type creates its list.
            boolean exists = map.tryGetValue(candidate.decodeType, tmpList);
            List<ScanCandidate> list = tmpList[0];
            if (exists)
            {
                list.add(candidate);
            }
            else
            {
                ArrayList<ScanCandidate> t = new ArrayList<ScanCandidate>();
                t.add(candidate);
                map.put(candidate.decodeType, t);
            } // if
        } // foreach

        List<List<ScanCandidate>> inner = new ArrayList<List<ScanCandidate>>();
        inner.addAll(map.values());
        return inner;
    }

    /**
     * Same first-seen grouping as groupByType, keyed by the candidate's index.
     */
    public static List<List<ScanCandidate>> groupByCode(List<ScanCandidate> items)
    {
        CountMap<Integer, List<ScanCandidate>> map = new CountMap<Integer, List<ScanCandidate>>();
        for (int i2 = 0; i2 < items.size(); i2 += 1)
        {
            ScanCandidate candidate = items.get(i2);
            List<ScanCandidate>[] tmpList = new List[] { null };
            boolean exists = map.tryGetValue(candidate.index, tmpList);
            List<ScanCandidate> list = tmpList[0];
            if (exists)
            {
                list.add(candidate);
            }
            else
            {
                ArrayList<ScanCandidate> t = new ArrayList<ScanCandidate>();
                t.add(candidate);
                map.put(candidate.index, t);
            } // if
        } // foreach

        List<List<ScanCandidate>> inner = new ArrayList<List<ScanCandidate>>();
        inner.addAll(map.values());
        return inner;
    }

    /**
     * Each island starts with its seed followed by members in acceptance order; thresholds come
     * from factory and termination is polled per node.
     */
    public static List<List<ScanCandidate>> chain(List<ScanCandidate> segments, ChainParams factory,
                                                  TerminationCheck session)
    {
        List<List<ScanCandidate>> inner = new ArrayList<List<ScanCandidate>>();
        List<CandidateNode> nodes = CandidateNode.wrap(segments); // wraps elements

        session.checkTerminated(true);
        SpatialIndex tree = new QuadTree<CandidateNode>(nodes);
                
        for (int i2 = 0; i2 < nodes.size(); i2 += 1)
        {
            session.checkTerminated(true);
            CandidateNode node = nodes.get(i2);
            if (node.visited) continue;

            List<ScanCandidate> island = new ArrayList<ScanCandidate>();
            inner.add(island);
            island.add(node.element);
            node.visited = true;
            // codeCount stays the seed's checksum for the whole island while height is the running
            // mean width of its members.
            float codeCount = (float) (node.element.checksum);
            float heightSum = node.element.width;
            float height = heightSum / island.size();
            List<CandidateNode> markedStack = new ArrayList<CandidateNode>();
            List<CandidateNode> pendingStack = new ArrayList<CandidateNode>();
            markedStack.add(node);
            while (0 < markedStack.size())
            {
                for (int i4 = 0; i4 < markedStack.size(); i4 += 1)
                {
                    ScanCandidate candidate1 = markedStack.get(i4).element;
                    // Radius = mean width / seed checksum × minScale, raised to at least maxScale
                    // and then cut to maxLength. With defaults, width 40 and checksum 10 give 12,
                    // while width 10 gives 3, raised to 5. A zero checksum with non-zero width
                    // gives infinity, which becomes maxLength.
                    float previous = height / codeCount;
                    previous *= factory.minScale;
                    if (previous < factory.maxScale)
                    {
                        previous = factory.maxScale;
                    }

                    if (factory.maxLength < previous)
                    {
                        previous = factory.maxLength;
                    }

                    Line enter = null;
                    // A negative angleLimit, the default -1, leaves this line null and so disables
                    // the offset test below.
                    if (0 <= factory.angleLimit)
                    {
                        enter = PlaneGeometry.lineFromAngleD((new Line(candidate1.startPoint,
                                                                       candidate1.endPoint)).getAngle(), candidate1.center.copy());
                    } // if

                    // The tree query uses radius + 1, and the distance test below then enforces
                    // the radius itself.
                    List<CandidateNode> sameLevelNodes = tree.findWithin(
                                                                     candidate1.center.copy(), previous + 1.0);
                    for (int i5 = 0; i5 < sameLevelNodes.size(); i5 += 1)
                    {
                        CandidateNode node2 = sameLevelNodes.get(i5);
                        ScanCandidate tag = node2.element;
                        if (node2.visited) continue;
                        // Type and index are compared with the seed, not candidate1; checkWidth
                        // governs the type test and checkHeight the index test, and clearing
                        // either turns its test off.
                        if (!(tag.decodeType == node.element.decodeType
                              || !factory.checkWidth)
                            || !(tag.index == node.element.index
                                 || !factory.checkHeight)
                            || previous < PlaneGeometry.distance(candidate1.center.copy(), tag.center.copy())) continue;
                        // Width must stay near the island's mean both relatively and absolutely:
                        // with mean 40 and defaults, width 43 passes (3/40 = 0.075, 3 ≤ 5) while
                        // width 45 fails the 0.1 ratio.
                        float variation = MathUtils.abs(tag.width - height);
                        if (factory.ratioTolerance < variation / height) continue;
                        if (factory.minLength < variation) continue;

                        // A negative maxAngle disables this test; otherwise the absolute angle
                        // between the two segments must not exceed it.
                        if (0 <= factory.maxAngle)
                        {
                            double angle = PlaneGeometry.angleAtVertexShiftedD(
                                                                               candidate1.startPoint.copy(),
                                                                               candidate1.endPoint.copy(),
                                                                               tag.startPoint.copy(),
                                                                               tag.endPoint.copy());
                            angle = MathUtils.abs(angle);
                            if (factory.maxAngle < angle) continue;
                        } // if

                        // The tag's center must lie within angleLimit times the smaller
                        // width/checksum of the pair from the line through candidate1's center
                        // along its direction.
                        if (enter != null
                            && (MathUtils.min(candidate1.width / candidate1.checksum,
                                              tag.width / tag.checksum) * factory.angleLimit) < PlaneGeometry.absProjectedDistance(tag.center.copy(), enter))
                        {
                            continue;
                        } // if

                        // Marking visited at once keeps later searches in this and other islands
                        // from taking the node again, and the mean updates before the next test.
                        island.add(tag);
                        node2.visited = true;
                        heightSum += tag.width;
                        height = heightSum / island.size();
                        pendingStack.add(node2);
                    } // for i5
                } // for i4
                // The thinned set of this layer's accepted nodes seeds the next searches; the loop
                // ends when a layer accepts nothing.
                markedStack = thin(pendingStack, factory.scaleStep);
                pendingStack = new ArrayList<CandidateNode>();
            } // while
        } // for i2
        return inner;
    }

    /**
     * With more than two nodes whose centers all lie within minDistance of the line through the
     * diameterEndpoints chord, only the nodes at its two ends are kept; otherwise the layer is
     * returned unchanged. Dropped nodes stay in the island, they just stop seeding searches.
     */
    protected static List<CandidateNode> thin(List<CandidateNode> layer, double minDistance)
    {
        List<CandidateNode> inner = new ArrayList<CandidateNode>();
        if (layer.size() <= 2) return layer;
        List<IntPoint> points = new ArrayList<IntPoint>(layer.size());
        for (int i2 = 0; i2 < layer.size(); i2 += 1)
        {
            IntPoint p = layer.get(i2).element.center;
            points.add(p.copy());
        } // for i2
        Chord chord = PlaneGeometry.diameterEndpoints(points);
        List<Double> ds = PlaneGeometry.projectPointsAbs(points, new Line(chord.start, chord.end));
        for (int i = 0; i < ds.size(); i += 1)
        {
            if (minDistance < ds.get(i))
            {
                return layer;
            } // if
        } // for i

        for (int i2 = 0; i2 < layer.size(); i2 += 1)
            if (IntPoint.areEqual(layer.get(i2).element.center, chord.start))
            {
                inner.add(layer.get(i2));
                break;
            } // For
        // The indexOf check keeps one node from filling both ends when both endpoints match its
        // center.
        for (int i2 = 0; i2 < layer.size(); i2 += 1)
            if (IntPoint.areEqual(layer.get(i2).element.center, chord.end)
                && inner.indexOf(layer.get(i2)) < 0)
            {
                inner.add(layer.get(i2));
                break;
            } // For

        return inner;
    }

    public static class ChainParams
    {
        public ChainParams(ChainParams other)
        {
            minScale = other.minScale;
            maxScale = other.maxScale;
            maxLength = other.maxLength;
            ratioTolerance = other.ratioTolerance;
            minLength = other.minLength;
            maxAngle = other.maxAngle;
            angleLimit = other.angleLimit;
            checkWidth = other.checkWidth;
            checkHeight = other.checkHeight;
            scaleStep = other.scaleStep;
        }

        public ChainParams()
        {
        }

        /**
         * Multiplier on mean width per checksum for the search radius; maxScale is the radius
         * floor and maxLength its ceiling.
         */
        public float minScale = 3;

        public float maxScale = 5;

        public float maxLength = 20;

        /**
         * ratioTolerance bounds the width difference relative to the mean, minLength bounds it
         * absolutely.
         */
        public float ratioTolerance = (float)0.1;

        public float minLength = 5;

        public float maxAngle = (float)(Math.PI / 2);

        /**
         * A negative angleLimit, like a negative maxAngle, turns its test off.
         */
        public float angleLimit = -1;

        public boolean checkWidth = true;

        public boolean checkHeight = true;

        /**
         * Largest distance from the diameter line at which thin still cuts a layer to its two end
         * nodes.
         */
        public double scaleStep = 1.5;

        public ChainParams copy()
        {
            return new ChainParams(this);
        }
    }

    /**
     * Lets the QuadTree index a candidate by its center and carries the visited flag that chain
     * sets when the candidate joins an island.
     */
    protected static class CandidateNode implements PointProvider
    {
        public ScanCandidate element;

        public boolean visited = false;

        public CandidateNode(ScanCandidate element)
        {
            this.element = element;
        }

        @Override
        public IntPoint getPoint()
        {
            return this.element.center;
        }

        /**
         * Keeps input order, so node i wraps segments.get(i).
         */
        public static List<CandidateNode> wrap(List<ScanCandidate> segments)
        {
            List<CandidateNode> inner = new ArrayList<CandidateNode>(segments.size());
            for (int i2 = 0; i2 < segments.size(); i2 += 1)
                inner.add(new CandidateNode(segments.get(i2)));
            return inner;
        }
    }
}
