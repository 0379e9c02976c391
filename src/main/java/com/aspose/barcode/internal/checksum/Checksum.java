/*
 * Contract shared by the checksum calculators: calculate returns the check value as text.
 */
package com.aspose.barcode.internal.checksum;

public abstract interface Checksum
{
  public abstract String calculate();
}
