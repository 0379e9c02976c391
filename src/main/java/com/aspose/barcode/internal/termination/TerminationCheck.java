package com.aspose.barcode.internal.termination;

/**
 * Lets long-running recognition work poll whether it should stop.
 */
public interface TerminationCheck {

    /**
     * Returns true once work should stop; with throwException set, throws instead of returning
     * true.
     */
    boolean checkTerminated(boolean throwException);
}
