/*
 * Groups rectangles into clusters of overlapping regions and collapses each cluster into at most
 * four merged rectangles, one per kind bucket. clusterWith wraps each Region in a ClusterNode and
 * indexes the nodes in a quad tree. From each unvisited node it grows a cluster breadth-first,
 * pulling in neighbours whose overlap is large enough. The shared visited flag puts each region in
 * exactly one cluster. Each finished cluster is passed through a Partitioner, KindPartitioner by
 * default, and its output is appended to the result, while toRegions and quantizeAngle build the
 * input Regions from ScanOptions.
 */
package com.aspose.barcode.internal.cluster;

import com.aspose.barcode.internal.binarization.ScanOptions;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageGeometry;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.spatial.RectQuadTree;
import com.aspose.barcode.internal.spatial.RectIndex;
import com.aspose.barcode.internal.spatial.RectProvider;

import java.util.ArrayList;
import java.util.List;

public class Clusterer {

    /**
     * Splits one cluster by kind and replaces each non-empty kind bucket with a single bounding
     * region.
     */
    protected static class KindPartitioner implements Partitioner {
        /**
         * Requires a non-empty list, since the first element seeds the extremes and the kind. The
         * +1 treats getRight and getBottom as inclusive edges: with minX 2 and maxX 9 the width is
         * 8. The merged region keeps the default group of 1.
         */
        protected Region mergeRegions(List<Region> regions) {
            Region result = new Region();
            result.kind = regions.get(0).kind;
            int minY = regions.get(0).bounds.getY();
            int minX = regions.get(0).bounds.getX();
            int maxX = regions.get(0).bounds.getRight();
            int maxY = regions.get(0).bounds.getBottom();
            for (int ri = 0; ri < regions.size(); ri++) {
                IntRect rb = regions.get(ri).bounds;
                minY = MathUtils.min(minY, rb.getY());
                minX = MathUtils.min(minX, rb.getX());
                maxX = MathUtils.max(maxX, rb.getRight());
                maxY = MathUtils.max(maxY, rb.getBottom());
            }
            result.bounds = new IntRect(minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
            return result;
        }

        @Override
        public List<Region> partition(List<Region> region) {
            List<Region> result = new ArrayList<>();
            // Bucket 0 takes kind 0 and any kind outside 1..3, so every region lands in some
            // bucket and none is dropped.
            List<Region>[] partitions = new List[4];
            for (int i = 0; i < partitions.length; i++) {
                partitions[i] = new ArrayList<>();
            }
            for (int ri = 0; ri < region.size(); ri++) {
                Region r = region.get(ri);
                switch (r.kind) {
                    case 1:
                        partitions[1].add(r);
                        break;
                    case 2:
                        partitions[2].add(r);
                        break;
                    case 3:
                        partitions[3].add(r);
                        break;
                    default:
                        partitions[0].add(r);
                        break;
                }
            }
            // Buckets are emitted in index order 0 to 3 and empty ones are skipped, so between
            // zero and four regions come back.
            for (int i2 = 0; i2 < partitions.length; i2++) {
                if (0 < partitions[i2].size()) {
                    result.add(mergeRegions(partitions[i2]));
                }
            }
            return result;
        }
    }

    interface Partitioner {
        List<Region> partition(List<Region> list);
    }

    static List<Region> cluster(List<Region> region, TerminationCheck terminationCheck) {
        // Uses KindPartitioner and links two regions only when their intersection covers at least
        // 30% of the smaller area.
        return clusterWith(region, new KindPartitioner(), 0.3d, terminationCheck);
    }

