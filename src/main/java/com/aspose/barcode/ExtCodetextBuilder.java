package com.aspose.barcode;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects pieces of text, each in its own encoding, and writes them as one extended codetext.
 */
public abstract class ExtCodetextBuilder {
    /**
     * Elements are kept in the order of the add calls, duplicates included; needsPrefix looks at
     * neighbours in this order.
     */
    protected final List<CodetextElement> elements = new ArrayList<CodetextElement>();

    /** Adds text in the default encoding. */
    public void addPlainCodetext(String codetext) {
        elements.add(new PlainCodetext(codetext));
    }

    /** Adds text in the ECI encoding with the given number. */
    public void addECICodetext(int eciEncoding, String codetext) {
        elements.add(new EciCodetext(eciEncoding, codetext));
    }

    /**
     * True when the element at index follows an ECI element, so the default encoding has to be
     * switched back on before it.
     */
    protected boolean needsPrefix(int index) {
        // Index 0 never needs the prefix, because no element comes before it.
        return index > 0 && elements.get(index - 1) instanceof EciCodetext;
    }

    /** Returns the extended codetext of all elements added so far. */
    public abstract String getExtendedCodetext();
}
