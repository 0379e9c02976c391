/*
 * Lets a caller request that work stop; TimedTerminator does this by setting its flag.
 */
package com.aspose.barcode.internal.termination;

public interface Stoppable {

    void stop();
}
