package com.aspose.barcode.internal.threading;

/**
 * Runs the target with the stored argument and signal flag. After each run the flag goes back to
 * true, so a setSignal(false) applies to one run only.
 */
class DelegateRunnable implements Runnable {

    private FlaggedAction target;
    private boolean signal = true;
    private Object argument;
    private boolean cancelled = false;

    DelegateRunnable(FlaggedAction target, boolean signal, Object argument) {
        this.target = target;
        this.signal = signal;
        this.argument = argument;
    }

    @Override
    public void run() {
        // A null target makes run a no-op. The cancelled flag is not checked here.
        if (target != null) {
            target.invoke(argument, signal);
            signal = true;
        }
    }

    void setSignal(boolean value) {
        signal = value;
    }

    /**
     * Returns a value indicating whether the current runnable has been cancelled.
     *
     * @return true if the current runnable has been cancelled; false otherwise.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Cancels the current runnable.
     */
    public void cancel() {
        cancelled = true;
    }
}
