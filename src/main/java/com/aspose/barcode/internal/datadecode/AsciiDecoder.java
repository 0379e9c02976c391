package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.DecodedText;

/**
 * ASCII encodation: one codeword per character or digit pair, plus the latch and function
 * codewords that switch to the other modes.
 */
public class AsciiDecoder implements DecodeMode {
    @Override
    public int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start) {
        boolean upperShift = false;
        String trailer = null;
        while (reader.getRemainingBits() >= 8) {
            int value = (int)reader.readBits(8);
            if (value == 0) {
                return -1; // not a valid codeword
            }
            if (value <= 128) {
                // ASCII value plus one; the upper shift raises the next one by 128
                result[0].append((char)(value - 1 + (upperShift ? 128 : 0)));
                upperShift = false;
            }
            else if (value == 129) {
                break; // pad: end of data
            }
            else if (value <= 229) {
                // Digit pairs 00 to 99 are stored as 130 to 229.
                int digits = value - 130;
                if (digits < 10) {
                    result[0].append('0');
                }
                result[0].append(Integer.toString(digits));
            }
            else {
                switch (value) {
                    case 230: return 1; // latch to C40
                    case 231: return 5; // latch to Base 256
                    case 232: result[0].append("<FNC1>"); break; // FNC1 marker, as the readers expect
                    case 233: // structured append: symbol sequence and two file id codewords
                        reader.readBits(24);
                        break;
                    case 234: break; // reader programming
                    case 235: upperShift = true; break;
                    case 236: // 05 macro
                        result[0].append("[)>\u001e05\u001d");
                        trailer = "\u001e\u0004";
                        break;
                    case 237: // 06 macro
                        result[0].append("[)>\u001e06\u001d");
                        trailer = "\u001e\u0004";
                        break;
                    case 238: return 3; // latch to ANSI X12
                    case 239: return 2; // latch to Text
                    case 240: return 4; // latch to EDIFACT
                    case 241: // ECI: one to three codewords give the designator, skipped here
                        int first = (int)reader.readBits(8);
                        if (first > 127) {
                            reader.readBits(first > 191 ? 16 : 8);
                        }
                        break;
                    default: return -1; // 242 to 255 are not used
                }
            }
        }
        if (trailer != null) {
            result[0].append(trailer);
        }
        return 6;
    }
}
