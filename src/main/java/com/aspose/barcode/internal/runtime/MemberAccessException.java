package com.aspose.barcode.internal.runtime;

/// <summary>
/// Базовый класс для исключений, которые возникают при неудачной попытке получить доступ к члену класса.
/// </summary>
public class MemberAccessException extends BaseException
{
	/**
	 * Initializes this instance using a default error message.
	 */
    public MemberAccessException()
    {
        super("Cannot access member.");
	}
	/**
	 * Initializes this instance using the specified message text.
	 */
    public MemberAccessException(String message)
    {
        super(message);
	}

    /**
     * Keeps the inner exception as the cause instead of dropping it.
     */
    public MemberAccessException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
