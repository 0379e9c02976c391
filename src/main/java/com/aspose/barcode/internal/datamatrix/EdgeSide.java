/*
 * Gives each edge contour two entries in a spatial index, one per chord end: wrapEdges makes a
 * left entry at chord.start and a right entry at chord.end for each contour, and getPoint returns
 * that stored end. A radius query can then find an edge by either end, and distinctSegments turns
 * the returned sides back into contours, keeping the order in which each was first seen.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.imaging.Contour;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.spatial.PointProvider;

import java.util.ArrayList;
import java.util.List;

public class EdgeSide implements PointProvider
{
	public Contour segment;
	public boolean isLeft;
	protected IntPoint point = new IntPoint();
	@Override
	public final IntPoint getPoint()
	{
		return point;
	}

	public EdgeSide(Contour segment, boolean left)
	{
			this.segment = segment;
			this.isLeft = left;
			if(isLeft)
			{
				// The left side is indexed at chord.start, the right side at chord.end.
				this.segment.chord.start.copyTo(point);
			}
			else
			{
				this.segment.chord.end.copyTo(point);
			}
	}

	public static List<EdgeSide> wrapEdges(List<Contour> edges)
	{
			List<EdgeSide> existingEdges = new ArrayList<EdgeSide>();
			for(int i = 0; i < edges.size(); i++)
			{
				Contour edge = edges.get(i);
				existingEdges.add(new EdgeSide(edge, true));
				existingEdges.add(new EdgeSide(edge, false));
			}
			return existingEdges;
	}

	public static List<Contour> distinctSegments(List<EdgeSide> sides)
	{
			List<Contour> distinctEdges = new ArrayList<Contour>();
			Dictionary givenEdges = new Dictionary<>(sides.size());
			for(int i = 0; i < sides.size(); i++)
			{
				EdgeSide side = sides.get(i);
				// A contour met through both of its sides is added only once, at the position of
				// its first side.
				if(!givenEdges.containsKey(side.segment))
				{
					distinctEdges.add(side.segment);
					givenEdges.put(side.segment, side.segment);
				}
			}
			return distinctEdges;
	}
}
