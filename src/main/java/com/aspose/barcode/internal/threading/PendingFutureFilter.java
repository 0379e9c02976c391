/*
 * Predicate that DrainAction uses to select futures that are done, whether they completed, failed
 * or were cancelled, so they can be removed.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.Predicate;

import java.util.concurrent.Future;

// Predicate Filter for PendingFutures
class PendingFutureFilter extends Predicate<Future<?>>{
    final DrainAction owner;

    PendingFutureFilter(DrainAction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean test(Future<?> value) {
        return value.isDone();
    }
}
