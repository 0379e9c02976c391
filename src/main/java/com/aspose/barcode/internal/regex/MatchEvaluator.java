/*
 * Base for callbacks that turn a RegexMatch into a string, either directly through evaluate or in
 * the background through evaluateAsync. The background task stores its string as this object's
 * result. getResult(Task) calls AsyncRunner.complete on the task before reading that result back
 * as a non-null String.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.Task;

public abstract class MatchEvaluator extends ObjectReference
{
	/**
	 * The string the last evaluateAsync produced, kept as this call's result.
	 */
	protected Object getAsyncResult()
	{
		return getResult();
	}

	protected void setAsyncResult(Object value)
	{
		setResult(value);
	}

	public final Task evaluateAsync(final RegexMatch match, DeferredAction deferredAction, Object stateInfo)
	{
		// Every async call writes to the same result slot on this evaluator, so getResult reads
		// whichever string was stored last.
		return AsyncRunner.start(new AsyncTask(this, deferredAction, stateInfo)
		{
			@Override
			public void execute()
			{
				String result = MatchEvaluator.this.evaluate(match);
				MatchEvaluator.this.setAsyncResult(result);
			}
		});
	}

	public abstract String evaluate(RegexMatch paramMatch);

	public final String getResult(Task task)
	{
		AsyncRunner.complete(this, task);
		return ObjectConverter.requireNonNull(getAsyncResult(), String.class);
	}
}
