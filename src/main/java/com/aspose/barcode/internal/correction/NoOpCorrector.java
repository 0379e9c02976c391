/*
 * Corrector that changes nothing: trim leaves the list untouched and correct copies the received
 * bytes into a new FastList.
 */
package com.aspose.barcode.internal.correction;

import com.aspose.barcode.internal.collections.FastList;

import java.util.List;

public class NoOpCorrector implements Corrector {
	@Override
	public void trim(FastList<Byte> decoded){}

	@Override
	public FastList<Byte> correct(List<Byte> received, int maxIterations) {
		return new FastList<Byte>(received);
	}
}
