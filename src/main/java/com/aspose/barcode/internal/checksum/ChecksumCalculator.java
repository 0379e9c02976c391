package com.aspose.barcode.internal.checksum;

/**
 * A check character calculation as the readers use it.
 */
public interface ChecksumCalculator
{
  /** The check characters, or null for null or blank data. */
  String calculate();
}
