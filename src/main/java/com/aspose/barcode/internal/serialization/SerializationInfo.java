package com.aspose.barcode.internal.serialization;

/**
 * The state an object hands over when it is serialized.
 */
public final class SerializationInfo
{
}
