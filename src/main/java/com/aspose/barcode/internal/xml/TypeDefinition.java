package com.aspose.barcode.internal.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * A complex type of a schema, with the types of its attributes by qualified name.
 */
public class TypeDefinition extends SchemaObject {
    /**
     * Keyed by attribute name; adding a name again replaces its earlier type.
     */
    private final Map<String, SchemaType> attributes = new HashMap<String, SchemaType>();

    public void addAttribute(String name, SchemaType type) {
        attributes.put(name, type);
    }

    /**
     * The type of the named attribute, or null when the type declares no such attribute.
     */
    public SchemaType findAttribute(String name) {
        return attributes.get(name);
    }

    /**
     * The type definitions of a schema by name.
     */
    public static class Table {
        /**
         * Keyed by type name; a second add under the same name replaces the first, and find gives
         * null for an unknown name.
         */
        private final Map<String, TypeDefinition> definitions = new HashMap<String, TypeDefinition>();

        public void add(String name, TypeDefinition definition) {
            definitions.put(name, definition);
        }

        public TypeDefinition find(String name) {
            return definitions.get(name);
        }
    }
}
