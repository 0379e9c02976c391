/*
 * Matches futures that are done, whether they finished normally, threw or were cancelled, so
 * DrainTask can remove them from the pending list.
 */
package com.aspose.barcode.internal.executor;

import com.aspose.barcode.internal.runtime.Predicate;

import java.util.concurrent.Future;

class CompletedFilter extends Predicate<Future<?>>
{
    final DrainTask owner;

    CompletedFilter(DrainTask owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean test(Future<?> f)
    {
        return f.isDone();
    }
}
