package com.aspose.barcode.internal.runtime;

/// <summary>
/// Исключение, сигнализирующее об ошибке безопасности.
/// </summary>
public class SecurityException extends BaseException
{
	/**
	 * Uses a generic security message when no text is given.
	 */
	public SecurityException()
	{
		super("Security error.");
	}
	public SecurityException(String message)
	{
		super(message);
	}
}
