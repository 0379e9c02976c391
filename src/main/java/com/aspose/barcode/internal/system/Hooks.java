/*
 * Holds a static reset method whose body is empty, so calling it has no effect.
 */
package com.aspose.barcode.internal.system;

public class Hooks {
    public static void reset() {
    }
}
