/*
 * Computes a mod-11 check digit over the first eight digits with a fixed weight table, mapping a
 * result of 10 to 0 and 11 to 5.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

class SwissPostParcelChecksum
  implements Checksum
{
  private final String data;
  
  public SwissPostParcelChecksum(String data)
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
    // mod-11 check over the first eight digits
    String digits = value;
    int[] weights = { 8, 6, 4, 2, 3, 5, 9, 7 };
    int sum = 0;
    // Input shorter than eight characters makes charAt throw StringIndexOutOfBoundsException;
    // characters after the eighth are ignored.
    for (int index = 0; index < weights.length; index++) {
      sum += (digits.charAt(index) - '0') * weights[index];
    }
    // sum - sum / 11 * 11 equals sum % 11 here; a remainder of 0 gives 11 and a remainder of 1
    // gives 10.
    int checkDigit = 11 - (sum - sum / 11 * 11);
    if (checkDigit == 10) {
      checkDigit = 0;
    }
    if (checkDigit == 11) {
      checkDigit = 5;
    }
    return BigIntegerConverter.toString(checkDigit);
  }
}
