/*
 * Single-method callback that receives a CallTarget and an argument array.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.runtime.CallTarget;

public interface CallHandler {
    void handle(CallTarget target, Object[] args);
}
