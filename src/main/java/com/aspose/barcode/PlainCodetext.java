package com.aspose.barcode;

/**
 * Text encoded in the default encoding of the symbol.
 */
public class PlainCodetext extends CodetextElement {
    /**
     * Public and mutable; the constructor stores whatever it is given, null included.
     */
    public String codetext;

    public PlainCodetext(String codetext) {
        this.codetext = codetext;
    }
}
