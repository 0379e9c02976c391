/*
 * Adds nothing to Standard2of5Checksum; its check digit calculation applies as is.
 */
package com.aspose.barcode.internal.checksum;

class Itf14Checksum
  extends Standard2of5Checksum
{
  public Itf14Checksum(String data)
  {
    super(data);
  }
}
