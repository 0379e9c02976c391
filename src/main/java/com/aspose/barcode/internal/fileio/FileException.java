/*
 * Exception for input/output failures, carrying a generic default message or a caller's message
 * and an optional cause.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.BaseException;

@ArrayMarker
public class FileException extends BaseException {

    public FileException()
    {
        super("I/O error occurred.");
    }

    public FileException(String message)
    {
        super(message);
    }

    public FileException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
