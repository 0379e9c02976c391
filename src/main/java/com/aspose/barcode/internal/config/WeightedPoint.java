/*
 * BoundaryLine that also carries a float weight, zero by default.
 */
package com.aspose.barcode.internal.config;

public class WeightedPoint extends BoundaryLine {
	public WeightedPoint() {}
	
	public float weight = 0;
};
