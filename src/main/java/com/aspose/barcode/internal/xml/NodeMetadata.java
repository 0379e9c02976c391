package com.aspose.barcode.internal.xml;

/**
 * Schema information attached to a document or node: the schema it was validated against.
 */
public class NodeMetadata {
    private final XmlSchema schema;

    /**
     * The schema is fixed at construction.
     */
    public NodeMetadata(XmlSchema schema) {
        this.schema = schema;
    }

    public XmlSchema getSchema() {
        return schema;
    }
}
