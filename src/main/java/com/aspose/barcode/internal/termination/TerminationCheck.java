/*
 * Lets long-running work poll whether it should stop. An implementation returns the current state,
 * and when passed true it may throw instead of returning true. Every default method here forwards
 * unchanged to checkTerminated, so implementing that one method covers them all.
 */
package com.aspose.barcode.internal.termination;

public interface TerminationCheck {

    boolean checkTerminated(boolean throwException);

    // The same check under the names its callers use.
    default boolean checkAborted(boolean throwException) {
        return checkTerminated(throwException);
    }

    default boolean checkAbort(boolean throwException) {
        return checkTerminated(throwException);
    }

    default boolean checkInterrupted(boolean throwException) {
        return checkTerminated(throwException);
    }

    default boolean checkpoint(boolean throwException) {
        return checkTerminated(throwException);
    }

    default boolean check(boolean throwException) {
        return checkTerminated(throwException);
    }

    default boolean isStopped(boolean throwException) {
        return checkTerminated(throwException);
    }

    default boolean configure(boolean throwException) {
        return checkTerminated(throwException);
    }
}
