package com.aspose.barcode.internal.termination;

/*
 *  Implementation of termination service that does not terminate any time
 */


public class NoTermination implements TerminationCheck {
    /**
     * Never reports termination and never throws, whatever the flag.
     */
    @Override
    public final boolean checkTerminated(boolean throwIfTerminated) {
        return false;
    }
}
