/*
 * Computes the VIN check character for a 17-character string: every position except the ninth adds
 * its digit or letter value times a positional weight, and the sum modulo 11 is returned, with 10
 * written as X. Letter values come from a static list filled once when the class loads, and any
 * other length yields null.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

class VinChecksum
  implements Checksum
{
  private final String data;
  /**
   * Shared by all instances; filled by the static initializer and only read afterwards.
   */
  private static ItemList<LetterValue> letterValues;
  
  static
  {
    if (letterValues == null)
    {
      letterValues = new ItemList();
      letterValues.add(new LetterValue('A', 1));
      letterValues.add(new LetterValue('B', 2));
      letterValues.add(new LetterValue('C', 3));
      letterValues.add(new LetterValue('D', 4));
      letterValues.add(new LetterValue('E', 5));
      letterValues.add(new LetterValue('F', 6));
      letterValues.add(new LetterValue('G', 7));
      letterValues.add(new LetterValue('H', 8));
      letterValues.add(new LetterValue('I', 0));
      letterValues.add(new LetterValue('J', 1));
      letterValues.add(new LetterValue('K', 2));
      letterValues.add(new LetterValue('L', 3));
      letterValues.add(new LetterValue('M', 4));
      letterValues.add(new LetterValue('N', 5));
      letterValues.add(new LetterValue('O', 0));
      letterValues.add(new LetterValue('P', 7));
      letterValues.add(new LetterValue('Q', 0));
      letterValues.add(new LetterValue('R', 9));
      letterValues.add(new LetterValue('S', 2));
      letterValues.add(new LetterValue('T', 3));
      letterValues.add(new LetterValue('U', 4));
      letterValues.add(new LetterValue('V', 5));
      letterValues.add(new LetterValue('W', 6));
      letterValues.add(new LetterValue('X', 7));
      letterValues.add(new LetterValue('Y', 8));
      letterValues.add(new LetterValue('Z', 9));
    }
  }
  
  public VinChecksum(String data)
  {
    this.data = data;
  }
  
  @Override
  public String calculate()
  {
    // Null or blank data returns null before the length check.
    if ((this.data == null) || ("".equals(StringUtil.trim(this.data)))) {
      return null;
    }
    return computeCheckDigit(this.data);
  }
  
  private String computeCheckDigit(String value)
  {
    // The length includes the ninth position, whose character is ignored, so any character may sit
    // there.
    if (value.length() != 17) {
      return null;
    }
    // One weight per position; index 8 has weight 0 and is skipped anyway.
    int[] weights = { 8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 
      8, 7, 6, 5, 4, 3, 2 };
    // the ninth character is the check digit itself and is skipped
    int checkDigitPosition = 8;
    int sum = 0;
    for (int index = 0; index < value.length(); index++) {
      if (index != checkDigitPosition)
      {
        // Characters that are not digits go through the letter table. Only digits reach the
        // arithmetic branch below.
        if (!(value.charAt(index) >= '0' && value.charAt(index) <= '9'))
        {
          // letters not in the table count as zero
          Iterator iterator = letterValues.iterator();
          while (iterator.hasNext())
          {
            LetterValue entry = (LetterValue) iterator.next();
            // Exact char comparison, so lowercase letters find no entry.
            if (entry.letter == value.charAt(index))
            {
              // Each letter appears once in the list, so stopping at the first match loses
              // nothing.
              sum += entry.value * weights[index];
              break;
            }
          }
        }
        else
        {
          sum += (value.charAt(index) - '0') * weights[index];
        }
      }
    }
    // Example: a sum of 351 leaves 10 and gives "X"; a sum of 352 leaves 0 and gives "0".
    int remainder = sum % 11;
    return remainder == 10 ? "X" : BigIntegerConverter.toString(remainder);
  }
  
  /**
   * Pairs a letter with the value it adds before weighting.
   */
  private static class LetterValue
  {
    public char letter;
    public int value;
    
    public LetterValue(char letter, int value)
    {
      this.letter = letter;
      this.value = value;
    }
  }
}
