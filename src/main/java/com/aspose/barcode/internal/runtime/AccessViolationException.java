/*
 * Exception for a protected-memory access failure; the no-argument constructor passes a fixed
 * default message to the base class, and the other passes the caller's text.
 */
package com.aspose.barcode.internal.runtime;

public class AccessViolationException extends BaseException{
	
    private static final long serialVersionUID = 940686292534665546L;

    public AccessViolationException(){
        super(DEFAULT_MESSAGE);
    }

    public AccessViolationException(String message){
        super(message);
    }
    
    private static final String DEFAULT_MESSAGE = "Attempted to read or write protected memory. This is often an indication that other memory is corrupt.";
}
