package com.aspose.barcode.internal.checksum;

/**
 * Uses the inherited ChecksumVariantN calculation unchanged.
 */
class IssnChecksum
  extends ChecksumVariantN
{
  public IssnChecksum(String data)
  {
    super(data);
  }
}
