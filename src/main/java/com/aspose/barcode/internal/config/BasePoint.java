package com.aspose.barcode.internal.config;

/**
 * Base for points that carry extra data; the coordinates are those of Point2.
 */
public class BasePoint extends Point2 {
	/**
	 * Adds no fields, so the coordinates start as Point2's no-argument constructor sets them.
	 */
	public BasePoint() {}
};
