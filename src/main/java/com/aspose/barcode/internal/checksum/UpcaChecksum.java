/*
 * Uses the right-to-left 3-1 mod-10 digit of UpcChecksum unchanged.
 */
package com.aspose.barcode.internal.checksum;

class UpcaChecksum
  extends UpcChecksum
{
  public UpcaChecksum(String data)
  {
    super(data);
  }
}
