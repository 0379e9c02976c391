/*
 * Wraps a fixed-size list of Group objects behind the NetList interface. The package-private
 * constructor fills the list with empty-text placeholders, and Match then replaces each one by
 * index through setGroup. Reads outside 0 to size-1 throw instead of returning null.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.queue.NetList;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.Iterator;

public class GroupCollection implements NetList<Group>
{
	private ItemList<Group> groups = new ItemList<Group>();

	@Override
	public int size()
	{
		return this.groups.size();
	}

	public int count()
	{
		return this.groups.size();
	}

	public boolean isReadOnly()
	{
		return true;
	}

	@Override
	public boolean isReadOnly2()
	{
		return false;
	}

	public Group getGroup(int index)
	{
		if(index >= 0 && index < size())
		{
			return this.groups.get(index);
		}
		throw new ArgumentOutOfRangeException("Index is out of range");
	}

	void setGroup(Group value, int index)
	{
		this.groups.setItem(index, value);
	}

	@Override
	public Object getSyncRoot()
	{
		// The backing list itself serves as the sync object.
		return this.groups;
	}

	@Override
	public void copyTo(NetArray arr, int index)
	{
		this.groups.copyTo(arr, index);
	}

	@Override
	public NetEnumerator getEnumerator()
	{
		return this.groups.getEnumerator();
	}

	GroupCollection(int count)
	{
		// Each index from 0 to count-1 gets a Group, so that setGroup has an existing slot to
		// overwrite.
		for (int i = 0; i < count; ++i)
		{
			this.groups.add(new Group(""));
		}
	}

	@Override
	public Iterator iterator()
	{
		// Iteration walks the backing list's enumerator, so groups come back in index order.
		return getEnumerator();
	}
}
