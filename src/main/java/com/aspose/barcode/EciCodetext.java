package com.aspose.barcode;

/**
 * Text encoded in the ECI encoding with the given number.
 */
public class EciCodetext extends CodetextElement {
    /**
     * The ECI number the text is written under; both fields stay public and mutable.
     */
    public int eciEncoding;
    public String codetext;

    public EciCodetext(int eciEncoding, String codetext) {
        this.eciEncoding = eciEncoding;
        this.codetext = codetext;
    }
}
