package com.aspose.barcode.internal.regex;

import java.util.regex.Pattern;

/**
 * Searches text with a regular expression.
 */
public final class Regex
{
	private Regex()
	{
	}

	/**
	 * Every match of pattern in input, left to right and not overlapping; each match keeps its own
	 * matcher, so the matches stay valid side by side.
	 */
	public static MatchList findAll(String input, String pattern)
	{
		// The pattern is compiled once per call. A null input fails at the length check below.
		Pattern compiled = Pattern.compile(pattern);
		MatchList result = new MatchList();
		int start = 0;
		// start may equal input.length(), so an empty match at the end is still found. For
		// example, "a*" over "b" matches empty at 0 and at 1.
		while (start <= input.length())
		{
			RegexMatch match = new RegexMatch(compiled, input, start);
			if (!match.isSuccess())
				break;
			result.add(match);
			int end = match.getStart() + match.getLength();
			// An empty match moves one character on, so the search always advances.
			start = end > match.getStart() ? end : end + 1;
		}
		return result;
	}
}
