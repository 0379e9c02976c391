/*
 * Abstract base whose methods forward to a single private list that is set once in the constructor
 * and never replaced, so subclasses reach that same instance through getDelegate.
 */
package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.Iterator;

/**
 * Forwards to a NetArrayList created in the constructor. Only copyTo locks, on the delegate
 * object; size, getEnumerator and the rest forward without locking.
 */
@ArrayMarker
public abstract class SynchronizedCollection implements NetList, NetCollection
{
    private NetArrayList delegate;

    @Override
    public int size()
    {
        return getDelegate().size();
    }

    @Override
    public NetEnumerator getEnumerator()
    {
        return getDelegate().getEnumerator();
    }

    protected SynchronizedCollection()
    {
        this.delegate = new NetArrayList();
    }

    protected NetArrayList getDelegate()
    {
        return this.delegate;
    }

    @Override
    public void copyTo(NetArray array, int index)
    {
        // Locking the delegate object itself means other code that synchronizes on that same list
        // waits until the copy finishes.
        synchronized (this.getDelegate())
        {
            this.getDelegate().copyTo(array, index);
        }
    }

    @Override
    public Object getSyncRoot()
    {
        return this.getDelegate().getSyncRoot();
    }

    @Override
    public boolean isReadOnly2()
    {
        return this.getDelegate().isReadOnly2();
    }

    @Override
    public Iterator iterator()
    {
        // Java for-each loops get the same enumerator that getEnumerator returns, so both ways of
        // iterating read the delegate the same way.
        return this.getEnumerator();
    }
}
