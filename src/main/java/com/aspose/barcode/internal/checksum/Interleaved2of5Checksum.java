/*
 * Inherits the 3-1 weighted mod-10 check digit from Standard2of5Checksum unchanged.
 */
package com.aspose.barcode.internal.checksum;

class Interleaved2of5Checksum
  extends Standard2of5Checksum
{
  public Interleaved2of5Checksum(String data)
  {
    super(data);
  }
}
