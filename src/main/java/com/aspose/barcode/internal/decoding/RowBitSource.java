/*
 * Presents a ByteBitmap as a ByteSequence along a fixed first coordinate: sample i is getSafe(row,
 * i), and length comes from the caller unchecked.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

class RowBitSource implements ByteSequence {
    private final ByteBitmap bits;
 private final int length;
 private final int row;

 public RowBitSource(ByteBitmap bits, int row, int len) {
  this.bits = bits;
  this.length = len;
  this.row = row;
 }

 @Override
 public byte getSample(int index) {
  return bits.getSafe( row, index);
 }

 @Override
 public int getLength() {
  return length;
 }
}
