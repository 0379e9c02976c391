/*
 * Holds two lists of scan clusters, starts and ends, plus two quads spanning their bounds. Every
 * constructor and add method ends in updateBoxes, so startBox and endBox match the lists after
 * each call. UnionBuilder uses endBox when testing compactness or growing a union, and startBox
 * when choosing the largest union.
 */
package com.aspose.barcode.internal.segments;

import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.layout.ScanCluster;
import com.aspose.barcode.internal.runtime.ArgumentException;

public class LineUnion
{
	public java.util.List<ScanCluster> starts = new java.util.ArrayList<ScanCluster>();
	public java.util.List<ScanCluster> ends = new java.util.ArrayList<ScanCluster>();
	public Quad startBox = null;
	public Quad endBox = null;

	/**
	 * startBounds and endBounds each reduce a list's corner pairs to one chord. startBox joins the
	 * starts' topLeft–bottomRight chord with the ends' topRight–bottomLeft chord, and endBox joins
	 * the remaining two chords.
	 */
	protected void updateBoxes()
	{
		Chord startStart = UnionBuilder.startBounds(this.starts);
		Chord startEnd = UnionBuilder.endBounds(this.starts);
		Chord endStart = UnionBuilder.startBounds(this.ends);
		Chord endEnd = UnionBuilder.endBounds(this.ends);
		this.startBox = PlaneGeometry.quadFromSegments(startStart, endEnd);
		this.endBox = PlaneGeometry.quadFromSegments(startEnd, endStart);
	}

	/**
	 * Both lists must be non-empty; otherwise ArgumentException is thrown and nothing is stored.
	 */
	public LineUnion(java.util.List<ScanCluster> lineStarts, java.util.List<ScanCluster> lineEnds)
	{
		if (lineStarts.size() > 0 && lineEnds.size() > 0)
		{
			this.starts.addAll(lineStarts);
			this.ends.addAll(lineEnds);
			updateBoxes();
		}
		else
		{
			throw new ArgumentException("Start and Stop unions must have at least one element.");
		}
	}

	public LineUnion(ScanCluster line1, ScanCluster line2)
	{
		this.starts.add(line1);
		this.ends.add(line2);
		updateBoxes();
	}

	/**
	 * Stores new ScanCluster objects built from the other union's clusters, then recomputes the
	 * boxes instead of taking its quads.
	 */
	public LineUnion(LineUnion other)
	{
		for (int i = 0; i < other.starts.size(); i++)
		{
			this.starts.add(new ScanCluster(other.starts.get(i)));
		}
		for (int i0 = 0; i0 < other.ends.size(); i0++)
		{
			this.ends.add(new ScanCluster(other.ends.get(i0)));
		}
		updateBoxes();
	}

	public void addStarts(java.util.List<ScanCluster> lines)
	{
		this.starts.addAll(lines);
		updateBoxes();
	}

	public void addEnds(java.util.List<ScanCluster> lines)
	{
		this.ends.addAll(lines);
		updateBoxes();
	}

	public void addStarts(ScanCluster line)
	{
		this.starts.add(line);
		updateBoxes();
	}

	public void addEnds(ScanCluster line)
	{
		this.ends.add(line);
		updateBoxes();
	}
}
