/*
 * Exception carrying only a message, thrown by ResourceManager when no resources can be found for
 * a lookup.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.BaseException;

@ArrayMarker
public class MissingResourceException extends BaseException {
    public MissingResourceException(String message) {
        super(message);
    }
}
