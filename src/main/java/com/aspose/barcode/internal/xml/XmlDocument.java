package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;

/**
 * The root of the object model: it owns the names and the schema information of its nodes and
 * creates them.
 */
public class XmlDocument extends NodeOwner {
    private final NamespaceScope scope = new NamespaceScope();
    private NodeMetadata schemaInfo;

    public XmlDocument(NodeMetadata schemaInfo) {
        // A document has no owner document; getOwnerDocument is overridden to return the document
        // itself.
        super(null);
        this.schemaInfo = schemaInfo;
    }

    @Override
    public XmlDocument getOwnerDocument() {
        return this;
    }

    /**
     * The name table, the name scope and the context are one object, so a name interned through
     * any of them is shared by all three.
     */
    public XmlContext getNameTable() {
        return scope;
    }

    public NamespaceScope getNameScope() {
        return scope;
    }

    public XmlContext getContext() {
        return scope;
    }

    public NodeMetadata getSchemaInfo() {
        return schemaInfo;
    }

    public CharacterDataNode createTextNode(String text) {
        return new CharacterDataNode(text, this);
    }

    public XmlAttributeNode createAttribute(String prefix, String localName, String namespaceUri, boolean skipValidation,
            boolean validateXmlns) {
        return new XmlAttributeNode(prefix, localName, namespaceUri, this, skipValidation, validateXmlns);
    }

    /**
     * Refuses a change to an attribute of another document.
     */
    void notifyAttributeChange(XmlAttributeNode attribute, String name, String value) {
        // Only ownership is checked; the change itself is not recorded here.
        if (attribute.getOwnerDocument() != this) {
            throw new ArgumentException("The attribute " + name + " belongs to another document.");
        }
    }

    /**
     * A change leaves the document no longer known to be valid, so the schema information from
     * the last validation is dropped.
     */
    void fireChange(NodeChangeEvent change, XmlNodeBase node) {
        // A node of another document is refused before anything is cleared, so such a call leaves
        // the schema information intact.
        if (node.getOwnerDocument() != this) {
            throw new ArgumentException("The node belongs to another document.");
        }
        schemaInfo = null;
    }

    @Override
    public String getName() {
        return "#document";
    }

    @Override
    public String getLocalName() {
        return "#document";
    }

    @Override
    public int getNodeType() {
        // 9 is the DOM node type number of a document.
        return 9;
    }

    @Override
    public XmlNodeBase cloneNode(boolean deep) {
        // Nodes are created by and belong to one document, so content cannot be copied across.
        if (deep && getFirstChild() != null) {
            throw new InvalidOperationException("The content of a document cannot be copied into another document.");
        }
        // A shallow copy, or a deep copy of an empty document, holds the same schema information
        // object as this document.
        return new XmlDocument(schemaInfo);
    }

    @Override
    public void writeTo(XmlWriter w) {
        writeChildren(w);
    }
}
