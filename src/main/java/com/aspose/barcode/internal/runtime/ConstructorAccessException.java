package com.aspose.barcode.internal.runtime;

/// <summary>
/// Исключение, возникающее при неудачной попытке получить доступ к конструктору класса.
/// </summary>
public class ConstructorAccessException extends MemberAccessException {
	/**
	 * Only a message constructor exists, so every throw site has to supply its own text.
	 */
	public ConstructorAccessException(String message) {
		super(message);
	}
}
