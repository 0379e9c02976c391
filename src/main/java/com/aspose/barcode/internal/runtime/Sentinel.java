/*
 * Base type for event arguments, to which AsyncTask's T is bound; empty is one shared instance
 * with no data.
 */
package com.aspose.barcode.internal.runtime;

public class Sentinel {
	public static final Sentinel empty = new Sentinel();
}
