package com.aspose.barcode.internal.checksum;

class Scc14Checksum
  extends ChecksumVariantW
{
  public Scc14Checksum(String data)
  {
    super(data);
  }
}
