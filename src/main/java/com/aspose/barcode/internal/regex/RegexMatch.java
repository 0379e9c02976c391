/*
 * Wraps a java.util.regex Matcher positioned on one find, exposing its start, length and text,
 * plus a lazily built MatchCollection of its groups. nextMatch advances that same matcher and
 * returns a new object over it, so earlier RegexMatch objects then report the newer find.
 * splitGroups scans the pattern text to pair each top-level capturing group with its source text.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.collections.ItemList;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexMatch extends Match
{
	private Matcher matcher;
	private boolean found;
	private MatchCollection captures;

	RegexMatch(Pattern pattern, String input)
	{
		super(input, pattern.pattern(), false);
		this.matcher = pattern.matcher(input);
		// If no match exists, found is false and start, length and value report 0, 0 and "".
		this.found = this.matcher.find();
	}

	RegexMatch(Pattern pattern, String input, int startIndex)
	{
		super(input, pattern.pattern(), false);
		this.matcher = pattern.matcher(input);
		// find(int) resets the matcher and searches from startIndex.
		this.found = this.matcher.find(startIndex);
	}

	/**
	 * Takes the shared matcher's current group as text, when found says it stands on a find.
	 */
	private RegexMatch(Matcher matcher, boolean found)
	{
		// Match's fixed text is set here, but getValue is overridden to read the live matcher.
		super(found ? matcher.group() : "", false);
		this.matcher = matcher;
		this.found = found;
	}

	public MatchCollection getCaptures()
	{
		if(this.captures == null)
		{
			// Built once; names holds the whole pattern first, then the pattern text of each
			// top-level group.
			ItemList names = splitGroups();
			this.captures = new MatchCollection(this, names);
		}
		return this.captures;
	}

	// Returns the whole pattern followed by the text of each top-level capturing group.
	private ItemList<String> splitGroups()
	{
		String match = this.pattern;

		ItemList names = new ItemList();
		int open = 0;
		ItemList spans = new ItemList();
		RegexMatch.Span current = new Span();

		// blockDepth counts unescaped '[' so that parentheses inside character classes are
		// skipped.
		int blockDepth = 0;
		for(int i = 0; i < match.length(); i++)
		{
			if((match.charAt(i) == '[') && (!isEscaped(match, i)))
			{
				blockDepth++;
			}
			else if((match.charAt(i) == ']') && (!isEscaped(match, i)))
			{
				blockDepth--;
			}
			else if(blockDepth > 0)
			{
				continue;
			}

			if(match.charAt(i) == '(')
			{
				// Only the outermost '(' can start a span. Its start is recorded only if it is
				// unescaped and not followed by '?', which leaves out non-capturing and lookaround
				// groups.
				if(++open <= 1)
				{
					if(((i <= 0) || (match.charAt(i - 1) != '\\')) && (match.charAt(i + 1) != '?') && ((i <= 0) || (match.charAt(i - 1) != '\\') || (
							(i > 1) && (match
							.charAt(i - 2) == '\\'))))
					{
						current.start = (i + 1);
					}
				}
			}
			else if(match.charAt(i) == ')')
			{
				open--;
				// Returning to depth 0 closes the span if a start was recorded. For "(a(b))c", the
				// span is 1 to 5 and the name is "a(b)".
				if((open <= 0) && (((match.charAt(i - 1) != '\\') || ((i > 1) && (match.charAt(i - 2) == '\\')))) && (current.start >= 0))
				{
					current.end = i;
					spans.add(current);
					current = new Span();
				}
			}
		}
		// Index 0 holds the whole pattern, to line up with group 0 in MatchCollection.
		names.addItem(match);
		Iterator iter = spans.getEnumerator();

		while(iter.hasNext())
		{
			Span span = (RegexMatch.Span)iter.next();
			names.add(match.substring(span.start, span.end));
		}
		return names;
	}

	// True when the character at pos is preceded by an odd number of backslashes.
	private boolean isEscaped(String match, int pos)
	{
		boolean escaped = false;
		while((--pos >= 0) && (match.charAt(pos) == '\\'))
		{
			escaped = !escaped;
		}
		return escaped;
	}

	@Override
	public boolean isSuccess()
	{
		return this.found;
	}

	@Override
	public int getStart()
	{
		// Start and length are read from the matcher only after a successful find.
		return this.found ? this.matcher.start() : 0;
	}

	@Override
	public int getLength()
	{
		return this.found ? (this.matcher.end() - this.matcher.start()) : 0;
	}

	@Override
	public String getValue()
	{
		return this.found ? this.matcher.group() : "";
	}

	@Override
	public String toString()
	{
		return getValue();
	}

	public RegexMatch nextMatch()
	{
		// A failed find yields found false and empty text.
		return new RegexMatch(this.matcher, this.matcher.find());
	}

	public static Matcher getMatcher(RegexMatch match)
	{
		if(match == null)
		{
			return null;
		}
		return match.matcher;
	}

	/**
	 * The matcher must already stand on a successful find: the constructor calls group() at once,
	 * which otherwise throws IllegalStateException.
	 */
	public static RegexMatch wrap(Matcher matcher)
	{
		if(matcher == null)
		{
			return null;
		}
		return new RegexMatch(matcher, true);
	}

	/**
	 * A half-open range [start, end) of a group's text inside the pattern; -1 means the bound is
	 * not set yet.
	 */
	private class Span
	{
		private int start;
		private int end;

		private Span()
		{
			this.start = -1;
			this.end = -1;
		}

		private Span(int start, int end)
		{
			this.start = start;
			this.end = end;
		}
	}
}
