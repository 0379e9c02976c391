/*
 * Decodes six UPC-E symbol values into digit text. Values are first reduced modulo 100.
 * encodeDigits then turns each value into a digit plus an A or B parity flag, and looks the
 * six-flag pattern up in PARITY_PATTERNS to recover the leading number-system digit and the
 * trailing check digit, giving an eight-digit string. expandUpce rewrites that string as
 * twelve-digit UPC-A for checksum validation. decode returns the eight digits, minus the check
 * digit when a checksum was recorded, while isValid runs the same chain but only answers yes or
 * no.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.NumberUtil;
import com.aspose.barcode.internal.runtime.StringUtil;

class UpceDecoder extends SymbolDecoder
{
    /**
     * Twenty parity patterns stored in pairs, each odd entry being the A/B complement of the even
     * entry before it. Index i gives number-system digit i % 2 and check digit i / 2, so AABABB at
     * index 3 means number system 1, check digit 1.
     */
    private static final StringIndexMap PARITY_PATTERNS = new StringIndexMap(new String[] {
            "BBBAAA", "AAABBB", "BBABAA", "AABABB", "BBAABA",
            "AABBAB", "BBAAAB", "AABBBA", "BABBAA", "ABAABB",
            "BAABBA", "ABBAAB", "BAAABB", "ABBBAA", "BABABA",
            "ABABAB", "BABAAB", "ABABBA", "BAABAB", "ABBABA" });

    @Override
    public SymbolDecoder copy() {
        return new UpceDecoder();
    }

    @Override
    public SymbolDecoder.DecodeResult decode(Integer[] values, BaseDecodeType specific, DecodeOptions options)
    {
        String encoded;

        // Values come back reduced modulo 100 in a new array, and anything other than exactly six
        // of them is rejected.
        values = toDigits(values);
        if (values.length != 6)
            return null;

        SymbolDecoder.DecodeResult result = new SymbolDecoder.DecodeResult(DecodeType.UPCE, values);
        encoded = encodeDigits(values);

        // encodeDigits returns null when the parity pattern is not in the table, which ends
        // decoding here.
        if (StringUtil.<String>isNullOrEmpty(encoded))
            return null;

        // The twelve-digit UPC-A form, not the eight-digit text, is what validateChecksum checks,
        // with DecodeType.UPCE and an argument of 1.
        String expanded = expandUpce(encoded);
        if (ChecksumValidation.OFF != options.checksumValidation)
        {
            SymbolDecoder.ChecksumResult validation = validateChecksum(expanded, DecodeType.UPCE, 1);

            if (null == validation)
                return null;
            result.checksum = validation.checksum;
            final String expandedWithChecksum = validation.text;
            // Set to 3 so UpceReader skips the width copy and, when minQuality ≥ 0.78, the extra
            // geometry checks.
            result.checksumLevel = 3;
        }

        // With no checksum recorded the text keeps all eight digits, e.g. 01234565; otherwise the
        // last character, the check digit, is dropped, leaving 0123456.
        if (StringUtil.<String>isNullOrEmpty(result.checksum))
        {
            result.text = StringUtil.substring(encoded, 0, encoded.length());
        }
        else
        {
            result.text = StringUtil.substring(encoded, 0, encoded.length() - 1);
        }

        return result;
    }

    public boolean isValid(Integer[] values)
    {
        String encoded;
        // Mirrors decode up to the checksum step, but validates regardless of
        // options.checksumValidation, which is what lets UpceReader's candidate filter rely on it.
        values = toDigits(values);
        if (values.length != 6)
            return false;

        encoded = encodeDigits(values);
        if (StringUtil.<String>isNullOrEmpty(encoded))
            return false;

        String expanded = expandUpce(encoded);
        SymbolDecoder.ChecksumResult validation = validateChecksum(expanded, DecodeType.UPCE, 1);

        return null != validation;
    }

    // Expands an 8-digit UPC-E code into its 12-digit UPC-A form.
    protected String expandUpce(String input)
    {
        // Only eight-character input is expanded; any other length, or a sixth body digit outside
        // 0-9, yields an empty string. The first character and the last character, the
        // number-system and check digits, are carried over unchanged around ten middle digits.
        if (8 != input.length())
        {
            return "";
        }

        DecodedText sb = new DecodedText();

        char parity = input.charAt(7);
        int length = input.length();

        // body holds the six data digits between the number-system digit and the check digit.
        String body = StringUtil.substring(input, 1, length - 2);
        sb.append(input.charAt(0));

        // The last body digit decides where the zeros go: body 123450 takes case 0 and gives 12,
        // 0, 0000, 345, i.e. 1200000345, while body 123455 takes the 5-9 case and gives 12345,
        // 0000, 5, i.e. 1234500005.
        switch (body.charAt(5))
        {
            case '0':
            case '1':
            case '2':
                sb.append(body.charAt(0));
                sb.append(body.charAt(1));
                sb.append(body.charAt(5));
                sb.append("0000");
                sb.append(body.charAt(2));
                sb.append(body.charAt(3));
                sb.append(body.charAt(4));
                break;
            case '3':
                sb.append(body.charAt(0));
                sb.append(body.charAt(1));
                sb.append(body.charAt(2));
                sb.append("00000");
                sb.append(body.charAt(3));
                sb.append(body.charAt(4));
                break;
            case '4':
                sb.append(body.charAt(0));
                sb.append(body.charAt(1));
                sb.append(body.charAt(2));
                sb.append(body.charAt(3));
                sb.append("00000");
                sb.append(body.charAt(4));
                break;
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
                sb.append(StringUtil.substring(body, 0, 0 + 5));
                sb.append("0000");
                sb.append(body.charAt(5));
                break;
            default:
                return "";
        }

        // Appending the check digit last makes the result twelve characters: first digit, ten
        // middle digits, check digit.
        sb.append(parity);

        return sb.toString();
    }

    // Builds the digit string; the A/B parity pattern selects the number system and check digit.
    protected String encodeDigits(Integer[] input)
    {
        DecodedText digitsTextBuilder = new DecodedText();
        DecodedText parityTextBuilder = new DecodedText();

        // Each value below 10 is flagged A and any value of 10 or more is flagged B, and its digit
        // is the value modulo 10; for example 13 becomes digit 3 with flag B.
        for (int i = 0; i < input.length; i++)
        {
            int current = input[i];
            if (current < 10)
                parityTextBuilder.append('A');
            else
                parityTextBuilder.append('B');
            digitsTextBuilder.append(NumberUtil.format(current % 10, "D1"));
        }

        String patternOfDigits = parityTextBuilder.toString();
        String digits = digitsTextBuilder.toString();
        String encoded = "";

        // An unmatched pattern returns null. A matched index i wraps the six digits as (i % 2) +
        // digits + (i / 2), so index 4 (BBAABA) gives 0 + digits + 2.
        switch (PARITY_PATTERNS.indexOf(patternOfDigits))
        {
            case 0:
                encoded = StringUtil.concat(new String[] { "0", digits, "0" });
                break;
            case 1:
                encoded = StringUtil.concat(new String[] { "1", digits, "0" });
                break;
            case 2:
                encoded = StringUtil.concat(new String[] { "0", digits, "1" });
                break;
            case 3:
                encoded = StringUtil.concat(new String[] { "1", digits, "1" });
                break;
            case 4:
                encoded = StringUtil.concat(new String[] { "0", digits, "2" });
                break;
            case 5:
                encoded = StringUtil.concat(new String[] { "1", digits, "2" });
                break;
            case 6:
                encoded = StringUtil.concat(new String[] { "0", digits, "3" });
                break;
            case 7:
                encoded = StringUtil.concat(new String[] { "1", digits, "3" });
                break;
            case 8:
                encoded = StringUtil.concat(new String[] { "0", digits, "4" });
                break;
            case 9:
                encoded = StringUtil.concat(new String[] { "1", digits, "4" });
                break;
            case 10:
                encoded = StringUtil.concat(new String[] { "0", digits, "5" });
                break;
            case 11:
                encoded = StringUtil.concat(new String[] { "1", digits, "5" });
                break;
            case 12:
                encoded = StringUtil.concat(new String[] { "0", digits, "6" });
                break;
            case 13:
                encoded = StringUtil.concat(new String[] { "1", digits, "6" });
                break;
            case 14:
                encoded = StringUtil.concat(new String[] { "0", digits, "7" });
                break;
            case 15:
                encoded = StringUtil.concat(new String[] { "1", digits, "7" });
                break;
            case 16:
                encoded = StringUtil.concat(new String[] { "0", digits, "8" });
                break;
            case 17:
                encoded = StringUtil.concat(new String[] { "1", digits, "8" });
                break;
            case 18:
                encoded = StringUtil.concat(new String[] { "0", digits, "9" });
                break;
            case 19:
                encoded = StringUtil.concat(new String[] { "1", digits, "9" });
                break;
            default:
                return null;
        }

        return encoded;
    }

    protected Integer[] toDigits(Integer[] input) {
        // Writes each value modulo 100 into a fresh array and leaves the input untouched, so 113
        // becomes 13.
        Integer[] output = new Integer[input.length];
        for (int i = 0; i < input.length; ++i)
            output[i] = input[i] % 100;
        return output;
    }
}
