/*
 * Carries the argument given to startAsync into the DoWork handlers and holds the result they set.
 * runWorker later copies that result into ResultEventArgs together with the enabled flag.
 */
package com.aspose.barcode.internal.worker;

/**
 * Provides data for the DoWork
 * event
 *
 */

public class DoWorkArgs extends FlagEventArgs
{
	private Object argument;
	private Object result;
	
	public DoWorkArgs(Object argument)
	{
		this.argument = argument;
	}
	
	public Object getArgument()
	{
		return this.argument;
	}
	
	public Object getResult()
	{
		return this.result;
	}
	
	public void setResult(Object result)
	{
		this.result = result;
	}

}
