/*
 * An empty class whose only member is a no-argument constructor.
 */
package com.aspose.barcode.internal.system;

public class Context {

    public Context() {
    }

}
