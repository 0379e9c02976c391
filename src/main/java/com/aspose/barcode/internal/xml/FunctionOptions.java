package com.aspose.barcode.internal.xml;

/**
 * Process-wide switches of the datatype functions.
 */
final class FunctionOptions
{
    /**
     * When set, the string datatype reports String rather than Object as its result type, and
     * boolean values rank with strings.
     */
    static volatile boolean useStringTypes;

    /**
     * Holds only static state. The flag is volatile so a change is seen by every thread.
     */
    private FunctionOptions()
    {
    }
}
