/*
 * Reports that no handle exists under a requested name, always with a fixed message.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ApplicationException;

public class HandleNotFoundException extends ApplicationException {
    public HandleNotFoundException() {
        super("No handle of the given name exists.");
    }
}
