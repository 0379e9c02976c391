/*
 * Turns a DataBar Expanded bit string, written as '0' and '1' characters, into element strings
 * such as "(01)…(3103)…", with each application identifier in brackets followed by its digits.
 * decode() drops the first bit, reads a variable-length method prefix and hands the remaining bits
 * to one mode-specific helper. Each mode-specific helper shares one pattern: 4 groups of 10 bits
 * give 12 digits, "9" is prepended for the check-digit calculation, and the result is written as
 * "(01)9" plus the digits and the check digit. Results pass between methods through a one-element
 * String array used as an in/out parameter. The numeric, alphanumeric and ISO 646 decoders hand
 * the mode back and forth through returned flags and the trimmed bit string.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectCloner;
import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Stateless holder of static decoding routines; subModeTable is its only shared data and is never
 * modified, so calls do not depend on one another.
 */
class DatabarExpandedDecoder {

	/** The 7-bit method prefixes; their index selects the weight AI and the date AI. */
    private static final StringIndexMap subModeTable = new StringIndexMap("0111000", "0111001", "0111010", "0111011", 
        "0111100", "0111101", "0111110", "0111111");

    public static String decode(String binaryString)
    {
        // Accumulates the decoded text; it stays empty when nothing can be decoded, and the empty
        // string is then returned.
        String output = "";

        // Input whose first bit is '1' yields an empty result at once; otherwise that first bit is
        // discarded before the method prefix is read.
        if (binaryString.charAt(0) == '1') return output;

        binaryString = StringUtil.remove(binaryString, 0, 1);

        // Each pass reads one method prefix; every branch except the GTIN branch ends the loop
        // after its helper has consumed the rest of the bits.
        while (binaryString.length() > 0)
        {
            // At least 7 bits are needed because a 7-bit window is inspected, even when the
            // matched prefix is shorter.
            if (binaryString.length() < 7) break;

            String prefixStr = StringUtil.substring(binaryString, 0, 7);

            // The order of these tests makes the shortest matching prefix win; for example the
            // window "0100110" becomes "0100". The eight 7-bit prefixes all begin with "0111", so
            // none of these shorter prefixes can capture them.
            if (StringUtil.startsWith(prefixStr, "1")) prefixStr = "1";
            else if (StringUtil.startsWith(prefixStr, "00")) prefixStr = "00";
            else if (StringUtil.startsWith(prefixStr, "0100")) prefixStr = "0100";
            else if (StringUtil.startsWith(prefixStr, "0101")) prefixStr = "0101";
            else if (StringUtil.startsWith(prefixStr, "01100")) prefixStr = "01100";
            else if (StringUtil.startsWith(prefixStr, "01101")) prefixStr = "01101";
            
            // This is true only when none of the shorter prefixes matched and the whole 7-bit
            // window equals one of the eight sub-mode codes.
            boolean sevenBit = "0111000".equals(prefixStr) || "0111001".equals(prefixStr) || "0111010".equals(prefixStr)
                || "0111011".equals(prefixStr) || "0111100".equals(prefixStr) || "0111101".equals(prefixStr)
                || "0111110".equals(prefixStr) || "0111111".equals(prefixStr);

            // A 7-bit window that begins with "0111" but is not a sub-mode code cannot occur, so
            // the exception fires only for unexpected patterns.
            if (!(sevenBit) && !("01101".equals(prefixStr)) && !("01100".equals(prefixStr)) && !("0101".equals(prefixStr)) && !("0100".equals(prefixStr))
                && !("00".equals(prefixStr)) && !("1".equals(prefixStr)))
            {
                throw new BarCodeRecognitionException("DATABAR Expanded - unsupported mode.");
            }
            else
            {
                // Consumes exactly the matched prefix, from 1 to 7 bits, so each helper starts at
                // its own data field.
                binaryString = StringUtil.remove(binaryString, 0, prefixStr.length());
            }

            // These four methods carry 2 further bits after the prefix, which are dropped here.
            // Fewer than 2 remaining bits end decoding with whatever output has been gathered.
            if ("1".equals(prefixStr) || "00".equals(prefixStr) || "01100".equals(prefixStr) || "01101".equals(prefixStr))
            {
                // skip the next 2 bits
                if (binaryString.length() < 2) break;

                StringUtil.substring(binaryString, 0, 2);
                binaryString = StringUtil.remove(binaryString, 0, 2);
            }

            try
            {
                // The GTIN branch is the only one that can loop again, because decodeGtin returns
                // the bits it did not consume.
                if ("1".equals(prefixStr))
                {
                    String[] tempRef = { output };
                    binaryString = decodeGtin(binaryString, tempRef);
                    output = tempRef[0];

                    if (!StringUtil.isNullOrEmpty(binaryString) && binaryString.length() > 7)
                    {
                        // Prepending "0000" makes the next pass read the prefix "00" and skip the
                        // following 2 zero bits. The original remainder therefore reaches
                        // decodeAlphaNumeric unchanged. For example, a remainder "0110100…"
                        // becomes "00000110100…".
                        binaryString = StringUtil.concat(new String[] { "0000", binaryString });
                    }

                    // decodeGtin clears the output when the 13-digit length check fails, and
                    // decoding then stops with an empty result.
                    if (StringUtil.isNullOrEmpty(output)) break;
                }
                else if ("00".equals(prefixStr))
                {
                    // The GTIN text from an earlier pass is passed in, so alphanumeric data is
                    // appended after it.
                    String[] tempRef = { output };
                    decodeAlphaNumeric(binaryString, tempRef);
                    output = tempRef[0];
                    break;
                }
                else if ("0100".equals(prefixStr))
                {
                    String[] tempRef = { output };
                    decodeWeightKg(binaryString, tempRef);
                    output = tempRef[0];
                    break;
                }
                else if ("0101".equals(prefixStr))
                {
                    String[] tempRef = { output };
                    decodeWeightVariable(binaryString, tempRef);
                    output = tempRef[0];
                    break;
                }
                else if ("01100".equals(prefixStr))
                {
                    String[] tempRef = { output };
                    decodeAmountPayable(binaryString, tempRef);
                    output = tempRef[0];
                    break;
                }
                else if ("01101".equals(prefixStr))
                {
                    String[] tempRef = { output };
                    decodeAmountPayableCurrency(binaryString, tempRef);
                    output = tempRef[0];
                    break;
                }
                else if (!(sevenBit)) continue;
                else
                {
                    // prefixStr is still the full 7-bit code here; decodeSevenBit looks it up in
                    // subModeTable to pick the weight AI and the date AI.
                    String[] tempRef = { output };
                    decodeSevenBit(binaryString, tempRef, prefixStr);
                    output = tempRef[0];
                    break;
                }
            }
            catch (RuntimeException e)
            {
                // Runtime failures raised while parsing, for example by substring on a string that
                // is too short or by a non-binary digit, surface as this single recognition
                // exception with a fixed message.
                throw new com.aspose.barcode.barcoderecognition.BarCodeRecognitionException("DATABAR Expanded - unable to decode binary string.");
              
            }
        }

        // Empty when the first bit was 1, when the GTIN length check failed, or when too few bits
        // were left to read a prefix.
        return output;
    } /* decode */

