/*
 * An ordered, growable list of RegexMatch objects. Only package code can add to it, while callers
 * read by index or count, or iterate in insertion order.
 */
package com.aspose.barcode.internal.regex;

import java.util.ArrayList;
import java.util.Iterator;

public class MatchList implements Iterable<RegexMatch>
{
	private ArrayList<RegexMatch> matches;

	void add(RegexMatch m)
	{
		this.matches.add(m);
	}

	public int count()
	{
		return this.matches.size();
	}

	public RegexMatch get(int i)
	{
		return this.matches.get(i);
	}

	public MatchList()
	{
		this.matches = new ArrayList();
	}

	@Override
	public Iterator<RegexMatch> iterator()
	{
		return this.matches.iterator();
	}
}
