/*
 * Computes a mod-10 check digit for a digit string, with weights 3 and 1 alternating from the
 * right; several calculators extend it without changes.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class Standard2of5Checksum
  implements Checksum
{
  private final String data;
  
  public Standard2of5Checksum(String data)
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
    // weights alternate 3 and 1, starting with 3 at the last digit
    int[] weights = new int[value.length()];
    for (int index = weights.length - 1; index >= 0; index--) {
      if (index == weights.length - 1) {
        weights[index] = 3;
      } else {
        // Each weight flips the one to its right; for four digits this gives 1, 3, 1, 3.
        weights[index] = (weights[(index + 1)] == 3 ? 1 : 3);
      }
    }
    int sum = 0;
    for (int index = 0; index < value.length(); index++) {
      sum += BigIntegerConverter.parseInt(CharHelper.toString(value.charAt(index))) * weights[index];
    }
    int remainder = sum % 10;
    // Example: 1234 weighs to 1 + 6 + 3 + 12 = 22, remainder 2, check digit "8".
    return remainder == 0 ? "0" : BigIntegerConverter.toString(10 - remainder);
  }
}
