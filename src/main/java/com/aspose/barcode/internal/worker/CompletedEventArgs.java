package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.reflect.TargetInvocationException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.Sentinel;

/**
 * Provides data for a completed asynchronous operation.
 */
public class CompletedEventArgs extends Sentinel
{
    private Exception error;
    private boolean cancelled;
    private Object userState;

	/**
	 * Initializes a new instance of the CompletedEventArgs class.
	 *
	 * @param error       Any error that occurred during the asynchronous operation.
	 * @param cancelled   A value indicating whether the asynchronous operation was canceled.
	 * @param userState   The unique identifier for the asynchronous task.
	 */
	public CompletedEventArgs(Exception error, boolean cancelled, Object userState)
	{
		this.error = error;
		this.cancelled = cancelled;
		this.userState = userState;
	}

	/**
	 * Throws if the asynchronous operation failed or was canceled.
	 */
	protected void throwIfError()
	{
		if (this.error != null)
		{
			// The original exception is wrapped, so callers find it as the cause rather than
			// catching it directly.
			throw new TargetInvocationException(error);
		}
		if (this.cancelled)
		{
			throw new InvalidOperationException("The operation was cancelled");
		}
	}

	/**
	 * Gets a value indicating whether an asynchronous operation was canceled.
	 */
	public boolean isCancelled()
	{
		return cancelled;
	}

	/**
	 * Gets the error that occurred during an asynchronous operation.
	 */
	public Exception getError()
	{
		return this.error;
	}

	/**
	 * Gets the unique identifier for the asynchronous task.
	 */
	public Object getUserState()
	{
		return userState;
	}
}
