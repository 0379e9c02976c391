/*
 * Uses the Ean13Checksum calculation unchanged; only the constructor is declared here.
 */
package com.aspose.barcode.internal.checksum;

class IssnChecksum
  extends Ean13Checksum
{
  public IssnChecksum(String data)
  {
    super(data);
  }
}
