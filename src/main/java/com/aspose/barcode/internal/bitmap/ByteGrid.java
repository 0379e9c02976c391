/*
 * Keeps a width-by-height grid of bytes in one flat row-major array, with cell (x, y) at index y *
 * width + x. Constructors build it zeroed, filled with one value, or as a copy of an array or of
 * another grid.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.Arrays;

public class ByteGrid
{
  private final byte[] data;
  private final int width;
  private final int height;
  
  /**
   * x must stay in [0, width) and y in [0, height); the array itself only rejects indexes outside
   * width * height.
   */
  public byte getValue(int x, int y)
  {
    return this.data[(y * this.width + x)];
  }
  
  public void setValue(int x, int y, byte value)
  {
    this.data[(y * this.width + x)] = value;
  }
  
  /**
   * Returns the backing array, not a copy, so writes through it change the grid.
   */
  public byte[] getData()
  {
    return this.data;
  }
  
  public int getWidth()
  {
    return this.width;
  }
  
  public int getHeight()
  {
    return this.height;
  }
  
  public ByteGrid(int width, int height)
  {
    this.width = width;
    this.height = height;
    this.data = new byte[this.width * this.height];
  }
  
  public ByteGrid(int width, int height, byte value)
  {
    this.width = width;
    this.height = height;
    this.data = new byte[this.width * this.height];
    // A new Java byte array is already all zero, so a fill with 0 is skipped.
    if (value == 0) {
      return;
    }
    for (int index = 0; index < this.data.length; index++) {
      this.data[index] = value;
    }
  }
  
  public ByteGrid(int width, int height, byte[] values)
  {
    // The value count must match the grid size exactly, e.g. 6 for a 3 by 2 grid; the array is
    // copied, so later changes to values do not reach the grid.
    if (values.length != width * height) {
      throw new ArgumentException("Incorrect data size in ByteBitmap initialization.");
    }
    this.width = width;
    this.height = height;
    this.data = Arrays.copyOf(values, values.length);
  }
  
  public ByteGrid(ByteGrid other)
  {
    this.width = other.width;
    this.height = other.height;
    this.data = Arrays.copyOf(other.data, other.data.length);
  }
}
