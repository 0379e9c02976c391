/*
 * Common contract for encoders that turn code text into codeword bytes.
 */
package com.aspose.barcode.internal.datamatrix;

public interface CodewordEncoder {
	byte[] encode(String codeText);
}
