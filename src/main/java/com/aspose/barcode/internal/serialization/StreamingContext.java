package com.aspose.barcode.internal.serialization;

/**
 * Where a serialization comes from or goes to.
 */
public final class StreamingContext
{
}
