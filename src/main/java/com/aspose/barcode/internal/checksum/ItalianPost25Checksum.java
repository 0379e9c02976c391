/*
 * Uses the Interleaved2of5Checksum calculation, itself Standard2of5Checksum's, without changes.
 */
package com.aspose.barcode.internal.checksum;

class ItalianPost25Checksum
  extends Interleaved2of5Checksum
{
  public ItalianPost25Checksum(String data)
  {
    super(data);
  }
}
