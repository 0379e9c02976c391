package com.aspose.barcode.internal.xml;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The names of one document: the string table, the qualified names, and the prefix first seen for
 * each namespace.
 */
public class NamespaceScope implements XmlContext, ParseContext {
    private final Map<String, String> strings = new HashMap<String, String>();
    private final Map<String, QualifiedName> names = new HashMap<String, QualifiedName>();
    private final Map<String, String> prefixes = new LinkedHashMap<String, String>();

    @Override
    public synchronized String intern(String value) {
        if (value == null) {
            return null;
        }
        String stored = strings.get(value);
        if (stored == null) {
            strings.put(value, value);
            stored = value;
        }
        return stored;
    }

    /**
     * Returns the QualifiedName kept for the triple. When create is false and none is kept yet,
     * returns null.
     */
    public synchronized QualifiedName getOrCreate(String prefix, String localName, String namespaceUri, boolean create) {
        String key = prefix + '\u0000' + localName + '\u0000' + namespaceUri;
        QualifiedName name = names.get(key);
        if (name == null && create) {
            name = new QualifiedName(prefix, localName, namespaceUri);
            names.put(key, name);
            if (prefix != null && !prefix.isEmpty() && namespaceUri != null && !prefixes.containsKey(namespaceUri)) {
                prefixes.put(namespaceUri, prefix);
            }
        }
        return name;
    }

    @Override
    public synchronized String lookupPrefix(String namespaceUri) {
        return prefixes.get(namespaceUri);
    }
}
