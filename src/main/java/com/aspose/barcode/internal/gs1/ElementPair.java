/*
 * Holds two strings; Gs1Parser.parseToPairs stores the built encoder string as key and the
 * bracketed element text as value.
 */
package com.aspose.barcode.internal.gs1;

public class ElementPair
{
			private String key;
	public final String getKey()
	{
		return key;
	}
	public final void setKey(String value)
	{
		key = value;
	}
			private String value;
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}
}
