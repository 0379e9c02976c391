package com.aspose.barcode.internal.xml;

/**
 * A compiled schema: its type definitions by name.
 */
public class XmlSchema extends SchemaObject {
    /**
     * Starts empty and is filled through getTypeDefinitions.
     */
    private final TypeDefinition.Table typeDefinitions = new TypeDefinition.Table();

    public TypeDefinition.Table getTypeDefinitions() {
        return typeDefinitions;
    }
}
