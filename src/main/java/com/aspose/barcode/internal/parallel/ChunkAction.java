package com.aspose.barcode.internal.parallel;

/**
 * Represents an action that can run in parallel
 */
public interface ChunkAction
    {
	/**
	 * Performs the action on the specified context
	 *
	 * @param context The context to run the action with
	 */
        void invoke(WorkContext context);
    }
