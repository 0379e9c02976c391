package com.aspose.barcode.internal.xml;

/**
 * An atomic datatype whose lexical values have their white space collapsed.
 */
abstract class ScalarFunction extends FunctionBase
{
    ScalarFunction()
    {
        super();
        // 2 selects collapsed white space.
        this.kind = 2;
    }
}
