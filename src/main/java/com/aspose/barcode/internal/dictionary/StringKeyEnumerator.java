/*
 * Steps through a StringCollection's enumerator and hands each item back cast to String. hasNext
 * and reset delegate to that enumerator, and remove always throws NotImplementedException.
 */
package com.aspose.barcode.internal.dictionary;

import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.runtime.NotImplementedException;

public class StringKeyEnumerator
{
	private NetEnumerator iterator;
	
	StringKeyEnumerator(StringCollection list)
	{
		this.iterator = list.getEnumerator();
	}
	
	public String next()
	{
		return (String)iterator.next();
	}
	
	public void remove()
	{
		throw new NotImplementedException();
	}
	
	public boolean hasNext()
	{
		return iterator.hasNext();
	}
	
	public void reset()
	{
		this.iterator.reset();
	}

}
