package com.aspose.barcode.internal.config;

/**
 * Base for points that carry extra data; the coordinates are those of BoundaryLine.
 */
public class BasePoint extends BoundaryLine {
	/**
	 * Adds no fields; both coordinates start at 0.
	 */
	public BasePoint() {}
};
