package com.aspose.barcode.internal.xml;

/**
 * The simple type that a schema gives an attribute, by its qualified name.
 */
public class SchemaType extends SchemaObject {
    /**
     * The name is only stored; no accessor reads it back.
     */
    private final QualifiedName name;

    public SchemaType(QualifiedName name) {
        this.name = name;
    }
}
