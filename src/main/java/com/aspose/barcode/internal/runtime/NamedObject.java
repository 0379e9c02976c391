/*
 * Holds a name string that callers can read only through getName.
 */
package com.aspose.barcode.internal.runtime;

public class NamedObject {

    private String name;

    public String getName() {
        return name;
    }

}
