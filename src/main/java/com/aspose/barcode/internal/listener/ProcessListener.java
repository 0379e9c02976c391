package com.aspose.barcode.internal.listener;

import com.aspose.barcode.internal.decoding.DecoderStage;

/**
 Receives notifications before and after a decoder stage is processed.

*/

public interface ProcessListener
{
	/**
	 * Called before the stage runs; the stage has not yet produced its results.
	 */
	void beforeProcess(DecoderStage stage);
	
	void afterProcess(DecoderStage stage);
}
