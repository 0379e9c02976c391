/*
 * Presents the groups of one RegexMatch as a list of Match objects, with index 0 for the whole
 * match and 1 to groupCount for the numbered groups. It shares the RegexMatch's matcher and builds
 * the list lazily on first access, so the groups reflect whatever find that matcher stood on at
 * that moment. names supplies, per index, the pattern text that the resulting Match can later run
 * over the matched text.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.queue.NetCollection;
import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.queue.NetList;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NotImplementedException;

import java.util.Iterator;
import java.util.regex.Matcher;

public class MatchCollection implements NetList, NetCollection
{
	private ItemList<String> names;
	private RegexMatch match;
	private Matcher matcher;
	private ItemList<Match> groups;

	MatchCollection(RegexMatch m, ItemList<String> names)
	{
		this.match = m;
		this.names = names;
		this.matcher = RegexMatch.getMatcher(this.match);
	}

	public Match getMatch(int index)
	{
		if((index >= count()) || (index < 0))
		{
			// Out-of-range indexes give Match.empty instead of throwing.
			return Match.empty;
		}
		return getGroups().get(index);
	}

	private void buildGroups()
	{
		int count = count();

		this.groups = new ItemList(count);

		for(int i = 0; i < count; i++)
		{
			String value = null;

			if(this.match.isSuccess())
			{
				value = this.matcher.group(i);
			}

			// A group that did not take part, or any group when the match failed, becomes
			// Match.empty. Indexes past names get a Match with no input, whose own groups come out
			// empty.
			if(value == null)
			{
				this.groups.add(Match.empty);
			}
			else if(i >= this.names.size())
			{
				this.groups.add(new Match(value, "", true));
			}
			else
			{
				// Input is the whole matched text (group 0), so Match.getGroups searches for this
				// sub-pattern only inside the current match.
				String input = this.matcher.group(0);
				String pattern = this.names.get(i);
				this.groups.add(new Match(value, input, pattern, true, i));
			}
		}
	}

	private ItemList<Match> getGroups()
	{
		if(this.groups == null)
		{
			buildGroups();
		}
		return this.groups;
	}

	public int count()
	{
		// groupCount excludes group 0, hence the +1; e.g. pattern (a)(b) gives 3.
		return this.matcher.groupCount() + 1;
	}

	public Match getNamedMatch(String arg0)
	{
		throw new NotImplementedException();
	}

	@Override
	public int size()
	{
		return count();
	}

	@Override
	public boolean isReadOnly2()
	{
		return false;
	}

	@Override
	public Object getSyncRoot()
	{
		return getGroups();
	}

	@Override
	public void copyTo(NetArray arr, int index)
	{
		getGroups().copyTo(arr, index);
	}

	@Override
	public NetEnumerator getEnumerator()
	{
		return getGroups().getEnumerator();
	}

	@Override
	public Iterator iterator()
	{
		return getEnumerator();
	}
}