    static List<Region> clusterWith(List<Region> regions, Partitioner partitioner, double intersectionRatio, TerminationCheck terminationCheck) {
        List<Region> result = new ArrayList<>();
        // Zero or one region needs no clustering: a copy of the list is returned unmerged, without
        // consulting terminationCheck.
        if (regions.size() <= 1) {
            result.addAll(regions);
            return result;
        }
        // Fresh nodes are built on each call, so visited flags never carry over between calls.
        List<ClusterNode> nodes = ClusterNode.wrapNodes(regions);
        RectIndex index = new RectQuadTree<>(nodes);
        for (int i = 0; i < nodes.size(); i++) {
            // Checked once per seed node; on termination the clusters finished so far are returned
            // and the remaining regions are left out.
            if (terminationCheck.checkTerminated(false)) {
                return result;
            }
            ClusterNode clusterNode = nodes.get(i);
            if (!clusterNode.visited) {
                clusterNode.visited = true;
                List<ClusterNode> cluster = new ArrayList<>();
                List<ClusterNode> detected = new ArrayList<>();
                List<ClusterNode> frontier = new ArrayList<>();
                cluster.add(clusterNode);
                frontier.add(clusterNode);
                // Grow the cluster level by level over sufficiently overlapping regions
                while (0 < frontier.size()) {
                    for (int c = 0; c < frontier.size(); c++) {
                        ClusterNode curr = frontier.get(c);
                        double area = curr.region.bounds.getWidth() * curr.region.bounds.getHeight();
                        // Candidates come from the index query with margin 0; visited ones,
                        // including curr itself, are skipped below.
                        List<ClusterNode> near = index.queryWithin(curr.region.bounds.copy(), 0);
                        for (int ni = 0; ni < near.size(); ni++) {
                            ClusterNode n = near.get(ni);
                            if (!n.visited) {
                                IntRect isect = IntRect.intersectRects(curr.region.bounds, n.region.bounds);
                                double n_area = n.region.bounds.getWidth() * n.region.bounds.getHeight();
                                // A neighbour joins when the intersection area reaches ratio times
                                // the smaller of the two areas. With ratio 0.3, a 10x10 and a 4x20
                                // region have a smaller area of 80 and a threshold of 24, so a
                                // 4x10 overlap of 40 joins them while a 2x10 overlap of 20 does
                                // not. If either area is 0 the threshold is 0, and any returned
                                // candidate joins.
                                if (!(isect.getWidth() * isect.getHeight() < MathUtils.min(area, n_area) * intersectionRatio)) {
                                    // Marking on detection rather than on expansion stops a node
                                    // from being queued twice by two frontier members.
                                    n.visited = true;
                                    detected.add(n);
                                    cluster.add(n);
                                }
                            }
                        }
                    }
                    // Nodes found in this pass become the next frontier, and the loop ends when a
                    // pass finds nothing new.
                    frontier = detected;
                    detected = new ArrayList<>();
                }
                if (0 < cluster.size()) {
                    result.addAll(partitioner.partition(ClusterNode.unwrapRegions(cluster)));
                }
            }
        }
        return result;
    }

    // Maps an angle to the code of the nearest of four directions
    static int quantizeAngle(double angle) {
        // Candidates are tried in the order 0, ±π/2, π/4, -π/4 with strict comparison, so on a tie
        // the earlier candidate's code stays. The codes are 1 for 0, 0 for ±π/2, 2 for π/4 and 3
        // for -π/4, the same numbers as Region.Direction VERTICAL, HORIZONTAL, DIAGONAL_PI4 and
        // DIAGONAL_3PI4.
        double a = ImageGeometry.wrapAngle(angle);
        int code = 0;
        // Starting at 2π lets the first candidate win whenever its distance is below 2π.
        double da2 = 6.283185307179586d;
        double da3 = PlaneGeometry.angleDifference(a, 0.0d);
        if (da3 < da2) {
            da2 = da3;
            code = 1;
        }
        // Both π/2 and -π/2 count as one direction, so the closer of the two is used.
        double da4 = MathUtils.min(PlaneGeometry.angleDifference(a, 1.5707963267948966d), PlaneGeometry.angleDifference(a, -1.5707963267948966d));
        if (da4 < da2) {
            da2 = da4;
            code = 0;
        }
        double da5 = PlaneGeometry.angleDifference(a, 0.7853981633974483d);
        if (da5 < da2) {
            da2 = da5;
            code = 2;
        }
        double da6 = PlaneGeometry.angleDifference(a, -0.7853981633974483d);
        if (da6 < da2) {
            // The last candidate returns directly because no later candidate can replace it.
            return 3;
        }
        return code;
    }

    /**
     * Adapts a Region to RectProvider so the quad tree can index it, and carries the visited flag
     * that clusterWith uses to assign each region to a single cluster.
     */
    protected static class ClusterNode implements RectProvider {
        public Region region;
        public boolean visited = false;

        @Override
        public IntRect getBounds() {
            return this.region.bounds;
        }

        public ClusterNode(Region region) {
            this.region = region;
        }

        /**
         * Wraps the regions in input order, so the seed order in clusterWith follows the caller's
         * list.
         */
        public static List<ClusterNode> wrapNodes(List<Region> regions) {
            List<ClusterNode> result = new ArrayList<>();
            for (int ri = 0; ri < regions.size(); ri++) {
                result.add(new ClusterNode(regions.get(ri)));
            }
            return result;
        }

        /**
         * Returns the caller's Region objects themselves, not new ones, so partitioners work on
         * the original instances.
         */
        public static List<Region> unwrapRegions(List<ClusterNode> clusnodes) {
            List<Region> result = new ArrayList<>();
            for (int ni = 0; ni < clusnodes.size(); ni++) {
                result.add(clusnodes.get(ni).region);
            }
            return result;
        }
    }

    /**
     * Builds one Region per option in list order, using a copy of the option's rectangle, the kind
     * that quantizeAngle gives for its threshold, and group 1.
     */
    public static List<Region> toRegions(List<ScanOptions> options) {
        List<Region> result = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            result.add(new Region(options.get(i).region.copy(), quantizeAngle(options.get(i).threshold), 1));
        }
        return result;
    }
}
