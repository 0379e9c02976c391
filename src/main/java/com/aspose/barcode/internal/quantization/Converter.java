/*
 * Declares a two-way conversion between two types, each polling a TerminationCheck.
 */
package com.aspose.barcode.internal.quantization;

import com.aspose.barcode.internal.termination.TerminationCheck;

interface Converter<T1, T2> {
	
	T2 forward(T1 t1, TerminationCheck checker);
	
	T1 backward(T2 t2, TerminationCheck checker);
}
