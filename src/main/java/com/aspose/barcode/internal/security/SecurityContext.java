package com.aspose.barcode.internal.security;

/**
 * The security context that flows with the execution context. The JVM carries no code access
 * security state between threads, so there is nothing to suppress or restore.
 */
public final class SecurityContext
{
	/**
	 * Static members only; with no per-thread state there is nothing to make instances of.
	 */
	private SecurityContext()
	{
	}

	/**
	 * Lets the context flow to work started from this thread again; with no state to carry this
	 * leaves nothing to do.
	 */
	public static void restoreFlow()
	{
	}
}
