/*
 * Computes a Codabar check character and returns it as the alphabet symbol for the check value.
 * MOD_16, the default of the one-argument constructor, sums the values of every character
 * including the first and last; MOD_10 skips the first and last and doubles the values at odd
 * indexes.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.CodabarAlphabet;
import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

public class CodabarChecksum
  implements Checksum
{
  private final String data;
  private final CodabarChecksumMode mode;
  
  public CodabarChecksum(String data)
  {
    this.data = data;
    this.mode = CodabarChecksumMode.MOD_16;
  }
  
  public CodabarChecksum(String data, CodabarChecksumMode mode)
  {
    this.data = data;
    this.mode = mode;
  }
  
  @Override
  public String calculate()
  {
    if ((this.data == null) || ("".equals(StringUtil.trim(this.data)))) {
      return null;
    }
    int checkValue = 0;
    if (this.mode == CodabarChecksumMode.MOD_10) {
      checkValue = computeMod10(this.data);
    } else {
      checkValue = computeMod16(this.data);
    }
    // checkValue lies in 0..15 for MOD_16 and in 0..9 for MOD_10 before it is turned into a
    // symbol.
    return CharHelper.toString(CodabarAlphabet.getSymbol(checkValue));
  }
  
  private int computeMod16(String value)
  {
    int sum = 0;
    char[] chars = StringUtil.toCharArray(value);
    for (int index = 0; index < chars.length; index++) {
      sum += CodabarAlphabet.getValue(chars[index]);
    }
    // Example: a sum of 37 leaves 5, giving 11; a sum divisible by 16 gives 16, which the outer %
    // 16 turns into 0.
    return (16 - sum % 16) % 16;
  }
  
  private int computeMod10(String value)
  {
    // the first and last characters (start/stop) are left out
    int sum = 0;
    char[] chars = StringUtil.toCharArray(value);
    // Strings shorter than three characters skip the loop and yield check value 0.
    for (int index = 1; index < chars.length - 1; index++)
    {
      int symbolValue = CodabarAlphabet.getValue(chars[index]);
      if (index % 2 != 0)
      {
        symbolValue *= 2;
        // Example: value 7 doubles to 14 and becomes 5, the sum of its digits.
        if (symbolValue >= 10) {
          symbolValue -= 9;
        }
      }
      sum += symbolValue;
    }
    return (10 - sum % 10) % 10;
  }
}
