package com.aspose.barcode.internal.runs;

/**
 * A start position and length; ScaleDecoder reads only start.
 */
public class Run {
	public Run(int index, int len) {
		start = index;
		length = len;
	}
	
	public int start = 0;
	public int length = 0;
};
