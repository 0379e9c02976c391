/*
 * Represents a match result whose value is a fixed string instead of a span of a source. Its
 * groups are computed lazily by running the stored pattern again over the stored input. getGroups
 * builds them on the first call. Each occurrence the pattern finds becomes one Group covering that
 * occurrence's whole text.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.collections.ItemList;

public class Match extends Group
{
	protected int index = 0;
	protected String pattern;
	private String input;
	private boolean success;
	private GroupCollection groups;
	private String text2;
	/**
	 * A shared failed match with empty text, handed out for out-of-range indexes and for groups
	 * that did not take part in a match.
	 */
	static Match empty = new Match("", false);

	public Match(String text, boolean success)
	{
		this(text, "", success);
	}

	Match(String text, String pattern, boolean success)
	{
		super(text);
		this.text2 = text;
		this.success = success;
		this.pattern = pattern;
	}

	Match(String text, String pattern, boolean success, int index)
	{
		this(text, pattern, success);
		this.index = index;
	}

	public Match(String text, String input, String pattern, boolean success, int index)
	{
		super(text);
		this.text2 = text;
		this.success = success;
		this.index = index;
		this.input = input;
		this.pattern = pattern;
	}

	public boolean isSuccess()
	{
		return this.success;
	}

	@Override
	public String getValue()
	{
		// Value and length come from text2 and ignore the inherited start and length.
		return this.text2;
	}

	@Override
	public int getLength()
	{
		return this.text2.length();
	}

	/**
	 * Each find() adds the whole matched text, not its capture groups; e.g. pattern "a" over "aba"
	 * gives two groups, both "a". Constructors that set no input leave it null, so matcher(null)
	 * throws NullPointerException and the groups come out empty.
	 */
	protected void initGroups()
	{
		try
		{
			java.util.regex.Matcher mchr = java.util.regex.Pattern.compile(this.pattern).matcher(this.input);

			ItemList list = new ItemList();
			while(mchr.find())
			{
				list.add(mchr.group());
			}
			this.groups = new GroupCollection(list.size());
			for(int i = 0; i < list.size(); i++)
			{
				this.groups.setGroup(new Group((String)list.get(i), 0, ((String)list.get(i)).length()), i);
			}
		}
		catch(NullPointerException e)
		{
			this.groups = new GroupCollection(0);
		}
	}

	public GroupCollection getGroups()
	{
		if(this.groups == null)
		{
			initGroups();
		}
		return this.groups;
	}
}
