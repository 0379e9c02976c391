package com.aspose.barcode.internal.xml;

/**
 * Where a changed value sits: the name table, the namespace scope, the schema, the node's
 * namespace, base URI and depth, and the language in force.
 */
public class ChangeArgs {
    /**
     * All fields are fixed at construction and readable only within the xml package.
     */
    final XmlContext nameTable;
    final NamespaceScope scope;
    final XmlSchema schema;
    final String namespaceUri;
    final String baseUri;
    final int depth;
    final String xmlLang;

    public ChangeArgs(XmlContext nameTable, NamespaceScope scope, XmlSchema schema, String namespaceUri, String baseUri,
            int depth, String xmlLang) {
        this.nameTable = nameTable;
        this.scope = scope;
        this.schema = schema;
        this.namespaceUri = namespaceUri;
        this.baseUri = baseUri;
        this.depth = depth;
        this.xmlLang = xmlLang;
    }
}
