/*
 * A class with a no-argument constructor and an execute method that does nothing.
 */
package com.aspose.barcode.internal.system;

public class Worker {

    public Worker() {
    }

    public void execute() {
    }

}
