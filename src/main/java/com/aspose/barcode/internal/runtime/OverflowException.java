package com.aspose.barcode.internal.runtime;

/// <summary>
/// Исключение, возникающее тогда, когда в проверяемом контексте целочисленная арифметическая операция или операция преобразования вызывает переполнение.
/// </summary>
public class OverflowException  extends NetArithmeticException
{
	private static final String overflowMessage = "Arithmetic operation resulted in an overflow.";
	/**
	 * Uses the fixed overflow text when no message is given.
	 */
	public OverflowException()
	{
        super(overflowMessage);
	}
	public OverflowException(String message)
    {
        super(message);
	}
	public OverflowException(String message, Throwable innerException)
    {
        super(message, innerException);
	}
}
