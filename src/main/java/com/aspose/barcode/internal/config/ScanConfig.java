/*
 * Mutable set of scanning defaults: module count, quiet zone, angle step and tolerance, iteration
 * limit, thresholds, minimums, sizes and ratios, all in public fields.
 */
package com.aspose.barcode.internal.config;

public class ScanConfig {
	
	public int moduleCount = 30;
	public int quietZone = 3;
	
	public double angleStep = 2 * Math.PI / 12; // 30 deg
	public int maxIterations = 15;

   public float threshold = 0.9f;
   public double angleTolerance = Math.PI / 90; // 2 deg

	public int minPeak = 2;
	public int minSpan = 2;

	public int sizeX = 10;
    public int sizeY = 10;

    public float ratio = 0.2f;

    public int minVotes = 2;

    public float tolerance = 0.2f;

    public float scaleLimit = 2.0f;
};
