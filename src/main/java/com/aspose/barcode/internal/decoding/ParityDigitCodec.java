/*
 * Maps five-character H/L patterns to digits and checks a modulo-10 digit sum. decodeDigits skips
 * a leading H, reads five-character groups against evenPatterns and accepts them only when a
 * closing H follows near the end. hasValidCheckDigit recomputes the final digit with
 * computeCheckDigit and compares.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

public class ParityDigitCodec {
    /**
     * Every pattern here has three H; each evenPatterns entry is the H/L complement with two H,
     * e.g. LLHHH and HHLLL are both '0'.
     */
    public static Dictionary<String, Character> oddPatterns = new Dictionary<String, Character>();
    public static Dictionary<String, Character> evenPatterns = new Dictionary<String, Character>();

    static {
        oddPatterns.add("LLHHH", '0');
        oddPatterns.add("HHHLL", '1');
        oddPatterns.add("HHLHL", '2');
        oddPatterns.add("HHLLH", '3');
        oddPatterns.add("HLHHL", '4');
        oddPatterns.add("HLHLH", '5');
        oddPatterns.add("HLLHH", '6');
        oddPatterns.add("LHHHL", '7');
        oddPatterns.add("LHHLH", '8');
        oddPatterns.add("LHLHH", '9');

        evenPatterns.add("HHLLL", '0');
        evenPatterns.add("LLLHH", '1');
        evenPatterns.add("LLHLH", '2');
        evenPatterns.add("LLHHL", '3');
        evenPatterns.add("LHLLH", '4');
        evenPatterns.add("LHLHL", '5');
        evenPatterns.add("LHHLL", '6');
        evenPatterns.add("HLLLH", '7');
        evenPatterns.add("HLLHL", '8');
        evenPatterns.add("HLHLL", '9');
    }

    /**
     * forward reverses the string before reading, and code must be non-empty. Example: "HHHLLLH"
     * yields "0", since the leading H is skipped, HHLLL is '0' and the H at index 6 closes it. If
     * a try fails and the next character is also H, reading restarts one character later.
     */
    public static String decodeDigits(String code, boolean forward) {
        if (forward) {
            DecodedText builder = new DecodedText();
            for (int w = code.length() - 1; w >= 0; w--)
                builder.append(code.charAt(w));
            code = builder.toString();
        }

        if (code.charAt(0) != 'H')
            return null;

        int i = 0;
        while (code.charAt(i) == 'H') {
            ++i;
            DecodedText builder = new DecodedText();
            int count = 0;
            int j;
            for (j = i; j <= code.length() - 5; j += 5) {
                String part = StringUtil.substring(code.toString(), j, 5);
                if (evenPatterns.containsKey(part))
                    builder.append(evenPatterns.get(part));
                else
                    break;
            }
            // Accepts only when at most five characters remain after the digits and the first of
            // them is H.
            if (j >= code.length() - 5 && j < code.length() && code.charAt(j) == 'H')
                return builder.toString();
        }

        return null;
    }

    /**
     * Adds every character as a digit and returns what brings the sum to a multiple of 10: "123"
     * sums to 6 and gives 4, "1234" sums to 10 and gives 0.
     */
    public static int computeCheckDigit(String input) {
        int inputLength = input.length();
        int oddSum = 0;
        for (int i = 0; i < inputLength; i++) {
            char digit = input.charAt(i);
            oddSum += digit - '0';
        }
        return (10 - oddSum % 10) % 10;
    }

    /**
     * Needs at least 5 characters, not all blank; the last is the check digit for all before it,
     * so "12340" is valid and "12341" is not.
     */
    public static boolean hasValidCheckDigit(String code) {
        if (code == null || "".equals(StringUtil.trim(code)))
            return false;
        if (code.length() >= 5) {
            String input = code.length() > 1 ? StringUtil.substring(code, 0, code.length() - 1) : code;
            String checkDigit = code.length() > 1 ? CharHelper.toString(code.charAt(code.length() - 1)) : null;
            int checkDigitValue = computeCheckDigit(input);
            if (checkDigit != null && checkDigit.length() == 1)
                return (checkDigit.charAt(0) - '0') == checkDigitValue;
        }
        return false;
    }
}
