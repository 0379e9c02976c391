/*
 * Shared state while rules run. add keeps at most one item per runtime type, replacing an earlier
 * item of that type, and logs every added type. A check calls reset, then findInstance lookups,
 * then isDone, which tells whether every lookup since the reset found an item.
 */
package com.aspose.barcode.internal.rules;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.runtime.TypeOperations;

public class Context
{
	private ItemList<Object> items;
	private ItemList<Object> history;
	private boolean matched;
	private boolean done;
	private ItemList<TypeInfo> types;

	public Context()
    {
        items = new ItemList<Object>();
        history = new ItemList<Object>();
        types = new ItemList<TypeInfo>();
    }

    public final ItemList<TypeInfo> getTypes()
    {
        return types;
    }

    public <T> T findInstance(Class cls)
    {
        for (int index = 0; index < items.size(); ++index)
        {
            if (cls.isInstance(items.get(index)))
            {
                return (T)items.get(index);
            }
        }

        // A miss clears done, so isDone stays false until the next reset.
        done = false;
        return null;
    }

    public final void add(Object item)
    {
        if (item == null)
        {
            return;
        }

        int index = indexOf(item);
        if (index == -1)
        {
            items.add(item);
        }
        else
        {
            items.set(index, item);
        }

        // types grows on every non-null add, even when an item is replaced, so it can hold
        // repeats.
        types.add(TypeOperations.getType(item));
    }

    private int indexOf(Object item)
    {
        if (item == null)
        {
            return -1;
        }

        for (int index = 0; index < items.size(); ++index)
        {
            if (TypeOperations.getType(item) == TypeOperations.getType(items.get(index)))
            {
                return index;
            }
        }

        return -1;
    }

    public final void reset(Object progenitor)
    {
        matched = true;
        done = true;
        // Starts a fresh type log for this run. history keeps every progenitor passed in.
        types = new ItemList();
        history.add(progenitor);
    }

    public final boolean isDone()
    {
        matched = false;
        return done;
    }
}
