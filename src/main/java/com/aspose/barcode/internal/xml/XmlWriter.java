package com.aspose.barcode.internal.xml;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Writes XML text to an Appendable. Between writeStartAttribute and writeEndAttribute, written
 * text is escaped for a double-quoted attribute value.
 */
public class XmlWriter {
    private final Appendable out;

    public XmlWriter(Appendable out) {
        this.out = out;
    }

    /**
     * Starts an attribute: writes a space, the name and the opening quote. The namespace URI is
     * declared by its prefix elsewhere, so only the prefix is written here.
     */
    public void writeStartAttribute(String prefix, String localName, String namespaceUri) {
        // The space separates the attribute from the element name or from the attribute before it.
        append(' ');
        if (prefix != null && !prefix.isEmpty()) {
            append(prefix);
            append(':');
        }
        append(localName);
        // Values must be double-quoted: writeString escapes '"' but not the single quote.
        append("=\"");
    }

    public void writeEndAttribute() {
        append('"');
    }

    public void writeString(String text) {
        // A null text throws NullPointerException.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': append("&amp;"); break;
                case '<': append("&lt;"); break;
                case '>': append("&gt;"); break;
                case '"': append("&quot;"); break;
                // Line breaks and tabs are written as character references, because XML attribute
                // normalization turns literal ones into spaces. Other control characters are
                // written as they are.
                case '\n': append("&#xA;"); break;
                case '\r': append("&#xD;"); break;
                case '\t': append("&#x9;"); break;
                default: append(c);
            }
        }
    }

    private void append(CharSequence s) {
        try {
            out.append(s);
        } catch (IOException e) {
            // Wrapped so that the write methods need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    private void append(char c) {
        try {
            out.append(c);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
