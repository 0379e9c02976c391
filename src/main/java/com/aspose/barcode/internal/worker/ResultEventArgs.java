package com.aspose.barcode.internal.worker;

/**
 * Provides data for the RunWorkerCompleted event.
 */
public class ResultEventArgs extends CompletedEventArgs
{

	private Object result;

	/**
	 * The user state is always null for this event.
	 */
	public ResultEventArgs(Object result, Exception error, boolean cancelled)
	{
		super(error, cancelled, null);
		this.result = result;
	}

	/**
	 * Gets a value that represents the result of an asynchronous operation.
	 *
	 * @return Returns an Object representing the result of an asynchronous operation.
	 */
	public Object getResult()
	{
		throwIfError();
		return result;
	}

	/**
	 * Gets the unique identifier for the asynchronous task.
	 */
	@Override
	public Object getUserState()
	{
		return super.getUserState();
	}
}
