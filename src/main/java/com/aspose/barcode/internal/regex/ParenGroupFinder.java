/*
 * Collects parenthesised stretches of a string with a single regex, adding every hit to one list
 * that persists across calls.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.collections.ItemList;

import java.util.Iterator;

class ParenGroupFinder
{
	private ItemList<String> groups = new ItemList();
	/**
	 * The greedy [\w|\W]* matches any character, so a hit runs from the first '(' to the last ')'.
	 * "A(B(C))" yields the single hit "(B(C))", not nested groups.
	 */
	private String pattern = "(\\()([\\w|\\W]*)(\\))";

	/**
	 * Returns true if at least one hit was found. Hits are appended to groups and never cleared.
	 */
	public boolean findGroups(String quest)
	{
		java.util.regex.Pattern pattern = java.util.regex.Pattern.compile(this.pattern);

		java.util.regex.Matcher matcher = pattern.matcher(quest);

		boolean matchStatus = false;
		while(matcher.find())
		{
			matchStatus = true;
			String group = matcher.group();
			this.groups.add(group);
		}
		return matchStatus;
	}

	public ItemList<String> getGroups()
	{
		return this.groups;
	}

	public static void main(String[] args)
	{
		String quest = "A(B(C))";

		ParenGroupFinder finder = new ParenGroupFinder();

		System.out.println(finder.findGroups(quest));

		ItemList group = finder.getGroups();
		int i = 0;
		Iterator it = group.getEnumerator();
		while(it.hasNext())
		{
			String value = (String)it.next();
			System.out.println(++i + " " + value);
		}
	}
}
