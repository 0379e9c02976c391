/*
 * Computes checksums exactly as Ean14Checksum does; only the constructor is declared.
 */
package com.aspose.barcode.internal.checksum;

class Sscc18Checksum
  extends Ean14Checksum
{
  public Sscc18Checksum(String data)
  {
    super(data);
  }
}
