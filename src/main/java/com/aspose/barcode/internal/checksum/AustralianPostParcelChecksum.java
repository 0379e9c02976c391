/*
 * Inherits all checksum behavior from Code128Checksum, passing data through unchanged.
 */
package com.aspose.barcode.internal.checksum;

class AustralianPostParcelChecksum
  extends Code128Checksum
{
  public AustralianPostParcelChecksum(String data)
  {
    super(data);
  }
}
