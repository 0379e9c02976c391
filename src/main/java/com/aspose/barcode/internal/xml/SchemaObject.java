package com.aspose.barcode.internal.xml;

/**
 * Base of every object of a schema.
 */
abstract class SchemaObject
{
}
