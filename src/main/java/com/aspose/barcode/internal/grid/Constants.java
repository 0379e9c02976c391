/*
 * Holds five public, non-final static integers, so any code may change them at run time.
 */
package com.aspose.barcode.internal.grid;

/// <summary>
/// Shared tuning parameters.
/// </summary>
public class Constants {
	public static int paramA = 3;
	public static int paramB = 3;
	public static int paramC = 5;
	public static int paramD = 1;
	public static int paramE = 2;
}
