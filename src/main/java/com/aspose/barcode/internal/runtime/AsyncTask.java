/*
 * Runs a typed handler asynchronously: schedule wraps execute in an AsyncWorkItem carrying the
 * deferred action and state and passes it to AsyncRunner.start, and waitFor hands the returned
 * Task to AsyncRunner.complete.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncWorkItem;

public abstract class AsyncTask<T extends Sentinel> extends ObjectReference {
	public abstract void execute(Object sender, T e);

	public final Task schedule(final Object sender, final Sentinel e, final DeferredAction deferredAction,
			final Object state) {
		return AsyncRunner.start(new AsyncWorkItem(this, deferredAction, state) {
			@Override
			public void execute() {
				// The cast to T is unchecked, so an argument that is not a T fails only once the
				// work item runs.
				AsyncTask.this.execute(sender, (T) e);
			}
		});
	}

	public final void waitFor(final Task t) {
		AsyncRunner.complete(this, t);
	}
}
