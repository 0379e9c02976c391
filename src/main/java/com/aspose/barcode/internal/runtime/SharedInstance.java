/*
 * Singleton: the private constructor leaves Instance as the only object.
 */
package com.aspose.barcode.internal.runtime;

@ArrayMarker
public class SharedInstance {
    public static final SharedInstance Instance = new SharedInstance();

    private SharedInstance() {
    }
}
