/*
 * Boolean test that can also run deferred. invokeDeferred starts an AsyncTask that stores test's
 * boxed result, and invoke later passes the task to AsyncRunner.complete and reads that result, so
 * invokeDeferred must come first.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.TypeHelper;
import com.aspose.barcode.internal.task.AsyncRunner;
import com.aspose.barcode.internal.task.AsyncTask;

public abstract class Predicate<T> extends ObjectReference {
	public abstract boolean test(T vl);

	public final Task invokeDeferred(final T vl, final DeferredAction action, Object state) {
		return AsyncRunner.start(new AsyncTask(this, action, state) {
			@Override
			public void execute() {
				Predicate.this.setResult(Boolean.valueOf(Predicate.this.test(vl)));
			}
		});
	}

	public final boolean invoke(Task task) {
		AsyncRunner.complete(this, task);
		return TypeHelper.requireNonNull(getResult(), boolean.class).booleanValue();
	}
}
