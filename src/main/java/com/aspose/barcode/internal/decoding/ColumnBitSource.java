/*
 * Presents a ByteBitmap as a ByteSequence along a fixed second coordinate: sample i is getValue(i,
 * column), and length comes from the caller unchecked.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;

class ColumnBitSource implements ByteSequence {
    private ByteBitmap bits;
 private int length;
 private int column;

 public ColumnBitSource(ByteBitmap bits, int column, int len) {
  this.bits = bits;
  length = len;
  this.column = column;
 }

 @Override
 public byte getSample(int index) {
  return bits.getValue( index, column);
 }

 @Override
 public int getLength() {
  return length;
 }
}
