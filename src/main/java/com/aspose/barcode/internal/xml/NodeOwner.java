package com.aspose.barcode.internal.xml;

/**
 * A node that can own attributes: an element or a document.
 */
public abstract class NodeOwner extends XmlNodeBase {
    /**
     * Only subclasses create instances.
     */
    protected NodeOwner(XmlDocument ownerDocument) {
        super(ownerDocument);
    }
}
