package com.aspose.barcode.internal.xml;

/**
 * A new value for a node of the given type. fire checks the value before the document is told of
 * the change.
 */
public class NodeChangeEvent {
    private final String newValue;
    private final int nodeType;
    private final ChangeArgs args;
    private XmlContext context;

    public NodeChangeEvent(String newValue, int nodeType, ChangeArgs args) {
        this.newValue = newValue;
        this.nodeType = nodeType;
        this.args = args;
    }

    public void setContext(XmlContext context) {
        this.context = context;
    }

    /**
     * Throws XmlException when the value holds a character that XML does not allow.
     */
    public void fire() {
        // A null value passes.
        int bad = NameValidator.findInvalidChar(newValue);
        if (bad >= 0) {
            // The whole code point is reported, so a supplementary character shows in full.
            throw new XmlException("Invalid character 0x" + Integer.toHexString(newValue.codePointAt(bad))
                    + " in the value of a node of type " + nodeType + ".");
        }
    }
}
