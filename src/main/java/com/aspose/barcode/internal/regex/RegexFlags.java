/*
 * Integer flag constants. noneFlag, ignoreCaseFlag and dotAllFlag are all 0, so OR-ing them in
 * changes nothing.
 */
package com.aspose.barcode.internal.regex;

public final class RegexFlags
{
	public static final int optionMask = 66;
	public static final int multilineFlag = 8;
	public static final int commentsFlag = 4;
	public static final int noneFlag = 0;
	public static final int ignoreCaseFlag = 0;
	public static final int dotAllFlag = 0;
}
