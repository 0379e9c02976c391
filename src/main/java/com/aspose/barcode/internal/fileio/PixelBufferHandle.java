package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ResourceHandle;

/**
 * Brackets the copy of a bitmap's pixels into a buffer. On the JVM no memory is pinned for the
 * copy and the buffer belongs to the caller, so disposing has nothing to release.
 */
public final class PixelBufferHandle implements ResourceHandle
{
	/**
	 * Empty: there is nothing to release, yet callers can dispose it like any ResourceHandle.
	 */
	public void dispose()
	{
	}
}
