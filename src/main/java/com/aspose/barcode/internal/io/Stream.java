package com.aspose.barcode.internal.io;

/**
 * The stream type of the licence checks; a fileio Stream under the name they use.
 */
public abstract class Stream extends com.aspose.barcode.internal.fileio.Stream
{
}
