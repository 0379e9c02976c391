/*
 * Orders BoundaryLine objects by topX alone, delegating to BigIntegerConverter.compare; the raw
 * compare casts both arguments, so other types throw ClassCastException.
 */
package com.aspose.barcode.internal.config;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;

import java.util.Comparator;

public class PointXComparator implements Comparator {
	public int compareX(BoundaryLine p0, BoundaryLine p1) {
		return BigIntegerConverter.compare(p0.topX, p1.topX);
	}

	@Override
	public int compare(Object t1, Object t2) {
		return compareX((BoundaryLine)t1, (BoundaryLine)t2);
	}
}
