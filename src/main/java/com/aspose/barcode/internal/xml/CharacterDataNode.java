/*
 * A text node that holds one string. setNodeValue replaces the string unless the node is
 * read-only, and append adds to it. cloneNode builds a new text node through the owner document,
 * and writeTo passes the text to the writer.
 */
package com.aspose.barcode.internal.xml;

/**
 * A text node.
 */
public class CharacterDataNode extends XmlNodeBase {
    private String data;

    CharacterDataNode(String data, XmlDocument ownerDocument) {
        super(ownerDocument);
        this.data = data;
    }

    @Override
    public String getName() {
        return "#text";
    }

    @Override
    public String getLocalName() {
        return "#text";
    }

    @Override
    public int getNodeType() {
        // 3 is the DOM node type code for text.
        return 3;
    }

    @Override
    public void setNodeValue(String value) {
        if (isReadOnly()) {
            throw new XmlException("This node is readonly.");
        }
        data = value;
    }

    String getData() {
        return data;
    }

    void append(String more) {
        // Concatenation that tolerates null: null plus "a" gives "a", and null plus null stays
        // null.
        data = data == null ? more : more == null ? data : data + more;
    }

    @Override
    public XmlNodeBase cloneNode(boolean deep) {
        // The deep flag has no effect because a text node has no children to copy.
        return getOwnerDocument().createTextNode(data);
    }

    @Override
    public void writeTo(XmlWriter w) {
        // A null string is written as empty text.
        w.writeString(data == null ? "" : data);
    }
}
