/*
 * Mutable boolean argument for BindingHandler.handle. The no-argument constructor starts the flag
 * at false, and any code holding the instance can change what others read back.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.runtime.Sentinel;

public class FlagEventArgs extends Sentinel {
    private boolean enabled;

    public FlagEventArgs() {
        this(false);
    }

    public FlagEventArgs(final boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }
}
