/*
 * Computes a check value as the sum of each digit times its index plus two, taken modulo 11.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class PznChecksum
  implements Checksum
{
  private final String data;
  
  public PznChecksum(String data)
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
    // the digit at position n is weighted with n + 2
    int sum = 0;
    for (int index = 0; index < value.length(); index++) {
      sum += BigIntegerConverter.parseInt(CharHelper.toString(value.charAt(index))) * (index + 2);
    }
    int remainder = sum % 11;
    // No mapping is applied to the remainder, so any value from 0 to 10 is converted as is; e.g.
    // digits 1, 2 give 1 * 2 + 2 * 3 = 8 and "8".
    return BigIntegerConverter.toString(remainder);
  }
}
