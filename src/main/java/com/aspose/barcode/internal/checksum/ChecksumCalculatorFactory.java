package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;

/**
 * Check character calculations for decoded symbologies, taken from ChecksumFactory.
 */
public class ChecksumCalculatorFactory
{
  /** Same contract as ChecksumFactory.createDecoder. */
  public ChecksumCalculator createDecoder(BaseDecodeType symbology, String code)
  {
    Checksum checksum = new ChecksumFactory().createDecoder(symbology, code);
    return checksum == null ? null : checksum::calculate;
  }
}