    /**
     * Reads a 4-bit leading digit and 4 ten-bit groups, 44 bits in total, and appends 13 digits
     * plus a check digit under AI (01). It returns the unread bits so decode() can continue with
     * them.
     */
    private static String decodeGtin(String binaryString, String[] output)
    {
        // 44 = 4 + 4 × 10; the length check guarantees that every substring below has enough bits.
        if (binaryString.length() < 44)
            throw new BarCodeRecognitionException("DATABAR Expanded - unexpected packed data field for method coding = 1.");

        // append first digit to GTIN
        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 4), 2);
        // The 4 bits become one decimal digit; for example "0001" gives "1". Values from 10 to 15
        // add two characters, and the length check further down then rejects the result.
        output[0] = StringUtil.concat(output[0], BigIntegerConverter.toString(temp));
        binaryString = StringUtil.remove(binaryString, 0, 4);

        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++)
        {
            // append next 3 digits
            temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 10), 2);
            binaryString = StringUtil.remove(binaryString, 0, 10);
            // Each 10-bit group is padded to 3 digits; for example "0000101101" = 45 gives "045".
            // A group above 999 yields 4 digits and also fails the length check.
            output[0] = StringUtil.concat(output[0], StringUtil.padLeft(BigIntegerConverter.toString(temp), 3, '0'));
        }

        // the GTIN must have 13 digits before the check digit
        if (output[0].length() != 13)
        {
            
            // Both the output and the returned remainder are cleared, so decode() sees an empty
            // result and stops.
            output[0] = "";
            return "";
        }

        String checkDigit = "";
        // The check digit is computed over the 13 digits gathered so far. When the factory returns
        // null, or calculate() returns null, no check digit is appended.
        Checksum validator = new ChecksumFactory().create(DecodeType.DATABAR_EXPANDED, output[0]);
        if (validator != null)
        {
            String tempChecksum = validator.calculate();
            if (tempChecksum != null)
                checkDigit = tempChecksum;
        }
        // The check digit is appended before the "(01)" prefix is added, so the prefix goes in
        // front of the full 14-digit value.
        output[0] = StringUtil.concat(output[0], checkDigit);

        // append GTIN AI
        output[0] = StringUtil.concat(new String[] { "(01)", output[0] });

        // Only the first 44 bits have been consumed; the rest goes back to decode().
        return binaryString;
    }

    /**
     * Decodes the general-purpose field by switching between three modes: a numeric mode of 7-bit
     * digit pairs, an alphanumeric mode of 5- and 6-bit characters, and an ISO 646 mode handled by
     * decodeAlphaSubset. Decoding stops on an unknown pattern or when too few bits remain.
     */
    private static void decodeAlphaNumeric(String binaryString, String[] output)
    {
        int digit;
        // Both flags false means numeric mode. switchBack alone means alphanumeric mode, and
        // switchToDigit alone means ISO 646 mode. The two flags are never set together.
        boolean switchBack = false;
        boolean switchToDigit = false;

        // switchBack: 5/6-bit alphanumeric encoding, switchToDigit: ISO 646 encoding
        while (binaryString.length() > 0)
        {
            if (!switchBack && !switchToDigit)
            {
                // The 4 zero bits are tested first, so any 7-bit pair value read below is at least
                // 8 and (temp - 8) is never negative.
                if (StringUtil.startsWith(binaryString, "0000"))
                {
                    // skip switch prefix
                    binaryString = StringUtil.remove(binaryString, 0, 4);

                    // switch to 5-6 bits encoding
                    switchBack = true;
                    continue;
                }
                else if (binaryString.length() >= 7)
                {
                    // digits 1 + 2 (7-bits)
                    int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 7), 2);
                    // A pair is decoded as a two-digit base-11 number after subtracting 8. For
                    // example, "0100001" = 33 gives 25, so digit = 2 and digit2 = 3, and "23" is
                    // appended. The value 10 stands for a new line. The largest value is 127,
                    // which gives digits 10 and 9.
                    digit = (temp - 8) / 11;
                    int digit2 = (temp - 8) % 11;

                    // append number
                    if (digit >= 0 && digit <= 9) output[0] = StringUtil.concat(output[0], BigIntegerConverter.toString(digit));

                    // value 10: append a new line
                    else if (digit == 10) output[0] = StringUtil.append(output[0], '\n');

                    // append number
                    if (digit2 >= 0 && digit2 <= 9) output[0] = StringUtil.concat(output[0], BigIntegerConverter.toString(digit2));

                    // value 10: append a new line
                    else if (digit2 == 10) output[0] = StringUtil.append(output[0], '\n');

                    // skip digit pair
                    binaryString = StringUtil.remove(binaryString, 0, 7);
                    continue;
                }
            }
            else
            {
                if (switchBack && !switchToDigit)
                {
                    // Fewer than 3 bits cannot hold any alphanumeric code, so decoding ends here.
                    if (binaryString.length() < 3) return;

                    // "000" returns to numeric mode. Because this test comes first, the 5-bit
                    // value 0 ("00000") is never read as a character.
                    if (StringUtil.startsWith(binaryString, "000"))
                    {
                        // back to numeric encoding
                        switchBack = false;

                        // skip padding
                        binaryString = StringUtil.remove(binaryString, 0, 3);
                        continue;
                    }
                    else if (binaryString.length() < 5)
                    {
                        return;
                    }
                    else if (StringUtil.startsWith(binaryString, "01111"))
                    {
                        binaryString = StringUtil.remove(binaryString, 0, 5);
                        switchBack = false;
                        continue;
                    }
                    else if (StringUtil.startsWith(binaryString, "00100"))
                    {
                        // "00100" (value 4) switches to ISO 646 mode, which is handled on the next
                        // pass by decodeAlphaSubset.
                        binaryString = StringUtil.remove(binaryString, 0, 5);
                        switchBack = false;
                        switchToDigit = true;
                        continue;
                    }
                    else if (binaryString.length() < 5)
                    {
                        return;
                    }
                    else
                    {
                        // 5-bit value + 43 gives the digits '0'..'9'
                        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 5), 2) + 43;

                        // Adding 43 maps the values 5 to 14 onto '0'..'9'; for example "00101" = 5
                        // gives 48, the character '0'. Values from 16 upward begin with a 1 bit
                        // and are handled by the 6-bit code below.
                        if (temp >= 48 && temp <= 57)
                        {
                            // append digit to string
                            output[0] = StringUtil.concat(output[0], ObjectCloner.cloneIfCloneable((char)temp));

                            // skip digit value
                            binaryString = StringUtil.remove(binaryString, 0, 5);
                            continue;
                        }
                    }

                    if (binaryString.length() >= 6)
                    {
                        // Codes that are not digits take 6 bits, and temp keeps the raw value for
                        // the punctuation cases.
                        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 6), 2);
                        int temp2 = temp + 33;

                        // Adding 33 maps the values 32 to 57 onto 'A'..'Z'; for example "100000" =
                        // 32 gives 'A'. The values 58 to 62 give '*', ',', '-', '.' and '/'.
                        if (temp2 >= 65 && temp2 <= 90)
                        {
                            // append character to string
                            output[0] = StringUtil.concat(output[0], ObjectCloner.cloneIfCloneable((char)temp2));

                            // skip digit value
                            binaryString = StringUtil.remove(binaryString, 0, 6);
                            continue;
                        }
                        else if (temp == 58)
                        {
                            // append character to string
                            output[0] = StringUtil.concat(output[0], "*");

                            // skip digit value
                            binaryString = StringUtil.remove(binaryString, 0, 6);
                            continue;
                        }
                        else if (temp == 59)
                        {
                            // append character to string
                            output[0] = StringUtil.concat(output[0], ",");

                            // skip digit value
                            binaryString = StringUtil.remove(binaryString, 0, 6);
                            continue;
                        }
                        else if (temp == 60)
                        {
                            // append character to string
                            output[0] = StringUtil.concat(output[0], "-");

                            // skip digit value
                            binaryString = StringUtil.remove(binaryString, 0, 6);
                            continue;
                        }
                        else if (temp == 61)
                        {
                            // append character to string
                            output[0] = StringUtil.concat(output[0], ".");

                            // skip digit value
                            binaryString = StringUtil.remove(binaryString, 0, 6);
                            continue;
                        }
                        else if (temp == 62)
                        {
                            // append character to string
                            output[0] = StringUtil.concat(output[0], "/");

                            // skip digit value
                            binaryString = StringUtil.remove(binaryString, 0, 6);
                            continue;
                        }
                    }
                    else
                    {
                        return;
                    }
                }

                // In ISO 646 mode the subset decoder runs until it meets a mode change or a
                // pattern it cannot read, and reports which of these happened through returnValue.
                if (switchToDigit && !switchBack)
                {
                    // The marker is overwritten by decodeAlphaSubset, which sets it to "end"
                    // first.
                    String[] returnValue = { "" };

                    // Characters are appended to the same output array, and the bit string shrinks
                    // by what was consumed.
                    binaryString = decodeAlphaSubset(binaryString, output, returnValue);

                    // "end" falls through to the final break and stops all decoding. Any other
                    // value clears switchToDigit and continues the loop in the mode that was
                    // reported.
                    if (!"end".equals(returnValue[0]))
                    {
                        // "digits" leaves both flags false, which means numeric mode on the next
                        // pass.
                        if ("digits".equals(returnValue[0]))
                        {
                            switchBack = false;
                        }

                        // "alpha" sets only switchBack, so the next pass reads 5- and 6-bit
                        // alphanumeric codes.
                        if ("alpha".equals(returnValue[0]))
                        {
                            switchBack = true;
                        }
                        switchToDigit = false;
                        continue;
                    }
                }
            }

            // Reached on an unknown pattern, on a short tail in numeric mode, or when ISO 646
            // decoding reported "end"; decoding stops with the output gathered so far.
            break;
        }
    }

    /**
     * Decodes ISO 646 characters from the front of binaryString, appending them to output. It
     * returns the unread bits and sets returnValue to "alpha", "digits" or "end".
     */
    private static String decodeAlphaSubset(String binaryString, String[] output, String[] returnValue)
    {
        // "end" remains when the loop stops on a short or unknown code rather than on a mode
        // switch.
        returnValue[0] = "end";

        while (binaryString.length() > 0)
        {
            // The two 5-bit latches are checked before the 3-bit "000", so "00100" switches to
            // alphanumeric mode instead of being read as "000" followed by more bits.
            if (StringUtil.startsWith(binaryString, "00100"))
            {
                binaryString = StringUtil.remove(binaryString, 0, 5);
                returnValue[0] = "alpha";
                break;
            }
            else if (StringUtil.startsWith(binaryString, "01111"))
            {
                binaryString = StringUtil.remove(binaryString, 0, 5);
                returnValue[0] = "digits";
                break;
            }
            else if (binaryString.length() < 3)
            {
                break;
            }
            else if (StringUtil.startsWith(binaryString, "000"))
            {
                // skip 3 bits
                binaryString = StringUtil.remove(binaryString, 0, 3);
                returnValue[0] = "digits";
                break;
            }
            else if (binaryString.length() < 5)
            {
                break;
            }

            // A 5-bit code is tried first; only values that map to digits are consumed at this
            // width.
            int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 5), 2);
            // '+' is 43, so the values 5 to 14 give '0'..'9', the same mapping as in alphanumeric
            // mode.
            int temp2 = temp + (int)'+';

            if (temp2 >= 48 && temp2 <= 57)
            {
                // append digit to string (char)temp2
                output[0] = StringUtil.concat(output[0], ObjectCloner.cloneIfCloneable((char)temp2));
                binaryString = StringUtil.remove(binaryString, 0, 5);
                continue;
            }

            // A code that is not a digit needs at least 7 bits; fewer ends the subset with "end".
            if (binaryString.length() < 7) break;

            // The same leading bits are re-read as a 7-bit value and tried as an upper-case
            // letter, then as a lower-case letter.
            temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 7), 2);
            temp2 = temp + 1;

            // Adding 1 maps the values 64 to 89 onto 'A'..'Z'; for example "1000000" = 64 gives
            // 'A'.
            if (temp2 >= 65 && temp2 <= 90)
            {
                // append character to string (char)temp2
                output[0] = StringUtil.concat(output[0], ObjectCloner.cloneIfCloneable((char)temp2));
                binaryString = StringUtil.remove(binaryString, 0, 7);
                continue;
            }

            // Adding 7 maps the values 90 to 115 onto 'a'..'z'; for example "1011010" = 90 gives
            // 'a'.
            temp2 = temp + 7;

            if (temp2 >= 97 && temp2 <= 122)
            {
                // append character to string (char)temp2
                output[0] = StringUtil.concat(output[0], ObjectCloner.cloneIfCloneable((char)temp2));
                binaryString = StringUtil.remove(binaryString, 0, 7);
                continue;
            }

            if (binaryString.length() >= 8)
            {
                // 8-bit codes from 232 to 252 give punctuation and the space character, each
                // consuming 8 bits. Any other value falls through the switch to the break.
                temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 8), 2);

                switch (temp)
                {
                    case 232:
                        // !
                        output[0] = StringUtil.concat(output[0], "!");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 233:
                        // "
                        output[0] = StringUtil.concat(output[0], "\"");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 234:
                        // %
                        output[0] = StringUtil.concat(output[0], "%");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 235:
                        // &
                        output[0] = StringUtil.concat(output[0], "&");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 236:
                        // '
                        output[0] = StringUtil.concat(output[0], "'");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 237:
                        // (
                        output[0] = StringUtil.concat(output[0], "(");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 238:
                        // )
                        output[0] = StringUtil.concat(output[0], ")");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 239:
                        // *
                        output[0] = StringUtil.concat(output[0], "*");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 240:
                        // +
                        output[0] = StringUtil.concat(output[0], "+");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 241:
                        // ,
                        output[0] = StringUtil.concat(output[0], ",");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 242:
                        // -
                        output[0] = StringUtil.concat(output[0], "-");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 243:
                        // .
                        output[0] = StringUtil.concat(output[0], ".");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 244:
                        // /
                        output[0] = StringUtil.concat(output[0], "/");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 245:
                        // :
                        output[0] = StringUtil.concat(output[0], ":");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 246:
                        // ;
                        output[0] = StringUtil.concat(output[0], ";");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 247:
                        // <
                        output[0] = StringUtil.concat(output[0], "<");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 248:
                        // =
                        output[0] = StringUtil.concat(output[0], "=");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 249:
                        // >
                        output[0] = StringUtil.concat(output[0], ">");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 250:
                        // ?
                        output[0] = StringUtil.concat(output[0], "?");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 251:
                        // _
                        output[0] = StringUtil.concat(output[0], "_");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                    case 252:
                        // <space>
                        output[0] = StringUtil.concat(output[0], " ");
                        binaryString = StringUtil.remove(binaryString, 0, 8);
                        continue;
                }
            }

            // Reached on a code matching no width, or on fewer than 8 bits for a punctuation code,
            // leaving returnValue as "end".
            break;
        }

        // The caller continues from these unread bits if a mode switch was found.
        return binaryString;
    }

    /**
     * Needs 55 bits: 40 for the 12 item digits and 15 for the weight. Any bits after those 55 are
     * ignored.
     */
    private static void decodeWeightKg(String binaryString, String[] output)
    {
        // the method prefix 0100 has already been removed
        if (binaryString.length() < 55)
            throw new com.aspose.barcode.barcoderecognition.BarCodeRecognitionException("DATABAR Expanded - unexpected packed data field for method coding = 0100.");

        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++)
        {
            // append next 3 digits
            int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 10), 2);
            binaryString = StringUtil.remove(binaryString, 0, 10);
            output[0] = StringUtil.concat(output[0], StringUtil.padLeft(BigIntegerConverter.toString(temp), 3, '0'));
        }

        String checkDigit = "";
        // The check digit is computed over "9" plus the 12 digits, matching the "(01)9" prefix
        // added below.
        Checksum validator = new ChecksumFactory().create(DecodeType.DATABAR_EXPANDED, StringUtil.concat(new String[] { "9", output[0] }));
        if (validator != null)
        {
            String tempChecksum = validator.calculate();
            if (tempChecksum != null)
                checkDigit = tempChecksum;
        }
        output[0] = StringUtil.concat(output[0], checkDigit);

        // append GTIN AI
        output[0] = StringUtil.concat(new String[] { "(01)9", output[0] });

        // Extract Weight information from the next 15 bits
        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 15), 2);
        binaryString = StringUtil.remove(binaryString, 0, 15);
        // The 15-bit weight is padded to 6 digits under AI (3103); for example the value 1234
        // gives "(3103)001234".
        output[0] = StringUtil.concat(output[0], StringUtil.concat(new String[] { "(3103)", StringUtil.padLeft(BigIntegerConverter.toString(temp), 6, '0') }));
    }

    /**
     * Has the same 55-bit layout as decodeWeightKg, but the 15-bit value also selects between two
     * AIs.
     */
    private static void decodeWeightVariable(String binaryString, String[] output)
    {
        boolean currency = false;

        // the method prefix 0101 has already been removed
        if (binaryString.length() < 55)
            throw new BarCodeRecognitionException("DATABAR Expanded - unexpected packed data field for method coding = 0101.");

        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++)
        {
            // append next 3 digits
            int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 10), 2);
            binaryString = StringUtil.remove(binaryString, 0, 10);
            output[0] = StringUtil.concat(output[0], StringUtil.padLeft(BigIntegerConverter.toString(temp), 3, '0'));
        }

        String checkDigit = "";
        Checksum validator = new ChecksumFactory().create(DecodeType.DATABAR_EXPANDED, StringUtil.concat(new String[] { "9", output[0] }));
        if (validator != null)
        {
            String tempChecksum = validator.calculate();
            if (tempChecksum != null)
                checkDigit = tempChecksum;
        }
        output[0] = StringUtil.concat(output[0], checkDigit);

        // append GTIN AI
        output[0] = StringUtil.concat(new String[] { "(01)9", output[0] });

        // Extract Weight information from the next 15 bits
        // values above 10000 use AI (3203) instead of (3202)
        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 15), 2);
        binaryString = StringUtil.remove(binaryString, 0, 15);
    
        // Only values strictly above 10000 switch AI: 12345 gives "(3203)002345", while exactly
        // 10000 stays as "(3202)010000".
        if (temp > 10000)
        {
            currency = true;
            temp -= 10000;
        }

        // The value is padded to 6 digits after any subtraction.
        output[0] = StringUtil.concat(output[0], StringUtil.concat(new String[] { (currency ? "(3203)" : "(3202)"), StringUtil.padLeft(BigIntegerConverter.toString(temp), 6, '0') }));
    }

    /**
     * Needs 42 bits: 40 for the item digits and 2 for the last AI digit. Everything after that is
     * decoded as general-purpose data.
     */
    private static void decodeAmountPayable(String binaryString, String[] output)
    {
        // the method prefix 01100 has already been removed
        if (binaryString.length() < 42)
            throw new com.aspose.barcode.barcoderecognition.BarCodeRecognitionException("DATABAR Expanded - unexpected packed data field for method coding = 01100.");

        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++)
        {
            // append next 3 digits
            int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 10), 2);
            binaryString = StringUtil.remove(binaryString, 0, 10);
            output[0] = StringUtil.concat(output[0], StringUtil.padLeft(BigIntegerConverter.toString(temp), 3, '0'));
        }

        String checkDigit = "";
        Checksum validator = new ChecksumFactory().create(DecodeType.DATABAR_EXPANDED, StringUtil.concat(new String[] { "9", output[0] }));
        if (validator != null)
        {
            String tempChecksum = validator.calculate();
            if (tempChecksum != null)
                checkDigit = tempChecksum;
        }
        output[0] = StringUtil.concat(output[0], checkDigit);

        // append GTIN AI
        output[0] = StringUtil.concat(new String[] { "(01)9", output[0] });

        // read the last digit of the AI from the next 2 bits
        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 2), 2);
        // The 2 bits give 0 to 3 as the final AI digit; for example "10" gives "(3922)". The
        // remaining bits then go to decodeAlphaNumeric, starting in numeric mode, and are appended
        // to the same output.
        binaryString = StringUtil.remove(binaryString, 0, 2);

        // append Amount Payable value AI
        output[0] = StringUtil.concat(output[0], StringUtil.format("(392{0})", new Object[] { ObjectCloner.cloneIfCloneable(temp) }));

        // continue decoding using numeric decoding scheme
        decodeAlphaNumeric(binaryString, output);
    }

    /**
     * Needs 52 bits: 40 for the item digits, 2 for the last AI digit and 10 for a 3-digit group.
     * Everything after that is decoded as general-purpose data.
     */
    private static void decodeAmountPayableCurrency(String binaryString, String[] output)
    {
        // the method prefix 01101 has already been removed
        if (binaryString.length() < 52)
            throw new BarCodeRecognitionException("DATABAR Expanded - unexpected packed data field for method coding = 01101.");

        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++)
        {
            // append next 3 digits
            int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 10), 2);
            binaryString = StringUtil.remove(binaryString, 0, 10);
            output[0] = StringUtil.concat(output[0], StringUtil.padLeft(BigIntegerConverter.toString(temp), 3, '0'));
        }

        String checkDigit = "";
        Checksum validator = new ChecksumFactory().create(DecodeType.DATABAR_EXPANDED, StringUtil.concat(new String[] { "9", output[0] }));
        if (validator != null)
        {
            String tempChecksum = validator.calculate();
            if (tempChecksum != null)
                checkDigit = tempChecksum;
        }
        output[0] = StringUtil.concat(output[0], checkDigit);

        // append GTIN AI
        output[0] = StringUtil.concat(new String[] { "(01)9", output[0] });

        // read the last digit of the AI from the next 2 bits
        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 2), 2);
        // As in decodeAmountPayable, these 2 bits give the final AI digit from 0 to 3, this time
        // under "(393".
        binaryString = StringUtil.remove(binaryString, 0, 2);

        // append Amount Payable value AI
        output[0] = StringUtil.concat(output[0], StringUtil.format("(393{0})", new Object[] { ObjectCloner.cloneIfCloneable(temp) }));

        // append the next 3 digits from 10 bits
        temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 10), 2);
        // These 10 bits follow the AI directly and are padded to 3 digits; for example 978 gives
        // "978" and 36 gives "036".
        binaryString = StringUtil.remove(binaryString, 0, 10);
        output[0] = StringUtil.concat(output[0], StringUtil.padLeft(BigIntegerConverter.toString(temp), 3, '0'));

        // continue decoding using numeric decoding scheme
        decodeAlphaNumeric(binaryString, output);
    }

    /**
     * Needs 76 bits: 40 for the item digits, 20 for the weight and 16 for the date. prefixStr must
     * be one of the eight codes in subModeTable; any other value throws.
     */
    private static void decodeSevenBit(String binaryString, String[] output, String prefixStr)
    {
        // select the weight AI and the date AI from the sub-mode
        String companyPrefix;
        String ai;

        // The table index decides both values: an even index gives weight AI "310", an odd index
        // "320", and each successive pair of indexes gives date AI 11, 13, 15 and 17.
        switch (subModeTable.indexOf(prefixStr))
        {
            // prefix: 0111000 and 0111001 use AI = 11
            case 0:
                companyPrefix = "310";
                ai = "11";
                break;
            case 1:
                companyPrefix = "320";
                ai = "11";
                break;
            // prefix: 0111010 and 0111011 use AI = 13
            case 2:
                companyPrefix = "310";
                ai = "13";
                break;
            case 3:
                companyPrefix = "320";
                ai = "13";
                break;
            // prefix: 0111100 and 0111101 use AI = 15
            case 4:
                companyPrefix = "310";
                ai = "15";
                break;
            case 5:
                companyPrefix = "320";
                ai = "15";
                break;
            // prefix: 0111110 and 0111111 use AI = 17
            case 6:
                companyPrefix = "310";
                ai = "17";
                break;
            case 7:
                companyPrefix = "320";
                ai = "17";
                break;
            default:
                throw new BarCodeRecognitionException("DATABAR Expanded - unexpected 7bits sub-mode.");
        }

        // 76 = 40 + 20 + 16; this check guarantees that every substring below has enough bits.
        if (binaryString.length() < 76)
            throw new com.aspose.barcode.barcoderecognition.BarCodeRecognitionException("DATABAR Expanded - unexpected packed data field for method coding = 01 7 bits.");

        // decode 4 groups of 3 digits
        for (int i = 0; i < 4; i++)
        {
            // append next 3 digits
            int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 10), 2);
            binaryString = StringUtil.remove(binaryString, 0, 10);
            output[0] = StringUtil.concat(output[0], StringUtil.padLeft(BigIntegerConverter.toString(temp), 3, '0'));
        }

        String checkDigit = "";
        // The check digit is computed over "9" plus the 12 digits, as in the other fixed-length
        // methods.
        Checksum validator = new ChecksumFactory().create(DecodeType.DATABAR_EXPANDED, StringUtil.concat(new String[] { "9", output[0] }));
        if (validator != null)
        {
            String tempChecksum = validator.calculate();
            if (tempChecksum != null)
                checkDigit = tempChecksum;
        }
        output[0] = StringUtil.concat(output[0], checkDigit);

        // append GTIN AI
        output[0] = StringUtil.concat(new String[] { "(01)9", output[0] });

        // Extract the weight from the next 20 bits
        int temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 20), 2);
        binaryString = StringUtil.remove(binaryString, 0, 20);

        // The 20-bit weight is padded to at least 6 digits; its first digit completes the weight
        // AI, for example "310" plus '1' gives "(3101)".
        String d = StringUtil.padLeft(BigIntegerConverter.toString(temp), 6, '0');

        // Append the weight AI, ending with the first weight digit
        output[0] = StringUtil.concat(output[0], StringUtil.format("({0}{1})", new Object[] { companyPrefix, ObjectCloner.cloneIfCloneable(d.charAt(0)) }));

        // Append the remaining weight digits
        output[0] = StringUtil.concat(output[0], StringUtil.padLeft(StringUtil.substring(d, 1, d.length() - 1), 6, '0'));

        // Extract the date from the next 16 bits
        temp = ObjectConverter.parseInt32(StringUtil.substring(binaryString, 0, 16), 2);

        // stop when the date value is 38400
        if (temp == 38400) return;

        // Date is of the form YY MM DD
        int y = temp / 384;
        // The 16-bit date is split as year × 384 + (month − 1) × 32 + day. For example, 5000 gives
        // y = 13, a remainder of 8, m = 1 and dd = 8, so the text "(11)130108" is appended for AI
        // 11.
        int m = ((temp % 384) / 32) +1;
        int dd = temp % 32;
        binaryString = StringUtil.remove(binaryString, 0, 16);
        // The date is appended only when the value is not 38400; 38400 = 100 × 384, which would
        // give a three-digit year, so the method returns before appending a date AI.
        output[0] = StringUtil.concat(output[0], StringUtil.format("({0}){1}{2}{3}", new Object[] { ai, StringUtil.padLeft(BigIntegerConverter.toString(y), 2, '0'), StringUtil.padLeft(BigIntegerConverter.toString(m), 2, '0'), StringUtil.padLeft(BigIntegerConverter.toString(dd), 2, '0') }));
    }
}
