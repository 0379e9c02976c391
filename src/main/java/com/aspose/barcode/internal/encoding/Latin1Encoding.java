package com.aspose.barcode.internal.encoding;


/**
 * ISO-8859-1 (code page 28591): each byte is the char of the same value.
 */
public class Latin1Encoding extends CodePageBase
{
	public Latin1Encoding()
	{
		// Code page 28591 under the JDK charset name.
		super(28591, "ISO-8859-1");
	}
}
