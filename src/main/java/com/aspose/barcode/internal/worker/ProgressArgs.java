/*
 * Progress payload holding the percentage and the user state passed to reportProgressWithState.
 * The percentage is stored unchecked, so values outside 0 to 100 pass through. BackgroundWorker
 * delivers it to onProgressChanged.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.Sentinel;

/**
 * Provides data for the ReportProgress
 * event.
 */
public class ProgressArgs extends Sentinel
{

	private int progressPercentage;
	private Object userState;

	public ProgressArgs(int progressPercentage, Object userState)
	{
		this.progressPercentage = progressPercentage;
		this.userState = userState;
	}

	public int getProgressPercentage()
	{
		return this.progressPercentage;
	}

	public Object getUserState()
	{
		return this.userState;
	}

}
