/*
 * Holds the qualified name by which an element particle is matched; its occurrence bounds are kept
 * by the SchemaItem base.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.Decimal;

/**
 * An element particle, matched by its qualified name.
 */
class SchemaElement extends SchemaItem
{
    private final QualifiedName qualifiedName;

    SchemaElement(QualifiedName qualifiedName, Decimal minOccurs, Decimal maxOccurs)
    {
        super(minOccurs, maxOccurs);
        this.qualifiedName = qualifiedName;
    }

    QualifiedName getQualifiedName()
    {
        return qualifiedName;
    }
}
