/*
 * Callback contract for invoking a target handle with marked argument array, a long value, a short
 * mode and four NativePointer slots.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.runtime.NativeArg;
import com.aspose.barcode.internal.runtime.NativePointer;
import com.aspose.barcode.internal.runtime.RuntimeFlag;

@RuntimeFlag(false)
public interface NativeInvoker {

    void invoke(long target, @ParamMarker NativeArg[] arguments, long value, short mode, NativePointer firstPointer, NativePointer secondPointer, NativePointer thirdPointer, NativePointer fourthPointer);

}
