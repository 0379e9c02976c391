package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * The exception thrown when using invalid arguments that are enumerators.
 */
public class InvalidEnumArgument extends ArgumentException
{

	/**
	 * Message format.
	 */
	private static final String messageFormat = "The value of argument '{0}' ({1}) is invalid for Enum '{2}'.";

	/**
	 * Initializes a new instance of the InvalidEnumArgument
	 * class.
	 */
	public InvalidEnumArgument()
	{
		super("Exception of type System.ComponentModel.InvalidEnumArgumentException was thrown.");
	}

	/**
	 * Initializes a new instance of the InvalidEnumArgument class with a
	 * specified error message.
	 *
	 * @param message     The error message string.
	 */
	public InvalidEnumArgument(String message)
	{
		super(message);
	}

	/**
	 * Initializes a new instance of the InvalidEnumArgument class with a
	 * specified error message and the exception that is the cause of this exception.
	 *
	 * @param message     The error message string.
	 * @param cause       The exception that caused the current exception.
	 */
	public InvalidEnumArgument(String message, Throwable cause)
	{
		super(message, cause);

	}

	/**
	 * Initializes a new instance of the InvalidEnumArgument class with
	 * the name and invalid value of the argument.
	 *
	 * @param argumentName    The name of the invalid argument.
	 * @param invalidValue The invalid object value.
	 * @param enumClass  The Type of the enumeration class that contains the invalid argument value.
	 */
	public InvalidEnumArgument(final String argumentName, final int invalidValue,
		final TypeInfo enumClass)
	{
		// Fills {0} with the argument name, {1} with the numeric value and {2} with the enum type
		// name. The argument name is also passed on separately.
		super(StringUtil.format(messageFormat,
			new Object[] { argumentName, 
				invalidValue, 
				enumClass.getName() }),
			argumentName);
	}

}
