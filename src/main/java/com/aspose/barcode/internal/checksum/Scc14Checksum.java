/*
 * Computes checksums exactly as Gs1Code128Checksum does; only the constructor is declared.
 */
package com.aspose.barcode.internal.checksum;

class Scc14Checksum
  extends Gs1Code128Checksum
{
  public Scc14Checksum(String data)
  {
    super(data);
  }
}
