/*
 * Groups segments whose regions lie close together and replaces each group with the output of a
 * processing stage. Each segment is wrapped in a ClusterPoint keyed by its region's area, and the
 * list is ordered by that key and reversed before a quad tree indexes it. The loop takes each
 * unvisited point as a seed, gathers unvisited neighbours within the cluster distance, and marks
 * them visited so no segment joins two clusters. A seed with no neighbours is passed through
 * unchanged.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.spatial.RectQuadTree;
import com.aspose.barcode.internal.spatial.RectIndex;
import com.aspose.barcode.internal.spatial.RectProvider;

import java.util.ArrayList;
import java.util.List;

/**
* 서로 가까운 세그먼트를 클러스터로 묶어 처리 단계의 결과로 대체합니다.
 
*/
public class PointClusterer {
	/**
	 * Keeps the cluster's order, so the seed that cluster inserts at position zero comes first.
	 */
	protected static List<Segment> extractPoints(List<ClusterPoint> nearbyPoints) {
		List<Segment> points = new ArrayList<Segment>();
		for (int i = 0; i < nearbyPoints.size(); i++){
			points.add(nearbyPoints.get(i).point);
		}
		return points;
	}
	
	protected static ItemList<ClusterPoint> toClusterPoints(List<Segment> segments) {
		ItemList<ClusterPoint> points = new ItemList<ClusterPoint>();
		for (int i = 0; i < segments.size(); i++){
			points.add(new ClusterPoint(segments.get(i)));
		}
		return points;
	}
	
	/**
	 * Uses a default cluster distance of 1.5.
	 */
	public static ItemList<Segment> cluster(ItemList<Segment> segments,
			ProcessingStage stage,
			TerminationCheck termination) {
		return cluster(segments, stage, 1.5, termination);
	}
	
	public static ItemList<Segment> cluster(List<Segment> segments,
			ProcessingStage stage,
			double clusterDistance,
			TerminationCheck termination)
	{
		// The termination check runs before each costly step and on every outer iteration, so long
		// inputs can be stopped part way.
		termination.checkTerminated(true);
		ItemList<Segment> result = new ItemList<Segment>();
		ItemList<ClusterPoint> points = toClusterPoints(segments);
		termination.checkTerminated(true);
		// Sorting by compareTo orders points by region area, and the reverse flips that order;
		// seeds are then taken in this order.
		points.sort();
		points.reverse();
		termination.checkTerminated(true);
		RectIndex tree = new RectQuadTree<ClusterPoint>(points);
		
		for (int i = 0; i < points.size(); i++)
		{
			termination.checkTerminated(true);
			
			if (points.get(i).visited == false)
			{
				ClusterPoint tmp = points.get(i);
				points.get(i).visited = true;
				List<ClusterPoint> nearbyPoints = new ArrayList<ClusterPoint>();
				
				// Neighbour candidates come from the tree near the seed's bounds. The seed itself
				// may be returned, but it is already visited and so skipped.
				ItemList<ClusterPoint> queryResult = tree.queryWithin(tmp.getBounds().copy(), 4);
				queryResult.sort();
				queryResult.reverse();
				for (int j = 0; j < queryResult.size(); j++)
				{
					ClusterPoint sp = queryResult.get(j);
					if (sp.visited == false &&
						PlaneGeometry.quadsWithinDistance(
							tmp.point.getRegion(),
							sp.point.getRegion(),
							clusterDistance))
					{
						sp.visited = true;
						nearbyPoints.add(sp);
					}
				}
				
				// With no neighbour found, the stage is not called and the original segment is
				// kept as it is.
				if (nearbyPoints.size() > 0) {
					nearbyPoints.add(0, tmp);
					result.addAll(stage.process(extractPoints(nearbyPoints)));
				}
				else {
					result.add(tmp.point);
				}
			}
		}
		return result;
	}
	
	protected static class ClusterPoint implements RectProvider, Comparable {
		public Segment point;
		/**
		 * Holds the region's quad area, not a distance; it is the only sort key.
		 */
		protected float distance;
		public int compareDistance(ClusterPoint other) {
			return FloatHelper.compare(distance, other.distance);
		}
		
		public boolean visited = false;
		@Override
		public IntRect getBounds() {
			return point.getRegion().getBounds();
		}
		
		public ClusterPoint(Segment tmp) {
			point = tmp;
			distance = (float)(PlaneGeometry.quadArea(point.getRegion()));
		}

		@Override
		public int compareTo(Object other) {
			return compareDistance((ClusterPoint)other);
		}
	}
}
