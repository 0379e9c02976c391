/*
 * Undoes one suspended context flow, once. restore resumes the execution context or restores
 * security flow depending on kind, then clears the thread so the same restorer cannot act twice.
 * release, which dispose calls, restores only if that has not happened yet, so disposing after
 * restore does nothing. Equality compares the thread through TypeOperations.areEqual, and compares
 * kind, against a copy of the other operand.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.security.SecurityContext;

public class ContextRestorer extends Wrapper implements ResourceHandle {
    private ManagedThread thread;
    /**
     * One of the SecurityFlags values; any value other than EXECUTION or SECURITY makes restore
     * only mark the restorer as used.
     */
    private int kind;

    public ContextRestorer() {
    }

    public ContextRestorer(ManagedThread thread, int kind) {
        this.thread = thread;
        this.kind = kind;
    }


    /**
     * The null thread marks the restorer as used; a second call throws.
     */
    public void restore() {
        if (thread == null) {
            throw new InvalidOperationException("Can only be called once.");
        }
        switch (kind) {
            case SecurityFlags.EXECUTION:
                ExecutionContext.resumeContext();
                break;
            case SecurityFlags.SECURITY:
                SecurityContext.restoreFlow();
                break;
            default:
                break;
        }

        thread = null;
    }

    @Override
    public void dispose() {
        release();
    }

    public void release() {
        if (this.thread != null) {
            this.restore();
            this.thread = null;
            // Resetting kind to 0 gives a released restorer the same field values as one built by
            // the no-argument constructor.
            this.kind = 0;
            return;
        }
        return;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ContextRestorer)) {
            return false;
        }
        // Equal when thread is the same by TypeOperations.areEqual and kind matches.
        return ((ContextRestorer) obj).matches(this.copy());
    }

    public static boolean equal(ContextRestorer c1, ContextRestorer c2) {
        return c1.matches(c2.copy());
    }

    public static boolean notEqual(ContextRestorer c1, ContextRestorer c2) {
        return !(c1.matches(c2.copy()));
    }

    /**
     * Overwrites both fields of c1; copy, clone, Clone and CloneTo all go through here.
     */
    public void copyTo(ContextRestorer c1) {
        c1.thread = this.thread;
        c1.kind = this.kind;
    }

    public ContextRestorer copy() {
        ContextRestorer c1 = new ContextRestorer();
        this.copyTo(c1);
        return c1;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean matches(ContextRestorer o) {
        return TypeOperations.areEqual(o.thread, this.thread) && o.kind == this.kind;
    }

    public static boolean isEqual(ContextRestorer c1, ContextRestorer c2) {
        return c1.equals(c2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object other) {
        // The argument must be a ContextRestorer or the cast throws.
        copyTo((ContextRestorer)other);
    }

    
}
