/*
 * Unchecked exception with a message. License throws it for every nonzero license result code.
 */
package com.aspose.barcode;

public class PleaseReportException extends RuntimeException
{
    private static final long serialVersionUID = 1L;
    
    public PleaseReportException(String message)
    {
        super(message);
    }
    
    public PleaseReportException() {
    	super("error, please report");
    }
}
