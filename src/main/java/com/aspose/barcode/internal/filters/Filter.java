package com.aspose.barcode.internal.filters;

/**
 Base class of filters.
 */
public abstract class Filter
{
	/**
	 Creates a copy of this filter.
	 */
	public abstract Filter copy();
}
