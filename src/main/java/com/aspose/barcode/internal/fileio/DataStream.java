package com.aspose.barcode.internal.fileio;

/**
 * Base of the console's standard input and output streams; a BaseStream under the name they use.
 */
public abstract class DataStream extends BaseStream
{
}
