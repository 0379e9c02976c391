/*
 * Wide-pattern linear encoder that joins its parts with no separator and computes a mod-10 check
 * digit that doubles alternate digits. The digit is stored as the checksum and also appended to
 * the value.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Mod10CheckDigitEncoder extends WidePatternEncoder
{
    public Mod10CheckDigitEncoder(LinearOptions options) {
        super(options);
    }
    
    @Override
    public String joinParts(String part1, String part2) {
        return StringUtil.concat(new String[]{part1, part2});
    }
    
    /**
     * Expects a digit string. Digits at even indices from the left are doubled, so which digits
     * are doubled depends on the length. A two-digit product adds 1 plus its last digit. The check
     * is 10 minus sum mod 10, and a result of 10 becomes 0: "12" gives 2+2=4, so "126"; "7" gives
     * 14, so 1+4=5 and "75".
     */
    public String appendCheckDigit(String value) {
        int sum = 0;
        
        for (int i = 0; i < value.length(); i++) {
            int digitValue = value.charAt(i) - '0';
            if (i % 2 == 0) {
                digitValue *= 2;
                if (digitValue >= 10) {
                    sum += 1;
                    digitValue %= 10;
                }
            }
            
            sum += digitValue;
        }
        
        int checkDigit = 10 - sum % 10;
        if (checkDigit == 10) {
            setChecksum("0");
            return StringUtil.concat(new String[]{value,
                BigIntegerConverter.toDecimalString(0)});
        } else {
            setChecksum(StringUtil.concat(new String[]{"",
                BigIntegerConverter.toDecimalString(checkDigit)}));
            return StringUtil.concat(new String[]{value,
                BigIntegerConverter.toDecimalString(checkDigit)});
        }
    }
}
