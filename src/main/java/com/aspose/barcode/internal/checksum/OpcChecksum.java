/*
 * Computes a decimal check digit for a digit string: digits are weighted 2, 1, 2, ... from the
 * left, two-digit products contribute their digit sum, and the result is the digit that brings the
 * total to a multiple of 10.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class OpcChecksum
  implements Checksum
{
  private final String data;
  
  public OpcChecksum(String data)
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
    // weights alternate 2 and 1, starting with 2 at the first digit
    int[] weights = new int[value.length()];
    for (int index = 0; index < weights.length; index++) {
      weights[index] = (index % 2 == 0 ? 2 : 1);
    }
    int sum = 0;
    for (int index = 0; index < value.length(); index++)
    {
      int product = BigIntegerConverter.parseInt(CharHelper.toString(value.charAt(index))) * weights[index];
      // Products are at most 9 * 2 = 18; e.g. 7 weighted 2 gives 14, which adds 1 + 4 = 5.
      if (product >= 10)
      {
        // two-digit products contribute the sum of their digits
        char[] digits = StringUtil.toCharArray(BigIntegerConverter.toString(product));
        for (char digit : digits) {
          sum += digit - '0';
        }
      }
      else
      {
        sum += product;
      }
    }
    int remainder = sum % 10;
    // Example: a sum of 23 leaves 3 and gives "7"; a sum of 30 gives "0" rather than 10.
    return remainder == 0 ? "0" : BigIntegerConverter.toString(10 - remainder);
  }
}
