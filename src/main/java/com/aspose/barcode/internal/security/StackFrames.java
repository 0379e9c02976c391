package com.aspose.barcode.internal.security;

import com.aspose.barcode.internal.collections.ObjectList;

/**
 * Captures the call stack of the current thread.
 */
public final class StackFrames
{
	private StackFrames()
	{
	}

	/**
	 * The frames of the caller's stack, innermost first, leaving out the caller's own skip
	 * innermost frames.
	 */
	public static ObjectList capture(int skip)
	{
		StackTraceElement[] trace = Thread.currentThread().getStackTrace();
		// trace[0] is getStackTrace, trace[1] this method, trace[2] the caller.
		int first = Math.min(trace.length, 2 + Math.max(0, skip));
		// first is clamped to trace.length, so a skip deeper than the stack gives an empty list,
		// not a negative size. A negative skip counts as 0.
		ObjectList frames = new ObjectList(trace.length - first);
		for (int i = first; i < trace.length; i++)
			frames.add(trace[i]);
		return frames;
	}
}
