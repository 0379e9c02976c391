package com.aspose.barcode.internal.xml;

/**
 * A prefix, local name and namespace URI. Instances come from NamespaceScope, which keeps one per
 * distinct triple.
 */
public final class QualifiedName {
    public final String prefix;
    public final String localName;
    public final String namespaceUri;

    /**
     * Package-private, so instances come from NamespaceScope and not from outside the package.
     */
    QualifiedName(String prefix, String localName, String namespaceUri) {
        this.prefix = prefix;
        this.localName = localName;
        this.namespaceUri = namespaceUri;
    }

    /**
     * Returns the local name only, without the prefix.
     */
    public String getName() {
        return localName;
    }

    public String getNamespace() {
        return namespaceUri;
    }

    /**
     * The name as written: prefix:localName. Without a prefix of its own, the prefix bound to the
     * namespace in the scope is used, if any.
     */
    public String resolve(NamespaceScope scope) {
        String p = prefix;
        // The scope is consulted only without a prefix of its own and with a non-empty namespace.
        if ((p == null || p.isEmpty()) && namespaceUri != null && !namespaceUri.isEmpty()) {
            p = scope.lookupPrefix(namespaceUri);
        }
        // Example: "item" in a namespace bound to "x" gives "x:item"; in an unbound namespace it
        // gives "item".
        return p == null || p.isEmpty() ? localName : p + ":" + localName;
    }
}
