package com.aspose.barcode.internal.io;

import com.aspose.barcode.internal.fileio.BaseStream;

/**
 * Base of the streams that wrap a native process's standard input and output pipes.
 */
public abstract class NativeStream extends BaseStream
{
}
