/*
 * Stores a width-by-height grid of shorts in one flat row-major array, with cell (x, y) at index y
 * * width + x. Constructors allocate it zeroed, fill it with one value, copy a flat array,
 * transpose a column-first 2-D array, or copy another bitmap, and copy returns a new bitmap with
 * its own array.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.Arrays;

public class ShortBitmap
{
  protected short[] data;
  protected int width;
  protected int height;
  
  public short getValue(int x, int y)
  {
    return this.data[(y * this.width + x)];
  }
  
  public void setValue(int x, int y, short value)
  {
    this.data[(y * this.width + x)] = value;
  }
  
  public int getWidth()
  {
    return this.width;
  }
  
  public int getHeight()
  {
    return this.height;
  }
  
  /**
   * Returns the live backing array; writes through it change the bitmap.
   */
  public short[] getData()
  {
    return this.data;
  }
  
  public ShortBitmap(int width, int height)
  {
    this.width = width;
    this.height = height;
    this.data = new short[this.width * this.height];
  }
  
  public ShortBitmap(int width, int height, short value)
  {
    this.width = width;
    this.height = height;
    this.data = new short[this.width * this.height];
    for (int index = 0; index < this.data.length; index++) {
      this.data[index] = value;
    }
  }
  
  public ShortBitmap(int width, int height, short[] aData)
  {
    // Requires exactly width * height entries, e.g. 12 for a 4 by 3 bitmap; the input is copied.
    if (aData.length != width * height) {
      throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
    }
    this.width = width;
    this.height = height;
    this.data = Arrays.copyOf(aData, aData.length);
  }
  
  /**
   * The input is indexed column first, aData[x][y], and the check compares its outer length with
   * width, the number of columns.
   */
  public ShortBitmap(int width, int height, short[][] aData)
  {
    if (aData.length != width) {
      throw new ArgumentException("Incorrect aData size in FloatBitmap initialization.");
    }
    this.width = width;
    this.height = height;
    this.data = new short[this.width * this.height];
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Each inner array needs at least height entries. Example: width 2, height 3 puts
        // aData[1][2] at index 2 * 2 + 1 = 5.
        this.data[(y * width + x)] = aData[x][y];
      }
    }
  }
  
  public ShortBitmap(ShortBitmap other)
  {
    this.width = other.width;
    this.height = other.height;
    this.data = Arrays.copyOf(other.data, other.data.length);
  }
  
  /**
   * Declared to return Object, so callers cast the result to ShortBitmap.
   */
  public Object copy()
  {
    return new ShortBitmap(this);
  }
}
