/*
 * Holds a list of stack frames that can be captured from the current thread, copied, and installed
 * on a ManagedThread while an action runs. capture puts the caller's own frames first and then
 * appends the frames of any stack already installed on the current thread, so nested runs
 * accumulate frames. run swaps the given stack onto the current thread and afterwards puts back
 * whatever was there before.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.queue.NetCloneable;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.security.StackFrames;
import com.aspose.barcode.internal.serialization.NetSerializable;
import com.aspose.barcode.internal.serialization.SerializationInfo;
import com.aspose.barcode.internal.serialization.StreamingContext;

@ArrayMarker
public final class CompressedStack implements NetSerializable {
    /**
     * Null when built with capacity 0 or from a null source; isEmpty treats null and an empty list
     * alike.
     */
    private ObjectList frames;

    CompressedStack(int capacity) {
        if (capacity > 0) {
            this.frames = new ObjectList(capacity);
        }
    }

    /**
     * Copying an instance whose frames are null leaves the copy's frames null as well.
     */
    CompressedStack(CompressedStack other) {
        if (other != null && other.frames != null) {
            this.frames = other.frames.copy();
        }
    }

    public CompressedStack(StackTraceElement[] stackTrace) {
        if (stackTrace != null) {
            this.frames = new ObjectList(stackTrace.length);
            for (StackTraceElement element : stackTrace) {
                this.frames.add(element);
            }
        }
    }

    public CompressedStack copy() {
        return new CompressedStack(this);
    }

    public static CompressedStack capture() {
        CompressedStack result = new CompressedStack(0);
        // Frames come from StackFrames.capture(1); the inherited frames are appended after them,
        // so the current frames always come first.
        result.frames = StackFrames.capture(1);
        ManagedThread thread = ManagedThread.current();
        CompressedStack inheritedStack = thread.getCompressedStack();
        if (inheritedStack != null) {
            for (int i = 0; i < inheritedStack.frames.size(); i++) {
                result.frames.add(inheritedStack.frames.get(i));
            }
        }
        return result;
    }

    @Override
    public void getObjectData(SerializationInfo info, StreamingContext context) {
        if (info == null) {
            throw new ArgumentNullException("info");
        }
    }

    public static void run(CompressedStack compressedStack, ActionWithState action, Object state)
    {
        if (compressedStack == null) {
            throw new ArgumentException("compressedStack");
        }

        // The old stack is read inside the try, so the finally block puts back whatever was
        // installed even when invoke throws.
        ManagedThread thread = ManagedThread.current();
        CompressedStack old = null;

        try {
            old = thread.getCompressedStack();
            thread.setCompressedStack(compressedStack);
            action.invoke(state);
        } finally {
            // Restores the previous stack, which may be none.
            thread.setCompressedStack(old);
        }
    }

    boolean isEmpty() {
        return frames == null || frames.size() == 0;
    }

    NetCloneable getFrames() {
        return this.frames;
    }
}
