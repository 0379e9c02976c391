package com.aspose.barcode.internal.checksum;

class Sscc18Checksum
  extends ChecksumVariantS
{
  public Sscc18Checksum(String data)
  {
    super(data);
  }
}
