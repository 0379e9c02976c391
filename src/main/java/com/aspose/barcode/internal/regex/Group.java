/*
 * Holds a source string and a start and length within it, and gives the text in that range on
 * request. A null source gives the empty string.
 */
package com.aspose.barcode.internal.regex;

import com.aspose.barcode.internal.runtime.StringUtil;

public class Group
{
	private int start;
	private int length;
	private String text;

	public int getStart()
	{
		return this.start;
	}

	public int getLength()
	{
		return this.length;
	}

	public String getValue()
	{
		return (this.text == null) ? StringUtil.empty :
			                         StringUtil.substring(this.text, this.start, this.length);
	}

	@Override
	public String toString()
	{
		return getValue();
	}

	Group(String text)
	{
		// A group made from text alone covers nothing: start and length are both 0.
		this(text, 0, 0);
	}

	Group(String text, int start, int length)
	{
		this.text = text;
		this.start = start;
		this.length = length;
	}

	String getText()
	{
		return this.text;
	}
}
