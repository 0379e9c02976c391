/*
 * Uses the right-to-left 3-1 mod-10 digit of UpcChecksum unchanged.
 */
package com.aspose.barcode.internal.checksum;

class UpceChecksum
  extends UpcChecksum
{
  public UpceChecksum(String data)
  {
    super(data);
  }
}
