package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.imaging.FloatContour;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.numerics.Polygon;

import java.util.List;

/**
 * The area of a Data Matrix symbol found from its L-shaped finder: the corner where the two solid
 * sides meet, their far ends, the fourth corner, the edge chains along the sides and the module
 * size measured across each side.
 */
public class SearchRegion
{
	/** The finder corner where the two solid sides meet (bottom left when upright). */
	public FloatPoint origin = new FloatPoint();
	/** The far end of the first (vertical) side. */
	public FloatPoint verticalEnd = new FloatPoint();
	/** The far end of the second (horizontal) side. */
	public FloatPoint horizontalEnd = new FloatPoint();
	/** The corner opposite the origin. */
	public FloatPoint corner = new FloatPoint();
	/** The edge chain along the first side, origin to verticalEnd. */
	public FloatContour firstPath;
	/** The edge chain along the second side, origin to horizontalEnd. */
	public FloatContour secondPath;
	/** Module width along the horizontal side (the thickness of the vertical side). */
	public double horizontalModuleSize;
	/** Module height along the vertical side (the thickness of the horizontal side). */
	public double verticalModuleSize;

	/** The four corners as an upright symbol's top left, top right, bottom right, bottom left. */
	public Quadrangle getBounds()
	{
		// Callers rely on this corner order; with an upright symbol the finder origin comes last,
		// as the bottom left.
		return new Quadrangle(verticalEnd, corner, horizontalEnd, origin);
	}

	/** The corners rounded to pixels, in the order of getBounds. */
	public Polygon getQuad()
	{
		// Keep the same corner order as getBounds so the rounded outline and the exact one line
		// up.
		Polygon quad = new Polygon();
		quad.add(PlaneGeometry.toIntPoint(verticalEnd));
		quad.add(PlaneGeometry.toIntPoint(corner));
		quad.add(PlaneGeometry.toIntPoint(horizontalEnd));
		quad.add(PlaneGeometry.toIntPoint(origin));
		return quad;
	}

	/**
	 * The gray level that splits dark from light around the two side chains: Otsu's level, or the
	 * midpoint of the darkest and lightest samples when estimate is set.
	 */
	public byte computeThreshold(ByteBitmap source, boolean estimate)
	{
		// Both side chains are sampled together, so the level covers the dark finder and the light
		// beside it. Both paths must be set; a null one throws a NullPointerException here.
		List[] paths = new List[] { firstPath.points, secondPath.points };
		return estimate ? Paths.estimateThreshold(paths, source) : Paths.otsuThreshold(paths, source);
	}
}
