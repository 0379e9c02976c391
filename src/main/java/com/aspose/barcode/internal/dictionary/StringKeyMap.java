/*
 * Stores string values in a Hashtable under keys lowered with the invariant culture, so key
 * lookups ignore case: setting "Key" and then reading "KEY" reaches the same entry, because both
 * become "key". Every key-taking method rejects a null key with ArgumentNullException before
 * lowering it. Values are stored and compared exactly as given. Both enumeration and iteration go
 * through the hashtable's entry enumerator.
 */
package com.aspose.barcode.internal.dictionary;

import com.aspose.barcode.internal.collections.Hashtable;
import com.aspose.barcode.internal.queue.NetCollection;
import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.queue.NetList;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

/**
 * String to string map; keys are normalized with the invariant culture before every lookup.
 */
@ArrayMarker
public class StringKeyMap implements NetCollection
{
	private Hashtable map = new Hashtable();

	public int getCount()
	{
		return this.map.size();
	}

	public boolean isSynchronized()
	{
		return false;
	}

	public String getValue(String key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		// The key is lowered the same way as in setValue and addValue, so any casing of a stored
		// key finds its value.
		return (String)this.map.getItem(StringUtil.toLower(key, CultureInfo.getInvariantCulture()));
	}

	public void setValue(String key, String value)
	{
		if ( key == null)
		{
			throw new ArgumentNullException("key");
		}

		this.map.setItem(StringUtil.toLower(key, CultureInfo.getInvariantCulture()), value);
	}

	public NetList keys()
	{
		// The returned keys are the lowered forms, not the casing callers passed in.
		return this.map.getKeys();
	}

	public NetList values()
	{
		return this.map.getValues();
	}

	public Object getSyncRoot()
	{
		return this.map.getSyncRoot();
	}
	
	public void addValue(String key, String value)
	{
		if ( key == null)
		{
			throw new ArgumentNullException("key");
		}
		this.map.addItem(StringUtil.toLower(key, CultureInfo.getInvariantCulture()), value);
	}
	
	public void clear()
	{
		this.map.clear();
	}

	public boolean containsKey(String key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		return this.map.containsKey(StringUtil.toLower(key, CultureInfo.getInvariantCulture()));
	}

	public boolean containsValue(String value)
	{
		// Values are not lowered, so this match is case-sensitive, unlike containsKey.
		return this.map.containsValue(value);
	}

	public void copyTo(NetArray array, int index)
	{
		this.map.copyTo(array, index);
	}

	@Override
	public NetEnumerator getEnumerator()
	{
		return this.map.getEntryEnumerator();
	}

	public void remove(String key)
	{
		if (key == null)
		{
			throw new ArgumentNullException("key");
		}
		this.map.removeItem(StringUtil.toLower(key, CultureInfo.getInvariantCulture()));
	}

	@Override
	public Iterator iterator()
	{
		// Returns the same enumerator as getEnumerator, so for-each loops receive hashtable
		// entries rather than bare keys or values.
		return getEnumerator();
	}

}
