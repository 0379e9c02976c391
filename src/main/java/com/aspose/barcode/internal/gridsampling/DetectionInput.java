/*
 * Carries the grid settings, pixel bitmap and corner quad that GridDetector samples from; the copy
 * constructor hands each of the other's fields to a new GridSettings, ByteBitmap and Quad.
 */
package com.aspose.barcode.internal.gridsampling;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.Quad;

public class DetectionInput {
	public GridSettings transform;
	public ByteBitmap bits;
	public Quad points;

	public DetectionInput(GridSettings transform, ByteBitmap bits, Quad points) {
		this.transform = transform;
		this.bits = bits;
		this.points = points;
	}

	public DetectionInput(DetectionInput other) {
		this.transform = new GridSettings(other.transform);
		this.bits = new ByteBitmap(other.bits);
		this.points = new Quad(other.points);
	}
}
