package com.aspose.barcode.internal.xml;

/**
 * An ordered numeric datatype; its lexical values have their white space collapsed.
 */
abstract class ComparableFunction extends FunctionBase
{
    ComparableFunction()
    {
        super();
        // 2 selects collapsed white space.
        this.kind = 2;
    }
}
