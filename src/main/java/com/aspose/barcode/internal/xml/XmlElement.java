/*
 * Element node that takes its local name, prefix and namespace URI from one QualifiedName. It
 * relies on its base classes for the child list and for writing children.
 */
package com.aspose.barcode.internal.xml;

/**
 * An element, named by a QualifiedName of its document.
 */
public class XmlElement extends NodeOwner {
    private final QualifiedName name;

    XmlElement(QualifiedName name, XmlDocument ownerDocument) {
        super(ownerDocument);
        this.name = name;
    }

    @Override
    public String getName() {
        return getDisplayName();
    }

    @Override
    public String getLocalName() {
        return name.localName;
    }

    @Override
    public String getPrefix() {
        return name.prefix;
    }

    @Override
    public String getNamespaceUri() {
        return name.namespaceUri;
    }

    @Override
    public String getResolvedName() {
        // The name is resolved against the owner document's name scope, not against any scope of
        // its ancestors.
        return name.resolve(getOwnerDocument().getNameScope());
    }

    @Override
    public int getNodeType() {
        return 1;
    }

    @Override
    public XmlNodeBase cloneNode(boolean deep) {
        // The QualifiedName object is shared, not copied, between the element and its copy.
        XmlElement copy = new XmlElement(name, getOwnerDocument());
        if (deep) {
            for (XmlNodeBase child = getFirstChild(); child != null; child = child.getNextSibling()) {
                // Checks are off, so link skips its read-only, document and ancestor tests for
                // each child copy; the copy itself has no parent yet.
                copy.appendChildInternal(child.cloneNode(true), false);
            }
        }
        return copy;
    }

    /**
     * Elements are not serialized by this model; only their content is written.
     */
    @Override
    public void writeTo(XmlWriter w) {
        writeChildren(w);
    }
}
