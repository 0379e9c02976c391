/*
 * Computes a mod-10 check digit for a digit string, weighting the rightmost digit and every second
 * digit leftward by 3 and the rest by 1.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class UpcChecksum
  implements Checksum
{
  private final String data;
  
  public UpcChecksum(String data)
  {
    this.data = data;
  }
  
  @Override
  public String calculate()
  {
    if ((this.data == null) || ("".equals(StringUtil.trim(this.data)))) {
      return null;
    }
    return computeCheckDigit(this.data);
  }
  
  private String computeCheckDigit(String value)
  {
    int evenPositionSum = 0;
    int oddPositionSum = 0;
    char[] chars = StringUtil.toCharArray(value);
    // positions are counted from the rightmost digit
    for (int index = 0; index < chars.length / 2; index++)
    {
      // Swaps ends toward the middle to reverse the array in place; an odd middle character stays
      // put.
      char swap = chars[index];
      chars[index] = chars[(chars.length - index - 1)];
      chars[(chars.length - index - 1)] = swap;
    }
    String reversed = "";
    for (char symbol : chars) {
      reversed = reversed + symbol;
    }
    for (int index = 0; index < reversed.length(); index++) {
      if (index % 2 == 0) {
        evenPositionSum += BigIntegerConverter.parseInt(CharHelper.toString(reversed.charAt(index)));
      } else {
        oddPositionSum += BigIntegerConverter.parseInt(CharHelper.toString(reversed.charAt(index)));
      }
    }
    // Example: "12" reverses to "21", so 3 * 2 + 1 = 7 and the check digit is 3; the outer % 10
    // turns 10 into 0.
    return BigIntegerConverter.toString((10 - (3 * evenPositionSum + oddPositionSum) % 10) % 10);
  }
}
